/*
 * Declares only getters through which lobby code reads its configs and game data: styles, content,
 * footer, menu, more-apps and environment configs, regulation and licensee settings, categories,
 * user info, and single games and technology settings. The interface holds no state and needs no
 * call order, and no method takes more than one argument.
 */
package com.bralevo.middle.lobby;

import com.bralevo.middle.model.Category;
import com.bralevo.middle.model.config.GameUiConfig;
import com.bralevo.middle.model.config.LicenseeEnvironmentConfig;
import com.bralevo.middle.model.config.MoreAppsConfig;
import com.bralevo.middle.model.config.lobby.LobbyCommonStyles;
import com.bralevo.middle.model.config.lobby.LobbyContent;
import com.bralevo.middle.model.config.lobby.LobbyStyles;
import com.bralevo.middle.model.config.lobby.footer.LobbyFooterConfig;
import com.bralevo.middle.model.menu.MenuConfig;
import com.bralevo.unified.commons.model.GameInfo;
import com.bralevo.unified.commons.model.GameTechnologySetting;
import com.bralevo.unified.commons.model.LicenseeSettings;
import com.bralevo.unified.commons.model.LobbyGameInfo;
import com.bralevo.unified.commons.model.RegulationConfig;
import com.bralevo.unified.commons.model.UserInfo;

import java.util.List;

/**
 * What the lobby UI reads of the configs and the games: styles, content, settings, categories.
 */
public interface LobbyRepository {
    List<String> getDialogPersistentType();

    /**
     * Takes the technology as a plain String, while getIntegrationType below takes the
     * GameInfo.GameTechnology enum value.
     */
    GameTechnologySetting getGameTechnologySetting(String gameTechnology);

    GameInfo.IntegrationType getIntegrationType(GameInfo.GameTechnology gameTechnology);

    LicenseeSettings getLicenseeSettingsConfig();

    LobbyGameInfo getLobbyGame(String gameId);

    List<Category> getCategories();

    RegulationConfig getRegulationConfig();

    LobbyCommonStyles getCommonStyles();

    LobbyContent getContent();

    LobbyStyles getStyles();

    UserInfo getUserInfo();

    LicenseeEnvironmentConfig getLicenseeEnvironmentConfig();

    LobbyFooterConfig getFooterConfig();

    MoreAppsConfig getMoreAppsConfig();

    MenuConfig getMenuConfig();

    GameUiConfig getGameUiConfig();
}
