/*
 * Loading screen behaviour: lifecycle and configuration hooks forwarded by the host, the game
 * shown with its name, license text and icon, progress shown as indeterminate or numeric, a scale
 * factor, and showing or hiding with or without animation.
 */
package com.bralevo.unified.commons.game

import android.content.res.Configuration

/**
 * An interface that define Game Loading Screen View (GLSV) contract
 */

interface IGameLoadingScreenView {
    var isVisible: Boolean

    fun onResume()
    fun onPause()
    fun onConfigurationChangedPublic(newConfig : Configuration)

    fun setGame(gameId: String)
    fun setGameName(charSequence : CharSequence)

    fun setIndeterminate(isIndeterminate: Boolean)
    fun setProgress(progress: Int)
    fun setProgressVisibility(isVisible: Boolean)

    fun setLicenseText(text : String)
    fun setGameLicenseIcon(resId: Int)

    fun setScaleFactor(scale: Float)

    fun show()
    fun hide(withAnimation: Boolean)
    fun hide()
}
