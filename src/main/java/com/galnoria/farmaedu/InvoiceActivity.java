package com.galnoria.farmaedu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.galnoria.farmaedu.fragment.interactive.InvoiceFragment;
import com.galnoria.farmaedu.model.PackageVideo;

public class InvoiceActivity extends BaseActivity {

    public static void start(Context context, PackageVideo packageVideo) {
        Intent starter = new Intent(context, InvoiceActivity.class);
        starter.putExtra(InvoiceActivity.class.getSimpleName(), packageVideo);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);

        if (savedInstanceState == null) {
            PackageVideo packageVideo = getIntent().getParcelableExtra(InvoiceActivity.class.getSimpleName());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, InvoiceFragment.newInstance(packageVideo))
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
