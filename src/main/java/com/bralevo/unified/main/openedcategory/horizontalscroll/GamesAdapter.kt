/*
 * Feeds a fixed list of lobby games into a RecyclerView. Each holder's view is built by the
 * factory from the adapter's type, style, column count and section id. It is then filled, per
 * position, with a game and a name made of the game's id plus transitionName.
 */
package com.bralevo.unified.main.openedcategory.horizontalscroll

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.openedcategory.gametile.GameItemViewFactory
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.view.BaseGameItemView
import com.bralevo.unified.view.GameItemView

/**
 * Adapter for games list
 */
internal class GamesAdapter(private val games: List<LobbyGameInfo>,
                            private val listener: IGameItemView.ICallback?,
                            private val middleLayer: IMiddleLayer,
                            private val itemViewFactory: GameItemViewFactory,
                            private val columns: Float,
                            private val gameItemStyle: Style,
                            private val transitionName: String,
                            private val sectionId: String) : RecyclerView.Adapter<GamesAdapter.ViewHolder<*>>() {

    /**
     * Read only in onCreateViewHolder, so it must be set before the RecyclerView first asks for
     * holders; views created earlier keep their old type.
     */
    var type: IGameItemView.Type = IGameItemView.Type.TILE_10x10

    override fun getItemCount(): Int = games.size

    override fun onBindViewHolder(holder: ViewHolder<*>, position: Int) {
        val lobbyGameInfo = games[position]
        // The second argument is the game id with transitionName appended, e.g. id "g7" and
        // transitionName "42ViewHolder" give "g742ViewHolder".
        holder.gameItemView.update(lobbyGameInfo, lobbyGameInfo.id + transitionName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<*> {
        // The factory result is cast to GameItemView, so the factory must return one for this
        // type. The listener is attached once per created view, not on each bind.
        val view: BaseGameItemView = itemViewFactory.createGameItemView(parent.context, parent, middleLayer, type, gameItemStyle, columns, sectionId) as GameItemView
        view.setCallback(listener)
        return ViewHolder(view)
    }

    override fun onViewRecycled(holder: ViewHolder<*>) {
        holder.gameItemView.recycle()
    }

    /**
     * The bound makes the view both a View and an IGameItemView, so the stored reference needs no
     * cast.
     */
    class ViewHolder<V>(itemView: V) : RecyclerView.ViewHolder(itemView) where V : View, V : IGameItemView {
        var gameItemView: IGameItemView = itemView
    }
}
