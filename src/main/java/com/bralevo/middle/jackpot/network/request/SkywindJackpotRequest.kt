/*
 * Configures the base JackpotRequest for Skywind jackpots: the address comes from the licensee
 * environment config's skywindJackpotUrl, routed through multiDomain.processUrl, and responses go
 * to a SkywindJackpotParser.
 */
package com.bralevo.middle.jackpot.network.request

import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.frontend.multidomain.MultiDomain
import com.bralevo.middle.jackpot.network.JackpotRequest
import com.bralevo.middle.jackpot.network.parser.SkywindJackpotParser
import okhttp3.OkHttpClient

class SkywindJackpotRequest(
    gamesRepository: GamesRepository,
    repository: Repository,
    multiDomain: MultiDomain,
    okHttpClient: OkHttpClient,
    currency: String
) : JackpotRequest(gamesRepository, repository, multiDomain, okHttpClient, currency) {
    override fun externalUrl(): String {
        return multiDomain.processUrl(repository.licenseeEnvironmentConfig.skywindJackpotUrl)
    }

    /**
     * Each call builds a fresh parser, so no parser state is shared between requests.
     */
    override fun createJackpotParser() : SkywindJackpotParser = SkywindJackpotParser()
}
