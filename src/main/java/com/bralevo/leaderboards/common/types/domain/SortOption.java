package com.bralevo.leaderboards.common.types.domain;

import com.bralevo.core.common.types.api.IData;

/**
 * One sort order a leaderboard list request asks for.
 */
public class SortOption implements IData {

    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return "SortOption";
    }
}
