/*
 * Shows the details screen for one lobby game: a preview banner, icon, title texts, a horizontal
 * screenshot strip, a details table (RTP, lines, bet per line, jackpot) and a set of play,
 * download and favourite controls, all styled from a single config Style. createPresenter fills
 * gameInfo from the fragment arguments, and onCreateView resolves gameInfoConfig; onViewCreated
 * and every later styling call read both, so the presenter must exist and the view must be created
 * first. After setup the presenter drives the screen through the contract methods, which switch
 * the controls between idle, downloading, installing and installed layouts and reveal table rows
 * as data arrives. The Builder and newInstance pack the game and its source into the arguments
 * that createPresenter later reads.
 */
package com.bralevo.unified.gamedetails

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.appbar.AppBarLayout
import com.bralevo.middle.model.config.lobby.LobbyCommonStyles
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.fragmentscope.FragmentScope
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.footer.FooterCoordinatorLayout
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.extentions.ImageHandlerContainer
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyGameIconBackgroundColor
import com.bralevo.unified.utils.extentions.applyListDividers
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.setViewBackground
import com.bralevo.unified.view.CustomButtonWithImageView
import com.bralevo.unified.view.ProgressViewWithAnimation
import java.util.ArrayList

/**
 * Serves as the contract View and as one shared click listener; onClick tells its four target
 * views apart by reference identity.
 */
class GameDetailsFragment : HeaderFragment<GameDetailsContract.Presenter, GameDetailsContract.Navigator>(),
    GameDetailsContract.View, View.OnClickListener {

    /**
     * True only when both the isTablet10 and isTablet7 boolean resources are false.
     */
    val isPhone: Boolean
        get() = resources.getBoolean(R.bool.isTablet10).let {
            it.not() && resources.getBoolean(R.bool.isTablet7).not()
        }


    /**
     * Both play buttons start GONE in onCreateView and become visible only through
     * showPlayButtons.
     */
    private var playRealButton: CustomButtonWithImageView? = null
    private var playDemoButton: CustomButtonWithImageView? = null
    /**
     * Assigned in onViewCreated and read later by setGameIsAvailable, so that method must not run
     * before view creation.
     */
    private lateinit var gameIcon: ImageView
    private lateinit var gameIsUnavailableLabel: TextView

    /**
     * The jackpot, lines and bet-per-line rows are hidden in onViewCreated and shown only when the
     * presenter supplies their data; the RTP row is handled by showRtp.
     */
    private var detailsTable: View? = null
    private var linesRow: View? = null
    private var linesLabel: TextView? = null
    private var linesValue: TextView? = null
    private var rtpRow: View? = null
    private var rtpLabel: TextView? = null
    private var rtpValue: TextView? = null

    private var betPerLineRow: View? = null
    private var betPerLineLabel: TextView? = null
    private var betPerLineValue: TextView? = null

    private var jackpotRow: View? = null
    private var jackpotLabel: TextView? = null
    private var jackpotValue: TextView? = null

    /**
     * Shown by the progress, paused and installing states and hidden by the idle and installed
     * states.
     */
    private var progressView: ProgressViewWithAnimation? = null
    private var downloadButton: CustomButtonWithImageView? = null
    private var favoriteIcon: ImageView? = null

    /**
     * Screen style looked up in onCreateView; every content-style lookup in this class reads from
     * it.
     */
    private lateinit var gameInfoConfig: Style
    /**
     * Filled in createPresenter from the arguments, or LobbyGameInfo.empty() when no game was
     * passed.
     */
    private lateinit var gameInfo: LobbyGameInfo
    private lateinit var scrollView: NestedScrollView
    private var appBarLayout: AppBarLayout? = null

    private var buttonsContainer: View? = null
    private var iconButtonLayout: View? = null
    /**
     * Computed once in onViewCreated; showPlayButtons and switchToIdleView use it to decide
     * whether the star may be visible.
     */
    private var showFavouriteStar = false

    /**
     * Optional in the layout; when present it gets a 10 dp elevation and the screen's basic style.
     */
    private var detailsPopup: View? = null

    /**
     * Separators under each table row; the jackpot, lines and bet-per-line ones become visible
     * only when both the label and value styles of their row are visible.
     */
    private var tableSeparatorRtp: View? = null
    private var tableSeparatorLines: View? = null
    private var tableSeparatorBetPerLine: View? = null
    private var tableSeparatorJackpot: View? = null

    /**
     * The favourite branch flips the icon's selected state first and then reports the new state,
     * so a star that was unselected sends true. progressView is also registered with this listener
     * but matches no branch, so clicks on it do nothing.
     */
    override fun onClick(view: View) {
        if (view === playDemoButton) {
            presenter?.onPlayForFunClicked(gameInfo, null)
        } else if (view === playRealButton) {
            presenter?.onPlayForRealClicked(gameInfo, null)
        } else if (view === downloadButton) {
            presenter?.downloadGame(gameInfo)
        } else if (view === favoriteIcon) {
            favoriteIcon?.run {
                isSelected = isSelected.not()
            }
            presenter?.onFavoriteClicked(gameInfo, favoriteIcon!!.isSelected)
        }
    }

    /**
     * Only inflates, looks up the style and wires the three buttons; all other setup waits for
     * onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_game_details, container, false)
        // Must come before any show* call, because those methods dereference gameInfoConfig
        // without a check.
        gameInfoConfig = middle.lobbyRepository.commonStyles.requireConfigStyle(configType)
        downloadButton = view.findViewById<View>(R.id.download_btn) as CustomButtonWithImageView?
        playRealButton = view.findViewById<View>(R.id.play_real_btn) as CustomButtonWithImageView?
        playDemoButton = view.findViewById<View>(R.id.play_demo_btn) as CustomButtonWithImageView?
        playDemoButton?.visibility = View.GONE
        playRealButton?.visibility = View.GONE

        playDemoButton?.setOnClickListener(this)
        playRealButton?.setOnClickListener(this)
        downloadButton?.setOnClickListener(this)
        return view
    }

    /**
     * Builds the static content once: images, texts, table rows, screenshots, favourite star,
     * separators and scroll coordination. Dynamic parts (extra table rows, button states) are left
     * to the presenter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutInfo = middle.repository.configs.layoutInfo
        val iconBackgroundStyle = gameInfoConfig.getContentStyle(STYLE_ICON_BACKGROUND)

        // headerView belongs to HeaderFragment.
        headerView.setTitleWithMode(gameInfo.name)
        appBarLayout = findViewById(R.id.main_appbar) as AppBarLayout?
        progressView = findViewById(R.id.progress) as ProgressViewWithAnimation?
        progressView?.setOnClickListener(this)


        scrollView = view.findViewById<View>(R.id.scroll_view) as NestedScrollView
        // Puts the content back at the top when the view is created again, for example after
        // returning from the back stack.
        scrollView.smoothScrollTo(0, 0)

        detailsPopup = findViewById(R.id.details_popup)
        if (detailsPopup != null) {
            detailsPopup?.let {
                ViewCompat.setElevation(it, AndroidUtils.dpToPixels(context, 10).toFloat())
            }
        }

        val previewBackground = view.findViewById<ImageView>(R.id.game_preview_bg)
        previewBackground?.let {
            // Height follows the 30x10 tile's width-to-height ratio applied to the full screen
            // width: with a ratio of 3 and a 1080 px wide screen, the preview becomes 360 px tall.
            if (resources.getBoolean(R.bool.gameInfoPreviewCalculateSize)) {
                val previewWidth = AndroidUtils.getScreenWidth().toFloat()
                val tileWidthToHeight = IGameItemView.Type.TILE_30x10.iconWidth /
                        IGameItemView.Type.TILE_30x10.iconHeight
                val previewHeight = previewWidth / tileWidthToHeight
                it.layoutParams.height = previewHeight.toInt()
            }
            it.applyGameIconBackgroundColor(
                null,
                layoutInfo.placeholderBgColor,
                ImageHandlerContainer.instance?.defColor
            )

            it.applyBasicStyle(iconBackgroundStyle)
            // The placeholder is set before loading starts, so the banner is never blank while the
            // request is in flight.
            AndroidUtils.setPlaceholder(it, layoutInfo.placeholderImage)

            // The size key comes from the style's imageUrl when the preview style defines one,
            // otherwise "30x10".
            val imageSize = resolveStyleImageUrl(gameInfoConfig, STYLE_PREVIEW, "30x10")
            val imageUri = gameInfo.getImageIcon(imageSize, true, true, middle.userService.userState.isLoggedIn)
            GlideImageProvider.ImageLoaderBuilder
                .forView(it)
                .path(imageUri)
                .listener(object: RequestListener<Drawable> {
                    // Returning true marks the failure as handled, so Glide does not apply its own
                    // error drawable; the placeholder is put back and centred instead of cropped.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        AndroidUtils.setPlaceholder(it, layoutInfo.placeholderImage)
                        it.scaleType = ImageView.ScaleType.CENTER
                        return true
                    }

                    // Returning false lets Glide set the drawable on the view; CENTER_CROP then
                    // makes the loaded image fill the banner.
                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        it.scaleType = ImageView.ScaleType.CENTER_CROP
                        return false
                    }

                })
                .build()
        }

        detailsPopup?.let {
            it.applyBasicStyle(gameInfoConfig)
        }

        scrollView.applyBasicStyle(gameInfoConfig)

        // The placeholder view sits behind the game icon so an empty frame never shows while the
        // icon loads.
        val placeholderImg = view.findViewById<View>(R.id.placeholder_background) as ImageView
        val iconContainer = view.findViewById<CardView>(R.id.icon_container)
        // Color.parseColor throws IllegalArgumentException on a malformed color string, so the
        // config must supply a valid one.
        iconContainer.setCardBackgroundColor(
            Color.parseColor(middle.repository.configs.layoutInfo.placeholderBgColor)
        )
        AndroidUtils.setPlaceholder(placeholderImg, middle.repository.configs.layoutInfo.placeholderImage)
        placeholderImg.applyGameIconBackgroundColor(
            null,
            middle.repository.configs.layoutInfo.placeholderBgColor,
            ImageHandlerContainer.instance?.defColor
        )
        gameIcon = view.findViewById<View>(R.id.game_icon) as ImageView
        ViewCompat.setTransitionName(gameIcon, SHARED_VIEW_TRANSITION_NAME)
        // Background and name are drawn into the icon only when the config flags are exactly true;
        // a null flag counts as false.
        var imageSize = resolveStyleImageUrl(gameInfoConfig, STYLE_ICON, "10x10")
        val addBackground = gameInfoConfig.gameIconWithBackground == true
        val addTitle = gameInfoConfig.gameIconWithName == true
        val uri = gameInfo.getImageIcon(imageSize, addBackground, addTitle, middle.userService.userState.isLoggedIn)
        // Loaded at IMMEDIATE priority because the icon carries the shared transition name and is
        // the target of the entry animation.
        GlideImageProvider.ImageLoaderBuilder
            .forView(gameIcon)
            .path(uri)
            .priority(Priority.IMMEDIATE)
            .build()

        val gameTitle = view.findViewById<TextView>(R.id.game_title)
        val gameDetailedTitle = view.findViewById<TextView>(R.id.game_detailed_title)
        val gameDescription = view.findViewById<TextView>(R.id.game_description)
        val gameInfoLabel = view.findViewById<TextView>(R.id.gameInfoLabel)
        gameIsUnavailableLabel = view.findViewById<TextView>(R.id.gameIsUnavailableLabel)
        gameIsUnavailableLabel.text = I18N.get("LOBBY_GAME_INFO_GAME_UNAVAILABLE")

        gameTitle.applyStyle(gameInfoConfig.getContentStyle(STYLE_GAME_TITLE))
        gameDetailedTitle.applyStyle(gameInfoConfig.getContentStyle(STYLE_GAME_DETAILED_TITLE))
        gameDescription.applyStyle(gameInfoConfig.getContentStyle(STYLE_GAME_DESCRIPTION))
        gameInfoLabel.applyStyle(gameInfoConfig.getContentStyle(STYLE_GAME_INFO_LABEL))
        // Falls back to the description style when the config has no style for the unavailable
        // label.
        gameIsUnavailableLabel.applyStyle(gameInfoConfig.getContentStyle(STYLE_GAME_NOT_AVAILABLE)
            ?: gameInfoConfig.getContentStyle(STYLE_GAME_DESCRIPTION))
        gameInfoLabel.text = I18N.get("LOBBY_GAMEINFO_GAMEINFO_LABEL")
        gameTitle.text = gameInfo.name
        gameDetailedTitle.text = middle.gamesRepository.getLocalizedGameType(gameInfo)
        // A null or empty description removes the view so it leaves no gap.
        if (!TextUtils.isEmpty(gameInfo.description)) {
            gameDescription.text = gameInfo.description
        } else {
            gameDescription.visibility = View.GONE
        }

        // The non-null assertions on these rows mean the layout must contain every one of these
        // ids, or onViewCreated throws.
        detailsTable = findViewById(R.id.details_table)
        jackpotRow = findViewById(R.id.jackpot_row)
        jackpotLabel = findViewById(R.id.jackpot) as TextView?
        jackpotValue = findViewById(R.id.jackpot_value) as TextView?
        jackpotRow!!.visibility = View.GONE
        linesRow = findViewById(R.id.lines_row)
        linesLabel = findViewById(R.id.lines) as TextView?
        linesValue = findViewById(R.id.lines_value) as TextView?
        linesRow!!.visibility = View.GONE
        betPerLineRow = findViewById(R.id.bet_per_line_row)
        betPerLineLabel = findViewById(R.id.bet_per_line) as TextView?
        betPerLineValue = findViewById(R.id.bet_per_line_value) as TextView?
        betPerLineRow!!.visibility = View.GONE
        rtpRow = view.findViewById(R.id.rtp_row)
        rtpLabel = view.findViewById<View>(R.id.rtp) as TextView?
        rtpValue = view.findViewById<View>(R.id.rtp_value) as TextView?

        buttonsContainer = findViewById(R.id.rl_buttons_container)
        iconButtonLayout = findViewById(R.id.icon_button_layout)

        // Nested scrolling is turned off so vertical drags over the horizontal strip go to the
        // outer NestedScrollView.
        val sslist = view.findViewById<View>(R.id.screenshots_list) as RecyclerView
        sslist.isNestedScrollingEnabled = false
        // filterNotNull drops any of the three screenshots whose URI could not be resolved, so the
        // adapter may get fewer than three.
        val screenshots = resolveScreenshotList(gameInfoConfig)
        val screenshotAdapter = ScreenshotsAdapter(
            screenshots.filterNotNull(),
            middle.repository.configs.layoutInfo.placeholderImage,
            iconBackgroundStyle
        )
        sslist.adapter = screenshotAdapter
        sslist.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        )

        // With no screenshots-view style the whole strip is hidden; otherwise its divider style is
        // applied, and only if one exists.
        if (gameInfoConfig.getContentStyle(STYLE_SCREENSHOTS_SCREENSHOTS_VIEW) == null) {
            sslist.visibility = View.GONE
        } else {
            val screenshotsDividerStyle =
                gameInfoConfig.getContentStyle(STYLE_SCREENSHOTS_SCREENSHOTS_VIEW)!!.getContentStyle(STYLE_SCREENSHOTS_DIVIDER)
            screenshotsDividerStyle?.let {
                sslist.applyListDividers(it, 0, true)
            }
        }
        val screenshotsContainerStyle = gameInfoConfig.getContentStyle(STYLE_SCREENSHOTS_CONTAINER)
        screenshotsContainerStyle?.let {
            sslist.applyBasicStyle(it)
        }

        // The star needs both the layout resource flag and the user-facing favourites setting.
        showFavouriteStar = resources.getBoolean(R.bool.showFavouriteStarOnGameDetails)
                && middle.settings.favoritesEnabled
        favoriteIcon = findViewById(R.id.icon_favourite) as ImageView?
        favoriteIcon?.run {
            if (showFavouriteStar) {
                isSelected = middle.gameLayer.isFavorite(gameInfo)
                applyButtonStyle(gameInfoConfig.getContentStyle(STYLE_FAVORITES_BUTTON))
                setOnClickListener(this@GameDetailsFragment)
            }
        }


        val gameProgress = gameInfoConfig.getContentStyle("loading_bar:progress_game_item_download")
        gameProgress?.let {
            // Overwrites the style's corner radius with the icon's radius converted to dp so the
            // bar's corners match the icon's; this changes the shared Style object itself.
            gameProgress.cornerRadius = AndroidUtils.pixelsToDp(context, resources.getDimensionPixelSize(R.dimen.game_details_game_icon_corner_radius)).toInt()
            progressView!!.applyStyle(it)
        }



        // The RTP separator is left as the layout defines it, while the other three are hidden
        // until their rows appear.
        val fragmentSeparatorView = gameInfoConfig.getContentStyle(STYLE_SEPARATOR)
        tableSeparatorJackpot = findViewById(R.id.jackpotSeparator)
        tableSeparatorLines = findViewById(R.id.linesSeparator)
        tableSeparatorBetPerLine = findViewById(R.id.betPerLineSeparator)
        tableSeparatorRtp = findViewById(R.id.rtp_separator)
        tableSeparatorJackpot!!.visibility = View.GONE
        tableSeparatorLines!!.visibility = View.GONE
        tableSeparatorBetPerLine!!.visibility = View.GONE
        // With a separator style all four separators get it; without one, the three optional
        // separators stay hidden.
        if (fragmentSeparatorView != null) {
            tableSeparatorRtp!!.applyBasicStyle(fragmentSeparatorView)
            tableSeparatorJackpot!!.applyBasicStyle(fragmentSeparatorView)
            tableSeparatorLines!!.applyBasicStyle(fragmentSeparatorView)
            tableSeparatorBetPerLine!!.applyBasicStyle(fragmentSeparatorView)
        } else {
            tableSeparatorJackpot!!.visibility = View.GONE
            tableSeparatorLines!!.visibility = View.GONE
            tableSeparatorBetPerLine!!.visibility = View.GONE
        }

        // RTP comes straight from gameInfo at creation; the other rows arrive later through
        // presenter calls.
        showRtp(gameInfo.rtp)

        // The footer layout follows the scroll view, and the app bar when one exists, to
        // coordinate its own movement with scrolling.
        val rootLayout = findViewById(R.id.footer_coordinator_layout) as FooterCoordinatorLayout?
        rootLayout!!.setDependantChildView(scrollView)
        appBarLayout?.let {
            rootLayout.setDependency(it)
        }

        // On tablets with the old header, the sub-header scrolls away and re-enters in landscape,
        // while in portrait it only re-enters on any upward scroll.
        if (AndroidUtils.isTablet(context) && isHeaderOldStyle) {
            val toolbarParams = subHeaderView!!.layoutParams as AppBarLayout.LayoutParams
            if (AndroidUtils.isLandscape(context)) {
                toolbarParams.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
            } else {
                toolbarParams.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
            }
            subHeaderView!!.layoutParams = toolbarParams
        }
    }

    /**
     * Always returns exactly three entries, in the order main, bonus, big win; each uses the
     * style's imageUrl or its default key, and any entry may be null if getScreenshot returns
     * none.
     */
    fun resolveScreenshotList(gameInfoConfig: Style): List<Uri?> {
        val s1 = resolveStyleImageUrl(gameInfoConfig, STYLE_SCREENSHOT_1, "main")
        val s2 = resolveStyleImageUrl(gameInfoConfig, STYLE_SCREENSHOT_2, "bonus")
        val s3 = resolveStyleImageUrl(gameInfoConfig, STYLE_SCREENSHOT_3, "big_win")

        val screenshots: MutableList<Uri?> = ArrayList()
        middle.run {
            // Screenshot URIs depend on whether the user is logged in, matching how the preview
            // and icon are requested.
            val isLoggedIn = userService.userState.isLoggedIn
            val defaultGameScreenshot = gameInfo
            screenshots.add(defaultGameScreenshot.getScreenshot(s1, isLoggedIn))

            screenshots.add(defaultGameScreenshot.getScreenshot(s2, isLoggedIn))

            screenshots.add(defaultGameScreenshot.getScreenshot(s3, isLoggedIn))

            return screenshots
        }
    }

    /**
     * Returns the content style's imageUrl when that style exists and has one, otherwise the
     * default: with no STYLE_ICON style, "10x10" is returned.
     */
    fun resolveStyleImageUrl(configStyle: Style, elementId: String, defaultImageUrl: String): String {
        val contentStyle = configStyle.getContentStyle(elementId)
        var imgUrl: String = defaultImageUrl
        if (contentStyle != null) {
            imgUrl = contentStyle.imageUrl ?: defaultImageUrl
        }
        return imgUrl
    }

    /**
     * Fixed screen identifier that this screen reports to HeaderFragment.
     */
    override val screenName: String get() {
        return "game_info"
    }

    override val configType: String get() {
        return STYLE_CONFIG_TYPE
    }


    /**
     * Expands the app bar with animation and scrolls to the top; needs main_appbar to be present,
     * because appBarLayout is asserted non-null.
     */
    override fun scrollContentUp() {
        appBarLayout!!.setExpanded(true, true)
        scrollView.smoothScrollTo(0, 0)
    }


    override val fragmentScope: FragmentScope get() {
        return FragmentScope.CASINO
    }

    /**
     * The unavailable label is always in the opposite state to the details table and both button
     * areas.
     */
    override fun setGameIsAvailable(isAvailable: Boolean) {
        gameIsUnavailableLabel.visibility = if (isAvailable) View.GONE else View.VISIBLE
        detailsTable?.visibility =  if (isAvailable) View.VISIBLE else View.GONE
        buttonsContainer?.visibility = if (isAvailable) View.VISIBLE else View.GONE
        iconButtonLayout?.visibility = if (isAvailable) View.VISIBLE else View.GONE
    }

    /**
     * Always makes the button visible and restyles it; when it is not enabled, its background
     * takes the cancel style's tint, which is how the progress states mark it as a cancel control.
     */
    fun showDownloadButton(enabled: Boolean) {
        downloadButton?.visibility = View.VISIBLE
        downloadButton?.applyButtonStyle(
            gameInfoConfig.getContentStyle(STYLE_DOWNLOAD_BUTTON),
            true
        )
        if (enabled.not()) {
            downloadButton?.let { button ->
                button.setViewBackground(gameInfoConfig.getContentStyle(STYLE_DOWNLOAD_CANCEL_BUTTON)?.tintColor)
            }
        }
    }

    override fun getDependencyLayoutParams(): ViewGroup.LayoutParams? {
        return scrollView.layoutParams
    }

    /**
     * Uses the application context so the toast does not depend on the fragment staying attached.
     */
    override fun showDownloadingError() {
        Toast.makeText(requireContext().applicationContext, "Downloading error", Toast.LENGTH_SHORT).show()
    }

    /**
     * Blank or null values are ignored. The value is updated on every call, but labels and styles
     * are applied only on the first call that reveals the row.
     */
    override fun showGameBetPerLine(betPerLine: String?) {
        if (betPerLine.isNullOrBlank()) {
            return
        }

        betPerLineValue!!.text = betPerLine
        if (betPerLineRow!!.visibility != View.VISIBLE) {
            val betPerLineLabelStyle = gameInfoConfig.getContentStyle(STYLE_BET_PER_LINE_GAME_INFO_KEY)
            val betPerLineValueStyle = gameInfoConfig.getContentStyle(STYLE_BET_PER_LINE_GAME_INFO_VALUE)

            betPerLineLabel?.let { it.applyStyle(betPerLineLabelStyle) }
            betPerLineValue?.let { it.applyStyle(betPerLineValueStyle) }
            betPerLineLabel!!.text = I18N.get("LOBBY_GAMEINFO_BETPERLINE")
            betPerLineRow!!.visibility = View.VISIBLE
            if (betPerLineLabelStyle?.isVisible == true && betPerLineValueStyle?.isVisible == true) {
                tableSeparatorBetPerLine!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Unlike the other rows, a null jackpot is still written into the value, which clears its
     * text.
     */
    override fun showGameJackpot(jackpot: String?) {
        jackpotValue!!.text = jackpot
        if (jackpotRow!!.visibility != View.VISIBLE) {
            val jackpotLabelStyle = gameInfoConfig.getContentStyle(STYLE_JACKPOT_GAME_INFO_KEY)
            val jackpotValueStyle = gameInfoConfig.getContentStyle(STYLE_JACKPOT_GAME_INFO_VALUE)

            jackpotLabel!!.let { it.applyStyle(jackpotLabelStyle) }
            jackpotValue!!.let { it.applyStyle(jackpotValueStyle) }
            jackpotLabel!!.text = I18N.get("LOBBY_GAMEINFO_JACKPOT")
            jackpotRow!!.visibility = View.VISIBLE

            if (jackpotLabelStyle?.isVisible == true && jackpotValueStyle?.isVisible == true ) {
                tableSeparatorJackpot!!.visibility = View.VISIBLE
            }

        }
    }

    /**
     * The value text is set before the visibility check, so repeated calls update the number and
     * skip restyling.
     */
    override fun showGameLines(lines: Int) {
        linesValue?.text = lines.toString()
        if (linesRow?.visibility == View.VISIBLE) {
            return
        }

        val linesLabelStyle = gameInfoConfig.getContentStyle(STYLE_LINES_GAME_INFO_KEY)
        val linesValueStyle = gameInfoConfig.getContentStyle(STYLE_LINES_GAME_INFO_VALUE)

        linesLabel!!.let { it.applyStyle(linesLabelStyle) }
        linesValue!!.let { it.applyStyle(linesValueStyle) }
        linesLabel!!.text = I18N.get("LOBBY_GAMEINFO_LINES")
        linesRow!!.visibility = View.VISIBLE

        if (linesLabelStyle?.isVisible == true && linesValueStyle?.isVisible == true ) {
            tableSeparatorLines!!.visibility = View.VISIBLE
        }
    }

    /**
     * Buttons are set INVISIBLE first so they keep their space, then each becomes visible in the
     * callback passed to applyButtonStyle. A demo button that is not wanted is set GONE at once
     * and again in its callback.
     */
    fun showPlayButtons(showForFun: Boolean) {
        favoriteIcon!!.visibility = if (showFavouriteStar) View.VISIBLE else View.GONE
        playRealButton!!.visibility = View.INVISIBLE
        playDemoButton!!.visibility = if (showForFun.not()) View.GONE else View.INVISIBLE
        playRealButton?.invalidate()
        playDemoButton?.invalidate()
        playRealButton?.applyButtonStyle(gameInfoConfig.getContentStyle("button:game_button"), true) {
            playRealButton?.visibility = View.VISIBLE
        }
        val demoButtonStyleId = "button:game_demo_button"
        playDemoButton?.applyButtonStyle(gameInfoConfig.getContentStyle(demoButtonStyleId), true) {
            playDemoButton?.visibility = if (showForFun) View.VISIBLE else View.GONE
        }

        // The installed layout never shows download or progress controls.
        downloadButton!!.visibility = View.GONE
        progressView!!.visibility = View.GONE

    }

    /**
     * Same layout as showProgress: star and play buttons hidden, download button in its cancel
     * style and the progress bar at the given value.
     */
    override fun switchToPausedView(progress: Int) {
        favoriteIcon!!.visibility = View.GONE
        showDownloadButton(false)
        playRealButton!!.visibility = View.GONE
        playDemoButton!!.visibility = View.GONE
        progressView!!.visibility = View.VISIBLE
        progressView!!.progress = progress
    }

    /**
     * Like showProgress, but the bar keeps its last progress value.
     */
    override fun switchToInstallingView() {
        favoriteIcon!!.visibility = View.GONE
        showDownloadButton(false)
        playRealButton!!.visibility = View.GONE
        playDemoButton!!.visibility = View.GONE
        progressView!!.visibility = View.VISIBLE
    }

    override fun showProgress(progress: Int) {
        favoriteIcon!!.visibility = View.GONE
        showDownloadButton(false)
        playRealButton!!.visibility = View.GONE
        playDemoButton!!.visibility = View.GONE
        progressView!!.visibility = View.VISIBLE
        progressView!!.progress = progress
    }

    override fun switchToDeletingView() {
    }

    /**
     * Logged-in and logged-out installed states both use showPlayButtons and differ only in the
     * demo flag the presenter passes.
     */
    override fun switchToInstalledLoggedInView(supportedDemoButton: Boolean) {
        showPlayButtons(supportedDemoButton)
    }

    /**
     * The idle layout shows the enabled download button and hides both play buttons and the
     * progress bar; the star follows showFavouriteStar.
     */
    override fun switchToIdleView() {
        favoriteIcon!!.visibility = if (showFavouriteStar) View.VISIBLE else View.GONE
        showDownloadButton(true)
        playRealButton!!.visibility = View.GONE
        playDemoButton!!.visibility = View.GONE
        progressView!!.visibility = View.GONE
    }

    override fun switchToInstalledLoggedOutView(showDemoButton: Boolean) {
        showPlayButtons(showDemoButton)
    }

    /**
     * Also where gameInfo gets its value, so this must run before onViewCreated. A missing game
     * becomes LobbyGameInfo.empty(), and a missing source stays null.
     */
    override fun createPresenter(savedInstanceState: Bundle?): GameDetailsContract.Presenter {
        val arguments = requireArguments()
        gameInfo = arguments.getParcelable(KEY_GAME) ?: LobbyGameInfo.empty()
        val gameSource = arguments.getString(GAME_SOURCE)
        // lifecycleScope ties the presenter's coroutines to the fragment's lifecycle.
        return GameDetailsPresenter(this, navigator, middle, gameInfo, gameSource, lifecycleScope)
    }

    /**
     * A null or empty RTP leaves the row exactly as the layout defines it. Otherwise the row is
     * shown, styled and filled, and its separator shown only when both styles are visible.
     */
    fun showRtp(gameRtp: String?) {
        if (gameRtp.isNullOrEmpty()) {
            return
        }

        val rtpLabelStyle = gameInfoConfig.getContentStyle(STYLE_RTP_KEY)
        val rtpValueStyle = gameInfoConfig.getContentStyle(STYLE_RTP_VALUE)

        rtpRow?.visibility = View.VISIBLE
        rtpLabel?.text = I18N.get("LOBBY_GAMEINFO_RTP")
        rtpLabel?.let {
            it.applyStyle(
                rtpLabelStyle
            )
        }
        rtpValue?.let { it.applyStyle(rtpValueStyle) }
        rtpValue?.text = gameRtp

        if (rtpLabelStyle?.isVisible == true && rtpValueStyle?.isVisible == true) {
            tableSeparatorRtp?.visibility = View.VISIBLE
        }
    }

    /**
     * Style ids have the form "type:name" and are passed to getContentStyle on the screen's config
     * Style.
     */
    companion object {
        const val KEY_GAME = "game"
        const val GAME_SOURCE = "game_source"
        const val SHARED_VIEW_TRANSITION_NAME = "gameDetailsFragmentGameIcon"

        const val STYLE_PREVIEW = "imageview:header_image"
        const val STYLE_ICON = "imageview:icon_image"
        const val STYLE_ICON_BACKGROUND = "imageview:icon_background"
        const val STYLE_SCREENSHOT_1 = "imageview:screenshot_image_1"
        const val STYLE_SCREENSHOT_2 = "imageview:screenshot_image_2"
        const val STYLE_SCREENSHOT_3 = "imageview:screenshot_image_3"
        const val STYLE_SEPARATOR = "separator:separator_view"
        const val STYLE_GAME_TITLE = "label:game_title"
        const val STYLE_GAME_DETAILED_TITLE = "label:game_detailed_title"
        const val STYLE_GAME_DESCRIPTION = "label:game_description"
        const val STYLE_GAME_INFO_LABEL = "label:game_info_label"
        const val STYLE_GAME_NOT_AVAILABLE = "label:game_not_available_title"
        const val STYLE_PAGE_CONTAINER = "view:page_container"
        const val STYLE_TRANSPARENT_BACKGROUND_VIEW = "view:transparent_background_view"
        const val STYLE_DOWNLOAD_BUTTON = "button:download_button"
        const val STYLE_DOWNLOAD_CANCEL_BUTTON = "button:download_cancel"
        const val STYLE_FAVORITES = "button:favorites"
        const val STYLE_FAVORITES_BUTTON = "button:favorites_button"
        const val STYLE_CLOSE_BUTTON = "button:close"
        const val STYLE_GAME_DETAILS_TEXT = "textview:details_text"
        const val STYLE_PAGE_NUMBERS = "label:page_numbers"
        const val STYLE_LINES_GAME_INFO_KEY = "label:lines_game_info_key"
        const val STYLE_LINES_GAME_INFO_VALUE = "label:lines_game_info_value"
        const val STYLE_BET_PER_LINE_GAME_INFO_KEY = "label:bet_per_line_game_info_key"
        const val STYLE_BET_PER_LINE_GAME_INFO_VALUE = "label:bet_per_line_game_info_value"
        const val STYLE_JACKPOT_GAME_INFO_KEY = "label:jackpot_game_info_key"
        const val STYLE_JACKPOT_GAME_INFO_VALUE = "label:jackpot_game_info_value"
        const val STYLE_GAME_INFO_DETAILS = "label:game_info_details"
        const val STYLE_SCREENSHOTS_DIVIDER = "separator:screenshots_divider"
        const val STYLE_INSTALLING_TEXT_LABEL = "label:installing_text"
        const val STYLE_WAITING_TO_INSTALL_TEXT_LABEL = "label:waiting_to_install_text"
        const val STYLE_RTP_KEY = "label:rtp_key"
        const val STYLE_RTP_VALUE = "label:rtp_value"
        const val STYLE_SCREENSHOTS_CONTAINER = "view:screenshots_container"
        const val STYLE_SCREENSHOTS_SCREENSHOTS_VIEW = "screenshots:screenshots_view"

        /**
         * Config type used to look up this screen's Style in the lobby common styles.
         */
        @LobbyCommonStyles.ConfigType
        @JvmField
        val STYLE_CONFIG_TYPE = "screen_game_info:game_info"
        /**
         * Builds an instance with a back button and no search; the casts are needed because the
         * base builder's chain methods return the base builder type.
         */
        fun newInstance(gameInfo: LobbyGameInfo, gameSource: String): GameDetailsFragment {
            val builder = Builder(gameInfo).withBack() as Builder
            builder.gameSource = gameSource
            return (builder.noSearch() as Builder).build()
        }
    }

    /**
     * Writes the game and source into the fragment arguments under KEY_GAME and GAME_SOURCE, the
     * keys that createPresenter reads.
     */
    class Builder(val gameInfo: LobbyGameInfo) : HeaderFragment.Builder<GameDetailsFragment>() {

        var gameSource: String? = null

        override fun setupArgs(args: Bundle) {
            // The base arguments are written first so that header options such as back and search
            // are kept alongside the game data.
            super.setupArgs(args)
            args.putParcelable(KEY_GAME, gameInfo)
            args.putString(GAME_SOURCE, gameSource)
        }

        override fun createFragment(): GameDetailsFragment {
            return GameDetailsFragment()
        }

        /**
         * Returns the same builder, so it can be chained before build().
         */
        fun withGameSource(gameSource: String?): Builder {
            this.gameSource = gameSource
            return this
        }
    }
}
