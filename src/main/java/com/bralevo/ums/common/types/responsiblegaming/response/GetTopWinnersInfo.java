/*
 * Carries a list of TopWinnerData entries as a response value. It is a public field with a getter
 * and setter, null until set.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

import java.util.List;

public class GetTopWinnersInfo extends AbstractCorrelationIdInfo implements IInfo {

    public static final long serialVersionUID = 1L;

    public List<TopWinnerData> topWinners;

    public List<TopWinnerData> getTopWinners() {
        return topWinners;
    }

    public void setTopWinners(List<TopWinnerData> topWinners) {
        this.topWinners = topWinners;
    }

    /**
     * Each entry's text comes from TopWinnerData's own toString, followed by the superclass text
     * in brackets.
     */
    public String toString(){
        return new StringBuilder()
        .append("GetTopWinnersInfo [")
        .append("topWinners=").append(topWinners)
        .append(", [").append(super.toString()).append("]")
        .append("]").toString();
    }

}
