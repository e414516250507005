// Stand-in for the ripple-pulse-background library: a RelativeLayout that can pulse a growing,
// fading circle behind its children.
package com.gauravbhola.ripplepulsebackground;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RipplePulseLayout extends RelativeLayout {
    private static final int MAX_ALPHA = 0x60;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;

    public RipplePulseLayout(Context context) {
        this(context, null);
    }

    public RipplePulseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        setWillNotDraw(false);
    }

    /** Starts the pulse; does nothing when it already runs. */
    public void a() {
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Stops the pulse; does nothing when it is not running. */
    public void b() {
        if (animator == null) {
            return;
        }
        animator.cancel();
        animator = null;
        progress = 0f;
        invalidate();
    }

    /** Draws the circle, growing and fading with the pulse, under the children. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (animator != null) {
            float radius = progress * Math.min(getWidth(), getHeight()) / 2f;
            paint.setAlpha(Math.round(MAX_ALPHA * (1f - progress)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        }
        super.dispatchDraw(canvas);
    }
}
