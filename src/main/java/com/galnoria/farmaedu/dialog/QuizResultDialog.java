/*
 * Bottom sheet that reports a quiz answer as correct, wrong or timed out, and on Continue posts a
 * PracticeEvent on the bus and closes. The result code and answer travel through fragment
 * arguments set in newInstance and are read back in onViewCreated, after onCreateView has bound
 * the views.
 */
package com.galnoria.farmaedu.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.event.PracticeEvent;
import com.galnoria.farmaedu.service.bus.Bus;
import com.galnoria.farmaedu.widget.CustomTextView;

public class QuizResultDialog extends BaseBottomSheetDialog {

    @BindView(R.id.cv_info)
    CardView cvInfo;
    @BindView(R.id.tv_correction)
    CustomTextView tvCorrection;

    /**
     * Result code: 1 correct, 0 wrong, and any other value is shown as time running out; stays 0
     * when there are no arguments.
     */
    private int answerType = 0;
    private String answer;

    public static QuizResultDialog newInstance(int isCorrect, String answer) {
        Bundle bundle = new Bundle();
        // Keys are prefixed with the class simple name, and onViewCreated must read them back with
        // the same strings.
        bundle.putInt(QuizResultDialog.class.getSimpleName() + ".is_correct", isCorrect);
        bundle.putString(QuizResultDialog.class.getSimpleName() + ".answer",answer);

        QuizResultDialog quizResultDialog = new QuizResultDialog();
        quizResultDialog.setArguments(bundle);
        return quizResultDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_quiz_result, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back press and outside taps won't close the sheet, so the user leaves it through
        // Continue.
        setCancelable(false);

        if (getArguments() != null){
            answerType = getArguments().getInt(QuizResultDialog.class.getSimpleName() + ".is_correct");
            answer = getArguments().getString(QuizResultDialog.class.getSimpleName() + ".answer");
            checkAnswer();
        }
    }

    private void checkAnswer() {

        // Only code 1 gets the 75a942 colours; wrong and timeout share the ec5d00 background and
        // text colour, so only the label tells them apart. context is the application context
        // cached in BaseBottomSheetDialog.
        cvInfo.setBackgroundColor((answerType == 1)
                ? ContextCompat.getColor(context,R.color.color_4D75a942)
                : ContextCompat.getColor(context,R.color.color_4Dec5d00));

        // For example, answerType 2 or -1 both fall through to the timeout label.
        tvCorrection.setText((answerType == 1)
                ? "Benar"
                : (answerType == 0)
                ? "Salah"
                : "Waktu Habis!");

        tvCorrection.setTextColor((answerType == 1)
                ? ContextCompat.getColor(context,R.color.color_75a942)
                : ContextCompat.getColor(context,R.color.color_ec5d00));
    }

    @OnClick(R.id.btn_continue)
    void onContinue(){
        // Sends 1 for a correct answer and 0 for a wrong one or a timeout, with isUpdate true; the
        // answer string is not part of the event.
        Bus.post(new PracticeEvent(true,answerType == 1 ? 1:0));
        dismiss();
    }
}
