package com.bralevo.unified.gameadvisor.adapter

import com.bralevo.unified.gameadvisor.GameAdvisorModel
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView

/**
 * What the game advisor's pages report: the game tiles' actions and a click on a sub-tab.
 */
interface GameAdvisorAdapterCallback : IGameItemView.ICallback {
    fun onSubTabClicked(tabsItem: GameAdvisorModel.TabsItem?, subItem: GameAdvisorModel.Item?)
}
