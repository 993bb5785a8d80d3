/*
 * Fetches notifications, marks them and counts them for a DataView. Each method builds a
 * NotificationService from the attached view's context, shows progress, runs the call on an IO
 * thread and delivers the result on the main thread. Each subscription is held in a shared
 * CompositeDisposable. All three methods feed the same showData method with different types: the
 * ResponseNotif data, a raw Response and an Integer count. The view must therefore distinguish
 * them by type. Progress is hidden on completion or on error, and destroy disposes pending calls.
 */
package com.galnoria.farmaedu.presenter;

import com.galnoria.farmaedu.network.ServiceGenerator;
import com.galnoria.farmaedu.network.response.Response;
import com.galnoria.farmaedu.network.response.ResponseNotif;
import com.galnoria.farmaedu.network.service.NotificationService;
import com.galnoria.farmaedu.view.DataView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class NotificationPresenter implements BasePresenter<DataView> {

    private DataView dataView;
    private NotificationService notificationService;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void attachView(DataView view) {
        this.dataView = view;
    }

    @Override
    public void detachView() {
        // Only the view reference is cleared; subscriptions stay in the composite until destroy.
        this.dataView = null;
    }

    @Override
    public boolean isViewAttached() {
        return dataView != null;
    }

    @Override
    public void destroy() {
        this.compositeDisposable.dispose();
    }

    public void getNotification() {
        // Requires an attached view, because its context is used to build the service.
        notificationService = ServiceGenerator.createBaseService(dataView.getContext(), NotificationService.class);
        dataView.showProgress();
        compositeDisposable.add(notificationService.notifService()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ResponseNotif>() {
                    @Override
                    public void onNext(ResponseNotif value) {
                        // A flagged error is ignored with no message; the view only sees the
                        // progress indicator end.
                        if(!value.isError()){
                            dataView.showData(value.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataView.hideProgress();
                        dataView.isError(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        dataView.hideProgress();
                    }
                }));
    }

    public void markNotification() {
        notificationService = ServiceGenerator.createBaseService(dataView.getContext(), NotificationService.class);
        dataView.showProgress();
        compositeDisposable.add(notificationService.markNotifService()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response>() {
                    @Override
                    public void onNext(Response value) {
                        // The response is passed through unfiltered, so the view must check its
                        // error flag itself.
                        dataView.showData(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataView.hideProgress();
                        dataView.isError(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        dataView.hideProgress();
                    }
                }));
    }

    public void countNotification() {
        notificationService = ServiceGenerator.createBaseService(dataView.getContext(), NotificationService.class);
        // The count request also shows the progress indicator, like the other two calls.
        dataView.showProgress();
        compositeDisposable.add(notificationService.countNotifService()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<Integer>>() {
                    @Override
                    public void onNext(Response<Integer> value) {
                        if(!value.isError()){
                            // The boxed Integer goes to showData; a flagged error leaves the view
                            // without a count.
                            dataView.showData(value.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataView.hideProgress();
                        // onError ends the stream without onComplete, which is why the indicator
                        // is hidden here too.
                        dataView.isError(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        dataView.hideProgress();
                    }
                }));
    }

}
