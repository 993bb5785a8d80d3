/*
 * Fills the six view fields of a QuestionItemViewHolder from its row view and empties them on
 * unbind, as ButterKnife's Unbinder contract expects. Every lookup is required: a missing id or a
 * view of the wrong class fails while the holder is being built, and the error names the field.
 * After unbind the holder's fields are null and this binding can't be used again.
 */
package com.galnoria.farmaedu.adapter.forum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.widget.CircleImageView;

public class QuestionAdapter$QuestionItemViewHolder_ViewBinding<T extends QuestionAdapter.QuestionItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionAdapter$QuestionItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // ivUser must be a CircleImageView, while the other five fields are cast to TextView.
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTimestamp = Utils.findRequiredViewAsType(source, R.id.tv_timestamp, "field 'tvTimestamp'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    // Guards against a double unbind; target is set to null last, after the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivUser = null;
    target.tvName = null;
    target.tvTimestamp = null;
    target.tvContent = null;
    target.tvComment = null;
    target.tvLike = null;

    this.target = null;
  }
}
