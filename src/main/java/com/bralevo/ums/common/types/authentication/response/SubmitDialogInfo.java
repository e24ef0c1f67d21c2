/*
 * Holds the outcome of a dialog submission as a plain bean: an accept flag, a bonus identifier and
 * a list of balance updates, each set and read through its own accessor pair, with toString
 * printing all three.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.ums.common.types.authentication.GWBalanceUpdate;

import java.util.List;

public class SubmitDialogInfo implements IInfo {
    /**
     * A Boolean rather than boolean, so an unset value stays null instead of defaulting to false.
     */
    private Boolean accept;

    private String bonusIdentifier;

    private List<GWBalanceUpdate> gwBalanceUpdates;

    public Boolean getAccept() {
        return accept;
    }

    public void setAccept(Boolean accept) {
        this.accept = accept;
    }

    public String getBonusIdentifier() {
        return bonusIdentifier;
    }

    public void setBonusIdentifier(String bonusIdentifier) {
        this.bonusIdentifier = bonusIdentifier;
    }

    public List<GWBalanceUpdate> getGwBalanceUpdates() {
        return gwBalanceUpdates;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through the
     * getter.
     */
    public void setGwBalanceUpdates(List<GWBalanceUpdate> gwBalanceUpdates) {
        this.gwBalanceUpdates = gwBalanceUpdates;
    }

    @Override
    public String toString() {
        // Null fields print as "null", and the list prints through its own toString.
        return "SubmitDialogInfo [accept="
               + accept
               + ", bonusIdentifier="
               + bonusIdentifier
               + ", gwBalanceUpdates="
               + gwBalanceUpdates
               + "]";
    }

}
