package com.galnoria.farmaedu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galnoria.farmaedu.fragment.forum.CommentFragment;

public class CommentActivity extends BaseActivity {

    public static void start(Context context, int idQuestion) {
        Intent starter = new Intent(context, CommentActivity.class);
        starter.putExtra(CommentActivity.class.getSimpleName(), idQuestion);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int idQuestion = getIntent().getIntExtra(CommentActivity.class.getSimpleName(), 0);
        setContentFragment(savedInstanceState, CommentFragment.newInstance(idQuestion));
    }
}
