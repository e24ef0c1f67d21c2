package com.bralevo.unified.game.gameswheel.view.manager

/**
 * A test on a value: whether the wheel's state lets it show.
 */
interface Predicate<T> {
    fun apply(t: T): Boolean
}
