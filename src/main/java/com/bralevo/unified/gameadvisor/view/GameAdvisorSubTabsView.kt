/*
 * Shows the sub-tabs of one TabsItem as a vertical list centred in its frame. onFinishInflate sets
 * up the recycler once. Each call to update installs a new GameAdvisorSubTabsAdapter with a shared
 * click listener. That listener reads the clicked sub item from the view's tag and reports it,
 * together with its parent tab, to the callback.
 */
package com.bralevo.unified.gameadvisor.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.gameadvisor.GameAdvisorModel
import com.bralevo.unified.gameadvisor.adapter.GameAdvisorAdapterCallback
import com.bralevo.unified.gameadvisor.adapter.GameAdvisorSubTabsAdapter

class GameAdvisorSubTabsView : FrameLayout {

    companion object {

        fun newInstance(context: Context?): GameAdvisorSubTabsView {
            return View.inflate(context, R.layout.view_game_advisor_content_sub_tabs, null) as GameAdvisorSubTabsView
        }
    }

    private var recycler: RecyclerView? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        recycler = findViewById(R.id.recycler)
        // The recycler's size is declared fixed, so changes to the adapter do not make it
        // re-measure itself.
        recycler!!.setHasFixedSize(true)
        recycler!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        (recycler!!.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
    }

    fun update(item: GameAdvisorModel.TabsItem, callback: GameAdvisorAdapterCallback, styleConfig: Style?) {
        // A null styleConfig throws here, before the adapter is built.
        recycler!!.adapter = GameAdvisorSubTabsAdapter(item.subItemList, View.OnClickListener { view ->
            val subItem = view.tag as GameAdvisorModel.Item
            // The clicked view's tag must hold a GameAdvisorModel.Item, or the cast above throws.
            callback.onSubTabClicked(item, subItem)
        }, styleConfig!!)
    }
}
