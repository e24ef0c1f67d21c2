/*
 * Wraps an inflated wheel layout as a MultipleGamesWheel: newInstance binds it, and setUp wires
 * the arrow toggle and the tap and selection listeners, then leaves it closed. setGames stores the
 * games and hands WheelViewUnified one WheelGameItem per game, each with its icon still unloaded.
 * It then loads every icon with Glide, and each finished load sets that item's icon and redraws
 * the wheel. Every lookup of a game by wheel position uses getOrNull, so a position past the list
 * gives no click and an empty name.
 */
package com.bralevo.unified.game.gameswheel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bralevo.unified.commons.game.multiple.MultipleGamesWheel
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.databinding.ViewMultipleGamesWheelBinding
import com.bralevo.unified.game.gameswheel.view.WheelView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * The multiple-games wheel over a running game: closed it shows its arrow; opened, the wheel of the
 * games the player may switch to, with the name of the one at the selection point. Tapping a game
 * reports it to the listener.
 */
class MultipleGamesWheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), MultipleGamesWheel {

    companion object {
        /**
         * Inflated without attaching; the container only gives the layout parameters. alignRight
         * puts the wheel on the screen's right edge.
         */
        fun newInstance(context: Context, container: ViewGroup, isLoggedIn: Boolean, alignRight: Boolean): MultipleGamesWheelView {
            // binding.root is this view itself, so the binding and the login flag are set on the
            // new view before setUp reads them; setUp must come last because it touches binding.
            val binding = ViewMultipleGamesWheelBinding.inflate(LayoutInflater.from(context), container, false)
            return binding.root.apply {
                this.binding = binding
                this.isLoggedIn = isLoggedIn
                // Angles run clockwise from the right, so 0 moves the selection point from the
                // wheel's left (180) to its right side.
                if (alignRight) binding.wheelViewInner.selectionAngle = 0f
                setUp()
            }
        }
    }

    /**
     * Set only in newInstance; a view built through the constructors alone has no binding, and any
     * method using it would fail.
     */
    private lateinit var binding: ViewMultipleGamesWheelBinding
    private var isLoggedIn = false
    private var games: List<LobbyGameInfo> = emptyList()
    private var listener: MultipleGamesWheel.OnGameClickListener? = null

    private fun setUp() {
        // The inner wheel's visibility is the open or closed state; there is no separate flag.
        binding.arrowButton.setOnClickListener { if (binding.wheelViewInner.visibility == View.VISIBLE) close() else open() }
        binding.wheelViewInner.onItemClickListener = object : WheelView.OnItemClickListener {
            override fun onItemClick(position: Int) {
                games.getOrNull(position)?.let { listener?.onGameClicked(it) }
            }
        }
        binding.wheelViewInner.onItemSelectedListener = object : WheelView.OnItemSelectedListener {
            override fun onItemSelected(position: Int) {
                binding.gameName.text = games.getOrNull(position)?.name ?: ""
            }
        }
        close()
    }

    override fun setVisible(isVisible: Boolean) {
        visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun getView(): View = this

    override fun open() {
        binding.wheelViewInner.visibility = View.VISIBLE
        binding.gameName.visibility = View.VISIBLE
        binding.closedBackground.visibility = View.GONE
        // The name is refreshed on opening because onItemSelected only fires when a drag snaps.
        binding.gameName.text = games.getOrNull(binding.wheelViewInner.selectedPosition)?.name ?: ""
    }

    override fun close() {
        binding.wheelViewInner.visibility = View.GONE
        binding.gameName.visibility = View.GONE
        binding.closedBackground.visibility = View.VISIBLE
    }

    override fun setOnGameClickListener(listener: MultipleGamesWheel.OnGameClickListener) {
        this.listener = listener
    }

    override fun setGames(games: List<LobbyGameInfo>) {
        this.games = games
        // The icon URI depends on isLoggedIn, which is the flag newInstance was given.
        val items = games.map { WheelGameItem(it.id, it.name, it.getImageIcon("10x10", true, false, isLoggedIn)) }
        binding.wheelViewInner.setGames(items)
        // Each Glide target captures its own item, so loads may finish in any order and still fill
        // the right slot. onIconLoaded re-sets the whole list, keeping the player's rotation.
        items.forEach { item ->
            Glide.with(context).asBitmap().load(item.iconUri).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    item.icon = BitmapDrawable(resources, resource)
                    binding.wheelViewInner.onIconLoaded()
                }

                // Nothing is done on clear; the item keeps whatever icon it already had.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        }
    }
}
