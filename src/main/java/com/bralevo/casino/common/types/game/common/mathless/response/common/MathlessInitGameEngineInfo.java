/*
 * Info object that carries a list of login parameter strings and implements IInfo. The list is
 * stored and returned as given, with no copy, so callers share it, and it may be null.
 */
package com.bralevo.casino.common.types.game.common.mathless.response.common;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;

import java.util.List;

public class MathlessInitGameEngineInfo implements IInfo {

    public List<String> loginParameters;

    public List<String> getLoginParameters() {
        return loginParameters;
    }

    public void setLoginParameters(List<String> loginParameters) {
        this.loginParameters = loginParameters;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "MathlessInitGameEngineInfo{loginParameters=" + loginParameters + '}';
    }

}
