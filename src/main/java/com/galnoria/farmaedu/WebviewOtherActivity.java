/*
 * Opens WebviewOtherFragment for a given title. start() stores the title in the Intent under the
 * class's simple name. onCreate reads it back, which gives null if it is absent, and passes it to
 * the fragment through setContentFragment.
 */
package com.galnoria.farmaedu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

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
        String title = getIntent().getStringExtra(WebviewOtherActivity.class.getSimpleName());
        setContentFragment(savedInstanceState, WebviewOtherFragment.newInstance(title));
    }
}
