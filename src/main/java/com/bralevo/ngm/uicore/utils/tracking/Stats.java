/*
 * Collects paint timings per painted object, keyed by identity, while activate has tracking
 * enabled. paintStart and paintStop bracket each paint and record it in a cumulative map and in a
 * current-frame map. startFrameCount moves the current frame into lastFrame and starts an empty
 * frame. report and reportFrame filter the cumulative or last-frame entries and can sort them with
 * the comparators below.
 */
package com.bralevo.ngm.uicore.utils.tracking;

import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.utils.Cmp;
import com.bralevo.utils.Filter;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import playn.core.Image;

public class Stats {

    private static final Log logger = Logger.getLogger(Stats.class);

    private static double start;
    private static double finish;
    private static boolean enabled = false;

    /**
     * Enabling records the start time and disabling records the finish time, so getDuration covers
     * one enable followed by one disable.
     */
    public static void activate(boolean active) {
        enabled = active;

        if (enabled) {
            Stats.start = Project.now();
        } else {
            Stats.finish = Project.now();
        }
    }

    public static boolean isActive() {
        return enabled;
    }

    /**
     * Timings for one tracked object: start marks a time, and stop adds the elapsed ticks to the
     * total, counts the call and keeps the largest single value.
     */
    public static class Metrics {

        TimeMarker tm = new TimeMarker();

        int allTime = 0;
        int calls = 0;
        int max = 0;

        void start() {
            tm.refresh();
        }

        void stop() {
            int el = tm.getElapsed();
            calls++;
            allTime += el;
            max = (max > el) ? max : el;
        }

        public int time() {
            return allTime;
        }

        public int calls() {
            return calls;
        }

        /**
         * With no calls this divides zero by zero and returns NaN.
         */
        public float avg() {
            return (float)allTime / (float)calls;
        }

        public int max() {
            return max;
        }

        /**
         * Merges m into this object in place and returns this: 3 calls totalling 30 (max 20)
         * merged with 2 calls totalling 50 (max 40) give 5 calls, total 80, max 40.
         */
        public Metrics sumWith(Metrics m) {
            calls += m.calls();
            allTime += m.time();
            max = (max > m.max()) ? max : m.max();
            return this;
        }

        @Override
        public String toString() {
            return "all: " + allTime + "  avg:" + avg() + "  calls: " + calls;
        }

        /**
         * Share of the total taken by the longest single call, from 0 to 1; max 40 of total 80
         * gives 0.5, and a zero total returns 0 instead of dividing.
         */
        public float tmDelta() {
            return time() == 0 ? 0 : (float)max()/time();
        }

    }

    /**
     * Accumulates across all frames since the last reset; identity keys give two equal but
     * distinct objects separate entries.
     */
    static final Map<Object,Stats> tracked = new IdentityHashMap<Object,Stats>();

    static final Map<Object,Stats> trackedFrame = new IdentityHashMap<Object,Stats>();

    /**
     * Snapshot of the previous frame taken by startFrameCount, and the only map reportFrame reads.
     */
    static final Map<Object,Stats> lastFrame = new IdentityHashMap<Object, Stats>();

    Metrics metrics = new Metrics();

    /**
     * Clears cumulative and current-frame entries but leaves lastFrame intact until the next
     * startFrameCount.
     */
    public static void reset() {
        tracked.clear();
        trackedFrame.clear();
        start = Project.now();
    }

    /**
     * Copying before clearing keeps the finished frame reportable while the next frame starts
     * empty.
     */
    public static void startFrameCount() {
        lastFrame.clear();
        lastFrame.putAll(trackedFrame);
        trackedFrame.clear();
    }

    Object w;

    public static double getStart() {
        return start;
    }

    public static double getFinish() {
        return finish;
    }

    public static int getDuration() {
        return (int)(finish - start);
    }

    public Stats(Object w) {
        this.w = w;
    }

    private static Image unpackImage(Image image) {
        return image.isSubimage() ? unpackImage(((Image.Region)image).parent()) : image;
    }

    /**
     * Images are first reduced to their root parent by following Image.Region parents, so every
     * region of one image accumulates into a single entry; both maps create an entry the first
     * time an object is seen.
     */
    public static void paintStart(Object w) {
        if (enabled) {
            Object o = w;
            if (w instanceof Image) {
                o = unpackImage((Image)w);
            }
            Stats s = tracked.get(o);
            if (s == null) {
                s = new Stats(o);
                tracked.put(o, s);
            }

            Stats s_frame = trackedFrame.get(o);
            if (s_frame == null) {
                s_frame = new Stats(o);
                trackedFrame.put(o, s_frame);
            }
            trackedFrame.put(o,s_frame);
            s_frame.metrics.start();
            s.metrics.start();
        }
    }

    /**
     * A paintStop for an object that paintStart has not seen since the last reset is logged as a
     * warning and otherwise ignored; the frame entry is stopped only when the current frame has
     * one.
     */
    public static void paintStop(Object w) {
        if (enabled) {
            Object o = w;
            if (w instanceof Image) {
                o = unpackImage((Image)w);
            }
            Stats s = tracked.get(o);
            if (s == null) {
                logger.warn("Call paintStop without paintStart for " + o);
            } else {
                s.metrics.stop();

                Stats s_frame = trackedFrame.get(o);
                if (s_frame != null) {
                    s_frame.metrics.stop();
                }
            }
        }
    }

    public static void computeSize(Widget w, SizeType type) {

    }

    /**
     * The filter is called on every cumulative entry, so it must not be null; a null comparator
     * leaves the identity-map order.
     */
    public static List<Stats> report(Comparator<Stats> cmp, Filter<Stats> filter) {
        List<Stats> stats = new ArrayList<Stats>();
        for (Stats v : tracked.values()) {
            if (filter.accept(v)) {
                stats.add(v);
            }
        }
        if (cmp != null) {
            Collections.sort(stats, cmp);
        }
        return stats;
    }

    /**
     * Works like report but over the previous frame's snapshot, so it returns nothing until
     * startFrameCount has run after some painting.
     */
    public static List<Stats> reportFrame(Comparator<Stats> cmp, Filter<Stats> filter) {
        List<Stats> stats = new ArrayList<Stats>();
        for (Stats v : lastFrame.values()) {
            if (filter.accept(v)) {
                stats.add(v);
            }
        }
        if (cmp != null) {
            Collections.sort(stats, cmp);
        }
        return stats;
    }

    public <T> T value() { return (T)w; }

    public Metrics metrics() { return metrics; }

    @Override
    public String toString() {
        return "Paint: " + metrics + "  - " + w;
    }

    /**
     * Each comparator passes o2 before o1, so sorting puts the largest value first; this one
     * compares call counts as floats.
     */
    public static Comparator<Stats> paintCalls = new Comparator<Stats>() {
        public int compare(Stats o1, Stats o2) {
            return Cmp.compareFloat(o2.metrics.calls, o1.metrics.calls);
        }
    };

    public static Comparator<Stats> paintTotal = new Comparator<Stats>() {
        public int compare(Stats o1, Stats o2) {
            return Cmp.compareInt(o2.metrics.allTime, o1.metrics.allTime);
        }
    };

    public static Comparator<Stats> paintMax = new Comparator<Stats>() {
        public int compare(Stats o1, Stats o2) {
            return Cmp.compareInt(o2.metrics.max, o1.metrics.max);
        }
    };

    public static Comparator<Stats> paintTMDelta = new Comparator<Stats>() {
        public int compare(Stats o1, Stats o2) {
            return Cmp.compareFloat(o2.metrics().tmDelta(), o1.metrics().tmDelta());
        }
    };

    public static Comparator<Stats> paintAvg = new Comparator<Stats>() {
        public int compare(Stats o1, Stats o2) {
            return Cmp.compareFloat(o2.metrics.avg(), o1.metrics.avg());
        }
    };

    public static Comparator<Stats> paintSize = new Comparator<Stats>() {
        public int compare(Stats o1, Stats o2) {
            Image im1 = null;
            Image im2 = null;
            if (o1.value() instanceof Image) im1 = (Image)o1.value();
            if (o2.value() instanceof Image) im2 = (Image)o2.value();
            // Values that are not an Image compare as equal to each other and sort after images.
            if (im1 == null && im2 == null) return 0;
            if (im1 == null) return 1;
            if (im2 == null) return -1;

            // Larger pixel area sorts first: a 10x20 image (200) comes before a 15x10 image (150).
            float s1 = im1.width() * im1.height();
            float s2 = im2.width() * im2.height();

            return Cmp.compareFloat(s2, s1);
        }
    };
}
