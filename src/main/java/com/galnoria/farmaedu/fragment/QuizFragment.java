/*
 * Runs a timed quiz with one pager page per Quiz, a shared two-minute countdown and a running
 * score. Pages reach back through AddAnswerListener to record answers and restart the timer.
 * PracticeEvent messages on the event bus add to correct_answer and move the pager forward. On the
 * event for the last question, the host activity is closed and FinallyPracticeActivity gets the
 * totals, the recorded answers and the chapter id. The fragment must be made through newInstance,
 * because loadData relies on the list it stores.
 */
package com.galnoria.farmaedu.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnoria.farmaedu.FinallyPracticeActivity;
import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.adapter.QuizFragmentPageAdapter;
import com.galnoria.farmaedu.event.PracticeEvent;
import com.galnoria.farmaedu.listener.AddAnswerListener;
import com.galnoria.farmaedu.listener.TimerListener;
import com.galnoria.farmaedu.model.AnswerQuiz;
import com.galnoria.farmaedu.model.Quiz;
import com.galnoria.farmaedu.service.bus.Bus;
import com.galnoria.farmaedu.widget.DeactivatedViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class QuizFragment extends BaseFragment implements AddAnswerListener {

    private final long ONE_MINUTE = 60 * 1000;
    private final long ONE_SECOND = 1 * 1000;
    /**
     * Each restart of the timer gives two minutes, counted down in one-second ticks.
     */
    private final long TIME_LIMIT = 120 * 1000;

    public static QuizFragment newInstance(List<Quiz> quizList, String chapter_id) {
        Bundle arguments = new Bundle();
        // The cast throws unless the caller passes an ArrayList; the list and the chapter id are
        // stored under keys built from the class's simple name.
        arguments.putParcelableArrayList(QuizFragment.class.getSimpleName(), (ArrayList<? extends Parcelable>) quizList);
        arguments.putString(QuizFragment.class.getSimpleName() + ".chapterId", chapter_id);
        QuizFragment fragment = new QuizFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @BindView(R.id.view_pager)
    DeactivatedViewPager viewPager;
    @BindView(R.id.txtMinute)
    TextView minute;
    @BindView(R.id.txtSecond)
    TextView second;
    QuizFragmentPageAdapter adapter;

    private int correct_answer = 0;
    /**
     * One-based number of the question on screen, kept beside the pager's zero-based index: on
     * page index 0 it is 1.
     */
    int current_item = 1;

    List<Quiz> quizList;

    /**
     * Holds answers in the order pages report them; the whole list is passed to
     * FinallyPracticeActivity.
     */
    private List<AnswerQuiz> answerQuizs = new ArrayList<>();

    private CountDownTimer countDownTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_quiz, container, false);

        ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
        // The adapter gets this fragment as its AddAnswerListener, so pages can report answers and
        // start the timer. The pages are this fragment's children, as their pager lives in its view.
        adapter = new QuizFragmentPageAdapter(getChildFragmentManager(), this);
        viewPager.setAdapter(adapter);
        viewPager.disableScroll(true);
        // Registered here and unregistered in onDestroyView, so events arrive only while viewPager
        // and tvTitle exist.
        Bus.register(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            quizList = getArguments().getParcelableArrayList(QuizFragment.class.getSimpleName());
        }
        loadData();
    }

    @SuppressLint("SetTextI18n")
    private void loadData() {
        adapter.add(quizList);
        // With three quizzes the title starts as 1 of 3.
        tvTitle.setText("1 of " + quizList.size());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Nothing extra is saved, so the score, the answers and current_item are not carried over
        // a state restore.
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Subscribe
    public void onPracticeEvent(PracticeEvent practiceEvent) {
        if (practiceEvent != null) {
            // The event's count is added even on the last question, so the final total includes
            // it.
            correct_answer = correct_answer + practiceEvent.getCorrect_answer();
            if (viewPager.getCurrentItem() < quizList.size()) {
                // Example with 5 quizzes and 3 correct: on the fifth event the activity closes and
                // FinallyPracticeActivity gets 5 total, 3 correct and 2 wrong.
                if (current_item == quizList.size()) {
                    tvTitle.setText(current_item + " of " + quizList.size());
                    getBaseActivity().finish();
                    FinallyPracticeActivity.start(context, quizList.size(), correct_answer, quizList.size() - correct_answer, answerQuizs, getArguments().getString(QuizFragment.class.getSimpleName() + ".chapterId"));
                } else {
                    // The counter and the page move together: from question 2 of 5 the pager goes
                    // to index 2 and the title reads 3 of 5.
                    current_item++;
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    tvTitle.setText(current_item + " of " + quizList.size());
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Bus.unregister(this);
    }

    @Override
    public void addAnswer(AnswerQuiz answerQuiz) {
        answerQuizs.add(answerQuiz);
    }

    @Override
    public void startCountDownTimer(TimerListener timerListener) {
        // The timer is built once and reused. Its end goes to the page on screen: the page that
        // started it last may be the next one, built ahead by the pager.
        if (countDownTimer == null)
            countDownTimer = new CountDownTimer(TIME_LIMIT, ONE_SECOND) {
                @SuppressLint("SetTextI18n")
                @Override
                public void onTick(long l) {
                    // Splits the remaining time into minutes and zero-padded seconds: 75000 ms
                    // left shows 1: and 15, and 9000 ms shows 0: and 09.
                    if (l >= ONE_MINUTE) {
                        QuizFragment.this.minute.setText("1:");
                        long second = (l - ONE_MINUTE) / ONE_SECOND;
                        QuizFragment.this.second.setText(second < 10 ? "0" + String.valueOf(second) : String.valueOf(second));
                    } else {
                        QuizFragment.this.minute.setText("0:");
                        long second = l / ONE_SECOND;
                        QuizFragment.this.second.setText(second < 10 ? "0" + String.valueOf(second) : String.valueOf(second));
                    }
                }

                @Override
                public void onFinish() {
                    ((TimerListener) adapter.instantiateItem(viewPager, viewPager.getCurrentItem())).timeIsUp();
                }
            };
        // Cancelling first makes each call restart the full two minutes from the top.
        countDownTimer.cancel();
        countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onFinish cannot call into a page after the fragment is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
