/*
 * Shows a menu screen whose rows each open another screen. Five rows start WebviewOtherActivity,
 * each with a different string resource read at tap time, and the order row starts
 * ListInvoiceActivity. The layout is inflated and bound in onCreateView. onViewCreated then
 * installs the toolbar as the activity's action bar and sets the title. The click handlers are
 * reached only through the listeners that OtherFragment_ViewBinding sets.
 */
package com.galnoria.farmaedu.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnoria.farmaedu.ListInvoiceActivity;
import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.WebviewOtherActivity;

public class OtherFragment extends BaseFragment {
    public static OtherFragment newInstance() {
        return new OtherFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_other, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // Read after setSupportActionBar, so it wraps the toolbar just installed; the cast assumes
        // the host is an AppCompatActivity.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            // This is a top-level screen, so it has no Up arrow; the title is set only when an
            // action bar exists.
            actionBar.setDisplayHomeAsUpEnabled(false);
            tvTitle.setText(R.string.other);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    //region onClick
    @OnClick(R.id.ll_faq)
    void onFaq() {
        // The title text is resolved from resources on each tap, so it follows the current locale.
        WebviewOtherActivity.start(context, context.getResources().getString(R.string.faq));
    }

    @OnClick(R.id.ll_about)
    void onAbout() {
        WebviewOtherActivity.start(context, context.getResources().getString(R.string.tentang_kami));
    }

    @OnClick(R.id.ll_help)
    void onHelp() {
        WebviewOtherActivity.start(context, context.getResources().getString(R.string.bantuan));
    }

    @OnClick(R.id.ll_term)
    void onTerms() {
        WebviewOtherActivity.start(context, context.getResources().getString(R.string.terms));
    }

    @OnClick(R.id.ll_contact)
    void onContact() {
        WebviewOtherActivity.start(context, context.getResources().getString(R.string.contact_us));
    }

    @OnClick(R.id.ll_order)
    void onOrderClick() {
        ListInvoiceActivity.start(context);
    }
    //endregion
}
