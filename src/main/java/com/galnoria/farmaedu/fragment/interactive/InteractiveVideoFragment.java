/*
 * Shows the interactive video screen. It inflates the layout, binds its views with ButterKnife,
 * and installs the inherited toolbar as the activity's action bar with an up arrow and a title. It
 * then animates a course progress bar to a quarter of its range. A VideoPresenter is created with
 * the view, and the Book data callbacks take no action on screen. Tapping either the packet view
 * or the no-packet view opens PackageVideoActivity.
 */
package com.galnoria.farmaedu.fragment.interactive;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnoria.farmaedu.PackageVideoActivity;
import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.fragment.BaseFragment;
import com.galnoria.farmaedu.model.Book;
import com.galnoria.farmaedu.network.response.Response;
import com.galnoria.farmaedu.presenter.VideoPresenter;
import com.galnoria.farmaedu.view.DataView;

public class InteractiveVideoFragment extends BaseFragment implements DataView<Response<Book>> {

    @BindView(R.id.rl_nopacket)
    View viewNoPacket;
    @BindView(R.id.ll_packet)
    View viewPacket;
    @BindView(R.id.pb_course)
    ProgressBar pbCourse;

    private VideoPresenter videoPresenter;

    public static InteractiveVideoFragment newInstance() {
        return new InteractiveVideoFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here would add it twice.
        View rootView = inflater.inflate(R.layout.fragment_interactive_video, container, false);
        // Fills the @BindView fields and wires the @OnClick handlers, so no bound view may be
        // touched before this call.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // Returns the toolbar just installed; the title is set only when an action bar exists.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            tvTitle.setText(R.string.interactive_video);
        }
        // A fresh presenter is made each time the view is created, so it belongs to this view
        // instance.
        videoPresenter = new VideoPresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With the maximum at 100, the target value 25 fills a quarter of the bar.
        pbCourse.setMax(100);
        setProgressAnimate(pbCourse, 25);
    }

    private void loadData() {
        videoPresenter.attachView(this);
    }

    private void setProgressAnimate(ProgressBar pb, int progressTo) {
        // ObjectAnimator arrived in API 11 (Honeycomb), so older devices jump straight to the
        // target value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Animates the "progress" property through the bar's setProgress. For a fresh bar this
            // runs from 0 to 25 over 1000 ms, slowing as it nears 25.
            ObjectAnimator animation = ObjectAnimator.ofInt(pb, "progress", pb.getProgress(), progressTo);
            animation.setDuration(1000);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.start();
        } else {
            pb.setProgress(progressTo);
        }
    }

    /**
     * Both views lead to the same activity, so which of them the layout shows does not change
     * where a tap goes.
     */
    @OnClick(R.id.ll_packet)
    void onPackageClick() {
        PackageVideoActivity.start(context);
    }

    @OnClick(R.id.rl_nopacket)
    void onNoPackageClick() {
        PackageVideoActivity.start(context);
    }

    @Override
    public void showData(Response<Book> bookResponse) {

    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void isError(String message) {
    }
}
