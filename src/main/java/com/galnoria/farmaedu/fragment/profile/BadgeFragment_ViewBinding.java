/*
 * Binds BadgeFragment's badge grid from its layout and clears it again on unbind, leaving
 * everything else to the base binding.
 */
package com.galnoria.farmaedu.fragment.profile;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.fragment.BaseFragment_ViewBinding;

public class BadgeFragment_ViewBinding<T extends BadgeFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public BadgeFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Fails with the field name in the message if rv_badge is missing or is not a RecyclerView.
    target.rvBadge = Utils.findRequiredViewAsType(source, R.id.rv_badge, "field 'rvBadge'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    // Only this class's own field is cleared here, once the base unbind has run.
    target.rvBadge = null;
  }
}
