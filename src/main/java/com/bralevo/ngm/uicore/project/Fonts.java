/*
 * Maps font family names to the provider that builds fonts, text lines and layouts for them, using
 * one shared system provider and one shared user provider. setup walks a config object: a path
 * string, or an object with a url, loads a system font through PlayN's text manager, while an
 * object with type "user" passes its config to the user provider. Lookups by family use the
 * registered provider and fall back to the system provider for any other family. A successful load
 * defers a layout refresh for that family through Project.runLater.
 */
package com.bralevo.ngm.uicore.project;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.JMValue;
import com.bralevo.ngm.uicore.common.FontStyle;
import com.bralevo.ngm.uicore.graphic.paint.TextPainter;
import com.bralevo.ngm.uicore.graphic.text.FontProvider;
import com.bralevo.ngm.uicore.graphic.text.SystemFontProvider;
import com.bralevo.ngm.uicore.graphic.text.TextLayout;
import com.bralevo.ngm.uicore.graphic.text.TextLine;
import com.bralevo.ngm.uicore.graphic.text.UserFontProvider;
import com.bralevo.ngm.uicore.resources.TextFormat;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.HashMap;
import java.util.Map;

import playn.core.Font;
import playn.core.PlayN;
import playn.core.util.Callback;

public class Fonts {

    private static Log log = Logger.getLogger(Fonts.class);

    private static Map<String, FontProvider> fonts = new HashMap<String, FontProvider>();

    private static FontProvider fpSystem = new SystemFontProvider();
    private static UserFontProvider fpUser = new UserFontProvider();


    /**
     * Replaces the map and both providers, so earlier families are forgotten and can be registered
     * again; nothing is removed from PlayN's text manager.
     */
    public static void reset() {
        fonts = new HashMap<String, FontProvider>();
        fpSystem = new SystemFontProvider();
        fpUser = new UserFontProvider();
    }

    /**
     * Each field name is a family id. Its value is either a path string or an object, and an
     * object is routed by its "type" field: "user" goes to the user provider, anything else to
     * setupSystemFont.
     */
    public static void setup(JMObject<JMNode> config) {
        for (String id : config.fields()) {
            JMNode fntCfg = config.get(id);
            switch (fntCfg.nodeType()) {
                case VALUE:
                    String url = Resources.fontPath(((JMValue) fntCfg).asText());
                    registerSystemFont(id, url);
                    break;
                case OBJECT:
                    final JMObject<JMNode> fcfg = JMM.toObject(fntCfg);
                    final String type = fcfg.getString("type");
                    if ("user".equals(type)) {
                        registerUserFont(id, fcfg);
                    } else {
                        setupSystemFont(id, fcfg);
                    }
                    break;
                default:
                    log.error("Font parse error " + fntCfg);
            }
        }
    }

    /**
     * url may be a single path or an object keyed by style name. Style keys are upper-cased with
     * Locale.ROOT and passed to Font.Style.valueOf, so a key that names no Font.Style constant
     * throws IllegalArgumentException.
     */
    private static void setupSystemFont(String id, JMObject<JMNode> config) {
        if (config.contains("url")) {
            JMNode urlCfg = config.get("url");
            switch (urlCfg.nodeType()) {
                case VALUE:
                    registerSystemFont(id, Resources.fontPath(((JMValue) urlCfg).asText()));
                    break;
                case OBJECT:
                    JMObject<JMNode> url = JMM.toObject(urlCfg);
                    for (String style : url.fields()) {
                        if (url.get(style).nodeType() == JMNode.Type.VALUE) {
                            registerSystemFont(id, Font.Style.valueOf(style.toUpperCase(java.util.Locale.ROOT)), Resources.fontPath(url.getString(style)));
                        } else {
                            log.error("Font url parse error " + urlCfg);
                        }
                    }
                    break;
                default:
                    log.error("Font url parse error " + urlCfg);
            }
        } else {
            log.warn("Can't setup system font " + id);
        }
    }

//----------------------------------------------------------------------------------------------------------------------------    
// Shared
    private static boolean setProvider(String family, FontProvider provider) {
        // The first registration of a family wins. A repeat logs a warning and returns false, and
        // callers then skip loading, so a second path for the same family is ignored.
        boolean registered;
        if (fonts.containsKey(family)) {
            log.warn("Font family " + family + " already registered");
            registered = false;
        } else {
            fonts.put(family, provider);
            registered = true;
        }
        return registered;
    }

    public static void registerSystemFont(String family, String path) {
        if (setProvider(family, fpSystem)) {
            log.info("Load font: " + family + " (" + path + ")");
            PlayN.graphics().getTextManager().registerFont(family, path, getLoadCallback(family));
        }
    }

    /**
     * Unlike the two-argument overload, this skips setProvider, so the family is neither checked
     * for duplicates nor added to the map. Several styles of one family can therefore register,
     * and lookups still reach the system provider through getProvider's fallback.
     */
    public static void registerSystemFont(String family, Font.Style style, String path) {
        log.info("Load font: " + family + " (" + path + ")");
        PlayN.graphics().getTextManager().registerFont(getLoadCallback(family), family, style, path);
    }

    /**
     * onSuccess's parameter shadows the captured family, so the refresh uses the name the text
     * manager reports, while onFailure logs the captured name. The layout update is deferred
     * through Project.runLater rather than run inside the callback.
     */
    private static Callback<String> getLoadCallback(final String family) {
        return new Callback<String>() {
            @Override
            public void onSuccess(final String family) {
                log.info("Font sucessfully loaded: " + family);
                Project.runLater(new Runnable() {
                    @Override
                    public void run() {
                        TextPainter.updateFontLayouts(family);
                    }
                });

            }

            @Override
            public void onFailure(Throwable cause) {
                log.warn("Font load fail for: " + family);
            }
        };
    }

//----------------------------------------------------------------------------------------------------------------------------    
// User fonts
    public static void registerUserFont(String family, JMObject<JMNode> cfg) {
        if (setProvider(family, fpUser)) {
            fpUser.addFont(family, cfg);
        }
    }
//----------------------------------------------------------------------------------------------------------------------------    

    private static FontProvider getProvider(String family) {
        // Families never registered, including those loaded only per style, resolve to the system
        // provider rather than null.
        FontProvider provider = fonts.get(family);
        if (provider == null) {
            provider = fpSystem;
        }
        return provider;
    }

    public static com.bralevo.ngm.uicore.graphic.text.Font getFont(String family, FontStyle style, float size) {
        return getProvider(family).getFont(family, style, size);
    }

    /**
     * The provider is chosen by the format's font family, so a user-registered family gets its
     * text lines and layouts from the user provider.
     */
    public static TextLine createTextLine(TextFormat format, String text) {
        return getProvider(format.getFont()).createTextLine(format, text);
    }

    public static TextLayout createLayout(TextFormat format, String text, float wrapWidth) {
        return getProvider(format.getFont()).createLayout(format, text, wrapWidth);
    }
}
