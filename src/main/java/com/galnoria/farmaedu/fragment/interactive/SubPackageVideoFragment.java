/*
 * Shows a paged list of the sub-chapter videos of one video package, whose id comes from the
 * PackageVideo passed in the arguments. VideoPresenter fetches one page at a time and answers
 * through the DataView callbacks. showData appends the rows and copies the server's current and
 * last page numbers into page and lastPage, which the scroll listener compares to decide whether
 * another page exists. The isLoadmore flag is set when a scroll triggers a request. It tells the
 * progress and error callbacks whether that request was a next-page load or a first load or
 * refresh, so they can pick the list footer or the swipe spinner and know whether to roll page
 * back.
 */
package com.galnoria.farmaedu.fragment.interactive;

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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnoria.farmaedu.DetailPackageActivity;
import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.adapter.video.SubPackageVideoAdapter;
import com.galnoria.farmaedu.fragment.BaseFragment;
import com.galnoria.farmaedu.listener.OnItemClickListener;
import com.galnoria.farmaedu.model.PackageVideo;
import com.galnoria.farmaedu.model.SubPackage;
import com.galnoria.farmaedu.presenter.VideoPresenter;
import com.galnoria.farmaedu.utility.EndlessRecyclerOnScrollListener;
import com.galnoria.farmaedu.view.DataView;

public class SubPackageVideoFragment extends BaseFragment implements DataView<SubPackage> {
    @BindView(R.id.rv_package)
    RecyclerView rvPackage;
    @BindView(R.id.refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    private LinearLayoutManager linearLayoutManager;
    private SubPackageVideoAdapter subPackageVideoAdapter;
    /**
     * Page most recently requested, then overwritten with the server's current page in showData.
     */
    int page = 1;
    /**
     * Stays 0 until the first response arrives, so onLoadMore asks for nothing before then (1 < 0
     * is false).
     */
    private int lastPage = 0;
    private boolean isLoadmore = false;

    private PackageVideo packageVideo;
    private VideoPresenter videoPresenter;

    /**
     * Stores the package under the class's simple name, the same key onActivityCreated uses to
     * read it back.
     */
    public static SubPackageVideoFragment newInstance(PackageVideo packageVideo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(SubPackageVideoFragment.class.getSimpleName(), packageVideo);
        SubPackageVideoFragment fragment = new SubPackageVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subpackage_video, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            tvTitle.setText(R.string.language_course);
        }
        // The presenter is created here, before onActivityCreated calls loadData with it.
        videoPresenter = new VideoPresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments or a package no request is made; the refresh listener checks for null,
        // and lastPage stays 0, so onLoadMore never asks either.
        if (getArguments() != null) {
            packageVideo = getArguments().getParcelable(SubPackageVideoFragment.class.getSimpleName());
            if (packageVideo != null) {
                loadData(packageVideo.getId(), page);
            }
        }

        subPackageVideoAdapter = new SubPackageVideoAdapter(context);
        linearLayoutManager = new LinearLayoutManager(context);
        rvPackage.setLayoutManager(linearLayoutManager);
        rvPackage.setAdapter(subPackageVideoAdapter);

        swipeRefreshLayout.setColorSchemeResources(R.color.color_17abdf);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (packageVideo != null) {
                    refreshData();
                }
            }
        });

        initListener();
        // Attached after the layout manager is set, since the listener is built from
        // linearLayoutManager.
        initScrollListener();
    }

    /**
     * Attaches this fragment on every call, then sends the request only if the presenter reports
     * it attached; results come back through showData, isError and the progress callbacks.
     */
    private void loadData(String id, int page) {
        videoPresenter.attachView(this);
        if (videoPresenter.isViewAttached()) {
            videoPresenter.getSubChapters(id, page);
        }
    }

    /**
     * Resets paging to the first page and re-arms the scroll listener before any rows are cleared;
     * the clear and the request are posted to the current thread's queue, so they run after the
     * refresh callback returns.
     */
    private void refreshData() {
        page = 1;
        lastPage = 0;
        isLoadmore = false;
        initScrollListener();
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                subPackageVideoAdapter.clear();
                loadData(packageVideo.getId(), page);
            }
        });
    }

    private void initListener() {
        subPackageVideoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the detail screen for the item at the tapped adapter position.
                DetailPackageActivity.start(context, subPackageVideoAdapter.getData(position));
            }
        });
    }

    private void initScrollListener() {
        // Every scroll listener is removed first, so refresh and error paths leave just the one
        // listener asking for pages.
        rvPackage.clearOnScrollListeners();
        rvPackage.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // The listener's own currentPage is not used; the fragment's count decides.
                // Example: after showData reports page 2 of 5, reaching the end requests page 3,
                // and once page equals lastPage the flag is cleared and nothing is sent.
                if (page < lastPage) {
                    isLoadmore = true;
                    page++;
                    loadData(packageVideo.getId(), page);
                } else {
                    isLoadmore = false;
                }
            }
        });
    }

    @Override
    public void showData(SubPackage data) {
        // Appends rather than replaces; a refresh empties the adapter beforehand.
        subPackageVideoAdapter.addAll(data.getSubPackageVideos());
        // The server's numbers overwrite the value onLoadMore incremented.
        page = data.getCurrentPage();
        lastPage = data.getLastPage();
    }

    @Override
    public void isError(String message) {
        // A failed next-page load undoes the increment and installs a new scroll listener, so the
        // next scroll asks for the same page again; e.g. if page 3 fails, page goes back to 2.
        if (isLoadmore) {
            page--;
            initScrollListener();
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        // A next-page load shows the adapter footer, posted to the list's queue so the adapter is
        // not changed inside any scroll callback in progress; the first load and refreshes use the
        // swipe spinner.
        if (isLoadmore) {
            rvPackage.post(new Runnable() {
                @Override
                public void run() {
                    subPackageVideoAdapter.setShowFooter(true);
                }
            });
        } else {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                });
            }
        }
    }

    @Override
    public void hideProgress() {
        if (isLoadmore) {
            rvPackage.post(new Runnable() {
                @Override
                public void run() {
                    subPackageVideoAdapter.setShowFooter(false);
                }
            });
        } else {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tears down the presenter and detaches this fragment when its views go away, as its
        // callbacks update this fragment's list and spinner.
        videoPresenter.destroy();
        videoPresenter.detachView();
    }
}
