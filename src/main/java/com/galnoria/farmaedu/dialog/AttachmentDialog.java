/*
 * Shows the sheet_attachment layout as a titleless dialog pinned to the bottom of the screen and
 * stretched to full width; onCreateDialog builds the window, and onCreateView supplies the content
 * the fragment places in it.
 */
package com.galnoria.farmaedu.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.galnoria.farmaedu.R;

public class AttachmentDialog extends BaseDialog {

    public static AttachmentDialog newInstance() {

        return new AttachmentDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sheet_attachment, container, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return setupDialog();
    }

    private Dialog setupDialog() {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
        // Requested right after construction and before any content exists, since Android refuses
        // window features once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(16384));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // Full width with content height, together with the bottom gravity, gives a strip along
        // the bottom edge that is only as tall as its layout.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}
