/*
 * Shows the user's chat list as a paged list with pull-to-refresh and scroll-to-load-more, and
 * opens a conversation when a row is tapped. Loading starts in onActivityCreated. Each request
 * goes through loadData to the presenter, which calls back into showProgress, showData or isError,
 * and then hideProgress. The fields page, lastPage and isLoadmore are shared by the refresh
 * handler, the scroll listener and those callbacks. showData copies the server's page numbers into
 * page and lastPage, and isLoadmore tells the callbacks whether the request came from scrolling or
 * from a refresh.
 */
package com.galnoria.farmaedu.fragment.friends;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnoria.farmaedu.MessageActivity;
import com.galnoria.farmaedu.NewChatActivity;
import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.SearchFriendActivity;
import com.galnoria.farmaedu.adapter.friends.ChatAdapter;
import com.galnoria.farmaedu.fragment.BaseFragment;
import com.galnoria.farmaedu.listener.OnItemClickListener;
import com.galnoria.farmaedu.model.Chat;
import com.galnoria.farmaedu.model.ChatData;
import com.galnoria.farmaedu.presenter.SocialPresenter;
import com.galnoria.farmaedu.utility.EndlessRecyclerOnScrollListener;
import com.galnoria.farmaedu.view.DataView;

public class ChatFragment extends BaseFragment implements DataView<Chat> {

    @BindView(R.id.refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.rv_chat)
    RecyclerView rvChat;

    @BindView(R.id.view_empty)
    View viewEmpty;

    private SocialPresenter socialPresenter;

    private ChatAdapter chatAdapter;

    private LinearLayoutManager linearLayoutManager;

    /**
     * Page last asked for or last reported by the server. It starts at 1 and goes back to 1 on
     * refresh.
     */
    int page = 1;
    /**
     * Stays 0 until a non-empty page arrives, so page < lastPage is false and scrolling cannot ask
     * for more before the first answer.
     */
    private int lastPage = 0;
    /**
     * True while the latest request came from scrolling. The progress callbacks read it to choose
     * between the list footer and the refresh spinner, and isError reads it to undo a page step.
     */
    private boolean isLoadmore = false;

    public static ChatFragment newInstance() {
        return new ChatFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_chat, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new presenter for each view, released in onDestroyView.
        socialPresenter = new SocialPresenter();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter and layout manager must exist before initListener and initScrollListener
        // run, because both use them.
        chatAdapter = new ChatAdapter(context);
        linearLayoutManager = new LinearLayoutManager(context);
        rvChat.setLayoutManager(linearLayoutManager);
        rvChat.setAdapter(chatAdapter);

        swipeRefreshLayout.setColorSchemeResources(R.color.color_17abdf);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        initListener();
        initScrollListener();

        // First load, with page still 1.
        loadData(page);
    }

    private void loadData(int page) {
        // The fragment is attached again before every request, and the request is sent only if the
        // presenter then reports a view.
        socialPresenter.attachView(this);
        if (socialPresenter.isViewAttached())
            socialPresenter.getChat(page);
    }

    private void refreshData() {
        // Reset before the scroll listener is rebuilt, so the new listener starts from page 1 and
        // lastPage 0.
        page = 1;
        lastPage = 0;
        isLoadmore = false;
        initScrollListener();

        // The clear and the reload are posted to the current thread's looper, so they run after
        // onRefresh has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                chatAdapter.clear();
                loadData(page);
            }
        });
    }

    private void initListener() {
        chatAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Passes the tapped row's chat entry to the message screen.
                MessageActivity.start(context, chatAdapter.getData(position));
            }
        });
    }

    private void initScrollListener() {
        // The listener replaces the one before it, so one scroll to the end asks for one page.
        rvChat.clearOnScrollListeners();
        rvChat.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Example: with page 2 and lastPage 3, page becomes 3 and page 3 is requested.
                // Once page equals lastPage, the flag drops and nothing is fetched.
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

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_chat, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_search) {
            SearchFriendActivity.start(context);
            return true;
        } else if(id == R.id.menu_send) {
            NewChatActivity.start(context);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showData(Chat data) {
        // An empty page shows the empty view and leaves page, lastPage and any rows already listed
        // unchanged.
        if (data.getChatData().size() > 0) {
            chatAdapter.addAll(data.getChatData());
            // The server's numbers replace the local count, so the next load-more goes on from the
            // page that actually arrived.
            this.page = data.getCurrentPage();
            this.lastPage = data.getLastPage();

            viewEmpty.setVisibility(View.GONE);
        } else {
            viewEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showProgress() {
        if (isLoadmore) {
            // Both indicators are switched through post, so the change runs later from the view's
            // queue on the UI thread.
            rvChat.post(new Runnable() {
                @Override
                public void run() {
                    chatAdapter.setShowFooter(true);
                }
            });
        } else {
            // The field is null once the binding's unbind has cleared it.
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
            rvChat.post(new Runnable() {
                @Override
                public void run() {
                    chatAdapter.setShowFooter(false);
                }
            });
        } else {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void isError(String message) {
        // A failed load-more gives its page back, and a fresh scroll listener lets the next
        // scroll to the end ask for it again.
        if (isLoadmore) {
            // Example: if page 3 fails, page returns to 2, so the next onLoadMore finds 2 <
            // lastPage and asks for page 3 again.
            page--;
            initScrollListener();
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is destroyed and then detached, in that order, matching its creation in
        // onViewCreated.
        socialPresenter.destroy();
        socialPresenter.detachView();
    }
}
