/*
 * Loads practice levels and play lists, updates practice progress and submits quiz answers,
 * reporting back through a DataView. Each request builds its service from the attached view's
 * context, shows progress, runs on an IO thread and delivers on the main thread. Each subscription
 * is held in a shared CompositeDisposable, which destroy disposes. Level, play and progress
 * results go to showData. The quiz result, a certificate response, goes to showDataCertificate
 * instead, which needs the attached view to be a PracticeView. Only postAnswer serializes its
 * input to JSON before the request, and it uses VideoService rather than PracticeService.
 */
package com.galnoria.farmaedu.presenter;

import android.util.Log;

import com.galnoria.farmaedu.model.AnswerQuiz;
import com.galnoria.farmaedu.model.Certificate;
import com.galnoria.farmaedu.model.Level;
import com.galnoria.farmaedu.model.PostAnswerQuiz;
import com.galnoria.farmaedu.model.PracticePlay;
import com.galnoria.farmaedu.network.ServiceGenerator;
import com.galnoria.farmaedu.network.response.Response;
import com.galnoria.farmaedu.network.service.PracticeService;
import com.galnoria.farmaedu.network.service.VideoService;
import com.galnoria.farmaedu.utility.ModelUtils;
import com.galnoria.farmaedu.view.DataView;
import com.galnoria.farmaedu.view.PracticeView;
import com.fasterxml.jackson.core.JsonProcessingException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PracticePresenter implements BasePresenter<DataView> {

    private DataView view;
    private PracticeService practiceService;
    /**
     * Used only by postAnswer, which sends the quiz answers.
     */
    private VideoService videoService;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void attachView(DataView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // Clears only the reference; pending subscriptions remain until destroy.
        this.view = null;
    }

    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    @Override
    public void destroy() {
        this.compositeDisposable.dispose();
    }

    public void getPracticeLevel() {
        practiceService = ServiceGenerator.createBaseService(view.getContext(), PracticeService.class);
        view.showProgress();
        compositeDisposable.add(practiceService.practiceLevelService()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<Level>>() {
                    @Override
                    public void onNext(Response<Level> value) {
                        // Unlike getPracticePlay, there is no isError check here, so the data of a
                        // response flagged as an error is passed on as well.
                        view.showData(value.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                        view.isError(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                }));
    }

    /**
     * The level and its stars are forwarded unchanged to select the practice play list.
     */
    public void getPracticePlay(int levelId, int currentStar, int bestStar) {
        // All three values go to the service as given; a response flagged as an error is dropped
        // with no message.
        practiceService = ServiceGenerator.createBaseService(view.getContext(), PracticeService.class);
        view.showProgress();
        compositeDisposable.add(practiceService.practicePlayService(levelId, currentStar, bestStar)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<List<PracticePlay>>>() {
                    @Override
                    public void onNext(Response<List<PracticePlay>> value) {
                        if (!value.isError()) {
                            view.showData(value.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                        view.isError(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                }));
    }

    public void onUpdatePracticeProgress(int id, int value) {
        practiceService = ServiceGenerator.createBaseService(view.getContext(), PracticeService.class);
        view.showProgress();
        // The id and value are sent as given, and the whole response reaches showData whether or
        // not it is flagged as an error.
        compositeDisposable.add(practiceService.updatePracticePlayService(id, value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response>() {
                    @Override
                    public void onNext(Response value) {
                        view.showData(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                        view.isError(e.toString());
                    }

                    @Override
                    public void onComplete() {
                       view.hideProgress();
                    }
                }));
    }

    public void postAnswer(String videoId, List<AnswerQuiz> selectAnswer) {
        videoService = ServiceGenerator.createBaseService(view.getContext(), VideoService.class);
        view.showProgress();
        try {
            // The answers are wrapped in a PostAnswerQuiz and converted to a JSONObject, and its
            // string form is sent together with videoId.
            JSONObject object = ModelUtils.convertObjectToJson(new PostAnswerQuiz(selectAnswer));
            Log.d("asfdkdjaslfdj",object.toString());
            compositeDisposable.add(videoService.postQuiz(videoId,object.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<Response<Certificate>>() {
                        // The cast throws ClassCastException unless the attached view is a
                        // PracticeView; the full certificate response goes to the view unfiltered.
                        @Override
                        public void onNext(Response<Certificate> value) {
                            ((PracticeView) view).showDataCertificate(value);
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.hideProgress();
                            view.isError(e.toString());
                        }

                        @Override
                        public void onComplete() {
                            view.hideProgress();
                        }
                    }));
        } catch (JsonProcessingException e) {
            // If serialization fails, the stack trace is printed and no request is made; the two
            // catch blocks cover the Jackson and org.json exceptions that the try body can throw.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
