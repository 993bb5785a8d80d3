/*
 * Connects RegisterActivity's seven form fields and its progress bar to views in the inflated
 * layout, and sends taps on the register button to onRegisterClick. The constructor first lets the
 * base binding run, then fills the fields and wires the button. unbind undoes both steps, so the
 * activity stops holding those views.
 */
package com.galnoria.farmaedu;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.widget.CustomEditText;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> extends BaseActivity_ViewBinding<T> {

    private View registerView;

    @UiThread
    public RegisterActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws as soon as the id is missing from the layout or the view
        // has another type, and its message quotes the field description.
        target.etFullname = Utils.findRequiredViewAsType(source, R.id.et_fullname, "field 'etFullname'", CustomEditText.class);
        target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", CustomEditText.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", CustomEditText.class);
        target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", CustomEditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", CustomEditText.class);
        target.etNomerAnggota = Utils.findRequiredViewAsType(source, R.id.et_nomer_anggota, "field 'etNomerAnggota'", CustomEditText.class);
        target.etNoStra = Utils.findRequiredViewAsType(source, R.id.et_no_stra, "field 'etNoStra'", CustomEditText.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
        View view = Utils.findRequiredView(source, R.id.btn_register, "method 'onRegisterClick'");
        // The button is kept here so that unbind can take its listener off again.
        registerView = view;
        // ButterKnife's debouncing listener drops repeat taps that arrive before it re-enables
        // itself, so one burst of taps runs onRegisterClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRegisterClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied first because super.unbind() clears the inherited reference.
        T target = this.target;

        super.unbind();

        target.etFullname = null;
        target.etUsername = null;
        target.etEmail = null;
        target.etContact = null;
        target.etPassword = null;
        target.etNomerAnggota = null;
        target.etNoStra = null;
        target.pbLoading = null;

        // The anonymous listener captures the target, so removing it cuts the path from the button
        // back to the activity.
        registerView.setOnClickListener(null);
        registerView = null;
    }
}
