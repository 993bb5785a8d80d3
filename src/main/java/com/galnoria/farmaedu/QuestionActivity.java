package com.galnoria.farmaedu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnoria.farmaedu.network.response.Response;
import com.galnoria.farmaedu.presenter.ForumPresenter;
import com.galnoria.farmaedu.utility.KeyboardUtil;
import com.galnoria.farmaedu.view.DataView;
import com.galnoria.farmaedu.widget.CustomEditText;

/**
 * Form for a new forum question. On success the screen closes and the forum lists reload.
 */
public class QuestionActivity extends BaseActivity implements DataView<Response> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_question)
    CustomEditText etQuestion;
    @BindView(R.id.btn_post)
    Button btnPost;

    private ForumPresenter forumPresenter;

    public static void start(Context context) {
        Intent starter = new Intent(context, QuestionActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvTitle.setText(R.string.my_ask);
        forumPresenter = new ForumPresenter();
    }

    @OnClick(R.id.btn_post)
    void onPostClick() {
        String question = etQuestion.getText().toString().trim();
        if (TextUtils.isEmpty(question)) {
            etQuestion.setError(getResources().getString(R.string.not_empty));
            return;
        }
        KeyboardUtil.hideKeyboard(etQuestion);
        forumPresenter.attachView(this);
        if (forumPresenter.isViewAttached()) {
            forumPresenter.postAddQuestion(question);
        }
    }

    @Override
    public void showData(Response data) {
        Toast.makeText(this, data.getMessage(), Toast.LENGTH_SHORT).show();
        if (!data.isError()) {
            finish();
        }
    }

    @Override
    public void showProgress() {
        btnPost.setEnabled(false);
    }

    @Override
    public void hideProgress() {
        btnPost.setEnabled(true);
    }

    @Override
    public void isError(String message) {
        btnPost.setEnabled(true);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        forumPresenter.destroy();
        forumPresenter.detachView();
    }
}
