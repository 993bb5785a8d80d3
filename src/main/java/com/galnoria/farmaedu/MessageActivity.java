package com.galnoria.farmaedu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galnoria.farmaedu.fragment.MessageFragment;
import com.galnoria.farmaedu.model.ChatData;

public class MessageActivity extends BaseActivity {

    public static void start(Context context, ChatData chatData) {
        Intent starter = new Intent(context, MessageActivity.class);
        starter.putExtra(MessageActivity.class.getSimpleName(), chatData);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChatData chatData = getIntent().getParcelableExtra(MessageActivity.class.getSimpleName());
        setContentFragment(savedInstanceState, MessageFragment.newInstance(chatData));
    }
}
