/*
 * Wraps a list of quiz answers in one object, storing the caller's list reference itself, not a
 * copy.
 */
package com.galnoria.farmaedu.model;

import java.util.List;

public class PostAnswerQuiz {

    private List<AnswerQuiz> answers;

    public PostAnswerQuiz(List<AnswerQuiz> answers) {
        this.answers = answers;
    }

    public List<AnswerQuiz> getAnswers() {
        return answers;
    }
}
