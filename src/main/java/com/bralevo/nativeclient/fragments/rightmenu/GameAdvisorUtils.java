/*
 * Keeps the advisor's temporary hide as a per-user timestamp. The panel counts as hidden when no
 * user is logged in, or when fewer than hide_timeout milliseconds have passed since the stored
 * time.
 */
package com.bralevo.nativeclient.fragments.rightmenu;

import com.bralevo.nativeclient.LobbyPreferences;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.ogp.UserStateManager;
import com.bralevo.nativeclient.utils.AndroidUtils;

import java.util.Calendar;

public class GameAdvisorUtils {

    private GameAdvisorUtils() {

    }

    public static boolean isTemporaryHidden() {
        return !UserStateManager.isLoggedIn()
                || Calendar.getInstance().getTimeInMillis() - LobbyPreferences.restoreTimeStamp(UserStateManager.getInstance().getState().getUserName()) < AndroidUtils
                        .getResourceIntegerById(R.integer.hide_timeout);

    }

    public static void setTemporaryHidden(boolean isHidden) {
        // Unhiding stores -1, so the elapsed time computed in isTemporaryHidden becomes the whole
        // current epoch time plus one.
        LobbyPreferences.storeTimeStamp(UserStateManager.getInstance().getState().getUserName(), isHidden ? Calendar
                .getInstance().getTimeInMillis() : -1);
    }
}
