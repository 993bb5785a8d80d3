/*
 * Hosts SearchFragment in its own screen. start() launches the activity with no extras, and
 * onCreate passes a new fragment and the saved state to setContentFragment.
 */
package com.galnoria.farmaedu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galnoria.farmaedu.fragment.friends.SearchFragment;

public class SearchActivity extends BaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, SearchActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFragment(savedInstanceState, SearchFragment.newInstance());
    }
}
