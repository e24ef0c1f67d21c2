/*
 * A game tile bound to one LobbyGameInfo. Each update stores the game and calls bind, which sets
 * the title, the edit checkbox, the favourite star, the click handlers, the progress and the icon.
 * While the tile is attached, it collects the game layer's state, download-progress and jackpot
 * flows in uiScope and cancels them on detach. middleLayer must be set before any update or
 * attach, because bind and those flows read it.
 */
package com.bralevo.unified.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.game.download.GameState
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.corouatines.getNewUiScope
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * A game tile: icon, title, favourite star, download progress and jackpot strip. The download
 * state and progress of its game are followed while the tile is attached.
 */
abstract class BaseGameItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), IGameItemView {

    /**
     * Lateinit: gameState, the favourite lookup and getIconByType throw
     * UninitializedPropertyAccessException if it is unset.
     */
    lateinit var middleLayer: IMiddleLayer
    var type: IGameItemView.Type = IGameItemView.Type.TILE_10x10
    var style: Style? = null
    var dotsMenuStyle: Style? = null
    var columns: Float = 1f
    var sectionId: String = ""

    lateinit var gameInfo: LobbyGameInfo

    override var callback: IGameItemView.ICallback? = null

    /**
     * These flags are read later, at bind, attach or click time, and their setters do not rebind.
     * favoritesClickable is read on each star click, hideNotFavorites in updateFavoriteIcon, and
     * showJackpot when the tile attaches.
     */
    private var favoritesClickable = true
    private var hideNotFavorites = false
    private var showJackpot = true
    private var isEditMode = false
    private var isSelectedForEdit = false

    /**
     * Only its children are cancelled on detach, so the scope stays usable for the next attach.
     */
    protected val uiScope = getNewUiScope()
    private var jackpotJob: Job? = null

    /**
     * Each getter looks the view up on every access. All but icon are nullable because a tile
     * layout may leave them out.
     */
    val icon: ImageView get() = findViewById(R.id.view_game_icon)
    val iconBackground: ImageView? get() = findViewById(R.id.placeholder_background)
    val title: TextView? get() = findViewById(R.id.view_game_title)
    val jackpotView: View? get() = findViewById(R.id.jackpot_view)
    private val jackpotValue: TextView? get() = findViewById(R.id.jackpot_value)
    private val favoriteIcon: ImageView? get() = findViewById(R.id.view_game_icon_favourite)
    private val progressView: ProgressViewWithAnimation? get() = findViewById(R.id.view_game_progress)
    private val selectCheckbox: ImageView? get() = findViewById(R.id.game_select_checkbox)

    /**
     * Asked fresh from the game layer on each read, so it needs both gameInfo and middleLayer.
     */
    val gameState: GameState
        get() = middleLayer.gameLayer.getGameState(gameInfo)

    override val viewRoot: View
        get() = this

    override val transitionView: View
        get() = icon

    // The property's own setter has the JVM name setCallback; Kotlin callers use this one.
    @JvmName("setItemCallback")
    fun setCallback(callback: IGameItemView.ICallback?) {
        this.callback = callback
    }

    fun setFavoritesClickable(clickable: Boolean) {
        favoritesClickable = clickable
    }

    fun hideNotFavoritesIcon(hide: Boolean) {
        hideNotFavorites = hide
    }

    fun setShowJackpot(show: Boolean) {
        showJackpot = show
    }

    override fun applyStyle(style: Style?) {
        // Stored even when null, so getIconByType falls back to its defaults.
        this.style = style
        style ?: return
        applyBasicStyle(style)
        title?.applyStyle(style.getContentStyle("label:game_title"))
    }

    override fun update(model: LobbyGameInfo, transitionName: String?) {
        gameInfo = model
        icon.transitionName = transitionName
        bind()
    }

    /** The tile of a grid position: its type (size) first, then the game. */
    fun update(model: LobbyGameInfo, type: IGameItemView.Type, transitionName: String?) {
        this.type = type
        update(model, transitionName)
    }

    /**
     * The edit-mode form: it records whether the grid is in edit mode and whether this tile is
     * selected before rebinding.
     */
    override fun update(model: LobbyGameInfo, isEditMode: Boolean, isSelected: Boolean) {
        gameInfo = model
        this.isEditMode = isEditMode
        isSelectedForEdit = isSelected
        bind()
    }

    private fun bind() {
        title?.text = gameInfo.name
        selectCheckbox?.visibility = if (isEditMode) View.VISIBLE else View.GONE
        selectCheckbox?.isSelected = isSelectedForEdit
        updateFavoriteIcon()
        // Both listeners are replaced on every bind and read the fields when clicked, so they
        // always act on the current game and mode.
        setOnClickListener {
            if (isEditMode) {
                isSelectedForEdit = !isSelectedForEdit
                selectCheckbox?.isSelected = isSelectedForEdit
                callback?.selectClicked(this, gameInfo, isSelectedForEdit)
            } else {
                callback?.onItemClicked(gameInfo, this)
            }
        }
        favoriteIcon?.setOnClickListener {
            if (!favoritesClickable) return@setOnClickListener
            // The new favourite value comes from the game layer at click time. The star flips at
            // once, and the callback handles the change itself.
            val favorite = !middleLayer.gameLayer.isFavorite(gameInfo)
            it.isSelected = favorite
            callback?.onFavouritesToggle(gameInfo, favorite)
        }
        // A detached tile skips this step, because onAttachedToWindow refreshes the progress when
        // it attaches.
        if (isAttachedToWindow) onDownloadStateChanged(gameState)
        loadIcon()
    }

    private fun updateFavoriteIcon() {
        val favorite = middleLayer.gameLayer.isFavorite(gameInfo)
        favoriteIcon?.isSelected = favorite
        // The star is hidden only when hideNotFavorites is on and the game is not a favourite.
        favoriteIcon?.visibility = if (hideNotFavorites && !favorite) View.GONE else View.VISIBLE
    }

    /**
     * The icon of the tile's type and size.
     */
    fun getIconByType(gameInfo: LobbyGameInfo): Uri {
        // TILE_10x10 picks "10x10", a wide type picks "30x10", and any other type picks "15x10".
        // Without a style, the background and name flags default to true.
        val size = if (type == IGameItemView.Type.TILE_10x10) "10x10" else if (type.isWide) "30x10" else "15x10"
        return gameInfo.getImageIcon(
            size,
            style?.gameIconWithBackground ?: true,
            style?.gameIconWithName ?: true,
            middleLayer.userService.userState.isLoggedIn
        )
    }

    protected open fun loadIcon() {
        GlideImageProvider.ImageLoaderBuilder.forView(icon).path(getIconByType(gameInfo)).build()
    }

    /**
     * The recycler list this tile is in, if any.
     */
    fun findParent(view: View): RecyclerView? {
        // The search starts at the given view's parent. It returns null when no ancestor is a
        // RecyclerView, or when the chain reaches a parent that is not a ViewGroup.
        var parent: ViewGroup? = view.parent as? ViewGroup
        while (parent != null && parent !is RecyclerView) {
            parent = parent.parent as? ViewGroup
        }
        return parent as? RecyclerView
    }

    fun onDownloadStateChanged(state: GameState) {
        val progress = progressView ?: return
        when (state) {
            // These three states show the bar with the game layer's current percent. Every other
            // state hides it.
            GameState.Downloading, GameState.WaitingForUpdate, GameState.Paused -> {
                progress.visibility = View.VISIBLE
                progress.progress = middleLayer.gameLayer.getGameDownloadingProgress(gameInfo)
            }
            else -> progress.visibility = View.GONE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A tile attached before its first update starts no flows. A later bind only refreshes the
        // progress once, and the flows start on the next attach.
        if (!this::gameInfo.isInitialized) return
        onDownloadStateChanged(gameState)
        // Each emission re-reads gameState for this game instead of using the emitted value. The
        // empty catch ends the collection quietly on an error.
        middleLayer.gameLayer.gameStateFlow
            .onEach { onDownloadStateChanged(gameState) }
            .catch { }
            .launchIn(uiScope)
        middleLayer.gameLayer.getGameDownloadProgressFlow(gameInfo)
            .onEach {
                // Any progress event shows the bar, whatever the current state.
                progressView?.visibility = View.VISIBLE
                progressView?.progress = it.percentageProgress
            }
            .catch { }
            .launchIn(uiScope)
        subscribeToJackpotEvents()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels all three collections, jackpotJob included, while leaving uiScope's own Job
        // active.
        uiScope.coroutineContext.cancelChildren()
    }

    private fun subscribeToJackpotEvents() {
        val strip = jackpotView ?: return
        // When the jackpot is turned off, the strip is hidden and nothing is subscribed.
        if (!showJackpot) {
            strip.visibility = View.GONE
            return
        }
        // Cancels an earlier collection before replacing it, so a re-attach does not leave two
        // collections running.
        jackpotJob?.cancel()
        jackpotJob = middleLayer.gameLayer.getSimpleGameJackpotFlow(gameInfo)
            .onEach { value ->
                strip.visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
                jackpotValue?.text = value
            }
            .catch { strip.visibility = View.GONE }
            .launchIn(uiScope)
    }

    fun unsubscribeFromJackpotEvents() {
        jackpotJob?.cancel()
        jackpotJob = null
    }

    /**
     * Stops only the jackpot collection and clears the icon. The state and progress flows run on
     * until detach.
     */
    override fun recycle() {
        unsubscribeFromJackpotEvents()
        icon.setImageDrawable(null)
    }
}
