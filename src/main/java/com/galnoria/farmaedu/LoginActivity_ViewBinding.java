package com.galnoria.farmaedu;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.widget.CustomEditText;

public class LoginActivity_ViewBinding<T extends LoginActivity> extends BaseActivity_ViewBinding<T> {

    private View loginView;
    private View forgotView;
    private View registerView;

    @UiThread
    public LoginActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", CustomEditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", CustomEditText.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
        View view = Utils.findRequiredView(source, R.id.btn_login, "method 'onLoginClick'");
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_forgot, "method 'onForgotClick'");
        forgotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onForgotClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_register, "method 'onRegisterClick'");
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRegisterClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.etUsername = null;
        target.etPassword = null;
        target.pbLoading = null;

        loginView.setOnClickListener(null);
        loginView = null;
        forgotView.setOnClickListener(null);
        forgotView = null;
        registerView.setOnClickListener(null);
        registerView = null;
    }
}
