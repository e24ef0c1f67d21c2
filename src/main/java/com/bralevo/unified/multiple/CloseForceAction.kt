/*
 * Asks the activity to close softly, passing delay 10000 when goToHome, else 0.
 */
package com.bralevo.unified.multiple

class CloseForceAction(private val goToHome : Boolean, private val activity : MultipleGamesActivity) {

    suspend operator fun invoke(){
        val delay = if(goToHome) 10000 else 0
        activity.closeSoft(delay)
    }
}
