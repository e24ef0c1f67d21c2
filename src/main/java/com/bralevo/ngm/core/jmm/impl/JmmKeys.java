/*
 * Holds the string keys used to read JMM JSON documents as compile-time constants in a holder
 * class that cannot be instantiated. Many constants share a literal: "color", "value", "slice",
 * "thickness", "group" and others each appear under several names. The key string alone therefore
 * does not say which object it belongs to, so a lookup must already be inside the right parent
 * object. The SLICE_ values that start with an underscore are name fragments meant to be joined to
 * another name, not whole keys.
 */
package com.bralevo.ngm.core.jmm.impl;

/**
 * This class contains all keys used in jmm parsing code.
 */
public class JmmKeys {

    /**
     * The private constructor blocks instantiation; every member is a static constant, so an
     * instance would carry no state.
     */
    private JmmKeys() {
    }

    public static final String VARIABLES = "variables";
    public static final String SURFACE = "surface";
    public static final String RESOURCES = "resources";
    /**
     * The values carry no "resources" prefix even though the names do: "texts", "images" and
     * "sounds" are bare key names, and the parent object has to be resolved before they are looked
     * up.
     */
    public static final String RESOURCES_TEXTS = "texts";
    public static final String RESOURCES_IMAGES = "images";
    public static final String RESOURCES_SOUNDS = "sounds";
    public static final String RESOURCE_SOUND_GROUPS = "soundgroups";
    public static final String RESOURCE_SOUND_GROUP = "soundgroup";
    public static final String RESOURCE_SOUND_CATEGORY = "category";
    public static final String RESOURCE_SOUND_FRAMES = "frames";
    /**
     * Same literal as ANIMATION_DURATION, so either constant finds the same key; which one a
     * caller uses only documents intent.
     */
    public static final String RESOURCE_SOUND_DURATION = "duration";
    public static final String RESOURCE_SOUND_START = "start";
    /**
     * "value" is also the literal of SCENE_UI_OBJECT_TEXT_VALUE and SCENE_SHRINK_VALUE.
     */
    public static final String RESOURCE_TEXT_VALUE = "value";
    public static final String RESOURCE_GENERIC_GROUP = "group";
    public static final String RESOURCE_LOADABLE_URL = "url";
    public static final String ANIMATIONS = "animations";
    public static final String ANIMATION_REPEAT_FROM = "repeatFrom";
    public static final String ANIMATION_REPEAT_FROM_COUNT = "repeatFromCount";
    public static final String ANIMATION_ORIENTATION = "orientation";
    /**
     * The value is "length", not "frames"; RESOURCE_SOUND_FRAMES is the constant whose literal is
     * "frames", so animation data must spell its frame count as "length".
     */
    public static final String ANIMATION_FRAMES_COUNT = "length";
    public static final String ANIMATION_DURATION = "duration";
    public static final String ANIMATION_CLIP_OFFSET = "clipOffset";
    public static final String ANIMATION_CLIP_SIZE = "clipSize";
    public static final String ANIMATION_SKIP_SPRITE_ANIMATION_GLOBALLY = "skipSpriteAnimationGlobally";
    public static final String ANIMATION_SKIP_SPRITE_ANIMATION = "skipSpriteAnimation";
    /**
     * Shares "slice" with SCENE_UI_OBJECT_SLICE and SCENE_IMAGE_SLICE.
     */
    public static final String ANIMATION_SLICE = "slice";
    public static final String UI_REELS = "ui_reels";
    public static final String REELS = "reels";
    /**
     * Keys mix underscores ("reel_id", "ui_reels"), hyphens ("text-formats") and camelCase
     * ("repeatFrom"). Lookups match the JSON spelling exactly, so these separators are not
     * interchangeable.
     */
    public static final String REEL_ID = "reel_id";
    public static final String REEL_TYPE = "reel";
    public static final String SYMBOLS = "symbols";
    public static final String SYMBOLS_SYSNAME = "sysname";
    public static final String LINES = "lines";
    public static final String LINE_COORDINATES = "coordinates";
    /**
     * "color" is shared by six constants here, from LINE_COLOR to RADIAL_PROGRESS_LINE_COLOR,
     * including the stroke, decoration and scene object colour keys.
     */
    public static final String LINE_COLOR = "color";
    public static final String LINE_GRADIENT = "gradient";
    /**
     * "thickness" is shared with TEXT_FORMAT_STROKE_THICKNESS and TEXT_DECORATION_THICKNESS.
     */
    public static final String LINE_THICKNESS = "thickness";
    public static final String TEXT_FORMATS = "text-formats";
    public static final String TEXT_FORMAT_TEXT_CASE = "case";
    public static final String TEXT_FORMAT_TEXT_ALIGN = "align";
    public static final String TEXT_FORMAT_FONT_STYLE = "style";
    public static final String TEXT_FORMAT_FONT_SIZE = "size";
    /**
     * The font family is read from the key "name", not "family" or "font".
     */
    public static final String TEXT_FORMAT_FONT_FAMILY = "name";
    public static final String TEXT_FORMAT_FONT_COLOR = "color";
    public static final String TEXT_FORMAT_STROKE = "stroke";
    public static final String TEXT_FORMAT_STROKE_COLOR = "color";
    public static final String TEXT_FORMAT_STROKE_THICKNESS = "thickness";
    public static final String TEXT_FORMAT_SHADOW = "shadow";
    public static final String TEXT_DECORATION = "text-decoration";
    public static final String TEXT_DECORATION_TYPE = "type";
    public static final String TEXT_DECORATION_COLOR = "color";
    public static final String TEXT_DECORATION_THICKNESS = "thickness";
    public static final String UNSUPPORTED_ORIENTATION_PANEL = "unsupported-orientation-panel";
    public static final String SLICES = "slices";
    public static final String SLICE_IMAGE = "image";
    public static final String SLICE_BORDER_IMAGE_PROPERTIES = "border-image-props";
    public static final String SLICE_BORDER_RENDER_MODEL = "behavior";
    public static final String SLICE_BORDER_IMAGE_TOP = "top";
    public static final String SLICE_BORDER_IMAGE_BOTTOM = "bottom";
    public static final String SLICE_BORDER_IMAGE_LEFT = "left";
    public static final String SLICE_BORDER_IMAGE_RIGHT = "right";
    /**
     * From here the slice values begin with an underscore and are fragments. The combined ones are
     * built from the parts, so SLICE_ON + SLICE_PRESSED gives "_on_pressed".
     */
    public static final String SLICE_ENABLED = "_enabled";
    public static final String SLICE_PRESSED = "_pressed";
    public static final String SLICE_DISABLED = "_disabled";
    public static final String SLICE_HOVER = "_hover";
    public static final String SLICE_ON = "_on";
    /**
     * A concatenation of constants is still a compile-time constant, so it can be used in switch
     * cases and annotations like a literal.
     */
    public static final String SLICE_ON_PRESSED = SLICE_ON + SLICE_PRESSED;
    public static final String SLICE_ON_DISABLED = SLICE_ON + SLICE_DISABLED;
    public static final String SLICE_MASK = "_mask";
    public static final String SLICE_OFF = "_off";
    public static final String SLICE_ENABLE_OVERLAY = "_enabled_overlay";
    public static final String SLICE_PRESSED_OVERLAY = "_pressed_overlay";
    public static final String SLICE_DISABLED_OVERLAY = "_disabled_overlay";
    /**
     * Written out as a literal even though it equals SLICE_ON + SLICE_ENABLE_OVERLAY. Editing
     * SLICE_ON or the overlay fragments will not update this value or the two below.
     */
    public static final String SLICE_ON_ENABLE_OVERLAY = "_on_enabled_overlay";
    public static final String SLICE_ON_PRESSED_OVERLAY = "_on_pressed_overlay";
    public static final String SLICE_ON_DISABLED_OVERLAY = "_on_disabled_overlay";
    /**
     * Unlike its neighbours, this value has no leading underscore, so it is a whole key rather
     * than a fragment.
     */
    public static final String SLICE_MIRROR = "mirror";
    public static final String TEMPLATES = "templates";

    public static final String SCENES = "scenes";
    public static final String SCENE = "scene";
    public static final String SCENE_SURFACE_PANELS = "panels";
    /**
     * The same "id" literal is read directly by JsonComposer.mergeArrays to pair array entries
     * across documents. That code uses the literal, not this constant, so renaming one does not
     * change the other.
     */
    public static final String SCENE_UI_OBJECT_ID = "id";
    public static final String SCENE_UI_OBJECT_TYPE = "type";
    /**
     * Scene objects read their position from "pos", while the enum in Parser spells the same idea
     * as "position".
     */
    public static final String SCENE_UI_OBJECT_POSITION = "pos";
    public static final String SCENE_UI_OBJECT_SIZE = "size";
    public static final String SCENE_UI_OBJECT_ORIGIN = "origin";
    public static final String SCENE_UI_OBJECT_GROUP = "group";
    public static final String SCENE_UI_OBJECT_DEPTH = "depth";
    public static final String SCENE_UI_OBJECT_SLICE = "slice";
    public static final String SCENE_UI_OBJECT_BACKGROUND = "background";
    public static final String SCENE_UI_OBJECT_VISIBLE = "visible";
    public static final String SCENE_UI_OBJECT_ICON = "icon";
    public static final String SCENE_UI_OBJECT_COLOR = "color";
    public static final String SCENE_UI_OBJECT_OPACITY = "opacity";
    public static final String SCENE_UI_OBJECT_DEBUG = "debug";
    public static final String SCENE_UI_OBJECT_TEXT_VALUE = "value";
    public static final String SCENE_UI_OBJECT_TEXT = "text";
    public static final String SCENE_UI_OBJECT_TEXT_EDITABLE = "editable";
    public static final String SCENE_UI_OBJECT_TEXT_INDENT = "indent";
    public static final String SCENE_UI_OBJECT_TEXT_FORMAT = "format";
    public static final String SCENE_UI_OBJECT_TEXT_TYPE = "text-type";
    /**
     * Shares "clipped" with SCENE_PANEL_CLIPPED.
     */
    public static final String SCENE_LABEL_CLIPPED = "clipped";
    public static final String SCENE_LABEL_WRAPPING = "wrap";
    public static final String SCENE_BUTTON_ANIMATED = "animated";
    public static final String SCENE_BUTTON_CAPTION = "caption";
    public static final String SCENE_BUTTON_REPEATABLE = "repeat";
    public static final String SCENE_BUTTON_MODE = "mode";
    public static final String SCENE_SET = "set";
    public static final String SCENE_IMAGE_SLICE = "slice";
    public static final String SCENE_SHRINK = "shrink";
    /**
     * Shares "width" with MESSAGE_BOX_WIDTH; the enclosing shrink or message box object decides
     * which is meant.
     */
    public static final String SCENE_SHRINK_WIDTH = "width";
    public static final String SCENE_SHRINK_VALUE = "value";
    public static final String SCENE_SHRINK_TEXT = "shrinkText";
    public static final String SCENE_PANEL_CLIPPED = "clipped";
    public static final String SCENE_REEL_ELEMENT_OFFSET = "element_offset";
    public static final String SCENE_PANEL_CONTENT = "content";
    public static final String SCENE_WHEEL_SELECTOR_ANGLES = "angles";
    public static final String SCENE_WHEEL_SELECTOR_VALUES = "values";
    /**
     * Shares "radius" with RADIAL_PROGRESS_RADIUS.
     */
    public static final String SCENE_WHEEL_SELECTOR_RADIUS = "radius";
    public static final String SCENE_SURFACE_TYPE = "surface-type";

    public static final String MESSAGE_BOX = "message_box";
    public static final String MESSAGE_BOX_MARGIN = "margin";
    public static final String MESSAGE_BOX_WIDTH = "width";
    public static final String MESSAGE_BOX_MIN_HEIGHT = "minHeight";
    public static final String MESSAGE_BOX_MAX_HEIGHT = "maxHeight";
    public static final String MESSAGE_BOX_BG = "background";
    public static final String MESSAGE_BOX_BUTTONS = "buttons";
    public static final String MESSAGE_BOX_TEXT_FORMAT = "text-format";

    public static final String WIDGET = "widget";
    public static final String HINT_TEXT = "hintText";
    public static final String MAX_LENGTH = "maxLength";


    public static final String RADIAL_PROGRESS_LINE_WIDTH = "lineWidth";
    public static final String RADIAL_PROGRESS_LINE_COLOR = "color";
    public static final String RADIAL_PROGRESS_RADIUS = "radius";
    public static final String RADIAL_PROGRESS_S_POSITION = "position";
    /**
     * The two constants above follow the names RADIAL_PROGRESS_S_POSITION and
     * RADIAL_PROGRESS_R_DIRECTION, but their keys are the plain words "position" and "direction".
     */
    public static final String RADIAL_PROGRESS_R_DIRECTION = "direction";

    public static final String OVERLAP = "overlap";
    public static final String ROTATION = "rotation";
    public static final String GLOW = "glow";
    public static final String OPACITY = "opacity";
    public static final String PROGRESS = "progress";
    public static final String REFERENCE = "reference";
    public static final String CONFIGURATION = "configuration";
    /**
     * Uses an underscore key, while the nested title and text keys are plain words.
     */
    public static final String CONFIGURATION_HELP_DATA = "help_data";
    public static final String CONFIGURATION_HELP_DATA_TITLE = "title";
    public static final String CONFIGURATION_HELP_DATA_TEXT = "text";
}
