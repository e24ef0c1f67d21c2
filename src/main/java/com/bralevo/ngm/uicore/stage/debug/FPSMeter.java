/*
 * A label that counts its own paint calls between start and stop. Once at least a second has
 * passed, it rewrites its text with the average rate over that interval and begins a new interval.
 */
package com.bralevo.ngm.uicore.stage.debug;

import com.bralevo.ngm.uicore.common.Background;
import com.bralevo.ngm.uicore.common.Insets;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.widget.controls.Label;

/**
 * Frames painted per second, counted in its own paint and shown once a second while it runs.
 */
public class FPSMeter extends Label {

    private boolean running;
    private long since;
    private int frames;

    public FPSMeter() {
        super("FPS: -");
        setBackground(new Background("#a000"));
        setTextPadding(new Insets(2, 4));
    }

    public void start() {
        running = true;
        // Resetting the interval start and the count keeps frames painted before this start out of
        // the first reading.
        since = System.currentTimeMillis();
        frames = 0;
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public void paint(G2D g2d) {
        if (running) {
            frames++;
            long now = System.currentTimeMillis();
            if (now - since >= 1000) {
                // Float division keeps the exact interval length, e.g. 45 frames in 1500 ms gives
                // 45 * 1000 / 1500 = 30, so the text becomes "FPS: 30".
                setText("FPS: " + Math.round(frames * 1000f / (now - since)));
                since = now;
                frames = 0;
            }
        }
        // Counting happens before the label paints, so a new reading shows in this same frame.
        super.paint(g2d);
    }
}
