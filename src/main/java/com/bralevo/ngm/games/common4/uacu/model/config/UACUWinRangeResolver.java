/*
 * Resolves win ranges, tickup durations and tickup curves, treating super.getWinRange as a 1-based
 * index where range r is bounded above by ranges[r-1] and below by ranges[r-2] (or 0), and
 * ranges.size()+1 means above every remaining threshold. The top configured range is moved out
 * into maxWin. Each game mode gets a log summing wins per range: gameModeActivated creates it,
 * addWin adds to it, and gameModeRemoved moves it into lastFeatureWin, which getWinRange uses
 * until clearLastWin.
 */
package com.bralevo.ngm.games.common4.uacu.model.config;

import com.bralevo.ngm.games.common4.core.model.state.GameMode;
import com.bralevo.ngm.games.common4.slot.model.config.JmmWinRangeResolver;
import com.bralevo.ngm.games.common4.slot.model.config.WinRange;
import com.bralevo.ngm.games.common4.slot.model.state.IFeatureMode;
import com.bralevo.ngm.uicore.animation.Interpolator;
import com.bralevo.utils.MathUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UACUWinRangeResolver extends JmmWinRangeResolver {

    protected long[] lastFeatureWin;
    protected Map<GameMode, long[]> winLog = new HashMap<>();
    protected WinRange maxWin;
    protected List<Integer> durations;
    protected List<Integer> cuePoints;

    @Override
    public void setRangesConfig(List<String> arr) {
        super.setRangesConfig(arr);
        // An empty list leaves maxWin unchanged.
        if (!ranges.isEmpty()) {
            maxWin = ranges.remove(ranges.size() - 1);
        }
    }

    @Override
    public Integer getWinRange(long win) {
        // Walks down from the highest logged range, subtracting each slot from win, and returns
        // the first count i whose remainder alone reaches range i, never lower than 1. For
        // example, with log {0,0,500} and win 700: i=3 leaves 200; if 200 is range 1, i=2 fails
        // too and 1 is returned.
        if (lastFeatureWin != null && win > 0) {
            int i = lastFeatureWin.length;
            for (; i > 1; i--) {
                win -= lastFeatureWin[i - 1];
                if (super.getWinRange(win) >= i)
                    break;
            }
            return i;
        }
        return super.getWinRange(win);
    }

    public int getWinDuration(long win) {
        int result;
        // Yields 0 when no durations are configured or when the win lies in range 0.
        if (durations != null && !durations.isEmpty()) {
            int range = super.getWinRange(win);
            if (range > 0) {
                // Above all remaining ranges the upper bound is maxWin, or the win itself if
                // larger, so the log ratio never exceeds 1; durations then need ranges.size()+1
                // entries.
                boolean megaWin = range - 1 == ranges.size();
                long upperValue = megaWin ? Math.max(maxWin.getValue(), win) : ranges.get(range - 1).getValue();
                long lowerValue = range > 1 ? ranges.get(range - 2).getValue() : 0;
                long upperTime = durations.get(range - 1);
                long lowerTime = range > 1 ? durations.get(range - 2) : 0;

                // Normal ranges interpolate linearly in long arithmetic, truncating before the
                // float cast; for example, bounds 100 and 500 with times 1000 and 3000 give a win
                // of 300 2000*200/400+1000 = 2000. Mega wins grow logarithmically instead.
                float time = megaWin
                        ? (float)(lowerTime + (upperTime - lowerTime) * Math.log(win - lowerValue + 1) / Math.log(upperValue - lowerValue + 1))
                        : (float)((upperTime - lowerTime) * (win - lowerValue) / (upperValue - lowerValue) + lowerTime);

                if (cuePoints != null && !cuePoints.isEmpty()) {
                    int i;
                    for (i = 0; i < cuePoints.size(); i++) {
                        // Snaps up to the first cue point at or above time, falling back to the
                        // last one; with cues 1500 and 2500, 2000 gives 2500 and 3000 gives 2500.
                        if (time <= cuePoints.get(i)) {
                            break;
                        }
                    }
                    result = i < cuePoints.size() ? cuePoints.get(i) : cuePoints.get(cuePoints.size() - 1);
                } else {
                    // Without cue points the time is rounded up by MathUtils.iceil to a multiple
                    // of 1000.
                    result = MathUtils.iceil(time / 1000) * 1000;
                }
            } else result = 0;
        } else result = 0;
        return result;
    }

    public Interpolator getTickupInterpolator(long win, int duration) {
        int n = 0;
        // Every configured duration shorter than the requested one becomes a breakpoint; with
        // none, the tickup stays linear.
        while (n < durations.size() && durations.get(n) < duration) {
            n++;
        }
        if (n == 0) {
            return Interpolator.LINEAR;
        } else {
            float[] intervals = new float[n];
            float[] values = new float[n];
            for (int i = 0; i < n; i++) {
                // Breakpoint i pairs a time fraction with the fraction of the win its range
                // threshold represents; with durations 1000 and 3000, duration 2000, threshold 100
                // and win 300, the counter shows 100 halfway through.
                intervals[i] = (float) durations.get(i) / duration;
                values[i] = (float) ((double) (i < ranges.size() ? ranges.get(i) : maxWin).getValue() / win);
            }
            return new TickupInterpolator(intervals, values);
        }
    }

    public void gameModeRemoved(GameMode mode) {
        // Yields null for a mode that was never activated.
        lastFeatureWin = winLog.remove(mode);
    }

    public void gameModeActivated(GameMode mode) {
        long[] log = winLog.get(mode);
        // Only the first activation creates a log, so later reactivations keep accumulated sums;
        // its length covers every range index from 1 to ranges.size()+1.
        if (log == null) {
            log = new long[ranges.size() + 1];
            winLog.put(mode, log);
            if (mode instanceof IFeatureMode) {
                long featureWin = ((IFeatureMode) mode).getFeatureWin();
                if (featureWin > 0) {
                    log[super.getWinRange(featureWin) - 1] = featureWin;
                }
            }
        }
    }

    public void addWin(GameMode mode, long totalWin) {
        if (totalWin > 0) {
            long[] log = winLog.get(mode);
            if (log != null) {
                // Wins for modes without a log are dropped.
                log[super.getWinRange(totalWin) - 1] += totalWin;
            }
        }
    }

    public void clearLastWin() {
        lastFeatureWin = null;
    }

    public long[] getLastFeatureWin() {
        return lastFeatureWin;
    }

    public List<Integer> getDurations() {
        return durations;
    }

    public void setDurations(List<Integer> durations) {
        this.durations = durations;
    }

    public List<Integer> getCuePoints() {
        return cuePoints;
    }

    public void setCuePoints(List<Integer> cuePoints) {
        this.cuePoints = cuePoints;
    }

    public WinRange getMaxWin() {
        return maxWin;
    }

    public void setMaxWin(WinRange maxWin) {
        this.maxWin = maxWin;
    }

    private static class TickupInterpolator extends Interpolator {
        private float[] intervals;
        private float[] values;

        public TickupInterpolator(float[] intervals, float[] values) {
            this.intervals = intervals;
            this.values = values;
            if (intervals == null || values == null || intervals.length != values.length) {
                throw new IllegalArgumentException("[TickupInterpolator] invalid arguments specified");
            }
        }

        @Override
        public float interpolateForward(float t) {
            int i = 0;

            // Selects the segment between the previous breakpoint (or 0,0) and the next one (or
            // 1,1).
            while (i < intervals.length && t > intervals[i]) {
                i++;
            }

            float t0 = i == 0 ? 0 : intervals[i - 1];
            float v0 = i == 0 ? 0 : values[i - 1];
            float t1 = i == intervals.length ? 1 : intervals[i];
            float v1 = i == values.length ? 1 : values[i];

            // With intervals {0.5} and values {0.333}, t=0.75 gives 0.333+0.667*0.5 ≈ 0.667.
            return v0 + (v1 - v0) * ((t - t0) / (t1 - t0));
        }
        
    }
}
