/*
 * Supplies the base JackpotRequest with its jackpot address, taken from the licensee environment
 * config's jackpotUrl and passed through multiDomain.processUrl, and with a JackpotXmlParser to
 * read the response.
 */
package com.bralevo.middle.jackpot.network.request

import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.frontend.multidomain.MultiDomain
import com.bralevo.middle.jackpot.network.JackpotRequest
import com.bralevo.middle.jackpot.network.parser.JackpotXmlParser
import okhttp3.OkHttpClient

class ExternalJackpotRequest(
    gamesRepository: GamesRepository,
    repository: Repository,
    multiDomain: MultiDomain,
    okHttpClient: OkHttpClient,
    currency: String
) : JackpotRequest(gamesRepository, repository, multiDomain, okHttpClient, currency) {
    /**
     * The URL is looked up again on every call, so a change to the licensee environment config is
     * picked up by the next request.
     */
    override fun externalUrl() = multiDomain.processUrl(repository.licenseeEnvironmentConfig.jackpotUrl)
    override fun createJackpotParser() : JackpotXmlParser = JackpotXmlParser()
}
