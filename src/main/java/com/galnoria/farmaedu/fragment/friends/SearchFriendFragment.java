/*
 * Shows a keyword search for people as a paged list, with a popup of actions on each row. Typing
 * in etSearch goes through a one-second debounce, and once the text has more than three characters
 * it starts a page-1 search. Scrolling to the end asks for the next page while the server's
 * current page is below its last page. The fields page, lastPage, isLoadmore and keyword are
 * shared by the text observer, the scroll listener and the DataView callbacks. isLoadmore decides
 * whether results replace or extend the list and which progress indicator is shown. Each request
 * attaches its own DataView to the single SocialPresenter before calling it, and onDestroyView
 * disposes the text stream and tears the presenter down.
 */
package com.galnoria.farmaedu.fragment.friends;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.galnoria.farmaedu.utility.KeyboardUtil;
import com.galnoria.farmaedu.view.DataView;
import com.galnoria.farmaedu.widget.CustomEditText;
import com.galnoria.farmaedu.widget.CustomTypefaceSpan;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

public class SearchFriendFragment extends BaseFragment {
    @BindView(R.id.rv_friends)
    RecyclerView rvFriends;

    @BindView(R.id.refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.et_search)
    CustomEditText etSearch;

    @BindView(R.id.view_empty)
    View viewEmpty;

    /**
     * Holds the result rows: it is cleared for a new keyword and appended to on load-more.
     */
    private ContactAdapter contactAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Subscription to the search box's text changes, disposed in onDestroyView.
     */
    private Disposable disposable;
    /**
     * Created in onViewCreated and shared by search, add and unfriend requests.
     */
    private SocialPresenter socialPresenter;
    /**
     * Last page number reported by the server; it is 0 until a non-empty result arrives, so the
     * check page 1 < 0 in the scroll listener fails and no load-more runs before the first search.
     */
    private int lastPage = 0;
    /**
     * True while a next-page request runs: results are appended instead of replacing the list, and
     * progress shows the adapter footer instead of the refresh spinner.
     */
    private boolean isLoadmore = false;
    /**
     * Page most recently requested, then overwritten with the server's current page in showData.
     */
    int page = 1;
    /**
     * The keyword of the search whose results are shown; load-more asks for its next page.
     */
    private String keyword;

    public SearchFriendFragment() {

    }

    public static SearchFriendFragment newInstance() {

        return new SearchFriendFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_friend, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Focuses the search box and opens the keyboard so typing can start at once.
        etSearch.requestFocus();
        KeyboardUtil.showKeyboard(etSearch);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }


        // The presenter exists from here on, before onActivityCreated sets up the listeners and
        // search stream that use it.
        socialPresenter = new SocialPresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        contactAdapter = new ContactAdapter(context);
        linearLayoutManager = new LinearLayoutManager(context);

        rvFriends.setLayoutManager(linearLayoutManager);
        rvFriends.setAdapter(contactAdapter);

        swipeRefreshLayout.setColorSchemeResources(R.color.color_17abdf);

        // This has to run after the adapter and layout manager above exist, since it registers on
        // contactAdapter and hands linearLayoutManager to the scroll listener.
        initListener();

        // Debounce passes on only the latest change after 1000 ms without typing, and the filter
        // drops it when the box is empty. The filter reads the box's current text, not the event.
        // observeOn moves delivery to the main thread because debounce emits on RxJava's
        // computation scheduler, and loadData touches views.
        disposable = RxJavaInterop.toV2Observable(RxTextView.textChangeEvents(etSearch))
                .debounce(1000, TimeUnit.MILLISECONDS)
                .filter(new Predicate<TextViewTextChangeEvent>() {
                    @Override
                    public boolean test(TextViewTextChangeEvent textViewTextChangeEvent) throws Exception {
                        return !TextUtils.isEmpty(etSearch.getText().toString());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<TextViewTextChangeEvent>() {
                    @Override
                    public void onNext(TextViewTextChangeEvent textViewTextChangeEvent) {
                        // At least four characters are needed: "abc" passes the filter but sends
                        // nothing, while "abcd" resets paging and requests page 1.
                        if (textViewTextChangeEvent.text().length() > 3) {
                            // a new keyword starts again from the first page
                            page = 1;
                            isLoadmore = false;
                            keyword = textViewTextChangeEvent.text().toString();
                            loadData(keyword, page);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Attaches a fresh view to the shared presenter. The server message or the error is shown;
     * progress produces no feedback.
     */
    private void addFriend(String userid) {
        socialPresenter.attachView(new DataView<Response>() {
            @Override
            public void showData(Response data) {
                Toast.makeText(context, data.getMessage(), Toast.LENGTH_SHORT).show();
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

        if (socialPresenter.isViewAttached()) {
            socialPresenter.addFriend(userid);
        }
    }

    /**
     * Works like addFriend but sends an unfriend request; the server message or the error is shown
     * as a toast.
     */
    private void unFriend(String userid) {
        socialPresenter.attachView(new DataView<Response>() {
            @Override
            public void showData(Response data) {
                Toast.makeText(context, data.getMessage(), Toast.LENGTH_SHORT).show();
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

        if (socialPresenter.isViewAttached()) {
            socialPresenter.unFriend(userid);
        }
    }

    /**
     * Attaches a DataView that maps the presenter's callbacks onto the list and its indicators,
     * then requests the given page for the keyword. The parameters shadow the fields of the same
     * names, which is why the page field is written through SearchFriendFragment.this.
     */
    private void loadData(String keyword, int page) {
        socialPresenter.attachView(new DataView<Contact>() {
            @Override
            public void showData(Contact data) {
                // A non-empty result replaces the list on a new search or extends it on load-more.
                // It then takes the page numbers from the server, so with current 1 and last 3 the
                // next two scrolls request pages 2 and 3.
                if (data.getContactData().size() > 0) {
                    if (!isLoadmore) {
                        contactAdapter.clear();
                    }
                    contactAdapter.addAll(data.getContactData());

                    SearchFriendFragment.this.page = data.getCurrentPage();
                    lastPage = data.getLastPage();

                    viewEmpty.setVisibility(View.GONE);
                } else if (!isLoadmore) {
                    // An empty result clears the list and shows the empty view; an empty later
                    // page leaves the rows already shown.
                    contactAdapter.clear();

                    viewEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void showProgress() {
                // The footer change is posted to rvFriends so the adapter is changed after the
                // current scroll callback, not during it.
                if (isLoadmore) {
                    rvFriends.post(new Runnable() {
                        @Override
                        public void run() {
                            contactAdapter.setShowFooter(true);
                        }
                    });
                } else if (swipeRefreshLayout != null) {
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
                if (isLoadmore) {
                    rvFriends.post(new Runnable() {
                        @Override
                        public void run() {
                            contactAdapter.setShowFooter(false);
                        }
                    });
                } else if (swipeRefreshLayout != null) {
                    // Unlike showProgress, the spinner is stopped directly rather than posted.
                    swipeRefreshLayout.setRefreshing(false);
                }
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

        if (socialPresenter.isViewAttached()) {
            socialPresenter.getSearchFriend(keyword, page);
        }
    }

    private void initListener() {
        contactAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });

        // Builds a popup for each tapped row with chat, add and unfriend entries. Each title is
        // given the normal custom typeface through a span covering the whole text.
        contactAdapter.setOnMoreFriendClickListener(new OnMoreFriendClickListener() {
            @Override
            public void onMoreClick(View view, final int position) {
                PopupMenu popupMenu = new PopupMenu(context, view);
                popupMenu.getMenuInflater().inflate(R.menu.menu_add_friend, popupMenu.getMenu());

                Typeface typeface = CustomFontUtils.selectTypeface(context, CustomFontUtils.TYPE_NORMAL);
                SpannableStringBuilder messageChat = new SpannableStringBuilder(context.getString(R.string.chat));
                messageChat.setSpan(new CustomTypefaceSpan("", typeface), 0, messageChat.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                SpannableStringBuilder addFriend = new SpannableStringBuilder(context.getString(R.string.add));
                addFriend.setSpan(new CustomTypefaceSpan("", typeface), 0, addFriend.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                SpannableStringBuilder unFriend = new SpannableStringBuilder(context.getString(R.string.unfriend));
                unFriend.setSpan(new CustomTypefaceSpan("", typeface), 0, unFriend.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                // Items are addressed by index, so the menu resource must list chat, add and
                // unfriend in that order.
                popupMenu.getMenu().getItem(0).setTitle(messageChat);
                popupMenu.getMenu().getItem(1).setTitle(addFriend);
                popupMenu.getMenu().getItem(2).setTitle(unFriend);

                // Every row gets the same visibility: add is hidden and unfriend is shown.
                popupMenu.getMenu().getItem(1).setVisible(false);
                popupMenu.getMenu().getItem(2).setVisible(true);

                // Captured when the menu opens, so add and unfriend act on the row at that moment.
                // The chat branch reads the row at position again when tapped.
                final ContactData contactData = contactAdapter.getData(position);

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.menu_chat) {
                            // ke message
                            ChatData chatData = new ChatData();
                            // The chat screen opens with id 0 and the row's user as receiver, name
                            // and picture.
                            chatData.setId(0);
                            chatData.setReceiverId(contactAdapter.getData(position).getUserid());
                            chatData.setFullname(contactAdapter.getData(position).getFullname());
                            chatData.setUrlPicture(contactAdapter.getData(position).getUrlPicture());
                            MessageActivity.start(context, chatData);
                        } else if (item.getItemId() == R.id.menu_add) {
                            //addFriend
                            addFriend(String.valueOf(contactData.getUserid()));
                        } else if (item.getItemId() == R.id.menu_unfriend) {
                            //unfriend
                            unFriend(String.valueOf(contactData.getUserid()));
                        }

                        // Returning true marks any item click as handled.
                        return true;
                    }
                });

                popupMenu.show();
            }
        });

        // The listener's current_page argument is not used, because paging follows the server-set
        // page and lastPage fields. For example, with page 2 and lastPage 3 a scroll sets
        // isLoadmore and requests page 3.
        rvFriends.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                if (page < lastPage) {
                    isLoadmore = true;
                    page = page + 1;
                    loadData(keyword, page);
                } else {
                    // No later page, so no load-more is running.
                    isLoadmore = false;
                }
            }
        });
    }

    /**
     * Disposing the text stream stops new searches once the views are gone, and the presenter is
     * destroyed and then detached.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        disposable.dispose();
        socialPresenter.destroy();
        socialPresenter.detachView();
    }
}
