package com.galnoria.farmaedu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnoria.farmaedu.model.Session;
import com.galnoria.farmaedu.network.response.Response;
import com.galnoria.farmaedu.presenter.ProfilePresenter;
import com.galnoria.farmaedu.utility.PrefManager;
import com.galnoria.farmaedu.view.DataView;
import com.galnoria.farmaedu.widget.CircleImageView;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;

/**
 * Shows the current picture, lets the user pick an image and uploads it as the new profile photo.
 */
public class ChangePhotoActivity extends BaseActivity implements DataView<Response<String>> {

    private static final int REQUEST_IMAGE = 1;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_photo)
    CircleImageView ivPhoto;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;

    private ProfilePresenter profilePresenter;
    private Uri photoUri;

    public static void start(Context context, String picture) {
        Intent starter = new Intent(context, ChangePhotoActivity.class);
        starter.putExtra(ChangePhotoActivity.class.getSimpleName(), picture);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_photo);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            tvTitle.setText("Ubah Foto");
        }
        Picasso.with(this).load(getIntent().getStringExtra(ChangePhotoActivity.class.getSimpleName())).into(ivPhoto);

        profilePresenter = new ProfilePresenter();
        profilePresenter.attachView(this);
    }

    @OnClick(R.id.btn_pick)
    void onPickClick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null) {
            photoUri = data.getData();
            Picasso.with(this).load(photoUri).into(ivPhoto);
        }
    }

    @OnClick(R.id.btn_upload)
    void onUploadClick() {
        // Nothing is sent until an image has been picked.
        if (photoUri != null) {
            try (InputStream inputStream = getContentResolver().openInputStream(photoUri)) {
                RequestBody body = RequestBody.create(MediaType.parse("image/*"), Okio.buffer(Okio.source(inputStream)).readByteArray());
                profilePresenter.updatePhoto(MultipartBody.Part.createFormData("picture", "picture.jpg", body));
            } catch (IOException e) {
                isError(e.getMessage());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        profilePresenter.destroy();
        profilePresenter.detachView();
    }

    @Override
    public void showData(Response<String> data) {
        Toast.makeText(this, data.getMessage(), Toast.LENGTH_SHORT).show();
        if (!data.isError()) {
            Picasso.with(this).load(data.getData()).into(ivPhoto);
            // Home and Profile draw the picture of the saved session.
            Session session = PrefManager.getPref(this, PrefManager.PREF_SESSION, Session.class);
            session.setPicture(data.getData());
            PrefManager.savePref(this, PrefManager.PREF_SESSION, session);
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
