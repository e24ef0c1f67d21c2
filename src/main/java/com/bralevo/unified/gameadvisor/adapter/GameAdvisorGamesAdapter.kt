/*
 * RecyclerView adapter that shows a fixed list of LobbyGameInfo as game tiles. Each holder's view
 * is made by the GameTile1 factory with the 10x10 tile type, the page's item count and the game
 * item style, and it gets the shared callback once. It is then bound per position through update
 * and released through recycle when the RecyclerView recycles the holder. The list is set once in
 * the constructor, so no change notifications are sent.
 */
package com.bralevo.unified.gameadvisor.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.openedcategory.gametile.GameItemViewFactory
import com.bralevo.unified.main.openedcategory.gametile.GameTileType
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.view.BaseGameItemView

/**
 * The game tiles of a game advisor page; [pageItemCount] tiles fill the page's width (0: the tile's
 * own size).
 */
class GameAdvisorGamesAdapter(
    private val games: List<LobbyGameInfo>,
    private val pageItemCount: Float,
    private val callback: GameAdvisorAdapterCallback,
    private val middleLayer: IMiddleLayer,
    private val gameItemStyle: Style
) : RecyclerView.Adapter<GameAdvisorGamesAdapter.ViewHolder>() {

    class ViewHolder(val gameItemView: BaseGameItemView) : RecyclerView.ViewHolder(gameItemView)

    override fun getItemCount(): Int = games.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The callback is set here, not on bind, because it is the same for every position.
        val view: BaseGameItemView = GameItemViewFactory.Provider.get().getFactory(GameTileType.GameTile1)
            .createGameItemView(parent.context, parent, middleLayer, IGameItemView.Type.TILE_10x10, gameItemStyle, pageItemCount, "game_advisor")
        view.setCallback(callback)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val game = games[position]
        // The key is the game id followed by "game_advisor"; for example, id "42" gives
        // "42game_advisor".
        holder.gameItemView.update(game, "${game.id}game_advisor")
    }

    override fun onViewRecycled(holder: ViewHolder) {
        // Called as RecyclerView recycles the holder, before the same tile is bound to another
        // game.
        holder.gameItemView.recycle()
    }
}
