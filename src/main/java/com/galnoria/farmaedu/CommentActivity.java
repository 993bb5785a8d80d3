package com.galnoria.farmaedu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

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
        setContentView(R.layout.activity_content);

        if (savedInstanceState == null) {
            int idQuestion = getIntent().getIntExtra(CommentActivity.class.getSimpleName(), 0);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, CommentFragment.newInstance(idQuestion))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
