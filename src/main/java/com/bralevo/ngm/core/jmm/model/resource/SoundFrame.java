package com.bralevo.ngm.core.jmm.model.resource;

import com.bralevo.ngm.core.jmm.model.JmmObject;

/** A frame of a sound sprite: start and duration in milliseconds, and its category. */
public class SoundFrame extends JmmObject {

    private final int start;
    private final int duration;
    private final String category;

    public SoundFrame(String id, int start, int duration, String category) {
        super(id);
        this.start = start;
        this.duration = duration;
        this.category = category;
    }

    public int getStart() { return start; }

    public int getDuration() { return duration; }

    public String getCategory() { return category; }
}
