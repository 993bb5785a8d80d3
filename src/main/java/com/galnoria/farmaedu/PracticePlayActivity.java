package com.galnoria.farmaedu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galnoria.farmaedu.fragment.practice.PracticePlayFragment;
import com.galnoria.farmaedu.model.LevelData;

/**
 * Hosts PracticePlayFragment, which plays one level.
 */
public class PracticePlayActivity extends BaseActivity {

    public static void start(Context context, LevelData levelData) {
        Intent starter = new Intent(context, PracticePlayActivity.class);
        starter.putExtra(PracticePlayActivity.class.getSimpleName(), levelData);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LevelData levelData = getIntent().getParcelableExtra(PracticePlayActivity.class.getSimpleName());
        setContentFragment(savedInstanceState, PracticePlayFragment.newInstance(levelData));
    }
}
