/*
 * Gson model of the active regulation: its type, several dialog, limit and panic-button flags, and
 * the nested response that HelpRegulations reads.
 */
package com.bralevo.nativeclient.model.regulations;

import com.google.gson.annotations.SerializedName;

public class RegulationRecord {

    /**
     * The JSON "id" string is read as a RegulationType, so it must match a constant name such as
     * "ITALY".
     */
    @SerializedName("id")
    private RegulationType type;

    /**
     * Boolean keys missing from the JSON leave their fields false.
     */
    @SerializedName("autoplayDialogEnabled")
    private boolean autoplayDialogEnabled;

    @SerializedName("depositDialogEnabled")
    private boolean depositDialogEnabled;

    @SerializedName("timeAndLossEnabled")
    private boolean timeAndLossEnabled;

    @SerializedName("panicButtonEnabled")
    private boolean panicButtonEnabled;

    @SerializedName("regulationResponse")
    private RegulationResponse regulationResponse;

    public RegulationType getType() {
        return type;
    }

    public boolean isAutoplayDialogEnabled() {
        return autoplayDialogEnabled;
    }

    public boolean isDepositDialogEnabled() {
        return depositDialogEnabled;
    }

    public boolean isTimeAndLossEnabled() {
        return timeAndLossEnabled;
    }

    public boolean isPanicButtonEnabled() {
        return panicButtonEnabled;
    }

    public RegulationResponse getRegulationResponse() {
        return regulationResponse;
    }
}
