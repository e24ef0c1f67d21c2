/*
 * Wraps a single withdrawable amount for an action, as a holder extending ActionDataInfo.
 */
package com.bralevo.ums.common.types.authentication.notification.pojo;

import com.bralevo.ums.common.types.authentication.ActionDataInfo;

public class ActionWithdrawableAmountInfo extends ActionDataInfo {
    /**
     * The amount is held as text and returned exactly as stored; the no-argument constructor
     * leaves it null.
     */
    public String withdrawableAmount;

    public ActionWithdrawableAmountInfo() {
    }

    public ActionWithdrawableAmountInfo(String withdrawableAmount) {
        this.withdrawableAmount = withdrawableAmount;
    }

    public String getWithdrawableAmount() {
        return this.withdrawableAmount;
    }

    public void setWithdrawableAmount(String withdrawableAmount) {
        this.withdrawableAmount = withdrawableAmount;
    }

    public String toString() {
        return "ActionWithdrawableAmountInfo [withdrawableAmount=" + this.withdrawableAmount + ']';
    }
}
