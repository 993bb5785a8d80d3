package com.galnoria.farmaedu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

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
        PackageVideo packageVideo = getIntent().getParcelableExtra(InvoiceActivity.class.getSimpleName());
        setContentFragment(savedInstanceState, InvoiceFragment.newInstance(packageVideo));
    }
}
