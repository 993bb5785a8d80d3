/*
 * Loads and posts forum content for a DataView: the user's own questions, all questions, one
 * question's detail and its replies, plus new questions, replies and thanks. Every method follows
 * the same steps. It builds a ForumService from the attached view's context, shows progress,
 * subscribes on an IO thread, delivers on the main thread and adds the subscription to a shared
 * CompositeDisposable. All results reach the view through its single showData method, so the view
 * must tell them apart by the runtime type of the object passed. Progress is hidden on either
 * terminal event, and destroy disposes every pending request.
 */
package com.galnoria.farmaedu.presenter;

import com.galnoria.farmaedu.model.QuestionData;
import com.galnoria.farmaedu.network.ServiceGenerator;
import com.galnoria.farmaedu.network.response.Response;
import com.galnoria.farmaedu.network.response.ResponseForum;
import com.galnoria.farmaedu.network.response.ResponseReply;
import com.galnoria.farmaedu.network.service.ForumService;
import com.galnoria.farmaedu.view.DataView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class ForumPresenter implements BasePresenter<DataView> {

    private DataView dataView;
    private ForumService forumService;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void attachView(DataView view) {
        this.dataView = view;
    }

    @Override
    public void detachView() {
        // This only drops the view reference; subscriptions stay in the composite until destroy.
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

    public void getMyQuestion(int page) {
        // The view must be attached before any request, because its context is read here to build
        // the service.
        forumService = ServiceGenerator.createBaseService(dataView.getContext(), ForumService.class);
        dataView.showProgress();
        // The page is passed to the service unchanged, so the caller decides which page to load.
        compositeDisposable.add(forumService.myQuestionService(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ResponseForum>() {
                    @Override
                    public void onNext(ResponseForum value) {
                        // A server-side error goes to isError with the response message, so the
                        // view gets feedback even though no data arrives.
                        if(!value.isError()){
                            dataView.showData(value.getData());
                        } else {
                            dataView.isError(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataView.hideProgress();
                        // toString includes the exception class name as well as its message,
                        // unlike the getMessage used in the auth and announcement presenters.
                        dataView.isError(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        dataView.hideProgress();
                    }
                }));
    }

    public void getAllQuestion(int page) {
        forumService = ServiceGenerator.createBaseService(dataView.getContext(), ForumService.class);
        dataView.showProgress();
        // Same flow as getMyQuestion, differing only in the service call; a flagged error also
        // goes to isError.
        compositeDisposable.add(forumService.allQuestionService(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ResponseForum>() {
                    @Override
                    public void onNext(ResponseForum value) {
                        if(!value.isError()){
                            dataView.showData(value.getData());
                        } else {
                            dataView.isError(value.getMessage());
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

    public void getDetailQuestion(int id,int page) {
        forumService = ServiceGenerator.createBaseService(dataView.getContext(), ForumService.class);
        dataView.showProgress();
        compositeDisposable.add(forumService.detailQuestionService(id, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<QuestionData>>() {
                    @Override
                    public void onNext(Response<QuestionData> value) {
                        if(!value.isError()){
                            // Here the whole Response is handed over rather than its data, and a
                            // flagged error is dropped without a message.
                            dataView.showData(value);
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

    public void getReplyQuestion(int id, int page) {
        forumService = ServiceGenerator.createBaseService(dataView.getContext(), ForumService.class);
        dataView.showProgress();
        compositeDisposable.add(forumService.getReplyQuestion(id, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ResponseReply>() {
                    @Override
                    public void onNext(ResponseReply value) {
                        // Only the reply data is shown; a response flagged as an error produces no
                        // view call beyond hiding progress.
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

    public void postAddQuestion(String message) {
        forumService = ServiceGenerator.createBaseService(dataView.getContext(), ForumService.class);
        dataView.showProgress();
        compositeDisposable.add(forumService.addQuestionService(message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response>() {
                    @Override
                    public void onNext(Response value) {
                        // The response goes to showData whether or not it is flagged as an error,
                        // so the view has to check isError itself.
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

    public void postReply(int id, String message) {
        forumService = ServiceGenerator.createBaseService(dataView.getContext(), ForumService.class);
        dataView.showProgress();
        // The id and the message are sent as given, and the response is passed on unfiltered, as
        // in postAddQuestion.
        compositeDisposable.add(forumService.replyQuestionService(id, message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response>() {
                    @Override
                    public void onNext(Response value) {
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

    public void postThanksReply(int idQuestion, int idReply) {
        forumService = ServiceGenerator.createBaseService(dataView.getContext(), ForumService.class);
        dataView.showProgress();
        // The constant first argument is sent on every call; only the question and reply ids vary.
        compositeDisposable.add(forumService.thanksReplyService(1, idQuestion, idReply)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response>() {
                    @Override
                    public void onNext(Response value) {
                        // As with the other posts, the unfiltered response goes to the view.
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

}
