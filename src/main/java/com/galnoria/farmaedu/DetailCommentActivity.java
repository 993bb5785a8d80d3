package com.galnoria.farmaedu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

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
        setContentView(R.layout.activity_content);

        if (savedInstanceState == null) {
            int idQuestion = getIntent().getIntExtra(DetailCommentActivity.class.getSimpleName(), 0);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, DetailCommentFragment.newInstance(idQuestion))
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
