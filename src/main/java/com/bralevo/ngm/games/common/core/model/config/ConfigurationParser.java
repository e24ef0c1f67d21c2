/*
 * Builds a GameConfiguration from a parsed JMObject tree of game settings. getConfig creates an
 * empty configuration, and parse fills it step by step: currency and demo balance, general game
 * settings, coin sizes, win ranges, the free spins flag, the two jackpot flags, then the optional
 * loading scene. Most keys fall back to defaults when absent. game_code, server_type, coin_sizes
 * and win_ranges are required, and missingPropertyError aborts the whole build for each with a
 * RuntimeException. parse does not call parseTutorialPages, which reads tutorial pages, tooltips
 * and arrows into the same configuration.
 */
package com.bralevo.ngm.games.common.core.model.config;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.games.common.core.model.tutorial.TooltipArrow;
import com.bralevo.ngm.games.common.core.model.tutorial.TutorialPage;
import com.bralevo.ngm.games.common.core.model.tutorial.TutorialTooltip;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.utils.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class ConfigurationParser {
	
	/**
	 * The source tree shared by every parse step; it is only read here.
	 */
	protected JMObject<JMNode> gameConfig; 

	public ConfigurationParser(JMObject<JMNode> conf){
		gameConfig = conf;
	}
	
	/**
	 * Each call builds a new GameConfiguration, so repeated calls rerun the whole parse and throw
	 * again for the same missing keys.
	 */
	public GameConfiguration getConfig() {
		GameConfiguration config = new GameConfiguration();
		parse(config);
		return config;
	}
	
	protected void parse(GameConfiguration config) {

		// Currency
		parseCurrency(config);
		
		// Game settings
		parseGameSettings(config);

		// Coin Sizes
		parseCoinSizes(config);
		
		// Win Ranges
		parseWinRanges(config);
		
        //FREE SPINS BONUS
        parseFreeSpinsBonusSettings(config);

        //JACKPOTS
        parseAgeOfGodsJackpotSettings(config);
        parseMarvelJackpotSettings(config);
		
		// Loading scene
		if(gameConfig.contains("loading")) {
			// The loading node is cast to an object and handed to the configuration's loading
			// model; without the key that model is not touched.
			config.getLoading().setup((JMObject<JMNode>) gameConfig.get("loading"));
		}
		
	}
	
	private void parseCurrency(GameConfiguration config) {
		String numberSeparator = gameConfig.getString("number_separator");
		// A null from getString counts as absent: the decimal separator defaults to a dot and the
		// group separator to an empty string.
		numberSeparator = numberSeparator == null ? "." : numberSeparator;
		config.setNumberSeparator(numberSeparator);
		
		String groupSeparator = gameConfig.getString("group_separator");
		groupSeparator = groupSeparator == null? "" : groupSeparator;
		config.setGroupSeparator(groupSeparator);
		
		// Both flags default to true; contains is checked first because this getBoolean call takes
		// no default.
		boolean signPrefix = gameConfig.contains("sign_prefix") ? gameConfig.getBoolean("sign_prefix") : true;
		config.setSignPrefix(signPrefix);
		
		boolean keepZeroDecimalNumber = gameConfig.contains("keep_zero_decimal_number") ? gameConfig.getBoolean("keep_zero_decimal_number") : true;
		config.setKeepZeroDecimalNumber(keepZeroDecimalNumber);
				
		// Demo currency
		config.setDemoBalance(gameConfig.getLong("demo_balance", 100000L));

        // The demo balance defaults to 100000, and the low balance, read from demo_low_balance,
        // defaults to 5000.
        config.setLowBalance(gameConfig.getLong("demo_low_balance", 5000L));
		
		// The demo currency falls back to code usd and sign $ when either key is missing.
		String currencyCode = gameConfig.getString("demo_currency_code");
		if (currencyCode != null) {
			config.setDemoCurrencyCode(currencyCode);
		} else {
			config.setDemoCurrencyCode("usd");
		}
		
		String currencySign = gameConfig.getString("demo_currency_sign");
		if (currencySign != null) {
			config.setDemoCurrencySign(currencySign);
		} else {
			config.setDemoCurrencySign("$");
		}
	}
	
	private void parseGameSettings(GameConfiguration config) {

		// Google Analytics
		config.setAnalyticsId(gameConfig.getString("googleAnalyticsId"));

		// Debug
		config.setAllowDebug(gameConfig.getBoolean("allow_debug", false));
		// Cheat patterns are read only when allow_debug is true, and allow_debug defaults to
		// false.
		if (config.isAllowDebug()) {
			parseDebugSettings(config);
		}
		
		// Game code
		String gameCode = gameConfig.getString("game_code");
		// missingPropertyError throws, so a missing game_code stops parsing here and setGameCode
		// never receives null.
		if (gameCode == null) {
			missingPropertyError("game_code");
		}
		config.setGameCode(gameCode);

		// Game version
		config.setGameVersion(gameConfig.getString("game_version", "1.0"));

		// SETTINGS
		config.setSettingsEnabled(gameConfig.getBoolean("settings_enabled", false));

		// HELP
		config.setHelpEnabled(gameConfig.getBoolean("help_enabled", true)); // enabled by default

        // PAYTABLE
        config.setShowPaytableAsScene(gameConfig.getBoolean("show_paytable_as_scene", false));
        config.setHelpBetLimitsPanelVisible(gameConfig.getBoolean("help_bet_limits_panel_visible", true));
        config.setHelpGameInfoVisible(gameConfig.getBoolean("help_game_info_visible", true));

        // PAY TABLE
		config.setPaytableEnabled(gameConfig.getBoolean("paytable_enabled", true));

		// JACKPOT
		config.setJackpotSupported(gameConfig.getBoolean("jackpot_supported", false));

		// TURBO SETTINGS
		config.setTurboModeSupported(gameConfig.getBoolean("turbo_mode_supported", false));

		// HELP URL
		if (config.isHelpEnabled()) {
			// The help URL is read only when help is enabled, which is the default, and falls back
			// to a relative template path.
			config.setHelpUrl(gameConfig.getString("help_url", "../../translations/html/help_template.html"));
		}

		// PAY-TABLE URL
		if (config.isPaytableEnabled()) {
			// There is no default here, so an enabled paytable without paytable_url gets a null
			// URL.
			config.setPaytableUrl(gameConfig.getString("paytable_url"));
		}

		// Supported orientation
		String sOrientation = gameConfig.getString("supported_orientation");
		if (sOrientation != null) {
			// The value is upper-cased with Locale.ROOT, so landscape maps to LANDSCAPE whatever
			// the device locale. A name that matches no constant makes valueOf throw
			// IllegalArgumentException.
			GameConfiguration.SupportedOrientation orientation = GameConfiguration.SupportedOrientation.valueOf(sOrientation.toUpperCase(java.util.Locale.ROOT));
			config.setSupportedOrientation(orientation);
		} else {
			config.setSupportedOrientation(GameConfiguration.SupportedOrientation.LANDSCAPE);
		}

		// Server type
		String server = gameConfig.getString("server_type");
		if (server == null) {
			missingPropertyError("server_type");
		}
		// server_type is upper-cased the same way and must name a ServerType constant, or valueOf
		// throws.
		config.setServerType(GameConfiguration.ServerType.valueOf(server.toUpperCase(java.util.Locale.ROOT)));

		// Server delay
        config.setAwaitingServerDelay(gameConfig.getInt("awaiting_server_delay", 5000));

		// Server timeout
        config.setServerTimeout(gameConfig.getInt("server_timeout", 30000));

        // Single Login Session Supported
        config.setSingleLoginSessionSupported(gameConfig.getBoolean("single_login_session_supported", false));

        // Game Login MessageId
        Integer messageId = gameConfig.getInt("game_login_msg_id");
        // getInt without a default returns a nullable Integer. Both message ids are set only when
        // present and otherwise keep whatever GameConfiguration starts with.
        if (messageId != null) {
            config.setGameLoginMessageId(messageId);
        }

        // Game Logout MessageId
        messageId = gameConfig.getInt("game_logout_msg_id");
        if (messageId != null) {
            config.setGameLogoutMessageId(messageId);
        }

        // Show Platform Panel
        if (gameConfig.contains("show_platform_panel")) {
            // Because contains is checked first, the false default here never applies; an absent
            // key leaves the setting untouched.
            config.setShowPlatformPanel(gameConfig.getBoolean("show_platform_panel", false));
        }

        // Handle app disconnection in game
        config.setHandleDisconnect(gameConfig.getBoolean("handle_disconnect", true));

        // Game technology
        config.setGameTechnology(gameConfig.getString("game_technology", "NGM-HTML5"));
	}
	
	private void parseDebugSettings(GameConfiguration config) {
		// The cheat patterns come from a nested debug object; without it both stay unset.
		JMObject<JMNode> cfg = (JMObject<JMNode>) gameConfig.get("debug");
		if (cfg != null) {
			config.setCheatsSplitPattern(cfg.getString("cheats.split-pattern"));
			config.setCheatsValidationPattern(cfg.getString("cheats.validation-pattern"));
		}
	}
	
	@SuppressWarnings("unchecked")
	private void parseCoinSizes(GameConfiguration config) {
		// Coin sizes
		JMNode jsonLimits = gameConfig.get("coin_sizes");
		List<Integer> coinSizes = null;
		if (jsonLimits != null) {
			// intCollection fills the given ArrayList from the node. If coin_sizes is absent, the
			// else branch throws, so setCoinSizes never receives null.
			coinSizes = JMM.intCollection(jsonLimits, new ArrayList<Integer>());
		} else {
			missingPropertyError("coin_sizes");
		}
		config.setCoinSizes(coinSizes);
		
		// Coin size index
		Integer coinSizeIndex = gameConfig.getInt("coin_size_index");
		if (coinSizeIndex == null) {
			coinSizeIndex = 0; // use the first by default
		}
		config.setCoinIndex(coinSizeIndex);
	}
	
	@SuppressWarnings("unchecked")
	private void parseWinRanges(GameConfiguration config) {
		JMNode jsonWinRanges = gameConfig.get("win_ranges");
		if (jsonWinRanges != null) {
			// Win ranges are stored as strings; a missing key throws before any setter runs.
			config.setWinRanges(JMM.stringCollection(jsonWinRanges, new ArrayList<String>()));
		} else {
			missingPropertyError("win_ranges");
		}
	}
	
	/*
	 * TUTORIAL
	 */

	@SuppressWarnings({ "unchecked" })
	protected void parseTutorialPages(GameConfiguration config) {
		// Without tutorial_pages the tutorial list is never set.
		if (gameConfig.contains("tutorial_pages")) {

			// Page list
			List<TutorialPage> tutorialPages = new ArrayList<TutorialPage>();

			JMArray<JMObject<JMNode>> tutorialPagesArray = (JMArray<JMObject<JMNode>>) gameConfig.get("tutorial_pages");

			// Iterate through pages
			for (JMObject<JMNode> tutorialPageObject : tutorialPagesArray) {

				String pageId = tutorialPageObject.getString("id");

				// Pages with a null or empty id are dropped along with their tooltips. A page
				// whose tooltips were all skipped is still added, with an empty tooltip list.
				if (pageId != null && !pageId.isEmpty()) {

					// Tooltip list
					List<TutorialTooltip> tooltips = new ArrayList<TutorialTooltip>();

					JMArray<JMObject<JMNode>> tooltipsArray = (JMArray<JMObject<JMNode>>) tutorialPageObject
							.get("tooltips");

					// Iterate through tooltips
					for (JMObject<JMNode> tooltipObject : tooltipsArray) {

						// A tooltip needs all of id, title, text, pos and arrows. If any is
						// missing, the tooltip is logged and skipped while the rest of the page
						// still loads.
						if (!(tooltipObject.contains("id") && tooltipObject
								.contains("title") && tooltipObject
								.contains("text")
								&& tooltipObject.contains("pos") && tooltipObject
								.contains("arrows"))) {

							Logger.warn("Cannot parse jmm tutorial tooltip - one of mandatory parameters is absent!");
							continue;

						} else {

							// Only an explicit visible of false hides a tooltip; without the key
							// the tooltip is kept.
							if (tooltipObject.contains("visible")) {
								boolean isVisible = tooltipObject
										.getBoolean("visible");
								if (!isVisible) {
									continue;
								}
							}

							// Mandatory parameters
							String id = tooltipObject.getString("id");
							String title = tooltipObject.getString("title");
							String text = tooltipObject.getString("text");
							IPoint2D tooltipPosition = JMM.point2D(tooltipObject.get("pos"));

							Integer width  = tooltipObject.getInt("width");

							// An empty arrows array still yields a tooltip, just with no arrows.
							JMArray<JMObject<JMNode>> arrowsArray = (JMArray<JMObject<JMNode>>) tooltipObject
									.get("arrows");

							String tooltipGroup;
							if (tooltipObject.contains("group")) {
								tooltipGroup = tooltipObject.getString("group");
							} else {
								tooltipGroup = "default";
							}
							
							// A missing width defaults to 120 with a warning.
							if (width == null) {
								Logger.warn("Width of the tooltip is not defined, set to default 120.");
								width = 120;
							}

							// Arrow list
							List<TooltipArrow> arrows = new ArrayList<TooltipArrow>();

							// Iterate through arrows
							for (JMObject<JMNode> arrowObject : arrowsArray) {

								String startSidePosition = arrowObject.getString("start");
								IPoint2D endPosition = JMM.point2D(arrowObject.get("end_pos"));

								String arrowGroup;
								// Arrows, like tooltips, fall into the group named default when no
								// group is given.
								if (arrowObject.contains("group")) {
									arrowGroup = arrowObject.getString("group");
								} else {
									arrowGroup = "default";
								}

								// Create arrow
								arrows.add(new TooltipArrow(startSidePosition, endPosition, arrowGroup));
							}

							// Create tooltip
							tooltips.add(new TutorialTooltip(id, title, text, tooltipPosition, width, arrows, tooltipGroup));

						}
					}

					// Create page
					tutorialPages.add(new TutorialPage(pageId, tooltips));

				}
			}

			// Set parsed data by setter object
			config.setTutorialPages(tutorialPages);

		}
	}

    /*
     * FREE SPINS BONUS
     */

    private void parseFreeSpinsBonusSettings(GameConfiguration config) {
        // Without the key the free spins flag keeps whatever GameConfiguration starts with; only a
        // present key overwrites it.
        if (gameConfig.contains("free_spins_bonus_supported")) {
            config.setFreeSpinsBonusSupported(gameConfig.getBoolean("free_spins_bonus_supported"));
        }
    }

    /*
     * JACKPOT
     */

    private void parseMarvelJackpotSettings(GameConfiguration config) {
        // Both jackpot flags default to false.
        config.setMarvelJackpotSupported(gameConfig.getBoolean("marvel_jackpot_supported", false));
    }

    private void parseAgeOfGodsJackpotSettings(GameConfiguration config) {
        config.setAgeOfGodsJackpotSupported(gameConfig.getBoolean("age_of_gods_jackpot_supported", false));
    }

	/*
	 * --- Utility methods ---
	 */

	protected void missingPropertyError(String propertyName) {
		// Always throws, for example Missing "game_code" property in game configuration; callers
		// rely on it never returning.
		throw new RuntimeException("Missing \"" + propertyName + "\" property in game configuration");
	}
}
