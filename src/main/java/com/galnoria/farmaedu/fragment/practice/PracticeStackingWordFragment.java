/*
 * Runs a word-ordering exercise: each choice of a PracticeType4 becomes a tappable word in a flex
 * layout, and tapping one animates it onto the first of two answer lines, wrapping to the second
 * when the first is full. Each placed word is recorded as an Answer in listAnswers, kept in tap
 * order. removeAnswer repacks the remaining words and lets second-line words move up.
 * onSubmitCheck joins the placed words with commas, compares them to the stored answer and shows
 * the result in a QuizResultDialog. Arguments must come from newInstance, and onViewCreated must
 * run before any word is tapped because it creates the list and the vibrator.
 */
package com.galnoria.farmaedu.fragment.practice;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.dialog.QuizResultDialog;
import com.galnoria.farmaedu.fragment.BaseFragment;
import com.galnoria.farmaedu.model.Answer;
import com.galnoria.farmaedu.model.PracticeType4;
import com.galnoria.farmaedu.widget.CustomTextView;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Serves as the RemoveAnswerView callback that every Answer is given when it is created.
 */
public class PracticeStackingWordFragment extends BaseFragment implements Answer.RemoveAnswerView {

    @BindView(R.id.tv_question)
    CustomTextView tvQuestion;
    @BindView(R.id.fb_answer)
    FlexboxLayout fbAnswer;

    @BindView(R.id.lineFirst)
    View viewLineFirst;
    @BindView(R.id.lineSecond)
    View viewLineSecond;

    TextView dropped, dragged;
    /**
     * Set on the first graded submit, so later submits show no second dialog.
     */
    boolean isNext = false;
    TextView tvAnswer;
    /**
     * Placed words in tap order; onSubmitCheck joins and compares them in this order, so it
     * defines the submitted answer.
     */
    LinkedList<Answer> listAnswers;
    float allWitdh = 0;
    boolean nextLine = true;
    String draggedTag, droppedS;
    Vibrator vibrator;
    boolean isClick = false;
    /**
     * Number of words on the answer lines: raised in moveToAnswer, lowered in removeAnswer, and
     * read by checkingButton to enable submit.
     */
    int opportunity = 0;

    int pos = 0;

    public static PracticeStackingWordFragment newInstance(PracticeType4 practiceType) {

        Bundle bundle = new Bundle();
        // The class simple name is the bundle key, and onActivityCreated reads the parcel back
        // under the same key.
        bundle.putParcelable(PracticeStackingWordFragment.class.getSimpleName(), practiceType);
        PracticeStackingWordFragment fragment = new PracticeStackingWordFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    private PracticeType4 practiceType4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_practice_stacking_word, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both the vibrator and the list must exist before the first tap, since moveToAnswer uses
        // them.
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        listAnswers = new LinkedList<>();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            practiceType4 = getArguments().getParcelable(PracticeStackingWordFragment.class.getSimpleName());

            if (practiceType4 != null) {
                tvQuestion.setText(practiceType4.getPractice_question());

                // With opportunity still 0 this leaves submit disabled until a word is placed.
                checkingButton();

                initQuestion();
            }
        }

    }

    /**
     * Builds one styled, tappable word per choice.
     */
    private void initQuestion() {
        for (int i = 0; i < practiceType4.getChoiceTypeList().size(); i++) {
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT
            );

            params.setMargins(
                    context.getResources().getDimensionPixelOffset(R.dimen.stackingword_width_margin),
                    context.getResources().getDimensionPixelOffset(R.dimen.stackingword_height_margin),
                    context.getResources().getDimensionPixelOffset(R.dimen.stackingword_width_margin),
                    context.getResources().getDimensionPixelOffset(R.dimen.stackingword_height_margin)
            );

            TextView view = new TextView(context);
            view.setLayoutParams(params);
            view.setPadding(
                    context.getResources().getDimensionPixelOffset(R.dimen.stackingword_width_padding),
                    context.getResources().getDimensionPixelOffset(R.dimen.stackingword_height_padding),
                    context.getResources().getDimensionPixelOffset(R.dimen.stackingword_width_padding),
                    context.getResources().getDimensionPixelOffset(R.dimen.stackingword_height_padding)
            );
            view.setTextSize(18);
            view.setBackgroundColor(context.getResources().getColor(R.color.color_e7f6fb));
            view.setTextColor(context.getResources().getColor(R.color.color_7f9095));
            view.setText(practiceType4.getChoiceTypeList().get(i).getChoice());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    moveToAnswer(view);

                    // Stores the tapped word's width plus the same 20-pixel gap used in layout;
                    // only this first listener updates these fields, and the listener set in
                    // removeAnswer does not.
                    allWitdh = view.getWidth() + 20;
                    pos += 1;
                }
            });
            fbAnswer.addView(view);
        }
    }

    /**
     * Places a tapped word after the earlier answers and animates it there. The target x is the
     * first line's x plus the summed width-plus-20 of the earlier answers. Example: earlier words
     * 100 and 80 wide give lineX = first line x + 220. If that exceeds the first line's width
     * minus the stackingword_fixed_width integer, the word is marked position 2 and placed after
     * the other second-line words, just above the second line.
     */
    public void moveToAnswer(final View view) {
        opportunity += 1;
        checkingButton();

        // The default target is x 0 with the word's bottom on the first line; the first word
        // placed uses it unchanged.
        float lastX = 0, lastY = viewLineFirst.getY() - view.getHeight();

        // Added before measuring, at position 1, with this fragment as its removal callback.
        listAnswers.add(new Answer(view, view.getX(), view.getY(), 1, ((TextView) view).getText().toString(), PracticeStackingWordFragment.this));

        if (listAnswers.size() > 1) {
            float widthAnswer = 0;
            for (int i = 0; i < listAnswers.size(); i++) {
                widthAnswer += listAnswers.get(i).getView().getWidth() + 20;
            }
            // Takes off the new word's own share, so the sum covers only the words before it,
            // including any already on the second line.
            widthAnswer -= (view.getWidth() + 20);
            float lineX = viewLineFirst.getX() + widthAnswer;
            if (viewLineFirst.getWidth() - context.getResources().getInteger(R.integer.stackingword_fixed_width) < lineX) {
                listAnswers.getLast().setPosition(2);
                lastY = viewLineSecond.getY() - view.getHeight();
                for (int i = 0; i < listAnswers.size(); i++) {
                    if (listAnswers.get(i).getPosition() == 2) {
                        lastX += listAnswers.get(i).getView().getWidth() + 20;
                    }
                }
                // The loop counted the new word too, so its share is taken off again before
                // offsetting by the second line's x.
                lastX = lastX - (view.getWidth() + 20) + viewLineSecond.getX();
            } else {
                lastX = lineX;
            }
        }
        // The word is unclickable while it moves, so a second tap cannot start a competing move;
        // each move also vibrates for 100 ms.
        view.animate().x(lastX).y(lastY).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                vibrator.vibrate(100);
                view.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                view.setClickable(true);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    @Override
    public void removeAnswer(Answer answer) {
        opportunity -= 1;
        checkingButton();
        listAnswers.remove(answer);
        float posFirst = 0;
        float posSecond = 0;

        for (int i = 0; i < listAnswers.size(); i++) {
            final View view = listAnswers.get(i).getView();
            if (listAnswers.get(i).getPosition() == 1) {
                view.animate().x(posFirst).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        view.setClickable(false);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        view.setClickable(true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                posFirst += view.getWidth() + 20;
            } else if (listAnswers.get(i).getPosition() == 2) {
                view.animate().x(posSecond).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        view.setClickable(false);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        view.setClickable(true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                posSecond += view.getWidth() + 20;
            }
        }
        // Restarts the second-line offset, because the first pass's total no longer holds once
        // words move up.
        posSecond = 0;
        for (int i = 0; i < listAnswers.size(); i++) {
            if (listAnswers.get(i).getPosition() == 2) {
                View view = listAnswers.get(i).getView();

                if (viewLineFirst.getX() + posFirst < viewLineFirst.getWidth() - 240) {
                    listAnswers.get(i).setPosition(1);
                    float lastY = viewLineFirst.getY() - view.getHeight();
                    view.animate().x(posFirst).y(lastY);
                    posFirst += view.getWidth() + 20;
                    posSecond = 0;
                } else {
                    view.animate().x(posSecond);
                    posSecond += view.getWidth() + 20;
                }
            }
        }

        float posThird = 0;
        for (int i = 0; i < listAnswers.size(); i++) {
            if (listAnswers.get(i).getPosition() == 3) {
                View view = listAnswers.get(i).getView();
                if (viewLineSecond.getX() + posSecond < viewLineSecond.getWidth() - 240) {
                    listAnswers.get(i).setPosition(2);
                    float lastY = viewLineSecond.getY() - view.getHeight();
                    view.animate().x(posSecond).y(lastY);
                    posSecond += view.getWidth() + 20;
                    posThird = 0;
                } else {
                    view.animate().x(posThird);
                    posThird += view.getWidth() + 20;
                }
            }
        }

        // Re-arms the removed word so that tapping it again runs moveToAnswer.
        answer.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moveToAnswer(view);
            }
        });

    }

    @OnClick(R.id.btn_submit)
    void onSubmitCheck() {
        // Does nothing until at least one word has been placed.
        if (isClick) {
            List<CharSequence> charSequences = new ArrayList<>();
            for (int i = 0; i < listAnswers.size(); i++) {
                charSequences.add(listAnswers.get(i).getText());
            }

            // Example: words "A", "B", "C" tapped in that order give "A,B,C", which must equal
            // getPractice_answer exactly, including case and spacing.
            String answer_text = TextUtils.join(",", charSequences);

            if (!isNext) {
                isNext = true;
                String refForm = "";
                boolean isRight = practiceType4.getPractice_answer().equals(answer_text);

                int isRightInt = 0;
                if (isRight) {
                    isRightInt = 1;
                }
                // The expected answer is shown with its commas turned into spaces, so "A,B,C" is
                // displayed as "A B C".
                refForm = practiceType4.getPractice_answer().replace(",", " ");

                // Passes 1 for a correct answer and 0 otherwise.
                QuizResultDialog.newInstance(isRightInt, refForm).show(getFragmentManager(), "enddialog");
            }
        }
    }

    /**
     * Submit is enabled exactly when opportunity is non-zero.
     */
    private void checkingButton() {
        if (opportunity != 0) {
            isClick = true;
        } else {
            isClick = false;
        }
    }
}
