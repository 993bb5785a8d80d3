package com.galnoria.farmaedu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galnoria.farmaedu.fragment.practice.PracticeFragment;

/**
 * Hosts the practice level grid (PracticeFragment).
 */
public class CheckCertificateActivity extends BaseActivity {

    /**
     * finish also closes the calling screen, as the certificate dialog's OK does.
     */
    public static void launch(Activity activity, boolean finish) {
        activity.startActivity(new Intent(activity, CheckCertificateActivity.class));
        if (finish) {
            activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFragment(savedInstanceState, PracticeFragment.newInstance());
    }

    /**
     * Back from a level: the grid is opened again, so it shows the saved stars and unlocked levels.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        finish();
        startActivity(getIntent());
    }
}
