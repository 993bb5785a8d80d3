/*
 * Callback for storing a quiz answer and starting the question timer.
 */
package com.galnoria.farmaedu.listener;

import com.galnoria.farmaedu.model.AnswerQuiz;

public interface AddAnswerListener {
    void addAnswer(AnswerQuiz answerQuiz);
    void startCountDownTimer(TimerListener timerListener);
}
