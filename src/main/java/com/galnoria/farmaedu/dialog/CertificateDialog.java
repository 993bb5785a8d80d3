/*
 * Wraps a plain Dialog that displays a certificate ID, lets the user copy it to the clipboard, and
 * on OK closes and opens CheckCertificateActivity. All setup happens in the constructor; show and
 * dismiss only forward to the held dialog.
 */
package com.galnoria.farmaedu.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galnoria.farmaedu.CheckCertificateActivity;
import com.galnoria.farmaedu.R;

import java.util.Objects;

public class CertificateDialog {

    private Dialog dialog;

    public CertificateDialog(Activity activity, String certificateId) {
        dialog = new Dialog(activity);
        // requireNonNull fails at once if the dialog has no window; the transparent background
        // keeps the window itself from drawing a backdrop behind the layout.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Called before setContentView below, because Android rejects window features once content
        // has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = (LayoutInflater) Objects.requireNonNull(activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // With a root and no attach flag, inflate attaches the layout to the new LinearLayout and
        // returns that LinearLayout, which becomes the dialog content.
        View layout = inflater.inflate(R.layout.dialog_certificate, new LinearLayout(activity));
        dialog.setContentView(layout);
        // Back press and outside taps don't close it. Only dismiss(), as btnOk does, gets past it.
        dialog.setCancelable(false);
        // Keeps the soft keyboard hidden when the dialog opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Sizes the window to its content in both directions.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView txtCertificateId = dialog.findViewById(R.id.txtCertificateId);
        TextView txtCopy = dialog.findViewById(R.id.txtCopy);
        Button btnOk = dialog.findViewById(R.id.btnOk);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog and launches CheckCertificateActivity with true.
                dialog.dismiss();
                CheckCertificateActivity.launch(activity, true);
            }
        });

        txtCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast is shown before the copy is made; the clip label is fixed, and the
                // clip text is the certificateId passed to the constructor.
                Toast.makeText(activity, "ID sertifikat telah disalin", Toast.LENGTH_SHORT).show();
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Text copied to clipboard", certificateId);
                clipboard.setPrimaryClip(clip);
            }
        });

        txtCertificateId.setText(certificateId);
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
