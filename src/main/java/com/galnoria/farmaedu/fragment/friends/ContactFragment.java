/*
 * Shows the user's contacts as a paged list with pull-to-refresh and scroll-to-load-more. A
 * per-row popup offers chat and unfriend. Loading starts in onActivityCreated, and each request
 * goes through loadData to the presenter, which calls back into showProgress, showData or isError,
 * and then hideProgress. The fields page, lastPage and isLoadmore are shared by the refresh
 * handler, the scroll listener and those callbacks. Unfriending briefly points the presenter at a
 * separate callback object. When that request succeeds, it triggers a refresh, and the refresh's
 * load attaches the fragment again.
 */
package com.galnoria.farmaedu.fragment.friends;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnoria.farmaedu.MessageActivity;
import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.SearchActivity;
import com.galnoria.farmaedu.adapter.friends.ContactAdapter;
import com.galnoria.farmaedu.fragment.BaseFragment;
import com.galnoria.farmaedu.listener.OnItemClickListener;
import com.galnoria.farmaedu.listener.OnMoreFriendClickListener;
import com.galnoria.farmaedu.model.ChatData;
import com.galnoria.farmaedu.model.Contact;
import com.galnoria.farmaedu.model.ContactData;
import com.galnoria.farmaedu.network.response.Response;
import com.galnoria.farmaedu.presenter.SocialPresenter;
import com.galnoria.farmaedu.utility.CustomFontUtils;
import com.galnoria.farmaedu.utility.EndlessRecyclerOnScrollListener;
import com.galnoria.farmaedu.view.DataView;
import com.galnoria.farmaedu.widget.CustomTypefaceSpan;

public class ContactFragment extends BaseFragment implements DataView<Contact> {

    @BindView(R.id.refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.rv_friends)
    RecyclerView rvFriends;

    @BindView(R.id.view_empty)
    View viewEmpty;

    private SocialPresenter socialPresenter;

    private ContactAdapter contactAdapter;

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

    public static ContactFragment newInstance() {
        return new ContactFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this call, the options menu callbacks below are not invoked for this fragment.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_contact, container, false);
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
        contactAdapter = new ContactAdapter(context);
        linearLayoutManager = new LinearLayoutManager(context);
        rvFriends.setLayoutManager(linearLayoutManager);
        rvFriends.setAdapter(contactAdapter);

        swipeRefreshLayout.setColorSchemeResources(R.color.color_17abdf);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        initListener();
        initScrollListener();

        loadData(page);
    }

    private void loadData(int page) {
        // The fragment is attached again before every request. This also restores it after
        // unFriend has put its own callback in place.
        socialPresenter.attachView(this);
        if (socialPresenter.isViewAttached())
            socialPresenter.getContacts(page);
    }

    /**
     * Attaches a one-off view that toasts the server's message and reloads the contact list, or
     * toasts the error. Its progress callbacks do nothing. The fragment stays detached from the
     * presenter until the next loadData.
     */
    private void unFriend(String uid) {
        socialPresenter.attachView(new DataView<Response>() {
            @Override
            public void showData(Response data) {
                Toast.makeText(context, data.getMessage(), Toast.LENGTH_SHORT).show();
                // A successful unfriend reloads from page 1. The reload's loadData hands the
                // presenter back to the fragment.
                refreshData();
            }

            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void isError(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public Context getContext() {
                return context;
            }
        });
        if (socialPresenter.isViewAttached())
            socialPresenter.unFriend(uid);
    }

    private void refreshData() {
        // Reset before the scroll listener is rebuilt, so the new listener starts from page 1 and
        // lastPage 0.
        page = 1;
        lastPage = 0;
        isLoadmore = false;
        initScrollListener();

        // The clear and the reload are posted to the current thread's looper, so they run after
        // the caller has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                contactAdapter.clear();
                loadData(page);
            }
        });
    }

    private void initListener() {
        contactAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }
        });

        contactAdapter.setOnMoreFriendClickListener(new OnMoreFriendClickListener() {
            @Override
            public void onMoreClick(View view, final int position) {
                // A new popup is built on each tap, anchored to that row's more button.
                PopupMenu popupMenu = new PopupMenu(context, view);
                popupMenu.getMenuInflater().inflate(R.menu.menu_add_friend, popupMenu.getMenu());

                // Every popup title gets the regular typeface.
                Typeface typeface = CustomFontUtils.selectTypeface(context, CustomFontUtils.TYPE_NORMAL);

                // Each title becomes a span covering its whole text, so the popup draws it in the
                // chosen typeface.
                SpannableStringBuilder chatSpan = new SpannableStringBuilder(context.getString(R.string.chat));
                chatSpan.setSpan(new CustomTypefaceSpan("" , typeface), 0 , chatSpan.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                SpannableStringBuilder addSpan = new SpannableStringBuilder(context.getString(R.string.add));
                addSpan.setSpan(new CustomTypefaceSpan("" , typeface), 0 , addSpan.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                SpannableStringBuilder unfriendSpan = new SpannableStringBuilder(context.getString(R.string.unfriend));
                unfriendSpan.setSpan(new CustomTypefaceSpan("" , typeface), 0 , unfriendSpan.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                // Titles are set by position. The menu resource must list chat, add and unfriend
                // as items 0, 1 and 2, in that order.
                popupMenu.getMenu().getItem(0).setTitle(chatSpan);
                popupMenu.getMenu().getItem(1).setTitle(addSpan);
                popupMenu.getMenu().getItem(2).setTitle(unfriendSpan);

                // For an existing contact, add is hidden and unfriend is shown.
                popupMenu.getMenu().getItem(1).setVisible(false);
                popupMenu.getMenu().getItem(2).setVisible(true);

                // Captured when the popup opens. The chat branch instead reads the row again by
                // position when the item is clicked.
                final ContactData contactData = contactAdapter.getData(position);

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if ( item.getItemId() == R.id.menu_chat) {
                            // Builds a chat entry from the contact's id, name and picture, so the
                            // message screen can open without an existing chat row.
                            ChatData chatData = new ChatData();
                            chatData.setReceiverId(contactAdapter.getData(position).getUserid());
                            chatData.setFullname(contactAdapter.getData(position).getFullname());
                            chatData.setUrlPicture(contactAdapter.getData(position).getUrlPicture());

                            MessageActivity.start(context, chatData);
                        } else if (item.getItemId() == R.id.menu_unfriend) {
                            // The user id is sent as its decimal string.
                            unFriend(String.valueOf(contactData.getUserid()));
                        }
                        // Every item click counts as handled, including the hidden add item.
                        return true;
                    }
                });

                popupMenu.show();
            }
        });
    }

    private void initScrollListener() {
        // The listener replaces the one before it, so one scroll to the end asks for one page.
        rvFriends.clearOnScrollListeners();
        rvFriends.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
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

        inflater.inflate(R.menu.menu_friend, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_search) {
            SearchActivity.start(context);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_add)
    void onAddClick() {
        // Both this button and the toolbar search item open the same search screen.
        SearchActivity.start(context);
    }

    @Override
    public void showData(Contact data) {
        // An empty page shows the empty view and leaves page, lastPage and any rows already listed
        // unchanged.
        if (data.getContactData().size() > 0) {
            contactAdapter.addAll(data.getContactData());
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
            rvFriends.post(new Runnable() {
                @Override
                public void run() {
                    contactAdapter.setShowFooter(true);
                }
            });
        } else {
            // The field is null once the binding's unbind has cleared it.
            if(swipeRefreshLayout != null) {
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
            rvFriends.post(new Runnable() {
                @Override
                public void run() {
                    contactAdapter.setShowFooter(false);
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
