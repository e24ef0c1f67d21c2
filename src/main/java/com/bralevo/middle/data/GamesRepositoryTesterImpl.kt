/*
 * Runs consistency checks over a GameContentConfig and an optional jackpot list, turning each
 * check into one line of text. Each check method returns only a suffix, such as ": PASS (...)" or
 * ": FAIL (...)", and TestItem puts the test case's value in front of it. startTests picks the
 * requested checks, clears the saved results and returns a cold flow, so no check runs until that
 * flow is collected. Each emitted line is also appended to resultsToSave, and textToSave joins
 * those lines with a blank line after each entry.
 */
package com.bralevo.middle.data

import com.bralevo.middle.jackpot.JackpotManager
import com.bralevo.middle.model.config.GameContentConfig
import com.bralevo.middle.model.config.filters.FilterData
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.LinkedList

class GamesRepositoryTesterImpl(
    private val gameContentConfig: GameContentConfig,
    private val jackpotList: List<JackpotManager.JackpotInfo>?
) : GamesRepositoryTester {

    /**
     * Filled only while a flow from startTests is collected. Clearing happens in startTests and
     * not in the flow, so collecting the same flow twice appends its lines twice.
     */
    private val resultsToSave = mutableListOf<String>()

    override val textToSave: String
        get() {
            val builder = StringBuilder()
            // With no results the text is empty; two results "a" and "b" give "a\n\nb\n\n".
            resultsToSave.forEach { testResult ->
                builder.appendLine(testResult)
                builder.appendLine()
            }
            return builder.toString()
        }

    private fun gamesTable(): String {

        val rows: LinkedList<String> = LinkedList()

        // add header
        rows.add("Title\tId\tTechnology\tType\tJackpotIds\tHas jackpot")

        // Names that getGame cannot resolve are dropped, so they get no row.
        val gamesFromConfig = gameContentConfig.gamesNames.mapNotNull {
            gameContentConfig.getGame(it)
        }

        // add data fields
        gamesFromConfig.forEach { gameInfo ->
            val hasJackpot = jackpotList?.map { it.jackpotId }
                ?.firstOrNull { jp ->
                    gameInfo.jackpotIds?.firstOrNull { jp.startsWith(it) }?.isNotBlank() == true
                } != null
            // hasJackpot is true when some id in jackpotList starts with a non-blank entry of the
            // game's jackpotIds, so "mega" matches "mega_7". A null jackpotList or null jackpotIds
            // gives false.
            rows.add("${gameInfo.title}\t${gameInfo.id}\t${gameInfo.gameTechnology}\t${gameInfo.gameType}"
                    + "\t${gameInfo.jackpotIds}\t$hasJackpot")
        }

        rows.forEach {
            Logger.v("GameRepositoryTesterImpl", it)
        }
        // The leading colon lets the table follow the test case value the same way the other
        // suffixes do.
        return ":\n${rows.joinToString("\n")}"
    }

    private fun getGameIds() = gameContentConfig.games.map { it.id }

    /**
     * Game ids of all filters merged, each kept once.
     */
    private fun getFilterGameIds(): List<String> =
        gameContentConfig.filterData.map { it.gameIds }.flatten().distinct()

    private fun noGamesDuplications() = getNoDuplicationsTestSuffix(getGameIds())

    private fun noBrandGamesDuplications() = getNoDuplicationsTestSuffix(gameContentConfig.gamesNames)

    /**
     * Each filter uses the shared helper with its name as prefix, an empty success text and ",\n"
     * as terminator, so passing filters add nothing. With filter "new" holding [a, b, a] and
     * filter "top" clean, the fold gives "\"new\" - [a],\n", and dropLast(2) strips the trailing
     * separator.
     */
    private fun noFiltersDuplications(): String =
        gameContentConfig.filterData.map { filterData ->
            getNoDuplicationsTestSuffix(filterData.gameIds, "\"${filterData.filterId}\" - ", "", ",\n")
        }.fold("") { acc, curr ->
            acc + curr
        }.let { result ->
            if (result.isNotEmpty()) {
                ": FAIL (duplicates :${result.dropLast(2)})"
            } else {
                ": PASS (no duplicates)"
            }
        }

    private fun getNoDuplicationsTestSuffix(
        itemList: List<String>, fail: String = ": FAIL (duplicates: ",
        success: String = ": PASS (no duplicates)", endOfFail: String = ")"
    ): String {
        // Counts every value and keeps those seen more than once, so ["a", "b", "a"] yields the
        // set [a] and the text ": FAIL (duplicates: [a])".
        val duplicates = itemList.groupingBy { it }
            .eachCount()
            .filter { it.value > 1 }
            .keys

        return if (duplicates.isNotEmpty()) {
            "$fail$duplicates$endOfFail"
        } else {
            success
        }
    }

    /**
     * Reports brand names that are missing from the full game list.
     */
    private fun getNoUnexpectedGamesInBrandListSuffix() =
        getNoUnexpectedItems(
            subItems = gameContentConfig.gamesNames,
            items = getGameIds(),
            suffixPart = "\"full_game_list\""
        )


    /**
     * Reports filter game ids that are missing from the brand list.
     */
    private fun getNoUnexpectedGamesInFiltersSuffix() =
        getNoUnexpectedItems(
            subItems = getFilterGameIds(),
            items = gameContentConfig.gamesNames,
            suffixPart = "\"brand_game_list\""
        )

    /**
     * Reports brand names that no filter holds.
     */
    private fun getAllBrandGamesAreInFiltersSuffix() =
        getNoUnexpectedItems(
            subItems = gameContentConfig.gamesNames,
            items = getFilterGameIds(),
            suffixPart = "\"game_filters\""
        )

    private fun getNoUnexpectedItems(
        subItems: List<String>,
        items: List<String>,
        suffixPart: String
    ): String {
        // Keeps the order of subItems, and a missing item that repeats is reported each time it
        // appears.
        val noUnexpectedGames = subItems.filter { !items.contains(it) }
        return if (noUnexpectedGames.isNotEmpty()) {
            ": FAIL (games are missed in $suffixPart : $noUnexpectedGames)"
        } else {
            ": PASS (all games available)"
        }
    }

    /**
     * A game belongs to the filter named after its type, to "jackpot" when it has any jackpot id,
     * and to "table" when its type is card or roulette, so a card game matches both "card" and
     * "table".
     */
    private fun relatedToFilter(gameInfo: GameInfo, filterId: String) = when {
        gameInfo.gameType == filterId -> true
        !gameInfo.jackpotIds.isNullOrEmpty() && filterId == "jackpot" -> true
        gameInfo.gameType in arrayOf("card", "roulette") && filterId == "table" -> true
        else -> false
    }

    /**
     * A title is invalid when it is empty or starts with whitespace. The empty check comes first,
     * so title[0] never runs on an empty string, and each invalid id is reported once.
     */
    private fun getValidateAllGameNamesSuffix(): String =
        gameContentConfig.games.filter { game ->
            game.title.isEmpty() || game.title[0].isWhitespace()
        }.map { gameInfo ->
            gameInfo.id
        }.distinct().let { invalidGameNamesList ->
            if (invalidGameNamesList.isNotEmpty()) {
                ": FAIL (game names are not valid : $invalidGameNamesList)"
            } else {
                ": PASS (all names valid)"
            }
        }

    private fun getUnexpectedGameTypesSuffix(): String {

        // Brand names are resolved by id against the games list using the first match, and unknown
        // names are skipped.
        val configGames = gameContentConfig.gamesNames.mapNotNull { gameId ->
            gameContentConfig.games.firstOrNull { it.id == gameId }
        }

        val filterData: List<FilterData> = gameContentConfig.filterData
        // Any related filter checked that holds the game decides membership. The first unrelated filter that
        // holds the game adds an error and stops the loop, so filters after it are never checked.
        return configGames.fold(mutableListOf<String>()) { unexpectedGames, gameInfo ->
            val foundFilterIds = mutableListOf<String>()
            // any related filter checked that holds the game decides
            var isInRelatedFilter = false
            // Take a slot game held by filters "table" and "slot", in that order. "table" is
            // unrelated and breaks the loop before "slot" is seen, so the game gets both the
            // wrong-filter and the not-in-related-filter messages. With the order "slot", "table",
            // it gets only the wrong-filter message.
            for (filter in filterData) {
                if (relatedToFilter(gameInfo, filter.filterId)) {
                    isInRelatedFilter = isInRelatedFilter || gameInfo.id in filter.gameIds
                    continue
                }
                if (gameInfo.id in filter.gameIds) {
                    foundFilterIds.add("Game  \"${gameInfo.id}\" with \"${gameInfo.gameType}\" type is incorrectly in \"${filter.filterId}\" filter")
                    break
                }
            }
            if (!isInRelatedFilter) {
                // This message starts with a newline and the wrong-filter messages do not; all of
                // them appear through the list's toString inside the FAIL text.
                unexpectedGames.add("\nGame \"${gameInfo.id}\" with \"${gameInfo.gameType}\" isn't in related filter")
            }
            unexpectedGames.addAll(foundFilterIds)
            unexpectedGames
        }.let { unexpectedGames ->
            if (unexpectedGames.isNotEmpty()) {
                ": FAIL ($unexpectedGames)"
            } else {
                ": PASS (all brand games are in valid filters)"
            }
        }
    }

    override fun startTests(testCases: List<TestCase>): Flow<String> {
        // Results follow the order of this list, not the order of testCases, and a case listed
        // twice in testCases still runs once.
        val testFunctions = listOf(
            TestItem(TestCase.GAMES_TABLE) { gamesTable() },
            TestItem(TestCase.DUPLICATES_IN_FULL_GAMES) { noGamesDuplications() },
            TestItem(TestCase.DUPLICATES_IN_BRAND_GAMES) { noBrandGamesDuplications() },
            TestItem(TestCase.DUPLICATES_IN_FILTERS_GAMES) { noFiltersDuplications() },
            TestItem(TestCase.UNEXPECTED_GAMES_BRAND_LIST) { getNoUnexpectedGamesInBrandListSuffix() },
            TestItem(TestCase.UNEXPECTED_GAMES_IN_FILTERS) { getNoUnexpectedGamesInFiltersSuffix() },
            TestItem(TestCase.MISSED_GAMES_IN_FILTERS) { getAllBrandGamesAreInFiltersSuffix() },
            TestItem(TestCase.VALIDATE_GAME_NAMES) { getValidateAllGameNamesSuffix() },
            TestItem(TestCase.UNEXPECTED_GAME_TYPES) { getUnexpectedGameTypesSuffix() }
        ).filter { testItem -> testItem.testCase in testCases }
        // Cleared when startTests is called, before any collection of the flow starts.
        resultsToSave.clear()
        return flow {
            testFunctions.forEach { testItem ->
                emit(testItem().also {
                    resultsToSave.add(it)
                })
            }
        }
    }

    private class TestItem(val testCase: TestCase, val testFunction: () -> String) {
        /**
         * The test case value comes first, so each suffix reads as its continuation.
         */
        operator fun invoke() = "${testCase.value}${testFunction()}"
    }

}
