/*
 * Generic view contract: a presenter shows progress, then delivers data of type T or an error
 * message.
 */
package com.galnoria.farmaedu.view;

import android.content.Context;

public interface DataView<T> extends BaseView {
    void showData(T data);
    void showProgress();
    void hideProgress();
    void isError(String message);
    Context getContext();
}
