/*
 * Runs the slot game on the sparta project file, with its own configuration and settings types.
 * Its parser builds a SpartaGameConfiguration that also reads "splash_screen_enabled", and
 * createSettings builds SpartaSettings, so the static config() and settings() casts hold. showGame
 * opens SpartaMainScene with a progress event.
 */
package com.bralevo.ngm.games.common.sparta.project;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.games.common.slot.model.config.SlotConfigurationParser;
import com.bralevo.ngm.games.common.slot.model.config.SlotGameConfiguration;
import com.bralevo.ngm.games.common.slot.project.SlotGame;
import com.bralevo.ngm.games.common.slot.project.SlotSettings;
import com.bralevo.ngm.games.common.sparta.config.SpartaGameConfiguration;
import com.bralevo.ngm.messenger.api.IMessenger;
import com.bralevo.ngm.messenger.api.IRemoteMessenger;
import com.bralevo.ngm.games.common.core.ui.ScenesHelper;
import com.bralevo.ngm.games.common.sparta.stage.SpartaMainScene;
import com.bralevo.ngm.uicore.platform.GameClient;
import com.bralevo.ngm.uicore.project.Project;

/**
 * The sparta slot: the slot game with its project ("games/sparta/sparta.jmp"), its configuration
 * (the splash screen option) and its settings (the splash screen turned off).
 */
public class SpartaGame extends SlotGame {

    public static final String PROJECT = "games/sparta/sparta.jmp";

    public SpartaGame(GameClient client, IMessenger<String> localMessenger, IRemoteMessenger<String> remoteMessenger) {
        super(client, PROJECT, localMessenger, remoteMessenger);
    }

    /**
     * This cast holds only because createConfigurationParser creates a SpartaGameConfiguration.
     */
    public static SpartaGameConfiguration config() {
        return (SpartaGameConfiguration) SlotGame.config();
    }

    /**
     * This cast holds only because createSettings returns a SpartaSettings.
     */
    public static SpartaSettings settings() {
        return (SpartaSettings) SlotGame.settings();
    }

    @Override
    protected SlotConfigurationParser createConfigurationParser() {
        return new SlotConfigurationParser(Project.config()) {
            @Override
            protected SlotGameConfiguration createConfiguration() {
                return new SpartaGameConfiguration();
            }

            @Override
            protected void parseSettings(JMObject<JMNode> cfg, SlotGameConfiguration config) {
                // The base settings are parsed first. The splash flag is then added and defaults
                // to false when the key is absent.
                super.parseSettings(cfg, config);
                ((SpartaGameConfiguration) config).setSplashScreenEnabled(cfg.getBoolean("splash_screen_enabled", false));
            }
        };
    }

    @Override
    protected SlotSettings createSettings() {
        // The settings are keyed by the game code from the parsed configuration.
        return new SpartaSettings(config.getGameCode());
    }

    /**
     * Registers no scenes here; showGame opens SpartaMainScene by its class.
     */
    @Override
    protected void registerScenes() {
    }

    @Override
    protected void showGame() {
        ScenesHelper.showWithProgressEvent(SpartaMainScene.class);
    }
}
