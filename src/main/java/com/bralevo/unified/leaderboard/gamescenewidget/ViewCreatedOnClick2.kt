/*
 * Click action that calls the model's onClick with the fragment's child fragment manager.
 */
package com.bralevo.unified.leaderboard.gamescenewidget

private class ViewCreatedOnClick2(
    private val fragment: LeaderBoardFragment
) : () -> Unit {
    override fun invoke() {
        fragment.model.onClick(fragment.childFragmentManager)
    }
}
