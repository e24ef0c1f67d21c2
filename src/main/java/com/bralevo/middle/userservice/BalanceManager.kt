/*
 * Keeps the player's balances in the repository's balance info and republishes changes as flows.
 * subscribe registers network handlers that turn incoming amounts into cents and store them. They
 * then emit on shared flows for the general balance state, the total balance, the game balance and
 * the net position, while free spins go to EventBus. Configured balance types and the licensee's
 * default type decide which updates are kept and how they are named. Network updates arrive only
 * after subscribe has been called.
 */
package com.bralevo.middle.userservice

import com.bralevo.casino.common.types.game.common.response.PlayerGameSuitInfo
import com.bralevo.casino.gateway.game.messages.common.PlayerGameSuitInfoResponse
import com.bralevo.middle.analytics.Analytics
import com.bralevo.middle.data.Repository
import com.bralevo.nativeclient.event.freespinbonus.FreeSpinsBonusUpdateEvent
import com.bralevo.system.gateway.security.authentication.messages.DynamicBalanceChangeNotification
import com.bralevo.system.gateway.security.authentication.messages.GameDynamicBalanceChangeNotification
import com.bralevo.ums.common.types.authentication.response.DynamicBalancesInfo
import com.bralevo.ums.common.types.wallet.notification.NotifyBalanceChangeInfo
import com.bralevo.ums.gateway.authentication.messages.UMSGW_DynamicBalancesNotification
import com.bralevo.ums.gateway.wallet.messages.UMSGW_NotifyBalanceChangeNotification
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.model.Balance
import com.bralevo.unified.commons.model.BalanceState
import com.bralevo.unified.commons.model.NetPosition
import com.bralevo.unified.network.NCNetworkManager
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.flowJust
import com.bralevo.unified.utils.corouatines.onNext

import de.greenrobot.event.EventBus

import java.math.BigDecimal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flowOf

import org.json.JSONException
import org.json.JSONObject

class BalanceManager(
        private val repository: Repository,
        private val analytics: Analytics
) : PriceFormatter {
    /**
     * None of these shared flows has a replay cache, so a collector sees only values emitted after
     * it starts collecting.
     */
    private val balanceStateSharedFlow = MutableSharedFlow<Unit>()
    private val totalBalanceSharedFlow = MutableSharedFlow<Long>()
    private val gameBalanceStateSharedFlow = MutableSharedFlow<BalanceState>()
    private val netPositionSharedFlow = MutableSharedFlow<NetPosition>()


    private val balanceFormatter = BalanceFormatter()

    /**
     * Format and sign are looked up for each call, and BalanceFormatter rebuilds its cached
     * DecimalFormat only when they differ from the previous call.
     */
    override fun formatMoney(amountInCents: Long, currencyId: String): String =
            balanceFormatter.centsToString(amountInCents, repository.currencyConfig.getCurrencyFormat(currencyId), repository.currencyConfig.getCurrencySign(currencyId))

    fun formatMoney(amount: Long): String {
        return formatMoney(amount, repository.userInfo.balanceInfo.currencyId)
    }

    /**
     * A configured name wins over the total-balance label, so a default type that is also
     * configured gets its configured name; an unknown type gets an empty name.
     */
    fun getBalanceNameByType(balanceType: String): String {
        val configBalances = getConfigBalances()
        return when {
            configBalances.containsKey(balanceType) -> configBalances.getValue(balanceType)
            isTotalBalance(balanceType) -> "LOBBY_BALANCE_POPUP_TOTAL_BALANCE"
            else -> ""
        }
    }

    fun getBalanceStateFlow(): Flow<Unit> = balanceStateSharedFlow

    /**
     * Maps each configured entry key to the player's balance stored under that entry's
     * buttonBalance type. A value is null when the player has no such balance, and the map is
     * empty when no balances are configured.
     */
    fun getButtonBalances(): Map<String, Balance?> {
        val balances = repository.configs.balancesConfigs.balances
        return balances?.getAllEntries()?.associate {
            it.key to repository.userInfo.balanceInfo.balances[it.value.buttonBalance]
        } ?: emptyMap()
    }

    fun getConfigBalances() = repository.configs.licenseeSettings.getBalances()

    fun getDefaultBalanceType(): String = repository.licenseeSettings.getDefaultBalanceType()

    fun getGameBalanceStateFlow(): Flow<BalanceState> = gameBalanceStateSharedFlow

    /**
     * Emits a zero net position in the current currency first and then relays
     * netPositionSharedFlow, so a new collector has a value before any type 4 notification
     * arrives. flattenConcat finishes the single value before it starts the shared flow.
     */
    fun getNetPositionFlow(): Flow<NetPosition> {
        return flowOf(
                flowJust {
                    val currencyId = repository.userInfo.balanceInfo.currencyId
                    NetPosition(
                            0,
                            currencyId,
                            formatMoney(0, currencyId)
                    )
                },
                netPositionSharedFlow
        )
                .flattenConcat()
    }

    /**
     * Works like getButtonBalances, but looks up each entry's popupBalance type.
     */
    fun getPopUpHeaderBalances(): Map<String, Balance?> {
        val balances = repository.configs.balancesConfigs.balances
        return balances?.getAllEntries()?.associate {
            it.key to repository.userInfo.balanceInfo.balances[it.value.popupBalance]
        } ?: mapOf()
    }

    /**
     * Keeps the order of the config keys and skips types the player has no balance for.
     */
    fun getSplitBalances(): List<Balance> {
        val balances = mutableListOf<Balance>()

        for (it in getConfigBalances().keys) {
            val balance = repository.userInfo.balanceInfo.balances[it]
            if (balance != null) balances.add(balance)
        }

        return balances
    }

    fun getTotalBalanceFlow(): Flow<Long> = totalBalanceSharedFlow

    /**
     * Types that are neither configured nor the default are dropped, with nothing stored or
     * emitted.
     */
    private fun handleBalanceChange(type: String, currency: String, amountInCents: Long) {

        if (!needToHandleBalance(type)) {
            return
        }

        val info = repository.userInfo.balanceInfo
        val amount = formatMoney(amountInCents, currency)
        val balanceName = getBalanceNameByType(type)
        info.setBalance(type, Balance(amount, balanceName, type, false))

        // Only the default type reaches analytics and the total flow, and it sends the raw cents
        // along with the formatted text.
        if (isTotalBalance(type)) {
            analytics.sendEvent(
                    Events
                            .just("real_balance_update")
                            .withPlaceholder("{amount}", amount)
                            .withPlaceholder("{amount_cents}", amountInCents.toString())
                            .withPlaceholder("{currency}", currency)
            )

            totalBalanceSharedFlow.onNext(amountInCents)
        }
    }

    /**
     * Emits one balance-state signal after the whole list, even when every entry was filtered out.
     */
    fun handleBalanceChangeNotification(info: NotifyBalanceChangeInfo) {

        for (balance in info.balances) {
            val balanceType = balance.balanceType
            val currency = balance.balance.currencyCode
            // toLong drops any fraction of a cent, so an amount of 12.345 gives 1234.5 and then
            // 1234.
            val amountInCents =
                    BigDecimal(balance.balance.amount).multiply(BigDecimal(100)).toLong()

            handleBalanceChange(balanceType, currency, amountInCents)
        }

        balanceStateSharedFlow.onNext()
    }

    /**
     * The game balance is stored before the emit, so a collector that reads balanceInfo sees the
     * new value.
     */
    private fun handleGameBalanceChange(gameAmountInCents: Long) {
        repository.userInfo.balanceInfo.gameBalance = gameAmountInCents
        gameBalanceStateSharedFlow.onNext(BalanceState(gameAmountInCents))
    }

    private fun handleNetPositionChange(netPositionInCents: Long, currency: String) {
        netPositionSharedFlow.onNext(
                NetPosition(
                        netPositionInCents,
                        currency,
                        formatMoney(netPositionInCents, currency)
                )
        )
    }

    /**
     * The comparison ignores case, so "abc" matches a default type of "ABC".
     */
    fun isTotalBalance(balanceType: String) = balanceType.equals(getDefaultBalanceType(), true)

    fun needToHandleBalance(type: String): Boolean {
        val configBalances = getConfigBalances()
        val isTotalBalance = isTotalBalance(type)
        return isTotalBalance || configBalances.containsKey(type)
    }

    /**
     * Demo balances are set only once the repository reports the user as not logged in.
     */
    fun onLogout() {
        if (!repository.userInfo.isLoggedIn) {
            setDemoBalances()
        }
    }

    fun setDefaultCurrency() {
        setDemoBalances()
    }

    /**
     * Clears every stored balance and switches to the default currency before setting the game
     * balance, so later formatting uses that currency.
     */
    private fun setDemoBalances() {
        val balanceInfo = repository.userInfo.balanceInfo
        balanceInfo.balances.clear()
        balanceInfo.currencyId = repository.configs.licenseeSettings.getDefaultCurrencyCode()
        handleGameBalanceChange(DEMO_BALANCE)
    }

    /**
     * Registers a handler for each of five message classes. Game and dynamic notifications are
     * routed by typeBalance, and the rest go to the balance-list handlers.
     */
    fun subscribe(networkManager: NCNetworkManager) {
        networkManager.registerEventHandler(
                { notification: GameDynamicBalanceChangeNotification ->
                    val data = notification.data
                    // A missing balance type is treated as the game balance
                    when (data.typeBalance) {
                        // Any typeBalance other than null, 0 or 4 is ignored.
                        null, 0 -> handleGameBalanceChange(data.balanceInCents.toLong())
                        4 -> handleNetPositionChange(
                                data.balanceInCents.toLong(),
                                data.currency
                        )
                    }
                }, GameDynamicBalanceChangeNotification::class.java
        )

        networkManager.registerEventHandler(
                { notification: DynamicBalanceChangeNotification ->
                    // Type 1 is the player's free spins: the game's host hands them to the free-spins bonus
                    if (notification.data.typeBalance == 1) {
                        // The event is posted sticky, so a subscriber that registers later still
                        // gets the last free-spins update.
                        EventBus.getDefault().postSticky(FreeSpinsBonusUpdateEvent(notification.data.balanceInCents))
                    }
                }, DynamicBalanceChangeNotification::class.java
        )

        networkManager.registerEventHandler(
                { response: PlayerGameSuitInfoResponse ->
                    handleBalanceChangeNotification(response.data)
                }, PlayerGameSuitInfoResponse::class.java
        )

        networkManager.registerEventHandler(
                { notification: UMSGW_NotifyBalanceChangeNotification ->
                    handleBalanceChangeNotification(notification.data)
                }, UMSGW_NotifyBalanceChangeNotification::class.java
        )

        networkManager.registerEventHandler(
                { notification: UMSGW_DynamicBalancesNotification ->
                    val data = notification.data

                    // Only the first default-type entry with a balance counts. Without one, the
                    // whole notification is ignored, other balances included.
                    data.balances?.find {
                        getDefaultBalanceType().equals(it.balanceType, true) && it.balance != null
                    }?.let {
                        // A value that fails to convert is logged, and the game balance is then
                        // set to 0.
                        val gameAmountInCents = try {
                            BigDecimal.valueOf(it.balance.amount.toDouble()).multiply(BigDecimal(100)).toLong()
                        } catch (e: Exception) {
                            Logger.e(e)
                            0L
                        }
                        handleGameBalanceChange(gameAmountInCents)
                        // The game balance is set before the list is processed, so game-balance
                        // collectors are notified ahead of the balance-state signal.
                        handleBalanceChangeNotification(data)
                    }
                }, UMSGW_DynamicBalancesNotification::class.java
        )
    }

    /**
     * Reads gameSuiteInfo[0].tokenBalance.amount into setKriseBalance. Malformed JSON, a missing
     * key or an empty array ends in the catch and leaves the stored value unchanged. Only
     * JSONException is caught, so a first element that is not an object throws ClassCastException
     * to the caller.
     */
    private fun handleBalanceChangeNotification(data: PlayerGameSuitInfo) {
        try {
            val jsonObject = JSONObject(data.gameSuitInfoJson)
            jsonObject.has("")
            repository
                    .userInfo.setKriseBalance(jsonObject.getJSONArray("gameSuiteInfo")
                    .get(0)
                    .let { it as JSONObject }
                    .getJSONObject("tokenBalance").getLong("amount"))
            jsonObject.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun handleBalanceChangeNotification(data: DynamicBalancesInfo) {

        for (balance in data.balances) {
            val balanceType = balance.balanceType
            val currency = balance.balance.currencyCode
            // The amount goes through a double before BigDecimal.valueOf, so it is read in its
            // shortest decimal form. For example, 0.1 becomes exactly 10 cents, and any fraction
            // of a cent is dropped.
            val amountInCents =
                    BigDecimal.valueOf(balance.balance.amount.toDouble()).multiply(BigDecimal(100))
                            .toLong()
            handleBalanceChange(balanceType, currency, amountInCents)
        }

        balanceStateSharedFlow.onNext()
    }

    companion object {
        /**
         * The amount is in cents, so the demo game balance is 1000 units of the default currency.
         */
        private const val DEMO_BALANCE = 100000L
    }
}
