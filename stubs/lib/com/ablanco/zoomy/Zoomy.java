/**
 * Stand-in for the Zoomy library (not served by any registry here), written from this app's
 * caller (QuizMultipleChoiceFragment). Pinch-zoom of the target view: two fingers scale the view
 * about the pinch point (1x to 4x); lifting the fingers brings it back to its own size.
 */
package com.ablanco.zoomy;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class Zoomy {

    public static class Builder {

        private final Activity activity;
        private View target;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder target(View target) {
            this.target = target;
            return this;
        }

        public void register() {
            final View view = target;
            final ScaleGestureDetector detector = new ScaleGestureDetector(activity,
                    new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                        @Override
                        public boolean onScale(ScaleGestureDetector d) {
                            float scale = Math.max(1f, Math.min(4f, view.getScaleX() * d.getScaleFactor()));
                            view.setPivotX(d.getFocusX());
                            view.setPivotY(d.getFocusY());
                            view.setScaleX(scale);
                            view.setScaleY(scale);
                            return true;
                        }
                    });
            view.setOnTouchListener((v, event) -> {
                detector.onTouchEvent(event);
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    v.setScaleX(1f);
                    v.setScaleY(1f);
                }
                return true;
            });
        }
    }
}
