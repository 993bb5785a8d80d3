/*
 * A bottom sheet for changing the password, with fields for the old, new and confirmation
 * passwords. OK checks that the fields are filled in that order and marks the first empty one.
 * When all three are filled, it attaches this sheet to a ProfilePresenter and sends the three
 * strings to it. The message of the response is shown as a toast, and Cancel dismisses the sheet.
 * The presenter is created with the view but only released in onDestroy.
 */
package com.galnoria.farmaedu.fragment.profile;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.network.response.Response;
import com.galnoria.farmaedu.presenter.ProfilePresenter;
import com.galnoria.farmaedu.view.DataView;
import com.galnoria.farmaedu.widget.CustomTextInputEditText;

public class ChangePasswordFragment extends BottomSheetDialogFragment implements DataView<Response> {

    @BindView(R.id.et_newpassword)
    CustomTextInputEditText etNewPassword;
    @BindView(R.id.et_oldpassword)
    CustomTextInputEditText etOldPassword;
    @BindView(R.id.et_confirmpassword)
    CustomTextInputEditText etConfirmPassword;

    /**
     * Created in onViewCreated and released in onDestroy, so it outlives each individual view.
     */
    private ProfilePresenter profilePresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_password, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        profilePresenter = new ProfilePresenter();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Only one field is flagged per tap. For example, with old filled and both new and confirm
     * empty, only the new-password field gets the error. TextUtils.isEmpty counts a value of
     * spaces as filled, and the strings are passed on exactly as typed.
     */
    private void update(){
        String old_password = etOldPassword.getText().toString();
        String newpassword = etNewPassword.getText().toString();
        String confirmpassword = etConfirmPassword.getText().toString();

        if (TextUtils.isEmpty(old_password)){
            etOldPassword.setError(getResources().getString(R.string.not_empty));
        }else if (TextUtils.isEmpty(newpassword)){
            etNewPassword.setError(getResources().getString(R.string.not_empty));
        }else if (TextUtils.isEmpty(confirmpassword)){
            etConfirmPassword.setError(getResources().getString(R.string.not_empty));
        }else {
            updatePassword(old_password, newpassword, confirmpassword);
        }

    }

    private void updatePassword(String old_password, String newpassword, String confirmpassword){
        // Attached again on every accepted submit, and the update is only requested when the
        // presenter reports the view as attached.
        profilePresenter.attachView(this);
        if (profilePresenter.isViewAttached()){
            profilePresenter.updatePassword(old_password, newpassword, confirmpassword);
        }
    }

    @OnClick(R.id.btn_cancel)
    void onCancelClick(){ this.dismiss(); }

    @OnClick(R.id.btn_ok)
    void onSubmitClick(){
        update();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void isError(String message) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showData(Response data) {
        // Shows the server's message for whatever response arrives. The sheet is not dismissed
        // here.
        Toast.makeText(getContext(), data.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroyed before it is detached, mirroring the order used by the other profile screens.
        profilePresenter.destroy();
        profilePresenter.detachView();
    }
}
