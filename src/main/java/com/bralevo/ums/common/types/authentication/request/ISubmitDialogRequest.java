/*
 * UMS request confirming a dialog, with the player's answer, balance updates and a bonus
 * identifier.
 */
package com.bralevo.ums.common.types.authentication.request;

import com.bralevo.system.common.types.galaxy.IUMSRequest;
import com.bralevo.ums.common.types.authentication.GWBalanceUpdate;

import java.util.List;

/**
 * Подтверждение диалогового окна
 */
public interface ISubmitDialogRequest extends IUMSRequest {

    /**
     * Boxed Boolean, so null is possible.
     */
    public Boolean getAccept();

    public List<GWBalanceUpdate> getBalanceUpdates();

    public String getBonusIdenifier();

}
