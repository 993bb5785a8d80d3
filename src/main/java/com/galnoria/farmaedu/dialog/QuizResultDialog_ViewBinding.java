/*
 * Binds QuizResultDialog's card and text view and wires the continue button to onContinue; unbind
 * clears those references and the listener, and a second unbind throws.
 */
package com.galnoria.farmaedu.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.widget.CustomTextView;

public class QuizResultDialog_ViewBinding<T extends QuizResultDialog> implements Unbinder
{
	protected T target;

	/**
	 * Held only so unbind can remove its click listener.
	 */
	private View btnContinue;

	@UiThread
	public QuizResultDialog_ViewBinding(final T target, View source)
	{
		this.target = target;

		View view;
		// The required lookups throw when the id is missing or the view has the wrong type, naming
		// the field or method in the message.
		target.cvInfo = Utils.findRequiredViewAsType(source, R.id.cv_info, "field 'cvInfo'", CardView.class);
		target.tvCorrection = Utils.findRequiredViewAsType(source, R.id.tv_correction, "field 'tvCorrection'", CustomTextView.class);
		view = Utils.findRequiredView(source, R.id.btn_continue, "method 'onContinue'");
		btnContinue = view;
		// The debouncing listener ignores taps that follow too closely on one already handled, so
		// a quick double tap runs onContinue once.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clicked)
			{
				target.onContinue();
			}
		});
	}

	@CallSuper
	@Override
	public void unbind()
	{
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.cvInfo = null;
		target.tvCorrection = null;

		btnContinue.setOnClickListener(null);
		btnContinue = null;

		this.target = null;
	}
}
