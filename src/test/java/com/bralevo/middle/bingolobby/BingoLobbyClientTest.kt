/*
 * Checks that BingoLobbyClient turns the bingo domain's lobby update, served by a StubServer on
 * local ports, into rooms, tabs and jackpots, and that its info call returns a room's text. The
 * first test builds a Repository whose configs hold only the bingo domain URL and reads the first
 * emission of each client flow. The second maps hand-built Game objects, with no server, to see
 * which community split a jackpot reports.
 */
package com.bralevo.middle.bingolobby

import android.app.Application
import com.bralevo.middle.configmanager.ConfigJsonParser
import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.SharedPreferencesDataSource
import com.bralevo.middle.model.config.Configs
import com.bralevo.middle.userservice.PriceFormatter
import com.bralevo.stub.server.StubServer
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rooms, tabs and jackpots of the bingo domain's lobby update, as the bingo screens get them. */
@RunWith(RobolectricTestRunner::class)
class BingoLobbyClientTest {

    /**
     * JUnit builds a new instance for each test method, so each test starts its own server and
     * reads its bound ports back through ports().
     */
    private val server = StubServer.start(0, 0, 0)

    @After
    fun tearDown() = server.stop()

    @Test
    fun lobbyUpdateGivesTheRoomsWithTheirJackpotAndTabs() = runBlocking {
        val app: Application = RuntimeEnvironment.getApplication()
        val repository = Repository(SharedPreferencesDataSource(app.getSharedPreferences("b", 0), ConfigJsonParser()))
        // Gson fills only LicenseeEnvironmentConfig.bingoDomain, which points the client at the
        // server's config port under /bingo; every other config field keeps its Gson default.
        repository.configs = Gson().fromJson(
            """{"LicenseeEnvironmentConfig":{"bingoDomain":"http://127.0.0.1:${server.ports().config}/bingo"}}""",
            Configs::class.java
        )
        val client = BingoLobbyClient(repository, OkHttpClient())
        val prices = object : PriceFormatter {
            // Integer division drops the cents: 250000 cents in EUR gives "EUR 2500", the jackpot
            // amount asserted below.
            override fun formatMoney(amountInCents: Long, currencyId: String) = "$currencyId ${amountInCents / 100}"
        }

        // first() takes one emission and stops collecting; the !! turns a missing updateLobbyModel
        // into a NullPointerException that fails the test.
        val update = client.getBingoLobbyGames().first().updateLobbyModel!!
        val room = update.listOfGames!!.first().map(prices) // Gold Room, the first of the two

        assertEquals(listOf("All", "90 Ball"), update.tabs!!.listOfTabs!!.map { it.displayName })
        assertEquals("goldroom", room.gameId)
        assertEquals(120_000L, room.timeRemaining)
        assertEquals("EUR 2500", room.bingoGameJackpot.amount)
        assertEquals(listOf(1, 2), room.tabs)
        assertEquals("Gold Room: 90-ball bingo every two minutes.",
            client.getBingoGameDetailInfo("Gold Room").first().bingoGetInfoModel!!.text)
    }

    @Test
    fun onlyACommunityJackpotShowsHowItsWinnerSharesWithTheCommunity() {
        val prices = object : PriceFormatter {
            override fun formatMoney(amountInCents: Long, currencyId: String) = "$currencyId ${amountInCents / 100}"
        }
        // Wraps a single jackpot in an otherwise default Game, so each assertion below changes
        // only the jackpot's flags.
        fun winnerCommunity(jackpot: Jackpot) = Game(jackpotUpdate = JackpotUpdate(listOf(jackpot))).map(prices).bingoGameJackpot.winnerCommunity

        assertEquals(NOT_AVAILABLE, winnerCommunity(Jackpot(community = false)))
        assertEquals(PROPORTIONAL, winnerCommunity(Jackpot(community = true, communityPlayerSplitConfig = CommunityPlayerSplitConfig(stakeAdjusted = true))))
    }
}
