/*
 * Looks up the five views of a video row from the inflated layout and stores them in the holder's
 * fields, then nulls them on unbind. Each lookup is required and type-checked, so a missing id or
 * a view of the wrong class fails while the row is being built, not later in bind.
 */
package com.galnoria.farmaedu.adapter.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.widget.CustomTextView;

public class VideoAdapter$VideoItemViewHolder_ViewBinding<T extends VideoAdapter.VideoItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VideoAdapter$VideoItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", CustomTextView.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", CustomTextView.class);
    target.ivDone = Utils.findRequiredViewAsType(source, R.id.iv_done, "field 'ivDone'", ImageView.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'ivDownload'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeated call stops here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivType = null;
    target.tvTitle = null;
    target.tvLength = null;
    target.ivDone = null;
    target.ivDownload = null;

    this.target = null;
  }
}
