/*
 * Shows the questions returned by ForumPresenter.getMyQuestion in a paged list. Above the list sit
 * the picture from the stored session and a question field that opens QuestionActivity when
 * tapped. Pages are appended to a QuestionAdapter, and the presenter reports back through this
 * fragment's DataView methods. page and lastPage drive endless scrolling, and isLoadmore chooses
 * between a footer row and the pull-to-refresh spinner. A swipe refresh resets both counters,
 * clears the list and loads again from page 1.
 */
package com.galnoria.farmaedu.fragment.forum;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnoria.farmaedu.CommentActivity;
import com.galnoria.farmaedu.QuestionActivity;
import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.adapter.forum.QuestionAdapter;
import com.galnoria.farmaedu.fragment.BaseFragment;
import com.galnoria.farmaedu.listener.OnItemClickListener;
import com.galnoria.farmaedu.model.Question;
import com.galnoria.farmaedu.model.Session;
import com.galnoria.farmaedu.presenter.ForumPresenter;
import com.galnoria.farmaedu.utility.EndlessRecyclerOnScrollListener;
import com.galnoria.farmaedu.utility.PrefManager;
import com.galnoria.farmaedu.view.DataView;
import com.galnoria.farmaedu.widget.CircleImageView;
import com.squareup.picasso.Picasso;

public class ForumMyFragment extends BaseFragment implements DataView<Question> {

    //****************************************************************************
    // Butterknife calls
    //****************************************************************************

    @BindView(R.id.iv_profile)
    CircleImageView ivProfile;

    @BindView(R.id.rv_myquestion)
    RecyclerView rvMyQuestion;

    @BindView(R.id.et_question)
    EditText etQuestion;

    @BindView(R.id.refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    //****************************************************************************
    // Variables
    //****************************************************************************

    private QuestionAdapter questionAdapter;
    private LinearLayoutManager linearLayoutManager;
    private ForumPresenter forumPresenter;

    /**
     * Read from preferences when the activity is created. It is null when nothing is stored, and
     * then no picture is loaded.
     */
    private Session session;

    /**
     * Starts at 0 so that page < lastPage is false until the first response sets the real last
     * page.
     */
    int lastPage = 0;
    int page = 1;

    /**
     * Set by a scroll load and cleared by a refresh or when no page is left. It routes progress to
     * the footer and lets isError roll page back.
     */
    private boolean isLoadmore = false;

    //****************************************************************************
    // LIFECYCLE
    //****************************************************************************

    public static ForumMyFragment newInstance() {
        return new ForumMyFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forum_my, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter lives as long as the view, and onDestroyView destroys and detaches it.
        forumPresenter = new ForumPresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //model
        session = PrefManager.getPref(context, PrefManager.PREF_SESSION, Session.class);

        if (session != null) {
            // Picasso fetches the session picture and puts it into ivProfile once it is loaded.
            Picasso.with(context).load(session.getPicture()).into(ivProfile);
        }

        questionAdapter = new QuestionAdapter(context);
        // This layout manager is shared with every scroll listener built in initScrollListener.
        linearLayoutManager = new LinearLayoutManager(context);

        rvMyQuestion.setLayoutManager(linearLayoutManager);
        rvMyQuestion.setAdapter(questionAdapter);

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
        // The view is attached before each request, including those made after a refresh.
        // getMyQuestion only runs if the attach took effect.
        forumPresenter.attachView(this);
        if (forumPresenter.isViewAttached()) {
            forumPresenter.getMyQuestion(page);
        }
    }

    private void refreshData() {

        // With page 1 and lastPage 0, scroll loads stay blocked until the reloaded first page
        // reports how many pages exist.
        page = 1;
        lastPage = 0;
        isLoadmore = false;
        initScrollListener();

        // The clear and reload are posted, so they run after onRefresh has returned.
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

        //edittext on touch opens the question screen
        etQuestion.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger-up event opens QuestionActivity, so a single tap starts it once
                // rather than on every move event.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    QuestionActivity.start(context);
                    // After the first tap the field can no longer take focus, so it is never typed
                    // into here. Later taps still open QuestionActivity.
                    etQuestion.setFocusable(false);
                }
                // Returning false leaves the event to the EditText's own touch handling.
                return false;
            }
        });

        //item on click
        questionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CommentActivity.start(context, questionAdapter.getData(position).getId());
            }
        });
    }

    private void initScrollListener() {
        // Clearing first keeps exactly one endless listener on the list.
        rvMyQuestion.clearOnScrollListeners();
        rvMyQuestion.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Example: with lastPage 2, a scroll after page 1 loads page 2. The next scroll
                // only sets isLoadmore to false, because 2 < 2 is false.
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
        // Appends to the list, and the server's current and last page become the counters for the
        // next scroll.
        questionAdapter.addAll(data.getQuestionData());
        page = data.getCurrentPage();
        lastPage = data.getLastPage();
    }

    @Override
    public void showProgress() {

        // A scroll load shows a footer row. The first load and a refresh show the spinner.
        if (isLoadmore) {
            rvMyQuestion.post(new Runnable() {
                @Override
                public void run() {
                    questionAdapter.setShowFooter(true);
                }
            });
        } else {
            if (swipeRefreshLayout != null) {
                // The spinner is started through the view's message queue. The null check skips
                // this once the views are unbound.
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
            rvMyQuestion.post(new Runnable() {
                @Override
                public void run() {
                    questionAdapter.setShowFooter(false);
                }
            });
        } else {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void isError(String errorMessage) {
        if (isLoadmore) {
            // Undoes the increment from onLoadMore and rebuilds the scroll listener, so scrolling
            // again retries the page that failed.
            page--;
            initScrollListener();
        }
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter that onViewCreated created for this view.
        forumPresenter.destroy();
        forumPresenter.detachView();
    }
}
