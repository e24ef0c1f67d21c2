/*
 * Keeps one shared registry that maps a widget type string to the IParser that turns a JSON widget
 * description into a UIObject. The constructor registers built-in parsers for reels, planes and
 * wheel selectors; registrateParser adds or replaces entries, and getParser looks them up by the
 * same type string. The reel parser also reads the Jmm configuration to resolve reel symbol lists
 * by id. All access goes through getInstance, which creates the registry on first use.
 */
package com.bralevo.ngm.core.jmm.impl;

import com.bralevo.ngm.core.jmm.IParser;
import com.bralevo.ngm.core.jmm.json.JsonArray;
import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.core.jmm.model.Slice;
import com.bralevo.ngm.core.jmm.model.scene.Plane;
import com.bralevo.ngm.core.jmm.model.scene.Reel;
import com.bralevo.ngm.core.jmm.model.scene.UIObject;
import com.bralevo.ngm.core.jmm.model.scene.WheelSelector;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ParserContainer {
    private final static Log logger = Logger.getLogger(ParserContainer.class);

    private static final String CNST_ID = "id";
    private static final String CNST_PLANE = "plane";

    /**
     * Keyed by each parser's getType(); a later parser with the same type replaces the earlier
     * one, so a custom "reel" parser overrides the built-in one.
     */
    private final Map<String, IParser> container = new HashMap<>();
    private static ParserContainer instance;

    private ParserContainer() {
        IParser<Reel> reelParser = new IParser<Reel>() {

            @Override
            public Reel parse(JsonObject object, UIObject owner, Jmm jmm) {
                return reel(object, owner, jmm);
            }

            @Override
            public String getType() {
                return "reel";
            }

            @Override
            public Class<? extends UIObject> getTypeOfUIObject() {
                return Reel.class;
            }

            // The widget's reel_id selects symbol lists from both the "reels" and "ui_reels"
            // configuration arrays; when no ui list is found, the constructor without a ui set is
            // used.
            private Reel reel(JsonObject widget, UIObject owner, Jmm jmm) {
                Reel reel = null;
                Integer[] slotEngineSet = getReelSet(widget, jmm, "reels");
                Integer[] uiSet = getReelSet(widget, jmm, "ui_reels");
                Slice slice = JmmJsonHelper.getSlice(widget, jmm);
                int elementOffset = widget.getInt("element_offset");

                Boolean isBigSymbols = widget.getBoolean("is_big_symbols");
                if (isBigSymbols == null) {
                    isBigSymbols = false;
                }
                if (uiSet != null) {
                    reel = new Reel(owner, slice, slotEngineSet, uiSet, elementOffset,isBigSymbols);

                } else {
                    reel = new Reel(owner, slice, slotEngineSet,
                            elementOffset,isBigSymbols);
                }

                return reel;
            }

            // Returns null when the configuration has no array of this name or no entry's id
            // equals reel_id. Values from get are compared with equals, so both ids must come back
            // as the same Java type; through JsonObjectImpl numbers arrive as Float, so reel_id 2
            // and id 2 both become 2.0f and match.
            private Integer[] getReelSet(JsonObject jsonReel, Jmm jmm, String reelsType) {
                Integer[] integers = null;
                JsonArray jmmReelsConfig = jmm.getConfiguration().getArray(reelsType);
                if (jmmReelsConfig != null) {
                    Object reelId = jsonReel.get("reel_id");
                    for (JsonObject jmmReelsConfigEntry : jmmReelsConfig) {
                        if (jmmReelsConfigEntry.get(CNST_ID).equals(reelId)) {
                            integers = JmmJsonHelper.getArray(jmmReelsConfigEntry.getArray("symbols"));
                            // Stops at the first matching id, so later entries with the same id
                            // are ignored.
                            break;
                        }
                    }
                }
                return integers;
            }

            // Only the three-argument form builds a reel; this one returns null, as do the
            // two-argument forms of the other built-in parsers.
            @Override
            public Reel parse(JsonObject object, UIObject owner) {
                return null;
            }

        };
        container.put(reelParser.getType(), reelParser);

        IParser<Plane> planeParser = new IParser<Plane>() {

            @Override
            public Plane parse(JsonObject widget, UIObject owner, Jmm jmm) {
                // The owner argument is not passed on; the plane is built from the widget's base
                // properties alone.
                return new Plane(JmmJsonHelper.baseProperties(widget, jmm));
            }

            @Override
            public String getType() {
                return CNST_PLANE;
            }

            @Override
            public Class<? extends UIObject> getTypeOfUIObject() {
                return Plane.class;
            }

            @Override
            public Plane parse(JsonObject object, UIObject owner) {
                return null;
            }
        };
        container.put(planeParser.getType(), planeParser);


        IParser<WheelSelector> wheelParser = new IParser<WheelSelector>() {

            @Override
            public WheelSelector parse(JsonObject object, UIObject owner, Jmm jmm) {
                return wheelSelector(object, owner, jmm);
            }

            @Override
            public String getType() {
                return "wheel_selector";
            }

            @Override
            public Class<? extends UIObject> getTypeOfUIObject() {
                return WheelSelector.class;
            }

            private WheelSelector wheelSelector(JsonObject widget, UIObject owner, Jmm jmm) {
                WheelSelector wheelSelector = null;
                Slice slice = JmmJsonHelper.getSlice(widget, jmm);
                // JsonObjectImpl returns null for a missing "radius", and that null reaches the
                // constructor unchanged.
                Integer radius = widget.getInt("radius");
                Integer[] angles = JmmJsonHelper.getArray(widget.getArray("angles"));
                Integer[] values = JmmJsonHelper.getArray(widget.getArray("values"));
                wheelSelector = new WheelSelector(owner, slice, radius, angles, values);
                return wheelSelector;
            }

            @Override
            public WheelSelector parse(JsonObject object, UIObject owner) {
                return null;
            }
        };

        container.put(wheelParser.getType(), wheelParser);
    }

    /**
     * Creates the registry, with its three built-in parsers, on the first call and returns that
     * same object afterwards.
     */
    public static ParserContainer getInstance() {
        if (instance == null) {
            instance = new ParserContainer();
        }
        return instance;
    }

    /**
     * A null parser is logged and nothing is registered; otherwise the parser is stored under its
     * getType(), replacing any parser already there.
     */
    public <E extends UIObject> void registrateParser(IParser<E> parser) {
        if (parser == null) {
            logger.error("Wrong input parametrs! Reference of parser object is empty!");
            new IllegalArgumentException("Wrong input parametrs! Reference of parser object is empty!");
        } else {
            container.put(parser.getType(), parser);
        }
    }

    /**
     * Returns the map's live key view, so it reflects later registrations, and removing a key from
     * it removes that parser.
     */
    public Set<String> getTypesOfregisteredParser() {
        return container.keySet();
    }

    @SuppressWarnings("unchecked")
    public <E extends UIObject> IParser<E> getParser(String type) {
        IParser<E> parser = (IParser<E>) container.get(type);
        if (parser == null) {
            logger.error("Parser with type : " + type + " is not registered!");
            new IllegalArgumentException("Parser with type : " + type + " is not registered!");
        }
        return parser;
    }
}
