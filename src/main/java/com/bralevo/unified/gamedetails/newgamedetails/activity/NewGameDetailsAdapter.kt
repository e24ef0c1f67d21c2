/*
 * Holds game cards in a ListAdapter that diffs by id and then by equality, each bound through
 * GameViewHolder. A holder sizes its card from dimensions and the screen width, sets texts,
 * applies styles from the "screen_game_info:new_game_info" config, loads the icon with Glide into
 * customTarget, and animates expand and collapse by driving MotionLayout progress between 0 and 1
 * while resizing width, padding and corner radius. Holders report state and per-frame progress
 * through itemStateListener and game actions through gameActionListener; the host pushes game
 * state back in through bindUpdateUIGameState. State shared by all holders: one animator,
 * isInitialized so a restored expanded state applies only on the current card's first bind, and
 * currentItemPositionInPager, which decides which card reacts to taps.
 */
package com.bralevo.unified.gamedetails.newgamedetails.activity

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bralevo.game.GameLayer
import com.bralevo.game.download.GameState
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.databinding.FragmentNewGameDetailsItemBinding
import com.bralevo.unified.utils.darkenColor
import com.bralevo.unified.utils.removeAccessibilityActionClick
import com.bralevo.unified.utils.updateStateDescription
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.applyTextColor
import com.bralevo.unified.utils.extentions.applyTextStyleNonScalable
import com.bralevo.unified.utils.extentions.createGradientDrawable

/**
 * Expand and collapse take 250 ms; the dots animation runs 0 to 4 over 4000 ms; progress 1 is
 * expanded and 0 is collapsed.
 */
const val ANIMATION_DURATION = 250L
const val ANIMATION_DOTS_DURATION = 4000L
const val EXPANDED_PROGRESS_STATE = 1f
const val COLLAPSED_PROGRESS_STATE = 0f

class NewGameDetailsAdapter(
    private val middleLayer: MiddleLayer,
    gameSource: String,
    private val showFavouriteIcon: Boolean,
    private val initItemPosition: Int,
    private val initCurrentItemPosition: Int,
    private val initItemState: ItemState,
    private val isLandscapeMode: Boolean,
    private val isTablet: Boolean,
    private val itemStateListener: ItemStateListener,
    private val gameActionListener: GameActionListener,
    private val startPostponedEnterTransition: () -> Unit
) : ListAdapter<LobbyGameInfo, NewGameDetailsAdapter.GameViewHolder>(
    DIFF_CALLBACK
) {

    /**
     * Shared by all holders, so starting an expand or collapse on any card cancels one still
     * running on another.
     */
    private var animator: ValueAnimator? = null
    /**
     * Becomes true after the first bind of the current card, so the saved expanded state is
     * restored only once.
     */
    private var isInitialized = false
    /**
     * Set by the host when the pager snaps; -1 until then, so before the first snap taps on any
     * card go to onGoToItem and the collapse button does nothing.
     */
    private var currentItemPositionInPager: Int = -1
    private val analyticsParams: Map<String, String> =
        GameLayer.Helper.analyticsParams(gameSource, gameSource)
    /**
     * Landscape phones use "10x10"; otherwise the config's icon image value, or "15x10" when it is
     * missing. initData uses "15x10" to size the image.
     */
    private val imageType by lazy {
        if (isLandscapeMode && !isTablet) {
            "10x10"
        } else {
            gameInfoConfig.getContentStyle("imageview:icon_image")?.imageUrl
                ?: "15x10"
        }
    }

    private val gameInfoConfig: Style = middleLayer.lobbyRepository.commonStyles
        .requireConfigStyle("screen_game_info:new_game_info")

    /**
     * Exactly one of the three background flags is true: a solid color wins, then a gradient,
     * otherwise the card takes a palette from the loaded image.
     */
    private val isBackgroundColor = !gameInfoConfig.backgroundColor.isNullOrBlank()

    private val isGradientBackgroundColor =
        !isBackgroundColor && gameInfoConfig.gradientStyle != null

    private val isPalletBackgroundColor =
        !isBackgroundColor && !isGradientBackgroundColor

    fun updateCurrentItemPositionInPager(position: Int) {
        currentItemPositionInPager = position
    }

    /**
     * The position stored in the tag is what the host's accessibility delegate compares with the
     * current position.
     */
    override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
        holder.itemView.tag = position
        val gamesInfo = getItem(position)
        holder.bind(gamesInfo, middleLayer)
    }

    /**
     * Inflated without a parent; initData then assigns explicit MarginLayoutParams to the motion
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
        return GameViewHolder(
            FragmentNewGameDetailsItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                )
            )
        )
    }

    /**
     * The host cancels the state collection first, then the texts and buttons are cleared.
     */
    override fun onViewDetachedFromWindow(holder: GameViewHolder) {
        itemStateListener.onViewDetachedFromWindow(holder)
        holder.clearUIData()
    }

    /**
     * Texts come back first; the host then restarts state collection, which shows the right
     * buttons again.
     */
    override fun onViewAttachedToWindow(holder: GameViewHolder) {
        holder.onViewAttachedToWindow()
        itemStateListener.onViewAttachedToWindow(holder)
    }

    /**
     * Clears the Glide request on the holder's target so a late image cannot land on a reused
     * card.
     */
    override fun onViewRecycled(holder: GameViewHolder) {
        Glide.with(holder.itemView.context).clear(holder.customTarget)
    }

    inner class GameViewHolder(
        val binding: FragmentNewGameDetailsItemBinding,
    ) : RecyclerView.ViewHolder(binding.rootView) {

        /**
         * Set in bind; the host also reads it as the key of the state collection job.
         */
        lateinit var mGameInfo: LobbyGameInfo
        private lateinit var mMiddleLayer: MiddleLayer
        private var dotsAnimator: ValueAnimator? = null

        /**
         * Non or Paused starts the download, CheckingUpdate starts the update, other states do
         * nothing; the game is saved to search history in every case.
         */
        private fun downloadGame() {
            val gameLayer: GameLayer = mMiddleLayer.gameLayer
            when (gameLayer.getGameState(mGameInfo)) {
                GameState.Non,
                GameState.Paused -> gameLayer.downloadGame(mGameInfo)

                GameState.CheckingUpdate -> gameLayer.updateGame(mGameInfo, false)

                else -> {}
            }
            gameLayer.search.saveToSearchHistory(mGameInfo)
        }

        private fun getCardHorizontalMargin(): Int =
            binding.rootView.context.resources.getDimensionPixelSize(R.dimen.card_horizontal_margin)

        private fun getCardHorizontalPadding(): Int =
            binding.rootView.context.resources.getDimensionPixelSize(R.dimen.card_horizontal_padding)

        private fun getCardHorizontalMarginExpanded(): Int {
            return binding.rootView.context.resources.getDimensionPixelSize(R.dimen.card_horizontal_margin_expanded)
        }

        /**
         * Each show function sets visibility for the whole set of buttons and progress views so no
         * view from an earlier state stays visible.
         */
        private fun showPlayButton() {
            binding.playButtonView.visibility = View.VISIBLE
            binding.playForRealButtonView.visibility = View.GONE
            binding.demoButtonView.visibility = View.GONE
            binding.progressView.visibility = View.GONE
            binding.installingView.visibility = View.GONE
            binding.waitingToInstallView.visibility = View.GONE
            binding.dotsView.visibility = View.GONE
            stopDotsViewAnimation()
        }

        private fun showPlayForRealAndDemoButtons(supportedDemoButton: Boolean) {
            binding.playButtonView.visibility = View.GONE
            binding.playForRealButtonView.visibility = View.VISIBLE
            binding.demoButtonView.visibility =
                if (supportedDemoButton) View.VISIBLE else View.GONE
            binding.progressView.visibility = View.GONE
            binding.installingView.visibility = View.GONE
            binding.waitingToInstallView.visibility = View.GONE
            binding.dotsView.visibility = View.GONE
            stopDotsViewAnimation()
        }

        /**
         * With a null progress the bar keeps its previous value, as for installing or downloaded
         * states.
         */
        private fun showDownloadProgress(progress: Int? = null) {
            binding.playButtonView.visibility = View.GONE
            binding.playForRealButtonView.visibility = View.GONE
            binding.demoButtonView.visibility = View.GONE
            binding.progressView.visibility = View.VISIBLE
            startDotsViewAnimation()
            binding.installingView.visibility = View.VISIBLE
            binding.waitingToInstallView.visibility = View.GONE
            binding.dotsView.visibility = View.VISIBLE
            if (progress != null) {
                binding.progressView.progress = progress
            }
        }

        /**
         * The paused state resets the bar to 0 and shows the waiting label instead of the
         * installing one.
         */
        private fun showPausedProgress() {
            binding.playButtonView.visibility = View.GONE
            binding.playForRealButtonView.visibility = View.GONE
            binding.demoButtonView.visibility = View.GONE
            binding.progressView.visibility = View.VISIBLE
            startDotsViewAnimation()
            binding.progressView.progress = 0
            binding.installingView.visibility = View.GONE
            binding.waitingToInstallView.visibility = View.VISIBLE
            binding.dotsView.visibility = View.VISIBLE
        }

        /**
         * Not restarted while running; each 4 s cycle moves the value 0 to 4 and redraws the dots
         * on every frame.
         */
        private fun startDotsViewAnimation() {
            if (dotsAnimator != null && dotsAnimator!!.isRunning) return
            val duration = ANIMATION_DOTS_DURATION
            dotsAnimator = ValueAnimator.ofFloat(0f, 4f).apply {
                this.duration = duration
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener { animation ->
                    val dotsCount = animation.animatedValue as Float
                    binding.dotsView.text = dotsString(dotsCount)
                }
            }
            dotsAnimator?.start()
        }

        /**
         * Ranges are checked in order, so boundary values fall in the earlier one: 1.0 gives "",
         * 2.5 gives "..", 3.5 and 4.0 give "...".
         */
        private fun dotsString(dotsCount: Float): String {
            return when {
                dotsCount in 0f..1f -> {
                    ""
                }

                dotsCount in 1f..2f -> {
                    "."
                }

                dotsCount in 2f..3f -> {
                    ".."
                }

                else -> {
                    "..."
                }
            }
        }

        private fun stopDotsViewAnimation() {
            dotsAnimator?.cancel()
            dotsAnimator = null
        }

        /**
         * Must run before any other member reads mGameInfo or mMiddleLayer; both are lateinit.
         */
        fun bind(gameInfo: LobbyGameInfo, middleLayer: MiddleLayer) {
            mGameInfo = gameInfo
            mMiddleLayer = middleLayer
            initData()
        }

        /**
         * Failed and Deleting leave the card as it is; Downloaded, Installing and InstallingUpdate
         * show the bar without a new value.
         */
        fun bindUpdateUIGameState(visualGameState: VisualGameState) {
            when (visualGameState) {
                VisualGameState.Non -> showPlayButton()
                is VisualGameState.Downloading -> showDownloadProgress(visualGameState.progress)
                is VisualGameState.InstalledLoggedIn -> {
                    showPlayForRealAndDemoButtons(visualGameState.supportedDemoButton)
                }

                is VisualGameState.InstalledLoggedOut -> {
                    showPlayForRealAndDemoButtons(visualGameState.supportedDemoButton)
                }

                VisualGameState.Installing -> {
                    showDownloadProgress()
                }

                VisualGameState.InstallingUpdate -> {
                    showDownloadProgress()
                }

                VisualGameState.Failed -> {
                }

                is VisualGameState.WaitingForUpdateLoggedIn -> {
                    showPlayForRealAndDemoButtons(visualGameState.supportedDemoButton)
                }

                is VisualGameState.WaitingForUpdateLoggedOut -> {
                    showPlayForRealAndDemoButtons(visualGameState.supportedDemoButton)
                }

                is VisualGameState.CheckingUpdate -> {
                    showPlayForRealAndDemoButtons(visualGameState.supportedDemoButton)
                }

                VisualGameState.Paused -> {
                    showPausedProgress()
                }

                VisualGameState.Deleting -> {
                }

                is VisualGameState.Updating -> {
                    showDownloadProgress(visualGameState.progress)
                }

                VisualGameState.Downloaded -> {
                    showDownloadProgress()
                }
            }
        }

        /**
         * Ignored while login is loading or the user is logged in; otherwise update states start
         * the update and Installed launches demo mode.
         */
        private fun onPlayForFunClicked() {
            val gameLayer = mMiddleLayer.gameLayer
            val loginState = mMiddleLayer.userService.currentState
            if (LoginState.Loading == loginState || LoginState.LoggedIn == loginState) {
                return
            }
            when (gameLayer.getGameState(mGameInfo)) {
                GameState.CheckingUpdate,
                GameState.WaitingForUpdate -> gameLayer.updateGame(mGameInfo, false)
                GameState.Installed -> gameActionListener.onRunGameForDemo(
                    mGameInfo,
                    analyticsParams
                )

                else -> return
            }
        }

        /**
         * Update states start the update instead of launching; only Installed launches in real
         * mode.
         */
        private fun onPlayForRealClicked() {
            val gameLayer = mMiddleLayer.gameLayer
            when (gameLayer.getGameState(mGameInfo)) {
                GameState.CheckingUpdate,
                GameState.WaitingForUpdate -> gameLayer.updateGame(mGameInfo, false)
                GameState.Installed -> gameActionListener.onRunGame(mGameInfo, analyticsParams)
                else -> return
            }
        }

        private fun startExpandItemAnim() {
            startAnim(COLLAPSED_PROGRESS_STATE, EXPANDED_PROGRESS_STATE)
        }

        private fun startCollapseItemAnim() {
            startAnim(EXPANDED_PROGRESS_STATE, COLLAPSED_PROGRESS_STATE)
        }

        /**
         * Cancels the shared animator, snaps the layout to the start value, reports StartExpand or
         * StartCollapse, then animates with an overshoot. Frames may briefly pass beyond the
         * target; the final frame equals the target exactly, which reports Collapsed or Expanded.
         */
        private fun startAnim(from: Float, to: Float) {
            animator?.cancel()
            animator = ValueAnimator.ofFloat(from, to).apply {
                duration = ANIMATION_DURATION
                interpolator = OvershootInterpolator()
                addUpdateListener { value ->
                    val progress = value.animatedValue as Float
                    val layout = binding.motionLayout
                    updateProgress(layout, progress)
                    binding.motionLayout.progress = progress
                    if (progress == to) {
                        when (progress) {
                            0f -> {
                                itemStateListener.onItemStateChange(ItemState.Collapsed)
                            }

                            1f -> {
                                itemStateListener.onItemStateChange(ItemState.Expanded)
                            }
                        }
                    }
                }
            }
            binding.motionLayout.let {
                updateProgress(it, from)
                it.progress = from
            }
            itemStateListener.onItemStateChange(if (from < to) ItemState.StartExpand else ItemState.StartCollapse)
            animator?.start()
        }

        /**
         * Width grows from the screen width minus two card margins at 0 to the screen width minus
         * two expanded margins at 1. E.g. screen 1080, margin 40, expanded margin 0: progress 0
         * gives 1000, 0.5 gives 1040, 1 gives 1080. Horizontal padding shrinks linearly to 0.
         */
        private fun updateProgress(
            motionLayout: MotionLayout,
            progress: Float
        ) {
            val newWidth = AndroidUtils.screenWidth - 2 * getCardHorizontalMarginExpanded() * progress -
                    2 * (getCardHorizontalMargin() - getCardHorizontalMargin() * progress)
            val horizontalPadding = getCardHorizontalPadding() - getCardHorizontalPadding() * progress
            // A single card stays centered on screen
            val startMargin = if (itemCount == 1) {
                ((AndroidUtils.screenWidth - newWidth) / 2).toInt()
            } else 0
            val layoutParams = motionLayout.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.width = newWidth.toInt()
            layoutParams.setMargins(
                startMargin,
                layoutParams.topMargin,
                layoutParams.rightMargin,
                layoutParams.bottomMargin
            )
            motionLayout.layoutParams = layoutParams
            motionLayout.setPadding(horizontalPadding.toInt(), 0, horizontalPadding.toInt(), 0)
            updateCornerRadiusCardView(progress)
            // The host re-centers the current card on every frame.
            itemStateListener.onTransitionChange(progress)
        }

        /**
         * Tablets keep the configured radius; phones scale it by 1 - progress, so a 16 dp radius
         * is half at 0.5 and 0 when expanded.
         */
        private fun updateCornerRadiusCardView(progress: Float) {
            gameInfoConfig.cornerRadius?.let {
                val gameCardView = binding.gameCardView
                val context = binding.rootView.context
                when (isTablet) {
                    true -> {
                        gameCardView.radius = AndroidUtils.dpToPixels(context, it.toInt()).toFloat()
                    }

                    else -> {
                        val radius = (1f - progress) * AndroidUtils.dpToPixels(
                            context,
                            it.toInt()
                        )
                        gameCardView.radius = radius
                    }
                }
            }
        }

        /**
         * Only acts from a fully collapsed card, and collapseItem only from a fully expanded one,
         * so calls during an animation are ignored.
         */
        fun expandItem() {
            if (binding.motionLayout.progress != 0f) return
            changeTextDescriptionFade(false)
            startExpandItemAnim()
        }

        fun collapseItem() {
            if (binding.motionLayout.progress != 1f) return
            changeTextDescriptionFade(true)
            startCollapseItemAnim()
        }

        private fun getIconImageUri(gameInfo: LobbyGameInfo, middleLayer: MiddleLayer): Uri =
            gameInfo.getImageIcon(
                size = imageType,
                withBackground = gameInfoConfig.gameIconWithBackground == true,
                withName = gameInfoConfig.gameIconWithName == true,
                logged = middleLayer.userService.userState.isLoggedIn
            )

        /**
         * Width is the tablet dimension when positive, else the screen width minus two margins;
         * height is card_height in landscape, else 1.1 times the width, e.g. 1000 gives 1100.
         */
        private fun calculateCardWidthHeight(): Pair<Int, Int> {
            val cardWidth: Int = when {
                getCardWidthTablet() > 0 -> getCardWidthTablet()
                else -> AndroidUtils.screenWidth - 2 * getCardHorizontalMargin()
            }
            val cardHeight: Int = when {
                isLandscapeMode -> getCardHeight()
                else -> (cardWidth * 1.1f).toInt()
            }
            return Pair(cardWidth, cardHeight)
        }

        /**
         * Sizes the image and card, sets the state of the current card, styles, wires click
         * listeners and starts the icon load.
         */
        private fun initData() {
            binding.motionLayout.transitionName = "gameDetailsFragmentGameIcon" + mGameInfo.id
            // Image height is the card's inner width divided by 1.6 for "15x10" images, e.g. 1000
            // px gives 625, otherwise it equals the width.
            binding.gameImageView.layoutParams.apply {
                val cardWidthInit = (when {
                    getCardWidthTablet() > 0 -> getCardWidthTablet()
                    else -> AndroidUtils.screenWidth - getCardHorizontalMargin() * 2 -
                            ((binding.gameImageView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) -
                            ((binding.gameImageView.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)
                }) / if (imageType == "15x10") 1.6f else 1f
                height = cardWidthInit.toInt()
                binding.gameImageView.layoutParams = this
            }
            binding.motionLayout.let {
                // The position comes from values fixed at adapter creation; cards at other
                // positions always bind collapsed with the fade on.
                val currentPosition =
                    if (initCurrentItemPosition < 0) initItemPosition else initCurrentItemPosition
                if (adapterPosition != currentPosition) {
                    calculateCardWidthHeight().apply {
                        it.layoutParams = ViewGroup.MarginLayoutParams(first, second)
                        val horizontalPadding = getCardHorizontalPadding()
                        it.setPadding(
                            horizontalPadding,
                            it.paddingTop,
                            horizontalPadding,
                            it.paddingBottom
                        )
                    }
                    changeTextDescriptionFade(true)
                    updateCornerRadiusCardView(0f)
                } else {
                    val newWidth: Int
                    // Restores a saved expanded card without animation, at full height and
                    // progress 1, on the current card's first bind only.
                    if (!isInitialized && initItemState == ItemState.Expanded) {
                        changeTextDescriptionFade(false)
                        newWidth = AndroidUtils.screenWidth - 2 * getCardHorizontalMarginExpanded()
                        it.layoutParams = ViewGroup.MarginLayoutParams(newWidth, ViewGroup.LayoutParams.MATCH_PARENT)
                        it.setPadding(0, it.paddingTop, 0, it.paddingBottom)
                        it.progress = 1f
                        updateCornerRadiusCardView(1f)
                        itemStateListener.onItemStateChange(ItemState.Expanded)
                    } else {
                        // Later binds of that position come back collapsed and report Collapsed to
                        // the host.
                        changeTextDescriptionFade(true)
                        val cardDimension = calculateCardWidthHeight()
                        newWidth = cardDimension.first
                        it.apply {
                            layoutParams = ViewGroup.MarginLayoutParams(cardDimension.first, cardDimension.second)
                            val horizontalPadding = getCardHorizontalPadding()
                            setPadding(
                                horizontalPadding,
                                paddingTop,
                                horizontalPadding,
                                paddingBottom
                            )
                            progress = 0f
                        }
                        updateCornerRadiusCardView(0f)
                        itemStateListener.onItemStateChange(ItemState.Collapsed)
                    }
                    val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
                    // A single card gets a start margin that centers it; with more cards the
                    // margin is 0.
                    layoutParams.setMargins(
                        if (itemCount == 1) (AndroidUtils.screenWidth - newWidth) / 2 else 0,
                        layoutParams.topMargin,
                        layoutParams.rightMargin,
                        layoutParams.bottomMargin
                    )
                    it.layoutParams = layoutParams
                    isInitialized = true
                }
            }
            initStyle()

            if (showFavouriteIcon) {
                binding.gameFavouriteImageContainerView.visibility = View.VISIBLE
                // Flips the star at once and passes the new value, the opposite of the value read
                // before the click, to the host.
                binding.gameFavouriteImageContainerView.setOnClickListener {
                    val isFavorite = binding.gameFavouriteImageView.isSelected
                    binding.gameFavouriteImageView.isSelected = !isFavorite
                    gameActionListener.onFavoriteGameIconClicked(
                        mGameInfo,
                        !isFavorite
                    )
                    binding.gameFavouriteImageContainerView.updateStateDescription(
                        I18N.get(
                            if (isFavorite) {
                                "LOBBY_REMOVE_FROM_FAVORITES"
                            } else {
                                "LOBBY_ADD_TO_FAVORITES"
                            }
                        )
                    )
                }
                val isFavoriteGame =
                    middleLayer.gameLayer.isFavorite(mGameInfo)
                binding.gameFavouriteImageView.isSelected = isFavoriteGame
                binding.gameFavouriteImageContainerView.updateStateDescription(
                    I18N.get(
                        if (isFavoriteGame) {
                            "LOBBY_ADD_TO_FAVORITES"
                        } else {
                            "LOBBY_REMOVE_FROM_FAVORITES"
                        }
                    )
                )
            } else {
                binding.gameFavouriteImageContainerView.visibility = View.GONE
                binding.gameFavouriteImageContainerView.setOnClickListener(null)
            }
            // Tapping the current card expands it only when the feature is enabled and the game
            // has a non-blank description; tapping another card asks the host to move to it.
            binding.motionLayout.setOnClickListener {
                if (adapterPosition == currentItemPositionInPager) {
                    if (middleLayer.isNewGamesDetailsExpandable()) {
                        val description = mGameInfo.description
                        if (!description.isNullOrBlank()) {
                            expandItem()
                        }
                    }
                } else {
                    itemStateListener.onGoToItem(adapterPosition)
                }
            }
            // The collapse button only acts on the current card.
            binding.collapseImageView.setOnClickListener {
                if (adapterPosition == currentItemPositionInPager) {
                    collapseItem()
                }
            }
            binding.playButtonView.setOnClickListener { downloadGame() }
            binding.playForRealButtonView.setOnClickListener { onPlayForRealClicked() }
            binding.demoButtonView.setOnClickListener { onPlayForFunClicked() }
            val placeholderImageId = AndroidUtils.drawableByName(
                binding.rootView.context,
                middleLayer.repository.configs.layoutInfo.placeholderImage
            )
            val placeholderDrawable = ContextCompat.getDrawable(
                binding.rootView.context,
                placeholderImageId
            )
            // Loads into the shared customTarget field so onViewRecycled can clear the same
            // target.
            val glide = Glide.with(itemView.context)
                .asBitmap()
                .placeholder(placeholderDrawable)
            glide.load(getIconImageUri(mGameInfo, mMiddleLayer)).into(customTarget)
        }

        /**
         * Both loading start and image ready resume the host's postponed transition for the
         * initial card; the host's flag makes only the first call count. The placeholder is
         * centered inside, while the loaded image is center-cropped.
         */
        val customTarget = object : CustomTarget<Bitmap>() {
            override fun onLoadCleared(placeholder: Drawable?) {
            }

            override fun onLoadStarted(placeholder: Drawable?) {
                if (mMiddleLayer.gameListHolderForNewGameDetails.initItemPosition == adapterPosition) {
                    startPostponedEnterTransition()
                }
                binding.gameImageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                binding.gameImageView.setImageDrawable(placeholder)
            }

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                if (mMiddleLayer.gameListHolderForNewGameDetails.initItemPosition == adapterPosition) {
                    startPostponedEnterTransition()
                }
                binding.gameImageView.scaleType = ImageView.ScaleType.CENTER_CROP
                binding.gameImageView.setImageBitmap(resource)
                if (isPalletBackgroundColor) {
                    applyTextStyle(gameInfoConfig)
                    createPaletteAsyncAndSetBackground(resource)
                }
            }
        }

        /**
         * Sets the card height once, when the holder is created.
         */
        init {
            binding.gameCardView.updateLayoutParams {
                height = calculateCardWidthHeight().second
            }
        }

        /**
         * Palette generation is asynchronous; the result is dropped if palette is null or the
         * holder has since been bound to a different game object. The background runs from the
         * dominant color, gray if none, to that color darkened by 0.3, and the button and label
         * texts use the darker color.
         */
        fun createPaletteAsyncAndSetBackground(bitmap: Bitmap) {
            val paletteGameInfo = mGameInfo
            Palette.from(bitmap).generate { palette ->
                if (palette == null || paletteGameInfo !== mGameInfo) return@generate

                val gradientDrawable = GradientDrawable().apply {
                    val colors = mutableListOf<Int>()
                    colors.add(palette.getDominantColor(Color.GRAY))
                    colors.add(darkenColor(palette.getDominantColor(Color.GRAY), 0.3f))
                    this.colors = colors.toIntArray()
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM
                    gradientType = GradientDrawable.LINEAR_GRADIENT
                    shape = GradientDrawable.RECTANGLE
                }
                binding.gameBackgroundView.background = gradientDrawable
                val colorTextButton = darkenColor(palette.getDominantColor(Color.GRAY), 0.3f)
                binding.playButtonView.applyTextColor(colorTextButton)
                binding.playForRealButtonView.applyTextColor(colorTextButton)
                binding.installingView.applyTextColor(colorTextButton)
                binding.waitingToInstallView.applyTextColor(colorTextButton)
                binding.dotsView.applyTextColor(colorTextButton)
            }
        }

        fun initStyle() {
            applyCardStyle(gameInfoConfig)
            applyButtonStyle(gameInfoConfig)
        }

        private fun applyButtonStyle(gameInfoConfig: Style) {
            binding.playButtonView.applyButtonStyle(
                gameInfoConfig.getContentStyle("button:download_button"),
                true
            )
            binding.installingView.applyStyle(gameInfoConfig.getContentStyle("label:installing_text"))
            binding.waitingToInstallView.applyStyle(gameInfoConfig.getContentStyle("label:waiting_to_install_text"))
            binding.dotsView.applyStyle(gameInfoConfig.getContentStyle("label:installing_text"))
            binding.playForRealButtonView.applyButtonStyle(
                gameInfoConfig.getContentStyle("button:game_button"),
                true
            )
            binding.demoButtonView.applyButtonStyle(
                gameInfoConfig.getContentStyle("button:game_demo_button"),
                true
            )
            binding.gameFavouriteImageView.applyButtonStyle(
                gameInfoConfig.getContentStyle("button:favorites")
            )
            binding.collapseImageView.applyButtonStyle(
                gameInfoConfig.getContentStyle("button:close")
            )
            binding.progressView.applyStyle(
                gameInfoConfig.getContentStyle("loading_bar:progress_game_item_download")
            )
        }

        /**
         * Applies the config text styles, then the placeholder colors: primary for the title and
         * description, secondary for the subtitle.
         */
        private fun applyPlaceholderTextStyle(gameInfoConfig: Style) {
            applyTextStyle(gameInfoConfig)

            gameInfoConfig.placeholderTextPrimaryColor?.let { colorText ->
                binding.gameTitleTextView.applyTextColor(colorText)
                binding.gameDescriptionTextView.applyTextColor(colorText)
            }
            gameInfoConfig.placeholderTextSecondaryColor?.let { colorText ->
                binding.gameSubtitleTextView.applyTextColor(colorText)
            }
        }

        private fun applyTextStyle(gameInfoConfig: Style) {
            gameInfoConfig.getContentStyle("label:game_title")?.let { gameTitleStyle ->
                binding.gameTitleTextView.applyTextStyleNonScalable(gameTitleStyle)
            }
            gameInfoConfig.getContentStyle("label:game_info_details")?.let { labelGameInfoDetailsStyle ->
                binding.gameSubtitleTextView.applyTextStyleNonScalable(labelGameInfoDetailsStyle)
            }
            gameInfoConfig.getContentStyle("textview:details_text")
                ?.let { detailsTextStyle ->
                    binding.gameDescriptionTextView.applyTextStyleNonScalable(detailsTextStyle)
                }
        }

        /**
         * Sets the card background for the active mode; in palette mode, only the placeholder
         * color and text colors are applied until the image loads.
         */
        private fun applyCardStyle(gameInfoConfig: Style) {
            gameInfoConfig.getContentStyle("view:transparent_background_view")?.backgroundColor?.let { backgroundColor ->
                binding.transparentBackgroundView.setBackgroundColor(Color.parseColor(backgroundColor))
            }
            when {
                isBackgroundColor -> {
                    gameInfoConfig.backgroundColor?.let { backgroundColor ->
                        binding.gameBackgroundView.setBackgroundColor(
                            Color.parseColor(
                                backgroundColor
                            )
                        )
                    }
                    applyTextStyle(gameInfoConfig)
                }

                isGradientBackgroundColor -> {
                    val gradientDrawable = createGradientDrawable(
                        binding.rootView.context,
                        gameInfoConfig,
                        false
                    )
                    binding.gameBackgroundView.background = gradientDrawable
                    applyTextStyle(gameInfoConfig)
                }

                else -> {
                    gameInfoConfig.placeholderBackgroundColor?.let { backgroundColor ->
                        binding.gameBackgroundView.background = createGradientDrawable(
                            color = backgroundColor
                        )
                    }
                    applyPlaceholderTextStyle(gameInfoConfig)
                }
            }
            // Applies the icon's optional background color and uniform corner radius from the
            // "imageview:icon_image" style.
            gameInfoConfig.getContentStyle("imageview:icon_image")?.let { contentStyle ->
                contentStyle.backgroundColor?.let {
                    binding.gameImageView.setBackgroundColor(Color.parseColor(it))
                }
                contentStyle.cornerRadius?.let {
                    binding.gameImageView.apply {
                        shapeAppearanceModel =
                            shapeAppearanceModel
                                .toBuilder()
                                .setAllCornerSizes(
                                    AndroidUtils.dpToPixels(
                                        binding.rootView.context,
                                        it.toInt()
                                    ).toFloat()
                                )
                                .build()
                    }
                }
            }
        }

        private fun getCardWidthTablet(): Int {
            return binding.rootView.context.resources.getDimensionPixelSize(R.dimen.card_width_tablet)
        }

        private fun getCardHeight(): Int {
            return binding.rootView.context.resources.getDimensionPixelSize(R.dimen.card_height)
        }

        /**
         * Resets the description scroll to the top; a collapsed card shows a fading edge and
         * cannot scroll, while an expanded one scrolls without the fade.
         */
        private fun changeTextDescriptionFade(isFade: Boolean) {
            binding.gameDescriptionScrollView.apply {
                scrollTo(0, 0)
                isVerticalFadingEdgeEnabled = isFade
                setFadingEdgeLength(
                    binding.rootView.resources.getDimensionPixelSize(
                        R.dimen.text_description_fading_edge_length
                    )
                )
                isScrollable = !isFade
            }
        }

        fun onViewDetachedFromWindow() {
            clearUIData()
        }

        fun onViewAttachedToWindow() {
            setUIData(mGameInfo)
        }

        /**
         * setUIData restores only the title and description; the subtitle stays empty until
         * bindUpdateSubtitle sets it.
         */
        fun clearUIData() {
            stopDotsViewAnimation()
            binding.gameTitleTextView.text = ""
            binding.gameSubtitleTextView.text = ""
            binding.gameDescriptionTextView.text = ""
            binding.playButtonView.isVisible = false
            binding.playForRealButtonView.isVisible = false
            binding.demoButtonView.isVisible = false
            binding.progressView.isVisible = false
            binding.installingView.isVisible = false
            binding.waitingToInstallView.isVisible = false
            binding.dotsView.isVisible = false
        }

        fun setUIData(gameInfo: LobbyGameInfo) {
            binding.gameTitleTextView.text = gameInfo.name
            binding.gameDescriptionTextView.text = gameInfo.description
        }

        /**
         * Sets the spoken description (null when blank) and moves accessibility focus to the card.
         * The current card keeps its click action only when a tap would expand it; otherwise the
         * action is removed.
         */
        fun updateAccessibility() {
            binding.motionLayout.apply {
                contentDescription = makeCardDescription().ifBlank { null }
                performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
                if (adapterPosition == currentItemPositionInPager) {
                    if (middleLayer.isNewGamesDetailsExpandable()) {
                        val description = mGameInfo.description
                        if (!description.isNullOrBlank()) {
                            return@apply
                        }
                    }
                    binding.motionLayout.removeAccessibilityActionClick()
                }
            }
        }

        /**
         * Joins title, subtitle, description, visible button descriptions and the position
         * indicator, e.g. "1 of 3" filled from adapterPosition + 1 and itemCount. With more than
         * one card, the first adds the swipe-left hint, the last the swipe-right hint, and the
         * others both.
         */
        private fun makeCardDescription(): String {
            return buildString {
                appendLine(binding.gameTitleTextView.text)
                appendLine(binding.gameSubtitleTextView.text)
                append("${binding.gameDescriptionTextView.text}")
                if (binding.playButtonView.isVisible) {
                    appendLine()
                    append(binding.playButtonView.contentDescription)
                }
                if (binding.demoButtonView.isVisible) {
                    appendLine()
                    append(binding.demoButtonView.contentDescription)
                }
                if (binding.playForRealButtonView.isVisible) {
                    appendLine()
                    append(binding.playForRealButtonView.contentDescription)
                }
                appendLine()
                append(
                    String.format(
                        I18N.get(
                            "LOBBY_CARD_INDICATOR_DESCRIPTION"
                        ),
                        adapterPosition + 1,
                        itemCount
                    )
                )
                if (itemCount > 1) {
                    when (adapterPosition) {
                        0 -> {
                            appendLine()
                            append(I18N.get("LOBBY_SWIPE_LEFT_GAME_DESCRIPTION"))
                        }

                        itemCount - 1 -> {
                            appendLine()
                            append(I18N.get("LOBBY_SWIPE_RIGHT_GAME_DESCRIPTION"))
                        }

                        else -> {
                            appendLine()
                            append(I18N.get("LOBBY_SWIPE_LEFT_RIGHT_GAME_DESCRIPTION"))
                        }
                    }
                }
            }.trim()
        }

        fun bindUpdateSubtitle(text: String) {
            binding.gameSubtitleTextView.text = text
        }

        /**
         * A TextView's marquee scrolling runs only while it is selected; the host toggles this
         * when the pager snaps.
         */
        fun startAutoScrollText() {
            binding.gameTitleTextView.isSelected = true
        }

        fun stopAutoScrollText() {
            binding.gameTitleTextView.isSelected = false
        }
    }

    companion object {

        /**
         * Items match by id; a matched item is rebound only when its contents differ by equals.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<LobbyGameInfo> =
            object : DiffUtil.ItemCallback<LobbyGameInfo>() {
                override fun areItemsTheSame(oldItem: LobbyGameInfo, newItem: LobbyGameInfo) =
                    oldItem.id == newItem.id

                override fun areContentsTheSame(oldItem: LobbyGameInfo, newItem: LobbyGameInfo) =
                    oldItem == newItem
            }
    }
}
