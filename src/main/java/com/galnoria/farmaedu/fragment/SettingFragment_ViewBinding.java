/*
 * Binds SettingFragment's form fields to views of its layout and wires four clickable views:
 * iv_profile and tv_edit both go to onEditClick, tv_password to onChangePasswordClick and
 * tv_logout to onLogoutClick. unbind clears every bound field, detaches each of the four listeners
 * and drops the stored views.
 */
package com.galnoria.farmaedu.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.widget.CircleImageView;
import com.galnoria.farmaedu.widget.CustomTextInputEditText;

public class SettingFragment_ViewBinding<T extends SettingFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * The four view fields keep the clickable views only so unbind can remove their listeners.
   */
  private View ivProfileView;

  private View tvEditView;

  private View tvPasswordView;

  private View tvLogoutView;

  @UiThread
  public SettingFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // iv_profile is both a field and a click target, so it is found once as a plain View, cast to
    // CircleImageView for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_profile, "field 'ivProfile' and method 'onEditClick'");
    target.ivProfile = Utils.castView(view, R.id.iv_profile, "field 'ivProfile'", CircleImageView.class);
    ivProfileView = view;
    // The debouncing listener lets a quick double tap run the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
    // Each required lookup fails, quoting its description, when the id is missing from the layout
    // or the view has another type.
    target.etFullname = Utils.findRequiredViewAsType(source, R.id.et_fullname, "field 'etFullname'", CustomTextInputEditText.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", CustomTextInputEditText.class);
    target.rdMale = Utils.findRequiredViewAsType(source, R.id.rd_male, "field 'rdMale'", AppCompatRadioButton.class);
    target.rdFemale = Utils.findRequiredViewAsType(source, R.id.rd_female, "field 'rdFemale'", AppCompatRadioButton.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", CustomTextInputEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", CustomTextInputEditText.class);
    target.etStra = Utils.findRequiredViewAsType(source, R.id.et_stra, "field 'etStra'", CustomTextInputEditText.class);
    target.etNomerAnggota = Utils.findRequiredViewAsType(source, R.id.et_nomer_anggota, "field 'etNomerAnggota'", CustomTextInputEditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", CustomTextInputEditText.class);
    target.etProvince = Utils.findRequiredViewAsType(source, R.id.et_province, "field 'etProvince'", CustomTextInputEditText.class);
    target.etStatus = Utils.findRequiredViewAsType(source, R.id.et_status, "field 'etStatus'", CustomTextInputEditText.class);
    // tv_edit has no field; only its listener is set, and the view is kept so unbind can detach
    // it.
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onEditClick'");
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_password, "method 'onChangePasswordClick'");
    tvPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onLogoutClick'");
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is held in a local before super.unbind runs and is used afterwards to clear the
    // fields.
    T target = this.target;
    super.unbind();

    target.ivProfile = null;
    target.etFullname = null;
    target.etUsername = null;
    target.rdMale = null;
    target.rdFemale = null;
    target.etEmail = null;
    target.etPhone = null;
    target.etStra = null;
    target.etNomerAnggota = null;
    target.etCity = null;
    target.etProvince = null;
    target.etStatus = null;

    // Each stored view loses its click listener before its reference is dropped, so no click can
    // reach the fragment after unbinding.
    ivProfileView.setOnClickListener(null);
    ivProfileView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvPasswordView.setOnClickListener(null);
    tvPasswordView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
  }
}
