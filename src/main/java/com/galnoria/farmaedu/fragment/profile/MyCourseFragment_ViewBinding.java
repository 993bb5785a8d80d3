/*
 * Binds MyCourseFragment's course list and its empty-state placeholder from the layout and clears
 * both on unbind. Everything else is handled by the base binding.
 */
package com.galnoria.farmaedu.fragment.profile;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.fragment.BaseFragment_ViewBinding;

public class MyCourseFragment_ViewBinding<T extends MyCourseFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public MyCourseFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.rvPackage = Utils.findRequiredViewAsType(source, R.id.rv_package, "field 'rvPackage'", RecyclerView.class);
    // Found as a plain View with no type check, because the fragment only changes its visibility.
    target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    // Cleared only after the base binding has finished unbinding.
    target.rvPackage = null;
    target.viewEmpty = null;
  }
}
