package com.galnoria.farmaedu.model;

import android.view.View;

/**
 * A word placed in the stacking-word answer. x and y are where the word stood before it was
 * placed; tapping it sends it back there and asks the screen to remove it from the answer.
 */
public class Answer {

    public interface RemoveAnswerView {
        void removeAnswer(Answer answer);
    }

    private View view;

    private int position;

    private String text;

    public Answer(View view, final float x, final float y, int position, String text, final RemoveAnswerView removeAnswerView) {
        this.view = view;
        this.position = position;
        this.text = text;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.animate().x(x).y(y);
                removeAnswerView.removeAnswer(Answer.this);
            }
        });
    }

    public View getView() {
        return view;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getText() {
        return text;
    }
}
