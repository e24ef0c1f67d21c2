package com.bralevo.gameplatform.platform;

import android.app.Activity;

import com.bralevo.gameplatform.nativeui.GameUiFragment;
import com.bralevo.gameplatform.overlay.RightMenuInterface;
import com.bralevo.unified.multiple.MultipleGamesPlatform;

/**
 * The platform of a native game on a full (tablet or phone) screen: the game's UI fragment holds
 * its menu and clock.
 */
public class BigGamePlatform implements Platform {

    private final Activity activity;
    private final GameUiFragment gameUiFragment;

    public BigGamePlatform(Activity activity, GameUiFragment gameUiFragment) {
        this.activity = activity;
        this.gameUiFragment = gameUiFragment;
    }

    @Override
    public void checkServerTimeOption() {
        gameUiFragment.setClockVisible(MultipleGamesPlatform.getLobby().isServerTimeEnabled()
                && MultipleGamesPlatform.getLobby().getUserInfo().isLoggedIn());
    }

    @Override
    public RightMenuInterface getRightMenuController() {
        return gameUiFragment;
    }
}
