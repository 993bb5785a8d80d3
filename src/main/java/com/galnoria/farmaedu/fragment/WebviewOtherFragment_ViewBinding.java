/*
 * Adds the required web view to the base toolbar and title binding. The base class handles the
 * shared fields in both directions.
 */
package com.galnoria.farmaedu.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;

/**
 * Binds the web view; toolbar and title come from BaseFragment_ViewBinding.
 */
public class WebviewOtherFragment_ViewBinding<T extends WebviewOtherFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public WebviewOtherFragment_ViewBinding(T target, View source) {
    super(target, source);

    // The base constructor runs first, so the toolbar and title are bound before the web view.
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
  }

  @Override
  public void unbind() {
    // The target is copied first because super.unbind nulls this.target before wvContent is
    // cleared.
    WebviewOtherFragment target = this.target;
    super.unbind();

    target.wvContent = null;
  }
}
