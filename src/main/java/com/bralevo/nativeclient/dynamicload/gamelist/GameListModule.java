package com.bralevo.nativeclient.dynamicload.gamelist;

import android.content.Context;

import com.bralevo.nativeclient.dynamicload.JsonLoader;
import com.bralevo.nativeclient.dynamicload.ModuleResource;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Module resource for the game list; its configuration comes from config.json in the module assets
 * directory.
 */
public class GameListModule extends ModuleResource {

    public static final String ID = "gamelistmodule";
    private JSONObject config = null;

    GameListModule(Context context) {
        super(ID, context);
    }

    /**
     * Loads the configuration on the first call, and again after a new download of the module, and
     * caches it. A failed load leaves the old cache and the update pending, so the next call tries again.
     */
    public JSONObject getConfiguration() throws IOException, JSONException {
        if(config == null || isUpdated()) {
            config = getConfig();
            setUpdated(false);
        }
        return config;
    }

    private JSONObject getConfig() throws IOException, JSONException {
        File config = new File(getModuleAssetsDir(), "config.json");
        return JsonLoader.getExternalJson(config, context);
    }
}
