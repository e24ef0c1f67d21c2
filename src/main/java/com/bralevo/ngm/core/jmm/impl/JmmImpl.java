/*
 * Builds the in-memory model of a jmm document from its root JSON object. Each getter reads one
 * section of root on first call, converts it through JmmJsonHelper and keeps the result, so later
 * changes to the JSON are not seen. Some sections are built from others: slices need image
 * resources, and the message box and symbols look up slices and text formats. Constructing an
 * instance parses the variables at once and registers it as the current model in JmmKeeper.
 */
package com.bralevo.ngm.core.jmm.impl;

import com.bralevo.ngm.core.jmm.json.JsonArray;
import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.core.jmm.model.InternalVariable;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.core.jmm.model.JmmObject;
import com.bralevo.ngm.core.jmm.model.Slice;
import com.bralevo.ngm.core.jmm.model.Variables;
import com.bralevo.ngm.core.jmm.model.common.Line;
import com.bralevo.ngm.core.jmm.model.common.Text;
import com.bralevo.ngm.core.jmm.model.common.TextFormat;
import com.bralevo.ngm.core.jmm.model.dialog.MessageBox;
import com.bralevo.ngm.core.jmm.model.resource.ImageResource;
import com.bralevo.ngm.core.jmm.model.resource.SoundResource;
import com.bralevo.ngm.core.jmm.model.resource.TextResource;
import com.bralevo.ngm.core.jmm.model.scene.Button;
import com.bralevo.ngm.core.jmm.model.scene.Panel;
import com.bralevo.ngm.core.jmm.model.scene.SpriteAnimation;
import com.bralevo.ngm.core.jmm.model.scene.Surface;
import com.bralevo.ngm.core.jmm.model.scene.Symbol;
import com.bralevo.ngm.core.jmm.model.scene.UIObject;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class JmmImpl extends JmmObject implements Jmm {

    private static final Log logger = Logger.getLogger(JmmImpl.class);
    /**
     * Returned as-is by texts(); this class never fills it itself, so its content comes from
     * callers.
     */
    private final Map<String, Text> texts = new HashMap<String, Text>();
    @Deprecated
    private JsonObject root;
    private Map<String, String> helpData;
    private List<Line> lines;
    private Map<String, ImageResource> imageResources;
    private Map<String, TextResource> textResources;
    private Map<String, SoundResource> soundResources;
    private Map<String, SpriteAnimation> spriteAnimations;
    private Map<String, TextFormat> textFormats;
    private Map<String, Slice> slices;
    private MessageBox messageBox;
    private Surface surface;
    private Map<String, Panel> panels;
    private JsonObject tempaltes;
    private JsonObject resources;
    private InternalVariable variables;
    private Panel unsupportedOrientationPanel;

    @Deprecated
    public JmmImpl(JsonObject json) {
        super("ROOT");
        this.root = json;
        // Variables are parsed here, after root is set, because parseVariables reads root's
        // "variables" object. The translator receives them before any other section is built.
        JmmJsonHelper.setTranslatorVar(getVariables());
        // keep the current JMM globally accessible
        JmmKeeper.hold(this);
    }

    @Override
    @Deprecated
    public JsonObject getConfiguration() {
        return root.getObject("configuration");
    }

    @Override
    public Map<String, String> getHelpData() {
        // Built once. Entries keep the order of the "help_data" array because the map is linked,
        // and a repeated title keeps the last text.
        if (helpData == null) {
            helpData = new LinkedHashMap<String, String>();

            if (getConfiguration() != null) {
                JsonArray json = getConfiguration().getArray("help_data");

                if (json != null) {
                    for (JsonObject obj : json) {
                        helpData.put(obj.getString("title"), obj.getString("text"));
                    }
                }
            }
        }

        return helpData;
    }

    public Map<String, Text> texts() {
        return texts;
    }

    @Override
    public Map<String, ImageResource> getImageResources() {
        if (imageResources == null) {
            imageResources = new HashMap<String, ImageResource>();

            // An absent "resources" object or "images" section leaves the kept map empty, and the
            // JSON is not read again.
            if (getResources() != null) {
                JsonObject imagesJson = getResources().getObject("images");
                if (imagesJson != null) {
                    for (String imageID : imagesJson.keys()) {
                        imageResources.put(imageID, JmmJsonHelper.imageResource(imageID, imagesJson.getObject(imageID)));
                    }
                }
            }
        }
        return imageResources;
    }

    @Override
    public List<Line> getLines() {
        if (lines == null) {
            lines = new ArrayList<Line>();

            if (getConfiguration() != null) {
                JsonArray json = getConfiguration().getArray("lines");
                for (JsonObject obj : json) {
                    lines.add(JmmJsonHelper.line(obj));
                }
            }
        }

        return lines;
    }

    @Override
    public MessageBox getMessageBox() {
        // Only a built box is kept: when "message_box" is absent this returns null, and the JSON
        // is checked again on the next call.
        if (messageBox == null) {
            JsonObject messageBoxJson = root.getObject("message_box");

            if (messageBoxJson != null) {
                Slice bgSlice = null;
                String bgSliceId = messageBoxJson.getString("background");

                if (bgSliceId != null) {
                    // Slices are looked up by id, so an unknown background id gives a null slice,
                    // as does an unknown "text-format" id below.
                    bgSlice = getSlices().get(bgSliceId);
                }

                TextFormat format = getTextFormats().get(messageBoxJson.getString("text-format"));
                int width = messageBoxJson.getInt("width");
                int minHeight = messageBoxJson.getInt("minHeight");
                int maxHeight = messageBoxJson.getInt("maxHeight");
                int margin = messageBoxJson.getInt("margin");

                List<Button> buttons = new ArrayList<Button>();
                JsonArray buttonsJson = messageBoxJson.getArray("buttons");

                for (int i = 0; i < buttonsJson.length(); i++) {
                    JsonObject button = buttonsJson.getObject(i);
                    // Each button entry must produce a Button, otherwise the cast throws
                    // ClassCastException.
                    buttons.add((Button) JmmJsonHelper.uiObject(button, this));
                }

                messageBox = new MessageBox("message_box", bgSlice, width, minHeight, maxHeight, margin, format, buttons);
            }
        }

        return messageBox;
    }

    @Override
    public Map<String, Slice> getSlices() {
        if (slices == null) {
            slices = new HashMap<String, Slice>();
            // Slices resolve their images through getImageResources(), which is built first if
            // needed.
            JsonObject slicesJson = root.getObject("slices");

            if (slicesJson != null) {
                for (String sliceID : slicesJson.keys()) {
                    slices.put(sliceID, JmmJsonHelper.slice(sliceID, slicesJson.getObject(sliceID), getImageResources()));
                }
            }
        }

        return slices;
    }

    @Override
    public Map<String, SoundResource> getSoundResources() {
        if (soundResources == null) {
            soundResources = new HashMap<String, SoundResource>();

            if (getResources() != null) {
                JsonObject soundJson = getResources().getObject("sounds");
                if (soundJson != null) {
                    for (String soundID : soundJson.keys()) {
                        soundResources.put(soundID, JmmJsonHelper.soundResource(soundID, soundJson.getObject(soundID)));
                    }
                }
            }
        }

        return soundResources;
    }

    @Override
    public Map<String, SpriteAnimation> getSpriteAnimations() {
        if (spriteAnimations == null) {
            spriteAnimations = new HashMap<String, SpriteAnimation>();
            JsonObject json = root.getObject("animations");

            if (json != null) {
                for (String animID : json.keys()) {
                    JsonObject animationJson = json.getObject(animID);

                    // Keeps only entries whose "type" matches SPRITE_ANIMATION ignoring case;
                    // other entries under "animations" are skipped.
                    if (UIObject.Type.SPRITE_ANIMATION.toString().equalsIgnoreCase(animationJson.getString("type"))) {
                        SpriteAnimation animation = (SpriteAnimation) JmmJsonHelper.uiObject(animationJson, this);
                        spriteAnimations.put(animID, animation);
                    }
                }
            }
        }

        return spriteAnimations;
    }

    @Override
    public Surface getSurface() {
        if (surface == null) {
            // The "surface" object is converted and cast; a result that is not a Surface throws
            // ClassCastException.
            surface = (Surface) JmmJsonHelper.uiObject(root.getObject("surface"), this);
        }

        return surface;
    }

    @Override
    public Map<String, Panel> getPanels() {
        if (panels == null) {
            panels = new HashMap<String, Panel>();

            // Each entry in "scenes" becomes a panel keyed by its own id; if two scenes share an
            // id, only the last one is kept.
            JsonArray panelsJson = root.getArray("scenes");

            for (JsonObject panelJson : panelsJson) {
                Panel panel = (Panel) JmmJsonHelper.uiObject(panelJson, this);
                panels.put(panel.getId(), panel);
            }
        }
        return panels;
    }

    @Override
    public Panel getScene(String viewId) {
        // Triggers panel parsing on first use; an unknown id gives null.
        return getPanels().get(viewId);
    }

    @Override
    public ArrayList<Symbol> getSymbols() {
        // Not kept between calls: each call builds new Symbol objects from the "symbols"
        // configuration array.
        ArrayList<Symbol> symbols = new ArrayList<Symbol>();

        if (getConfiguration() != null) {
            JsonArray json = getConfiguration().getArray("symbols");

            for (JsonObject obj : json) {
                List<Slice> symbolSlices = getSymbolSlices(obj);
                Symbol symbol = new Symbol(JmmJsonHelper.baseProperties(obj, this), symbolSlices, obj.getString("sysname"));
                symbols.add(symbol);
            }
        }

        return symbols;
    }

    @Override
    public JsonObject getTemplates() {
        // Null means not yet read, so an absent "templates" section is looked up again on each
        // call.
        if (tempaltes == null) {
            tempaltes = root.getObject("templates");
        }

        return tempaltes;
    }

    @Override
    public Map<String, TextFormat> getTextFormats() {
        if (textFormats == null) {
            textFormats = new HashMap<String, TextFormat>();
            JsonObject fontsJson = root.getObject("text-formats");

            if (fontsJson != null) {
                for (String fontId : fontsJson.keys()) {
                    textFormats.put(fontId, JmmJsonHelper.textFormat(fontId, fontsJson.getObject(fontId)));
                }
            }
        }

        return textFormats;
    }

    @Override
    public Map<String, TextResource> getTextResources() {
        if (textResources == null) {
            textResources = new HashMap<String, TextResource>();

            if (getResources() != null) {
                JsonObject textJson = getResources().getObject("texts");
                if (textJson != null) {
                    for (String textID : textJson.keys()) {
                        // Each key under "texts" maps to a plain string value wrapped as a
                        // TextResource.
                        textResources.put(textID, new TextResource(textID, textJson.getString(textID)));
                    }
                }
            }
        }

        return textResources;
    }

    @Override
    public Variables getVariables() {
        // Parsed lazily, but the constructor already calls this, so the value is normally ready.
        parseVariables();
        return variables;
    }

    private void parseVariables() {
        if (variables == null) {
            variables = new InternalVariable(JmmJsonHelper.getPlainValues(root.getObject("variables")));
        }
    }

    public Map<String, Object> internalVariablesMap() {
        // Makes sure variables exist before exposing their internal map.
        parseVariables();
        return variables.interlMap();
    }

    private List<Slice> getSymbolSlices(JsonObject jmmSymbol) {
        List<Slice> sliceList = new LinkedList<Slice>();
        JsonArray jSonSlices = jmmSymbol.getArray("slices");
        // A symbol lists several slices in a "slices" array of entries with a "slice" id, or names
        // one in its own "slice" field. Unknown ids add null to the list.
        if (jSonSlices != null) {
            for (JsonObject jSonSlice : jSonSlices) {
                Slice slice = getSlices().get(jSonSlice.getString("slice"));
                sliceList.add(slice);
            }
        } else {
            sliceList.add(getSlices().get(jmmSymbol.getString("slice")));
        }
        return sliceList;
    }

    private JsonObject getResources() {
        // Read the same way as templates; the three resource getters share this lookup.
        if (resources == null) {
            resources = root.getObject("resources");
        }
        return this.resources;
    }

    @Override
    public Panel getUnsupportedOrientationPanel() {
        if (unsupportedOrientationPanel == null) {
            // A dedicated "unsupported-orientation-panel" object is built as a panel. Without it,
            // the scene with that id is used, or null if there is none.
            JsonObject panelJson = root.getObject("unsupported-orientation-panel");

            if (panelJson != null) {
                unsupportedOrientationPanel = JmmJsonHelper.panel(panelJson, JmmJsonHelper.uiObject(panelJson, this), this);
            } else {
                unsupportedOrientationPanel = getScene("unsupported-orientation-panel");
            }
        }

        return unsupportedOrientationPanel;
    }

    /**
     * Finds a raw JSON object by "id" inside the scene whose "id" equals sceneID. Null or empty
     * ids, an unknown scene or no match return null. It reads root directly, not the parsed
     * panels.
     */
    public JsonObject getObjectByID(String sceneID, String jsonID) {
        JsonObject object = null;
        if ((jsonID != null) && (!jsonID.isEmpty()) && (sceneID != null) && (!sceneID.isEmpty())) {
            JsonObject panel = null;
            for (JsonObject json : root.getArray("scenes"))
                if (sceneID.equals(json.getString("id"))) {
                    panel = json;
                    break;
                }
            if (panel != null)
                object = getObjectById(panel, jsonID);
        }
        return object;
    }

    private static JsonObject getObjectById(JsonObject parent, String objID) {
        JsonObject result = null;
        JsonObject object;
        // Depth-first over the "content" array: each object is checked before its own "content",
        // and the first match in document order wins. An object whose id matches is returned
        // without searching inside it.
        for (Iterator<JsonObject> iterator = parent.getArray("content").iterator(); iterator.hasNext(); ) {
            object = iterator.next();
            // Only string "id" values are compared, and objects without an array "content" are
            // treated as leaves.
            if ((object.containsKey("id")) && (object.isString("id")) && (objID.equals(object.getString("id"))))
                return object;
            else if ((!object.containsKey("content")) || (!object.isArray("content")))
                continue;
            result = getObjectById(object, objID);
            if (result != null) {
                object = result;
                return object;
            }
        }
        object = result;
        return object;
    }
}
