/*
 * Declares what the client asks of one jurisdiction's rules: its type, handling of regulation
 * actions and server notifications, feature flags, currency formatting values and a spin
 * permission check.
 */
package com.bralevo.nativeclient.regulations;

import com.bralevo.casino.common.types.game.notification.ErrorNotificationInfo;
import com.bralevo.casino.gateway.game.messages.CasinoAlertNotification;
import com.bralevo.nativeclient.model.regulations.RegulationType;

public interface IRegulation {

    public RegulationType getType();
    public void sendAction(RegulationAction action, RegulationCallback callback);
    public boolean handleCasinoAlertNotification(CasinoAlertNotification response);
    public boolean handleErrorNotification(ErrorNotificationInfo response);
    public boolean isUntilFeatureEnabled();
    public boolean isAutospinEnabled();
    public boolean isMarvelJackpotEnabled();
    public boolean isSpinStopDisabled();
    public String getDecimalSeparator();
    public String getGroupSeparator();
    public Integer getRegulationsFraction();
    public boolean isSymbolPrefix();
    public String getCountryCode();
    public String getCurrencySign();
    public String getCurrencyCode();
    public boolean isConfirmDialogEnabled();
    /**
     * balanceChangeInCents is the signed change a spin would make; SpainRegulation allows it only
     * if the remaining loss allowance stays at or above zero.
     */
    public boolean canSpin(long balanceChangeInCents);
    public String getRegulationsString();
}
