/*
 * Lists all replies to one question in a RecyclerView, with pull-to-refresh and page-by-page
 * loading on scroll. page and lastPage are shared by the scroll listener, which requests page + 1
 * only while page < lastPage, and by showData, which overwrites both from each response.
 * isLoadmore decides whether progress appears as the adapter footer or the swipe spinner, and
 * whether an error rolls page back. A refresh resets all three, installs a new scroll listener and
 * clears the adapter before loading page 1 again. Tapping any reply opens CommentActivity for the
 * question.
 */
package com.galnoria.farmaedu.fragment.forum;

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

import com.galnoria.farmaedu.CommentActivity;
import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.adapter.forum.ReplyAdapter;
import com.galnoria.farmaedu.fragment.BaseFragment;
import com.galnoria.farmaedu.listener.OnItemClickListener;
import com.galnoria.farmaedu.model.Reply;
import com.galnoria.farmaedu.presenter.ForumPresenter;
import com.galnoria.farmaedu.utility.EndlessRecyclerOnScrollListener;
import com.galnoria.farmaedu.view.DataView;

public class DetailCommentFragment extends BaseFragment implements DataView<Reply> {
    @BindView(R.id.rv_reply)
    RecyclerView rvReply;
    @BindView(R.id.refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayoutManager linearLayoutManager;
    private int id;
    private ReplyAdapter replyAdapter;
    private ForumPresenter forumPresenter;
    /**
     * lastPage stays 0 until the first response arrives, so scrolling requests nothing before data
     * exists.
     */
    int lastPage = 0;
    int page = 1;
    private boolean isLoadmore = false;

    public static DetailCommentFragment newInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt(DetailCommentFragment.class.getSimpleName() + ".id_question", id);
        DetailCommentFragment fragment = new DetailCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_comment, container, false);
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
            tvTitle.setText("Comments");
        }

        // Created before onActivityCreated runs and released in onDestroyView.
        forumPresenter = new ForumPresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout manager must exist before initScrollListener, which passes it to the scroll
        // listener.
        replyAdapter = new ReplyAdapter(context);
        linearLayoutManager = new LinearLayoutManager(context);
        rvReply.setLayoutManager(linearLayoutManager);
        rvReply.setAdapter(replyAdapter);

        swipeRefreshLayout.setColorSchemeResources(R.color.color_17abdf);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        if (getArguments() != null) {
            id = getArguments().getInt(DetailCommentFragment.class.getSimpleName() + ".id_question");
            loadData(id, page);
        }

        initListener();
        initScrollListener();
    }

    private void loadData(int id, int page) {
        forumPresenter.attachView(this);
        if (forumPresenter.isViewAttached()) {
            forumPresenter.getReplyQuestion(id, page);
        }
    }

    /**
     * Resets the paging counters and replaces the scroll listener so that paging starts again from
     * page 1. Clearing the adapter and reloading are posted to the main thread, so they run after
     * the current refresh callback.
     */
    private void refreshData() {
        page = 1;
        lastPage = 0;
        isLoadmore = false;
        initScrollListener();
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                replyAdapter.clear();
                loadData(id, page);
            }
        });
    }

    private void initListener() {
        replyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CommentActivity.start(context, id);
            }
        });
    }

    /**
     * clearOnScrollListeners removes every scroll listener on rvReply. The currentPage argument is
     * ignored and the fragment's own counter decides. With page 2 and lastPage 3, page 3 is
     * requested; with page 3 and lastPage 3, nothing is requested and isLoadmore becomes false.
     */
    private void initScrollListener() {
        rvReply.clearOnScrollListeners();
        rvReply.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                if (page < lastPage) {
                    isLoadmore = true;
                    page = page + 1;
                    loadData(id, page);
                } else {
                    isLoadmore = false;
                }
            }
        });
    }

    /**
     * Rows are added, never replaced, so only refreshData clears the list. The server's page
     * values correct the local counter.
     */
    @Override
    public void showData(Reply data) {
        replyAdapter.addAll(data.getReplyData());
        page = data.getCurrentPage();
        lastPage = data.getLastPage();
    }

    /**
     * Adapter changes are posted because onLoadMore, and with it this call, can run inside a
     * RecyclerView scroll callback.
     */
    @Override
    public void showProgress() {
        if (isLoadmore) {
            rvReply.post(new Runnable() {
                @Override
                public void run() {
                    replyAdapter.setShowFooter(true);
                }
            });
        } else {
            // swipeRefreshLayout is null after the binding's unbind clears it.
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
            rvReply.post(new Runnable() {
                @Override
                public void run() {
                    replyAdapter.setShowFooter(false);
                }
            });
        } else {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Releases the presenter when the views go away, because showData and the progress methods
     * touch those views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        forumPresenter.destroy();
        forumPresenter.detachView();
    }

    /**
     * After a failed load-more, page-- undoes the increment from onLoadMore, for example 3 back to
     * 2. A new scroll listener is installed so that reaching the end again retries. Every error
     * shows its message as a toast.
     */
    @Override
    public void isError(String message) {
        if (isLoadmore) {
            page--;
            initScrollListener();
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
