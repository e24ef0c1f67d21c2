/*
 * Builds a TVReel model for a UI object of type "tv_reel": the object's reel_id selects an entry
 * by id from the Jmm configuration's "reels" and "ui_reels" arrays, and each matched entry's
 * "symbols" list becomes an Integer[]. Only the three-argument parse does this work, because the
 * lookups need the Jmm configuration. An optional foregroundColor string is parsed into a color,
 * and the model gets the UI reel set only when one was found.
 */
package com.bralevo.ngm.game.common.slot.ui.customwidget.parser;

import com.bralevo.ngm.core.jmm.IParser;
import com.bralevo.ngm.core.jmm.impl.JmmJsonHelper;
import com.bralevo.ngm.core.jmm.json.JsonArray;
import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.core.jmm.model.scene.UIObject;
import com.bralevo.ngm.game.common.slot.ui.customwidget.model.TVReel;

public class TVReelParser implements IParser<TVReel> {
    private final String TYPE = "tv_reel";

    /**
     * Without a Jmm there is no configuration to search, so this overload builds nothing and
     * returns null.
     */
    @Override
    public TVReel parse(JsonObject jsonUiObject, UIObject baseItem) {
        return null;
    }

    @Override
    public TVReel parse(JsonObject jsonUiObject, UIObject baseItem, Jmm jmm) {
        return createTVReelModel(jsonUiObject, baseItem, jmm);
    }

    public String getType() {
        return TYPE;
    }

    public Class<TVReel> getTypeOfUIObject() {
        return TVReel.class;
    }

    private TVReel createTVReelModel(JsonObject jsonReel, UIObject uiItem, Jmm jmm) {
        Integer[] slotEngineSet = getReelSet(jsonReel, jmm, Key.REELS);
        Integer[] uiSet = getReelSet(jsonReel, jmm, Key.UI_REELS);
        String colorValue = jsonReel.getString(Key.FOREGROUND_COLOR);
        // A missing foregroundColor key leaves the color null, so the color parser is only called
        // with a real string.
        Integer color = colorValue == null ? null : JmmJsonHelper.parseColor(colorValue);
        Integer reelNumber = jsonReel.getInt(Key.REEL_ID);
        // uiSet is null when the configuration has no ui_reels array, has no entry with this
        // reel_id, or the matched entry has no symbols; the engine-only constructor is used in
        // that case.
        if(uiSet != null) {
            return new TVReel(uiItem, reelNumber, slotEngineSet, uiSet, color);
        } else {
            return new TVReel(uiItem, reelNumber, slotEngineSet, color);
        }
    }

    /**
     * Searches the configuration array named by the key in reels for the first entry whose id
     * equals this object's reel_id, comparing the raw JSON values with equals, and returns that
     * entry's symbols, or null when nothing matches.
     */
    private Integer[] getReelSet(JsonObject jsonReel, Jmm jmm, String reels) {
        JsonArray jmmReels = jmm.getConfiguration().getArray(reels);
        Integer[] reelSet = null;
        if (jmmReels != null) {
            Object reelId = jsonReel.get(Key.REEL_ID);
            for (Object obj : jmmReels) {
                JsonObject jsonObj = ((JsonObject) obj);
                if (jsonObj.get(Key.ID).equals(reelId)) {
                    JsonArray jsonArray = jsonObj.getArray(Key.SYMBOLS);
                    reelSet = getArray(jsonArray);
                    break;
                }
            }
        }
        return reelSet;
    }

    private static Integer[] getArray(JsonArray jsonArray) {
        Integer[] reelSet = null;
        if (jsonArray != null) {
            reelSet = new Integer[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                reelSet[i] = jsonArray.getInt(i);
            }
        }
        return reelSet;
    }

    private interface Key {
        String REELS = "reels";
        String UI_REELS = "ui_reels";
        String REEL_ID = "reel_id";
        String ID = "id";
        String SYMBOLS = "symbols";
        String FOREGROUND_COLOR = "foregroundColor";
    }
}
