/*
 * Binds MessageFragment's header, reply box, buttons, list and spinner from its layout, and routes
 * the post and attach buttons to the fragment's click methods. Both buttons are also held here so
 * unbind can remove their listeners after it clears the fragment's fields.
 */
package com.galnoria.farmaedu.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.widget.CircleImageView;
import com.galnoria.farmaedu.widget.CustomEditText;
import com.galnoria.farmaedu.widget.CustomTextView;

public class MessageFragment_ViewBinding<T extends MessageFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * Held only for unbind, which removes this view's click listener.
   */
  private View btnPostView;

  private View btnAttachView;

  @UiThread
  public MessageFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", CustomTextView.class);
    target.tvTimestamp = Utils.findRequiredViewAsType(source, R.id.tv_timestamp, "field 'tvTimestamp'", CustomTextView.class);
    target.etReply = Utils.findRequiredViewAsType(source, R.id.et_reply, "field 'etReply'", CustomEditText.class);
    // One lookup serves both the btnPost field and its click handler, and it throws if the layout
    // lacks this id.
    view = Utils.findRequiredView(source, R.id.btn_post, "field 'btnPost' and method 'onPostClick'");
    target.btnPost = Utils.castView(view, R.id.btn_post, "field 'btnPost'", Button.class);
    btnPostView = view;
    // The debouncing listener ignores a click that follows too closely on one just handled, so a
    // double tap calls onPostClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPostClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_attach, "field 'btnAttach' and method 'onAttachClick'");
    target.btnAttach = Utils.castView(view, R.id.btn_attach, "field 'btnAttach'", ImageButton.class);
    btnAttachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttachClick();
      }
    });
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", RecyclerView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // The target is held in a local before super.unbind(), so the fields below are cleared through
    // that reference.
    MessageFragment target = this.target;
    super.unbind();

    target.ivPhoto = null;
    target.tvName = null;
    target.tvTimestamp = null;
    target.etReply = null;
    target.btnPost = null;
    target.btnAttach = null;
    target.rvMessage = null;
    target.pbLoading = null;

    // Listeners are removed before the references are dropped; both fields are null afterwards, so
    // unbind must not run twice.
    btnPostView.setOnClickListener(null);
    btnPostView = null;
    btnAttachView.setOnClickListener(null);
    btnAttachView = null;
  }
}
