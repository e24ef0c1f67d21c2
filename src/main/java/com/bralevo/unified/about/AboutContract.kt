/*
 * Declares the roles of the about screen. The presenter passes build info, component versions and
 * an extra-info flag to the view in one showInfo call.
 */
package com.bralevo.unified.about

import android.os.Bundle
import com.bralevo.middle.lobby.model.AboutInfo
import com.bralevo.unified.common.ICommonNavigator
import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.ui.IView

interface AboutContract {

    interface Presenter : HeaderContract.Presenter

    interface View : IView {

        fun showInfo(aboutInfo: AboutInfo, gamesVersions: Map<String, String>, extraInfoEnabled: Boolean)
    }

    /**
     * This navigator turns four common navigator actions into no-ops, so implementers do not need
     * to supply them.
     */
    interface Navigator : ICommonNavigator {
        override fun showAutoLogin(userName: String?, password: String?, hash: String?, siteCode: String?, bundle: Bundle?) {}
        override fun showSearch() {}
        override fun launchApp(isNotPortraitPhone: Boolean) {}
        override fun navigateToForceUpdateScreen() {}
    }

    interface Model
}
