/*
 * Searches users by name as the user types and lists the matches with endless scrolling and a
 * popup on each row to chat, add or unfriend. Text changes on etSearch are debounced for one
 * second and dropped when the field is empty. A new search starts only from four characters up;
 * each one resets page and isLoadmore and stores the query in keyword. Every request attaches its
 * own callback view to SocialPresenter, and the contact callback in loadData owns the list: a
 * first page replaces the rows and a scrolled page appends to them. The scroll listener reuses
 * keyword, page and lastPage, and onDestroyView disposes the text subscription and tears down the
 * presenter.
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

public class SearchFragment extends BaseFragment {

    /**
     * Current result page; it is reset to 1 for each new query and then updated from the server's
     * current page.
     */
    int page = 1;
    @BindView(R.id.refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_friends)
    RecyclerView rvFriends;
    @BindView(R.id.view_empty)
    View viewEmpty;
    @BindView(R.id.et_search)
    CustomEditText etSearch;

    private ContactAdapter contactAdapter;
    private LinearLayoutManager linearLayoutManager;
    private SocialPresenter socialPresenter;
    /**
     * Last page the server reported for the current query; it is 0 before any results, which
     * blocks load-more.
     */
    private int lastPage = 0;
    /**
     * Subscription to the search field's text changes, disposed in onDestroyView.
     */
    private Disposable disposable;
    /**
     * Marks a request started by scrolling: its results are appended and progress shows as a
     * footer.
     */
    private boolean isLoadmore = false;
    /**
     * The query whose results are shown; load-more asks for its next page.
     */
    private String keyword;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Focus and keyboard are given at once, so typing can start without a tap.
        etSearch.requestFocus();
        KeyboardUtil.showKeyboard(etSearch);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        final ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Rebuilt with each view, because onDestroyView destroys the previous presenter.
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
        initListener();
        // RxTextView emits RxJava 1 events, so RxJavaInterop converts them for the RxJava 2
        // operators. Only the last change before a one-second pause passes the debounce, and the
        // filter then drops it if the field is empty.
        disposable = RxJavaInterop.toV2Observable(RxTextView.textChangeEvents(etSearch))
                .debounce(1000, TimeUnit.MILLISECONDS)
                .filter(new Predicate<TextViewTextChangeEvent>() {
                    @Override
                    public boolean test(TextViewTextChangeEvent textViewTextChangeEvent) throws Exception {
                        // Checks the field's current text, not the event's, so a field that was
                        // cleared during the pause sends nothing.
                        return !TextUtils.isEmpty(etSearch.getText().toString());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<TextViewTextChangeEvent>() {
                    @Override
                    public void onNext(TextViewTextChangeEvent textViewTextChangeEvent) {
                        // Example: after a pause, "abc" is ignored and "abcd" starts a search for
                        // page 1; shorter texts leave the old results on screen.
                        if (textViewTextChangeEvent.text().length() > 3) {
                            // a new query starts again from the first page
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

    private void addFriend(String id) {
        // On both success and failure this view only toasts a message; the results are not
        // reloaded.
        socialPresenter.attachView(new DataView<Response>() {
            @Override
            public void showData(Response data) {
                Toast.makeText(context, data.getMessage(), Toast.LENGTH_SHORT).show();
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
            socialPresenter.addFriend(id);
    }

    private void unFriend(String id) {
        // As with add, an unfriend here only toasts and keeps the rows already shown.
        socialPresenter.attachView(new DataView<Response>() {
            @Override
            public void showData(Response data) {
                Toast.makeText(context, data.getMessage(), Toast.LENGTH_SHORT).show();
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
     * Attaches a fresh callback view for this request, then asks the presenter for that page of
     * users matching fullName.
     */
    private void loadData(String fullName, int page) {
        socialPresenter.attachView(new DataView<Contact>() {
            @Override
            public void showData(Contact data) {
                if (data.getContactData().size() > 0) {
                    // A first page replaces earlier results, while a page loaded by scrolling is
                    // appended; both adopt the server's paging.
                    if (!isLoadmore) {
                        contactAdapter.clear();
                    }
                    contactAdapter.addAll(data.getContactData());
                    // SearchFragment.this is needed because the parameter page shadows the field
                    // inside this callback.
                    SearchFragment.this.page = data.getCurrentPage();
                    lastPage = data.getLastPage();
                    viewEmpty.setVisibility(View.GONE);
                } else if (!isLoadmore) {
                    // An empty first page clears the list; an empty page loaded by scrolling
                    // leaves the rows already shown.
                    contactAdapter.clear();
                    viewEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void isError(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void showProgress() {
                if (isLoadmore) {
                    // Posted so the adapter changes outside the RecyclerView scroll callback that
                    // triggers load-more.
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
                    if (swipeRefreshLayout != null)
                        swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public Context getContext() {
                return context;
            }
        });
        if (socialPresenter.isViewAttached())
            socialPresenter.getSearchUser(fullName, page);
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
                // The popup is built on each tap and anchored to the tapped row view; titles get
                // the normal custom font through a span over their full length.
                PopupMenu popupMenu = new PopupMenu(context, view);
                popupMenu.getMenuInflater().inflate(R.menu.menu_add_friend, popupMenu.getMenu());
                Typeface custom_font = CustomFontUtils.selectTypeface(context, CustomFontUtils.TYPE_NORMAL);
                SpannableStringBuilder chatTitle = new SpannableStringBuilder(context.getString(R.string.chat));
                chatTitle.setSpan(new CustomTypefaceSpan("", custom_font), 0, chatTitle.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                SpannableStringBuilder addTitle = new SpannableStringBuilder(context.getString(R.string.add));
                addTitle.setSpan(new CustomTypefaceSpan("", custom_font), 0, addTitle.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                SpannableStringBuilder unfriendTitle = new SpannableStringBuilder(context.getString(R.string.unfriend));
                unfriendTitle.setSpan(new CustomTypefaceSpan("", custom_font), 0, unfriendTitle.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // Set by index, so menu_add_friend must keep chat, add and unfriend at positions
                // 0, 1 and 2.
                popupMenu.getMenu().getItem(0).setTitle(chatTitle);
                popupMenu.getMenu().getItem(1).setTitle(addTitle);
                popupMenu.getMenu().getItem(2).setTitle(unfriendTitle);

                final ContactData contacts = contactAdapter.getData(position);
                // Only one of add and unfriend is offered: unfriend for a friend, add for anyone
                // else.
                if (contacts.isFriend()) {
                    popupMenu.getMenu().getItem(1).setVisible(false);
                    popupMenu.getMenu().getItem(2).setVisible(true);
                } else {
                    popupMenu.getMenu().getItem(1).setVisible(true);
                    popupMenu.getMenu().getItem(2).setVisible(false);
                }

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.menu_chat) {
                            // Chat opens MessageActivity for the row at position, read at the
                            // moment the item is clicked.
                            ChatData chatData = new ChatData();
                            chatData.setId(0);
                            chatData.setReceiverId(contactAdapter.getData(position).getUserid());
                            chatData.setFullname(contactAdapter.getData(position).getFullname());
                            chatData.setUrlPicture(contactAdapter.getData(position).getUrlPicture());
                            MessageActivity.start(context, chatData);
                        } else if (item.getItemId() == R.id.menu_add) {
                            // Add and unfriend send the contact's id, captured when the menu
                            // opened, as a string.
                            addFriend(String.valueOf(contacts.getId()));
                        } else if (item.getItemId() == R.id.menu_unfriend) {
                            unFriend(String.valueOf(contacts.getId()));
                        }
                        // Every click is reported as handled, even for ids that match no branch.
                        return true;
                    }
                });
                popupMenu.show();
            }
        });

        // Added once, after the adapter listeners; it relies on linearLayoutManager already being
        // set on rvFriends.
        rvFriends.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Example: with page 1 and lastPage 3, scrolling asks for pages 2 and 3 of keyword
                // and then only clears isLoadmore.
                if (page < lastPage) {
                    isLoadmore = true;
                    page++;
                    // The next page is requested for the query whose results are shown.
                    loadData(keyword, page);
                } else {
                    isLoadmore = false;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing first stops debounced text events from starting a search after the view is
        // gone.
        disposable.dispose();
        // The presenter is rebuilt in onViewCreated if the view is created again.
        socialPresenter.destroy();
        socialPresenter.detachView();
    }
}
