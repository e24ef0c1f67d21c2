/*
 * Builds the JMM model objects (widgets, slices, text formats, sound and image resources, colors)
 * from parsed JSON objects. uiObject is the entry point for one widget: it reads the shared
 * properties through baseProperties, switches on the resolved type and calls the matching builder.
 * Each builder looks up slices and text formats in the Jmm by suffixed ids and ends with
 * setCustomAttributes; panels recurse back into uiObject for their content. Values written as
 * "${...}" are evaluated by the static TRANSLATOR, so setTranslatorVar must run before such values
 * are parsed. Caption and label strings pass through translate, which prefers the static
 * TRANSLATION_PROVIDER, and both statics are shared by every caller.
 */
package com.bralevo.ngm.core.jmm.impl;

import com.bralevo.ngm.core.jmm.TranslationProvider;
import com.bralevo.ngm.core.jmm.json.JsonArray;
import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.core.jmm.json.JsonObjectInternal;
import com.bralevo.ngm.core.jmm.model.Background;
import com.bralevo.ngm.core.jmm.model.Icon;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.core.jmm.model.Slice;
import com.bralevo.ngm.core.jmm.model.Variables;
import com.bralevo.ngm.core.jmm.model.common.Line;
import com.bralevo.ngm.core.jmm.model.common.Pair;
import com.bralevo.ngm.core.jmm.model.common.Position;
import com.bralevo.ngm.core.jmm.model.common.Shadow;
import com.bralevo.ngm.core.jmm.model.common.Shrink;
import com.bralevo.ngm.core.jmm.model.common.Size;
import com.bralevo.ngm.core.jmm.model.common.SliceMirror;
import com.bralevo.ngm.core.jmm.model.common.Stroke;
import com.bralevo.ngm.core.jmm.model.common.Text;
import com.bralevo.ngm.core.jmm.model.common.TextDecoration;
import com.bralevo.ngm.core.jmm.model.common.TextFormat;
import com.bralevo.ngm.core.jmm.model.expressions.LexicalTranslator;
import com.bralevo.ngm.core.jmm.model.resource.ImageResource;
import com.bralevo.ngm.core.jmm.model.resource.SoundFrame;
import com.bralevo.ngm.core.jmm.model.resource.SoundGroup;
import com.bralevo.ngm.core.jmm.model.resource.SoundResource;
import com.bralevo.ngm.core.jmm.model.resource.TextResource;
import com.bralevo.ngm.core.jmm.model.scene.BackgroundPanel;
import com.bralevo.ngm.core.jmm.model.scene.Button;
import com.bralevo.ngm.core.jmm.model.scene.CheckBox;
import com.bralevo.ngm.core.jmm.model.scene.Composite;
import com.bralevo.ngm.core.jmm.model.scene.Image;
import com.bralevo.ngm.core.jmm.model.scene.Label;
import com.bralevo.ngm.core.jmm.model.scene.MaskArea;
import com.bralevo.ngm.core.jmm.model.scene.Panel;
import com.bralevo.ngm.core.jmm.model.scene.ProgressBar;
import com.bralevo.ngm.core.jmm.model.scene.RadialProgressBar;
import com.bralevo.ngm.core.jmm.model.scene.Reel;
import com.bralevo.ngm.core.jmm.model.scene.SpriteAnimation;
import com.bralevo.ngm.core.jmm.model.scene.Surface;
import com.bralevo.ngm.core.jmm.model.scene.Symbol;
import com.bralevo.ngm.core.jmm.model.scene.TextInput;
import com.bralevo.ngm.core.jmm.model.scene.ToggleButton;
import com.bralevo.ngm.core.jmm.model.scene.UIObject;
import com.bralevo.ngm.core.jmm.model.scene.WheelSelector;
import com.bralevo.ui.Repeat;
import com.bralevo.ui.device.Orientation;
import com.bralevo.utils.Cmp;
import com.bralevo.utils.StrUtils;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JmmJsonHelper {
    /**
     * Color string prefixes checked by parseColor; the hex form has no closing bracket, the two
     * functional forms are expected to end with ')'.
     */
    static final String PREFIX_RGBA = "rgba(";
    static final String PREFIX_SHARP = "#";
    static final String PREFIX_RGB = "rgb(";
    /**
     * -16777216 is 0xFF000000, the alpha byte fully set, OR-ed into colors that carry no alpha of
     * their own.
     */
    static final int OPAQUE = -16777216;
    private static final Log logger = Logger.getLogger(JmmJsonHelper.class);
    /**
     * Separator that marks an overlap key as a path into nested content, and on which that key is
     * split.
     */
    private static final String CNST_DOT = ".";
    static final String SYMBOLS = "symbols";
    static final String IS_BIG_SYMBOLS = "is_big_symbols";

    /**
     * Value used for the text input's type when the JSON has no string "text-type".
     */
    private static final String DEFAULT_VAL = "default";
    /**
     * Shared evaluator for "${" expressions in properties; replaced wholesale by setTranslatorVar
     * and read by every process*Property call.
     */
    static LexicalTranslator TRANSLATOR;
    /**
     * Prefix, after trimming, that makes a property string an expression instead of a literal.
     */
    private static final String VERIABLE_DEF = "${";
    private static final String EMPTY_STRING = "";
    /**
     * Optional global translator for text values; while null, translate falls back to the Jmm's
     * text resources.
     */
    private static TranslationProvider TRANSLATION_PROVIDER;

    /**
     * Only static helpers; no instances.
     */
    private JmmJsonHelper() {}

    /**
     * Builds a background panel whose children are the widgets of the "content" array, each parsed
     * recursively through uiObject; unlike panel it reads no "clipped" flag and sets no custom
     * attributes.
     */
    @Deprecated
    public static BackgroundPanel backgroundPanel(JsonObject json, UIObject baseProperties, Jmm jmm) {
        List<UIObject> children = new ArrayList<UIObject>();
        BackgroundPanel container = new BackgroundPanel(children, baseProperties);
        JsonArray content = json.getArray("content");
        // The children list is filled after the container is constructed, in the order of the JSON
        // array.
        for (JsonObject childJson : content) {
            children.add(uiObject(childJson, jmm));
        }
        return container;
    }

    /**
     * Reads the properties shared by all widgets into a plain UIObject that the typed builders
     * then wrap. Defaults: visible true, depth and rotation 0, opacity 1, debug false; pos and
     * size may be single values or pairs, see positionsPair.
     */
    public static UIObject baseProperties(JsonObject json, Jmm jmm) {
        String id = json.getString("id");
        // A reel that has a slice may carry a numeric id, for which getString yields null, so the
        // id is read as an int and turned into text.
        if (id == null && json.getString("slice") != null && "reel".equals(json.getString("type")))
            id = Integer.toString(json.getInt("id"));
        UIObject.Type type;
        // The type is matched case-insensitively against UIObject.Type; any unknown name becomes
        // GENERAL, which uiObject hands to the registered external parsers.
        boolean knownType = (UIObject.Type.contains(json.getString("type").toUpperCase(java.util.Locale.ROOT)));
        if (knownType) type = UIObject.Type.valueOf(json.getString("type").toUpperCase(java.util.Locale.ROOT));
        else type = UIObject.Type.GENERAL;
        String group = json.getString("group");
        // visible may be a boolean, a "${" expression, or absent, in which case it is true.
        boolean visible = processBoolProperty(json, "visible");
        Pair<Position> pos = positionsPair(json, "pos");
        Pair<Size> size = sizesPair(json, "size");
        Position origin = position(json, "origin");
        float depth = processFloatProperty(json, "depth");
        Background background = null;
        // background is either a string id or an inline object parsed against the Jmm; the string
        // form is checked first.
        String backgroundId = json.getString("background");
        if (backgroundId != null) {
            background = new Background(backgroundId);
        } else {
            JsonObject backgroundJSON = json.getObject("background");
            if (backgroundJSON != null) {
                background = new Background(backgroundJSON, jmm);
            }
        }
        float opacity = processFloatProperty(json, "opacity");
        // A missing opacity reads as 0 and is turned into fully opaque; an explicit 0 is turned
        // into 1.0 the same way.
        if (Float.compare(opacity, 0) == 0) {
            opacity = 1.0f;
        }
        float rotation = processFloatProperty(json, "rotation");
        boolean debug = false;
        if (json.containsKey("debug")) debug = json.getBoolean("debug");
        return new UIObject(id, background, depth, group, origin, pos, size, type, visible, opacity, rotation, debug);
    }

    /**
     * Builds a button from its caption, slice family, optional icon and text format family. For
     * slice "ok", the variants looked up are "ok", "ok_disabled", "ok_pressed", "ok_hover",
     * "ok_mask" and "ok_enabled_overlay" and so on; any variant absent from the Jmm is passed on
     * as null.
     */
    public static Button button(JsonObject json, UIObject baseProperties, Jmm jmm) {
        boolean jsonShrink = false;
        // Legacy top-level flag: when true it forces Shrink.AS_TRUE on the caption, ignoring any
        // shrink object inside the caption itself.
        if (json.isBoolean("shrinkText")) {
            logger.warn("The 'shrinkText' property was deprecated, please use 'shrink' instead and put it into the caption declaration of button");
            jsonShrink = json.getBoolean("shrinkText");
        }
        Text caption = null;
        JsonObject jsonText = json.getObject("caption");
        if (jsonText != null) {
            if (jsonShrink) {
                caption = text(jsonText, jmm, Shrink.AS_TRUE);
            } else {
                caption = text(jsonText, jmm);
            }
        }
        String sliceID = json.getString("slice");
        Map<String, Slice> slices = jmm.getSlices();
        // The mask slice is looked up before the button exists because the constructor takes it,
        // while the state slices are set afterwards.
        Slice imageMask = slices.get(sliceID + "_mask");
        boolean repeatable = json.getBoolean("repeat");
        boolean animated = json.getBoolean("animated");
        String mode = json.getString("mode");
        Button button = new Button(baseProperties, caption, imageMask, repeatable, animated, mode);
        JsonObject iconJson = json.getObject("icon");
        if (iconJson != null) {
            Icon icon = new Icon(iconJson, jmm);
            button.setIcon(icon);
        }
        Slice sliceEnabled = slices.get(sliceID);
        Slice sliceDisabled = slices.get(sliceID + "_disabled");
        Slice slicePressed = slices.get(sliceID + "_pressed");
        Slice sliceHover = slices.get(sliceID + "_hover");
        button.setSlices(sliceEnabled, sliceDisabled, slicePressed, sliceHover);
        Slice overlayEnabled = slices.get(sliceID + "_enabled_overlay");
        Slice overlayDisabled = slices.get(sliceID + "_disabled_overlay");
        Slice overlayPressed = slices.get(sliceID + "_pressed_overlay");
        button.setOverlays(overlayEnabled, overlayDisabled, overlayPressed);
        // State text formats follow the caption's format id with suffixes, e.g. format "big" gives
        // "big_enabled", "big_disabled", "big_pressed" and "big_hover"; without a caption or
        // format id none are set.
        if ((caption != null) && (caption.textFormatID() != null)) {
            Map<String, TextFormat> textFormats = jmm.getTextFormats();
            TextFormat captionFormatDisabled = textFormats.get(caption.textFormatID() + "_disabled");
            TextFormat captionFormatEnabled = textFormats.get(caption.textFormatID() + "_enabled");
            TextFormat captionFormatPressed = textFormats.get(caption.textFormatID() + "_pressed");
            TextFormat captionFormatHover = textFormats.get(caption.textFormatID() + "_hover");
            button.setOptionalTextFormats(captionFormatEnabled, captionFormatDisabled, captionFormatPressed, captionFormatHover);
        }
        // Runs last so every JSON key not on the widget's skip list is kept as a raw custom
        // attribute.
        setCustomAttributes(json, button);
        return button;
    }

    /**
     * A check box uses the base slice plus the "_on" and "_off" variants of the same id; missing
     * variants are null.
     */
    public static CheckBox checkBox(JsonObject json, UIObject baseProperties, Jmm jmm) {
        String sliceID = json.getString("slice");
        Map<String, Slice> slices = jmm.getSlices();
        Slice image = slices.get(sliceID);
        Slice imageOn = slices.get(sliceID + "_on");
        Slice imageOff = slices.get(sliceID + "_off");
        CheckBox checkBox = new CheckBox(image, imageOn, imageOff, baseProperties);
        setCustomAttributes(json, checkBox);
        return checkBox;
    }

    /**
     * Copies a flat JSON object into a map of its raw values; a null object gives an empty map.
     */
    public static Map<String, Object> getPlainValues(JsonObject jsonObject) {
        Map<String, Object> result = new HashMap<String, Object>();
        if (jsonObject != null) {
            for (String key : jsonObject.keys()) {
                Object object = jsonObject.get(key);
                // Nested objects or arrays are rejected with IllegalStateException instead of
                // being copied.
                if (object instanceof JsonObject || object instanceof JsonArray) {
                    throw new IllegalStateException("Object should not have sub objects: " + jsonObject);
                }
                result.put(key, object);
            }
        }
        return result;
    }

    /**
     * An image references its slice by id only; when the "slice" key is absent, or names no slice
     * in the Jmm, the image gets the empty id.
     */
    public static Image image(JsonObject json, UIObject baseProperties, Jmm jmm) {
        Slice slice = null;
        if (json.containsKey("slice")) {
            slice = getSlice(json, jmm);

        } else {
            logger.warn("The image widget with id: '" + baseProperties.getId() + "' ,- doesn't have 'slice'" + " property!");
        }
        Image image;
        if (slice == null) {
            image = new Image("", baseProperties);
        } else {
            image = new Image(slice.getId(), baseProperties);
        }
        setCustomAttributes(json, image);

        return image;
    }

    /**
     * Image resources keep visibility as a string, so expressions or literals are passed on
     * unevaluated.
     */
    public static ImageResource imageResource(String id, JsonObject json) {
        String url = json.getString("url");
        String group = json.getString("group");
        // An absent "visible" is stored as the string "true".
        String s = json.getString("visible") == null ? "true" : json.getString("visible");
        return new ImageResource(id, url, group, s);
    }

    /**
     * Builds a label from its text object. wrap defaults to true and clipped to false, and each is
     * read only when the JSON value is a boolean.
     */
    public static Label label(JsonObject json, UIObject baseProperties, Jmm jmm) {
        boolean jsonWrapping = true;
        if (json.isBoolean("wrap")) jsonWrapping = json.getBoolean("wrap");

        boolean jsonClipped = false;
        if (json.isBoolean("clipped")) jsonClipped = json.getBoolean("clipped");

        boolean jsonShrink = false;
        // Same legacy flag as in button: when true it overrides the text's own shrink setting with
        // Shrink.AS_TRUE.
        if (json.isBoolean("shrinkText")) {
            logger.warn("The 'shrinkText' property was deprecated, please use 'shrink' instead and put it into the text declaration of label");
            jsonShrink = json.getBoolean("shrinkText");
        }
        Text text = null;
        JsonObject jsonText = json.getObject("text");
        if (jsonText != null) {
            if (jsonShrink) {
                text = text(jsonText, jmm, Shrink.AS_TRUE);
            } else {
                text = text(jsonText, jmm);
            }
        }
        Label label;
        // The label stores the text id, not the Text; the Text itself is registered in the Jmm by
        // text().
        if (text != null) {
            label = new Label(text.getId(), baseProperties);
        } else {
            label = new Label("", baseProperties);
        }
        label.setWrapping(jsonWrapping);
        label.setClipped(jsonClipped);
        setCustomAttributes(json, label);
        return label;
    }

    /**
     * Builds a line from a list of [x, y] points, a color string and a thickness.
     */
    public static Line line(JsonObject json) {
        // Each coordinate row has room for exactly two values, e.g. [[0,0],[100,50]] gives a 2x2
        // array.
        Integer[][] coordinates = getTwoDimensionalArray(json.getArray("coordinates"), 2);
        Integer color = parseColor(json.getString("color"));
        Integer thickness = json.getInt("thickness");
        // gradient stays null when absent or non-boolean, so the Line can tell "unset" from false.
        Boolean b = json.isBoolean("gradient") ? json.getBoolean("gradient") : null;
        return new Line(color, thickness, coordinates, b);
    }

    /**
     * Builds a clipping-capable panel and recursively parses each entry of "content" through
     * uiObject, so nested panels build depth-first.
     */
    public static Panel panel(JsonObject json, UIObject baseProperties, Jmm jmm) {
        List<UIObject> children = new ArrayList<UIObject>();
        boolean clipped = json.getBoolean("clipped");
        Panel container = new Panel(children, baseProperties, clipped);
        JsonArray content = json.getArray("content");
        // Children are appended after the Panel is constructed, in JSON order.
        for (JsonObject childJson : content) {
            children.add(uiObject(childJson, jmm));
        }
        setCustomAttributes(json, container);
        return container;
    }

    /**
     * Converts a color string to int
     *
     * @param sColor color in '#RRGGBB', '#AARRGGBB', 'rgb(r,g,b)' or 'rgba(r,g,b,a)' format
     * @return int, defined by incoming string, or 0 for an unknown format
     */
    public static int parseColor(String sColor) {
        // Any string that matches none of the three prefixes leaves color at 0.
        int color = 0;
        if (sColor.startsWith(PREFIX_SHARP)) {
            String sHex = sColor.substring(PREFIX_SHARP.length());

            // idx is 0 for "#RRGGBB" and 2 for "#AARRGGBB"; only the last six hex digits form the
            // RGB part.
            int idx = sHex.length() - 6;

            color = Integer.parseInt(sHex.substring(idx), 16);
            // Example "#80FF0000": the RGB part is 0xFF0000 and the leading "80" is shifted to the
            // alpha byte, giving 0x80FF0000; "#FF0000" gets OPAQUE instead, giving 0xFFFF0000.
            color |= (idx == 2 ? (Integer.parseInt(sHex.substring(0, 2), 16) << 24) : OPAQUE);
        } else if (sColor.startsWith(PREFIX_RGBA)) {
            // The last character is dropped as the closing bracket and the rest is split on
            // commas; a count other than four leaves the result 0.
            String[] rgbaArr = sColor.substring(PREFIX_RGBA.length(), sColor.length() - 1).split("[,]");
            if (rgbaArr.length == 4) {
                int r = Integer.parseInt(rgbaArr[0].trim());
                int g = Integer.parseInt(rgbaArr[1].trim());
                int b = Integer.parseInt(rgbaArr[2].trim());
                int a = Integer.parseInt(rgbaArr[3].trim());
                // Alpha is an integer byte value, e.g. "rgba(255, 0, 0, 128)" packs to 0x80FF0000.
                color = (a << 24) | (r << 16) | (g << 8) | b;
            }
        } else if (sColor.startsWith(PREFIX_RGB)) {
            String[] rgbArr = sColor.substring(PREFIX_RGB.length(), sColor.length() - 1).split("[,]");
            if (rgbArr.length == 3) {
                int r = Integer.parseInt(rgbArr[0].trim());
                int g = Integer.parseInt(rgbArr[1].trim());
                int b = Integer.parseInt(rgbArr[2].trim());
                // Three components are always fully opaque: "rgb(0, 128, 255)" gives 0xFF0080FF.
                color = (OPAQUE) | (r << 16) | (g << 8) | b;
            }
        }

        return color;
    }

    /**
     * A progress bar keeps the slice id as a string together with an optional glow id and the
     * initial progress value.
     */
    public static ProgressBar progressBar(JsonObject json, UIObject baseProperties, Jmm jmm) {
        jmm.getSlices();
        String glowId = json.getString("glow");
        int progress = json.getInt("progress");
        ProgressBar progressBar = new ProgressBar(baseProperties, json.getString("slice"), progress, glowId);
        setCustomAttributes(json, progressBar);
        return progressBar;
    }

    /**
     * Builds a radial progress bar; radius, line width and start position default to 0 when
     * absent, and the color string is required.
     */
    public static RadialProgressBar radialProgressBar(JsonObject json, UIObject baseProperties) {
        int color = parseColor(json.getString("color"));
        float radius = 0;
        if (json.getNumber("radius") != null) {
            radius = json.getNumber("radius");
        }
        int lineWidth = 0;
        if (json.getNumber("lineWidth") != null) {
            lineWidth = json.getInt("lineWidth");
        }
        float startPosition = 0;
        if (json.getNumber("position") != null) {
            startPosition = json.getNumber("position");
        }
        // Direction defaults to counter-clockwise and any given value is upper-cased before being
        // handed to the widget.
        String roundDirection = "COUNTERCLOCKWISE";
        if (json.getString("direction") != null) {
            roundDirection = json.getString("direction").toUpperCase(java.util.Locale.ROOT);
        }
        RadialProgressBar radialProgressBar = new RadialProgressBar(baseProperties, color, radius, lineWidth, startPosition, roundDirection);
        setCustomAttributes(json, radialProgressBar);
        return radialProgressBar;
    }

    /**
     * Replaces the shared expression evaluator for all later parsing; values already parsed keep
     * what they evaluated to.
     */
    public static void setTranslatorVar(Variables variables) {
        TRANSLATOR = new LexicalTranslator(variables);
    }

    /**
     * Builds a slice from its image reference (one id or a pair), size and position (single or
     * pair), optional border-image settings and optional mirror mode.
     */
    public static Slice slice(String id, JsonObject json, Map<String, ImageResource> images) {
        // "image" may be a single string or a two-element array; see stringsPair.
        Pair<String> imageID = stringsPair(json, "image");
        Pair<Size> sizesPair = sizesPair(json, "size");
        Pair<Position> position = positionsPair(json, "pos");
        Slice.BorderImage borderImage = sliceBorderImage(json);
        SliceMirror mirror = null;
        // mirror is matched case-insensitively against SliceMirror; any other value, or a
        // non-string one, is logged and rethrown as IllegalArgumentException.
        if (json.containsKey("mirror")) {
            try {
                mirror = SliceMirror.valueOf(json.getString("mirror").toUpperCase(java.util.Locale.ROOT));
            } catch (Exception e) {
                // Builds the list of accepted names for the error message, each followed by " , ".
                String names = "";
                for (SliceMirror mirr : SliceMirror.values()) {
                    names += mirr.name() + " , ";
                }
                logger.error("Wrong value of 'mirror' flag in the JMM's file, at the slice instance : " + json.getString("mirror") + "\n" + " Possible values : " + names);
                throw new IllegalArgumentException("Wrong value of 'mirror' flag in the JMM's file, at the slice instance : " + json.getString("mirror") + "\n" + " Possible values : " + names, e);
            }
        }
        return new Slice(id, position, sizesPair, borderImage, mirror, imageID);
    }

    /**
     * Reads the nine-slice style insets from "border-image-props"; without that object the slice
     * has no border image.
     */
    public static Slice.BorderImage sliceBorderImage(JsonObject sliceJson) {
        JsonObject json = sliceJson.getObject("border-image-props");
        Slice.BorderImage image = null;
        if (json != null) {
            Integer borderTop = json.getInt("top");
            Integer borderRight = json.getInt("right");
            Integer borderBottom = json.getInt("bottom");
            Integer borderLeft = json.getInt("left");
            // The repeat behavior falls back to STRETCH when "behavior" is missing or not
            // understood by Repeat.parse.
            Repeat repeat = Repeat.parse(json.getString("behavior"), Repeat.STRETCH);
            image = new Slice.BorderImage(borderTop, borderRight, borderBottom, borderLeft, repeat);
        }
        return image;
    }

    /**
     * Builds a sound resource from its url, named groups of sound ids and timed frames.
     */
    public static SoundResource soundResource(String id, JsonObject json) {
        List<SoundGroup> soundGroup = new ArrayList<SoundGroup>();
        Map<String, SoundFrame> frames = new HashMap<String, SoundFrame>();
        String url = json.getString("url");
        String group = json.getString("group");
        JsonArray jsonSoundGroups = json.getArray("soundgroups");
        // Each group keeps its sound ids in array order; groups keep JSON order in the list.
        for (JsonObject jsonSoundGroup : jsonSoundGroups) {
            String groupId = jsonSoundGroup.getString("id");
            JsonArray groupOfSoundIDs = jsonSoundGroup.getArray("soundgroup");
            List<String> groupedSoundIds = new ArrayList<String>();
            for (int index = 0; index < groupOfSoundIDs.length(); index++) {
                groupedSoundIds.add(groupOfSoundIDs.getString(index));
            }
            soundGroup.add(new SoundGroup(groupId, groupedSoundIds));
        }
        JsonArray jsonFrames = json.getArray("frames");
        // Frames are keyed by their id, so a repeated id keeps only the last frame.
        for (JsonObject jsonFrame : jsonFrames) {
            String keyId = jsonFrame.getString("id");
            int start = jsonFrame.getInt("start");
            int duration = jsonFrame.getInt("duration");
            String cat = jsonFrame.getString("category");
            SoundFrame soundFrame = new SoundFrame(keyId, start, duration, cat);
            frames.put(keyId, soundFrame);
        }
        return new SoundResource(id, url, group, frames, soundGroup);
    }

    /**
     * Builds a sprite animation clipped out of a slice: clipOffset and clipSize select the frame
     * window, length is the frame count and orientation defaults to portrait.
     */
    public static SpriteAnimation spriteAnimation(JsonObject json, UIObject baseProperties, Jmm jmm) {
        Slice slice = jmm.getSlices().get(json.getString("slice"));
        Position clipOffset = position(json, "clipOffset");
        Size clipSize = size(json.getArray("clipSize"));
        Integer duration = json.getInt("duration");
        Integer framesCount = json.getInt("length");
        Orientation spriteAnimationOrientation = Orientation.parse(json.getString("orientation"), Orientation.PORTRAIT);
        SpriteAnimation spriteAnimation = new SpriteAnimation(baseProperties, slice, clipOffset, clipSize, duration,
                framesCount, spriteAnimationOrientation);
        spriteAnimation.setRepeatFrom(json.getInt("repeatFrom"));
        spriteAnimation.setRepeatFromCount(json.getInt("repeatFromCount"));
        // A true global configuration flag skips every sprite animation; only when it is false
        // does the widget's own "skipSpriteAnimation" decide.
        if (jmm.getConfiguration().getBoolean("skipSpriteAnimationGlobally")) {
            spriteAnimation.setSkipAnimation(jmm.getConfiguration().getBoolean("skipSpriteAnimationGlobally"));
        } else {
            spriteAnimation.setSkipAnimation(json.getBoolean("skipSpriteAnimation"));
        }
        setCustomAttributes(json, spriteAnimation);
        return spriteAnimation;
    }

    /**
     * The surface type is required and upper-cased; a name not in Surface.Type makes valueOf
     * throw, which uiObject wraps.
     */
    public static Surface surface(JsonObject json, UIObject baseProperties) {
        Surface.Type surfaceType = Surface.Type.valueOf(json.getString("surface-type").toUpperCase(java.util.Locale.ROOT));
        Surface surface = new Surface(surfaceType, baseProperties);
        setCustomAttributes(json, surface);
        return surface;
    }

    /**
     * A symbol takes either an ordered "slices" array of slice references or a single "slice" key
     * on the widget itself.
     */
    public static Symbol symbol(JsonObject json, UIObject baseProperties, Jmm jmm) {
        List<Slice> slices = new LinkedList<Slice>();
        JsonArray jmmSlices = json.getArray("slices");
        // Each array entry is itself an object with a "slice" key, resolved against the Jmm; an
        // unknown id adds null.
        if (jmmSlices != null) {
            for (JsonObject jmmSlice : jmmSlices) {
                Slice slice = getSlice(jmmSlice, jmm);
                slices.add(slice);
            }
        } else {
            slices.add(getSlice(json, jmm));
        }
        String sysName = json.getString("sysname");
        Symbol symbol = new Symbol(baseProperties, slices, sysName);
        setCustomAttributes(json, symbol);
        return symbol;
    }

    /**
     * Builds a Text with the given shrink setting and registers it in the Jmm's text map under its
     * id, which requires the Jmm to be a JmmImpl.
     */
    private static Text text(JsonObject json, Jmm jmm, Shrink shrink) {
        String formatId = json.getString("format");
        Position indent = position(json, "indent");
        // The raw value is translated before the Text is built, so the stored text is already the
        // translated one.
        String value = translate(json.getString("value"), jmm);
        Text text = new Text(value, formatId, indent, shrink);
        ((JmmImpl) jmm).texts().put(text.getId(), text);
        return text;
    }

    /**
     * Public form that takes the shrink setting from the text's own "shrink" object.
     */
    public static Text text(JsonObject json, Jmm jmm) {

        return text(json, jmm, shrink(json));
    }

    /**
     * Reads the optional "shrink" object: value defaults to false and width to 100. Without the
     * object the result is Shrink.AS_FALSE.
     */
    private static Shrink shrink(JsonObject json) {
        Shrink shrink = Shrink.AS_FALSE;
        if (json.isObject("shrink")) {
            JsonObject shrinkObject = json.getObject("shrink");
            boolean available = false;
            if (shrinkObject.isBoolean("value")) {
                available = shrinkObject.getBoolean("value");
            }
            int width = 100;
            // width is used only when numeric and accepted by Cmp.inRange for bounds 0 and 100;
            // e.g. 150 is dropped and 100 kept.
            if (shrinkObject.isNumber("width") && Cmp.inRange(shrinkObject.getInt("width"), 0, 100)) {
                width = shrinkObject.getInt("width");
            }
            shrink = new Shrink(available, width);
        }
        return shrink;
    }

    /**
     * Builds a text format from color, font name, size, style, optional stroke and shadow,
     * alignment, case transform and decoration.
     */
    public static TextFormat textFormat(String formatId, JsonObject formatJson) {
        Integer fontColor = null;
        // A missing color stays null instead of 0, leaving the font color unset.
        if (formatJson.getString("color") != null) {
            fontColor = parseColor(formatJson.getString("color"));
        }
        String fontFamily = formatJson.getString("name");
        Float fontSize = formatJson.getNumber("size");
        // A missing size becomes 0.
        if (fontSize == null) fontSize = 0f;
        String fontStyle = formatJson.getString("style");
        Stroke stroke = null;
        JsonObject strokeJson = formatJson.getObject("stroke");
        // A stroke needs both its color and its thickness.
        if (strokeJson != null) {
            int strokeColor = parseColor(strokeJson.getString("color"));
            float strokeThickness = strokeJson.getNumber("thickness");
            stroke = new Stroke(strokeColor, strokeThickness);
        }
        String textAlign = formatJson.getString("align");
        StrUtils.TextTransform textCase = StrUtils.TextTransform.NONE;
        String textCaseText = formatJson.getString("case");
        // The case name is upper-cased and must match StrUtils.TextTransform, otherwise valueOf
        // throws; absent means NONE.
        if (textCaseText != null) {
            textCase = StrUtils.TextTransform.valueOf(textCaseText.toUpperCase(java.util.Locale.ROOT));
        }
        Shadow shadow = null;
        JsonObject shadowJson = formatJson.getObject("shadow");
        if (shadowJson != null) {
            int shadowColor = parseColor(shadowJson.getString("color"));
            // The shadow offset is kept as an integer array as written, e.g. [2, 2].
            Integer[] offset = getArray(shadowJson.getArray("offset"));
            shadow = new Shadow(shadowColor, offset);
        }
        TextDecoration textDecoration = textDecoration(formatJson.getObject("text-decoration"));
        return new TextFormat(formatId, fontColor, fontFamily, fontSize, fontStyle, stroke, textAlign, textCase, shadow, textDecoration);
    }

    /**
     * Parses the optional underline-like decoration; a null object gives null. thickness defaults
     * to 0 and must not be negative, color is optional and type is mandatory.
     */
    public static final TextDecoration textDecoration(JsonObject decorationJson) {
        TextDecoration decoration;
        if (decorationJson == null) {
            decoration = null;
        } else {
            int thickness;
            // A non-numeric thickness is treated as absent, i.e. 0.
            if (decorationJson.isNumber("thickness")) {
                thickness = decorationJson.getInt("thickness");
                if (thickness < 0) {
                    logger.error("The thickness of decorative line couldn't be less zero!");
                    throw new IllegalArgumentException("The thickness of decorative line couldn't be less zero!");
                }
            } else {
                thickness = 0;
            }
            Integer color;
            if (decorationJson.isString("color")) {
                color = parseColor(decorationJson.getString("color"));
            } else {
                color = null;
            }

            TextDecoration.LineType type = TextDecoration.LineType.NONE;
            if (decorationJson.isString("type")) {
                // An unparseable type is only logged and leaves the type NONE, while a missing
                // type throws.
                try {
                    type = TextDecoration.LineType.fromString(decorationJson.getString("type"));
                } catch (Exception e) {
                    logger.error("You should properly define type of text decoration!", e);
                }
            } else {
                logger.error("The type of decorative line is mandatory parameter! You should explicilty define it!");
                throw new IllegalArgumentException("The type of decorative line is mandatory parameter! You should explicilty define it!");
            }
            decoration = new TextDecoration(thickness, color, type);
        }

        return decoration;
    }

    /**
     * A toggle button wraps a fully built button, which already carries the off-state slices and
     * formats, and adds the "_on" family: for slice "sw" it reads "sw_on", "sw_on_disabled",
     * "sw_on_pressed" and the matching "_on_..._overlay" slices.
     */
    public static ToggleButton toggleButton(JsonObject json, UIObject baseProperties, Jmm jmm) {
        // The inner button gets the same baseProperties and its own custom attributes before the
        // toggle gets its own set at the end.
        ToggleButton toggleButton = new ToggleButton(baseProperties, button(json, baseProperties, jmm));
        String sliceID = json.getString("slice");
        Map<String, Slice> slices = jmm.getSlices();
        Slice onSliceEnabled = slices.get(sliceID + "_on");
        Slice onSliceDisabled = slices.get(sliceID + "_on_disabled");
        Slice onSlicePressed = slices.get(sliceID + "_on_pressed");
        toggleButton.setOnSlices(onSliceEnabled, onSliceDisabled, onSlicePressed);
        Text caption = toggleButton.getCaption();
        // The on-state formats derive from the inner button's caption format id, e.g. "big_on",
        // "big_on_pressed" and "big_on_disabled".
        if ((caption != null) && (caption.textFormatID() != null)) {
            Map<String, TextFormat> textFormats = jmm.getTextFormats();
            TextFormat onTextFormatEnabled = textFormats.get(caption.textFormatID() + "_on");
            TextFormat onTextFormatPressed = textFormats.get(caption.textFormatID() + "_on_pressed");
            TextFormat onTextFormatDisabled = textFormats.get(caption.textFormatID() + "_on_disabled");
            toggleButton.setOnTextFormats(onTextFormatEnabled, onTextFormatDisabled, onTextFormatPressed);
        }
        Slice onOverlayEnabled = slices.get(sliceID + "_on_enabled_overlay");
        Slice onOverlayDisabled = slices.get(sliceID + "_on_disabled_overlay");
        Slice onOverlayPressed = slices.get(sliceID + "_on_pressed_overlay");
        toggleButton.setOnOverlays(onOverlayEnabled, onOverlayDisabled, onOverlayPressed);
        setCustomAttributes(json, toggleButton);
        return toggleButton;
    }

    /**
     * Builds a mask area from the widget's "slice"; the slice must exist in the Jmm because only
     * its id is stored.
     */
    public static MaskArea mapArea(JsonObject json, UIObject baseProperties, Jmm jmm) {
        Slice maskSlice = getSlice(json, jmm);
        MaskArea maskArea = new MaskArea(baseProperties, maskSlice.getId());
        setCustomAttributes(json, maskArea);
        return maskArea;
    }

    /**
     * Parses one widget: base properties first, then the type-specific builder. Any failure inside
     * the switch, including an unsupported type, is logged and rethrown as RuntimeException
     * carrying the widget id.
     */
    public static UIObject uiObject(JsonObject json, Jmm jmm) {
        UIObject baseProperties = baseProperties(json, jmm);
        UIObject object;
        try {
            switch (baseProperties.getType()) {

                // GENERAL covers every type name that UIObject.Type does not know, so externally
                // registered parsers are consulted there.
                case GENERAL:
                    object = checkAdditionalTypes(json, baseProperties, jmm);
                    break;
                case SURFACE:
                    object = surface(json, baseProperties);
                    break;
                case PANEL:
                    object = panel(json, baseProperties, jmm);
                    break;
                case BACKGROUND_PANEL:
                    object = backgroundPanel(json, baseProperties, jmm);
                    break;
                case BUTTON:
                    object = button(json, baseProperties, jmm);
                    break;
                case TOGGLE_BUTTON:
                    object = toggleButton(json, baseProperties, jmm);
                    break;
                case IMAGE:
                    object = image(json, baseProperties, jmm);
                    break;
                case LABEL:
                    object = label(json, baseProperties, jmm);
                    break;
                case SPRITE_ANIMATION:
                    object = spriteAnimation(json, baseProperties, jmm);
                    break;
                case CHECK_BOX:
                    object = checkBox(json, baseProperties, jmm);
                    break;
                case PROGRESS_BAR:
                    object = progressBar(json, baseProperties, jmm);
                    break;
                case RADIAL_PROGRESS_BAR:
                    object = radialProgressBar(json, baseProperties);
                    break;
                case SYMBOL:
                    object = symbol(json, baseProperties, jmm);
                    break;
                case MASK_AREA_WIDGET:
                    object = mapArea(json, baseProperties, jmm);
                    break;
                case TEXTFIELD:
                    object = textField(json, baseProperties, jmm);
                    break;
                case COMPOSITE:
                    object = composite(json, baseProperties, jmm);
                    break;
                case PASSWORDFIELD:
                    object = passwordField(json, baseProperties, jmm);
                    break;
                // Reached for a known enum type that has no builder in this switch.
                default: {
                    logger.error("No such type are defined! Type: " + baseProperties.getType());
                    throw new IllegalArgumentException("No such type are defined! Type: " + baseProperties.getType());
                }
            }
        } catch (Exception e) {
            // The cause is kept so the original parsing error stays visible under the widget id.
            logger.error("Exception during parsing jmm object with " + baseProperties.getId(), e);
            throw new RuntimeException("Exception during parsing jmm object with " + baseProperties.getId(), e);
        }
        return object;
    }

    /**
     * Looks up an external parser by the raw, not upper-cased, "type" string in the
     * ParserContainer singleton and delegates the whole build to it.
     */
    private static UIObject checkAdditionalTypes(JsonObject json, UIObject baseProperties, Jmm jmm) {
        Set<String> keys = ParserContainer.getInstance().getTypesOfregisteredParser();
        // The message reports the resolved type, which at this point is GENERAL.
        if (!keys.contains(json.getString("type"))) {
            throw new IllegalArgumentException("No such type are defined! Type: " + baseProperties.getType());
        }
        return ParserContainer.getInstance().getParser(json.getString("type")).parse(json, baseProperties, jmm);
    }

    /**
     * Converts a JSON array to Integer values in order; a null array gives null rather than an
     * empty array.
     */
    static Integer[] getArray(JsonArray jsonArray) {
        Integer[] integers;
        if (jsonArray != null) {
            integers = new Integer[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                integers[i] = jsonArray.getInt(i);
            }
        } else {
            integers = null;
        }
        return integers;
    }

    /**
     * Finds the configuration entry of the given reel set ("reels" or "ui_reels") whose "id"
     * equals the widget's "reel_id" and returns its "symbols" array. Returns null when the
     * configuration lacks that set or no entry matches.
     */
    private static Integer[] getReelSet(JsonObject jsonReel, Jmm jmm, String reelsType) {
        Integer[] integers = null;
        JsonArray jmmReelsConfig = jmm.getConfiguration().getArray(reelsType);
        if (jmmReelsConfig != null) {
            Object reelId = jsonReel.get("reel_id");
            for (JsonObject jmmReelsConfigEntry : jmmReelsConfig) {
                // Raw values are compared with equals, so the id and reel_id must be parsed as the
                // same value type; the first matching entry wins.
                if (jmmReelsConfigEntry.get("id").equals(reelId)) {
                    integers = getArray(jmmReelsConfigEntry.getArray("symbols"));
                    break;
                }
            }
        }
        return integers;
    }

    /**
     * Resolves the object's "slice" id against the Jmm; an unknown or missing id yields null.
     */
    static Slice getSlice(JsonObject jsonObject, Jmm jmm) {
        return jmm.getSlices().get(jsonObject.getString("slice"));
    }

    /**
     * Builds a rows x internalArraySize Integer matrix from an array of arrays; a null array gives
     * null.
     */
    private static Integer[][] getTwoDimensionalArray(JsonArray jsonArray, int internalArraySize) {
        Integer[][] integers;
        if (jsonArray != null) {
            int[] dimensions = {jsonArray.length(), internalArraySize};
            // Array.newInstance allocates every row at the fixed width, so shorter inner arrays
            // leave trailing nulls.
            integers = (Integer[][]) Array.newInstance(Integer.class, dimensions);
            for (int i = 0; i < jsonArray.length(); i++) {
                JsonArray internalArray = jsonArray.getArray(i);
                // An inner array longer than internalArraySize would index past the row.
                for (int y = 0; y < internalArray.length(); y++) {
                    integers[i][y] = internalArray.getInt(y);
                }
            }
        } else {
            integers = null;
        }
        return integers;
    }

    /**
     * Reads [x, y] from the array's first two elements, each either an int or a "${" expression.
     */
    private static Position position(JsonArray array) {
        return new Position(processProperty(array, 0), processProperty(array, 1));
    }

    /**
     * Same as the array form but reads the array under the key and gives null when it is absent.
     */
    private static Position position(JsonObject json, String key) {
        JsonArray posArray = json.getArray(key);
        Position position;
        if (posArray != null) {
            int x = processProperty(posArray, 0);
            int y = processProperty(posArray, 1);

            position = new Position(x, y);
        } else position = null;
        return position;
    }

    /**
     * A key holding [x, y] gives a one-value pair, and one holding [[x1, y1], [x2, y2]] gives a
     * two-value pair; absent gives null.
     */
    private static Pair<Position> positionsPair(JsonObject json, String key) {
        JsonArray array = json.getArray(key);
        Pair pair;
        if (array == null) {
            pair = null;
        } else if (array.getArray(0) == null) {
            Position element = position(array);
            pair = new Pair<Position>(element);
        } else {
            Position element1 = position(array.getArray(0));
            Position element2 = position(array.getArray(1));
            pair = new Pair<Position>(element1, element2);
        }
        return pair;
    }

    /**
     * Only string values can be expressions; numbers and booleans yield null from getString and
     * are read literally.
     */
    private static boolean isExpression(String val) {
        return (val != null) && val.trim().startsWith(VERIABLE_DEF);
    }

    /**
     * Expression first, then a literal boolean, otherwise true, so a missing or non-boolean value
     * counts as true.
     */
    private static boolean processBoolProperty(JsonObject json, String key) {
        return isExpression(json.getString(key)) ? TRANSLATOR.evaluateBooleanExpression(json.getString(key)) : json.isBoolean(key) ? json.getBoolean(key) : true;
    }

    /**
     * Expression first, then a literal number, otherwise 0.
     */
    private static float processFloatProperty(JsonObject json, String key) {
        return isExpression(json.getString(key)) ? TRANSLATOR.evaluateExpression(json.getString(key)).floatValue() : json.isNumber(key) ? json.getNumber(key) : 0;
    }

    /**
     * An element that is an expression is evaluated to an int; anything else is read with getInt.
     */
    private static int processProperty(JsonArray sizeArray, int position) {
        return isExpression(sizeArray.getString(position)) ? TRANSLATOR.evaluateExpression(sizeArray.getString(position)).intValue() : sizeArray.getInt(position);
    }

    /**
     * Builds a reel from its slice, element offset and symbol sets taken from the Jmm
     * configuration: "reels" always, plus "ui_reels" when configured for this reel.
     */
    private static Reel reel(JsonObject json, UIObject baseProperties, Jmm jmm) {
        Integer[] slotEngineSet = getReelSet(json, jmm, "reels");
        Integer[] uiSet = getReelSet(json, jmm, "ui_reels");
        Slice slice = getSlice(json, jmm);
        int elementOffset = json.getInt("element_offset");
        Reel reel;
        // The four-set constructor is used only when a UI set was found for this reel id.
        if (uiSet != null) {
            reel = new Reel(baseProperties, slice, slotEngineSet, uiSet, elementOffset);
        } else {
            reel = new Reel(baseProperties, slice, slotEngineSet, elementOffset);
        }
        return reel;
    }

    /**
     * Reads [width, height] with expression support; a null array gives null.
     */
    private static Size size(JsonArray array) {
        return (array == null) ? null : new Size(processProperty(array, 0), processProperty(array, 1));
    }

    /**
     * Same shape rules as positionsPair, applied to sizes: [w, h] gives one size, [[w1, h1], [w2,
     * h2]] gives two.
     */
    private static Pair<Size> sizesPair(JsonObject json, String key) {
        JsonArray array = json.getArray(key);
        Pair pair;
        if (array == null) {
            pair = null;
        } else if (array.getArray(0) == null) {
            Size element = size(array);
            pair = new Pair<Size>(element);
        } else {
            Size element1 = size(array.getArray(0));
            Size element2 = size(array.getArray(1));
            pair = new Pair<Size>(element1, element2);
        }
        return pair;
    }

    /**
     * A plain string gives a one-value pair; an array gives its first two strings.
     */
    private static Pair<String> stringsPair(JsonObject json, String key) {
        JsonArray array = json.getArray(key);
        Pair<String> stringsPair;
        // getString may yield null here when the key is absent, giving a pair that holds null.
        if (array == null) {
            stringsPair = new Pair<String>(json.getString(key));
        } else {
            stringsPair = new Pair<String>(array.getString(0), array.getString(1));
        }
        return stringsPair;
    }

    /**
     * Resolves a text value: the provider's answer when a provider is set, else the text resource
     * stored under that value as key.
     */
    private static String translate(String text, Jmm jmm) {
        // When set, the provider alone decides the result and nothing is recorded in the Jmm's
        // text resources.
        if (TRANSLATION_PROVIDER != null) {
            text = TRANSLATION_PROVIDER.translate(text, jmm);
        } else {
            TextResource textResource = jmm.getTextResources().get(text);
            if (textResource != null) {
                text = textResource.getValue();
            } else {
                // An unknown value is registered as a new resource and returned unchanged, e.g.
                // "WIN" with no resource stays "WIN" and gains a resource entry.
                TextResource newResource = new TextResource(text);
                jmm.getTextResources().put(newResource.getId(), newResource);
            }
        }
        return text;
    }

    /**
     * Builds a wheel selector from its slice, radius and list of angles; a missing "angles" array
     * gives null angles.
     */
    private static WheelSelector wheelSelector(JsonObject json, UIObject baseProperties, Jmm jmm) {
        Slice slice = getSlice(json, jmm);
        Integer radius = json.getInt("radius");
        Integer[] angles = getArray(json.getArray("angles"));
        WheelSelector wheelSelector = new WheelSelector(baseProperties, slice, radius, angles);
        setCustomAttributes(json, wheelSelector);
        return wheelSelector;
    }

    /**
     * Installs the global text translator used by all later text parsing; passing null returns to
     * the resource lookup.
     */
    public static void setTranslationProvider(TranslationProvider translationProvider) {
        TRANSLATION_PROVIDER = translationProvider;
    }

    /**
     * Text fields and password fields share one builder; see textInput.
     */
    public static TextInput textField(JsonObject json, UIObject baseProperties, Jmm jmm) {
        return textInput(json, baseProperties, jmm);
    }

    /**
     * Copies every top-level JSON key not in the object's skip list, with its raw value, into a
     * fresh map that replaces the object's custom attributes.
     */
    private static void setCustomAttributes(JsonObject json, UIObject uObject) {
        if (uObject != null) {
            Map<String, Object> customAttributes = new HashMap<String, Object>();
            for (String key : json.keys()) {
                // Nested objects and arrays are stored as they are, not converted.
                if (!uObject.getSkipList().contains(key)) {
                    customAttributes.put(key, json.get(key));
                }
            }
            uObject.setCustomAttributes(customAttributes);
        }
    }

    /**
     * Builds a composite from its scene and widget reference only; it never resolves the
     * referenced widget and passes neither overrides nor a copy.
     */
    @Deprecated
    public static Composite composite(JsonObject json, UIObject baseProperties) {
        String sceneId = null;
        String widgetId = null;
        Map<String, String> overlap = null;
        JsonObject jsonReference = json.getObject("reference");
        if (jsonReference != null) {
            sceneId = jsonReference.getString("scene");
            widgetId = jsonReference.getString("widget");
        }
        Composite composite = new Composite(baseProperties, sceneId, widgetId, overlap, null);
        setCustomAttributes(json, composite);
        return composite;
    }

    /**
     * Builds a composite that points at a widget in another scene. It fetches that widget's JSON
     * from the Jmm, copies it, applies the "overlap" overrides to the copy and hands reference,
     * overrides and copy to the Composite.
     */
    public static Composite composite(JsonObject json, UIObject baseProperties, Jmm jmm) {
        String sceneId = null;
        String widgetId = null;
        Map<String, String> overlap = null;
        JsonObject jsonReference = json.getObject("reference");
        JsonObject copy = null;
        if (jsonReference != null) {
            sceneId = jsonReference.getString("scene");
            widgetId = jsonReference.getString("widget");
            logger.debug("Composite model reference to scene=" + sceneId + " on widget=" + widgetId);
            // Overrides are read as string values under their keys, e.g. {"label.text": "Hi"}.
            if (jsonReference.containsKey("overlap") && jsonReference.isObject("overlap")) {
                overlap = new HashMap<String, String>();
                JsonObject overrrdings = jsonReference.getObject("overlap");
                for (String key : overrrdings.keys()) {
                    overlap.put(key, overrrdings.getString(key));
                }
            }
            // When the referenced widget is not found, copy stays null but the override map is
            // still passed on.
            copy = ((JmmImpl) jmm).getObjectByID(sceneId, widgetId);
            if (copy != null) {
                logger.debug("Found object : " + copy.toString());
                copy = ((JsonObjectInternal) copy).copy(); //copied object to avoid modifying the source object
                logger.debug("Copied object : " + copy.toString());
                // Overrides are applied to the copy only, never to the referenced source.
                if (overlap != null) {
                    overlap(copy, overlap);
                    logger.debug("Overlapped object : " + copy.toString());
                }
            }
        }
        Composite composite = new Composite(baseProperties, sceneId, widgetId, overlap, copy);
        setCustomAttributes(json, composite);
        return composite;
    }

    /**
     * Applies only dotted override keys, and only when the copied widget has a "content" array;
     * keys without a dot stay in the map but are not applied here.
     */
    private static void overlap(JsonObject copy, Map<String, String> map) {
        LinkedList<String> stackIds = new LinkedList<String>();
        // The same stack list is refilled for each key because replaceValue consumes it.
        if (copy.containsKey("content") && copy.isArray("content")) {
            for (String keys : map.keySet()) {
                // e.g. "label.text" splits into ["label", "text"], whose last segment is the
                // string key to replace.
                if (keys.contains(CNST_DOT)) {
                    stackIds.clear();
                    stackIds.addAll(Arrays.asList(keys.trim().split("\\.")));
                    replaceValue(copy, stackIds, map.get(keys));
                }
            }
        }
    }

    /**
     * Walks the path segments by consuming them from the front and returns true on the first
     * replacement. While segments remain, it tries each child of "content" in order with the
     * remaining segments; when the list is empty after removing a segment, that segment is
     * replaced on the current object if it holds a string there.
     */
    private static boolean replaceValue(JsonObject copy, LinkedList<String> stackIds, String value) {
        boolean found = false;
        boolean result = false;
        while (!stackIds.isEmpty()) {
            String id = stackIds.removeFirst();
            // Descending costs one segment per level, so "a.b.text" looks for "text" two levels
            // below the copied widget.
            if (!stackIds.isEmpty() && copy.containsKey("content") && copy.isArray("content")) {

                LinkedList<String> childStack = new LinkedList<String>();

                for (JsonObject obj : copy.getArray("content")) {
                    // Each child starts from the same remaining segments, since the recursive call
                    // consumes its own list.
                    childStack.addAll(stackIds);
                    result = replaceValue(obj, childStack, value);
                    if (result) return true;
                    childStack.clear();
                }
            }
            // Only string-valued keys are replaced, and only once the path is used up.
            if (copy.containsKey(id) && copy.isString(id) && stackIds.isEmpty()) {
                copy.put(id, value);
                found = true;
                break;
            }
        }
        return found ? true : false;
    }

    /**
     * Builds a text input from optional text and hint texts, both registered like other texts.
     * editable defaults to true, maxLength to 0 and the text type to "default".
     */
    private static TextInput textInput(JsonObject json, UIObject baseProperties, Jmm jmm) {
        Text text;
        JsonObject jsonText = json.getObject("text");
        if (jsonText != null) {
            text = text(jsonText, jmm);
        } else {
            text = null;
        }

        // Read only when the JSON value is a boolean, otherwise the input stays editable.
        boolean editable = true;

        if (json.isBoolean("editable")) {
            editable = json.getBoolean("editable");
        }

        Text hintText;
        JsonObject jsonHintText = json.getObject("hintText");
        if (jsonHintText != null) {
            hintText = text(jsonHintText, jmm);
        } else {
            hintText = null;
        }

        // Read only when numeric, otherwise 0.
        int maxLength = 0;

        if (json.isNumber("maxLength")) {
            maxLength = json.getInt("maxLength");
        }

        // Read only when the JSON value is a string.
        String textType = DEFAULT_VAL;

        if (json.isString("text-type")) {
            textType = json.getString("text-type");
        }

        TextInput textField = new TextInput(baseProperties, text, hintText, editable, maxLength, textType);
        setCustomAttributes(json, textField);
        return textField;
    }

    /**
     * Builds the same TextInput as textField, with no extra settings for a password field.
     */
    private static TextInput passwordField(JsonObject json, UIObject baseProperties, Jmm jmm) {
        return textInput(json, baseProperties, jmm);
    }
}
