/*
 * Groups the interfaces of the tabbed main screen: a View that shows categories, search or home
 * and scrolls to top, and a Navigator and Presenter built on the header contract's own.
 */
package com.bralevo.unified.main.withtabs

import com.bralevo.middle.model.Category
import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.ui.IView

class MainScreenWithTabsContract {

    interface View : IView {
        fun showCategories(categories: List<Category>)
        fun showCategory(category: Category)
        fun showSearch()
        fun hideSearch()
        fun showHome()
        fun isSearchShownInHeader(): Boolean
        fun scrollToTop()
    }

    interface Navigator : HeaderContract.Navigator

    interface Presenter : HeaderContract.Presenter {
        fun init()
        fun categoryClicked(category: Category)
        fun homeClicked()
    }
}
