/*
 * Shows a list of games in a RecyclerView inside a FrameLayout, picking a horizontal list or a
 * grid from the device type and orientation. newInstance inflates the layout and only then sets
 * the middle layer and item style. onFinishInflate runs during that inflation, so the recycler and
 * its layout manager exist before those fields are set. update builds a fresh
 * GameAdvisorGamesAdapter from a GamesItem on every call and needs the middle layer, style and
 * callback to be non-null by then.
 */
package com.bralevo.unified.gameadvisor.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.gameadvisor.GameAdvisorModel
import com.bralevo.unified.gameadvisor.adapter.GameAdvisorAdapterCallback
import com.bralevo.unified.gameadvisor.adapter.GameAdvisorGamesAdapter

class GameAdvisorGamesView : FrameLayout {

    companion object {

        fun newInstance(context: Context?, middleLayer: IMiddleLayer?, gameItemStyle: Style?): GameAdvisorGamesView {
            // The cast holds only if the root of the inflated layout is a GameAdvisorGamesView;
            // otherwise a ClassCastException is thrown.
            val gameAdvisorContentView = View.inflate(context, R.layout.view_game_advisor_content_games, null) as GameAdvisorGamesView
            gameAdvisorContentView.middleLayer = middleLayer
            gameAdvisorContentView.gameItemStyle = gameItemStyle
            return gameAdvisorContentView
        }
    }

    private var recycler: RecyclerView? = null
    private var adapter: GameAdvisorGamesAdapter? = null

    private var middleLayer: IMiddleLayer? = null
    private var isGrid = false
    private var gameItemStyle: Style? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        recycler = findViewById(R.id.recycler)
        // The recycler's size may change with its content, so it is not declared fixed.
        recycler!!.setHasFixedSize(false)
        recycler!!.layoutManager = createLayoutManager()
    }

    fun createLayoutManager(): RecyclerView.LayoutManager {
        val context = context
        val resources = context.resources
        // The column count comes from the tablet or the phone integer resource, and is read even
        // when the horizontal list ignores it.
        val spanCount = resources.getInteger(if (AndroidUtils.isTablet(context)) R.integer.game_advisor_tablet_grid_column_count else R.integer.game_advisor_grid_column_count)

        // A phone in landscape gets a single horizontal row; a tablet in any orientation, or a
        // phone in portrait, gets a grid with spanCount columns.
        return if (AndroidUtils.isLandscape(context) && !AndroidUtils.isTablet(context))
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        else GridLayoutManager(context, spanCount)
    }

    fun update(item: GameAdvisorModel.GamesItem, callback: GameAdvisorAdapterCallback?) {

        val context = context
        val resources = context.resources
        val typedValue = TypedValue()
        // The resource is resolved into a TypedValue so that its float can be read directly.
        resources.getValue(R.dimen.game_advisor_page_item_count, typedValue, true)

        val gameInfoList = item.gameInfoList!!
        // The float is passed only in landscape; in portrait the adapter receives 0f.
        val pageItemCount = if (AndroidUtils.isLandscape(context)) typedValue.float else 0f
        // Each call replaces the previous adapter, and a null callback, middle layer, style or
        // game list throws here.
        adapter = GameAdvisorGamesAdapter(gameInfoList, pageItemCount, callback!!, middleLayer!!, gameItemStyle!!)
        recycler!!.adapter = adapter
    }
}
