/*
 * Turns the project config into a SlotGameConfiguration in a fixed order. getConfig gets the
 * target object from the overridable createConfiguration and fills the settings when a
 * "configuration" object exists. It then adds symbols, reel strips, paylines, paytable entries and
 * rotation settings. Each step returns quietly when its section is absent, so a project may leave
 * sections out. The parser keeps only the project root, and every step is protected, so a game can
 * replace a single step or the configuration type.
 */
package com.bralevo.ngm.games.common.slot.model.config;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.game.common.core.GameConfiguration;
import com.bralevo.ngm.game.common.slot.engine.math.payout.IPayout;
import com.bralevo.ngm.game.common.slot.model.Payline;
import com.bralevo.ngm.games.common.slot.model.common.Payout;
import com.bralevo.ngm.games.common.slot.model.common.Reel;
import com.bralevo.ngm.games.common.slot.model.common.Symbol;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.ngm.uicore.resources.Slice;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a {@link SlotGameConfiguration} from a slot's project config: the game settings
 * ("configuration": game code, server type, coin sizes, demo balance and currency, bet options,
 * display size), the symbols ("symbols": id, payout id, order, slices), the reel strips
 * ("reels": id, symbols; a "set" names the reel set, "general" by default), the paylines
 * ("lines": definition) with the paytable ("paytable": symbol, count, pays, "total_bet" for
 * scatters) and the reel rotation by reel set ("reels_rotation").
 */
public class SlotConfigurationParser {

    /**
     * The root config object that every section is read from; the parser only reads it.
     */
    protected final JMObject<JMNode> project;

    public SlotConfigurationParser(JMObject<JMNode> project) {
        this.project = project;
    }

    /**
     * Settings are read first. Many of their fallbacks are the current values of the fresh
     * configuration, so a subclass whose configuration has other field defaults gets other
     * fallbacks.
     */
    public SlotGameConfiguration getConfig() {
        SlotGameConfiguration config = createConfiguration();
        JMObject<JMNode> settings = project.get("configuration");
        // Without a "configuration" object, every setting keeps the default held by the
        // configuration object.
        if (settings != null) {
            parseSettings(settings, config);
        }
        parseSymbols(config);
        parseReels(config);
        parseLines(config);
        parsePaytable(config);
        parseRotation(config);
        return config;
    }

    /** The configuration object to fill; a game with its own settings returns its own kind. */
    protected SlotGameConfiguration createConfiguration() {
        return new SlotGameConfiguration();
    }

    /**
     * Two kinds of fallback are used. Keys read with a getter as their fallback keep the
     * configuration's default when absent (display 5 by 3, one coin per line, wild and scatter
     * -1). The other keys reset to a fixed constant, such as 0 selected lines or false flags.
     */
    protected void parseSettings(JMObject<JMNode> cfg, SlotGameConfiguration config) {
        config.setGameCode(cfg.getString("game_code", ""));
        config.setGameVersion(cfg.getString("game_version", ""));
        // Only "gts", in any letter case, selects GTS. Any other text, or no key (read as
        // "casino"), selects CASINO.
        config.setServerType("gts".equalsIgnoreCase(cfg.getString("server_type", "casino"))
                ? GameConfiguration.ServerType.GTS : GameConfiguration.ServerType.CASINO);
        config.setCoinSizes(JMM.intCollection(cfg.get("coin_sizes"), new ArrayList<Integer>()));
        config.setCoinIndex(cfg.getInt("coin_size_index", 0));
        config.setWinRanges(JMM.stringCollection(cfg.get("win_ranges"), new ArrayList<String>()));
        config.setDemoBalance(cfg.getLong("demo_balance", 0L));
        config.setDemoCurrencyCode(cfg.getString("demo_currency_code", "usd"));
        config.setDemoCurrencySign(cfg.getString("demo_currency_sign", "$"));
        config.setKeepZeroDecimalNumber(cfg.getBoolean("keep_zero_decimal_number", true)); // as the cores' parsers: whole amounts keep ".00"
        config.setDisplayWidth(cfg.getInt("display_width", config.getDisplayWidth()));
        config.setDisplayHeight(cfg.getInt("display_height", config.getDisplayHeight()));
        config.setCoinsPerLine(cfg.getInt("coins_per_line", config.getCoinsPerLine()));
        // A missing key stores 0. getSelectedLines reads 0 as every payline, so nothing here
        // depends on the paylines being parsed yet.
        config.setSelectedLines(cfg.getInt("selected_lines", 0));
        config.setFixedLines(cfg.getBoolean("fixed_lines", config.isFixedLines()));
        config.setCoinSizeSupported(cfg.getBoolean("coin_size_supported", config.isCoinSizeSupported()));
        config.setCoinsMultiplierSupported(cfg.getBoolean("coins_multiplier_supported", config.isCoinsMultiplierSupported()));
        config.setBetMaxSupported(cfg.getBoolean("bet_max_supported", config.isBetMaxSupported()));
        config.setCombinedSymbolsSupported(cfg.getBoolean("combined_symbols", config.isCombinedSymbolsSupported()));
        config.setWildSymbolId(cfg.getInt("wild_symbol_id", config.getWildSymbolId()));
        config.setScatterSymbolId(cfg.getInt("scatter_symbol_id", config.getScatterSymbolId()));
        config.setFreeSpinsCount(cfg.getInt("free_spins_count", config.getFreeSpinsCount()));
        config.setFreeSpinsMultiplier(cfg.getInt("free_spins_multiplier", config.getFreeSpinsMultiplier()));
        config.setFreeSpinsBonusSupported(cfg.getBoolean("free_spins_bonus_supported", false));
        config.setMarvelJackpotSupported(cfg.getBoolean("marvel_jackpot_supported", false));
        config.setAgeOfGodsJackpotSupported(cfg.getBoolean("age_of_gods_jackpot_supported", false));
        config.setJackpotSupported(cfg.getBoolean("jackpot_supported", false));
        config.setShowPaytableAsScene(cfg.getBoolean("show_paytable_as_scene", false));
        config.setHelpUrl(cfg.getString("help_url", "../../translations/html/help_template.html"));
        config.setPaytableUrl(cfg.getString("paytable_url", null));
        // The text is upper-cased with the root locale so that the device language cannot change
        // the letters. For example, "bet_change" becomes BET_CHANGE. A name that is not a constant
        // of the enum makes valueOf throw IllegalArgumentException, and that exception leaves
        // getConfig.
        config.setInsufficientBalanceBehavior(SlotGameConfiguration.InsufficientBalanceBehavior.valueOf(
                cfg.getString("insufficient_balance_behavior", config.getInsufficientBalanceBehavior().name()).toUpperCase(java.util.Locale.ROOT)));
    }

    /**
     * Symbols are stored by id, so a later entry with an id already seen replaces the earlier
     * symbol.
     */
    protected void parseSymbols(SlotGameConfiguration config) {
        JMArray<JMObject<JMNode>> symbols = project.get("symbols");
        if (symbols == null) {
            return;
        }
        for (JMObject<JMNode> cfg : symbols) {
            Symbol symbol = new Symbol(cfg.getInt("id"));
            // The payout id falls back to the symbol's own id. The win calculators match payouts
            // by payout id, so a symbol with id 12 and "payout_id" 3 pays as symbol 3.
            symbol.setPayoutId(cfg.getInt("payout_id", symbol.getId()));
            symbol.setName(cfg.getString("name", null));
            symbol.setOrder(cfg.getInt("order", 0));
            for (String sliceId : JMM.stringCollection(cfg.get("slices"), new ArrayList<String>())) {
                // Slice ids are resolved through Resources, which SlotGame sets up before parsing.
                // An id that resolves to null is skipped, so a symbol can end up with fewer slices
                // than listed.
                Slice slice = Resources.slice(sliceId);
                if (slice != null) {
                    symbol.getSlices().add(slice);
                }
            }
            config.getSymbols().put(symbol.getId(), symbol);
        }
    }

    /**
     * Reels are grouped by their set name, and each set's list is made when its first reel
     * appears.
     */
    protected void parseReels(SlotGameConfiguration config) {
        JMArray<JMObject<JMNode>> reels = project.get("reels");
        if (reels == null) {
            return;
        }
        for (JMObject<JMNode> cfg : reels) {
            String set = cfg.getString("set", "general");
            List<Reel> list = config.getReels().get(set);
            if (list == null) {
                list = new ArrayList<>();
                config.getReels().put(set, list);
            }
            // Without an "id", the reel takes its position in its set. For example, the third reel
            // listed under "free_spin" gets 2, whatever ids the earlier reels were given.
            list.add(new Reel(cfg.getInt("id", list.size()), JMM.intCollection(cfg.get("symbols"), new ArrayList<Integer>())));
        }
    }

    /**
     * Each payline's index is the list size at the moment it is added. Lines are therefore
     * numbered 0, 1, 2… in document order, after any paylines already in the configuration.
     */
    protected void parseLines(SlotGameConfiguration config) {
        JMArray<JMObject<JMNode>> lines = project.get("lines");
        if (lines == null) {
            return;
        }
        for (JMObject<JMNode> cfg : lines) {
            config.getPaylines().add(new Payline(config.getPaylines().size(),
                    JMM.intCollection(cfg.get("definition"), new ArrayList<Integer>())));
        }
    }

    protected void parsePaytable(SlotGameConfiguration config) {
        JMArray<JMObject<JMNode>> paytable = project.get("paytable");
        if (paytable == null) {
            return;
        }
        for (JMObject<JMNode> cfg : paytable) {
            // The scatter calculator matches only TOTAL_BET entries, and the line calculator
            // matches only LINE_BET entries. A scatter payout missing "total_bet" therefore never
            // pays.
            IPayout.Type type = cfg.getBoolean("total_bet", false) ? IPayout.Type.TOTAL_BET : IPayout.Type.LINE_BET;
            config.getPayouts().add(new Payout(cfg.getInt("symbol"), cfg.getInt("count"), type, cfg.getLong("pays")));
        }
    }

    /**
     * With no "reels_rotation" object, a single "general" entry with default settings is added.
     * When the object exists, one entry is added per field name, and "general" is added only if it
     * is named.
     */
    protected void parseRotation(SlotGameConfiguration config) {
        JMObject<JMNode> rotation = project.get("reels_rotation");
        if (rotation == null) {
            config.getReelsRotationConfigurations().put("general", new ReelsRotationConfig());
            return;
        }
        for (String set : rotation.fields()) {
            // The cast expects every field of "reels_rotation" to be an object.
            config.getReelsRotationConfigurations().put(set, new ReelsRotationConfig((JMObject<JMNode>) rotation.get(set)));
        }
    }
}
