/*
 * Callbacks an auth presenter drives: showing and hiding progress, error, failure, and success
 * with or without a message.
 */
package com.galnoria.farmaedu.view;

import android.content.Context;

public interface AuthView extends BaseView {
    Context getContext();
    void showProgress();
    void hideProgress();
    void isError(String message);
    void isSuccess();
    void isSuccess(String message);
    void isFailed(String message);
}
