/*
 * Profile settings screen. It loads the current user through ProfilePresenter into a form,
 * validates and sends edits when the toolbar Save item is tapped, and offers photo change,
 * password change and logout. The presenter is first attached to this fragment, so showData fills
 * the fields. For saving, updateProfile attaches it to an anonymous DataView<Response> that, on
 * success, copies the full name and status into the stored Session. The user field is set only
 * once profile data arrives, and the photo click does nothing before that.
 */
package com.galnoria.farmaedu.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.PatternsCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnoria.farmaedu.ChangePhotoActivity;
import com.galnoria.farmaedu.LoginActivity;
import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.fragment.profile.ChangePasswordFragment;
import com.galnoria.farmaedu.model.Session;
import com.galnoria.farmaedu.model.User;
import com.galnoria.farmaedu.network.response.Response;
import com.galnoria.farmaedu.presenter.ProfilePresenter;
import com.galnoria.farmaedu.utility.PrefManager;
import com.galnoria.farmaedu.view.DataView;
import com.galnoria.farmaedu.widget.CircleImageView;
import com.galnoria.farmaedu.widget.CustomTextInputEditText;
import com.squareup.picasso.Picasso;

public class SettingFragment extends BaseFragment implements DataView<User> {


    @BindView(R.id.iv_profile)
    CircleImageView ivProfile;
    @BindView(R.id.et_fullname)
    CustomTextInputEditText etFullname;
    @BindView(R.id.et_username)
    CustomTextInputEditText etUsername;
    @BindView(R.id.rd_male)
    AppCompatRadioButton rdMale;
    @BindView(R.id.rd_female)
    AppCompatRadioButton rdFemale;
    @BindView(R.id.et_email)
    CustomTextInputEditText etEmail;
    @BindView(R.id.et_phone)
    CustomTextInputEditText etPhone;
    @BindView(R.id.et_stra)
    CustomTextInputEditText etStra;
    @BindView(R.id.et_nomer_anggota)
    CustomTextInputEditText etNomerAnggota;
    @BindView(R.id.et_city)
    CustomTextInputEditText etCity;
    @BindView(R.id.et_province)
    CustomTextInputEditText etProvince;
    @BindView(R.id.et_status)
    CustomTextInputEditText etStatus;

    private User user;
    private ProfilePresenter profilePresenter;

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the Save item never appears.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            tvTitle.setText(R.string.setting);
        }
        // The presenter must exist before onActivityCreated, where loadData uses it.
        profilePresenter = new ProfilePresenter();
        // The username is shown but cannot be edited.
        etUsername.setEnabled(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }

    private void initData(User user) {
        if (user != null) {
            Picasso.with(context).load(user.getPicture()).into(ivProfile);
            // "L" checks rdMale and any other non-empty value checks rdFemale; a null or empty
            // gender leaves both buttons as they were.
            if (!TextUtils.isEmpty(user.getGender())) {
                if (user.getGender().equals("L")) {
                    rdMale.setChecked(true);
                } else {
                    rdFemale.setChecked(true);
                }
            }
            etFullname.setText(user.getFullname());
            etUsername.setText(user.getUsername());
            etEmail.setText(user.getEmail());
            etPhone.setText(user.getContact());
            etCity.setText(user.getCity());
            etProvince.setText(user.getProvince());
            etStra.setText(user.getNostra());
            etNomerAnggota.setText(user.getNomer_anggota());
            etStatus.setText(user.getMediaStatus());
        }
    }

    private void loadData() {
        // Attaches this fragment as the view, so the profile reply reaches showData; the request
        // is sent only if the attach took effect.
        profilePresenter.attachView(this);
        if (profilePresenter.isViewAttached()) {
            profilePresenter.getProfile();
        }
    }

    private void actUpdate() {
        String username, gender = "", email, phone, city, province, nostra, status = "", nomerAnggota;

        // The value sent as username is taken from the full-name field, not from etUsername.
        username = etFullname.getText().toString();
        if (rdMale.isChecked()) {
            gender = "L";
        } else if (rdFemale.isChecked()) {
            gender = "P";
        }
        province = etProvince.getText().toString();
        city = etCity.getText().toString();
        email = etEmail.getText().toString();
        phone = etPhone.getText().toString();
        nostra = etStra.getText().toString();
        status = etStatus.getText().toString();
        nomerAnggota = etNomerAnggota.getText().toString();

        // Checks run in order (name, gender, province, city, email present, email format, phone),
        // and only the first failure is marked. Example: empty city plus a bad email shows only
        // the city error. nostra, status and nomerAnggota are never checked and may be sent empty.
        if (TextUtils.isEmpty(username)) {
            etFullname.setError(getResources().getString(R.string.not_empty));
        } else if (!rdMale.isChecked() && !rdFemale.isChecked()) {
            Toast.makeText(context, "Invalid Gender", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(province)) {
            etProvince.setError(getResources().getString(R.string.not_empty));
        } else if (TextUtils.isEmpty(city)) {
            etCity.setError(getResources().getString(R.string.not_empty));
        } else if (TextUtils.isEmpty(email)) {
            etEmail.setError(getResources().getString(R.string.not_empty));
        } else if (!PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()) {
            etEmail.setError(getResources().getString(R.string.email_valid));
        } else if (TextUtils.isEmpty(phone)) {
            etPhone.setError(getResources().getString(R.string.not_empty));
        } else {
            updateProfile(username, gender, province, city, email, phone, nostra, status, nomerAnggota);
        }

    }

    private void updateProfile(String username, String gender, String province, String city, String email, String phone, String nostra, String status, String nomerAnggota) {
        // For the update, the presenter is given an anonymous view instead of this fragment, so
        // the reply is handled here rather than in showData.
        profilePresenter.attachView(new DataView<Response>() {
            @Override
            public void showData(Response response) {
                // The server message is shown whether or not the response is an error.
                Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
                if (!response.isError()) {
                    // Only realname and mediaStatus of the stored session change, and they are
                    // read again from the fields when the reply arrives; the result is saved back
                    // under the same key.
                    Session session = PrefManager.getPref(context, PrefManager.PREF_SESSION, Session.class);
                    session.setRealname(etFullname.getText().toString());
                    session.setMediaStatus(etStatus.getText().toString());
                    PrefManager.savePref(context, PrefManager.PREF_SESSION, session);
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
        if (profilePresenter.isViewAttached()) {
            profilePresenter.updateProfile(username, gender, province, city, email, phone, nostra, status, nomerAnggota);
        }
    }

    @OnClick({R.id.tv_edit, R.id.iv_profile})
    void onEditClick() {
        if (user != null) {
            // Ignored until showData has stored a user.
            ChangePhotoActivity.start(context, user.getPicture());
        }
    }

    @OnClick(R.id.tv_password)
    void onChangePasswordClick() {
        ChangePasswordFragment passwordFragment = new ChangePasswordFragment();
        // Shown as a dialog through the child fragment manager, so it belongs to this fragment.
        passwordFragment.show(getChildFragmentManager(), passwordFragment.getTag());
    }

    @OnClick(R.id.tv_logout)
    void onLogoutClick() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setMessage(context.getResources().getString(R.string.logout_confirmation));
        dialog.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clears all stored preferences. The two flags start login in a new task and
                // remove the existing back stack.
                PrefManager.clear(context);
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        dialog.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Group 1, id 1, order 1; onOptionsItemSelected recognises the item by id 1.
        menu.add(1, 1, 1, "Save").setIcon(R.drawable.ic_done).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == 1) {
            actUpdate();
        }
        // The base handler still runs after Save has been handled.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showData(User data) {
        // Stored so onEditClick can pass the current picture to ChangePhotoActivity.
        this.user = data;
        initData(data);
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

}
