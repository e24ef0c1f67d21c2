/*
 * Shows a horizontal, page-snapping list of game cards taken from
 * middleLayer.gameListHolderForNewGameDetails, with one card centered at a time and able to expand
 * to full width. onCreate restores the position and item state (or postpones the enter
 * transition), builds the adapter with two listener objects, sets up the RecyclerView and counter,
 * and starts flows for download errors and finished downloads. Card callbacks drive the recycler's
 * height, touch interception and the page counter, and each attached card gets a coroutine
 * collecting its game state, stored in jobMap by game id. Each finishing path in this class clears
 * the shared game list holder and sets a result: RESULT_CANCELED with the broken-game flag, or
 * RESULT_OK with launch parameters or a transit action.
 */
package com.bralevo.unified.gamedetails.newgamedetails.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import androidx.annotation.IdRes
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.doOnNextLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.bralevo.app.AppStateAwareActivity
import com.bralevo.game.GameWrapperFactory
import com.bralevo.game.download.GameState
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.menu.containsBottomBarMenu
import com.bralevo.middle.model.menu.from
import com.bralevo.middle.windowsession.WindowSessionManager
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.dialogs.PopupContainerProvider
import com.bralevo.unified.commons.ext.addOnBackPressedCallback
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.commons.model.windowsession.WindowSessionNotification
import com.bralevo.unified.commons.transit.TransitAction
import com.bralevo.unified.commons.transit.TransitActivity
import com.bralevo.unified.commons.webkit.ExternalPageNavigator
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.databinding.ActivityNewGameDetailsBinding
import com.bralevo.unified.gamedetails.newgamedetails.activity.NewGameDetailsAdapter.GameViewHolder
import com.bralevo.unified.game.download.GameDownloadErrorHelper
import com.bralevo.unified.notifications.ServerNotificationBlocker
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.extentions.applyTextStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Intent extra keys; KEY_CURRENT_POSITION and KEY_CURRENT_ITEM_STATE below are used only in the
 * saved-instance-state bundle.
 */
const val KEY_GAME_SOURCE = "game_source"
const val KEY_GAME_INFO = "game_info"
const val KEY_IS_BROKEN_GAME = "is_broken_game"
const val KEY_CURRENT_POSITION = "current_position"
const val KEY_CURRENT_ITEM_STATE = "current_item_state"
const val KEY_WITH_SCENE_TRANSITION_ANIMATION = "with_scene_transition_animation"

/**
 * Milliseconds (3 s) that starAutoScrollText waits before the snapped card's title starts
 * scrolling.
 */
const val START_AUTO_SCROLL_TEXT_DELAY = 3000L

class NewGameDetailsActivity : AppStateAwareActivity(), PopupContainerProvider, AlertButtonListener,
    ExternalPageNavigator, TransitActivity {

    companion object {
        /**
         * The cards shown come from middleLayer.gameListHolderForNewGameDetails, which onCreate
         * submits to the adapter; the gameInfo extra is put here but not read back by this class.
         */
        fun makeIntent(
            context: Context,
            gameInfo: LobbyGameInfo,
            gameSource: String,
            withSceneTransitionAnimation: Boolean,
            isBrokenGame: Boolean,
        ): Intent {
            return Intent(context, NewGameDetailsActivity::class.java).apply {
                putExtra(KEY_GAME_INFO, gameInfo)
                putExtra(KEY_GAME_SOURCE, gameSource)
                putExtra(KEY_WITH_SCENE_TRANSITION_ANIMATION, withSceneTransitionAnimation)
                putExtra(KEY_IS_BROKEN_GAME, isBrokenGame)
            }
        }
    }

    @IdRes
    override fun getPopupFragmentContainerId() = R.id.popup_container

    @Inject
    lateinit var middleLayer: MiddleLayer
    internal lateinit var binding: ActivityNewGameDetailsBinding
    private lateinit var newGameDetailsAdapter: NewGameDetailsAdapter
    private lateinit var snapHelper: PagerSnapHelper
    /**
     * -1 means no position yet; initRecyclerView then falls back to the holder's initItemPosition.
     * The snap listener keeps it up to date.
     */
    private var currentItemPosition: Int = -1
    /**
     * Last state reported by a card; saved in onSaveInstanceState and checked by the back handler
     * and onGoToItem.
     */
    private var currentItemState: ItemState = ItemState.Collapsed
    private val isTablet by lazy { AndroidUtils.isTablet(binding.rootView.context) }
    /**
     * True only on a fresh start with a scene transition; the adapter's
     * startPostponedEnterTransition callback clears it so the transition is resumed once.
     */
    private var needPostponeEnterTransition = false
    /**
     * Pending delayed title-scroll start; replaced by each starAutoScrollText call and cancelled
     * in onDestroy.
     */
    private var startAutoScrollJob: Job? = null
    /**
     * Position whose card should expand after a tablet's expanded card collapses and the pager
     * snaps again; -1 when nothing is pending.
     */
    private var postponeScrollToPositionEndExpand: Int = -1
    /**
     * Game-state collection jobs keyed by game id, so a later attach for the same id replaces the
     * stored job.
     */
    private val jobMap: MutableMap<String, Job> = mutableMapOf()
    /**
     * Lazy, so the holder is read only after middleLayer is injected; with zero or one game the
     * counter never shows.
     */
    private val isCounterPermanentlyHidden by lazy {
        middleLayer.gameListHolderForNewGameDetails.gameInfoList.size <= 1
    }

    val gameSource: String by lazy { intent.getStringExtra(KEY_GAME_SOURCE) ?: "" }
    val withSceneTransitionAnimation: Boolean by lazy { intent.getBooleanExtra(KEY_WITH_SCENE_TRANSITION_ANIMATION, false) }
    private val isBrokenGame: Boolean by lazy { intent.getBooleanExtra(KEY_IS_BROKEN_GAME, false) }

    override fun openUrl(pageParams: ExternalPageParams, noHeader: Boolean) {
        transitAction(TransitAction.OpenUrlTransitAction(pageParams, noHeader))
    }

    /**
     * Copies position and state into locals so the adapter receives their values at creation,
     * while the listeners below read the live fields through this@NewGameDetailsActivity.
     */
    private fun initAdapter() {
        val currentItemPosition = currentItemPosition
        val currentItemState = currentItemState
        // The favorite star shows only when both the resource flag and the server setting are on.
        val favoritesEnabled = resources.getBoolean(R.bool.showFavouriteStarOnGameDetails) && middleLayer.settings.favoritesEnabled
        val initItemPosition = middleLayer.gameListHolderForNewGameDetails.initItemPosition
        val isLandscapeOrientation = AndroidUtils.isLandscape(this)
        val isTablet = AndroidUtils.isTablet(this)

        val itemStateListener = object : ItemStateListener {
            override fun onItemStateChange(itemState: ItemState) {
                this@NewGameDetailsActivity.currentItemState = itemState
                // Each state adjusts the recycler's touch interception, height and the counter; an
                // expanded card needs the recycler at full height and no paging swipes.
                when (itemState) {
                    ItemState.StartExpand -> {
                        binding.counterCardView.isVisible = false

                        binding.recyclerView.apply {
                            isInterceptTouchEnabled = false
                            layoutParams = layoutParams.also { layoutParams ->
                                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                            }
                        }
                    }

                    // The recycler height just changed, so the current card is re-centered once
                    // layout is settled.
                    ItemState.Expanded -> {
                        binding.recyclerView.apply {
                            isInterceptTouchEnabled = false
                            layoutParams = layoutParams.also { layoutParams ->
                                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                            }
                            // findViewByPosition and the snap distance are only valid after a
                            // clean layout, so centering waits for the next layout when one is
                            // pending.
                            if (isLaidOut && !isLayoutRequested) {
                                centeringItem(this@NewGameDetailsActivity.currentItemPosition)
                            } else {
                                doOnNextLayout {
                                    centeringItem(this@NewGameDetailsActivity.currentItemPosition)
                                }
                            }
                        }
                        binding.counterCardView.isVisible = false
                    }
                    // The counter comes back as soon as collapsing starts, unless the list has at
                    // most one game.
                    ItemState.StartCollapse -> {
                        binding.counterCardView.isVisible = !isCounterPermanentlyHidden
                        binding.recyclerView.isInterceptTouchEnabled = false
                    }
                    // Paging swipes are allowed again and the counter text is refreshed for the
                    // current position.
                    ItemState.Collapsed -> {
                        binding.recyclerView.isInterceptTouchEnabled = true
                        binding.counterCardView.isVisible = !isCounterPermanentlyHidden
                        lifecycleScope.launch {
                            updateCounterUI(
                                this@NewGameDetailsActivity.currentItemPosition,
                                newGameDetailsAdapter.itemCount
                            )
                        }

                    }
                }
            }

            // Called on each animation frame while the card's width changes, keeping the current
            // card centered as it grows or shrinks.
            override fun onTransitionChange(progress: Float) {
                binding.recyclerView.apply {
                    if (isLaidOut && !isLayoutRequested) {
                        centeringItem(this@NewGameDetailsActivity.currentItemPosition)
                    } else {
                        doOnNextLayout {
                            centeringItem(this@NewGameDetailsActivity.currentItemPosition)
                        }
                    }
                }
            }

            // On a tablet with the current card expanded, the target is stored and the current
            // card collapsed; the snap listener later expands the card at the stored position.
            // Otherwise the target card is smooth-scrolled to center.
            override fun onGoToItem(position: Int) {
                if (this@NewGameDetailsActivity.isTablet && this@NewGameDetailsActivity.currentItemState == ItemState.Expanded) {
                    postponeScrollToPositionEndExpand = position
                    (binding.recyclerView.findViewHolderForAdapterPosition(this@NewGameDetailsActivity.currentItemPosition) as? GameViewHolder)?.collapseItem()
                } else {
                    centeringItem(position, true)
                }
            }

            // Collects the card's game state flow for as long as it is attached; the login state
            // is read again for each emission and the result is mapped through
            // updateVisualGameState.
            override fun onViewAttachedToWindow(holder: GameViewHolder) {
                val job = lifecycleScope.launch {
                    middleLayer.gameLayer.getGameStateFlow(holder.mGameInfo).collect { gameState ->
                        holder.bindUpdateUIGameState(
                            updateVisualGameState(middleLayer.userService.userState.isLoggedIn, gameState, holder.mGameInfo)
                        )
                    }
                }
                jobMap[holder.mGameInfo.id] = job
            }

            // Stops the collection started on attach and drops its entry.
            override fun onViewDetachedFromWindow(holder: GameViewHolder) {
                jobMap.remove(holder.mGameInfo.id)?.cancel()
            }
        }

        val gameActionListener = object : GameActionListener {

            // If the game technology's settings give a version for this game that differs from the
            // locally computed download version, an update starts and the game is not launched;
            // with no setting or no version the game launches in real mode.
            override fun onRunGame(gameInfo: LobbyGameInfo, analyticsParams: Map<String, String>) {
                val gameTechnologySettingWrapper = middleLayer.repository.configs.gameContent.gameTechnologiesSettings[gameInfo.gameTechnology]
                gameTechnologySettingWrapper?.setting?.getGameVersion(gameInfo.id)?.let {
                    val currentVersion = GameWrapperFactory.getGameWrapper(gameInfo).createDownloadInfo(this@NewGameDetailsActivity, gameInfo).gameVersion
                    if (it != currentVersion) {
                        middleLayer.gameLayer.updateGame(gameInfo, false)
                        return
                    }
                }
                LaunchGameParams(
                    gameId = gameInfo.id,
                    gameInfo = gameInfo,
                    isRealMode = true,
                    analyticsParams = analyticsParams,
                ).let {
                    finishWithNewGame(it)
                }
            }

            // Demo launches skip the version check and always finish with isRealMode false.
            override fun onRunGameForDemo(gameInfo: LobbyGameInfo, analyticsParams: Map<String, String>) {
                LaunchGameParams(
                    gameId = gameInfo.id,
                    gameInfo = gameInfo,
                    isRealMode = false,
                    analyticsParams = analyticsParams,
                ).let {
                    finishWithNewGame(it)
                }
            }

            // The card has already flipped its star; this only stores the new value.
            override fun onFavoriteGameIconClicked(gameInfo: LobbyGameInfo, isFavorite: Boolean) {
                lifecycleScope.launch {
                    middleLayer.favoriteGamesManager.setFavorite(gameInfo, isFavorite)
                }
            }
        }

        newGameDetailsAdapter = NewGameDetailsAdapter(
            middleLayer = middleLayer,
            gameSource = gameSource,
            showFavouriteIcon = favoritesEnabled,
            initItemPosition = initItemPosition,
            initCurrentItemPosition = currentItemPosition,
            initItemState = currentItemState,
            isLandscapeMode = isLandscapeOrientation,
            isTablet = isTablet,
            itemStateListener = itemStateListener,
            gameActionListener = gameActionListener,
            startPostponedEnterTransition = {
                if (needPostponeEnterTransition) {
                    // Cleared first so that later image-load callbacks do nothing; the current
                    // card is centered before the postponed enter transition resumes, deferring
                    // both to the next layout if one is pending.
                    needPostponeEnterTransition = false
                    binding.rootView.apply {
                        if (isLaidOut && !isLayoutRequested) {
                            centeringItem(this@NewGameDetailsActivity.currentItemPosition)
                            startPostponedEnterTransition()
                        } else {
                            doOnNextLayout {
                                centeringItem(this@NewGameDetailsActivity.currentItemPosition)
                                startPostponedEnterTransition()
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * Download errors are collected only while RESUMED, restarting on each resume; errors emitted
     * by the flow and a failure of the flow itself are shown with the same helper.
     */
    private fun initGameDownloadListener() {
        val gameDownloadErrorFlow = middleLayer.gameLayer.gameDownloadErrorsFlow

        gameDownloadErrorFlow
            .onEach { error ->
                GameDownloadErrorHelper.showGameDownloadError(this@NewGameDetailsActivity, error)
            }
            .onCompletion { }
            .catch { error ->
                GameDownloadErrorHelper.showGameDownloadError(this@NewGameDetailsActivity, error)
            }
            .apply {
                // this@apply is the flow built above; collect() with no action just runs it for
                // its onEach side effects.
                lifecycleScope.launch {
                    repeatOnLifecycle(Lifecycle.State.RESUMED) {
                        this@apply.collect()
                    }
                }
            }
    }

    /**
     * Tapping the toast finishes this screen with the launch parameters it supplies; each
     * downloaded game is passed to a new RecentlyDownloadedToastUpdater, and flow failures are
     * only logged.
     */
    private fun initRecentlyDownloadedToast() {
        binding.recentlyDownloadedToast.init(middleLayer) { launchGameParams ->
            finishWithNewGame(launchGameParams)
        }
        middleLayer.gameLayer.gameDownloadedFlow
            .onEach { gameInfo ->
                RecentlyDownloadedToastUpdater(this@NewGameDetailsActivity).update(gameInfo)
            }
            .onCompletion { }
            .catch { error ->
                Logger.e(error)
            }
            .apply {
                lifecycleScope.launch {
                    repeatOnLifecycle(Lifecycle.State.RESUMED) {
                        this@apply.collect()
                    }
                }
            }

        // When the menu mode has no bottom bar menu, all padding of the toast is removed.
        if (middleLayer.repository.menuConfig.menuMode.from().containsBottomBarMenu().not()) {
            binding.recentlyDownloadedToast.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Sets up accessibility, side padding, paging, the snap listener and the initial scroll
     * position; needs newGameDetailsAdapter from initAdapter.
     */
    private fun initRecyclerView() {
        snapHelper = PagerSnapHelper()
        binding.recyclerView.apply {
            ViewCompat.setAccessibilityDelegate(
                this,
                object : AccessibilityDelegateCompat() {
                    // When focus lands on another card than the current one, refresh the current card's accessibility instead
                    override fun onRequestSendAccessibilityEvent(
                        host: ViewGroup,
                        child: View,
                        event: AccessibilityEvent,
                    ): Boolean {
                        // child.tag holds the adapter position set in onBindViewHolder; when focus
                        // lands on another card, the current card is refreshed and returning false
                        // drops the event.
                        val isAccessibilityFocus = event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED
                        if (isAccessibilityFocus && currentItemPosition != child.tag) {
                            (binding.recyclerView.findViewHolderForAdapterPosition(
                                currentItemPosition
                            ) as GameViewHolder).updateAccessibility()
                            return false
                        }
                        return super.onRequestSendAccessibilityEvent(host, child, event)
                    }
                }
            )

            // A single game gets no side padding; otherwise a positive tablet card width is
            // centered, e.g. screen 1200 px and card 600 px gives 300 px each side, and phones use
            // card_horizontal_margin.
            val paddingItem = if (middleLayer.gameListHolderForNewGameDetails.gameInfoList.size == 1) {
                0
            } else {
                resources.getDimensionPixelSize(R.dimen.card_width_tablet).let {
                    if (it > 0) {
                        (AndroidUtils.screenWidth - it) / 2
                    } else {
                        resources.getDimensionPixelSize(R.dimen.card_horizontal_margin)
                    }
                }
            }

            setPadding(paddingItem, 0, paddingItem, 0)
            // A horizontal LinearLayoutManager with PagerSnapHelper gives one-card-at-a-time
            // paging; centeringItem relies on both.
            layoutManager = LinearLayoutManager(this@NewGameDetailsActivity, LinearLayoutManager.HORIZONTAL, false)
            snapHelper.attachToRecyclerView(this)
            adapter = newGameDetailsAdapter
            // Receives the newly snapped position: stores it, tells the adapter which card takes
            // taps, moves title scrolling from the old card to the new one, updates the counter
            // and accessibility text, then runs any pending expand.
            addOnScrollListener(SnapOnScrollListener(snapHelper, 0) { position ->
                val prevPosition = currentItemPosition
                currentItemPosition = position
                newGameDetailsAdapter.updateCurrentItemPositionInPager(currentItemPosition)
                stopAutoScrollText(prevPosition)
                starAutoScrollText(position)
                updateCounterUI(position, newGameDetailsAdapter.itemCount)

                // Refresh the accessibility description of the newly snapped item
                (binding.recyclerView.findViewHolderForAdapterPosition(position) as GameViewHolder).updateAccessibility()
                // Expands the card stored by onGoToItem once the snap changes, then clears the
                // request.
                if (postponeScrollToPositionEndExpand != -1) {
                    (binding.recyclerView.findViewHolderForAdapterPosition(postponeScrollToPositionEndExpand) as? GameViewHolder)?.expandItem()
                    postponeScrollToPositionEndExpand = -1
                }
            })
            // Uses the restored position after recreation, otherwise the position the caller put
            // in the holder.
            val scrollToItemPosition = if (currentItemPosition < 0) {
                middleLayer.gameListHolderForNewGameDetails.initItemPosition
            } else {
                currentItemPosition
            }
            // scrollToPosition only brings the item into view; centeringItem then applies the snap
            // distance, through a one-shot layout listener if the recycler is not laid out yet.
            scrollToPosition(scrollToItemPosition)
            if (isLaidOut && !isLayoutRequested) {
                centeringItem(scrollToItemPosition)
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        view.removeOnLayoutChangeListener(this)
                        centeringItem(scrollToItemPosition)
                    }
                })
            }
        }
    }

    /**
     * Styles the counter from the "screen_game_info:new_game_info" config; the counter is visible
     * only while collapsed and with more than one game.
     */
    private fun initRemainingUI() {
        middleLayer.lobbyRepository.commonStyles.requireConfigStyle("screen_game_info:new_game_info").let { gameInfoStyle ->
            gameInfoStyle.getContentStyle("label:page_numbers")
                ?.let {
                    binding.counterTextView.applyTextStyle(it)
                }
            gameInfoStyle.getContentStyle("view:page_container")?.cornerRadius?.let {
                binding.counterCardView.radius = AndroidUtils.dpToPixels(this@NewGameDetailsActivity, it.toInt()).toFloat()
            }

        }
        binding.counterCardView.isVisible =
            currentItemState == ItemState.Collapsed && !isCounterPermanentlyHidden

        // Tapping the root view outside a card closes the screen the same way back does from a
        // collapsed card.
        binding.rootView.setOnClickListener {
            Intent().apply {
                putExtra(KEY_IS_BROKEN_GAME, isBrokenGame)
                setResult(Activity.RESULT_CANCELED, this)
            }
            clearGameListHolder()
            finish()
        }
    }

    /**
     * Any result for request code 513 clears the notification block flag, whatever resultCode is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 513) {
            // Unblock server notifications
            ServerNotificationBlocker.bonusMessagesAndRealityCheckBlocked = false
        }
    }

    override fun onAlertButtonClicked(requestId: Int, buttonType: Int, extras: Bundle?) {
        // Sends the accept or other button choice to the window session manager; notifications
        // marked for manual close are then removed from its queue.
        if (requestId == AlertDialogConstants.ALERT_ID_WINDOW_SESSION) { // WindowSession message
            extras?.getParcelable<WindowSessionNotification>(WindowSessionNotification.BUNDLE_KEY)?.let {
                windowSessionManager.acceptDialog(buttonType == AlertDialogConstants.BUTTON_ACCEPT_ID, it)
                if (it.isManualClose) {
                    windowSessionManager.removeCurrentNotificationFromQueue()
                }
            }
        } else if (requestId == AlertDialogConstants.ALERT_ID_GAME_DOWNLOAD_ERROR) { // Game download error
            // For "continue download", the game's current state decides: Paused or Non restarts
            // the download, CheckingUpdate or WaitingForUpdate starts the update, any other state
            // does nothing.
            if (buttonType == GameDownloadErrorHelper.BUTTON_ID_CONTINUE_DOWNLOAD) {
                extras?.getParcelable<GameInfo>(GameDownloadErrorHelper.GAME_INFO)?.let { gameInfo ->
                    val gameDownloadInfo = GameWrapperFactory.getGameWrapper(gameInfo)
                        .createDownloadInfo(this@NewGameDetailsActivity, gameInfo)
                    when (gameDownloadInfo.state) {
                        GameState.Paused, GameState.Non -> {
                            middleLayer.gameLayer.downloadGame(gameInfo, true)
                        }
                        GameState.CheckingUpdate, GameState.WaitingForUpdate -> {
                            middleLayer.gameLayer.updateGame(gameInfo, true)
                        }
                        else -> {
                            Unit
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Position and item state are restored before super.onCreate; the enter transition is
        // postponed only on a fresh start that asked for a scene transition, until the initial
        // card's image starts loading.
        savedInstanceState?.apply {
            currentItemPosition = getInt(KEY_CURRENT_POSITION, -1)
            currentItemState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(KEY_CURRENT_ITEM_STATE, ItemState::class.java)
            } else {
                getParcelable(KEY_CURRENT_ITEM_STATE)
            }!!
        } ?: run {
            if (withSceneTransitionAnimation) {
                needPostponeEnterTransition = true
                postponeEnterTransition()
            }
        }
        super.onCreate(savedInstanceState)
        // The window goes fullscreen when the status bar's server time is enabled.
        if (middleLayer.repository.configs.licenseeSettings.statusBar.isServerTimeEnabled) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        binding = ActivityNewGameDetailsBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Order matters: initRecyclerView attaches the adapter created by initAdapter, and
        // initRemainingUI reads the restored currentItemState.
        initAdapter()
        initRecyclerView()
        initRemainingUI()
        initGameDownloadListener()
        initRecentlyDownloadedToast()

        // Cards bind only after this list is submitted, so item callbacks reach listeners that are
        // already set up.
        submitData(middleLayer.gameListHolderForNewGameDetails.gameInfoList)
    }

    /**
     * Cancels the pending title-scroll job and every card's state collection.
     */
    override fun onDestroy() {
        startAutoScrollJob?.cancel()
        startAutoScrollJob = null
        jobMap.forEach {
            it.value.cancel()
        }
        jobMap.clear()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        windowSessionManager.onPause(this)
        if (isFinishing) {
            // The fade animation is applied only when the screen is closing, not on a plain pause.
            overridePendingTransition(R.anim.alpha_from_zero_to_one, R.anim.alpha_from_one_to_zero)
        }
    }

    override fun onResume() {
        super.onResume()
        windowSessionManager.onResume(this)
        middleLayer.statistics.onScreenOpened("game_info")
    }

    /**
     * Saves the snapped position and card state that onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_CURRENT_POSITION, currentItemPosition)
        outState.putParcelable(KEY_CURRENT_ITEM_STATE, currentItemState)
    }

    override fun onStart() {
        super.onStart()
        // Back collapses an expanded card instead of closing; otherwise it closes with
        // RESULT_CANCELED and the broken-game flag.
        addOnBackPressedCallback {
            if (currentItemState == ItemState.Expanded) {
                (binding.recyclerView.findViewHolderForAdapterPosition(currentItemPosition) as? GameViewHolder)?.collapseItem()
            } else {
                Intent().apply {
                    putExtra(KEY_IS_BROKEN_GAME, isBrokenGame)
                    setResult(Activity.RESULT_CANCELED, this)
                }
                clearGameListHolder()
                finish()
            }
        }
    }

    /**
     * Cancels any earlier pending start, waits startDelayTime, then starts title scrolling on the
     * card at that position if it is still bound.
     */
    fun starAutoScrollText(currentItemPosition: Int, startDelayTime: Long = START_AUTO_SCROLL_TEXT_DELAY) {
        startAutoScrollJob?.cancel()
        startAutoScrollJob = lifecycleScope.launch {
            delay(startDelayTime)
            (binding.recyclerView.findViewHolderForAdapterPosition(currentItemPosition) as? GameViewHolder)?.startAutoScrollText()
        }
    }

    private fun stopAutoScrollText(currentItemPosition: Int) {
        (binding.recyclerView.findViewHolderForAdapterPosition(currentItemPosition) as? GameViewHolder)?.stopAutoScrollText()
    }

    private fun submitData(listData: List<LobbyGameInfo>) {
        newGameDetailsAdapter.submitList(listData)
    }

    private fun calculateWidthHeight(): Pair<Int, Int> {
        var widthCard = resources.getDimensionPixelSize(R.dimen.card_width_tablet)
        var heightCard = 0
        val cardHorizontalMargin = resources.getDimensionPixelSize(R.dimen.card_horizontal_margin)

        if (widthCard <= 0) {
            widthCard = AndroidUtils.screenWidth - (cardHorizontalMargin * 2)
        }

        heightCard = if (AndroidUtils.isLandscape(binding.rootView.context)) {
            resources.getDimensionPixelSize(R.dimen.card_height)
        } else {
            (widthCard * 1.1F).toInt()
        }
        return Pair(widthCard, heightCard)
    }

    /**
     * Scrolls by the snap helper's distance for the card at positionView; nothing happens if that
     * card has no view, e.g. before layout or when it is off-screen.
     */
    private fun centeringItem(positionView: Int, needSmooth: Boolean = false) {
        val snapDistance = binding.recyclerView.run {
            val lm = (layoutManager as LinearLayoutManager)
            (lm.findViewByPosition(positionView)?.let {
                snapHelper.calculateDistanceToFinalSnap(lm, it)
            })
        }
        if (needSmooth && snapDistance != null) {
            binding.recyclerView.smoothScrollBy(snapDistance[0], snapDistance[1])
        } else {
            snapDistance?.let {
                binding.recyclerView.scrollBy(snapDistance[0], snapDistance[1])
            }
        }
    }

    private val windowSessionManager: WindowSessionManager
        get() = middleLayer.windowSessionManager

    /**
     * Returns the transit action under "data_toaster_transit_action" for the caller to perform.
     */
    private fun finishWithTransitAction(transitAction: TransitAction) {
        val returnIntent = Intent()
        returnIntent.putExtra("data_toaster_transit_action", transitAction)
        setResult(Activity.RESULT_OK, returnIntent)
        clearGameListHolder()
        finish()
    }

    /**
     * Returns the launch parameters under "data_info" with RESULT_OK for the caller to start the
     * game.
     */
    internal fun finishWithNewGame(launchGameParams: LaunchGameParams) {
        val returnIntent = Intent()
        returnIntent.putExtra("data_info", launchGameParams)
        setResult(Activity.RESULT_OK, returnIntent)
        clearGameListHolder()
        finish()
    }

    /**
     * Called on every finishing path in this class so the shared holder does not keep the list
     * after the screen closes.
     */
    private fun clearGameListHolder() {
        middleLayer.gameListHolderForNewGameDetails.clearData()
    }

    /**
     * Maps the download layer's state to what a card shows: Downloading and Updating read the
     * current progress at mapping time; Installed and WaitingForUpdate choose the logged-in or
     * logged-out demo check; CheckingUpdate always uses the logged-in demo check.
     */
    internal fun updateVisualGameState(
        isLoggedIn: Boolean,
        state: GameState,
        gameInfo: LobbyGameInfo
    ): VisualGameState {
        return when (state) {
            GameState.Deleting -> VisualGameState.Deleting

            GameState.Downloading -> VisualGameState.Downloading(
                middleLayer.gameLayer.getGameDownloadingProgress(gameInfo)
            )

            GameState.Updating -> VisualGameState.Updating(
                middleLayer.gameLayer.getGameDownloadingProgress(gameInfo)
            )

            GameState.Installed -> {
                if (isLoggedIn)
                    VisualGameState.InstalledLoggedIn(middleLayer.gameLayer.isDemoModeLoggedInSupported(gameInfo))
                else
                    VisualGameState.InstalledLoggedOut(middleLayer.gameLayer.isDemoModeSupported(gameInfo))
            }

            GameState.WaitingForUpdate -> {
                if (isLoggedIn)
                    VisualGameState.WaitingForUpdateLoggedIn(middleLayer.gameLayer.isDemoModeLoggedInSupported(gameInfo))
                else
                    VisualGameState.WaitingForUpdateLoggedOut(middleLayer.gameLayer.isDemoModeSupported(gameInfo))
            }

            GameState.Downloaded -> VisualGameState.Downloaded

            GameState.Installing -> VisualGameState.Installing

            GameState.InstallingUpdate -> VisualGameState.InstallingUpdate

            GameState.Paused -> VisualGameState.Paused

            GameState.CheckingUpdate -> VisualGameState.CheckingUpdate(middleLayer.gameLayer.isDemoModeLoggedInSupported(gameInfo))

            GameState.Failed -> VisualGameState.Failed

            GameState.Non -> VisualGameState.Non
        }
    }

    /**
     * Shows a one-based counter, e.g. position 2 of 5 cards gives "3 of 5"; if the root has a
     * pending layout, the text is set on the next layout change.
     */
    private fun updateCounterUI(currentItemPosition: Int, count: Int) {
        if (binding.rootView.isLaidOut && !binding.rootView.isLayoutRequested) {
            binding.counterTextView.text = "${currentItemPosition + 1} of $count"
        } else {
            binding.rootView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    v.removeOnLayoutChangeListener(this)
                    binding.counterTextView.text = "${currentItemPosition + 1} of $count"
                }
            })
        }
    }

    override fun provideFragmentManager(): FragmentManager {
        return supportFragmentManager
    }

    /**
     * Any transit action, including openUrl's, closes this screen and hands the action back as the
     * result.
     */
    override fun transitAction(action: TransitAction) {
        finishWithTransitAction(action)
    }
}
