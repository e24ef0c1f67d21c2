/*
 * Builds flows of promotion items for banners and for the promotions page from the configured
 * promotions. It filters them by content filter, wager state, supported action, date window,
 * segmentation ids and image presence. Each flow starts from getCombinedFlow, which combines a
 * trigger flow, refreshTicks and the content-filtered promotions, so any new emission re-runs the
 * whole filter chain. filterItem records future start and end dates in pendingDates and starts a
 * background thread that checks once a minute whether any recorded date has passed and, if so,
 * fires the triggers. The thread ends itself once pendingDates is empty, which stopRefresher
 * brings about by clearing it.
 */
package com.bralevo.middle.promotions

import android.content.Context
import android.text.TextUtils
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.content.ContentFilter
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.geturls.GetUrls
import com.bralevo.middle.lobby.model.promotions.PromotionItem
import com.bralevo.middle.model.config.lobby.CategoryContentRule
import com.bralevo.middle.model.config.lobby.NonWageredPlayerRule
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.model.config.promotions.PromotionRaw
import com.bralevo.middle.model.config.promotions.PromotionType
import com.bralevo.middle.settings.Settings
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.commons.model.PlayerStatistics
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.flowJust
import com.bralevo.unified.utils.corouatines.onNext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class PromotionsImpl(
    private val contentFilter: ContentFilter,
    private val middleLayer: IMiddleLayer,
    private val gamesRepository: GamesRepository,
    private val settings: Settings,
    private val getUrls: GetUrls,
    private val context: Context,
    internal val repository: Repository = middleLayer.repository
) : Promotions {

    override var promotionCash: DataContainer? = null

    /**
     * Null means no refresher is running; it is read and written only while holding the lock on
     * this instance.
     */
    private var refresherThread: Thread? = null
    /**
     * A concurrent set, because filterItem writes it during flow collection while the refresher
     * thread reads it.
     */
    private val pendingDates: MutableSet<Date> = ConcurrentHashMap.newKeySet<Date>()

    /**
     * Trigger flows: any change in their values makes the combine in getCombinedFlow emit the
     * promotions again.
     */
    private val bannerUpdates: MutableStateFlow<Unit> = MutableStateFlow(Unit)
    private val pagePromotionUpdates: MutableStateFlow<Unit> = MutableStateFlow(Unit)
    /**
     * A counter rather than Unit, because a StateFlow emits only when its value changes; each
     * increment forces a new pass.
     */
    private val refreshTicks: MutableStateFlow<Long> = MutableStateFlow(0L)

    /**
     * An unknown styleId gives a one-shot empty list. Both sorts are stable, so the result groups
     * non-wagered-only items first and keeps pinned items first within each group. For example, [A
     * unpinned/wagerOnly, B pinned/normal] becomes [A, B].
     */
    override fun getBannerPromotions(styleId: String) = repository.styles[styleId]?.let { style ->
        getCombinedFlow(bannerUpdates)
            .mapBanners(style)
            .map { it.sortByPinned() }
            .map { it.sortByWagering() }
    } ?: flowJust(emptyList<PromotionItem>())

    private fun getPagePromotions(): Flow<List<PromotionItem>> =
        getCombinedFlow(pagePromotionUpdates)
            .mapCombined()

    /**
     * filterNotNull suppresses emissions in which no page promotion has this id, so collectors see
     * only matches.
     */
    override fun getPagePromotionById(id: String) =
        getPagePromotions()
            .map {
                it.find { item -> item.id == id }
            }
            .filterNotNull()

    /**
     * Banner items take their style from the style passed in, keyed by promotion id, rather than
     * from the common styles.
     */
    private fun Flow<List<PromotionRaw>>.mapBanners(style: Style) = map { promotions ->
        promotions.map { promotion ->
            promotion.toPromotionItem(style = style.getContentStyle(promotion.id), isBanner = true)
        }
    }

    private fun Flow<List<PromotionRaw>>.mapCombined() = map { promotions ->
        promotions.map { promotion ->
            promotion.toPromotionItem(isBanner = false)
        }
    }

    /**
     * The default style is computed from the receiver's own getContentStyle, so page items use the
     * common promotions style tree.
     */
    private fun PromotionRaw.toPromotionItem(style: Style? = getContentStyle(), isBanner: Boolean) = PromotionItem(
        id = id,
        name = name,
        description = description,
        image = getImageUrl(isBanner) ?: "",
        action = action,
        actionData = actionData,
        actionButtonText = actionButtonText,
        isPinned = isPinned,
        showForNonWageredPlayerOnly = showForNonWageredPlayerOnly,
        moreInfoText = moreInfoText,
        style = style,
        categories = categories
    )

    /**
     * Walks a fixed path of nested common style entries down to this promotion's id; a missing
     * level anywhere yields null.
     */
    fun PromotionRaw.getContentStyle(): Style? = repository.commonStyles.getConfigStyle("screen_tabs:promotions_and_external")
        ?.getContentStyle("screen_promotions:promotions")
        ?.getContentStyle("promotion_cell_styles:styles")
        ?.getContentStyle(id)

    /**
     * In landscape the landscape banner is preferred and the portrait one is the fallback;
     * portrait never falls back to landscape.
     */
    private fun PromotionRaw.getImageUrl(isBanner: Boolean) = if (isBanner) {
        if (AndroidUtils.isLandscape(context)) {
            imageBannerLandscape ?: imageBannerPortrait
        } else {
            imageBannerPortrait
        }
    } else {
        imagePromotionPage
    }

    /**
     * The filter steps run in order: wager state, action and date checks, segmentation, then image
     * presence, so filterItem never sees wager-hidden promotions.
     */
    private fun getCombinedFlow(flowToCombine: MutableStateFlow<Unit>) =
        combine(flowToCombine, refreshTicks, getFilteredPromotions()) { _, _, promotions ->
            promotions
        }
            .filterWageredPromo()
            .map { promotions -> promotions.filter { filterItem(it) } }
            .map { promotions -> applySegmentation(promotions) }
            .map { promotions -> promotions.filter { hasImageUrl(it) } }

    private fun getFilteredPromotions() =
        contentFilter.filter(repository.promotionsConfig.promotions.orEmpty())

    /**
     * The wager state is fetched again on every emission, so a refresh can also pick up a change
     * in the player's status.
     */
    private fun Flow<List<PromotionRaw>>.filterWageredPromo() = map { promotions ->
        val userState = getUpdatedWagerState()
        promotions.filter { it.isValidState(userState) }
    }

    /**
     * Only a promotion marked non-wagered-only shown to a WAGERED player is rejected; every other
     * state passes.
     */
    internal fun NonWageredPlayerRule.isValidState(state: PlayerStatistics.WagerState) =
            !showForNonWageredPlayerOnly || state != PlayerStatistics.WagerState.WAGERED

    /**
     * Statistics are refreshed only for logged-in players who are not yet WAGERED; a WAGERED state
     * is returned without any update.
     */
    internal suspend fun getUpdatedWagerState(): PlayerStatistics.WagerState {
        repository.userInfo.run {
            if (isLoggedIn && wagerState != PlayerStatistics.WagerState.WAGERED) {
                middleLayer.umsService.updatePlayerLifetimeStatistics()
                // The statistics update may replace the user info, so read it again
                return repository.userInfo.wagerState
            }
            return wagerState
        }
    }

    /**
     * Uses the same landscape fallback as getImageUrl. BANNER_PAGE requires both images, so an
     * item shown in both places never lacks one.
     */
    private fun hasImageUrl(promotion: PromotionRaw): Boolean {
        val imageBannerUrl =
            if (AndroidUtils.isLandscape(context)) (promotion.imageBannerLandscape ?: promotion.imageBannerPortrait) else promotion.imageBannerPortrait
        val imagePromotionPage = promotion.imagePromotionPage

        return when(promotion.type) {
            PromotionType.BANNER -> !imageBannerUrl.isNullOrEmpty()
            PromotionType.PAGE -> !imagePromotionPage.isNullOrEmpty()
            PromotionType.BANNER_PAGE -> !imageBannerUrl.isNullOrEmpty() && !imagePromotionPage.isNullOrEmpty()
        }
    }

    /**
     * A promotion with no action is kept, and an action outside PROMOTION_SUPPORTED_ACTIONS drops
     * it. Supported actions with no case below, such as Login or OpenCashier, are kept without
     * checking their data.
     */
    private fun canKeepItem(item: PromotionRaw): Boolean {
        val action = item.action ?: return true
        if (!PROMOTION_SUPPORTED_ACTIONS.contains(action)) return false
        val actionData = item.actionData
        when (action) {
            // The category must be non-empty, the feature must be enabled, and the category must
            // be known to gamesRepository.
            ActionType.OpenGameCategory -> {
                val categoryId = actionData?.categoryId
                if (!settings.openCategoryFeatureSupported || TextUtils.isEmpty(categoryId)) return false

                val category = actionData?.categoryId?.let { gamesRepository.getCategory(it) }
                if (category == null) {
                    return false
                }
            }
            // A missing or empty game id drops the item, as does an id that gamesRepository cannot
            // resolve.
            ActionType.LaunchGame -> {
                actionData?.gameId?.let {
                    if (TextUtils.isEmpty(it)) return false
                } ?: return false

                val gameInfo = actionData?.gameId?.let { gamesRepository.getGame(it) }
                if (gameInfo == null) {
                    return false
                }
            }
            ActionType.OpenExternalUrl,
            ActionType.OpenUrl,
            ActionType.OpenUrlInBrowser -> if (TextUtils.isEmpty(actionData?.url)) return false
            // Both the package name and the url must be present.
            ActionType.OpenApp -> if (TextUtils.isEmpty(actionData?.appPackageName) || TextUtils.isEmpty(actionData?.url)) return false
            else -> {}
        }
        return true
    }

    /**
     * Example: a start date tomorrow drops the item and records that date; once it has passed, the
     * item is kept and the date is removed. A past end date drops the item, and a future one is
     * recorded so the refresher can re-run the filter after it.
     */
    private fun filterItem(item: PromotionRaw): Boolean {
        if (!canKeepItem(item)) return false

        val currentDate = Date()

        var startDate = parseDateAndApplyOffset(item.startDate)
        if (startDate != null && startDate.after(currentDate)) {
            pendingDates.add(startDate)
            initRefresherIfNecessary()
            return false
        } else {
            startDate?.let { pendingDates.remove(it) }
        }


        var endDate = parseDateAndApplyOffset(item.endDate)
        if (endDate != null && endDate.before(currentDate)) {
            pendingDates.remove(endDate)
            return false
        }

        endDate?.let {
            pendingDates.add(it)
            initRefresherIfNecessary()
        }

        return true
    }

    /**
     * The format comes from the promotions config on each call. A null input, a parse failure or
     * any exception gives null, which filterItem treats as no bound on that side.
     */
    private fun parseDateAndApplyOffset(jsonStartDate: String?): Date? {
        jsonStartDate ?: return null
        return try {
            val dateFormat = SimpleDateFormat(repository.promotionsConfig.dateFormat, Locale.getDefault())
            return dateFormat.parse(jsonStartDate)?.let {
                Date(it.time)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override var scrolledX: Int = 0

    override var categorySelected: String = ""

    /**
     * The lock stops two concurrent callers from each starting a thread.
     */
    @Synchronized
    private fun initRefresherIfNecessary() {
        if (refresherThread != null) {
            return
        }
        refresherThread = Thread {
            // The thread sleeps before its first check, so a refresh comes at least a minute after
            // a date is recorded.
            while (true) {
                Thread.sleep(TimeUnit.MINUTES.toMillis(1))
                // The empty check and the reset of refresherThread share the lock with
                // initRefresherIfNecessary, so a date added at the same moment starts a new thread
                // instead of being missed.
                synchronized(this@PromotionsImpl) {
                    if (pendingDates.isEmpty()) {
                        refresherThread = null
                        Logger.d(TAG, "No pending dates stopping refresher ")
                        return@Thread
                    }
                }
                val dateToCompare = Date()
                Logger.d(TAG, "Date : $dateToCompare")
                // A refresh fires when any recorded date is already in the past; filterItem then
                // removes or keeps dates on the next pass.
                var needToRefresh = pendingDates.toList().firstOrNull { dateToCompare.after(it) } != null
                if (needToRefresh) {
                    Logger.d(TAG, "Trigger refresh")
                    bannerUpdates.onNext(Unit)
                    pagePromotionUpdates.onNext(Unit)
                    refreshTicks.value = refreshTicks.value + 1
                }
            }
        }
        refresherThread?.start()
        Logger.d(TAG, "Start refresher thread")
    }

    /**
     * This does not interrupt the thread; it exits at its next wake-up when it finds the set
     * empty.
     */
    override fun stopRefresher() {
        pendingDates.clear()
    }

    /**
     * The page's promotions with the categories valid for them, the selected one applied (see
     * PromotionsStateCollector).
     */
    override val promotionsState: Flow<PromotionsState>
        get() = PromotionsStateFlow(getPagePromotions(), this)

    /**
     * Items matching the first preferred category come first, then the next, and the rest keep
     * their order. With preferences [a, b] and P1(b), P2(a, b), P3(none), the result is P2, P1,
     * P3. The LinkedHashSet ignores repeat additions, so each item appears once.
     */
    internal fun getSortedPromotionsCategoryAll(promotions: List<PromotionItem>) : List<PromotionItem> {
        val config = repository.filtersConfig.promotionsCategories?.let { cfg ->
            cfg[CATEGORY_ALL]?.categoryOrderPreferences?.getSortOrder(middleLayer)
        }
        return if (config != null && !config.isEmpty()) {
            val newList = LinkedHashSet<PromotionItem>()
            for (preference in config) {
                for (promotion in promotions) {
                    promotion.categories?.let {
                        if (it.contains(preference)) {
                            newList.add(promotion)
                        }
                    }
                }
            }
            newList.addAll(promotions)
            newList.toList()
        } else {
            promotions
        }
    }

    internal fun List<PromotionItem>.sortByPinned() : List<PromotionItem> {
        return sortedByDescending { it.isPinned }
    }

    internal fun List<PromotionItem>.sortByWagering() : List<PromotionItem> {
        return sortedByDescending { it.showForNonWageredPlayerOnly }
    }

    internal fun PromotionItem.relatedToCategory(categoryId: String) : Boolean {
        // The all filter key matches every item, including those with no categories.
        if (categoryId == FILTER_KEY_ALL) return true
        return categories?.contains(categoryId) ?: false
    }

    /**
     * A category set to be hidden when empty is valid only if at least one item belongs to it;
     * otherwise it is always valid.
     */
    internal fun CategoryContentRule.isValidCategory(promotions: List<PromotionItem>): Boolean {
        return if (hideCategoryIfEmpty) {
            promotions.any { it.relatedToCategory(id) }
        } else {
            true
        }
    }

    companion object {
        private const val TAG = "Promotions"
        /**
         * Key of the all entry in the promotions category config, which supplies the sort
         * preferences.
         */
        const val CATEGORY_ALL = "home_filter:all"
        /**
         * Category id used as the select-everything filter.
         */
        const val FILTER_KEY_ALL = "all"

        private val PROMOTION_SUPPORTED_ACTIONS = listOf(
                ActionType.OpenGameCategory,
                ActionType.OpenUrl,
                ActionType.OpenUrlInBrowser,
                ActionType.OpenExternalUrl,
                ActionType.LaunchGame,
                ActionType.OpenApp,
                ActionType.ProcessDeepLink,
                ActionType.Login,
                ActionType.OpenLogin,
                ActionType.None,
                ActionType.OpenCashier)
    }

    /**
     * Returns an empty list for logged-out players or when fetching the urls throws. Each url
     * value of that type is used as a segmentation id.
     */
    private suspend fun getPromotionsSegmentationIds(): List<String> {
        val promotionsSegmentationIds = mutableListOf<String>()

        if (repository.userInfo.isLoggedIn) {
            try {
                val urlProvider = getUrls

                promotionsSegmentationIds.addAll(urlProvider.getUrlsByType(UrlType.PROMOTION_SEGMENTATION_IDS.id).map { it.url })
            } catch (e: Throwable) {
                promotionsSegmentationIds.clear()
            }
        }

        return promotionsSegmentationIds
    }

    /**
     * The id lookup is skipped when no promotion has a segmentation id. Otherwise untagged
     * promotions are kept, and tagged ones only if their id was returned; for example, ids [s1]
     * keep tags s1 and none but drop s2.
     */
    private suspend fun applySegmentation(promotions: List<PromotionRaw>): List<PromotionRaw> {
        val isAnySegmentationIdVisible = promotions.any { it.segmentationId.isNullOrEmpty().not() }
        if (isAnySegmentationIdVisible) {

            val promotionsSegmentationIds = getPromotionsSegmentationIds()

            return promotions.filter { it.segmentationId.isNullOrEmpty() || promotionsSegmentationIds.contains(it.segmentationId) }
        } else {
            return promotions
        }
    }
}
