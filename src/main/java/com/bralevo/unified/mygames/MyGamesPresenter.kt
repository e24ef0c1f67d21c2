package com.bralevo.unified.mygames

import com.bralevo.unified.header.HeaderPresenter

/**
 * The my games screen: its tabs (favourites, ready to play, recently played...) are fragments of
 * their own, so this presenter only handles the header; a tap on the header scrolls the shown
 * tab up.
 */
class MyGamesPresenter(
    view: MyGamesContract.View,
    navigator: MyGamesContract.Navigator?
) : HeaderPresenter<MyGamesContract.View, MyGamesContract.Navigator>(view, navigator), MyGamesContract.Presenter {

    override fun headerClicked() {
        view.scrollUp()
    }
}
