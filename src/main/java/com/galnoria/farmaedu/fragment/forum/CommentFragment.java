/*
 * Shows one forum question with its first page of replies and lets the user post a reply or thank
 * a reply. The question id goes from newInstance into the arguments bundle, and onActivityCreated
 * reads it and asks a ForumPresenter for page 1. The presenter answers through showData, which
 * fills the header views in initData and rebuilds the reply list in attachComments. Posting and
 * thanking each attach their own anonymous DataView to the same presenter before sending the
 * request, and a successful post calls loadData, which attaches this fragment again. When more
 * than one page exists, a footer button opens DetailCommentActivity for the full list.
 */
package com.galnoria.farmaedu.fragment.forum;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnoria.farmaedu.DetailCommentActivity;
import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.fragment.BaseFragment;
import com.galnoria.farmaedu.model.QuestionData;
import com.galnoria.farmaedu.model.ReplyData;
import com.galnoria.farmaedu.model.Session;
import com.galnoria.farmaedu.network.response.Response;
import com.galnoria.farmaedu.presenter.ForumPresenter;
import com.galnoria.farmaedu.utility.KeyboardUtil;
import com.galnoria.farmaedu.utility.PrefManager;
import com.galnoria.farmaedu.utility.UnixFormat;
import com.galnoria.farmaedu.view.DataView;
import com.galnoria.farmaedu.widget.CircleImageView;
import com.galnoria.farmaedu.widget.CustomEditText;
import com.galnoria.farmaedu.widget.CustomTextView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.squareup.picasso.Picasso;

import java.util.List;

import rx.functions.Action1;

public class CommentFragment extends BaseFragment implements DataView<Response<QuestionData>> {
    @BindView(R.id.iv_profile)
    CircleImageView ivProfile;
    @BindView(R.id.iv_user_question)
    CircleImageView ivUserQuestion;
    @BindView(R.id.tv_name)
    CustomTextView tvName;
    @BindView(R.id.tv_timestamp)
    CustomTextView tvTimestamp;
    @BindView(R.id.tv_content)
    CustomTextView tvContent;
    @BindView(R.id.tv_comment)
    CustomTextView tvComment;
    @BindView(R.id.tv_views)
    CustomTextView tvViews;
    @BindView(R.id.ll_detail_question)
    LinearLayout lyDetailQuestion;
    @BindView(R.id.et_reply)
    CustomEditText etReply;
    @BindView(R.id.btn_post)
    Button btnPost;
    private ForumPresenter forumPresenter;
    private Session session;
    /**
     * Question id read from the arguments. It stays 0 when the fragment has no arguments, and
     * onPostClick then posts nothing.
     */
    private int id;

    /**
     * The key is the simple class name plus a suffix. onActivityCreated builds it with the same
     * expression, so the two sides always match.
     */
    public static CommentFragment newInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt(CommentFragment.class.getSimpleName() + ".id_question", id);
        CommentFragment fragment = new CommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment, container, false);
        // Fills every @BindView field and wires btn_post to onPostClick. The fields are null until
        // this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // Both casts require the host activity to be an AppCompatActivity. The title is set only
        // when an action bar exists.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            tvTitle.setText("Comments");
        }

        // Created here because onActivityCreated, which runs after this method, calls loadData and
        // needs the presenter.
        forumPresenter = new ForumPresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The session may be null when nothing is stored, and then the profile image is left as it
        // is.
        session = PrefManager.getPref(context, PrefManager.PREF_SESSION, Session.class);
        if (session != null) {
            Picasso.with(context).load(session.getPicture()).into(ivProfile);
        }

        // Without arguments, id stays 0, nothing is loaded and only the form state is set up.
        if (getArguments() != null) {
            id = getArguments().getInt(CommentFragment.class.getSimpleName() + ".id_question");
            loadData(id, 1);
        }

        validateForm();
    }

    /**
     * When the field starts empty, the button is disabled at half opacity. skip(1) drops the
     * current-text value that RxTextView emits on subscribe, so that first state stays until the
     * user types. After that, any text enables the button at full opacity and empty text disables
     * it at 0.2. For example, typing "a" and then deleting it leaves the button at 0.2, not 0.5.
     */
    private void validateForm() {
        if (TextUtils.isEmpty(etReply.getText().toString())) {
            btnPost.setAlpha(.5f);
            btnPost.setEnabled(false);
        }

        RxTextView.textChanges(etReply)
                .skip(1)
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                        if (charSequence.length() > 0) {
                            btnPost.setAlpha(1);
                            btnPost.setEnabled(true);
                        } else {
                            btnPost.setAlpha(.2f);
                            btnPost.setEnabled(false);
                        }
                    }
                });
    }

    /**
     * Attaching this fragment again is needed because postReply and postThanksReply replace the
     * attached view. Until this runs, question results would go to their anonymous views instead.
     */
    private void loadData(int id, int page) {
        forumPresenter.attachView(this);
        if (forumPresenter.isViewAttached()) {
            forumPresenter.getDetailQuestion(id, page);
        }
    }

    /**
     * The server message is shown as a toast whether or not it reports an error. On success, page
     * 1 is reloaded and the field is cleared, and the text watcher then disables the post button.
     */
    private void postReply(final int id, String reply) {
        forumPresenter.attachView(new DataView<Response>() {
            @Override
            public void showData(Response data) {
                Toast.makeText(context, data.getMessage(), Toast.LENGTH_SHORT).show();
                if (!data.isError()) {
                    loadData(id, 1);
                    etReply.setText("");
                }
            }

            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void isError(String message) {

            }

            @Override
            public Context getContext() {
                return context;
            }
        });

        if (forumPresenter.isViewAttached()) {
            forumPresenter.postReply(id, reply);
        }
    }

    /**
     * The click handler has already shown the filled heart. On success it stays filled and the
     * button is disabled, so each reply can be thanked once from this screen. A server error or a
     * call to isError puts back the inactive icon and enables the button for another try.
     */
    private void postThanksReply(final ImageButton imageButton, int id, int idReply) {
        forumPresenter.attachView(new DataView<Response>() {
            @Override
            public void showData(Response data) {
                if (!data.isError()) {
                    imageButton.setImageResource(R.drawable.ic_love);
                    imageButton.setEnabled(false);
                } else {
                    imageButton.setImageResource(R.drawable.ic_love_inactive);
                    imageButton.setEnabled(true);
                }
            }

            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void isError(String message) {
                imageButton.setImageResource(R.drawable.ic_love_inactive);
                imageButton.setEnabled(true);
            }

            @Override
            public Context getContext() {
                return context;
            }
        });

        if (forumPresenter.isViewAttached()) {
            forumPresenter.postThanksReply(id, idReply);
        }
    }

    /**
     * Posts only when the field has text and a question id was read. The keyboard is hidden in
     * every case.
     */
    @OnClick(R.id.btn_post)
    void onPostClick() {
        if (!TextUtils.isEmpty(etReply.getText().toString())) {
            if (id != 0) {
                postReply(id, etReply.getText().toString());
            }
        }
        KeyboardUtil.hideKeyboard(etReply);
    }

    /**
     * The counts are joined into labels: a total reply count of 3 gives "3 comments". This
     * timestamp is shown as received, while reply times are formatted as relative spans.
     */
    private void initData(QuestionData question) {
        Picasso.with(context).load(question.getPhoto()).into(ivUserQuestion);
        tvName.setText(question.getUsername());
        tvTimestamp.setText(question.getTimestamp());
        tvContent.setText(question.getContent());
        tvComment.setText(question.getTotalReply() + " comments");
        tvViews.setText(question.getTotalView() + " views");

        attachComments(question.getReply().getReplyData(), question.getReply().getLastPage());
    }

    /**
     * Removes all old rows first, so a reload after posting replaces the list instead of adding to
     * it. Each row is inflated without attaching and then added at the end of the loop.
     */
    private void attachComments(List<ReplyData> replyData, int lastPage) {
        lyDetailQuestion.removeAllViews();
        for (int i = 0; i < replyData.size(); i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_comment, lyDetailQuestion, false);
            CircleImageView ivUser = (CircleImageView) view.findViewById(R.id.iv_user);
            CustomTextView tvName = (CustomTextView) view.findViewById(R.id.tv_name);
            CustomTextView tvTimestamp = (CustomTextView) view.findViewById(R.id.tv_timestamp);
            CustomTextView tvContent = (CustomTextView) view.findViewById(R.id.tv_content);
            final ImageButton btnLove = (ImageButton) view.findViewById(R.id.btn_love);
            final ReplyData reply = replyData.get(i);

            Picasso.with(context).load(reply.getPicture()).into(ivUser);
            tvName.setText(reply.getUsername());
            tvContent.setText(reply.getReplyContent());
            tvTimestamp.setText(UnixFormat.getRelativeTimeSpanString(reply.getReplyTime()));

            // Only the exact string "Y" counts as already thanked. Any other value shows the
            // inactive heart with the button enabled.
            if (reply.getIsThanks().equals("Y")) {
                btnLove.setEnabled(false);
                btnLove.setImageResource(R.drawable.ic_love);
            } else {
                btnLove.setEnabled(true);
                btnLove.setImageResource(R.drawable.ic_love_inactive);
            }

            // The filled icon is set before the response arrives. id is the question id, and
            // reply.getId() identifies the reply being thanked.
            btnLove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    btnLove.setImageResource(R.drawable.ic_love);
                    postThanksReply(btnLove, id, reply.getId());
                }
            });

            lyDetailQuestion.addView(view);
        }

        // The footer is inflated on every call but added only when lastPage is above 1. With
        // lastPage 1, all replies fit on the one page, so no "more" button appears.
        View footer = inflater.inflate(R.layout.footer_more, lyDetailQuestion, false);
        Button btnMore = (Button) footer.findViewById(R.id.btn_more);
        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DetailCommentActivity.start(context, id);
            }
        });
        if (lastPage > 1) {
            lyDetailQuestion.addView(footer);
        }
    }

    /**
     * Receives getDetailQuestion results only while this fragment is the presenter's attached
     * view.
     */
    @Override
    public void showData(Response<QuestionData> data) {
        initData(data.getData());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Load errors for the question are ignored here, so the user sees no message.
     */
    @Override
    public void isError(String message) {

    }
}
