/*
 * Carries a list of PlayerAcceptedTermsData entries as a response value. It is a public field with
 * a getter and setter, null until set.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

import java.util.List;

public class GetPlayerTermsAndConditionsHistoryInfo extends AbstractCorrelationIdInfo implements IInfo {

    public static final long serialVersionUID = -572990855783836270L;
    
    public List<PlayerAcceptedTermsData> playerAcceptedTerms;

    public List<PlayerAcceptedTermsData> getPlayerAcceptedTerms() {
        return playerAcceptedTerms;
    }
    
    public void setPlayerAcceptedTerms(List<PlayerAcceptedTermsData> playerAcceptedTerms) {
        this.playerAcceptedTerms = playerAcceptedTerms;
    }
    
    @Override
    public String toString() {
        // Only the accepted-terms list is printed. None of the superclass's fields appear, unlike
        // the other response types here.
        return new StringBuilder().append("GetPlayerTermsAndConditionsHistoryInfo [playerAcceptedTerms=")
                .append(playerAcceptedTerms).append("]").toString();
    }
}
