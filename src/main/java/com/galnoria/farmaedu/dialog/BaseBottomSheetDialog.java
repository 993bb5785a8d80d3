/*
 * Base for bottom-sheet dialog fragments that caches the application context, and an inflater
 * built from it, when attached, so subclasses can resolve resources; both stay null before
 * onAttach.
 */
package com.galnoria.farmaedu.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;

import com.galnoria.farmaedu.BaseActivity;

public class BaseBottomSheetDialog extends BottomSheetDialogFragment {

    protected Context context;
    protected LayoutInflater inflater;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity.getApplicationContext();
        inflater = LayoutInflater.from(context);
    }

    protected BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }
}
