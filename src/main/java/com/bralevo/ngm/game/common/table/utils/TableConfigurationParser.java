/*
 * Turns the game's JSON configuration into a TableGameConfiguration. getConfig creates the object,
 * then runs parse, then parseLimits. parse lets the base parser fill the shared settings before it
 * adds the cards, chips and animations sections. Each section is set on the configuration before
 * its keys are read, and a key is written only when present, so absent keys keep the section's
 * defaults. Subclasses can override a section method and pass their own section subtype as
 * parseTo.
 */
package com.bralevo.ngm.game.common.table.utils;

import com.bralevo.ngm.core.jmm.json.JsonArray;
import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.game.common.core.GameConfiguration;
import com.bralevo.ngm.game.common.core.utils.ConfigurationParser;
import com.bralevo.ngm.game.common.table.TableGameConfiguration;
import com.bralevo.ngm.game.common.table.model.BetLimits;

import pythagoras.i.Point;

/**
 * Reads a table game's configuration: the game's settings, then its "cards", "chips" and
 * "animations" objects. Chips and animations keys are optional (the configuration's defaults stay).
 */
public class TableConfigurationParser extends ConfigurationParser {

    public TableConfigurationParser(JsonObject gameConfig) {
        super(gameConfig);
    }

    @Override
    public TableGameConfiguration getConfig() {
        TableGameConfiguration config = new TableGameConfiguration();
        // Shared and section settings come first; limits are read last, outside parse.
        parse(config);
        parseLimits(config);
        return config;
    }

    @Override
    protected void parse(GameConfiguration config) {
        // The base parser runs before the cast, so any configuration passed to parse must be a
        // TableGameConfiguration or the cast throws.
        super.parse(config);
        TableGameConfiguration tableConfig = (TableGameConfiguration) config;
        parseCards(tableConfig, new TableGameConfiguration.Cards());
        parseChips(tableConfig, new TableGameConfiguration.Chips());
        parseAnimations(tableConfig, new TableGameConfiguration.Animations());
    }

    /** Reads the "cards" object's "default" layout into parseTo and sets it on config. */
    protected void parseCards(TableGameConfiguration config, TableGameConfiguration.Cards parseTo) {
        // The section is set even when the "cards" object is missing, so later readers get the
        // defaults rather than nothing.
        config.setCards(parseTo);
        JsonObject cardsConfig = gameConfig.getObject("cards");
        // Only the "default" layout is read here; a "cards" object without it leaves parseTo
        // unchanged.
        if (cardsConfig != null && cardsConfig.getObject("default") != null) {
            parseTo.setDefault(parseCardProps(cardsConfig.getObject("default"), new TableGameConfiguration.CardProps()));
        }
    }

    /** Reads a card layout: "offset" [x, y] and "scale". */
    protected TableGameConfiguration.CardProps parseCardProps(JsonObject json, TableGameConfiguration.CardProps props) {
        if (json != null) {
            JsonArray offset = json.getArray("offset");
            // An offset is taken only with exactly two elements: [10, -5] becomes Point(10, -5),
            // while [10] or [1, 2, 3] is ignored.
            if (offset != null && offset.length() == 2) {
                props.setOffset(new Point(offset.getInt(0), offset.getInt(1)));
            }
            // A missing "scale" leaves the props' own scale.
            Float scale = json.getNumber("scale");
            if (scale != null) {
                props.setScale(scale);
            }
        }
        return props;
    }

    /** Reads the "chips" object into parseTo and sets it on config. */
    protected void parseChips(TableGameConfiguration config, TableGameConfiguration.Chips parseTo) {
        config.setChips(parseTo);
        // Without a "chips" object the section set above keeps all its defaults.
        JsonObject json = gameConfig.getObject("chips");
        if (json == null) {
            return;
        }
        // getInt and getNumber give null for an absent key, and each null check keeps that
        // setting's default.
        Integer value = json.getInt("chips_interval");
        if (value != null) parseTo.setChipsInterval(value);
        value = json.getInt("chips_padding_left");
        if (value != null) parseTo.setChipsPaddingLeft(value);
        value = json.getInt("chips_padding_right");
        if (value != null) parseTo.setChipsPaddingRight(value);
        value = json.getInt("hold_delay");
        if (value != null) parseTo.setHoldDelay(value);
        value = json.getInt("visible_chip_count");
        if (value != null) parseTo.setVisibleChipCount(value);
        Float number = json.getNumber("chips_panel_shift_ratio");
        if (number != null) parseTo.setChipsPanelShiftRatio(number);
        number = json.getNumber("default_chip_scale");
        if (number != null) parseTo.setDefaultChipScale(number);
        number = json.getNumber("placed_chip_scale");
        if (number != null) parseTo.setPlacedChipScale(number);
        // containsKey decides here, so an absent "swipe_supported" keeps the default.
        if (json.containsKey("swipe_supported")) {
            parseTo.setSwipeSupported(json.getBoolean("swipe_supported"));
        }
    }

    /** Reads the table's own keys of the "animations" object into parseTo and sets it on config. */
    protected void parseAnimations(TableGameConfiguration config, TableGameConfiguration.Animations parseTo) {
        config.setAnimations(parseTo);
        JsonObject json = gameConfig.getObject("animations");
        // A missing "animations" object is reported through missingPropertyError, unlike the
        // optional "chips".
        if (json == null) {
            missingPropertyError("animations");
        }
        Integer value = json.getInt("chips_panel_toggle_duration");
        if (value != null) parseTo.setChipsPanelToggleDuration(value);
        value = json.getInt("win_panel_toggle_duration");
        if (value != null) parseTo.setWinPanelToggleDuration(value);
    }

    /** Reads the optional "bet_limits" [min, max] (the server's limits apply without it). */
    protected void parseLimits(TableGameConfiguration config) {
        JsonArray limits = gameConfig.getArray("bet_limits");
        // Taken only as a two-element [min, max] array; [100, 5000] becomes BetLimits(100, 5000).
        // Any other length leaves the configuration's limits unset.
        if (limits != null && limits.length() == 2) {
            config.setBetLimits(new BetLimits(limits.getInt(0), limits.getInt(1)));
        }
    }
}
