/*
 * Resolves the referrer and, given a network manager, asks the game service for URLs of the stored
 * types, passing the configured casino name, platform, client type and language.
 */
package com.bralevo.middle.geturls

import com.bralevo.casino.client.game.proxy.api.IGameService
import com.bralevo.unified.network.NCNetworkManager

internal class GetUrlsInfoRequest(
    private val impl: GetUrlsImpl,
    private val urlTypes: List<String>,
) : (NCNetworkManager) -> Unit {
    override fun invoke(manager: NCNetworkManager) {
        val gameService = manager.getServiceImplementation(IGameService::class.java)

        val installerConfig = impl.repository.installerConfig
        // The settings value wins, and the installer config value is used only when it is null, so
        // cRef can still end up null.
        val cRef = (impl.settings.creferer ?: installerConfig?.data?.cRefferer)

        gameService.getURLs(
            urlTypes,
            impl.network.networkConfiguration.casinoName,
            impl.network.networkConfiguration.casinoName,
            impl.network.networkConfiguration.clientPlatform,
            impl.network.networkConfiguration.clientType,
            impl.network.networkConfiguration.language,
            cRef
        )
    }
}
