/*
 * Subclasses choose the animation by overriding getTransitionMode, which is RIGHT by default, and
 * turn on swipe-back through isSwipeBackEnabled. onCreate plays the enter animation, finish plays
 * the matching exit one, and dispatchTouchEvent sees every touch before the views do.
 */
package com.obvalin.library.base;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.obvalin.bidaai.R;

/**
 * Opens and closes each screen with the animation of its {@link TransitionMode}; a screen with
 * swipe-back enabled closes on a swipe from its left edge.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {

    public enum TransitionMode {
        RIGHT, BOTTOM
    }

    /**
     * -1 means no swipe is being tracked; otherwise it holds the x of a down that landed in the
     * left edge strip.
     */
    private float swipeStartX = -1;

    protected TransitionMode getTransitionMode() {
        return TransitionMode.RIGHT;
    }

    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        switch (getTransitionMode()) {
            case BOTTOM: overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out); break;
            default: overridePendingTransition(R.anim.right_in, R.anim.fade_out); break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        switch (getTransitionMode()) {
            case BOTTOM: overridePendingTransition(R.anim.fade_in, R.anim.push_bottom_out); break;
            default: overridePendingTransition(R.anim.fade_in, R.anim.right_out); break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isSwipeBackEnabled()) {
            float edge = 24 * getResources().getDisplayMetrics().density;
            int width = getWindow().getDecorView().getWidth();
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // A down outside the 24 dp strip (beyond 72 px at density 3) stops tracking.
                swipeStartX = ev.getX() <= edge ? ev.getX() : -1;
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && swipeStartX >= 0) {
                // Only the horizontal distance counts: on a window 1080 px wide, a lift more than
                // 360 px right of the start closes the screen.
                boolean swiped = ev.getX() - swipeStartX > width / 3f;
                swipeStartX = -1;
                if (swiped) {
                    finish();
                    // The up is consumed, so the views never receive it.
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
