/*
 * Supplies the shared base for the regulation variants. Most feature flags and currency-format
 * getters read straight from the RegulationRecord fetched from RegulationsProvider when the object
 * is built. Lifecycle, action and notification hooks are empty defaults for subclasses to
 * override. A listener set through setListener is kept for subclasses to call. getType stays
 * abstract, so each concrete subclass names its own type.
 */
package com.bralevo.nativeclient.regulations;

import com.bralevo.casino.common.types.game.notification.ErrorNotificationInfo;
import com.bralevo.casino.gateway.game.messages.CasinoAlertNotification;
import com.bralevo.nativeclient.model.RegulationsProvider;
import com.bralevo.nativeclient.model.regulations.RegulationRecord;

public abstract class AbstractRegulation implements IRegulation {

    /**
     * Set through setListener and passed by subclasses to dialogs that can send the player back to
     * the lobby; null until set.
     */
    protected RegulationListener mListener;
    /**
     * Fetched once when the instance is built, so RegulationsProvider must already hold a record;
     * every getter below dereferences it and its regulation response with no null check.
     */
    protected RegulationRecord mRecord =
        RegulationsProvider.getInstance().getRegulationRecord();

    public void setListener(RegulationListener listener) {
        this.mListener = listener;
    }

    public void onResume() {
    }

    public void onPause() {
        // Do nothing. Will be overwritten in Spain
    }

    public void onDestroy() {
    }

    /**
     * The default ignores the action and never invokes the callback, so nothing completes for
     * variants that don't override it.
     */
    public void sendAction(RegulationAction action, RegulationCallback callback) {
        // Do nothing. Will be overwritten in Spain class
    }

    /**
     * Returning false reports the alert as not handled here.
     */
    public boolean handleCasinoAlertNotification(CasinoAlertNotification response) {
        // Do nothing. Will be overwritten in Spain class
        return false;
    }

    public boolean handleErrorNotification(ErrorNotificationInfo errorNotificationInfo) {
        // Do Nothing. Will be overwritten in Spain class.
        return false;
    }

    public RegulationRecord getRecord() {
        return mRecord;
    }

    @Override
    public boolean isUntilFeatureEnabled() {
        return mRecord.getRegulationResponse().isUntilFeature();
    }

    @Override
    public boolean isAutospinEnabled() {
        return mRecord.getRegulationResponse().isAutospin();
    }

    @Override
    public boolean isMarvelJackpotEnabled() {
        return mRecord.getRegulationResponse().isMarvelJackpot();
    }

    @Override
    public boolean isSpinStopDisabled() {
        return mRecord.getRegulationResponse().isSpinStopDisabled();
    }

    @Override
    public String getDecimalSeparator() {
        return mRecord.getRegulationResponse().getCurrencyFormat().getDecimalSeparator();
    }

    @Override
    public String getGroupSeparator() {
        return mRecord.getRegulationResponse().getCurrencyFormat().getGroupSeparator();
    }

    /**
     * Get fraction value for bet value formatting
     *
     * @return - number of fraction to show after dot
     */
    @Override
    public Integer getRegulationsFraction() {
        // Declared as Integer rather than int, so a missing fraction passes through as null and
        // unboxing it at the caller would throw.
        return mRecord.getRegulationResponse().getCurrencyFormat().getFraction();
    }

    @Override
    public boolean isSymbolPrefix() {
        return mRecord.getRegulationResponse().getCurrencyFormat().isSymbolPrefix();
    }

    @Override
    public String getCountryCode() {
        // A constant, not read from the regulation record.
        return "EN";
    }

    @Override
    public String getCurrencySign() {
        return mRecord.getRegulationResponse().getCurrencyFormat().getSymbol();
    }

    @Override
    public String getCurrencyCode() {
        return mRecord.getRegulationResponse().getCurrency();
    }

    @Override
    public boolean isConfirmDialogEnabled() {
        return mRecord.getRegulationResponse().isConfirmDialog();
    }

    @Override
    public boolean canSpin(long balanceChangeInCents) {
        // The default allows every spin whatever the balance change; SpainRegulation overrides
        // this with its loss allowance check.
        return true;
    }

    @Override
    public String getRegulationsString() {
        // Uses the response's toString, so the text format depends on that class.
        return mRecord.getRegulationResponse().toString();
    }
}
