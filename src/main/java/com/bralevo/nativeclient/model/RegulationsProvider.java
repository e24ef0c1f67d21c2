package com.bralevo.nativeclient.model;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.configuration.Configuration;
import com.bralevo.nativeclient.model.regulations.RegulationRecord;
import com.bralevo.nativeclient.ogp.UserStateManager;

/**
 * The older lobby's regulation record (the licensee's regulation type, its dialogs and panic
 * button, the games' regulation response with the currency format), read once from the
 * regulations configuration; the currency follows the player's.
 */
public class RegulationsProvider {

    private static RegulationsProvider instance;

    private RegulationRecord regulationRecord;

    public static synchronized RegulationsProvider getInstance() {
        if (instance == null) {
            instance = new RegulationsProvider();
        }
        return instance;
    }

    public synchronized RegulationRecord getRegulationRecord() {
        if (regulationRecord == null) {
            regulationRecord = Configuration.getResourceConfiguration(R.raw.regulations_config, RegulationRecord.class);
        }
        return regulationRecord;
    }

    /**
     * Puts the player's currency into the regulation response the games read.
     */
    public void updateCurrency() {
        getRegulationRecord().getRegulationResponse().setCurrency(UserStateManager.getInstance().getState().getCurrencySign());
    }
}
