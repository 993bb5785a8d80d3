/*
 * Shows a paged list of all forum questions, fetched through ForumPresenter.getAllQuestion and
 * appended to a QuestionAdapter. The presenter reports back through this fragment's DataView
 * methods. page and lastPage drive endless scrolling, so reaching the end of the list asks for the
 * next page only while one is left. isLoadmore chooses whether progress appears as a footer row or
 * as the pull-to-refresh spinner. A swipe refresh resets both counters, clears the list and loads
 * again from page 1.
 */
package com.galnoria.farmaedu.fragment.forum;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.galnoria.farmaedu.adapter.forum.QuestionAdapter;
import com.galnoria.farmaedu.fragment.BaseFragment;
import com.galnoria.farmaedu.listener.OnItemClickListener;
import com.galnoria.farmaedu.model.Question;
import com.galnoria.farmaedu.presenter.ForumPresenter;
import com.galnoria.farmaedu.utility.EndlessRecyclerOnScrollListener;
import com.galnoria.farmaedu.view.DataView;

public class ForumAllFragment extends BaseFragment implements DataView<Question> {

    //****************************************************************************
    // Butterknife calls
    //****************************************************************************
    @BindView(R.id.rv_allquestion)
    RecyclerView rvAllQuestion;

    @BindView(R.id.refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    //****************************************************************************
    // Variables
    //****************************************************************************
    private QuestionAdapter questionAdapter;
    private LinearLayoutManager linearLayoutManager;
    private ForumPresenter forumPresenter;

    /**
     * Last page number reported by the server. It stays 0 until the first response, so with page
     * at 1 the check page < lastPage fails and no scroll load can fire before page 1 arrives.
     */
    int lastPage = 0;
    /**
     * Holds the page last requested, then the page the server says it returned once showData runs.
     */
    int page = 1;

    /**
     * Set when the scroll listener asks for another page, and cleared by a refresh or when no page
     * is left. It decides how progress is shown and whether isError rolls page back.
     */
    private boolean isLoadmore = false;

    //****************************************************************************
    // LIFECYCLE
    //****************************************************************************

    public static ForumAllFragment newInstance() {
        return new ForumAllFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forum_all, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created along with the view and is destroyed and detached in
        // onDestroyView.
        forumPresenter = new ForumPresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //adapter and list
        questionAdapter = new QuestionAdapter(context);
        // This same layout manager instance is handed to every EndlessRecyclerOnScrollListener
        // built in initScrollListener.
        linearLayoutManager = new LinearLayoutManager(context);
        rvAllQuestion.setLayoutManager(linearLayoutManager);
        rvAllQuestion.setAdapter(questionAdapter);

        swipeRefreshLayout.setColorSchemeResources(R.color.color_17abdf);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        //api request
        loadData(page);

        //listener
        initListener();
        initScrollListener();
    }

    //****************************************************************************
    // Controller
    //****************************************************************************

    private void loadData(int page) {
        // attachView runs before every request, so each load links this fragment to the presenter
        // again. getAllQuestion is only called if the attach took effect.
        forumPresenter.attachView(this);
        if (forumPresenter.isViewAttached()) {
            forumPresenter.getAllQuestion(page);
        }
    }

    private void refreshData() {

        // Resets the counters to their first-load values. With lastPage back at 0, no scroll can
        // request page 2 until the fresh page 1 has arrived.
        page = 1;
        lastPage = 0;
        isLoadmore = false;
        // Swaps in a fresh scroll listener, so none of the old listener's state carries over past
        // the refresh.
        initScrollListener();

        // Clearing the adapter and reloading are posted to the current thread's Handler, so they
        // run after the refresh callback returns rather than inside it.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                questionAdapter.clear();
                loadData(page);
            }
        });
    }

    //****************************************************************************
    // LISTENER
    //****************************************************************************

    private void initListener() {

        //item on click
        questionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the comment screen for the tapped question, looked up by its adapter
                // position and passed on by id.
                CommentActivity.start(context, questionAdapter.getData(position).getId());
            }
        });
    }

    private void initScrollListener() {
        // Earlier listeners are removed first, so only one endless listener is attached to the
        // list at a time.
        rvAllQuestion.clearOnScrollListeners();
        rvAllQuestion.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Example with 3 pages: after page 1, the next end-of-list scroll sets page to 2
                // and loads it, and the same happens for page 3. Once page equals lastPage, the
                // listener only clears isLoadmore. current_page is ignored, since the fragment's
                // own counter decides.
                if (page < lastPage) {
                    isLoadmore = true;
                    page++;
                    loadData(page);
                } else {
                    isLoadmore = false;
                }
            }
        });
    }

    //****************************************************************************
    // DataView
    //****************************************************************************

    @Override
    public void showData(Question data) {
        // New items are appended to the existing list. refreshData clears the list before page 1
        // is requested again.
        questionAdapter.addAll(data.getQuestionData());
        // Both counters are taken from the response, so the next scroll continues from the page
        // the server actually returned.
        page = data.getCurrentPage();
        lastPage = data.getLastPage();
    }

    @Override
    public void showProgress() {

        // A scroll load shows a footer row in the list. The first load and a swipe refresh use the
        // spinner instead.
        if (isLoadmore) {
            rvAllQuestion.post(new Runnable() {
                @Override
                public void run() {
                    questionAdapter.setShowFooter(true);
                }
            });
        } else {
            if (swipeRefreshLayout != null) {
                // setRefreshing is posted to the view's message queue instead of being called
                // directly. The null check covers views that were already unbound.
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
            rvAllQuestion.post(new Runnable() {
                @Override
                public void run() {
                    questionAdapter.setShowFooter(false);
                }
            });
        } else {
            // Hiding the spinner is done directly, not through post.
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void isError(String errorMessage) {
        // A failed scroll load undoes the page++ from onLoadMore, so the next attempt asks for the
        // same page again with a fresh scroll listener.
        if (isLoadmore) {
            page--;
            initScrollListener();
        }
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter together with the view it was created for.
        forumPresenter.destroy();
        forumPresenter.detachView();
    }
}
