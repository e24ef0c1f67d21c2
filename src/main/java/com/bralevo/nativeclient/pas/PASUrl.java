/*
 * Builds the fixed set of PAS endpoint URLs once per constant. Each constant takes the configured
 * base URL after multi-domain processing, replaces its path, appends query parameters looked up by
 * name in getQueryParameters, and passes the result through ExternalPageUrl to get the final
 * string. Because enum constructors run during class initialization, the network config, saved
 * language and resources must be ready before PASUrl is first used, and later changes to them do
 * not reach the stored URLs. toString and getURL expose that stored string.
 */
package com.bralevo.nativeclient.pas;

import android.net.Uri;

import com.bralevo.nativeclient.LobbyPreferences;
import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.frontend.multidomain.MultiDomainImpl;
import com.bralevo.nativeclient.network.Network;
import com.bralevo.nativeclient.network.NetworkConfig;
import com.bralevo.nativeclient.webkit.externalpages.impl.ExternalPageUrl;

import java.net.MalformedURLException;
import java.net.URL;

public enum PASUrl {

    /**
     * The names are lookup keys for getQueryParameters, not always the query keys sent:
     * validationTypeTC is sent as validationType and casinoName as casinoname.
     */
    LOGIN("Login.php", "casinoName", "clientType", "clientVersion", "languageCode", "clientPlatform", "serviceType", "realMode", "responseType", "ncVerion"),
    LOGOUT("Logout.php", "casinoName", "serviceType", "realMode", "responseType", "allSessions"),
    TEMP_TOKEN("GetTemporaryAuthenticationToken.php", "casinoName", "serviceType", "systemId", "realMode", "responseType"),
    FORGOT_PASSWORD("ForgotPassword.php","casinoName", "responseType"),
    /**
     * RESET_PASSWORD and ACCEPT_TERMS_AND_CONDITIONS use the same script and differ in their
     * validationType value, PasswordChange versus TCVersion.
     */
    RESET_PASSWORD("ValidateLoginSession.php", "casinoName", "clientType", "clientVersion","languageCode","clientPlatform", "serviceType", "realMode", "responseType", "validationType"),
    ACCEPT_TERMS_AND_CONDITIONS("ValidateLoginSession.php", "casinoName", "realMode", "responseType", "validationTypeTC");

    final String url;

    private PASUrl(String path, String... extendedParams) {
        final String pasUrl = MultiDomainImpl.getInstance().processUrl(NativeClient.app().getString(R.string.pas_url));
        Uri.Builder b = Uri.parse(pasUrl).buildUpon();
        // Uri.Builder.path replaces any path already in the base URL rather than appending to it.
        b.path(path);
        Pair pair;
        if (extendedParams != null) {
            for (String param : extendedParams) {
                pair = getQueryParameters(param);
                // Unknown names return null and are skipped, so a misspelled name silently drops
                // that parameter.
                if (pair != null) {
                    b.appendQueryParameter(pair.mKey, pair.mValue);
                }
            }
        }
        ExternalPageUrl epu = new ExternalPageUrl(b.build().toString());
        // The stored url is the string after ExternalPageUrl processing, not the raw builder
        // output.
        url = epu.compileAndGetUrl();
    }

    private static Pair getQueryParameters(String param) {
        final NetworkConfig config = Network.getNetworkConfig();
        Pair pair = null;
        if ( param.equals("casinoName")) {
            // toLowerCase turns the key into casinoname.
            pair = new Pair("casinoName".toLowerCase(), config.getCasinoName());
        } else if (param.equals("clientType")) {
            pair = new Pair("clientType", config.getClientType());
        } else if (param.equals("clientVersion")) {
            pair = new Pair("clientVersion", config.getClientVersion());
        } else if (param.equals("languageCode")) {
            // Read once from saved preferences when the enum initializes.
            final String lang = LobbyPreferences.restoreServerLang();
            pair = new Pair("languageCode", lang);
        } else if (param.equals("systemId")) {
            pair = new Pair("systemId", config.getSystemId());
        } else if( param.equals("clientPlatform")) {
            pair = new Pair("clientPlatform", config.getClientPlatform());
        } else if (param.equals("serviceType")) {
            pair = new Pair("serviceType", config.getServiceType());
        } else if (param.equals("realMode")) {
            pair = new Pair("realMode", "1");
        } else if (param.equals("responseType")) {
            pair = new Pair("responseType", "json"); 
        } else if (param.equals("validationType")) {
            pair = new Pair("validationType", "PasswordChange");
        } else if (param.equals("validationTypeTC")){
            pair = new Pair("validationType", "TCVersion");
        } else if (param.equals("allSessions")) {
            pair = new Pair("allSessions", "true");
        } else if (param.equals("ncVerion")) {
            pair = new Pair("ncVerion",
                    NativeClient.app().getString(R.string.com_pt_versionName));
        }
        return pair;
    }

    @Override
    public String toString() {
        return url;
    }

    public URL getURL() throws MalformedURLException {
        // Throws MalformedURLException if the processed string is not a valid URL.
        return new URL(url);
    }

    private static class Pair {

        String mKey;
        String mValue;

        Pair(String key, String value) {
            this.mKey = key;
            this.mValue = value;
        }
    }
}
