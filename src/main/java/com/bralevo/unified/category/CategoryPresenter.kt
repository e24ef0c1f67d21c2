/*
 * After the activity is created, looks the category up by id; if it is found, the view gets the
 * category name as its title and the category's lobby games to show. Tapping the header scrolls
 * the content back to the top.
 */
package com.bralevo.unified.category

import android.os.Bundle
import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.common.BasePresenterWithGameItem
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the games of one category, titled with its name.
 */
class CategoryPresenter(
    view: CategoryContract.View,
    navigator: CategoryContract.Navigator?,
    middleLayer: MiddleLayer,
    private val categoryId: String,
    uiScope: CoroutineScope
) : BasePresenterWithGameItem<CategoryContract.View, CategoryContract.Navigator>(
    view, navigator, middleLayer, "category", uiScope
), CategoryContract.Presenter {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // An unknown id leaves the view untouched: no title, no games, and the empty label stays
        // hidden.
        val category = gameLayer.getCategory(categoryId) ?: return
        view.setHeaderTitle(category.name)
        view.showGames(gameLayer.getLobbyGames(category))
    }

    override fun headerClicked() {
        view.scrollContentUp()
    }
}
