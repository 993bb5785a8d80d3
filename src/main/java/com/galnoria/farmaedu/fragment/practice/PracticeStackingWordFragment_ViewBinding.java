/*
 * Connects the fragment's annotated fields and its submit handler to the inflated views, in the
 * shape of a ButterKnife view binding. The constructor looks up each view by id, fails if a
 * required view is absent, and wires the submit button. unbind reverses this by clearing the
 * fields and the listener, so the fragment no longer holds the views.
 */
package com.galnoria.farmaedu.fragment.practice;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.fragment.BaseFragment_ViewBinding;
import com.galnoria.farmaedu.widget.CustomTextView;
import com.google.android.flexbox.FlexboxLayout;

public class PracticeStackingWordFragment_ViewBinding<T extends PracticeStackingWordFragment> extends BaseFragment_ViewBinding<T> {
    private View viewBtnSubmit;

    @UiThread
    public PracticeStackingWordFragment_ViewBinding(final T target, View source) {
        super(target, source);

        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", CustomTextView.class);
        target.fbAnswer = Utils.findRequiredViewAsType(source, R.id.fb_answer, "field 'fbAnswer'", FlexboxLayout.class);
        target.viewLineFirst = Utils.findRequiredView(source, R.id.lineFirst, "field 'viewLineFirst'");
        target.viewLineSecond = Utils.findRequiredView(source, R.id.lineSecond, "field 'viewLineSecond'");
        View view;
        // The description string names the handler in the error raised when the button is absent.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmitCheck'");
        viewBtnSubmit = view;
        // DebouncingOnClickListener ignores clicks that arrive right after one it has passed on,
        // so rapid taps reach onSubmitCheck once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitCheck();
            }
        });
    }

    @Override
    public void unbind() {
        // Read before super.unbind so the fields below are cleared on the same target.
        PracticeStackingWordFragment target = this.target;

        super.unbind();

        target.tvQuestion = null;
        target.fbAnswer = null;
        target.viewLineFirst = null;
        target.viewLineSecond = null;

        // Detached before the reference is dropped so the button no longer calls back into the
        // fragment.
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
