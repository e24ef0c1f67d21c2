/*
 * Holds the loaded Configs in memory and exposes its sections as properties that read from, or
 * write through to, that one Configs object. Most of these properties have no storage of their
 * own, so assigning configs switches every one of them at once, and reading any before the first
 * assignment throws. The SDK config is the exception: it is cached here, backed by the loaded
 * configs, and persisted through the given data source. It also builds the GPAS config string by
 * putting a quoted version list into a template.
 */
package com.bralevo.middle.data

import com.bralevo.middle.lobby.model.AboutInfo
import com.bralevo.middle.model.config.Configs
import com.bralevo.middle.model.config.DefaultUrlsConfig
import com.bralevo.middle.model.config.ErrorConfig
import com.bralevo.middle.model.config.GameUiConfig
import com.bralevo.middle.model.config.InstallerConfig
import com.bralevo.middle.model.config.LicenseeSdkConfig
import com.bralevo.middle.model.config.MoreAppsConfig
import com.bralevo.middle.model.config.lobby.LobbyCommonStyles
import com.bralevo.middle.model.config.lobby.LobbyContent
import com.bralevo.middle.model.config.lobby.LobbyStyles
import com.bralevo.middle.model.menu.MenuConfig
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.GpasConfigContainer
import com.bralevo.unified.commons.model.RegulationConfig
import com.bralevo.unified.commons.model.UserInfo
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class Repository(
    private val sharedPreferencesDataSource: RepositoryDataSource
) : RepositoryDataSource,
    AgeVerificationInDemoModeContainer,
    GpasConfigContainer {

    var aboutInfo: AboutInfo? = null

    /**
     * Kotlin lateinit backing for configs; reading it before the first set throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var configsField: Configs

    var isConfigInitialized: Boolean = false
    var adapterJs: String? = ""

    /**
     * ConcurrentHashMap accepts no null keys or values.
     */
    val rawConfigJsonMapping: MutableMap<Class<*>, String> = ConcurrentHashMap()
    lateinit var rawConfig: String

    val userInfo: UserInfo = UserInfo()
    var currentCountryCode: String = ""

    /**
     * Generated once per Repository instance and never changed.
     */
    val clientSessionId = UUID.randomUUID().toString()
    var installerConfig: InstallerConfig? = null

    var errorConfig: ErrorConfig? = null

    // Resolved once: the loaded configs win, the stored config is the fallback
    override var sdkConfig: LicenseeSdkConfig? = null
        get() {
            if (field == null) {
                // Reads configs, so this throws if configs has not been set yet.
                field = configs.licenseeSDK ?: sharedPreferencesDataSource.sdkConfig
            }
            return field
        }
        set(newConfig) {
            // A null value clears the cache, so the next read resolves again from configs and the
            // data source.
            field = newConfig
            configs.licenseeSDK = newConfig
            // Writing to all three places keeps the cache, the in-memory configs and the stored
            // copy in step.
            sharedPreferencesDataSource.sdkConfig = newConfig
        }

    /**
     * Throws NullPointerException when neither configs nor the data source yields a config.
     */
    override fun requireLicenseeSdkConfig(): LicenseeSdkConfig = sdkConfig!!

    var configs: Configs
        get() = configsField
        set(config) {
            this.configsField = config
            // Only the setter turns this flag on; the getter never checks it.
            this.isConfigInitialized = true
        }

    val commandMappingConfig get() = configs.urlsConfig.commandMappingConfig

    var commonStyles: LobbyCommonStyles
        get() = configs.lobbyCommon
        set(value) {
            configs.lobbyCommon = value
        }

    val currencyConfig get() = configs.currencyConfig

    var content: LobbyContent
        get() = configs.lobbyLayoutContent
        set(value) {
            configs.lobbyLayoutContent = value
        }

    var defaultUrlsConfig: DefaultUrlsConfig
        get() = configs.defaultURLs
        set(value) {
            configs.defaultURLs = value
        }

    fun setAssetsVersion(assetsVersion: String) {
        // Does nothing while aboutInfo is null.
        aboutInfo?.assetsVersion = assetsVersion
    }

    val filtersConfig get() = configs.filters

    val featureConfig get() = configs.featureConfig

    val footerConfig get() = configs.lobbyFooter

    var gameUiConfig: GameUiConfig
        get() = configs.gameUIConfig
        set(value) {
            configs.gameUIConfig = value
        }

    val gamesAutoremovalConfig get() = configs.gamesAutoremovalConfig

    val inGameLobbyConfig get() = configs.inGameLobbyConfig

    val languagesConfig get() = configs.languagesConfig

    val licenseeEnvironmentConfig get() = configs.licenseeEnvironmentConfig

    val licenseeSettings get() = configs.licenseeSettings

    var menuConfig: MenuConfig
        get() = configs.menuConfig
        set(value) {
            configs.menuConfig = value
        }

    var moreAppsConfig: MoreAppsConfig?
        get() = configs.moreFromConfig
        set(value) {
            configs.moreFromConfig = value
        }

    val promotionsConfig get() = configs.promotionsContent

    val regulationConfig: RegulationConfig get() {
        val configType = configs.regulationType
        // Throws IllegalStateException when regulations has no entry for the current
        // regulationType.
        return checkNotNull(configs.regulations[configType]) { "Regulation config is missed" }
    }

    val screenContextMapper get() = configs.screenContextMapper

    var styles: LobbyStyles
        get() = configs.lobbyLayout
        set(value) {
            configs.lobbyLayout = value
        }

    val urlsConfig get() = configs.urlsConfig

    val urlsMapping get() = configs.urlsConfig.urlsMapping

    /**
     * Both checks go through regulationConfig and throw with it when the entry is missing.
     */
    override fun isAgeVerificationInDemoModeEnabled() = regulationConfig.ageVerificationInDemoModeEnabled

    /**
     * currentCountryCode starts empty until assigned.
     */
    fun isWatermarkOnLoadingScreenEnabled() = regulationConfig.isWatermarkOnLoadingScreenEnabled(currentCountryCode)

    override val configsString: String? get() {
        // Returns null when there is no GPAS entry or it has no setting.
        val gpasConfig = configs.gameContent.gameTechnologiesSettings[GameInfo.GameTechnology.GPAS.value]?.setting ?: return null
        val versionBuilder = StringBuffer("[").apply {
            // A null gluVersion leaves the list empty, giving "[]".
            gpasConfig.gluVersion?.let { list ->
                repeat(list.size) { j ->
                    append("\"${list[j]}\"")
                    // A comma follows every element but the last: for ["1.0", "2.0"] this builds
                    // ["1.0","2.0"].
                    list.lastIndex.takeIf { it != j }?.let { append(",") }
                }
            }
        }
        // Every "{0}" in the template is replaced case-sensitively, so "v={0}" becomes
        // v=["1.0","2.0"]; a null template gives null.
        return gpasConfig.config?.replace("{0}", versionBuilder.append("]").toString(), false)
    }
}
