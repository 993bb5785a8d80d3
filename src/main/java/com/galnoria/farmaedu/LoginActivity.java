package com.galnoria.farmaedu;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnoria.farmaedu.model.Session;
import com.galnoria.farmaedu.presenter.AuthPresenter;
import com.galnoria.farmaedu.utility.PrefManager;
import com.galnoria.farmaedu.view.AuthView;
import com.galnoria.farmaedu.widget.CustomEditText;

/**
 * Launcher. With a saved session it goes straight on to MainActivity; otherwise it signs in,
 * sends the forgotten-password mail and leads to the sign-up screen.
 */
public class LoginActivity extends BaseActivity implements AuthView {

    @BindView(R.id.et_username)
    CustomEditText etUsername;
    @BindView(R.id.et_password)
    CustomEditText etPassword;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;

    private AuthPresenter authPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authPresenter = new AuthPresenter();
        if (PrefManager.getPref(this, PrefManager.PREF_SESSION, Session.class) != null) {
            // Already signed in: straight on to MainActivity, which never checks the session itself.
            isSuccess();
            return;
        }
        setContentView(R.layout.activity_login);
        authPresenter.attachView(this);
    }

    @OnClick(R.id.btn_login)
    void onLoginClick() {
        String username = etUsername.getText().toString();
        String password = etPassword.getText().toString();

        if (TextUtils.isEmpty(username)) {
            etUsername.setError(getString(R.string.not_empty));
        } else if (TextUtils.isEmpty(password)) {
            etPassword.setError(getString(R.string.not_empty));
        } else {
            // No push service exists, so there is no firebase token to send.
            authPresenter.doLogin(username, password, "");
        }
    }

    @OnClick(R.id.btn_forgot)
    void onForgotClick() {
        String email = etUsername.getText().toString();

        if (TextUtils.isEmpty(email)) {
            etUsername.setError(getString(R.string.not_empty));
        } else {
            authPresenter.doForgot(email);
        }
    }

    @OnClick(R.id.btn_register)
    void onRegisterClick() {
        RegisterActivity.start(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        authPresenter.destroy();
        authPresenter.detachView();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showProgress() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void isError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void isSuccess() {
        MainActivity.start(this);
        finish();
    }

    @Override
    public void isSuccess(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void isFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
