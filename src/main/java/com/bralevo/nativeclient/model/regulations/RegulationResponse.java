/*
 * Gson model of a regulations response, carrying autoplay values, spin, turbo and jackpot flags,
 * currency data, a minimum spin duration and a licensee name.
 */
package com.bralevo.nativeclient.model.regulations;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

/**
 * skeletal model for responses
 */
public class RegulationResponse {
    /**
     * Field initializers act as defaults. Gson builds the object through the no-arg constructor,
     * so a response without these keys keeps classifier "IGetRegulationsResponse" and empty
     * helpRegulations and licenseeName.
     */
    private String classifier = "IGetRegulationsResponse";
    private int[] autoplay;
    private boolean autospin;
    private boolean confirmDialog;
    private String currency;
    private boolean marvelJackpot;
    private boolean spinStopDisabled;
    private boolean untilFeature;
    private boolean turboMode;
    private CurrencyFormat currencyFormat;
    /**
     * Read from the snake_case key, and 0 when the key is absent.
     */
    @SerializedName("min_spin_duration")
    private int minSpinDuration;
    /**
     * Has a setter but no getter here, and it appears in the toString output.
     */
    private String helpRegulations = "";
    private String licenseeName = "";

    public void setAutoplay(int[] autoplay) {
        this.autoplay = autoplay;
    }

    public void setAutospin(boolean autospin) {
        this.autospin = autospin;
    }

    public void setConfirmDialog(boolean confirmDialog) {
        this.confirmDialog = confirmDialog;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setMarvelJackpot(boolean marvelJackpot) {
        this.marvelJackpot = marvelJackpot;
    }

    public void setSpinStopDisabled(boolean spinStopDisabled) {
        this.spinStopDisabled = spinStopDisabled;
    }

    public void setUntilFeature(boolean untilFeature) {
        this.untilFeature = untilFeature;
    }

    public void setTurboMode(boolean turboMode) {
        this.turboMode = turboMode;
    }

    public void setCurrencyFormat(CurrencyFormat currencyFormat) {
        this.currencyFormat = currencyFormat;
    }


    public String getClassifier() {
        return classifier;
    }

    public int[] getAutoplay() {
        return autoplay;
    }

    public boolean isAutospin() {
        return autospin;
    }

    public boolean isConfirmDialog() {
        return confirmDialog;
    }

    public String getCurrency() {
        return currency;
    }

    public boolean isMarvelJackpot() {
        return marvelJackpot;
    }

    public boolean isSpinStopDisabled() {
        return spinStopDisabled;
    }

    public boolean isUntilFeature() {
        return untilFeature;
    }

    public boolean isTurboMode() {
        return turboMode;
    }

    public CurrencyFormat getCurrencyFormat() {
        return currencyFormat;
    }

    public int getMinSpinDuration() {
        return minSpinDuration;
    }

    public void setHelpRegulations(String h) {
        helpRegulations = h;
    }

    @Override
    public String toString() {
        return new GsonBuilder().disableHtmlEscaping().create().toJson(this);
    }

    public String getLicenseeName() {
        return licenseeName;
    }
}
