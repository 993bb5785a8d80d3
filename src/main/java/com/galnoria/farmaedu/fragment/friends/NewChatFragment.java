/*
 * Shows the user's contacts as a paged list fed by SocialPresenter, with pull-to-refresh, endless
 * scrolling and a popup on each row to chat or unfriend. The fragment is itself the DataView for
 * contact loads, so showData, isError and the progress methods answer getContacts. Add and
 * unfriend instead attach short-lived callback views of their own. The fields page, lastPage and
 * isLoadmore are shared by the scroll listener, refresh and those callbacks: showData adopts the
 * server's page numbers, the listener advances page, and isError rolls it back. The adapter and
 * layout manager must exist before initListener and initScrollListener run, which is why
 * onActivityCreated builds them first.
 */
package com.galnoria.farmaedu.fragment.friends;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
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

import com.galnoria.farmaedu.MessageActivity;
import com.galnoria.farmaedu.R;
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

public class NewChatFragment extends BaseFragment implements DataView<Contact> {

    /**
     * Page last requested or confirmed by the server; starts at 1 and is reset to 1 on refresh.
     */
    int page = 1;
    @BindView(R.id.refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_friends)
    RecyclerView rvFriends;
    @BindView(R.id.view_empty)
    View viewEmpty;

    private ContactAdapter contactAdapter;
    private LinearLayoutManager linearLayoutManager;
    private SocialPresenter socialPresenter;
    /**
     * Last page number the server reported; it stays 0 until the first non-empty response, so no
     * load-more can happen before then.
     */
    private int lastPage = 0;
    /**
     * True while the request in flight came from scrolling; it picks the footer over the swipe
     * spinner and lets isError roll back page.
     */
    private boolean isLoadmore = false;

    public static NewChatFragment newInstance() {
        return new NewChatFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu is called and the search item appears in the toolbar.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_chat, container, false);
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
            tvTitle.setText("Chat Friend");
        }
        // A new presenter is made each time the view is created, because onDestroyView destroys
        // the previous one.
        socialPresenter = new SocialPresenter();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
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
        // Both listeners need contactAdapter and linearLayoutManager, so they are set up after
        // those exist; the first load then runs with page still 1.
        initListener();
        initScrollListener();
        loadData(page);
    }

    /**
     * Re-attaches this fragment as the result view before each contact request, because addFriend
     * and unFriend attach their own views to the same presenter.
     */
    private void loadData(int page) {
        socialPresenter.attachView(this);
        if (socialPresenter.isViewAttached())
            socialPresenter.getContacts(page);
    }

    private void addFriend(String id) {
        // The add result goes to this throwaway view, which only toasts the server message on
        // success.
        socialPresenter.attachView(new DataView<Response>() {
            @Override
            public void showData(Response data) {
                Toast.makeText(context, data.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void isError(String message) {

            }

            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public Context getContext() {
                return context;
            }
        });
        if (socialPresenter.isViewAttached())
            socialPresenter.addFriend(id);
    }

    private void unFriend(String id) {
        socialPresenter.attachView(new DataView<Response>() {
            @Override
            public void showData(Response data) {
                Toast.makeText(context, data.getMessage(), Toast.LENGTH_SHORT).show();
                // After a successful unfriend the list is reloaded from page 1, so the removed
                // contact drops out.
                refreshData();
            }

            @Override
            public void isError(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public Context getContext() {
                return context;
            }
        });
        if (socialPresenter.isViewAttached())
            socialPresenter.unFriend(id);
    }

    /**
     * Resets paging before any request is made: page goes back to 1, isLoadmore becomes false so
     * progress uses the spinner, and the scroll listener is replaced.
     */
    private void refreshData() {
        page = 1;
        isLoadmore = false;
        initScrollListener();
        // Handler() binds to the calling thread's looper, so clearing and reloading run after the
        // current callback returns rather than inside it.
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
            public void onItemClick(View view, int position) {

            }
        });
        contactAdapter.setOnMoreFriendClickListener(new OnMoreFriendClickListener() {
            @Override
            public void onMoreClick(View view, final int position) {
                // The popup is built on each tap and anchored to the tapped view; each title gets
                // the normal custom font through a span over its whole length.
                PopupMenu popupMenu = new PopupMenu(context, view);
                popupMenu.getMenuInflater().inflate(R.menu.menu_add_friend, popupMenu.getMenu());
                Typeface custom_font = CustomFontUtils.selectTypeface(context, CustomFontUtils.TYPE_NORMAL);
                SpannableStringBuilder chatTitle = new SpannableStringBuilder(context.getString(R.string.chat));
                chatTitle.setSpan(new CustomTypefaceSpan("", custom_font), 0, chatTitle.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                SpannableStringBuilder addTitle = new SpannableStringBuilder(context.getString(R.string.add));
                addTitle.setSpan(new CustomTypefaceSpan("", custom_font), 0, addTitle.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                SpannableStringBuilder unfriendTitle = new SpannableStringBuilder(context.getString(R.string.unfriend));
                unfriendTitle.setSpan(new CustomTypefaceSpan("", custom_font), 0, unfriendTitle.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // Titles are set by index, so menu_add_friend must keep chat, add and unfriend at
                // positions 0, 1 and 2.
                popupMenu.getMenu().getItem(0).setTitle(chatTitle);
                popupMenu.getMenu().getItem(1).setTitle(addTitle);
                popupMenu.getMenu().getItem(2).setTitle(unfriendTitle);

                // Every row here is treated as a friend: add is hidden and unfriend is shown.
                popupMenu.getMenu().getItem(1).setVisible(false);
                popupMenu.getMenu().getItem(2).setVisible(true);
                // Captured when the menu opens; add and unfriend send its user id as a string.
                final ContactData contacts = contactAdapter.getData(position);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.menu_chat) {
                            // The chat target is the row at position, read at the moment the item
                            // is clicked.
                            ChatData chatData = new ChatData();
                            chatData.setId(0);
                            chatData.setReceiverId(contactAdapter.getData(position).getUserid());
                            chatData.setFullname(contactAdapter.getData(position).getFullname());
                            chatData.setUrlPicture(contactAdapter.getData(position).getUrlPicture());
                            MessageActivity.start(context, chatData);
                        } else if (item.getItemId() == R.id.menu_add) {
                            addFriend(String.valueOf(contacts.getUserid()));
                        } else if (item.getItemId() == R.id.menu_unfriend) {
                            unFriend(String.valueOf(contacts.getUserid()));
                        }
                        // Returning true marks every click as handled, including ids that match no
                        // branch.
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
                // The next page is requested only while page is below the server's lastPage.
                if (page < lastPage) {
                    isLoadmore = true;
                    // Example: with page 1 and lastPage 3, scrolling asks for pages 2 and 3, and
                    // showData then sets page from the server's current page.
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
        if (item.getItemId() == R.id.menu_search) {
            // Only the search item is handled here; any other item goes to the superclass.
            moveFragment(SearchFriendFragment.newInstance());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showData(Contact data) {
        // A non-empty page is appended and its paging is adopted; an empty one leaves page and
        // lastPage unchanged and shows the empty view.
        if (data.getContactData().size() > 0) {
            contactAdapter.addAll(data.getContactData());
            page = data.getCurrentPage();
            lastPage = data.getLastPage();
            viewEmpty.setVisibility(View.GONE);
        } else {
            viewEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void isError(String message) {
        // A failed load-more gives its page back, and a fresh scroll listener lets the next
        // scroll to the end ask for it again.
        if (isLoadmore) {
            // Example: a failed request for page 3 sets page back to 2, so the next scroll asks
            // for page 3 again.
            page--;
            initScrollListener();
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        // isLoadmore chooses between the list footer (a load-more) and the swipe spinner.
        if (isLoadmore) {
            // The footer change is posted so the adapter is not altered inside the scroll callback
            // that started the load.
            rvFriends.post(new Runnable() {
                @Override
                public void run() {
                    contactAdapter.setShowFooter(true);
                }
            });
        } else {
            if (swipeRefreshLayout != null)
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
        // Hides whichever indicator showProgress chose, keyed on the same flag.
        if (isLoadmore) {
            rvFriends.post(new Runnable() {
                @Override
                public void run() {
                    contactAdapter.setShowFooter(false);
                }
            });
        } else {
            if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is torn down with the view and is rebuilt in onViewCreated if the view is
        // recreated.
        socialPresenter.destroy();
        socialPresenter.detachView();
    }
}
