/*
 * Holds the app's whole configuration payload as one object, with each property bound to a JSON
 * key through Gson's SerializedName. Most properties are nested config sections whose types are
 * defined elsewhere. The nullable properties that default to null mark optional sections, so code
 * that reads them has to handle their absence. When Kotlin code builds this class without passing
 * them, languagesConfig and featureConfig get fresh default instances.
 */
package com.bralevo.middle.model.config

import com.google.gson.annotations.SerializedName
import com.bralevo.middle.model.config.balance.BalancesConfig
import com.bralevo.middle.model.config.lobby.LobbyCommonStyles
import com.bralevo.middle.model.config.lobby.LobbyContent
import com.bralevo.middle.model.config.lobby.LobbyStyles
import com.bralevo.middle.model.config.lobby.footer.LobbyFooterConfig
import com.bralevo.middle.model.config.promotions.PromotionsContent
import com.bralevo.middle.model.layouts.LayoutInfo
import com.bralevo.middle.model.menu.MenuConfig
import com.bralevo.unified.commons.model.GameLockScreen
import com.bralevo.unified.commons.model.LicenseeSettings

/**
 * Each SerializedName string must match the payload key exactly, and the keys use mixed styles,
 * such as "regulation_type", "Game_UI_Config", "LanguagesConfig" and "gameLockScreen". A Kotlin
 * property can be renamed safely, but changing its key string stops that section from binding.
 * Every property is a var except screenContextMapper, which cannot be reassigned after
 * construction. As a data class, its equals, hashCode and copy cover all of these properties.
 */
data class Configs(
    @SerializedName("regulation_type") var regulationType: String,
    @SerializedName("Game_UI_Config") var gameUIConfig: GameUiConfig,
    @SerializedName("Licensee_SDK") var licenseeSDK: LicenseeSdkConfig? = null,
    @SerializedName("Menu_Config") var menuConfig: MenuConfig,
    @SerializedName("Lobby_Common") var lobbyCommon: LobbyCommonStyles,
    @SerializedName("Filters") var filters: FiltersConfig,
    @SerializedName("Lobby_Layout_Content") var lobbyLayoutContent: LobbyContent,
    @SerializedName("Default_URLs") var defaultURLs: DefaultUrlsConfig,
    @SerializedName("assets_urls") var assetsUrls: Map<String, AssetsUrls>? = null,
    @SerializedName("Game_Content") var gameContent: GameContentConfig,
    @SerializedName("LanguagesConfig") var languagesConfig: LanguagesConfig = LanguagesConfig(),
    @SerializedName("Promotions_Content") var promotionsContent: PromotionsContent,
    @SerializedName("Lobby_Layout") var lobbyLayout: LobbyStyles,
    @SerializedName("layout") var layoutInfo: LayoutInfo,
    @SerializedName("Currency_Config") var currencyConfig: CurrencyConfig,
    @SerializedName("Games_Autoremoval_Config") var gamesAutoremovalConfig: GamesAutoremovalConfig,
    @SerializedName("Phone_Verification_Config") var phoneVerificationConfig: PhoneVerificationConfig,
    @SerializedName("Local_Notifications") var localNotifications: LocalNotificationsConfig? = null,
    @SerializedName("LicenseeEnvironmentConfig") var licenseeEnvironmentConfig: LicenseeEnvironmentConfig,
    @SerializedName("More_From_Config") var moreFromConfig: MoreAppsConfig? = null,
    @SerializedName("regulations") var regulations: RegulationsConfig,
    @SerializedName("gameLockScreen") var gameLockScreen: GameLockScreen? = null,
    @SerializedName("Lobby_Footer") var lobbyFooter: LobbyFooterConfig? = null,
    @SerializedName("In_Game_Lobby_Config") var inGameLobbyConfig: InGameLobbyConfig? = null,
    @SerializedName("Licensee_Settings") var licenseeSettings: LicenseeSettings,
    @SerializedName("Balances_Config") var balancesConfigs: BalancesConfig,
    @SerializedName("URLs_Config") var urlsConfig: UrlsConfig,
    @SerializedName("Screen_Context_Mapper") val screenContextMapper: ScreenContextMapper,
    /** The licensee's feature switches. */
    @SerializedName("Feature_Config") var featureConfig: FeatureConfig = FeatureConfig(),
)
