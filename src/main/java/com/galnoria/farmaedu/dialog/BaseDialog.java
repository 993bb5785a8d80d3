package com.galnoria.farmaedu.dialog;

import android.support.v4.app.DialogFragment;

/**
 * Base of the app's dialog fragments.
 */
public class BaseDialog extends DialogFragment {
}
