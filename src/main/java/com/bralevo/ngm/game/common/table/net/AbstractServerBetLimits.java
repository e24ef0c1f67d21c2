package com.bralevo.ngm.game.common.table.net;

import com.bralevo.utils.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * The limit sets a table game got from its server (T: the server's limits type). Until the player
 * picks one (or the server sends only one), no limits are selected.
 */
public abstract class AbstractServerBetLimits<T> {

    protected List<T> limits;
    private int currentLimitsIndex = -1;

    public AbstractServerBetLimits(T serverLimitsInfo) {
        initLimits(serverLimitsInfo);
    }

    /** Fills {@link #limits} from the server's answer, and selects one when there is no choice. */
    protected abstract void initLimits(T serverLimitsInfo);

    /** The limit sets the filter accepts, in their order; all of them for a null filter. */
    public List<T> getLimits(Filter<T> filter) {
        List<T> result = new ArrayList<T>();
        for (T limit : limits) {
            if (filter == null || filter.accept(limit)) {
                result.add(limit);
            }
        }
        return result;
    }

    public void setCurrentLimitsIndex(int index) {
        if (index < 0 || index >= limits.size()) {
            throw new IndexOutOfBoundsException("No limits at " + index + " of " + limits.size());
        }
        currentLimitsIndex = index;
    }

    public boolean isLimitsSelected() {
        return currentLimitsIndex >= 0;
    }

    /** The selected limit set, or null while none is selected. */
    public T getCurrentLimits() {
        return isLimitsSelected() ? limits.get(currentLimitsIndex) : null;
    }
}
