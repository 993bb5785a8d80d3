/*
 * Fetches profile data (user, achievements, badges and a paged course list) and pushes profile,
 * password and photo updates, reporting each result to one attached DataView. Each request method
 * builds a ProfileService through ServiceGenerator from the view's context, shows progress, and
 * subscribes to the service's observable on the io scheduler, with callbacks delivered on the
 * Android main thread. Every subscription goes into a shared CompositeDisposable, so destroy()
 * cancels whatever is still running. A view must be attached with attachView before any request,
 * because each method reads dataView first. Lookups hand only the payload to showData, and only
 * when the error flag is clear; updates hand over the whole response.
 */
package com.galnoria.farmaedu.presenter;

import com.galnoria.farmaedu.model.Achievement;
import com.galnoria.farmaedu.model.Badge;
import com.galnoria.farmaedu.model.User;
import com.galnoria.farmaedu.network.ServiceGenerator;
import com.galnoria.farmaedu.network.response.Response;
import com.galnoria.farmaedu.network.service.ProfileService;
import com.galnoria.farmaedu.view.DataView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;

public class ProfilePresenter implements BasePresenter<DataView> {
    /**
     * Set by attachView and cleared by detachView. Every request method and every callback below
     * dereferences it.
     */
    private DataView dataView;
    /**
     * Created once in the constructor and shared by all requests. Disposing it in destroy()
     * cancels requests still in flight, and with RxJava 2 anything added after that is disposed at
     * once.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Each request method overwrites this with a freshly built service, so it only ever holds the
     * one from the latest call.
     */
    private ProfileService profileService;

    public ProfilePresenter() {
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
        // Unlike detachView, this stops pending callbacks from running. The composite stays
        // disposed, so later requests from this presenter are cancelled as soon as they are added.
        compositeDisposable.dispose();
    }

    public void getProfile() {
        // Building the service needs the view's context, so calling this with no view attached
        // fails here, before any request is made.
        profileService = ServiceGenerator.createBaseService(dataView.getContext(), ProfileService.class);
        dataView.showProgress();

        // Network work runs on the io scheduler and every callback moves to the main thread, so
        // the view can update its widgets directly.
        compositeDisposable.add(profileService.profileService()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<User>>() {
                    @Override
                    public void onNext(Response<User> response) {
                        // A response flagged as an error shows no data. onComplete still hides
                        // progress, so the view sees the spinner stop and nothing else.
                        if(!response.isError()) {
                            dataView.showData(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Progress is hidden here too, because onError ends the stream without
                        // onComplete. getMessage() can be null for exceptions built without a
                        // message.
                        dataView.hideProgress();
                        dataView.isError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Runs when the stream ends normally, after onNext, whatever the
                        // response's error flag was.
                        dataView.hideProgress();
                    }
                }));
    }

    /**
     * Same flow as getProfile, against the achievement endpoint, with the Achievement payload
     * passed on unwrapped.
     */
    public void getAchievement() {
        profileService = ServiceGenerator.createBaseService(dataView.getContext(), ProfileService.class);
        dataView.showProgress();

        compositeDisposable.add(profileService.achievementService()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<Achievement>>() {
                    @Override
                    public void onNext(Response<Achievement> response) {
                        if(!response.isError()) {
                            dataView.showData(response.getData());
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

    public void getBadges() {
        profileService = ServiceGenerator.createBaseService(dataView.getContext(), ProfileService.class);
        dataView.showProgress();

        compositeDisposable.add(profileService.badgeService()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<List<Badge>>>() {
                    @Override
                    public void onNext(Response<List<Badge>> response) {
                        if(!response.isError()) {
                            // The badge list goes to the view as is. An empty list is still passed
                            // on, since only the error flag is checked.
                            dataView.showData(response.getData());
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

    /**
     * Package is fully qualified because the simple name would resolve to java.lang.Package. page
     * is passed to the service unchanged.
     */
    public void getMyCourse(int page) {
        // Like the other lookups, this rebuilds the service from the view's context on every call,
        // so each page requested creates a new service.
        profileService = ServiceGenerator.createBaseService(dataView.getContext(), ProfileService.class);
        dataView.showProgress();

        compositeDisposable.add(profileService.myCourseService(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<com.galnoria.farmaedu.model.Package>>() {
                    @Override
                    public void onNext(Response<com.galnoria.farmaedu.model.Package> response) {
                        if(!response.isError()) {
                            dataView.showData(response.getData());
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

    /**
     * All nine values are forwarded in this order to updateProfileService with no checks here.
     * Null or empty strings reach the service as given.
     */
    public void updateProfile(String fullname, String gender, String province, String city, String email, String contact, String noStra, String mediaStatus, String nomerAnggota) {
        profileService = ServiceGenerator.createBaseService(dataView.getContext(), ProfileService.class);
        dataView.showProgress();

        compositeDisposable.add(profileService.updateProfileService(fullname, gender, province, city, email, contact, noStra, mediaStatus, nomerAnggota)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response>() {
                    @Override
                    public void onNext(Response response) {
                        // The whole Response goes to the view whether or not its error flag is
                        // set, so the view must decide success or failure itself.
                        dataView.showData(response);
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

    /**
     * newPassword and confirmPassword are not compared here. All three values are sent, and the
     * server's response decides the outcome.
     */
    public void updatePassword(String oldPassword, String newPassword, String confirmPassword) {
        profileService = ServiceGenerator.createBaseService(dataView.getContext(), ProfileService.class);
        dataView.showProgress();

        compositeDisposable.add(profileService.changePasswordService(oldPassword, newPassword, confirmPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response>() {
                    @Override
                    public void onNext(Response response) {
                        dataView.showData(response);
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

    public void updatePhoto(MultipartBody.Part photo) {
        // Unlike every other method in this class, the photo upload builds its service with
        // createUploadService rather than createBaseService.
        profileService = ServiceGenerator.createUploadService(dataView.getContext(), ProfileService.class);
        dataView.showProgress();

        compositeDisposable.add(profileService.updatePhotoService(photo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<String>>() {
                    @Override
                    public void onNext(Response<String> response) {
                        // Hands over the whole Response<String>; the view reads the error flag and
                        // the string payload itself.
                        dataView.showData(response);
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
