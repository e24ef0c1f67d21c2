/*
 * Wraps an incoming URI and reads affiliate values from its query string, looking up each
 * parameter name in string resources through the held Context. The static methods work on a
 * private SharedPreferences file: save stores a whole URI plus its creferer value under separate
 * keys, saveCReferer overwrites only the creferer, and getFromPreferences rebuilds an instance
 * from the stored URI. Because save and saveCReferer share the CREFERER key, whichever runs last
 * decides what getCRefereFromPreferences returns.
 */
package com.bralevo.nativeclient.affiliate;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;

/**
 * Helper class-wrapper above an affiliate data.
 *
 */
public class AffiliateData {

    private Uri uri;
    private Context context;

    private static final String AFFILIATE_DATA = "affiliateData";
    private static final String CREFERER = "CREFERER";

    public AffiliateData(Uri uri, Context context) {
        // A null URI becomes Uri.EMPTY, so the getters below never dereference null; on it every
        // parameter getter returns null and isAvailable returns false.
        if(uri == null) uri = Uri.EMPTY;
        this.context = context;
        this.uri = uri;

    }

    public String getUrl() {
        return uri.toString();
    }

    public String getQuery() {
        return uri.getEncodedQuery();
    }

    /**
     * The query key comes from resources, so it can change without code edits; for example, if
     * that resource is "m", the URL ?m=42 gives "42", and an absent key gives null.
     */
    public String getMember() {
        return uri.getQueryParameter(getMemberParam());
    }

    public String getBanner() {
        return uri.getQueryParameter(getBannerParam());
    }

    public String getProfile() {
        return uri.getQueryParameter(getProfileParam());
    }

    public String getReferer() {
        return uri.getQueryParameter(getRefererParam());
    }

    public String getCReferer() {
        return uri.getQueryParameter(getCRefererParam());
    }

    public String getMemberParam() {
        return context.getString(R.string.affiliate_param_member);
    }

    public String getBannerParam() {
        return context.getString(R.string.affiliate_param_banner);
    }

    public String getProfileParam() {
        return context.getString(R.string.affiliate_param_profile);
    }

    public String getRefererParam() {
        return context.getString(R.string.affiliate_param_referer);
    }

    public String getCRefererParam() {
        return context.getString(R.string.affiliate_param_creferer);
    }

    @Override
    public String toString() {
        return String.format("Affiliate Data: \n" +
                        "member='%s',\n"+
                        "profile='%s',\n" +
                        "banner='%s',\n" +
                        "referer='%s',\n" +
                        "creferer='%s'",
                getMember(), getProfile(), getBanner(), getReferer(), getCReferer());
    }

    /**
     * Checks if the affiliate data has a non-empty query
     */
    public boolean isAvailable() {
        // Uses the decoded query, so a URI without a '?' part, or with nothing after it, reports
        // false.
        return !TextUtils.isEmpty(uri.getQuery());
    }

    /**
     * Saves affiliate data
     */
    public static void save(Uri data) {
        // Reads the parameter name and preferences through the application context, so this works
        // without creating an instance.
        String referrerParam = NativeClient.app().getString(R.string.affiliate_param_creferer);
        String creferer = data.getQueryParameter(referrerParam);
        SharedPreferences preferences = NativeClient.app().getSharedPreferences(AFFILIATE_DATA, Context.MODE_PRIVATE);
        // If the URI lacks the creferer parameter, putString receives null, which
        // SharedPreferences treats as removing the key. apply writes in the background, unlike the
        // blocking commit in saveCReferer.
        preferences.edit().putString(AFFILIATE_DATA, data.toString())
                .putString(CREFERER, creferer)
                .apply();
    }

    public static void saveCReferer(String paramValue) {
        SharedPreferences preferences = NativeClient.app().getSharedPreferences(AFFILIATE_DATA, Context.MODE_PRIVATE);
        preferences.edit().putString(CREFERER, paramValue)
                .commit();
    }

    /**
     * Returns referrer
     */
    public static String getCRefereFromPreferences() {
        // Returns an empty string when neither save nor saveCReferer has stored a value.
        String cReferre = NativeClient.app().getSharedPreferences(AFFILIATE_DATA, Context.MODE_PRIVATE)
                .getString(CREFERER, "");
        return cReferre;
    }

    /**
     * Returns affiliate data from SharedPreferences.
     */
    public static AffiliateData getFromPreferences() {
        String url = NativeClient.app().getSharedPreferences(AFFILIATE_DATA, Context.MODE_PRIVATE)
                .getString(AFFILIATE_DATA, "");
        // The rebuilt instance always holds the application context, whatever context created the
        // saved URI.
        return new AffiliateData(Uri.parse(url), NativeClient.app());
    }
}
