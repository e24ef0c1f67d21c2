/*
 * Shows the details screen for one bingo game. It inflates the layout and caches its views. If the
 * presenter has game data, it fills in the icon, names, jackpot and feature sections, using the
 * lobby common style "screen_bingo_game_info:bingo_game_info". The presenter is built from the
 * game parcel and start time that newInstance puts into the arguments. It then drives the screen
 * through the view callbacks for loading, detail text, errors, timer ticks and the end of the
 * timer. The view fields stay null until onViewCreated, so any earlier safe-call on them does
 * nothing.
 */
package com.bralevo.unified.bingo

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.bingolobby.BingoGameDomain
import com.bralevo.middle.bingolobby.getImageIcon
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.common.ICommonNavigator
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.applyTextStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.setBgImage
import com.bralevo.unified.view.LoadingView
import kotlinx.coroutines.launch

class BingoDetailsFragment : HeaderFragment<BingoDetailsContract.Presenter, ICommonNavigator>(), BingoDetailsContract.View {

    /**
     * Nullable view references, assigned in onViewCreated and read through safe calls everywhere
     * else.
     */
    private var gameTitleSecond: TextView? = null
    private var gameIcon: ImageView? = null
    private var gameTimer: TextView? = null
    private var gameDetailIcon: ImageView? = null
    private var jackpotView: BingoJackpotView? = null
    private var jackpotClosableContainerView: BingoClosableContainer? = null
    private var featuresContainer: ViewGroup? = null
    private var gameText: TextView? = null
    private var playButton: TextView? = null
    private var loadingView: LoadingView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_bingo_game_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        gameTitleSecond = view.findViewById(R.id.game_title_second)
        gameIcon = view.findViewById(R.id.game_icon)
        gameTimer = view.findViewById(R.id.game_timer)
        gameDetailIcon = view.findViewById(R.id.game_info_icon)
        jackpotView = view.findViewById(R.id.jackpot_view)
        jackpotClosableContainerView = view.findViewById(R.id.jackpot_container)
        featuresContainer = view.findViewById(R.id.features_container)
        gameText = view.findViewById(R.id.text)
        playButton = view.findViewById(R.id.play_button)
        loadingView = findViewById(R.id.loading)
        // Binding happens only when the presenter returns game data; with none, the views keep
        // their layout defaults and the timer is not started here.
        presenter?.getData()?.let {
            bind(it)
        }
        // The loading view takes its look from the bingo style's "view:loading" entry, separate
        // from the info style used by bind.
        loadingView?.applyBasicStyle(middle.getBingoStyle()?.getContentStyle("view:loading"))
        loadingView?.progressView?.isIndeterminate = true
        // Tags the game icon with SHARED_VIEW so a shared-element transition can match it by that
        // name.
        ViewCompat.setTransitionName(view.findViewById(R.id.game_icon), SHARED_VIEW)
    }

    private fun getBingoInfoStyle(middle: MiddleLayer): Style? {
        return middle.lobbyRepository.commonStyles["screen_bingo_game_info:bingo_game_info"] as Style?
    }

    private fun bind(game: BingoGameDomain) {
        // Without the info style, bind returns before loading the icon, so nothing is filled in
        // and startTimer is never called.
        val safeStyle = getBingoInfoStyle(middle) ?: return
        val gameIconImage = game.getImageIcon(middle.gamesRepository.getBingoImagesUrl())
        gameIcon?.let { icon ->
            GlideImageProvider.ImageLoaderBuilder.forView(icon)
                    .path(gameIconImage)
                    .placeholderDrawable(
                            resources.getDrawable(AndroidUtils.drawableByName(context,
                                    middle.repository.configs.layoutInfo.placeholderImage), null))
                    .build()
        }

        bindJackpotView(game, safeStyle)
        gameTitleSecond?.text = game.ticketName
        gameTitleSecond?.applyStyle(safeStyle.getContentStyle("label:game_name"))
        headerView.setTitleWithMode(game.displayName)
        val backgroundColor = safeStyle.backgroundColor
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse, so
        // a bad style value fails here.
        view?.setBackgroundColor(Color.parseColor(backgroundColor))
        gameIcon?.applyStyle(safeStyle.getContentStyle("imageview:game_icon"))
        gameDetailIcon?.setBgImage(game.getInfoIcon(), null, null, false)
        playButton?.applyButtonStyle(safeStyle.getContentStyle("button:play_button"))
        playButton?.setOnClickListener { presenter?.runGame() }
        gameTimer?.applyStyle(safeStyle.getContentStyle("label:timer"))
        gameText?.applyStyle(safeStyle.getContentStyle(LABEL_DESCRIPTION))
        // The timer starts last, so the first onTick writes into a gameTimer that is already
        // styled.
        presenter?.startTimer()

    }

    private fun bindJackpotView(game: BingoGameDomain, safeStyle: Style) {
        // When the flag is off, the container is hidden and no feature views are created at all.
        if (!middle.gamesRepository.isBingoGameInfoJpInfoEnabled) {
            jackpotClosableContainerView?.visibility = View.GONE
        } else {
            jackpotClosableContainerView?.visibility = View.VISIBLE
            // Each feature becomes its own collapsible container holding one description TextView,
            // appended to featuresContainer in list order.
            game.features.forEach { feature ->
                val featureInfo = TextView(context).apply {
                    safeStyle.getContentStyle(LABEL_FEATURE_DESCRIPTION)?.let { applyTextStyle(it) }
                    text = feature.description
                    val padding = context.resources.getDimensionPixelSize(R.dimen.phone_5dp_h)
                    // Only the top padding is replaced with phone_5dp_h; the other sides keep the
                    // TextView's defaults.
                    setPadding(paddingLeft, padding, paddingRight, paddingBottom)
                }

                BingoClosableContainer(context).apply {
                    addView(featureInfo)
                    setHeaderContent(feature.name)
                    setStartImage(feature.imageResource)
                    applyStyle(safeStyle.getContentStyle(LABEL_JACKPOT_HEADER), safeStyle.getContentStyle(IMAGE_JACKPOT_CLOSE_ICON))
                    val padding = context.resources.getDimensionPixelSize(R.dimen.phone_8dp_h)
                    // Only the bottom padding is replaced, spacing the stacked feature containers
                    // apart.
                    setPadding(paddingLeft, paddingTop, paddingRight, padding)
                    featuresContainer?.addView(this)
                }
            }

            // The outer jackpot container gets the jackpot name and active state, plus the same
            // header and close-icon styles as the feature containers.
            jackpotClosableContainerView?.apply {
                setHeaderContent(game.bingoGameJackpot.name)
                applyActive(game.bingoGameJackpot.active)
                applyStyle(safeStyle.getContentStyle(LABEL_JACKPOT_HEADER), safeStyle.getContentStyle(IMAGE_JACKPOT_CLOSE_ICON))
            }
            jackpotView?.addJackpotInfo(game.bingoGameJackpot)
            jackpotView?.applyStyle(safeStyle)
        }
    }

    override fun createPresenter(savedInstanceState: Bundle?): BingoDetailsPresenter {
        // Reads back the game parcel and start time stored by newInstance; requireArguments throws
        // IllegalStateException if the fragment has no arguments bundle.
        return BingoDetailsPresenter(this, navigator, middle, requireArguments().getParcelable(KEY_GAME), requireArguments().getLong(STARTED_TIME))
    }

    /**
     * Same key that getBingoInfoStyle looks up, so header configuration and screen styling come
     * from one style entry.
     */
    override val configType: String get() {
        return "screen_bingo_game_info:bingo_game_info"
    }

    override fun showDetailInfo(info: String) {
        // lifecycleScope runs this on the main dispatcher, so the presenter can call these view
        // methods from any thread.
        lifecycleScope.launch {
            loadingView?.visibility = View.GONE
            gameText?.text = AndroidUtils.fromHtml(info)
        }
    }

    override fun getGameId(): String? {
        return presenter?.getData()?.gameId
    }

    override fun showLoading() {
        lifecycleScope.launch {
            loadingView?.visibility = View.VISIBLE
        }
    }

    /**
     * Hides the loader and restyles the description text with the not-available style.
     */
    override fun onError() {
        lifecycleScope.launch {
            loadingView?.visibility = View.GONE
            showNoAvailable()
        }
    }


    /**
     * timerEnding is not used; every tick only rewrites the starts_in text with the formatted
     * time.
     */
    override fun onTick(printTime: String, timerEnding: Boolean) {
        gameTimer?.text = resources.getString(R.string.starts_in, printTime)
    }

    /**
     * When the countdown ends, the activity's back stack is popped, closing this screen if it is
     * the top entry.
     */
    override fun onFinishTicking() {
        requireActivity().supportFragmentManager.popBackStack()
    }

    override fun scrollContentUp() {
        findViewById<NestedScrollView>(R.id.scroll_view)?.smoothScrollTo(0, 0)
    }

    private fun showNoAvailable() {
        loadingView?.visibility = View.GONE
        // The loader is hidden before the style lookup, so it disappears even when the info style
        // is missing.
        val safeStyle = getBingoInfoStyle(middle) ?: return
        gameText?.applyStyle(safeStyle.getContentStyle(LABEL_NOT_AVAILABLE))
    }


    /**
     * Supplies the concrete fragment to HeaderFragment.Builder, which applies options such as
     * withBack and noSearch.
     */
    class Builder : HeaderFragment.Builder<BingoDetailsFragment>() {

        override fun createFragment() = BingoDetailsFragment()
    }

    companion object {
        /**
         * Argument keys shared by newInstance and createPresenter; the label and image keys are
         * content-style names inside the info style.
         */
        const val KEY_GAME = "game"
        const val SHARED_VIEW = "SHARED_VIEW"
        const val STARTED_TIME = "startedTime"


        const val LABEL_DESCRIPTION = "label:description"
        const val LABEL_JACKPOT_HEADER = "label:jackpot_header"
        const val LABEL_FEATURE_DESCRIPTION = "label:feature_description"
        const val IMAGE_JACKPOT_CLOSE_ICON = "imageview:jackpot_close_icon"
        const val LABEL_NOT_AVAILABLE = "label:game_not_available"

        fun newInstance(game: BingoGameDomain, startedTime: Long): BingoDetailsFragment {
            val fragment = Builder().withBack().noSearch().build()
            // The values are written only if the builder has already attached an arguments bundle,
            // because the apply is behind a safe call.
            fragment.arguments?.apply {
                putParcelable(KEY_GAME, game)
                putLong(STARTED_TIME, startedTime)
            }
            return fragment
        }
    }

}
