package com.bralevo.unified.commons.dialogs.spain

/**
 * The Spanish limits dialog's answer: the limits the player set (loss in cents, session time,
 * notice interval, bets, wins), or a return to the lobby.
 */
class SpainDialogsEvent @JvmOverloads constructor(
    val type: Type,
    val loss: Long = 0L,
    val time: Int = 0,
    val notice: Int = 0,
    val bets: Long = 0L,
    val wins: Long = 0L
) {
    constructor(loss: Long, time: Int, notice: Int, bets: Long, wins: Long) :
        this(Type.SetLimits, loss, time, notice, bets, wins)

    enum class Type {
        SetLimits,
        ExitToLobby
    }
}
