/*
 * Base for the game activities: it applies the saved lobby language before the game core is
 * created, reports app start and close to AdienceHelper, seeds the game parameter map when the
 * core is pre-initialised, and passes work to the game view's queue for the GLThreadExecutor
 * interface.
 */
package com.bralevo.nativeclient.activities;

import android.os.Bundle;
import android.os.Environment;

import com.bralevo.game.AndroidGame;
import com.bralevo.nativeclient.AdienceHelper;
import com.bralevo.nativeclient.LobbyPreferences;
import com.bralevo.nativeclient.interfaces.GLThreadExecutor;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AndroidGameActivity extends AndroidGame implements GLThreadExecutor {

    protected Map<String, List<String>> params;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AndroidUtils.changeLocalization(LobbyPreferences.restoreLang());
        super.onCreate(savedInstanceState);
        AdienceHelper.appStarted(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdienceHelper.appClosed(this);
    }

    @Override
    public void preInitCore() {
        super.preInitCore();
        // params stays null until preInitCore runs, so getGameParams returns null before that. Its
        // "real" entry holds the single value "0".
        params = new HashMap<>();

        List<String> real = new ArrayList<>();
        real.add("0");
        params.put("real", real);

        // Logging is raised to DEBUG each time the core is pre-initialised.
        Logger.setLevel(Log.Level.DEBUG);
    }

    @Override
    public String getExternalAssetsBaseDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/nativeClientRes/" + getPackageName() + "/";
    }

    @Override
    public boolean useExternalAssets() {
        return false;
    }

    @Override
    public void runOnGLThread(Runnable runnable) {
        gameView().queueEvent(runnable);
    }

    public Map<String, List<String>> getGameParams() {
        return params;
    }
}
