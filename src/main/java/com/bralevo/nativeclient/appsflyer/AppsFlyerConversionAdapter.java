package com.bralevo.nativeclient.appsflyer;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.HashMap;
import java.util.Map;

/**
 * AppsFlyer conversion listener with the install-conversion callbacks the lobby overrides; the
 * SDK's callbacks are passed on to them (values as strings) and the others do nothing.
 */
public class AppsFlyerConversionAdapter implements AppsFlyerConversionListener {

    public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
    }

    public void onInstallConversionFailure(String errorMessage) {
    }

    @Override
    public void onConversionDataSuccess(Map<String, Object> conversionData) {
        Map<String, String> data = new HashMap<String, String>();
        for (Map.Entry<String, Object> entry : conversionData.entrySet()) {
            data.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        onInstallConversionDataLoaded(data);
    }

    @Override
    public void onConversionDataFail(String errorMessage) {
        onInstallConversionFailure(errorMessage);
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> attributionData) {
    }

    @Override
    public void onAttributionFailure(String errorMessage) {
    }
}
