/*
 * Opens QuizFragment for a chapter's quizzes. start() copies the list into an ArrayList because
 * the Intent extra requires that type, and it sends only the chapter id taken from the VideoData.
 * onCreate reads both back under keys built from the class name and passes them to the fragment.
 */
package com.galnoria.farmaedu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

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
        List<Quiz> quizList = getIntent().getParcelableArrayListExtra(VideoQuizActivity.class.getSimpleName());
        // This is read as a String, so it is null unless start() stored the chapter id as a
        // String.
        String chapterId = getIntent().getStringExtra(VideoQuizActivity.class.getSimpleName() + ".chapterId");
        setContentFragment(savedInstanceState, QuizFragment.newInstance(quizList, chapterId));
    }
}
