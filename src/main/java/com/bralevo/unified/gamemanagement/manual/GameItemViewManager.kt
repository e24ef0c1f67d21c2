/*
 * Shows one game as a row in game management, with its icon, title, size, last-played date,
 * favourite toggle, selection checkbox and download progress. newInstance inflates the layout,
 * where onFinishInflate binds the child views, then sets middleLayer and calls applyStyle. The
 * caller must then call update with a LobbyGameInfo before the view is attached, because
 * onAttachedToWindow reads gameInfo. While the view is attached, coroutines in uiScope follow the
 * game-state and download-progress flows and load the game size off the main thread. Detaching the
 * view cancels them.
 */
package com.bralevo.unified.gamemanagement.manual

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.percentlayout.widget.PercentRelativeLayout
import com.bralevo.game.GameLayer
import com.bralevo.game.download.GameState
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.gamemanagement.manual.tiles.GameTile
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.Utils
import com.bralevo.unified.utils.corouatines.cancelChildren
import com.bralevo.unified.utils.corouatines.getNewUiScope
import com.bralevo.unified.utils.extentions.ImageHandlerContainer
import com.bralevo.unified.utils.extentions.applyGameIconBackgroundColor
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.setCorners
import com.bralevo.unified.utils.extentions.setViewBorderColor
import com.bralevo.unified.view.ProgressViewWithAnimation
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("SetTextI18n")
class GameItemViewManager : PercentRelativeLayout {
    /**
     * onAttachedToWindow starts all its flow collections and the size load in this scope.
     * onDetachedFromWindow calls cancelChildren on it, so that work stops when the view leaves the
     * window.
     */
    private val uiScope = getNewUiScope()
    /**
     * Set by createGameTile from the tile's getIconSize. When it is null, update builds the icon
     * URL from gameInfo instead.
     */
    private var iconUri: Uri? = null
    private var callback: ICallback? = null
    /**
     * Assigned only in newInstance; applyStyle, update and every state query read it, so it must
     * be set before any of them run.
     */
    private lateinit var middleLayer: IMiddleLayer
    /**
     * Assigned by update; onAttachedToWindow and the click listeners read it, so reading it before
     * the first update throws UninitializedPropertyAccessException.
     */
    private lateinit var gameInfo: LobbyGameInfo
    private lateinit var icon: ImageView
    private lateinit var iconBackground: ImageView
    private var contentBackgroundView: View? = null
    private lateinit var iconContainer: View
    private lateinit var iconFav: ImageView
    private lateinit var gameInfoContainer: LinearLayout
    private lateinit var title: TextView
    private lateinit var sizeLabel: TextView
    private lateinit var size: TextView
    private lateinit var lastPlayedLabel: TextView
    private lateinit var lastPlayed: TextView
    private lateinit var selectedCheckBox: ImageView
    private lateinit var progressBar: ProgressViewWithAnimation
    /**
     * Stays null until applyStyle runs; updateGameTile dereferences it with !!, so update depends
     * on applyStyle having run first.
     */
    private var style: Style? = null

    /**
     * Flips the checkbox first and then reports the new state, so the callback receives the value
     * after the toggle.
     */
    private val selectCheckboxListener = View.OnClickListener { _ ->
        selectedCheckBox.isSelected = !selectedCheckBox.isSelected
        callback?.selectClicked(this, gameInfo, selectedCheckBox.isSelected)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * onFavouritesToggle, which onFavClickListener calls, is not declared here and so comes from
     * the inherited IGameItemView.ICallback.
     */
    interface ICallback : IGameItemView.ICallback {
        fun selectClicked(view: GameItemViewManager, game: LobbyGameInfo?, selected: Boolean)
    }

    fun setCallback(callback: ICallback) {
        this.callback = callback
    }

    /**
     * Asks the game layer afresh on each call rather than caching, so callers always see the
     * current state.
     */
    private fun getGameState(): GameState {
        val gameLayer = middleLayer.gameLayer
        return gameLayer.getGameState(gameInfo)
    }

    /**
     * isRoundedCorners and isNoElevation are dereferenced with !!, so a Style missing either value
     * throws here. Text sizes are scaled by 1.3 on tablets; on phones a null multiplier is passed.
     */
    internal fun applyStyle(style: Style) {
        this.style = style

        if (style.isRoundedCorners!!){
            setCorners(iconBackground.context, iconBackground.drawable, true, true, true, true,
                R.dimen.game_icon_corner_radius)
        }
        var textSizeMultiplier: Float? = null
        if (AndroidUtils.isTablet(context)) {
            textSizeMultiplier = 1.3f
        }
        applyBasicStyle(style)

        contentBackgroundView?.applyBasicStyle(style.getContentStyle("content_background"))

        title.applyStyle(style.getContentStyle("game_title"), textSizeMultiplier)
        iconFav.applyButtonStyle(style.getContentStyle("favorites_button"))
        selectedCheckBox.applyButtonStyle(style.getContentStyle("button_game_checker_id"))

        lastPlayedLabel.applyStyle(style.getContentStyle("label_key"), textSizeMultiplier)
        lastPlayed.applyStyle(style.getContentStyle("label_value"), textSizeMultiplier)
        sizeLabel.applyStyle(style.getContentStyle("label_key"), textSizeMultiplier)
        size.applyStyle(style.getContentStyle("label_value"), textSizeMultiplier)

        iconBackground.applyGameIconBackgroundColor(
            style.getContentStyle("icon_background"),
            middleLayer.repository.configs.layoutInfo.placeholderBgColor,
            ImageHandlerContainer.instance?.defColor
        )

        // A null from hasImageBorders counts as no borders. The same margin goes on the icon and
        // on its placeholder background so that the two stay aligned.
        val iconPadding = if (style.hasImageBorders() == true) {
            resources.getDimensionPixelOffset(R.dimen.game_view_icon_padding)
        } else {
            0
        }
        (icon.layoutParams as RelativeLayout.LayoutParams).setMargins(
            iconPadding,
            iconPadding,
            iconPadding,
            iconPadding
        )
        (iconBackground.layoutParams as RelativeLayout.LayoutParams).setMargins(
            iconPadding,
            iconPadding,
            iconPadding,
            iconPadding
        )

        // Only ever sets elevation to zero; when the flag is false the elevation from the layout
        // is left as it is.
        if (style.isNoElevation!!) {
            elevation = 0f
        }

        updateScaleType()

        val borderColor = style.borderColor
        if (borderColor != null) {
            setViewBorderColor(R.dimen.phone_1dp_h, borderColor)
        }
        // The bar's corner radius is set to the icon corner radius before the style is applied, so
        // that it takes the same rounding as the icon.
        val contentStyle = style.getContentStyle("loading_bar:progress_game_item_download");
        if (null != contentStyle){
            contentStyle.cornerRadius = resources.getDimensionPixelSize(R.dimen.game_icon_corner_radius)
            progressBar.applyStyle(contentStyle)
        }
    }

    /**
     * Hands each child view to the tile so the tile can lay them out. The icon URI is then taken
     * from the tile, which is why update calls this before it picks a URL.
     */
    fun createGameTile(gameTile: GameTile) {
        gameTile.gameTileContainer(iconContainer as ViewGroup)
        gameTile.gameTileImage(icon)
        gameTile.placeholder(iconBackground)
        gameTile.favouriteIcon(iconFav)
        gameTile.selectCheckbox(selectedCheckBox)
        gameTile.gameTitle(title)
        gameTile.gameInfoContainer(gameInfoContainer)
        val isLoggedIn = middleLayer.userService.userState.isLoggedIn
        iconUri = gameTile.getIconSize(gameInfo, isLoggedIn)
    }

    /**
     * Binds the current game again with the checkbox's current selection, so a view that is
     * reattached shows fresh data before the flows emit.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        update(gameInfo, selectedCheckBox.isSelected)
        val gameLayer: GameLayer = middleLayer.gameLayer
        val gsf = gameLayer.gameStateFlow
        // The emitted value is ignored; each emission triggers a fresh read of the state through
        // getGameState. flowOn moves only the upstream to IO, so onEach runs in uiScope and may
        // touch views. The empty catch ends the collection quietly on an error.
        gsf.flowOn(Dispatchers.IO).onEach {
            onDownloadStateChanged(getGameState())
        }.onCompletion {
        }.catch {
        }.launchIn(uiScope)

        // Any progress emission switches the row to the downloading layout, even if the last state
        // callback showed another layout.
        gameLayer.getGameDownloadProgressFlow(gameInfo).flowOn(
            Dispatchers.IO
        ).onEach {
            val progress: Int = it.percentageProgress
            switchToDownloading()
            progressBar.progress = progress
        }.onCompletion {
        }.catch {
        }.launchIn(uiScope)

        val myContext = Dispatchers.IO + Job()

        // The size is computed on IO and the text is set back on the UI scope. A failure other
        // than cancellation is swallowed, which leaves the size text unchanged.
        uiScope.launch {
            try {
                val totalSize = withContext(myContext) {
                    return@withContext middleLayer.gameLayer.getGameSize(gameInfo)
                }
                // update ui -> must be accessed from ui thread
                size.text = Utils.formatFileSize(totalSize)
            } catch (e: Throwable) {
                // Cancellation is rethrown, wrapped, rather than swallowed, so the coroutine still
                // ends as cancelled.
                if (e is CancellationException) {
                    throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className,
                                e)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        uiScope.cancelChildren()
    }

    /**
     * The favourite state is refreshed before the switch, so the download layouts can then hide
     * the icon. Installing shows the bar without setting a new progress, so the bar keeps its last
     * value. Installed and every other state hide the bar and restore the favourite visibility.
     */
    private fun onDownloadStateChanged(state: GameState) {
        val gameLayer = middleLayer.gameLayer
        val progress = gameLayer.getGameDownloadingProgress(gameInfo)
        updateFavoriteIconState()
        when (state) {
            GameState.WaitingForUpdate, GameState.Downloading -> {
                switchToDownloading()
                progressBar.progress = progress
            }
            // Paused shows the progress bar with the last known progress.
            GameState.Paused -> {
                switchToPaused()
                progressBar.progress = progress
            }
            GameState.Installing,
                GameState.InstallingUpdate -> switchToInstalling()
            GameState.Installed -> switchToDownloaded()
            else -> switchToDownloaded()
        }
    }

    /**
     * Runs during inflation inside newInstance, so all the lateinit views exist before applyStyle
     * or update touch them.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        icon = findViewById(R.id.view_game_icon)
        iconBackground = findViewById(R.id.placeholder_background)
        iconContainer = findViewById(R.id.image_container)
        contentBackgroundView = findViewById(R.id.content_background_view)
        gameInfoContainer = findViewById(R.id.game_info_container)
        iconFav = findViewById(R.id.view_game_icon_favourite)
        title = findViewById(R.id.view_game_title)
        progressBar = findViewById(R.id.view_game_progress)
        selectedCheckBox = findViewById(R.id.game_select_checkbox)

        lastPlayedLabel = findViewById(R.id.lastPlayedLabel)
        lastPlayed = findViewById(R.id.lastPlayed)
        sizeLabel = findViewById(R.id.sizeLabel)
        size = findViewById(R.id.size)

        selectedCheckBox.setOnClickListener(selectCheckboxListener)
    }

    /**
     * Measures twice. The first pass finds the row height, which is then given to the icon's
     * layout height; the second pass lays the icon out at that height. For example, a row measured
     * at 200px gives the icon a height of 200px.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val lp = icon.layoutParams
        lp.height = measuredHeight
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun switchToDownloaded() {
        updateFavoriteVisibility()

        progressBar.visibility = GONE
    }

    private fun switchToDownloading() {
        iconFav.visibility = GONE
        progressBar.visibility = VISIBLE
    }

    private fun switchToInstalling() {
        iconFav.visibility = GONE
        progressBar.visibility = VISIBLE
    }

    private fun switchToPaused() {
        iconFav.visibility = GONE
        progressBar.visibility = VISIBLE
    }


    /**
     * gameInfo is assigned first because updateGameTile and createGameTile read it. If no tile is
     * created, iconUri keeps whatever value an earlier call left.
     */
    fun update(model: LobbyGameInfo, selected: Boolean) {
        gameInfo = model
        updateGameTile()
        title.text = model.name
        updateFavoriteIconState()

        val layoutInfo = middleLayer.repository.configs.layoutInfo
        var url: Uri? = iconUri
        if (url == null) {
            // With no style, both icon flags default to true.
            val icons = style?.gameIconWithBackground ?: true
            val icoName = style?.gameIconWithName ?: true
            val userState = middleLayer.userService.userState
            url = gameInfo.getImageIcon("30x10", icons, icoName, userState.isLoggedIn)
        }
        val builder = GlideImageProvider.ImageLoaderBuilder.forView(icon).path(url)
        builder.placeholder(AndroidUtils.drawableByName(context, layoutInfo.placeholderImage))
        builder.build()

        iconFav.setOnClickListener(onFavClickListener)
        onDownloadStateChanged(getGameState())
        lastPlayedLabel.text = I18N.get("LOBBY_GAME_MANAGEMENT_LAST_PLAYED")
        sizeLabel.text = I18N.get("LOBBY_GAME_MANAGEMENT_SIZE")
        val lastPlayedDate = gameInfo.lastPlayedDate
        // A last-played value of 0 means never played. Any other value is shown as a two-digit
        // day, month and year in the default locale.
        if (lastPlayedDate == 0L) {
            lastPlayed.text =
                I18N.get("LOBBY_GAME_MANAGEMENT_NOT_PLAYED")
        } else {
            val oldDate = gameInfo.lastPlayedDate
            val newDate = Date(oldDate)
            val formatter = SimpleDateFormat("dd/MM/yy", Locale.getDefault())
            val convertedDate = formatter.format(newDate)
            lastPlayed.text = convertedDate
        }

        selectedCheckBox.isSelected = selected
        updateScaleType()
    }

    /**
     * Flips the icon's selection and reports the new state. The icon is not checked against the
     * game layer again until the next updateFavoriteIconState.
     */
    private val onFavClickListener = View.OnClickListener {
        it.isSelected = !it.isSelected
        callback?.onFavouritesToggle(gameInfo, it.isSelected)
    }

    private fun updateFavoriteIconState() {
        val gameLayer = middleLayer.gameLayer
        val isFavorite = gameLayer.isFavorite(gameInfo)

        iconFav.isSelected = isFavorite

        updateFavoriteVisibility()
    }

    /**
     * The resource flag decides both whether a non-favourite shows the icon and whether the icon
     * is enabled. With the flag off, a favourite shows a disabled icon and a non-favourite hides
     * it. With the flag on, the icon is always visible and enabled.
     */
    private fun updateFavoriteVisibility() {
        val gameLayer = middleLayer.gameLayer
        val isFavorite = gameLayer.isFavorite(gameInfo)

        val notBookmarkedItem =
            resources.getBoolean(R.bool.gameManagementShowFavoriteIconForNotBookmarkedItem)
        iconFav.visibility = if (notBookmarkedItem || isFavorite) VISIBLE else GONE
        iconFav.isEnabled = notBookmarkedItem
    }

    /**
     * An empty or null gameManagementStyle, or a factory result of null, skips tile setup
     * entirely.
     */
    private fun updateGameTile() {
        val style = style!!
        val gameManagementStyle = style.gameManagementStyle
        if (!TextUtils.isEmpty(gameManagementStyle)) {
            val gameTile: GameTile? = GameTileFactory.createGameTile(style, gameManagementStyle!!)
            if (null != gameTile) {
                createGameTile(gameTile)
            }
        }
    }

    private fun updateScaleType() {
        icon.scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    companion object {
        /**
         * middleLayer is set before applyStyle because applyStyle reads middleLayer.repository.
         * The cast requires the layout's root view to be this class. update is not called here.
         */
        fun newInstance(ctx: Context, parent: ViewGroup,  middleLayer: IMiddleLayer, style: Style): GameItemViewManager {
            val v = LayoutInflater.from(ctx).inflate(R.layout.view_game_item_manager, parent, false)
            val viewManager = v as GameItemViewManager
            viewManager.middleLayer = middleLayer
            viewManager.applyStyle(style)
            return viewManager
        }
    }
}
