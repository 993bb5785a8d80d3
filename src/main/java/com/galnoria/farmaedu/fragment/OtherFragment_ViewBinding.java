/*
 * Connects the six menu rows of OtherFragment's layout to its click methods when
 * ButterKnife.bind(this, root) runs, and disconnects them in unbind. The constructor looks up each
 * row by id, keeps it in a field and gives it a DebouncingOnClickListener that forwards to the
 * matching method on the target. unbind clears each listener and field so the views no longer hold
 * the fragment.
 */
package com.galnoria.farmaedu.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;

public class OtherFragment_ViewBinding<T extends OtherFragment> extends BaseFragment_ViewBinding<T> {
    /**
     * There is one field per row, kept only so unbind can remove the listener set on it.
     */
    private View faqView;
    private View aboutView;
    private View helpView;
    private View termsView;
    private View contactView;
    private View orderView;

    @UiThread
    public OtherFragment_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // findRequiredView throws if the id is missing from the layout; the description string
        // only names the method in that error.
        view = Utils.findRequiredView(source, R.id.ll_faq, "method 'onFaq'");
        faqView = view;
        // The debouncing listener drops further taps until the main thread has run once more, so a
        // quick double tap opens one screen, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFaq();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_about, "method 'onAbout'");
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAbout();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_help, "method 'onHelp'");
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHelp();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_term, "method 'onTerms'");
        termsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTerms();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_contact, "method 'onContact'");
        contactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContact();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_order, "method 'onOrderClick'");
        orderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOrderClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The base binding is released first, then each row is cleared; unbind may run only once,
        // since a second call would find these fields null.
        super.unbind();

        faqView.setOnClickListener(null);
        faqView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
        helpView.setOnClickListener(null);
        helpView = null;
        termsView.setOnClickListener(null);
        termsView = null;
        contactView.setOnClickListener(null);
        contactView = null;
        orderView.setOnClickListener(null);
        orderView = null;
    }
}
