/*
 * Lists the user's notifications, reloads them on a pull-down gesture, and opens a notification's
 * question in CommentActivity when it is tapped. The fragment itself is the DataView for the list
 * fetch: loadData attaches it and asks the presenter, and showData appends the items and then
 * marks notifications through a second, anonymous DataView. Because markNotif attaches that other
 * view, every load attaches this fragment again before it requests. A refresh clears the adapter
 * and repeats the load.
 */
package com.galnoria.farmaedu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnoria.farmaedu.CommentActivity;
import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.adapter.notif.NotificationAdapter;
import com.galnoria.farmaedu.listener.OnItemClickListener;
import com.galnoria.farmaedu.model.Notif;
import com.galnoria.farmaedu.network.response.Response;
import com.galnoria.farmaedu.presenter.NotificationPresenter;
import com.galnoria.farmaedu.view.DataView;

public class NotificationFragment extends BaseFragment implements DataView<Notif> {
    @BindView(R.id.refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_nofitication)
    RecyclerView rvNotification;
    private NotificationAdapter notificationAdapter;
    private LinearLayoutManager linearLayoutManager;
    private NotificationPresenter notificationPresenter;

    /**
     * Takes no arguments, and nothing is read from getArguments.
     */
    public static NotificationFragment newInstance() {
        return new NotificationFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_notification, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        final ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The title is set only when the activity has a support action bar.
            tvTitle.setText(R.string.notification);
        }
        notificationPresenter = new NotificationPresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter is created here, so initListener and loadData below must stay after this
        // point.
        notificationAdapter = new NotificationAdapter(context);
        linearLayoutManager = new LinearLayoutManager(context);
        rvNotification.setLayoutManager(linearLayoutManager);
        rvNotification.setAdapter(notificationAdapter);

        swipeRefreshLayout.setColorSchemeResources(R.color.color_17abdf);
        // A pull-down gesture calls refreshData, which clears and reloads the whole list.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        initListener();
        loadData();
    }

    private void loadData() {
        // This fragment is attached on every load, because markNotif attaches a different view for
        // its own request.
        notificationPresenter.attachView(this);
        if (notificationPresenter.isViewAttached()) {
            notificationPresenter.getNotification();
        }
    }

    private void markNotif() {
        notificationPresenter.attachView(new DataView<Response>() {
            @Override
            public void showData(Response response) {

            }

            @Override
            public void showProgress() {
                // The null check covers callbacks that arrive after unbind has cleared this field.
                if (swipeRefreshLayout != null) {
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

            @Override
            public void isError(String message) {

            }

            @Override
            public Context getContext() {
                return context;
            }
        });

        if (notificationPresenter.isViewAttached()) {
            notificationPresenter.markNotification();
        }
    }

    private void refreshData() {
        // The clear and the reload run on a later turn of the message loop, not inside the refresh
        // callback.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                notificationAdapter.clear();
                loadData();
            }
        });
    }

    private void initListener() {
        notificationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped position selects the notification whose question id opens
                // CommentActivity.
                CommentActivity.start(context, notificationAdapter.getData(position).getIdQuestion());
            }
        });
    }

    @Override
    public void showData(Notif notif) {
        // Items are appended, so refreshData clears the adapter first to keep the old list from
        // showing twice.
        notificationAdapter.addAll(notif.getNotifDatas());
        // Marking runs after every list result, including each pull-to-refresh.
        markNotif();
    }

    @Override
    public void showProgress() {
        if (swipeRefreshLayout != null) {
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
        // Unlike showProgress, this is not posted, so the hide applies at once.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void isError(String message) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        notificationPresenter.destroy();
        notificationPresenter.detachView();
    }
}
