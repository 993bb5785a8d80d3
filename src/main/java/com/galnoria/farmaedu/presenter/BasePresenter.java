/*
 * Lifecycle contract that each presenter here implements: attach, detach, check attachment and
 * final teardown.
 */
package com.galnoria.farmaedu.presenter;

import com.galnoria.farmaedu.view.BaseView;

public interface BasePresenter<V extends BaseView> {

    void attachView(V view);
    void detachView();
    boolean isViewAttached();
    void destroy();
}
