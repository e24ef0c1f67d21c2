/*
 * Gives each limit a fixed rank by its class and compares the ranks, so sorting a list of reached
 * limits puts them in message order.
 */
package com.bralevo.gameplatform.regulations.uk.limit;

import com.bralevo.nativeclient.regulations.uk.limit.IUKLimit;
import com.bralevo.nativeclient.regulations.uk.limit.UKJackpotLimit;
import com.bralevo.nativeclient.regulations.uk.limit.UKLossLimit;
import com.bralevo.nativeclient.regulations.uk.limit.UKSingleWinLimit;

import java.util.Comparator;

/**
 * Orders reached limits for the autoplay-stopped message: loss, then single win, then jackpot.
 */
public class UKLimitComparator implements Comparator<IUKLimit> {

    @Override
    public int compare(IUKLimit first, IUKLimit second) {
        return Integer.compare(rank(first), rank(second));
    }

    /**
     * Null or any other limit type gets rank 3 and sorts last; for example, comparing a jackpot
     * limit with a loss limit gives Integer.compare(2, 0), a positive result.
     */
    private static int rank(IUKLimit limit) {
        if (limit instanceof UKLossLimit) return 0;
        if (limit instanceof UKSingleWinLimit) return 1;
        if (limit instanceof UKJackpotLimit) return 2;
        return 3;
    }
}
