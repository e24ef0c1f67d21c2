/*
 * Lazily created singleton that holds a game prefix set through setGamePrefix. googleAnalytics
 * checks the platform first and then the prefix, logging an error on iOS or when no usable prefix
 * is set.
 */
package com.bralevo.game.debug;

import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import playn.core.Platform;
import playn.core.PlayN;

@Deprecated
public class GoogleAnalyticsHelper {

    public final static String PLATFORM = "Platform";

    private String gamePrefix;

    private static GoogleAnalyticsHelper instance;

    private Log log = Logger.getLogger(GoogleAnalyticsHelper.class);

    private GoogleAnalyticsHelper() {

    }

    public void setGamePrefix(String gamePrefix) {
        this.gamePrefix = gamePrefix;
    }

    public static GoogleAnalyticsHelper getInstance() {
        if (instance == null) {
            instance = new GoogleAnalyticsHelper();
        }
        return instance;
    }

    public void googleAnalytics(String category, String action) {
        if (PlayN.platform().type() == Platform.Type.IOS) {
            log.error("Analytics isn't implemented for iOS Platform!");
        } else {
            // A null or empty prefix counts as undefined; because the iOS branch is taken first,
            // iOS never reaches this check.
            if (gamePrefix == null || gamePrefix.length() <= 0) {
                log.error("Undefined game for google analytics");
            }
        }
    }
}
