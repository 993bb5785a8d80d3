/*
 * Fetches the announcement list for an attached DataView and reports progress, data and errors
 * back to it. attachView must come before getAnnouncement, because the request reads the view's
 * context. The request runs on an IO thread, and its callbacks run on the Android main thread.
 * Each subscription is held in a shared CompositeDisposable: detachView clears it and destroy
 * disposes it.
 */
package com.galnoria.farmaedu.presenter;

import com.galnoria.farmaedu.model.Announcement;
import com.galnoria.farmaedu.network.ServiceGenerator;
import com.galnoria.farmaedu.network.response.Response;
import com.galnoria.farmaedu.network.service.AnnouncementService;
import com.galnoria.farmaedu.view.DataView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AnnouncementPresenter implements BasePresenter<DataView> {

    private DataView dataView;
    private AnnouncementService announcementService;
    /**
     * Holds every in-flight request so that clear or dispose can cancel them together.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void attachView(DataView view) {
        this.dataView = view;
    }

    @Override
    public void detachView() {
        // Cancels pending requests too, so no callback reaches the cleared view.
        this.compositeDisposable.clear();
        this.dataView = null;
    }

    @Override
    public boolean isViewAttached() {
        return dataView != null;
    }

    @Override
    public void destroy() {
        // A disposed CompositeDisposable stays disposed, so any request added to it later is
        // cancelled at once.
        this.compositeDisposable.dispose();
    }

    public void getAnnouncement() {
        // A fresh service is built on each call from the view's context, so calling this with no
        // view attached throws NullPointerException.
        announcementService = ServiceGenerator.createBaseService(dataView.getContext(), AnnouncementService.class);
        dataView.showProgress();
        compositeDisposable.add(announcementService.announcementService()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<List<Announcement>>>() {
                    @Override
                    public void onNext(Response<List<Announcement>> value) {
                        // A response flagged as an error is dropped without a message, and the
                        // progress indicator is still hidden when the stream completes.
                        if (!value.isError()) {
                            dataView.showData(value.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataView.hideProgress();
                        dataView.isError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataView.hideProgress();
                    }
                }));
    }

}
