/*
 * Callbacks from the adapter to its host for card attach and detach, state and animation-progress
 * changes, and requests to scroll to a card.
 */
package com.bralevo.unified.gamedetails.newgamedetails.activity

interface ItemStateListener {
    fun onViewAttachedToWindow(holder: NewGameDetailsAdapter.GameViewHolder)
    fun onViewDetachedFromWindow(holder: NewGameDetailsAdapter.GameViewHolder)
    fun onItemStateChange(itemState: ItemState)
    fun onTransitionChange(progress: Float)
    fun onGoToItem(position: Int)
}
