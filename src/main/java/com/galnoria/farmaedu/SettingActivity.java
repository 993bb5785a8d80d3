/*
 * Hosts SettingFragment in its own screen. start() launches the activity with no extras, and
 * onCreate passes a new fragment and the saved state to setContentFragment.
 */
package com.galnoria.farmaedu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galnoria.farmaedu.fragment.SettingFragment;

public class SettingActivity extends BaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, SettingActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFragment(savedInstanceState, SettingFragment.newInstance());
    }
}
