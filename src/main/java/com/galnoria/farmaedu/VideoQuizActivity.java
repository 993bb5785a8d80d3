package com.galnoria.farmaedu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.galnoria.farmaedu.fragment.QuizFragment;
import com.galnoria.farmaedu.model.Quiz;
import com.galnoria.farmaedu.model.VideoData;

import java.util.ArrayList;
import java.util.List;

/**
 * The quiz of a chapter; its answers are posted with the chapter id of the quiz content.
 */
public class VideoQuizActivity extends BaseActivity {

    public static void start(Context context, List<Quiz> quizList, VideoData videoData) {
        Intent starter = new Intent(context, VideoQuizActivity.class);
        starter.putParcelableArrayListExtra(VideoQuizActivity.class.getSimpleName(), new ArrayList<>(quizList));
        starter.putExtra(VideoQuizActivity.class.getSimpleName() + ".chapterId", videoData.getChapterId());
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);

        if (savedInstanceState == null) {
            List<Quiz> quizList = getIntent().getParcelableArrayListExtra(VideoQuizActivity.class.getSimpleName());
            String chapterId = getIntent().getStringExtra(VideoQuizActivity.class.getSimpleName() + ".chapterId");
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, QuizFragment.newInstance(quizList, chapterId))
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
