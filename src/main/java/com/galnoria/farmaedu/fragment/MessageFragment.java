/*
 * Shows one chat conversation: the other user's header, a paged list of messages, and a reply box
 * that sends text and then reloads the list. The ChatData passed to newInstance supplies the
 * receiver id for every fetch and send. Paging state lives in page, lastPage and isLoadmore.
 * loadData requests a page, and its callback appends the messages and copies the current and last
 * page from the response. The scroll listener asks for the next page only while page is below
 * lastPage, and a successful send resets that state and reloads from page 1.
 */
package com.galnoria.farmaedu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.adapter.friends.MessageAdapter;
import com.galnoria.farmaedu.model.ChatData;
import com.galnoria.farmaedu.model.Message;
import com.galnoria.farmaedu.network.response.Response;
import com.galnoria.farmaedu.presenter.SocialPresenter;
import com.galnoria.farmaedu.tags.ChatTags;
import com.galnoria.farmaedu.utility.EndlessRecyclerOnScrollListener;
import com.galnoria.farmaedu.utility.KeyboardUtil;
import com.galnoria.farmaedu.view.DataView;
import com.galnoria.farmaedu.widget.CircleImageView;
import com.galnoria.farmaedu.widget.CustomEditText;
import com.galnoria.farmaedu.widget.CustomTextView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.squareup.picasso.Picasso;

import rx.functions.Action1;

public class MessageFragment extends BaseFragment {
    @BindView(R.id.iv_photo)
    CircleImageView ivPhoto;
    @BindView(R.id.tv_name)
    CustomTextView tvName;
    @BindView(R.id.tv_timestamp)
    CustomTextView tvTimestamp;
    @BindView(R.id.et_reply)
    CustomEditText etReply;
    @BindView(R.id.btn_post)
    Button btnPost;
    @BindView(R.id.btn_attach)
    ImageButton btnAttach;
    @BindView(R.id.rv_message)
    RecyclerView rvMessage;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    /**
     * Read from the arguments in onActivityCreated; if no ChatData was passed it stays null, and
     * then no load or send takes place.
     */
    private ChatData chatData;
    private MessageAdapter messageAdapter;
    private LinearLayoutManager linearLayoutManager;
    private SocialPresenter socialPresenter;
    /**
     * Page last requested, overwritten by each response's current page.
     */
    int page = 1;
    /**
     * Last page reported by the server; it stays 0 until the first response, which keeps
     * onLoadMore from requesting anything before then.
     */
    private int lastPage = 0;
    /**
     * True while a request comes from scrolling, so progress shows as a list footer instead of the
     * full-screen spinner.
     */
    private boolean isLoadmore = false;


    public static MessageFragment newInstance(ChatData chatData) {
        final Bundle bundle = new Bundle();
        // The class's simple name is the argument key, and onActivityCreated reads the data back
        // with the same key.
        bundle.putParcelable(MessageFragment.class.getSimpleName(), chatData);

        final MessageFragment fragment = new MessageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_message, container, false);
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
        }
        socialPresenter = new SocialPresenter();
        linearLayoutManager = new LinearLayoutManager(context);
        // Reverse layout puts adapter position 0 at the bottom of the list, so the list fills from
        // its bottom edge.
        linearLayoutManager.setReverseLayout(true);
        messageAdapter = new MessageAdapter(context);
        rvMessage.setLayoutManager(linearLayoutManager);
        rvMessage.setAdapter(messageAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            chatData = getArguments().getParcelable(MessageFragment.class.getSimpleName());
            if (chatData != null) {
                initUser(chatData);
                initScrollListener();
                loadData(chatData.getReceiverId(), page);
            }
        }
        // Runs even without ChatData, so the post button is set up in either case.
        validateForm();
    }

    private void initScrollListener(){
        // The listener replaces the one before it, so one scroll to the end asks for one page.
        rvMessage.clearOnScrollListeners();
        rvMessage.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // Example: after a response with current page 1 and last page 3, the first scroll
                // to the end requests page 2; once page reaches 3, nothing more is requested and
                // isLoadmore goes back to false.
                if (page < lastPage) {
                    isLoadmore = true;
                    page += 1;
                    loadData(chatData.getReceiverId(), page);
                } else {
                    isLoadmore = false;
                }
            }
        });
    }

    private void validateForm() {
        // The button starts disabled at half opacity when the box is empty.
        if (TextUtils.isEmpty(etReply.getText().toString())) {
            btnPost.setAlpha(0.5f);
            btnPost.setEnabled(false);
        }

        RxTextView.textChanges(etReply)
                .skip(1)
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                        if (charSequence.length() > 0) {
                            btnPost.setAlpha(1f);
                            btnPost.setEnabled(true);
                        } else {
                            btnPost.setAlpha(0.2f);
                            btnPost.setEnabled(false);
                        }
                    }
                });
    }

    private void initUser(ChatData chatData) {
        Picasso.with(context).load(chatData.getUrlPicture()).into(ivPhoto);
        tvName.setText(chatData.getFullname());
        tvTimestamp.setText(chatData.getUsername());
    }

    private void loadData(int receiverId, int page) {
        // Each call attaches a fresh DataView for message results before asking the presenter, so
        // a load that follows sendMessage gets message callbacks again.
        socialPresenter.attachView(new DataView<Message>() {
            @Override
            public void showData(Message message) {
                messageAdapter.addAll(message.getMessageData());
                // Page numbers come from the response, not from the local counter, so the next
                // onLoadMore compares against what the server returned.
                MessageFragment.this.page = message.getCurrentPage();
                lastPage = message.getLastPage();
            }

            @Override
            public void showProgress() {
                if (isLoadmore) {
                    // The footer change is posted because this can run from inside a scroll
                    // callback, where RecyclerView rejects adapter changes.
                    rvMessage.post(new Runnable() {
                        @Override
                        public void run() {
                            messageAdapter.setShowFooter(true);
                        }
                    });
                } else {
                    pbLoading.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void hideProgress() {
                if (isLoadmore) {
                    rvMessage.post((new Runnable() {
                        @Override
                        public void run() {
                            messageAdapter.setShowFooter(false);
                        }
                    }));
                } else {
                    pbLoading.setVisibility(View.GONE);
                }
            }

            @Override
            public void isError(String message) {
                // A failed load-more gives its page back, and a fresh scroll listener lets the
                // next scroll to the end ask for it again.
                if (isLoadmore) {
                    MessageFragment.this.page--;
                    initScrollListener();
                }
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public Context getContext() {
                return context;
            }
        });
        if (socialPresenter.isViewAttached()) {
            socialPresenter.getMessages(receiverId, page);
        }
    }

    private void refreshData() {
        // With page and lastPage reset, the scroll listener asks for nothing more until the first
        // new response sets lastPage.
        page = 1;
        lastPage = 0;
        isLoadmore = false;
        initScrollListener();
        // Clearing the adapter and starting the load run on a later turn of the message loop, not
        // inside the send callback.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                messageAdapter.clear();
                loadData(chatData.getReceiverId(), page);
            }
        });
    }

    private void sendMessage(String receiverId, String type, String message) {
        // The presenter gets a DataView for the send result; its showData reloads the list from
        // page 1, empties the box and hides the keyboard.
        socialPresenter.attachView(new DataView<Response>() {
            @Override
            public void showData(Response response) {
                refreshData();
                etReply.setText("");
                KeyboardUtil.hideKeyboard(etReply);
            }

            @Override
            public void showProgress() {
                btnPost.setEnabled(false);
                pbLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideProgress() {
                // After the request, the button is enabled only if the box still holds text.
                btnPost.setEnabled(etReply.getText().length() > 0);
                pbLoading.setVisibility(View.GONE);
            }

            @Override
            public void isError(String message) {

            }

            @Override
            public Context getContext() {
                return context;
            }
        });
        if (socialPresenter.isViewAttached()) {
            socialPresenter.sendMessage(receiverId, type, message);
        }
    }

    @OnClick(R.id.btn_post)
    void onPostClick() {
        if (chatData != null) {
            // The receiver id is sent as a string, and empty text sends nothing.
            String receiverId = String.valueOf(chatData.getReceiverId());
            String message = etReply.getText().toString();
            if (!TextUtils.isEmpty(message)) {
                sendMessage(receiverId, ChatTags.TYPE_TEXT, message);
            }
        }
    }

    @OnClick(R.id.btn_attach)
    void onAttachClick() {

    }
}
