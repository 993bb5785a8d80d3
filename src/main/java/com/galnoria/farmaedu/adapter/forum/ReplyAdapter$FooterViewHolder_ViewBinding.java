/*
 * Connects ReplyAdapter's footer holder to the ly_footer container and the pg_loading spinner
 * inside its view, and releases both on unbind. lyFooter is taken as a plain View with no cast,
 * while pgLoading must be a ProgressBar or the lookup fails.
 */
package com.galnoria.farmaedu.adapter.forum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;

public class ReplyAdapter$FooterViewHolder_ViewBinding<T extends ReplyAdapter.FooterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ReplyAdapter$FooterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.lyFooter = Utils.findRequiredView(source, R.id.ly_footer, "field 'lyFooter'");
    target.pgLoading = Utils.findRequiredViewAsType(source, R.id.pg_loading, "field 'pgLoading'", ProgressBar.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target was set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lyFooter = null;
    target.pgLoading = null;

    this.target = null;
  }
}
