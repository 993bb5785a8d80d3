/*
 * Shows the practice levels in a three-column grid with pull-to-refresh. PracticePresenter fetches
 * the levels and reports back through the DataView callbacks showData, showProgress and
 * hideProgress. The presenter and adapter are built in onViewCreated, and onActivityCreated then
 * attaches the presenter, requests the levels and sets the tap listener, so that order must hold.
 * Tapping a level whose status is "Y" opens PracticePlayActivity for it. onDestroyView destroys
 * the presenter and then detaches it.
 */
package com.galnoria.farmaedu.fragment.practice;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnoria.farmaedu.PracticePlayActivity;
import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.adapter.practice.PracticeAdapter;
import com.galnoria.farmaedu.fragment.BaseFragment;
import com.galnoria.farmaedu.listener.OnItemClickListener;
import com.galnoria.farmaedu.model.Level;
import com.galnoria.farmaedu.presenter.PracticePresenter;
import com.galnoria.farmaedu.view.DataView;
import com.galnoria.farmaedu.widget.GridMarginDecoration;

public class PracticeFragment extends BaseFragment implements DataView<Level> {

    @BindView(R.id.rv_practice)
    RecyclerView rvPractice;
    @BindView(R.id.refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the level items shown in the grid; it is created in onViewCreated and refilled on
     * every load.
     */
    private PracticeAdapter adapter;
    private PracticePresenter practicePresenter;

    public PracticeFragment() {

    }

    public static PracticeFragment newInstance() {
        return new PracticeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_practice, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ActionBar actionBar = getActionBar();

        // tvTitle and context are not declared here, so both come from BaseFragment and must be
        // ready by the time super.onViewCreated returns.
        tvTitle.setText(context.getResources().getString(R.string.practice));
        // getActionBar can return null, so the title and up-arrow setup is skipped in that case.
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        practicePresenter = new PracticePresenter();
        adapter = new PracticeAdapter(context);
        // Span count 3 puts three levels on each row; for example, seven levels fill rows of 3, 3
        // and 1.
        rvPractice.setLayoutManager(new GridLayoutManager(context, 3));
        rvPractice.addItemDecoration(new GridMarginDecoration(context, R.dimen.dimen_10dp));
        rvPractice.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        swipeRefreshLayout.setColorSchemeResources(R.color.color_17abdf);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });


        // The levels are requested before the tap listener is set; both use the adapter and
        // presenter made in onViewCreated, which has already run.
        loadData();
        initListener();
    }

    private void initListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only a status of exactly "Y" is accepted, and the match is case-sensitive; a tap
                // on any other level is ignored.
                if (adapter.getData(position).getStatus().equals("Y")) {
                    PracticePlayActivity.start(context, adapter.getData(position));
                }

            }
        });
    }

    private void loadData() {
        // The presenter is attached again on every load, including each refresh, and the request
        // is only sent while the view is attached.
        practicePresenter.attachView(this);
        if (practicePresenter.isViewAttached()) {
            practicePresenter.getPracticeLevel();
        }
    }

    private void refreshData() {
        // The Handler is made on the UI thread, where the refresh callback runs, so clearing and
        // reloading are queued to run after the current callback returns.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // showData appends with addAll, so the adapter is cleared first; otherwise a
                // refresh would list every level twice.
                adapter.clear();
                loadData();
            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        practicePresenter.destroy();
        practicePresenter.detachView();
    }

    @Override
    public void isError(String message) {

    }

    @Override
    public void showData(Level levelDatas) {
        adapter.addAll(levelDatas.getLevelDatas());
    }

    @Override
    public void showProgress() {

        if (swipeRefreshLayout != null) {
            // setRefreshing(true) is queued on the view's message queue instead of being run at
            // once.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);
                }
            });

        }
    }

    @Override
    public void hideProgress() {

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }

    }
}
