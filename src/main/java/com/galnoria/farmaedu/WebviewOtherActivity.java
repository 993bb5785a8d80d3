package com.galnoria.farmaedu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.galnoria.farmaedu.fragment.WebviewOtherFragment;

public class WebviewOtherActivity extends BaseActivity {

    public static void start(Context context, String title) {
        Intent starter = new Intent(context, WebviewOtherActivity.class);
        starter.putExtra(WebviewOtherActivity.class.getSimpleName(), title);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);

        if (savedInstanceState == null) {
            String title = getIntent().getStringExtra(WebviewOtherActivity.class.getSimpleName());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, WebviewOtherFragment.newInstance(title))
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
