/*
 * Carries the outcome of a bonus confirmation dialog together with the inherited correlation data:
 * whether it was accepted, which bonus it concerns, and a list of GWBalanceUpdate entries.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;
import com.bralevo.ums.common.types.authentication.GWBalanceUpdate;

import java.util.List;

public class BonusConfirmationSubmitDialogInfo extends AbstractCorrelationIdInfo implements IInfo {
    /**
     * This is a boxed Boolean, so an unset answer stays null, which is distinct from false.
     */
    public Boolean accept;
    public String bonusIdentifier;
    /**
     * The setter keeps the caller's list reference, so the list is shared rather than copied, and
     * toString prints it through the list's own toString.
     */
    public List<GWBalanceUpdate> gwBalanceUpdates;

    public Boolean getAccept() {
        return this.accept;
    }

    public String getBonusIdentifier() {
        return this.bonusIdentifier;
    }

    public List<GWBalanceUpdate> getGwBalanceUpdates() {
        return this.gwBalanceUpdates;
    }

    public void setAccept(Boolean accept) {
        this.accept = accept;
    }

    public void setBonusIdentifier(String bonusIdentifier) {
        this.bonusIdentifier = bonusIdentifier;
    }

    public void setGwBalanceUpdates(List<GWBalanceUpdate> gwBalanceUpdates) {
        this.gwBalanceUpdates = gwBalanceUpdates;
    }

    public String toString() {
        return "BonusConfirmationSubmitDialogInfo [accept=" + this.accept + ", bonusIdentifier=" + this.bonusIdentifier + ", gwBalanceUpdates=" + this.gwBalanceUpdates + ", [" + super.toString() + "]]";
    }
}
