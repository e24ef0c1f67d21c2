/*
 * When invoked, passes the fragment's child fragment manager to the model's onClick.
 */
package com.bralevo.unified.leaderboard.gamescenewidget

private class ViewCreatedOnClick4(
    private val fragment: LeaderBoardFragment
) : () -> Unit {
    override fun invoke() {
        fragment.model.onClick(fragment.childFragmentManager)
    }
}
