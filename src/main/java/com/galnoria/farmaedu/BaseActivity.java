package com.galnoria.farmaedu;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.galnoria.farmaedu.fragment.BaseFragment;
import com.galnoria.farmaedu.listener.OnPermissionListener;

/**
 * Base of every screen: binds the views of the layout as soon as it is set, hosts the fragments
 * in R.id.fl_content and asks for the storage permission.
 */
public class BaseActivity extends AppCompatActivity {

    private static final int REQUEST_STORAGE = 1;

    private OnPermissionListener onPermissionListener;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // A toolbar in the activity's own layout becomes its action bar (the theme has none).
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) setSupportActionBar(toolbar);
        ButterKnife.bind(this);
    }

    /**
     * Tagged with the fragment's class name and kept on the back stack: MainActivity.backToHome
     * looks the home fragment up by that tag and pops the stack.
     */
    public void addFragment(BaseFragment fragment) {
        String tag = fragment.getClass().getSimpleName();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * Hosting screens: the plain layout with their fragment in R.id.fl_content, added once.
     */
    protected void setContentFragment(Bundle savedInstanceState, Fragment fragment) {
        setContentView(R.layout.activity_content);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, fragment)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void storagePermission(OnPermissionListener listener) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            listener.onResultPermission(true);
        } else {
            onPermissionListener = listener;
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE && onPermissionListener != null) {
            onPermissionListener.onResultPermission(grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED);
            onPermissionListener = null;
        }
    }
}
