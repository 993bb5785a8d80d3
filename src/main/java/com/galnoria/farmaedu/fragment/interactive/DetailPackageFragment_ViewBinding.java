/*
 * Binds the eight annotated view fields of DetailPackageFragment to views of the inflated layout
 * and clears them again on unbind. The constructor lets the base binding run first, then looks up
 * each view by id. A missing id or a wrong view type fails at once with an error naming the field.
 */
package com.galnoria.farmaedu.fragment.interactive;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.fragment.BaseFragment_ViewBinding;
import com.galnoria.farmaedu.widget.CircleImageView;
import com.galnoria.farmaedu.widget.CustomTextView;

public class DetailPackageFragment_ViewBinding<T extends DetailPackageFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public DetailPackageFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Each description string names its field, so a failed lookup says which binding could not be
    // filled.
    target.tvTitlePacket = Utils.findRequiredViewAsType(source, R.id.tv_title_packet, "field 'tvTitlePacket'", CustomTextView.class);
    target.tvDescPacket = Utils.findRequiredViewAsType(source, R.id.tv_desc_packet, "field 'tvDescPacket'", CustomTextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", CustomTextView.class);
    target.ivTeacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'ivTeacher'", CircleImageView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", RecyclerView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local first so its fields can still be cleared after the base class
    // unbinds.
    T target = this.target;
    super.unbind();

    target.tvTitlePacket = null;
    target.tvDescPacket = null;
    target.tvPercent = null;
    target.ivTeacher = null;
    target.pbProgress = null;
    target.swipeRefreshLayout = null;
    target.rvVideo = null;
    target.img = null;
  }
}
