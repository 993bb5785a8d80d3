package com.galnoria.farmaedu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galnoria.farmaedu.fragment.interactive.PurchaseFragment;
import com.galnoria.farmaedu.model.PackageVideo;

public class PurchaseActivity extends BaseActivity {

    public static void start(Context context, PackageVideo packageVideo) {
        Intent starter = new Intent(context, PurchaseActivity.class);
        starter.putExtra(PurchaseActivity.class.getSimpleName(), packageVideo);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PackageVideo packageVideo = getIntent().getParcelableExtra(PurchaseActivity.class.getSimpleName());
        setContentFragment(savedInstanceState, PurchaseFragment.newInstance(packageVideo));
    }
}
