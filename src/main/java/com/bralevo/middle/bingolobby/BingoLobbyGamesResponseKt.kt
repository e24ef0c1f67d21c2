/*
 * Converts a nullable Game feed object into a BingoGameDomain whose fields are never null where a
 * default exists. The mapper reads the bingo state, the first jackpot entry and the feature list,
 * and turns each into display values. It uses formatMoney for amounts and percents for shares.
 * Both helpers fall back to NOT_AVAILABLE, and the file's constants supply the other label
 * defaults.
 */
package com.bralevo.middle.bingolobby

import com.bralevo.middle.userservice.PriceFormatter

/**
 * Every missing text field becomes an empty string, so the domain model never holds null names or
 * types.
 */
fun Game.map(priceFormatter: PriceFormatter): BingoGameDomain {
    // Only the first jackpot in the update is shown.
    val jackpotUpdate: Jackpot? = this.jackpotUpdate?.jackpotList?.get(0)

    // Null when state or bingoGame is absent, which sends the build below into its fallback
    // branch.
    val features: Features? = this.state?.bingoGame?.features
    // run on a fresh list lets add and addAll target it directly; the trailing this makes the
    // block return the list itself.
    val domainFeatureList: List<BingoGameFeature> = mutableListOf<BingoGameFeature>().run {
        val featureList: List<Feature>? = features?.featureList
        // Entries without a feature value are skipped.
        if (featureList != null) featureList.forEach {
            // This inner it shadows the outer Feature and is the feature value itself.
            it.feature?.let {
                add(BingoGameFeature(it))
            }
        }
        // Without a feature list the fallback drops "Free Tickets" when the ticket wallet is off
        else addAll(emptyList<BingoGameFeature>().filter {
            if (it.name.equals("Free Tickets", ignoreCase = true) && ticketWallet == false) false
            else true
        })

        this
    }

    // timeleft is scaled by 1000, so 90 becomes 90000 and a missing value becomes 0. A community
    // jackpot uses Proportional when stakeAdjusted is true and Equal otherwise. A non-community
    // one gets "100%" and N/A. Tabs "1,2" becomes [1, 2], and a piece that is not a number makes
    // toInt throw.
    return BingoGameDomain(name = this.name ?: "",
        gameId = this.cleanUrl ?: "",
        displayName = this.displayName ?: "",
        ticketName = this.state?.bingoGame?.ticketname ?: "",
        gameType = this.gameType ?: "",
        timeRemaining = this.state?.bingoGame?.timeleft?.toLong()?.let { it * 1000 } ?: 0L,
        currency = this.state?.bingoGame?.currency ?: "",
        prizesTotal = this.state?.bingoGame?.prizestotal,
        numOfUsers = this.state?.bingoGame?.numofusers,
        cardPrice = this.state?.bingoGame?.cardprice,
        bingoGameJackpot = BingoGameJackpot(active = jackpotUpdate?.active ?: false,
            name = jackpotUpdate?.name ?: "",
            id = (jackpotUpdate?.id ?: 0).toString(),
            amount = formatMoney(priceFormatter, jackpotUpdate?.amount, jackpotUpdate?.currency),
            internalAccountType = jackpotUpdate?.internalAccountType ?: CASH,
            trigger = jackpotUpdate?.trigger ?: NOT_AVAILABLE,
            communityShare = if (jackpotUpdate?.community == true) percents(jackpotUpdate?.communityPlayerSplitConfig?.communityShare) else "100%",
            winnerCommunity = if (jackpotUpdate?.community != true) NOT_AVAILABLE else if (jackpotUpdate?.communityPlayerSplitConfig?.stakeAdjusted == true) PROPORTIONAL else EQUAL,
            seedAndReseed = "${
                formatMoney(
                    priceFormatter,
                    jackpotUpdate?.seed,
                    jackpotUpdate?.currency
                )
            } / ${formatMoney(priceFormatter, jackpotUpdate?.reseed, jackpotUpdate?.currency)}",
            contrib = jackpotUpdate?.contrib?.let { percents(it.toDouble()) },
            splitPrice = jackpotUpdate?.splitPrice,
            allocation = jackpotUpdate?.allocation,
            totalJackpotAmount = jackpotUpdate?.totalJackpotAmount),
        features = domainFeatureList,
        tabs = this.tabs?.split(",")?.map { it.toInt() } ?: emptyList())
}

/**
 * A missing amount or a null formatter result both give "N/A".
 */
fun formatMoney(priceFormatter: PriceFormatter, cents: Long?, currencyId: String?): String {
    // A null cents returns before the formatter is called; a missing currency is passed on as an
    // empty string.
    return if (cents == null) NOT_AVAILABLE else priceFormatter.formatMoney(
        cents,
        currencyId ?: ""
    ) ?: NOT_AVAILABLE
}

/**
 * The value is not rounded: 0.25 gives "25.0%".
 */
fun percents(percent: Double?): String {
    // A null percent gives N/A, as the jackpot share fields rely on.
    return if (percent == null) NOT_AVAILABLE else "${(percent * 100)}%"
}

/**
 * Default account type when the jackpot gives none.
 */
const val CASH = "Cash"

const val PROPORTIONAL = "Proportional"

const val EQUAL = "Equal"

/**
 * Shared placeholder for missing money, percent, trigger and winner-community values.
 */
const val NOT_AVAILABLE = "N/A"
