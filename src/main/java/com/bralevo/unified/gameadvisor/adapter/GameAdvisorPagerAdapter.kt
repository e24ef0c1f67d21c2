package com.bralevo.unified.gameadvisor.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.gameadvisor.GameAdvisorModel
import com.bralevo.unified.gameadvisor.view.GameAdvisorGamesView
import com.bralevo.unified.gameadvisor.view.GameAdvisorSubTabsView
import com.bralevo.unified.gameadvisor.view.GameAdvisorWebView

/**
 * The game advisor's pages, one per top tab: a tab with sub-tabs shows the sub-tab list until one
 * is active and then that sub-tab's content; a web tab its page; a games tab its game tiles.
 */
class GameAdvisorPagerAdapter(
    private val callback: GameAdvisorAdapterCallback,
    private val middleLayer: IMiddleLayer?,
    private val styleConfig: Style?,
    private val gameItemStyle: Style?
) : PagerAdapter() {

    private var items: List<GameAdvisorModel.Item> = emptyList()

    fun setItems(itemList: List<GameAdvisorModel.Item>) {
        items = itemList
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun getPageTitle(position: Int): CharSequence = items[position].name

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    // Pages are rebuilt on every data change, so a sub-tab click shows its content at once.
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = createPage(container, items[position])
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    private fun createPage(container: ViewGroup, item: GameAdvisorModel.Item): View {
        val context = container.context
        return when (item) {
            is GameAdvisorModel.TabsItem -> item.activeSubItem?.let { createPage(container, it) }
                ?: GameAdvisorSubTabsView.newInstance(context).apply { update(item, callback, styleConfig) }
            is GameAdvisorModel.WebItem -> GameAdvisorWebView.newInstance(context).apply { update(item) }
            is GameAdvisorModel.GamesItem -> GameAdvisorGamesView.newInstance(context, middleLayer, gameItemStyle).apply { update(item, callback) }
            else -> View(context)
        }
    }
}
