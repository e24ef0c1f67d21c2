/*
 * Request message that answers a dialog by recording whether the user accepted, which bonus the
 * dialog concerns and a list of balance updates, and exposes them through ISubmitDialogRequest.
 * The no-argument constructor fixes the UMSSubmitDialogRequest id, and the setters fill the fields
 * afterwards.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractUMSRequest;
import com.bralevo.ums.common.types.authentication.GWBalanceUpdate;
import com.bralevo.ums.common.types.authentication.request.ISubmitDialogRequest;

import java.util.List;

public class SubmitDialogRequest extends AbstractUMSRequest implements ISubmitDialogRequest {

    private static final long serialVersionUID = -8747543688374324718L;

    public static final Integer ID = MessagesEnum.UMSSubmitDialogRequest.getId();

    /**
     * Boxed, so null is possible and is distinct from an explicit false; the getter returns the
     * value unchanged.
     */
    private Boolean accept;

    private String bonusIdenifier;

    /**
     * The getter returns this same list reference, so callers share any changes made to it.
     */
    private List<GWBalanceUpdate> balanceUpdates;

    public SubmitDialogRequest() {
        super(ID);
    }

    @Override
    public Boolean getAccept() {
        return accept;
    }

    public void setAccept(final Boolean accept) {
        this.accept = accept;
    }

    @Override
    public String getBonusIdenifier() {
        return bonusIdenifier;
    }

    public void setBonusIdenifier(final String bonusIdenifier) {
        this.bonusIdenifier = bonusIdenifier;
    }

    @Override
    public List<GWBalanceUpdate> getBalanceUpdates() {
        return balanceUpdates;
    }

    public void setBalanceUpdates(final List<GWBalanceUpdate> balanceUpdates) {
        this.balanceUpdates = balanceUpdates;
    }

    /**
     * The three fields are followed by the superclass's toString output.
     */
    @Override
    public String toString() {
        return "SubmitDialogRequest [accept=" + accept + ", bonusIdenifier=" + bonusIdenifier + ", balanceUpdates=" + balanceUpdates + ", "
                + super.toString() + "]";
    }

}
