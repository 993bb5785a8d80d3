/*
 * Connects CommentFragment's view fields to the inflated layout and sends clicks on btn_post to
 * onPostClick. Every lookup is required, so a layout without one of these ids fails at bind time
 * with a message naming the field. The debouncing listener ignores repeated taps in quick
 * succession, so a double tap does not post twice.
 */
package com.galnoria.farmaedu.fragment.forum;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.fragment.BaseFragment_ViewBinding;
import com.galnoria.farmaedu.widget.CircleImageView;
import com.galnoria.farmaedu.widget.CustomEditText;
import com.galnoria.farmaedu.widget.CustomTextView;

public class CommentFragment_ViewBinding<T extends CommentFragment> extends BaseFragment_ViewBinding<T> {
    /**
     * Kept so that unbind can remove the click listener from the same view.
     */
    private View btnPostView;

    @UiThread
    public CommentFragment_ViewBinding(final T target, View source) {
        super(target, source);

        target.ivProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'ivProfile'", CircleImageView.class);
        target.ivUserQuestion = Utils.findRequiredViewAsType(source, R.id.iv_user_question, "field 'ivUserQuestion'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", CustomTextView.class);
        target.tvTimestamp = Utils.findRequiredViewAsType(source, R.id.tv_timestamp, "field 'tvTimestamp'", CustomTextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", CustomTextView.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", CustomTextView.class);
        target.tvViews = Utils.findRequiredViewAsType(source, R.id.tv_views, "field 'tvViews'", CustomTextView.class);
        target.lyDetailQuestion = Utils.findRequiredViewAsType(source, R.id.ll_detail_question, "field 'lyDetailQuestion'", LinearLayout.class);
        target.etReply = Utils.findRequiredViewAsType(source, R.id.et_reply, "field 'etReply'", CustomEditText.class);
        // One lookup serves both the btnPost field and the click binding, which is why the
        // description names both.
        View view = Utils.findRequiredView(source, R.id.btn_post, "field 'btnPost' and method 'onPostClick'");
        target.btnPost = Utils.castView(view, R.id.btn_post, "field 'btnPost'", Button.class);
        btnPostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPostClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy keeps the target reachable for the clearing below, whatever super.unbind
        // does with this.target.
        T target = this.target;

        super.unbind();

        target.ivProfile = null;
        target.ivUserQuestion = null;
        target.tvName = null;
        target.tvTimestamp = null;
        target.tvContent = null;
        target.tvComment = null;
        target.tvViews = null;
        target.lyDetailQuestion = null;
        target.etReply = null;
        target.btnPost = null;
        // Removing the listener stops the button from keeping a reference to the fragment after
        // unbind.
        btnPostView.setOnClickListener(null);
        btnPostView = null;
    }
}
