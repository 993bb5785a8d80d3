/*
 * Loads catalogue data for a DataView: books, chapters, sub-chapters, videos and a trailer, and
 * also sends a progress update for a content item. Each fetch method builds a VideoService through
 * ServiceGenerator, calls showProgress, runs the request on the io scheduler, delivers results on
 * the Android main thread, and adds the subscription to one CompositeDisposable. Results reach the
 * view through showData, server-flagged failures and thrown errors through isError, and
 * hideProgress ends each request. attachView has to come before any fetch, because most of them
 * read the context from the view, and destroy cancels every subscription still in flight.
 */
package com.galnoria.farmaedu.presenter;

import android.content.Context;

import com.galnoria.farmaedu.model.Book;
import com.galnoria.farmaedu.model.SubPackage;
import com.galnoria.farmaedu.model.Trailer;
import com.galnoria.farmaedu.model.Video;
import com.galnoria.farmaedu.network.ServiceGenerator;
import com.galnoria.farmaedu.network.response.Response;
import com.galnoria.farmaedu.network.service.VideoService;
import com.galnoria.farmaedu.view.DataView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class VideoPresenter implements BasePresenter<DataView> {
    private DataView dataView;
    /**
     * Holds every request subscription so that destroy can cancel them together; once disposed, it
     * disposes anything added later straight away, so fetches made after destroy never deliver.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Reassigned by every request method before it is used, so no call relies on an earlier call
     * having set it.
     */
    private VideoService videoService;

    @Override
    public void attachView(DataView view) {
        dataView = view;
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

    public void getBooks(int page) {
        // dataView.getContext() is read here, so a view must already be attached through
        // attachView.
        videoService = ServiceGenerator.createBaseService(dataView.getContext(), VideoService.class);
        dataView.showProgress();
        // subscribeOn moves the network call to the io pool and observeOn moves the callbacks to
        // the main thread, so view methods are only touched on the UI thread.
        compositeDisposable.add(videoService.bookService(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<Book>>() {
                    @Override
                    public void onNext(Response<Book> response) {
                        // A response flagged as an error goes to isError with the server's message,
                        // and onComplete still hides the progress indicator.
                        if (!response.isError()) {
                            // showData receives a different payload type from each method (here
                            // the data of a Response<Book>), so the view has to tell them apart by
                            // type or by which request it made.
                            dataView.showData(response.getData());
                        } else {
                            dataView.isError(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A thrown error, such as a network or parse failure, ends the stream
                        // without onComplete, so the progress indicator is hidden here as well.
                        dataView.hideProgress();
                        dataView.isError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Both on success and after a server-flagged error, progress is hidden
                        // here once onNext has run.
                        dataView.hideProgress();
                    }
                }));
    }

    /**
     * Takes its Context from the caller instead of the view to build the service, though
     * showProgress and the callbacks still need an attached view.
     */
    public void getChapters(Context context, int page) {
        videoService = ServiceGenerator.createBaseService(context, VideoService.class);
        dataView.showProgress();
        compositeDisposable.add(videoService.chapterService(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<com.galnoria.farmaedu.model.Package>>() {
                    @Override
                    public void onNext(Response<com.galnoria.farmaedu.model.Package> response) {
                        if (!response.isError()) {
                            dataView.showData(response.getData());
                        } else {
                            dataView.isError(response.getMessage());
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
     * parentId is the chapter whose sub-chapters are listed; it and page are sent to
     * subChapterService in that order.
     */
    public void getSubChapters(String parentId, int page) {
        videoService = ServiceGenerator.createBaseService(dataView.getContext(), VideoService.class);
        dataView.showProgress();
        compositeDisposable.add(videoService.subChapterService(parentId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<SubPackage>>() {
                    @Override
                    public void onNext(Response<SubPackage> response) {
                        if (!response.isError()) {
                            dataView.showData(response.getData());
                        } else {
                            dataView.isError(response.getMessage());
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
     * Same pattern as getBooks, keyed by chapter and page.
     */
    public void getVideos(String chapterId, int page) {
        videoService = ServiceGenerator.createBaseService(dataView.getContext(), VideoService.class);
        dataView.showProgress();
        compositeDisposable.add(videoService.videoService(chapterId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<Video>>() {
                    @Override
                    public void onNext(Response<Video> response) {
                        if (!response.isError()) {
                            dataView.showData(response.getData());
                        } else {
                            dataView.isError(response.getMessage());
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
     * Fetches one trailer by id, with no paging; the response handling matches the other fetch
     * methods.
     */
    public void getTrailer(String trailerId) {
        videoService = ServiceGenerator.createBaseService(dataView.getContext(), VideoService.class);
        dataView.showProgress();
        compositeDisposable.add(videoService.trailerService(trailerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<Trailer>>() {
                    @Override
                    public void onNext(Response<Trailer> response) {
                        if (!response.isError()) {
                            dataView.showData(response.getData());
                        } else {
                            dataView.isError(response.getMessage());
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
     * Sends chapterId and contentId to updateProgress. Unlike the fetch methods, it does not call
     * showProgress, and onNext passes the whole Response to showData without checking isError, so
     * the view receives it whether or not the server flagged an error.
     */
    public void updateVideoStatus(String chapterId, String contentId) {
        videoService = ServiceGenerator.createBaseService(dataView.getContext(), VideoService.class);
        compositeDisposable.add(videoService.updateProgress(chapterId, contentId)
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
}
