/*
 * Data item for one set of game limits: an id, a list of coin sizes and its own _type string.
 * MathlessGetGameLimitsData holds a list of these items. The accessors store and return values as
 * given, without copying or checking.
 */
package com.bralevo.casino.common.types.game.common.mathless.response.common.data;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

import java.util.List;

public class MathlessGameLimits implements IData {

    public String _type;
    public String limitsId;
    /**
     * Coin sizes are kept as strings, so no numeric format or order is checked here.
     */
    public List<String> coinSizes;

    public List<String> getCoinSizes() {
        return coinSizes;
    }

    public String getLimitsId() {
        return limitsId;
    }

    public String get_type() {
        return _type;
    }

    public void setCoinSizes(List<String> coinSizes) {
        this.coinSizes = coinSizes;
    }

    public void setLimitsId(String limitsId) {
        this.limitsId = limitsId;
    }

    public void set_type(String type) {
        this._type = type;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "MathlessGameLimits{_type=" + _type + ", limitsId=" + limitsId + ", coinSizes=" + coinSizes + '}';
    }

}
