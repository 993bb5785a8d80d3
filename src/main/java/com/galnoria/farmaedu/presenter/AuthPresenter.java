/*
 * Drives the login, logout and password-reset requests for an AuthView and reports progress and
 * outcome through the view's callbacks. Each call builds its service from the attached view's
 * context and shows progress. It then subscribes on an IO thread, observes on the Android main
 * thread and adds the subscription to a shared CompositeDisposable, which destroy disposes. A
 * response flagged as an error goes to isFailed with the server message, while a transport failure
 * goes to isError with the exception message. Only a successful login writes state, saving the
 * session through PrefManager before it notifies the view.
 */
package com.galnoria.farmaedu.presenter;

import com.galnoria.farmaedu.model.Session;
import com.galnoria.farmaedu.network.ServiceGenerator;
import com.galnoria.farmaedu.network.response.Response;
import com.galnoria.farmaedu.network.service.AuthService;
import com.galnoria.farmaedu.utility.PrefManager;
import com.galnoria.farmaedu.view.AuthView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class AuthPresenter implements BasePresenter<AuthView> {

    private AuthView authView;
    private AuthService authService;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void attachView(AuthView view) {
        this.authView = view;
    }

    @Override
    public void detachView() {
        // This only drops the view reference; subscriptions stay in the composite until destroy
        // disposes it.
        this.authView = null;
    }

    @Override
    public boolean isViewAttached() {
        return authView != null;
    }

    @Override
    public void destroy() {
        this.compositeDisposable.dispose();
    }

    public void doLogin(String email, String password, String deviceId) {
        // Login and forgot build the service with createAuthService, while logout uses
        // createBaseService. The view must be attached, because its context is read here.
        authService = ServiceGenerator.createAuthService(authView.getContext(), AuthService.class);
        authView.showProgress();
        compositeDisposable.add(authService.loginService(email, password, deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<Session>>() {
                    @Override
                    public void onNext(Response<Session> value) {
                        if (!value.isError()) {
                            // The session is saved before isSuccess is called, so the stored
                            // session is already in place when the view reacts to success.
                            PrefManager.savePref(authView.getContext(), PrefManager.PREF_SESSION, value.getData());
                            authView.isSuccess();
                        } else {
                            authView.isFailed(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError ends the stream without onComplete, so the progress indicator
                        // has to be hidden here as well.
                        authView.isError(e.getMessage());
                        authView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        authView.hideProgress();
                    }
                }));
    }

    public void doLogout() {
        // Logout builds the base service rather than the auth one and passes no arguments to the
        // call.
        authService = ServiceGenerator.createBaseService(authView.getContext(), AuthService.class);
        authView.showProgress();
        compositeDisposable.add(authService.logoutService()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response>() {
                    @Override
                    public void onNext(Response value) {
                        if (!value.isError()) {
                            authView.isSuccess();
                        } else {
                            authView.isFailed(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        authView.isError(e.getMessage());
                        authView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        authView.hideProgress();
                    }
                }));
    }

    public void doForgot(String email) {
        authService = ServiceGenerator.createAuthService(authView.getContext(), AuthService.class);
        authView.showProgress();
        compositeDisposable.add(authService.forgotService(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response>() {
                    @Override
                    public void onNext(Response value) {
                        if (!value.isError()) {
                            // Unlike login and logout, a successful reset passes the server
                            // message to the view.
                            authView.isSuccess(value.getMessage());
                        } else {
                            authView.isFailed(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        authView.isError(e.getMessage());
                        authView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        authView.hideProgress();
                    }
                }));
    }

}
