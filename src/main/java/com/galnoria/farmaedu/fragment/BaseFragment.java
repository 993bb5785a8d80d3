package com.galnoria.farmaedu.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.galnoria.farmaedu.BaseActivity;

/**
 * Base of the app's fragments. Each fragment binds its own views in onCreateView
 * (ButterKnife.bind(this, view)); toolbar and tvTitle come from BaseFragment_ViewBinding and stay
 * null when the layout has none.
 */
public class BaseFragment extends Fragment {

    /** The host activity, so dialogs and startActivity can use it. */
    protected Context context;
    protected LayoutInflater inflater;

    protected Toolbar toolbar;
    protected TextView tvTitle;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    protected BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    protected ActionBar getActionBar() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (toolbar != null) activity.setSupportActionBar(toolbar);
        return activity.getSupportActionBar();
    }

    /**
     * Shows the fragment in place of the host's content, with a back-stack entry.
     */
    protected void moveFragment(BaseFragment fragment) {
        getBaseActivity().addFragment(fragment);
    }
}
