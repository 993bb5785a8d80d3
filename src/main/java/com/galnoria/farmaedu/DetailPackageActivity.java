package com.galnoria.farmaedu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galnoria.farmaedu.fragment.interactive.DetailPackageFragment;
import com.galnoria.farmaedu.model.PackageVideo;
import com.galnoria.farmaedu.model.SubPackageVideo;

public class DetailPackageActivity extends BaseActivity {

    public static void start(Context context, PackageVideo packageVideo) {
        Intent starter = new Intent(context, DetailPackageActivity.class);
        starter.putExtra(DetailPackageActivity.class.getSimpleName() + ".chapter", packageVideo);
        context.startActivity(starter);
    }

    public static void start(Context context, SubPackageVideo subPackageVideo) {
        Intent starter = new Intent(context, DetailPackageActivity.class);
        starter.putExtra(DetailPackageActivity.class.getSimpleName() + ".subchapter", subPackageVideo);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PackageVideo packageVideo = getIntent().getParcelableExtra(DetailPackageActivity.class.getSimpleName() + ".chapter");
        SubPackageVideo subPackageVideo = getIntent().getParcelableExtra(DetailPackageActivity.class.getSimpleName() + ".subchapter");
        setContentFragment(savedInstanceState, packageVideo != null ? DetailPackageFragment.newInstance(packageVideo) : DetailPackageFragment.newInstance(subPackageVideo));
    }
}
