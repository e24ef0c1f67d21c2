package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

import java.util.List;

/**
 * The games an Italian fun bonus applies to, as flat pairs: game id, then its game type.
 */
public class ItalyFunBonusGameListInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public List<String> params;

    public ItalyFunBonusGameListInfo() {
    }

    public List<String> getParams() {
        return params;
    }

    public void setParams(List<String> params) {
        this.params = params;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "ItalyFunBonusGameListInfo [params=" + params + ", " + super.toString() + "]";
    }
}
