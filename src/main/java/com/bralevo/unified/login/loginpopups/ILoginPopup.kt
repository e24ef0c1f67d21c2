/*
 * Defines the contract a login popup fulfils. It can produce a popup from a login event or expose
 * it through showPopupEvent, and it shows, hides and handles button clicks. Popups order by
 * priority.
 */
package com.bralevo.unified.login.loginpopups

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.bralevo.middle.userservice.LoginEvent
import kotlinx.coroutines.flow.Flow

interface ILoginPopup : Comparable<ILoginPopup> {
    val showPopupEvent: Flow<Pair<ILoginPopup, DialogData>>?

    val priority: Int

    val dialogId: Int

    fun showDialog(fragmentManager: FragmentManager, dialogData: DialogData)

    fun hideDialog(fragmentManager: FragmentManager)

    fun subscribe() {}

    fun unSubscribe() { }

    fun onButtonClick(buttonId: Int, extras: Bundle?) { }

    fun obtainPopupFromLoginEvent(loginEvent: LoginEvent): Pair<ILoginPopup, DialogData>? = null

    /**
     * Ascending by priority, so priority 1 versus 5 gives -4 and the first sorts ahead.
     */
    override fun compareTo(other: ILoginPopup): Int = priority - other.priority
}
