package com.bralevo.gameplatform.regulations.uk;

import android.content.Context;

import com.bralevo.nativeclient.regulations.uk.limit.IUKLimit;
import com.bralevo.nativeclient.regulations.uk.limit.UKJackpotLimit;
import com.bralevo.nativeclient.regulations.uk.limit.UKLossLimit;
import com.bralevo.nativeclient.regulations.uk.limit.UKSingleWinLimit;

import java.util.ArrayList;
import java.util.List;

/**
 * The autoplay limits the player set in the UK autoplay dialog: the loss limit always, the jackpot
 * and single-win limits when switched on. Balance changes update them all; reset removes them.
 */
public class UKLimitsManager {

    private final List<IUKLimit> limits = new ArrayList<>();
    private UKJackpotLimit jackpotLimit;

    public UKLimitsManager(Context context) {
    }

    /**
     * totalBetInCents is the bet of one spin the dialog was shown with; the limits count balance
     * changes only.
     */
    public void init(long lossLimitInCents, long singleWinLimitInCents, boolean singleWinOn, boolean jackpotOn, long totalBetInCents) {
        reset();
        limits.add(new UKLossLimit(lossLimitInCents));
        if (jackpotOn) {
            jackpotLimit = new UKJackpotLimit();
            limits.add(jackpotLimit);
        }
        if (singleWinOn) {
            limits.add(new UKSingleWinLimit(singleWinLimitInCents));
        }
    }

    /** A copy of the limits set, in the order they were added. */
    public List<IUKLimit> getLimits() {
        return new ArrayList<>(limits);
    }

    public void updateLimitsWithDiff(long diffInCents) {
        for (IUKLimit limit : limits) {
            limit.update(diffInCents);
        }
    }

    /** Marks the jackpot limit (only when the player switched it on). */
    public void updateJackpotWon(boolean won) {
        if (jackpotLimit != null) {
            jackpotLimit.setReached(won);
        }
    }

    public boolean isLimitReached() {
        return !getReachedLimits().isEmpty();
    }

    public List<IUKLimit> getReachedLimits() {
        List<IUKLimit> reached = new ArrayList<>();
        for (IUKLimit limit : limits) {
            if (limit.isReached()) {
                reached.add(limit);
            }
        }
        return reached;
    }

    public void reset() {
        for (IUKLimit limit : limits) {
            limit.reset();
        }
        limits.clear();
        jackpotLimit = null;
    }
}
