/*
 * Wraps a single list of integers in an IData object; the list is stored and returned by reference
 * with no copy or check, so a null list, an empty list and null elements all pass through
 * unchanged.
 */
package com.bralevo.casino.common.types.game.common.mathless.response.pojo;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

import java.util.List;

public class MathlessAnticipation implements IData {

    public List<Integer> anticipation;

    public List<Integer> getAnticipation() {
        return anticipation;
    }

    public void setAnticipation(List<Integer> anticipation) {
        this.anticipation = anticipation;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "Anticipation{" +
                "anticipation=" + anticipation +
                '}';
    }
}
