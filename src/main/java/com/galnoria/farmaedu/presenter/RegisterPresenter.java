/*
 * Sends a registration request with the user's details and reports the server's reply to an
 * attached DataView. registerUser builds a RegisterService from the view's context, shows
 * progress, runs the call on the io scheduler and observes it on the main thread. The subscription
 * goes into a CompositeDisposable that destroy() disposes. The whole ResponseError<ErrorRegister>
 * reaches showData without inspection, so the view handles both acceptance and rejection.
 * Transport failures go to isError.
 */
package com.galnoria.farmaedu.presenter;

import com.galnoria.farmaedu.model.ErrorRegister;
import com.galnoria.farmaedu.network.ServiceGenerator;
import com.galnoria.farmaedu.network.response.ResponseError;
import com.galnoria.farmaedu.network.service.RegisterService;
import com.galnoria.farmaedu.view.DataView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class RegisterPresenter implements BasePresenter<DataView> {
    private DataView dataView;
    private CompositeDisposable compositeDisposable;
    private RegisterService registerService;

    public RegisterPresenter() {
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void attachView(DataView dataView) {
        this.dataView = dataView;
    }

    @Override
    public void detachView() {
        dataView = null;
    }

    @Override
    public boolean isViewAttached() {
        return dataView != null;
    }

    @Override
    public void destroy() {
        compositeDisposable.dispose();
    }

    public void registerUser(String fullname, String username, String email, String contact,
                             String password, String nomerAnggota, String noStra) {
        // Needs an attached view. The seven values go to register in this order, unchecked.
        registerService = ServiceGenerator.createBaseService(dataView.getContext(), RegisterService.class);
        dataView.showProgress();

        compositeDisposable.add(registerService.register(fullname, username, email, contact,
                password, nomerAnggota, noStra)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ResponseError<ErrorRegister>>() {
                    @Override
                    public void onNext(ResponseError<ErrorRegister> response) {
                        // Passed on whatever its content, so the view must read the ErrorRegister
                        // part to tell a rejected registration from a successful one.
                        dataView.showData(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataView.hideProgress();
                        // Progress is hidden before the message is reported; getMessage() can be
                        // null.
                        dataView.isError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataView.hideProgress();
                    }
                }));
    }
}
