/*
 * Draws a round progress indicator with two paints on one shared bounds rectangle: a filled oval
 * in the circle colour and a stroked, round-capped arc in the progress colour. Each setter stores
 * its value and calls invalidate, so a change shows on the next onDraw. In determinate mode the
 * arc starts at the top and sweeps in proportion to the progress. In indeterminate mode onDraw
 * draws a fixed arc at a start angle, moves that angle on and asks for another frame while the
 * view is visible, so the arc keeps turning. The circle starts transparent, so only the arc shows
 * until setCircleBackgroundColor gives it a colour.
 */
package com.bralevo.unified.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.bralevo.middle.model.config.lobby.style.Style;

/**
 * A round progress indicator: a circle background and an arc of progress percent; while
 * indeterminate a fixed arc turns round.
 */
public class ProgressView extends View {

    /**
     * Each indeterminate frame draws a quarter-circle arc and moves its start by 6 degrees, so one
     * full turn takes 60 frames, about one second at 60 frames per second.
     */
    private static final float INDETERMINATE_SWEEP = 90f;
    private static final float INDETERMINATE_STEP = 6f;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();

    private int progress;
    private boolean indeterminate;
    private float indeterminateStart;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circlePaint.setColor(Color.TRANSPARENT);
        progressPaint.setColor(Color.WHITE);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is 4 dp turned into pixels, for example 8 px at density 2.
        progressPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public int getProgress() {
        return progress;
    }

    /** Progress in percent, kept within 0..100. */
    public void setProgress(int progress) {
        // Out-of-range values are clamped rather than rejected: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public boolean isIndeterminate() {
        return indeterminate;
    }

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        invalidate();
    }

    public void setCircleBackgroundColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    /** Takes the progress colour of the style; a null style changes nothing. */
    public void applyStyle(@Nullable Style style) {
        if (style == null || style.getProgressColor() == null) {
            return;
        }
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot read.
        progressPaint.setColor(Color.parseColor(style.getProgressColor()));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so the bounds are inset by half the stroke width to
        // keep the arc's outer half inside the view; an 8 px stroke on a 100 px view gives bounds
        // from 4 to 96.
        float inset = progressPaint.getStrokeWidth() / 2;
        arcBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(arcBounds, circlePaint);
        if (indeterminate) {
            canvas.drawArc(arcBounds, indeterminateStart, INDETERMINATE_SWEEP, false, progressPaint);
            // The modulo keeps the start angle within [0, 360), so after 60 steps it is back at 0.
            indeterminateStart = (indeterminateStart + INDETERMINATE_STEP) % 360f;
            // The frame loop ends once the view is not VISIBLE; a later draw picks it up again
            // from the stored angle.
            if (getVisibility() == VISIBLE) {
                postInvalidateOnAnimation();
            }
        } else {
            // Canvas angles start at 3 o'clock and run clockwise, so -90 puts the start at the
            // top; a progress of 25 gives a sweep of 90 degrees.
            canvas.drawArc(arcBounds, -90f, 360f * progress / 100f, false, progressPaint);
        }
    }
}
