/*
 * Bundles nine separate lists of configuration items into one response value, one list per kind:
 * timeout, reality check, session timer, bet limit, single bet limit, login limits, loss limit,
 * product limit and auto withdraw. The constructor gives every list an empty ArrayList, so a
 * freshly built object has no null lists and callers can add items through the getters straight
 * away. Each setter replaces its list wholesale. Because the fields are public, they can also be
 * reassigned directly, including to null. toString walks the lists in declaration order and ends
 * with the superclass text.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;
import com.bralevo.ums.common.types.responsiblegaming.response.pojo.AutoWithdrawConfigurationItemData;
import com.bralevo.ums.common.types.responsiblegaming.response.pojo.BetLimitConfigurationItemData;
import com.bralevo.ums.common.types.responsiblegaming.response.pojo.LoginLimitsConfigurationItemData;
import com.bralevo.ums.common.types.responsiblegaming.response.pojo.LossLimitConfigurationItemData;
import com.bralevo.ums.common.types.responsiblegaming.response.pojo.ProductLimitConfigurationItemData;
import com.bralevo.ums.common.types.responsiblegaming.response.pojo.RealityCheckConfigurationItemData;
import com.bralevo.ums.common.types.responsiblegaming.response.pojo.SessionTimerConfigurationItemData;
import com.bralevo.ums.common.types.responsiblegaming.response.pojo.TimeoutConfigurationItemData;

import java.util.ArrayList;
import java.util.List;

public class GetRgConfigurationInfo extends AbstractCorrelationIdInfo implements IInfo {

    public static final long serialVersionUID = 1L;

    /**
     * Each list holds exactly one item type. The generic types keep, for example, a
     * TimeoutConfigurationItemData out of the bet-limit list at compile time.
     */
    public List<TimeoutConfigurationItemData> timeoutConfigurationItems;
    public List<RealityCheckConfigurationItemData> realityCheckConfigurationItems;
    public List<SessionTimerConfigurationItemData> sessionTimerConfigurationItems;
    public List<BetLimitConfigurationItemData> betLimitConfigurationItems;
    /**
     * SingleBetLimitConfigurationItemData has no import, so it resolves to a class in this same
     * package. The other item types come from the pojo subpackage.
     */
    public List<SingleBetLimitConfigurationItemData> singleBetLimitConfigurationItems;
    public List<LoginLimitsConfigurationItemData> loginLimitsConfigurationItems;
    public List<LossLimitConfigurationItemData> lossLimitConfigurationItems;
    public List<ProductLimitConfigurationItemData> productLimitConfigurationItems;
    public List<AutoWithdrawConfigurationItemData> autoWithdrawConfigurationItems;

    /**
     * Creating the lists here means a caller that never sets a kind still sees an empty list for
     * it. For example, new GetRgConfigurationInfo().getTimeoutConfigurationItems().size() is 0
     * rather than a NullPointerException. Setting a field to null afterwards undoes this.
     */
    public GetRgConfigurationInfo() {
        this.timeoutConfigurationItems = new ArrayList<TimeoutConfigurationItemData>();
        this.realityCheckConfigurationItems = new ArrayList<RealityCheckConfigurationItemData>();
        this.sessionTimerConfigurationItems = new ArrayList<SessionTimerConfigurationItemData>();
        this.betLimitConfigurationItems = new ArrayList<BetLimitConfigurationItemData>();
        this.singleBetLimitConfigurationItems = new ArrayList<SingleBetLimitConfigurationItemData>();
        this.loginLimitsConfigurationItems = new ArrayList<LoginLimitsConfigurationItemData>();
        this.lossLimitConfigurationItems = new ArrayList<LossLimitConfigurationItemData>();
        this.productLimitConfigurationItems = new ArrayList<ProductLimitConfigurationItemData>();
        this.autoWithdrawConfigurationItems = new ArrayList<AutoWithdrawConfigurationItemData>();
    }

    /**
     * Getters return the stored list itself, not a copy, so adding to the returned list changes
     * this object. For instance, getLossLimitConfigurationItems().add(item) makes toString show
     * that item.
     */
    public List<AutoWithdrawConfigurationItemData> getAutoWithdrawConfigurationItems() {
        return autoWithdrawConfigurationItems;
    }

    public List<BetLimitConfigurationItemData> getBetLimitConfigurationItems() {
        return betLimitConfigurationItems;
    }

    public List<LoginLimitsConfigurationItemData> getLoginLimitsConfigurationItems() {
        return loginLimitsConfigurationItems;
    }

    public List<LossLimitConfigurationItemData> getLossLimitConfigurationItems() {
        return lossLimitConfigurationItems;
    }

    public List<ProductLimitConfigurationItemData> getProductLimitConfigurationItems() {
        return productLimitConfigurationItems;
    }

    public List<RealityCheckConfigurationItemData> getRealityCheckConfigurationItems() {
        return realityCheckConfigurationItems;
    }

    public List<SessionTimerConfigurationItemData> getSessionTimerConfigurationItems() {
        return sessionTimerConfigurationItems;
    }

    public List<SingleBetLimitConfigurationItemData> getSingleBetLimitConfigurationItems() {
        return singleBetLimitConfigurationItems;
    }

    public List<TimeoutConfigurationItemData> getTimeoutConfigurationItems() {
        return timeoutConfigurationItems;
    }

    /**
     * Setters store the given reference as is, with no null check or copy. A later change to the
     * caller's list shows through here, and passing null brings back the null case the constructor
     * avoids.
     */
    public void setAutoWithdrawConfigurationItems(List<AutoWithdrawConfigurationItemData> autoWithdrawConfigurationItems) {
        this.autoWithdrawConfigurationItems = autoWithdrawConfigurationItems;
    }

    public void setBetLimitConfigurationItems(List<BetLimitConfigurationItemData> betLimitConfigurationItems) {
        this.betLimitConfigurationItems = betLimitConfigurationItems;
    }

    public void setLoginLimitsConfigurationItems(List<LoginLimitsConfigurationItemData> loginLimitsConfigurationItems) {
        this.loginLimitsConfigurationItems = loginLimitsConfigurationItems;
    }

    public void setLossLimitConfigurationItems(List<LossLimitConfigurationItemData> lossLimitConfigurationItems) {
        this.lossLimitConfigurationItems = lossLimitConfigurationItems;
    }

    public void setProductLimitConfigurationItems(List<ProductLimitConfigurationItemData> productLimitConfigurationItems) {
        this.productLimitConfigurationItems = productLimitConfigurationItems;
    }

    public void setRealityCheckConfigurationItems(List<RealityCheckConfigurationItemData> realityCheckConfigurationItems) {
        this.realityCheckConfigurationItems = realityCheckConfigurationItems;
    }

    public void setSessionTimerConfigurationItems(List<SessionTimerConfigurationItemData> sessionTimerConfigurationItems) {
        this.sessionTimerConfigurationItems = sessionTimerConfigurationItems;
    }

    public void setSingleBetLimitConfigurationItems(List<SingleBetLimitConfigurationItemData> singleBetLimitConfigurationItems) {
        this.singleBetLimitConfigurationItems = singleBetLimitConfigurationItems;
    }

    public void setTimeoutConfigurationItems(List<TimeoutConfigurationItemData> timeoutConfigurationItems) {
        this.timeoutConfigurationItems = timeoutConfigurationItems;
    }

    /**
     * An untouched empty ArrayList prints as [] and a null list prints as null, so the text tells
     * the two apart. The kinds print in field order, which differs from the alphabetical order of
     * the accessors.
     */
    public String toString() {
        return new StringBuilder()
        .append("GetRgConfigurationInfo [")
        .append("timeoutConfigurationItems=").append(timeoutConfigurationItems)
        .append(", realityCheckConfigurationItems=").append(realityCheckConfigurationItems)
        .append(", sessionTimerConfigurationItems=").append(sessionTimerConfigurationItems)
        .append(", betLimitConfigurationItems=").append(betLimitConfigurationItems)
        .append(", singleBetLimitConfigurationItems=").append(singleBetLimitConfigurationItems)
        .append(", loginLimitsConfigurationItems=").append(loginLimitsConfigurationItems)
        .append(", lossLimitConfigurationItems=").append(lossLimitConfigurationItems)
        .append(", productLimitConfigurationItems=").append(productLimitConfigurationItems)
        .append(", autoWithdrawConfigurationItems=").append(autoWithdrawConfigurationItems)
        .append(", [").append(super.toString()).append("]")
        .append("]").toString();
    }
}
