/*
 * Hosts PackageVideoFragment in the fl_content container. Calling start with refresh true sets a
 * shared static flag. The next onRestart of an instance clears the flag and relaunches the
 * activity with its own intent, so the content is built fresh. The fragment is only added on a
 * fresh creation, because after recreation the fragment manager restores it.
 */
package com.galnoria.farmaedu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.galnoria.farmaedu.fragment.interactive.PackageVideoFragment;

public class PackageVideoActivity extends BaseActivity {

    /**
     * Static, so it is shared by every instance and is read by whichever instance restarts next,
     * not by the one being launched.
     */
    private static boolean onRefresh;

    public static void start(Context context) {
        Intent starter = new Intent(context, PackageVideoActivity.class);
        context.startActivity(starter);
    }

    /**
     * Setting the flag here marks the activity to rebuild itself on its next restart.
     */
    public static void start(Context context, boolean refresh) {
        onRefresh = refresh;
        Intent starter = new Intent(context, PackageVideoActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_video);

        // On recreation the saved fragment comes back on its own, so it is only added on a fresh
        // start.
        if (savedInstanceState == null) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_content);

            if (fragment == null) {
                // With no fragment in the container, a new one replaces its content; an existing
                // one is attached instead.
                fragment = PackageVideoFragment.newInstance();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_content, fragment, "")
                        .commit();
            } else {
                getSupportFragmentManager().beginTransaction()
                        .attach(fragment)
                        .commit();
            }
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

    @Override
    protected void onRestart() {
        super.onRestart();
        if (onRefresh){
            // The flag is cleared before relaunching, so the new instance does not restart itself
            // again.
            onRefresh = false;
            finish();
            startActivity(getIntent());
        }
    }
}
