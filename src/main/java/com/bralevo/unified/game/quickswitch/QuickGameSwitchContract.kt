/*
 * Declares the contract between a previous/next game switch view and its presenter. The View only
 * renders what it is told: swipe action visibility, a preview image and text for each direction,
 * tips, and swipe on or off. The Presenter receives swipe actions, show and hide requests, and
 * window attach and detach. On attach it gets the hosting FragmentActivity and a login flag, and
 * its QuickGameSwitch dispatcher and callback may each be set to null.
 */
package com.bralevo.unified.game.quickswitch

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.bralevo.unified.commons.game.QuickGameSwitch

interface QuickGameSwitchContract {

    interface View {

        fun setVisibilityPreviousSwipeActionView(show: Boolean)

        fun setVisibilityNextSwipeActionView(show: Boolean)

        fun showPreviousGameSwitch(imageUri: Uri?, previousText: String?)

        fun showNextGameSwitch(image: Uri?, text: String?)

        fun showSwitchViews()

        fun hideSwitchViews()

        fun enableSwipe()

        fun disableSwipe()

        fun showTip(topTip: String?, nextTip: String?)

        fun hideTip(nextText: String?)

    }

    interface Presenter {

        fun onPreviousGameSwitchAction()

        fun onNextGameSwitchAction()

        fun onNextGameSwitchInitialized()

        fun onShowSwitches()

        fun onHideSwitches()

        fun onAttachedToWindow(activity: FragmentActivity, loginState: Boolean)

        fun onDetachedFromWindow()

        fun onCloseTip()

        fun setDispatcher(dispatcher: QuickGameSwitch.Dispatcher?)

        fun setCallback(callback: QuickGameSwitch.Callback?)

    }

}
