/*
 * Shows progress from 0 to 100 by cropping a bar slice to that percentage of the widget width,
 * with an optional glow slice centred on the cropped edge. All progress changes pass through
 * updateProgress, which clamps the value and repaints only when it actually changes. The bar's
 * sub-image region is made in the constructor if the image is already ready; otherwise the first
 * paint that finds an image makes it.
 */
package com.bralevo.game.widget.controls;

import com.bralevo.game.canvas.G2D;
import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.common.Slice;

import playn.core.Image;

public class ProgressBarWidget extends Widget {

    public static final int MAX_PROGRESS = 100;
    public static final int MIN_PROGRESS = 0;
    private int progress;

    private final Slice glow;
    private final Slice bar;
    /**
     * A sub-image of the bar whose bounds paint resets on every draw.
     */
    private Image.Region region;

    public ProgressBarWidget(Slice bar, Slice glow, int progress) {
        this.progress = progress;
        this.glow = glow;
        this.bar = bar;

        if (this.bar == null) {
            // The bar is required, because paint and releaseResources read it without a null
            // check.
            throw new IllegalArgumentException("bar image is null");
        }

        if (this.bar.getImage() != null && this.bar.getImage().isReady()) {
            this.region = this.bar.getImage().subImage(0, 0, bar.width(), bar.height());
        }
    }

    public final void decreaseProgress(final int value) {
        // A result below 0 is clamped, so progress 5 decreased by 10 becomes 0.
        final int newProgress = progress - value;
        updateProgress(newProgress);
    }

    public final int getProgress() {
        return progress;
    }

    public final boolean hasStarted() {
        return progress > MIN_PROGRESS;
    }

    public final void increaseProgress(final int value) {
        final int newProgress = progress + value;
        updateProgress(newProgress);
    }

    public final boolean isCompleted() {
        return progress == MAX_PROGRESS;
    }

    /**
     * Returns true only when the clamped value differs from the current one, for example 100
     * updated with 150 returns false.
     */
    public final boolean updateProgress(final int newProgress) {
        final int finalProgress = limit(newProgress);

        final boolean updated;
        if (progress != finalProgress) {
            progress = finalProgress;
            requestRepaint();
            updated = true;
        } else {
            updated = false;
        }

        return updated;
    }

    private int limit(int newProgress) {
        if (newProgress > MAX_PROGRESS) {
            newProgress = MAX_PROGRESS;
        } else if (newProgress < MIN_PROGRESS) {
            newProgress = MIN_PROGRESS;
        }
        return newProgress;
    }

    @Override
    public void paint(G2D g2d) {
        super.paint(g2d);

        if (region == null && bar.getImage() != null) {
            // The paint that makes the region draws nothing; the bar appears on the next paint.
            region = bar.getImage().subImage(0, 0, bar.width(), bar.height());
        } else if (region != null && hasStarted()) {
            // At completion the glow is skipped and the region is reset to the full width.
            if (!isCompleted()) {
                // Each percent is width / 100 pixels; at width 200 and progress 30 the bar is 60
                // pixels wide and the glow is centred at x = 60.
                float delta = width() / (float) MAX_PROGRESS;
                region.setBounds(0, 0, progress * delta, height());
                if (glow != null) {
                    g2d.drawSlice(glow, progress * delta - glow.width() / 2.0F, 0);
                }
            } else {
                region.setBounds(0, 0, width(), height());
            }

            // At progress 0 nothing is drawn, because hasStarted is false.
            g2d.drawImage(region, 0, 0);
        }
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        if (bar != null) {
            bar.releaseImage();
        }

        if (glow != null) {
            glow.releaseImage();
        }
    }
}
