/*
 * Loads contacts, chats, message threads and friend or user search results page by page, and sends
 * messages and adds or removes friends, reporting to an attached DataView. Each method builds a
 * SocialService through ServiceGenerator from the view's context, shows progress, runs the call on
 * the io scheduler and observes it on the main thread. Every subscription goes into a shared
 * CompositeDisposable that destroy() disposes. Paged lookups forward only the payload, and only
 * when the error flag is clear, with getMessage() text on failure. sendMessage, addFriend and
 * unFriend forward the whole response and report failures with toString().
 */
package com.galnoria.farmaedu.presenter;

import com.galnoria.farmaedu.model.Chat;
import com.galnoria.farmaedu.model.Contact;
import com.galnoria.farmaedu.model.Message;
import com.galnoria.farmaedu.network.ServiceGenerator;
import com.galnoria.farmaedu.network.response.Response;
import com.galnoria.farmaedu.network.service.SocialService;
import com.galnoria.farmaedu.view.DataView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class SocialPresenter implements BasePresenter<DataView> {
    /**
     * Set by attachView and cleared by detachView. Every method and callback here dereferences it.
     */
    private DataView dataView;
    /**
     * Shared by all requests; destroy() disposes it, cancelling pending calls and any added
     * afterwards.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Overwritten with a newly built service on every call.
     */
    private SocialService socialService;

    public SocialPresenter() {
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

    public void getContacts(int page) {
        // Needs an attached view, since its context is read before any request is made.
        socialService = ServiceGenerator.createBaseService(dataView.getContext(), SocialService.class);
        dataView.showProgress();

        compositeDisposable.add(socialService.contactService(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<Contact>>() {
                    @Override
                    public void onNext(Response<Contact> response) {
                        // An error-flagged page shows nothing; onComplete still hides progress.
                        if(!response.isError()) {
                            dataView.showData(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataView.hideProgress();
                        // Hides progress first, because onError ends the stream without
                        // onComplete. The message may be null.
                        dataView.isError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataView.hideProgress();
                    }
                }));
    }

    /**
     * Same flow as getContacts, against the chat endpoint, with page forwarded unchanged.
     */
    public void getChat(int page) {
        socialService = ServiceGenerator.createBaseService(dataView.getContext(), SocialService.class);
        dataView.showProgress();

        compositeDisposable.add(socialService.chatService(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<Chat>>() {
                    @Override
                    public void onNext(Response<Chat> response) {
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
     * frined_id and page are passed to messageService in that order, both unchanged.
     */
    public void getMessages(int frined_id, int page) {
        socialService = ServiceGenerator.createBaseService(dataView.getContext(), SocialService.class);
        dataView.showProgress();

        compositeDisposable.add(socialService.messageService(frined_id, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<Message>>() {
                    @Override
                    public void onNext(Response<Message> response) {
                        if(!response.isError()) {
                            // Only the Message payload is shown, and only for a response whose
                            // error flag is clear.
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
     * The receiver id is a string here while the lookups take ints; they are forwarded as given. The whole
     * Response goes to the view, which must check its error flag itself.
     */
    public void sendMessage(String receiverId, String type, String content) {
        socialService = ServiceGenerator.createBaseService(dataView.getContext(), SocialService.class);
        dataView.showProgress();

        // receiverId, type and content are forwarded in this order without checks.
        compositeDisposable.add(socialService.sendMessage(receiverId, type, content)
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
                        // Failures of sending and of the friend actions use toString(), so the
                        // text starts with the exception class name and is never null, unlike the
                        // lookups' getMessage().
                        dataView.isError(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        dataView.hideProgress();
                    }
                }));
    }

    /**
     * Takes the user id as a String and forwards it unchanged. The whole Response reaches the
     * view.
     */
    public void addFriend(String user_id) {
        socialService = ServiceGenerator.createBaseService(dataView.getContext(), SocialService.class);
        dataView.showProgress();

        compositeDisposable.add(socialService.addFriend(user_id)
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
                        dataView.isError(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        dataView.hideProgress();
                    }
                }));
    }

    /**
     * Mirrors addFriend against the unFriend endpoint, with the same full-response and toString()
     * handling.
     */
    public void unFriend(String user_id) {
        socialService = ServiceGenerator.createBaseService(dataView.getContext(), SocialService.class);
        dataView.showProgress();

        compositeDisposable.add(socialService.unFriend(user_id)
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
                        dataView.isError(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        dataView.hideProgress();
                    }
                }));
    }

    /**
     * query and page go unchanged to searchFriendService. Results arrive as the same Contact
     * payload type that getContacts delivers.
     */
    public void getSearchFriend(String query, int page) {
        socialService = ServiceGenerator.createBaseService(dataView.getContext(), SocialService.class);
        dataView.showProgress();

        compositeDisposable.add(socialService.searchFriendService(query, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<Contact>>() {
                    @Override
                    public void onNext(Response<Contact> response) {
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
     * Same as getSearchFriend, but against searchUserService; an empty query is passed through as
     * is.
     */
    public void getSearchUser(String query, int page) {
        socialService = ServiceGenerator.createBaseService(dataView.getContext(), SocialService.class);
        dataView.showProgress();

        compositeDisposable.add(socialService.searchUserService(query, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<Contact>>() {
                    @Override
                    public void onNext(Response<Contact> response) {
                        if(!response.isError()) {
                            // Shown only when the error flag is clear; otherwise the view just
                            // sees progress end.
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
                        // Runs after onNext on normal completion, whether or not any data was
                        // shown.
                        dataView.hideProgress();
                    }
                }));
    }
}
