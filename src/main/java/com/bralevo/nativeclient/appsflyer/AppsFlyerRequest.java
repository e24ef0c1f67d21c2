package com.bralevo.nativeclient.appsflyer;

import android.net.Uri;
import android.text.TextUtils;

import com.bralevo.nativeclient.affiliate.AffiliateData;

import java.util.Map;

/**
 * Applies an install's AppsFlyer conversion data: its creferer becomes the affiliate referrer and
 * the data (with the AppsFlyer id) becomes the tracking query that external pages get.
 */
public class AppsFlyerRequest {

    private final Map<String, String> conversionData;
    private final String appsFlyerUid;

    public AppsFlyerRequest(Map<String, String> conversionData, String appsFlyerUid) {
        this.conversionData = conversionData;
        this.appsFlyerUid = appsFlyerUid;
    }

    public void send() {
        Uri.Builder query = new Uri.Builder().appendQueryParameter("appsflyer_id", appsFlyerUid);
        for (Map.Entry<String, String> entry : conversionData.entrySet()) {
            query.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        String creferer = conversionData.get("creferer");
        if (!TextUtils.isEmpty(creferer)) {
            AffiliateData.saveCReferer(creferer);
        }
        AppsFlyerConfig.setExternalPageTrackingParams(query.build().getEncodedQuery());
    }
}
