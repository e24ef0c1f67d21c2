/*
 * Declares the contract of the external page feature as four roles: a View over the web page, a
 * Presenter that receives user actions and page events, a Model holding page state and login
 * commands, and a Navigator for launching games and opening URLs. The retry mode constants choose
 * which actions the retry dialog offers.
 */
package com.bralevo.unified.externalpage

import android.app.Activity
import androidx.annotation.IntDef
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.servertime.ServerTimeOffsetInfo
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.commons.webkit.Htcmd
import com.bralevo.unified.commons.webkit.HtcmdCommandHandler
import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.ui.IView

/**
 * The MVP-like contract for the external page fragment to provide clear
 * interface of the feature
 */
object ExternalPageContract {

    const val RetryMode = 1
    const val OkMode = 2
    const val CloseMode = 4

    /**
     * Source retention means lint checks the values at compile time only. Without flag = true, a
     * single mode is expected, not a combination.
     */
    @IntDef(RetryMode, OkMode, CloseMode)
    @Retention(AnnotationRetention.SOURCE)
    annotation class RetryModes

    interface View : IView {

        val shownUrl: String?
        val activity: Activity

        fun showProgressView()

        fun hideProgressView()

        /**
         * Mode must be RetryMode, OkMode or CloseMode.
         */
        fun showRetryDialog(message: String, @RetryModes mode: Int)

        fun reload()

        fun showTermsAndConditions(data: String)

        /**
         * Returns 'true' if loading accepted, 'false' if loading rejected
         */
        fun loadUrl(url: String?): Boolean

        fun loadUrlInCustomTab(url: String)

        fun scrollContentUp()

        fun goBackNavigation()

        fun goBack()

        fun goForward()

        fun stopLoading()

        fun showServerTime(serverTimeOffsetInfo: ServerTimeOffsetInfo)

        fun setTitle(title: String?)

        fun evaluateJavascript(script: String)

        fun shouldLogoutAfterLostConnection(): Boolean
    }

    /**
     * Extends the header presenter, so implementations must also provide every
     * HeaderContract.Presenter member.
     */
    interface Presenter : HeaderContract.Presenter {

        fun onRetryClicked()

        fun onOkClicked()

        fun onCloseClicked()

        fun onCloseKRiseScreen()

        fun openGame(gameId: String)

        fun acceptTermsAndConditions(autoLogin: Boolean)

        /**
         * Parameters follow the order of Android's DownloadListener.onDownloadStart, so that
         * callback can be forwarded directly.
         */
        fun onDownloadStarted(
            url: String,
            userAgent: String?,
            contentDisposition: String?,
            mimeType: String?,
            contentLength: Long
        )

        fun requestServerTime()

        fun facebookRegistration(activity: Activity)

        fun onPageStarted(url: String)

        fun onPageFinished()

        fun onWebViewError()

        fun onPageTimeout()

        fun isBackUrlEmpty(): Boolean

        fun onBackNavigation()

        /**
         * Mirrors WebViewClient.shouldOverrideUrlLoading, where returning true stops the WebView
         * from loading the URL itself.
         */
        fun shouldOverrideUrlLoading(url: String): Boolean

        fun onForwardNavigation()

        fun onOpenUrlInNewWindow(url: String)
    }

    interface Model {

        /**
         * Null when no game is set.
         */
        val currentGame: GameInfo?

        var backUrl: String?

        fun lastLoginCommand(): Htcmd?

        fun storeLastLoginCommand(command: Htcmd)

        fun getUrlId(): String?

        fun openInExternalBrowser(): Boolean

        fun isOpenCashierAfterSignUp(): Boolean

        /**
         * Suspending, so it must be called from a coroutine, and it may yield null.
         */
        suspend fun getUrl(): String?

        fun stayOnPageAfterLogin(value: Boolean)

        /**
         * The overload without a parameter reads the flag set by the overload above.
         */
        fun stayOnPageAfterLogin(): Boolean

        fun registerHtcmdCommandHandler(commandName: String, commandHandler: HtcmdCommandHandler)

        /**
         * Removal is by handler instance, not by command name.
         */
        fun unregisterHtcmdCommandHandler(handler: HtcmdCommandHandler)
    }

    interface Navigator : HeaderContract.Navigator {

        fun runGameWithParams(gameParams: LaunchGameParams)

        /**
         * The nullable Boolean allows three states: true, false, or null.
         */
        fun runGameWithLastLaunchGameParams(skipBrokenGameCheck: Boolean?)

        fun openUrl(pageParams: ExternalPageParams, noHeader: Boolean)

        fun openUrlInBrowser(url: String)

        fun handleWebViewScheme(url: String)
    }
}
