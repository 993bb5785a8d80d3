/*
 * Shows one multiple-choice quiz question with its choices in a list and an optional image or
 * story text. It records the tapped choice and reports an answer either when the submit button is
 * pressed or when the countdown calls back timeIsUp. The quiz is read from the arguments in
 * onActivityCreated. The answer listener comes from newInstance or, after recreation, from the
 * parent fragment, and onViewCreated asks it to start the timer. Each report builds an AnswerQuiz,
 * hands it to the listener and opens a result dialog with isCorrect and the correct answer.
 */
package com.galnoria.farmaedu.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ablanco.zoomy.Zoomy;
import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.adapter.QuizChoiceAdapter;
import com.galnoria.farmaedu.dialog.QuizResultDialog;
import com.galnoria.farmaedu.listener.AddAnswerListener;
import com.galnoria.farmaedu.listener.OnItemClickListener;
import com.galnoria.farmaedu.listener.TimerListener;
import com.galnoria.farmaedu.model.AnswerQuiz;
import com.galnoria.farmaedu.model.Quiz;
import com.galnoria.farmaedu.widget.CustomTextView;
import com.squareup.picasso.Picasso;

import java.util.Objects;

public class QuizMultipleChoiceFragment extends BaseFragment implements TimerListener {

    @BindView(R.id.tv_question)
    CustomTextView tvQuestion;
    @BindView(R.id.rv_multiple_choice)
    RecyclerView rvMultipleChoice;
    @BindView(R.id.tv_story)
    CustomTextView tvStory;
    @BindView(R.id.img)
    ImageView img;

    private Quiz quiz;
    private QuizChoiceAdapter adapter;
    private AddAnswerListener addAnswerListener;
    /**
     * myChoice holds the text of the last tapped choice and stays empty until a tap; onSubmitCheck
     * treats empty as "nothing chosen".
     */
    private String answer, myChoice = "";
    /**
     * Id of the last tapped choice, sent in the AnswerQuiz unless time has run out.
     */
    private String answerId = "";
    /**
     * Result code for QuizResultDialog: 0 for wrong (also the start value), 1 for right, 2 once
     * time is up; at 2 the submit button is ignored.
     */
    private int isCorrect = 0;

    public void setListener(AddAnswerListener addAnswerListener) {
        this.addAnswerListener = addAnswerListener;
    }

    /**
     * Only the quiz goes into the arguments, keyed by the class simple name. The listener is kept
     * only in a field; a page the system recreates takes its parent quiz fragment instead.
     */
    public static QuizMultipleChoiceFragment newInstance(Quiz quiz, AddAnswerListener listener) {
        Bundle args = new Bundle();
        args.putParcelable(QuizMultipleChoiceFragment.class.getSimpleName(), quiz);
        QuizMultipleChoiceFragment fragment = new QuizMultipleChoiceFragment();
        fragment.setListener(listener);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the parent fragment does not implement
        // AddAnswerListener.
        if (addAnswerListener == null)
            addAnswerListener = (AddAnswerListener) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quiz_multiple_choice, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist here, because onActivityCreated runs later and both fills it and
        // sets its click listener.
        adapter = new QuizChoiceAdapter(context);
        rvMultipleChoice.setLayoutManager(new LinearLayoutManager(context));
        rvMultipleChoice.setAdapter(adapter);
        // Starts the countdown with this fragment as the callback. The listener is set by
        // newInstance or, after recreation, in onCreate.
        addAnswerListener.startCountDownTimer(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments or a quiz, quiz stays null, loadData is skipped and onSubmitCheck does
        // nothing.
        if (getArguments() != null) {
            quiz = getArguments().getParcelable(QuizMultipleChoiceFragment.class.getSimpleName());
            if (quiz != null) {
                loadData();
            }
        }
        initListener();
    }

    private void initListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Marks the tapped row in the adapter, then copies its text and id; a later tap
                // overwrites both, so only the last choice counts.
                adapter.setCurrent_position(position);
                myChoice = quiz.getChoices().get(position).getChoice();
                answerId = quiz.getChoices().get(position).getId();
            }
        });
    }

    private void loadData() {
        tvQuestion.setText(quiz.getQuestion());
        adapter.addAll(quiz.getChoices());
        // The media type picks which views stay visible: "image" loads mediaSource into img with
        // zoom and hides the story, "story" shows mediaSource as text and hides img, and any other
        // value hides both.
        if (quiz.getMediaType().equals("image")) {
            Picasso.with(context)
                    .load(quiz.getMediaSource())
                    .into(img);
            Zoomy.Builder builder = new Zoomy.Builder(getBaseActivity())
                    .target(img);
            builder.register();
            tvStory.setVisibility(View.GONE);
        } else if (quiz.getMediaType().equals("story")) {
            tvStory.setText(quiz.getMediaSource());
            img.setVisibility(View.GONE);
        } else {
            tvStory.setVisibility(View.GONE);
            img.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_submit)
    void onSubmitCheck() {
        if (quiz != null) {
            // Once timeIsUp has set 2, submits are ignored. Example: tapped "B" against answer "b"
            // matches ignoring case, so isCorrect becomes 1.
            if (isCorrect != 2) {
                if (TextUtils.isEmpty(myChoice)) {
                    Toast.makeText(context, "Anda belum memilih jawaban", Toast.LENGTH_SHORT).show();
                } else {
                    if (myChoice.equalsIgnoreCase(quiz.getAnswer())) {
                        isCorrect = 1;
                    } else {
                        isCorrect = 0;
                    }
                    showResultDialog(false);
                }
            }
        }
    }

    @Override
    public void timeIsUp() {
        // Set before showResultDialog so the dialog receives the time-up code.
        isCorrect = 2;
        showResultDialog(true);
    }

    private void showResultDialog(boolean isTimeUp) {
        // On time-up the answer id sent is "0", whatever choice was tapped; the quiz id is sent as
        // its string form.
        AnswerQuiz answerQuiz = new AnswerQuiz(String.valueOf(quiz.getId()), isTimeUp ? "0" : answerId);
        addAnswerListener.addAnswer(answerQuiz);
        // requireNonNull throws if the fragment has no FragmentManager; the dialog is added under
        // the tag "enddialog".
        QuizResultDialog.newInstance(isCorrect, quiz.getAnswer())
                .show(Objects.requireNonNull(getFragmentManager()), "enddialog");
    }

}
