package com.galnoria.farmaedu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galnoria.farmaedu.fragment.forum.DetailCommentFragment;

public class DetailCommentActivity extends BaseActivity {

    public static void start(Context context, int idQuestion) {
        Intent starter = new Intent(context, DetailCommentActivity.class);
        starter.putExtra(DetailCommentActivity.class.getSimpleName(), idQuestion);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int idQuestion = getIntent().getIntExtra(DetailCommentActivity.class.getSimpleName(), 0);
        setContentFragment(savedInstanceState, DetailCommentFragment.newInstance(idQuestion));
    }
}
