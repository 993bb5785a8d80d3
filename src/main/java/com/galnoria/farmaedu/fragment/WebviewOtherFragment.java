/*
 * Shows a web page in a WebView under the fragment's toolbar, chosen by the title passed to
 * newInstance. The title is stored in the arguments under the class simple name. onViewCreated
 * reads it to set the toolbar title, and onActivityCreated reads it again, enables JavaScript and
 * loads the page whose string resource equals the title.
 */
package com.galnoria.farmaedu.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnoria.farmaedu.R;

public class WebviewOtherFragment extends BaseFragment {

    @BindView(R.id.wv_content)
    WebView wvContent;

    /**
     * TAG is the class simple name, so the key written in newInstance matches the key read in
     * onActivityCreated.
     */
    private static final String TAG = WebviewOtherFragment.class.getSimpleName();
    String title;

    public static WebviewOtherFragment newInstance(String title) {

        Bundle args = new Bundle();
        args.putString(TAG, title);
        WebviewOtherFragment webviewOtherFragment = new WebviewOtherFragment();
        webviewOtherFragment.setArguments(args);
        return webviewOtherFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview_other, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(TAG);
        }
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            tvTitle.setText(title);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // JavaScript is enabled before any loadUrl, so the loaded page can run scripts.
        wvContent.getSettings().setJavaScriptEnabled(true);
        if (getArguments() != null) {
            title = getArguments().getString(WebviewOtherFragment.class.getSimpleName());
            tvTitle.setText(title);
            // The title is compared exactly with five string resources in turn, and the first
            // match loads its page. Because the resources follow the current locale, a title that
            // matches none of them leaves the WebView empty.
            if (title.equals(context.getResources().getString(R.string.faq))){
                wvContent.loadUrl("https://pharmacy-course.example/faq");
            } else if (title.equals(context.getResources().getString(R.string.tentang_kami))){
                wvContent.loadUrl("https://pharmacy-course.example/about-us");
            } else if (title.equals(context.getResources().getString(R.string.bantuan))) {
                wvContent.loadUrl("https://pharmacy-course.example/help");
            } else if (title.equals(context.getResources().getString(R.string.terms))) {
                wvContent.loadUrl("https://pharmacy-course.example/terms-of-service");
            } else if (title.equals(context.getResources().getString(R.string.contact_us))) {
                wvContent.loadUrl("https://pharmacy-course.example/contact-us");
            }
        }
    }

}
