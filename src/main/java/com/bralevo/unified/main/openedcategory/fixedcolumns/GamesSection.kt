/*
 * An array section that renders a list of LobbyGameInfo as game tiles. The tile size, view type
 * and column count are set through setters and read in createViewHolder, so they must be set
 * before holders are created. gameItemType picks the view class: BASE gives GameItemView sized by
 * type, READY_AND_FAVORITES and RECENTLY_SEARCHED give FavoriteGameItemView, and any other type
 * gives NewGameItemView. Each holder registers the shared callback once. On every bind it updates
 * its view with the game and a transition name built from the game id, the holder class name and
 * this section's transitionName.
 */
package com.bralevo.unified.main.openedcategory.fixedcolumns

import android.content.Context
import android.view.ViewGroup
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.recycler.ArraySection
import com.bralevo.unified.recycler.ViewHolderWithData
import com.bralevo.unified.view.BaseGameItemView
import com.bralevo.unified.view.FavoriteGameItemView
import com.bralevo.unified.view.GameItemView
import com.bralevo.unified.view.NewGameItemView

/**
 * Recycler's section, responsible for showing games of opened category.
 */
class GamesSection : ArraySection<LobbyGameInfo, GamesSection.GameViewHolder> {
    /**
     * Every created game view receives this middle layer.
     */
    private val middleLayer: IMiddleLayer
    private val listener: IGameItemView.ICallback
    private val gameItemStyle: Style
    private val transitionName: String

    /**
     * Tile size used only by BASE views. It starts as TILE_10x10 unless the second constructor or
     * setType changes it.
     */
    private var type: IGameItemView.Type = IGameItemView.Type.TILE_10x10

    private var gameItemType: IGameItemView.ViewType = IGameItemView.ViewType.BASE

    /**
     * Column count used by favorite and new game views. BASE views ignore it.
     */
    private var columns: Float = 1.0f
    var filterId: String = ""

    /**
     * Starts with the given games and keeps the default tile size.
     */
    constructor(
        context: Context,
        middleLayer: IMiddleLayer,
        data: List<LobbyGameInfo>,
        listener: IGameItemView.ICallback,
        gameItemStyle: Style,
        transitionName: String
            ) : super(context, data) {
        this.middleLayer = middleLayer
        this.listener = listener
        this.gameItemStyle = gameItemStyle
        this.transitionName = transitionName
    }

    /**
     * Starts without data and takes the tile size up front.
     */
    constructor(
        context: Context,
        middleLayer: IMiddleLayer,
        listener: IGameItemView.ICallback,
        gameItemStyle: Style,
        transitionName: String,
        type: IGameItemView.Type
            ) : super(context) {
        this.middleLayer = middleLayer
        this.transitionName = transitionName
        this.listener = listener
        this.gameItemStyle = gameItemStyle
        this.type = type
    }

    fun setColumnsCount(columns: Float) {
        this.columns = columns
    }

    fun setGameItemType(gameItemType: IGameItemView.ViewType) {
        this.gameItemType = gameItemType
    }

    fun setType(type: IGameItemView.Type) {
        this.type = type
    }

    override fun singleLine(): Boolean {
        // Only RECENTLY_SEARCHED sections report themselves as single-line.
        return gameItemType== IGameItemView.ViewType.RECENTLY_SEARCHED
    }
    override fun createViewHolder(parent: ViewGroup): GameViewHolder {
        var view: BaseGameItemView?=null
        when (gameItemType) {
            IGameItemView.ViewType.BASE -> {
                // TILE_30x10 tiles take their column count from the
                // games_with_explanation_screen_list_view_columns integer resource rather than the
                // columns field. Every other tile size uses the shorter factory.
                view =  if(IGameItemView.Type.TILE_30x10==type)
                    // Each view receives a new Style object constructed from gameItemStyle rather
                    // than gameItemStyle itself.
                    GameItemView.newInstance(parent.context, parent, type,  Style(gameItemStyle),middleLayer,
                        parent.context.resources.getInteger(R.integer.games_with_explanation_screen_list_view_columns).toFloat(),"")
                else
                    GameItemView.newInstance(parent.context, parent, type, Style(gameItemStyle),middleLayer)

            }
            IGameItemView.ViewType.READY_AND_FAVORITES,IGameItemView.ViewType.RECENTLY_SEARCHED ->{
                // These views always use TILE_15x10 whatever type is set. The last argument tells
                // the view it is showing recently searched games.
                view = FavoriteGameItemView.newInstance(parent.context, parent, IGameItemView.Type.TILE_15x10, Style(gameItemStyle),middleLayer,columns,"",gameItemType==IGameItemView.ViewType.RECENTLY_SEARCHED)
            }
            else -> {
                // Every view type not matched above falls here with TILE_15x10 and the section's
                // column count.
                view = NewGameItemView.newInstance(parent.context, parent, IGameItemView.Type.TILE_15x10, Style(gameItemStyle),middleLayer,columns,"")
            }
        }
        return GameViewHolder(view, listener)
    }

    inner class GameViewHolder(val gameItemView: BaseGameItemView, listener: IGameItemView.ICallback) : ViewHolderWithData<LobbyGameInfo>(gameItemView) {

        init {
            // The callback is attached once per holder, not on each bind.
            gameItemView.setCallback(listener)
        }

        override fun bindItem(gameInfo: LobbyGameInfo, position: Int) {
            // A game with id "42" in a section whose transitionName is "top" gets
            // "42GameViewHoldertop". The name is therefore distinct per game and per section
            // transition name.
            gameItemView.update(gameInfo, gameInfo.id + GameViewHolder::class.java.getSimpleName()+transitionName)
        }
    }

}
