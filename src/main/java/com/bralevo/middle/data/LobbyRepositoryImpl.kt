/*
 * Adapts the shared Repository and the GamesRepository to the LobbyRepository interface. Game and
 * category lookups go to GamesRepository, and everything else reads Repository's config-backed
 * properties at call time, with nothing cached here. Repository's configs must be set before any
 * config-reading method runs, or its lateinit backing field throws.
 */
package com.bralevo.middle.data

import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.lobby.LobbyRepository
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.GameTechnologySetting
import com.bralevo.unified.commons.model.LicenseeSettings

internal class LobbyRepositoryImpl(
    private val repository: Repository,
    private val gamesRepository: GamesRepository
) : LobbyRepository {

    override fun getDialogPersistentType(): List<String> {
        return repository.licenseeSettings.subscriptions.waitingMessages.persistent
    }

    /**
     * A technology with no entry in gameTechnologiesSettings, or an entry with a null setting,
     * yields GameTechnologySetting.NULL rather than null.
     */
    override fun getGameTechnologySetting(gameTechnology: String): GameTechnologySetting =
        repository.configs.gameContent.gameTechnologiesSettings[gameTechnology]?.setting ?: GameTechnologySetting.NULL

    /**
     * Looks up by the enum's string value, so it matches the same keys as the method above; a
     * missing entry, setting or integrationType all end in REDIRECT.
     */
    override fun getIntegrationType(gameTechnology: GameInfo.GameTechnology): GameInfo.IntegrationType =
        repository.configs.gameContent.gameTechnologiesSettings[gameTechnology.value]?.setting?.integrationType
            ?: GameInfo.IntegrationType.REDIRECT

    override fun getLicenseeSettingsConfig(): LicenseeSettings =
        repository.configs.licenseeSettings

    /**
     * The lookup and its handling of unknown ids are left entirely to GamesRepository.
     */
    override fun getLobbyGame(gameId: String) = gamesRepository.getLobbyGame(gameId)

    override fun getCategories() = gamesRepository.categories

    override fun getRegulationConfig() = repository.regulationConfig

    override fun getCommonStyles() = repository.commonStyles

    override fun getContent() = repository.content

    override fun getStyles() = repository.styles

    override fun getUserInfo() = repository.userInfo

    override fun getLicenseeEnvironmentConfig() = repository.licenseeEnvironmentConfig

    override fun getFooterConfig() = repository.footerConfig

    override fun getMoreAppsConfig() = repository.moreAppsConfig

    override fun getMenuConfig() = repository.menuConfig

    override fun getGameUiConfig() = repository.gameUiConfig
}
