/*
 * Event describing a practice update: an update flag, a finish flag and a correct-answer value.
 * QuizResultDialog posts it with isUpdate true and 1 or 0 as the value.
 */
package com.galnoria.farmaedu.event;

public class PracticeEvent {

    private boolean isUpdate;
    /**
     * Not set by the constructor, so it starts false until setFinish is called.
     */
    private boolean isFinish;
    private int correct_answer;


    public PracticeEvent(boolean isUpdate, int correct_answer) {
        this.isUpdate = isUpdate;
        this.correct_answer = correct_answer;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public int getCorrect_answer() {
        return correct_answer;
    }

    public void setCorrect_answer(int correct_answer) {
        this.correct_answer = correct_answer;
    }
}
