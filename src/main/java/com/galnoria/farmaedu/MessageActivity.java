package com.galnoria.farmaedu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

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
        setContentView(R.layout.activity_content);

        if (savedInstanceState == null) {
            ChatData chatData = getIntent().getParcelableExtra(MessageActivity.class.getSimpleName());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, MessageFragment.newInstance(chatData))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
