package com.galnoria.farmaedu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnoria.farmaedu.model.ErrorRegister;
import com.galnoria.farmaedu.network.response.ResponseError;
import com.galnoria.farmaedu.presenter.RegisterPresenter;
import com.galnoria.farmaedu.view.DataView;
import com.galnoria.farmaedu.widget.CustomEditText;

/**
 * Sign-up form. The server checks the fields; its message is shown and each refused field gets
 * the server's reason. On success it goes back to sign-in.
 */
public class RegisterActivity extends BaseActivity implements DataView<ResponseError<ErrorRegister>> {

    @BindView(R.id.et_fullname)
    CustomEditText etFullname;
    @BindView(R.id.et_username)
    CustomEditText etUsername;
    @BindView(R.id.et_email)
    CustomEditText etEmail;
    @BindView(R.id.et_contact)
    CustomEditText etContact;
    @BindView(R.id.et_password)
    CustomEditText etPassword;
    @BindView(R.id.et_nomer_anggota)
    CustomEditText etNomerAnggota;
    @BindView(R.id.et_no_stra)
    CustomEditText etNoStra;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;

    private RegisterPresenter registerPresenter;

    public static void start(Context context) {
        Intent starter = new Intent(context, RegisterActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        registerPresenter = new RegisterPresenter();
        registerPresenter.attachView(this);
    }

    @OnClick(R.id.btn_register)
    void onRegisterClick() {
        // Passed in the wire order of RegisterService: registerUser forwards by position.
        registerPresenter.registerUser(etFullname.getText().toString(), etUsername.getText().toString(),
                etEmail.getText().toString(), etContact.getText().toString(), etPassword.getText().toString(),
                etNomerAnggota.getText().toString(), etNoStra.getText().toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerPresenter.destroy();
        registerPresenter.detachView();
    }

    @Override
    public void showData(ResponseError<ErrorRegister> data) {
        Toast.makeText(this, data.getMessage(), Toast.LENGTH_SHORT).show();
        if (!data.isError()) {
            finish();
        } else if (data.getData() != null) {
            ErrorRegister error = data.getData();
            etFullname.setError(error.getFullname());
            etUsername.setError(error.getUsername());
            etEmail.setError(error.getEmail());
            etContact.setError(error.getContact());
            etPassword.setError(error.getPassword());
        }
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
    public Context getContext() {
        return this;
    }
}
