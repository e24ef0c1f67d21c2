/*
 * Hosts one lobby web page in a WebView, configured from arguments that Builder and the companion
 * factories put into a Bundle. createPresenter turns those arguments into an ExternalPageModel and
 * gives the presenter this fragment as its view. PageWebViewClient and the back, forward, download
 * and new-window hooks pass the page's events to the presenter, which calls back through the View
 * methods here (loadUrl, goBack, the retry dialog, the progress view). The WebView stays in a
 * field across view recreation: onViewCreated attaches it under the current context, onDestroyView
 * detaches it, and only onDestroy releases it.
 */
package com.bralevo.unified.externalpage

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.MutableContextWrapper
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.commons.fragmentscope.FragmentScope
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.servertime.ServerTimeOffsetInfo
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.commons.webkit.UnifiedWebViewClient
import com.bralevo.unified.databinding.FragmentExternalPageBinding
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.header.NavigableHeaderFragment

/**
 * A web page of the lobby (cashier, account, help, chat, promotions...) under the lobby header.
 * Its url is a full url or a url id resolved by the backend (see [Builder]).
 */
class ExternalPageFragment : NavigableHeaderFragment<ExternalPageContract.Presenter, ExternalPageContract.Navigator>(),
    ExternalPageContract.View, AlertButtonListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every view method reaches it through a
     * null check and does nothing while no view exists.
     */
    private var binding: FragmentExternalPageBinding? = null
    /**
     * Outlives the view: onViewCreated creates it once and reuses it when the view is recreated,
     * and onDestroy destroys it and clears the field.
     */
    private var webView: WebView? = null
    /**
     * One client for the fragment's life; the model receives it too, so the presenter's htcmd
     * handlers are registered on the same client the web view uses.
     */
    private val webViewClient = PageWebViewClient()

    /**
     * Falls back to an empty Bundle, so every lookup returns its default when the fragment was
     * created without arguments (null, false, or true for retain instance).
     */
    private val args: Bundle
        get() = arguments ?: Bundle()

    override val configType: String
        get() = CONFIG_TYPE

    /**
     * A stored name is turned back into the enum and a missing one gives NOT_SPECIFIED; a name
     * that is not a FragmentScope constant makes valueOf throw.
     */
    override val fragmentScope: FragmentScope
        get() = args.getString(KEY_SCOPE)?.let { FragmentScope.valueOf(it) } ?: FragmentScope.NOT_SPECIFIED

    /**
     * Null before the first view is created and after onDestroy.
     */
    override val shownUrl: String?
        get() = webView?.url

    override val activity: Activity
        get() = requireActivity()

    override fun createPresenter(savedInstanceState: Bundle?): ExternalPageContract.Presenter {
        // Each flag defaults to false when absent; the url may be a full url or a url id, and the
        // model tells them apart by whether it is a network url.
        val model = ExternalPageModel(
            middle,
            webViewClient,
            args.getString(KEY_URL),
            args.getBundle(KEY_PARAMETERS),
            args.getParcelable(KEY_GAME_INFO),
            args.getBoolean(KEY_NEW_WINDOW_IN_BROWSER, false),
            args.getBoolean(KEY_STAY_ON_PAGE_AFTER_LOGIN, false)
        )
        return ExternalPagePresenter(this, navigator, middle, model, lifecycleScope)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retention is on unless the builder called withoutRetainInstance; while it is on, the
        // fragment object and its webView field survive a configuration change.
        @Suppress("DEPRECATION")
        retainInstance = args.getBoolean(KEY_RETAIN_INSTANCE, true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentExternalPageBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binding the method returns and the page is never attached.
        val b = binding ?: return
        b.headerLayout.isVisible = !args.getBoolean(KEY_NO_HEADER, false)
        b.subHeaderView.isVisible = !args.getBoolean(KEY_NO_SUB_HEADER, false)
        args.getString(KEY_TITLE)?.let { setTitle(it) }
        // The context wrapper lets a kept web view be repointed at the new activity: its base
        // becomes the current context. It is first removed from any old container, because a view
        // can have only one parent.
        val page = webView ?: WebView(MutableContextWrapper(requireContext())).also { webView = it }
        (page.context as? MutableContextWrapper)?.setBaseContext(requireContext())
        (page.parent as? ViewGroup)?.removeView(page)
        b.externalPageWebViewContainer.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        page.settings.javaScriptEnabled = true
        page.settings.domStorageEnabled = true
        // With multiple windows supported, window.open reaches onCreateWindow below instead of
        // loading in this same view.
        page.settings.setSupportMultipleWindows(true)
        page.webViewClient = webViewClient
        // a window the page opens (window.open, a payment's 3-D Secure window) shows in the popup web view over it;
        // a link tapped for a new window goes to the browser where the page asks for that
        page.webChromeClient = object : DialogSupportChromeClient(null, b.externalPagePopupWebViewContainer, WebViewClient()) {
            override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
                // The hit test gives the link url under the last touch, or null when the window
                // was not opened from a link. When the browser flag is set, such a link goes to
                // the presenter, and false tells WebView that no window was created. Otherwise the
                // popup container is shown and the superclass builds the popup.
                val url = view.hitTestResult.extra
                if (url != null && args.getBoolean(KEY_NEW_WINDOW_IN_BROWSER, false)) {
                    presenter?.onOpenUrlInNewWindow(url)
                    return false
                }
                popupWebViewContainer.isVisible = true
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
            }
        }
        // Downloads never run in the web view; all five values go to the presenter.
        page.setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
            presenter?.onDownloadStarted(url, userAgent, contentDisposition, mimeType, contentLength)
        }
        // Both buttons go through the presenter, so a back url the page supplied is used before
        // the web history.
        b.externalNavigationBack.setOnClickListener { presenter?.onBackNavigation() }
        b.externalNavigationForward.setOnClickListener { presenter?.onForwardNavigation() }
        // The panel needs withNavigation(true) and no noNavigation(true): with withNavigation true
        // and noNavigation true it stays hidden, and with neither set it stays hidden too.
        b.externalPageNavPanel.isVisible = !args.getBoolean(KEY_NO_NAVIGATION, false) && args.getBoolean(KEY_WITH_NAVIGATION, false)
    }

    override fun onDestroyView() {
        // The web view is detached rather than destroyed, and its wrapper is repointed to the
        // application context, so the kept view does not hold the activity that is going away.
        binding?.externalPageWebViewContainer?.removeAllViews()
        (webView?.context as? MutableContextWrapper)?.setBaseContext(requireContext().applicationContext)
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Only here is the web view released; a fragment recreated afterwards builds a new one in
        // onViewCreated.
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    /**
     * Registered with the view lifecycle owner, so it is removed together with the view. On a back
     * press, the newest popup window closes first; next, a back url or the web history is used
     * through the presenter; only then does the press pass on.
     */
    override fun onBackNavigationCallback(): OnBackPressedCallback =
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            val popups = binding?.externalPagePopupWebViewContainer
            // With no popup children the index is -1, getChildAt gives null, and the press falls
            // through to the page history.
            val popup = popups?.getChildAt(popups.childCount - 1) as? WebView
            if (popup != null) {
                // the top window the page (or a window of it) opened closes first, as DialogSupportChromeClient.onCloseWindow
                popup.visibility = View.GONE
                popups.removeView(popup)
                popup.destroy()
            } else if (webView?.canGoBack() == true || presenter?.isBackUrlEmpty() == false) {
                presenter?.onBackNavigation()
            } else {
                // Disabling first keeps the re-dispatched press from returning to this callback,
                // so the next enabled callback or the activity handles it.
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

    override fun onAlertButtonClicked(requestId: Int, buttonType: Int, extras: Bundle?) {
        // BUTTON_RETRY loads again and BUTTON_OK closes; any other button type, BUTTON_CLOSE
        // included, closes through onCloseClicked.
        when (requestId) {
            ALERT_ID_RETRY -> when (buttonType) {
                BUTTON_RETRY -> presenter?.onRetryClicked()
                BUTTON_OK -> presenter?.onOkClicked()
                else -> presenter?.onCloseClicked()
            }
            // A button type of 0 is passed as true, which makes the presenter accept the terms;
            // any other type makes it force a logout.
            ALERT_ID_TERMS_AND_CONDITIONS -> presenter?.acceptTermsAndConditions(buttonType == 0)
        }
    }

    override fun showProgressView() {
        binding?.externalPageLoadingView?.visibility = View.VISIBLE
    }

    override fun hideProgressView() {
        binding?.externalPageLoadingView?.visibility = View.GONE
    }

    /**
     * Retry mode offers retry and close, ok mode an ok button, close mode a close button.
     */
    override fun showRetryDialog(message: String, @ExternalPageContract.RetryModes mode: Int) {
        // The dialog belongs to this fragment's child manager under a fixed request id, and its
        // button answers arrive in onAlertButtonClicked.
        val builder = Alert.builder().requestId(ALERT_ID_RETRY).message(message).dismissOnButtonClick(true)
        // Any mode other than RetryMode and OkMode gets a single close button.
        when (mode) {
            ExternalPageContract.RetryMode -> builder
                .positiveButton(I18N.get("LOBBY_POPUP_RETRY")).positiveButtonId(BUTTON_RETRY)
                .negativeButton(I18N.get("LOBBY_POPUP_CLOSE")).negativeButtonId(BUTTON_CLOSE)
            ExternalPageContract.OkMode -> builder.positiveButton(I18N.get("LOBBY_POPUP_OK")).positiveButtonId(BUTTON_OK)
            else -> builder.positiveButton(I18N.get("LOBBY_POPUP_CLOSE")).positiveButtonId(BUTTON_CLOSE)
        }
        builder.show(childFragmentManager, TAG_RETRY_DIALOG)
    }

    override fun reload() {
        webView?.reload()
    }

    override fun showTermsAndConditions(data: String) {
        middle.lobby.commonDialogs.showTermsAndConditionsDialog(data, childFragmentManager, ALERT_ID_TERMS_AND_CONDITIONS)
    }

    /**
     * Returns false when the view is gone or the url is null or empty. The presenter stores the
     * result as its loaded flag, so a false result lets the next resume try again.
     */
    override fun loadUrl(url: String?): Boolean {
        val page = webView ?: return false
        if (url.isNullOrEmpty()) return false
        page.loadUrl(url)
        return true
    }

    override fun loadUrlInCustomTab(url: String) {
        // A plain ACTION_VIEW intent, so the system picks the app that handles the uri; with none
        // available, startActivity throws ActivityNotFoundException.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun scrollContentUp() {
        webView?.scrollTo(0, 0)
    }

    override fun goBackNavigation() {
        // With no history left, back closes the screen instead.
        if (webView?.canGoBack() == true) goBack() else navigator.closeCurrentScreen()
    }

    override fun goBack() {
        webView?.goBack()
    }

    override fun goForward() {
        // Does nothing at the end of the history.
        if (webView?.canGoForward() == true) webView?.goForward()
    }

    override fun stopLoading() {
        webView?.stopLoading()
    }

    override fun showServerTime(serverTimeOffsetInfo: ServerTimeOffsetInfo) {
        binding?.gameRegulationBarView?.visibility = View.VISIBLE
    }

    override fun setTitle(title: String?) {
        headerView.setTitleWithMode(title ?: "")
    }

    override fun evaluateJavascript(script: String) {
        webView?.evaluateJavascript(script, null)
    }

    /**
     * True while nobody is logged in; on a page error the presenter then picks the no-internet
     * dialog.
     */
    override fun shouldLogoutAfterLostConnection(): Boolean = !middle.userService.userState.isLoggedIn

    /**
     * Runs the page's commands, then lets the presenter decide on the other urls.
     */
    private inner class PageWebViewClient : UnifiedWebViewClient() {
        /**
         * The inherited htcmd handling runs first, and the presenter decides only when it returns
         * false; a true from either keeps the url out of the web view.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
            onHtcmd(request.url.toString()) || presenter?.shouldOverrideUrlLoading(request.url.toString()) == true

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            // super runs first, so the inherited client handling comes before the presenter shows
            // the progress view.
            super.onPageStarted(view, url, favicon)
            presenter?.onPageStarted(url)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            presenter?.onPageFinished()
        }

        @Deprecated("Deprecated in Java")
        override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
            presenter?.onWebViewError()
        }
    }

    /**
     * Arguments of an external page; each call returns the builder.
     */
    open class Builder {
        /**
         * build copies this bundle, so calls made on the builder after build do not change
         * fragments already built.
         */
        private val arguments = Bundle()

        fun withTitle(title: String?) = apply { arguments.putString(KEY_TITLE, title) }
        fun withUrl(url: String?) = apply { arguments.putString(KEY_URL, url) }
        /**
         * Uses the same key as withUrl; the model treats the value as an id because it is not a
         * network url.
         */
        fun withUrlId(urlId: String?) = apply { arguments.putString(KEY_URL, urlId) }
        fun withPageName(pageName: String?) = apply { arguments.putString(KEY_PAGE_NAME, pageName) }
        fun withGameInfo(gameInfo: GameInfo?) = apply { arguments.putParcelable(KEY_GAME_INFO, gameInfo) }
        fun withScope(scope: FragmentScope?) = apply { arguments.putString(KEY_SCOPE, scope?.name) }
        fun withAction(action: ActionType?) = apply { arguments.putString(KEY_ACTION, action?.name) }
        fun withParameters(parameters: Bundle?) = apply { arguments.putBundle(KEY_PARAMETERS, parameters) }
        fun withBack() = apply { arguments.putBoolean(HeaderFragment.KEY_WITH_BACK, true) }
        fun withMenu() = apply { arguments.putBoolean(HeaderFragment.KEY_WITH_MENU, true) }
        fun withNavigation(withNavigation: Boolean) = apply { arguments.putBoolean(KEY_WITH_NAVIGATION, withNavigation) }
        fun noLoginButton() = apply { arguments.putBoolean(HeaderFragment.KEY_WITH_LOGIN_BUTTON, false) }
        /**
         * Sets this fragment's key, which onViewCreated reads to hide the header layout, and also
         * the header's own key.
         */
        fun noHeader() = apply {
            arguments.putBoolean(KEY_NO_HEADER, true)
            arguments.putBoolean(HeaderFragment.KEY_WITH_HEADER, false)
        }
        fun noSubHeader() = apply { arguments.putBoolean(KEY_NO_SUB_HEADER, true) }
        fun noSearch() = apply { arguments.putBoolean(HeaderFragment.KEY_WITH_SEARCH, false) }
        fun hideSearch() = noSearch()
        fun noNavigation(noNavigation: Boolean) = apply { arguments.putBoolean(KEY_NO_NAVIGATION, noNavigation) }
        /**
         * Stored inverted: noDepositButton(true) writes false under the header's deposit key.
         */
        fun noDepositButton(noDeposit: Boolean) = apply { arguments.putBoolean(HeaderFragment.KEY_WITH_DEPOSIT_BUTTON, !noDeposit) }
        fun openNewWindowUrlsInExternalBrowser(inBrowser: Boolean) = apply { arguments.putBoolean(KEY_NEW_WINDOW_IN_BROWSER, inBrowser) }
        fun stayOnPageAfterLogin(stay: Boolean) = apply { arguments.putBoolean(KEY_STAY_ON_PAGE_AFTER_LOGIN, stay) }
        fun withoutRetainInstance() = apply { arguments.putBoolean(KEY_RETAIN_INSTANCE, false) }

        fun build(): ExternalPageFragment = ExternalPageFragment().also { it.arguments = Bundle(arguments) }
    }

    companion object {
        const val ALERT_ID_RETRY = 20000
        const val ALERT_ID_TERMS_AND_CONDITIONS = 20001
        const val BUTTON_RETRY = 101
        const val BUTTON_CLOSE = 102
        const val BUTTON_OK = 103
        const val TAG_RETRY_DIALOG = "ExternalPageRetryDialog"
        private const val CONFIG_TYPE = "screen_webview:external"

        private const val KEY_TITLE = "title"
        private const val KEY_URL = "url"
        private const val KEY_PAGE_NAME = "pageName"
        private const val KEY_GAME_INFO = "gameInfo"
        private const val KEY_SCOPE = "scope"
        private const val KEY_ACTION = "action"
        private const val KEY_PARAMETERS = "parameters"
        private const val KEY_WITH_NAVIGATION = "withNavigation"
        private const val KEY_NO_HEADER = "noHeader"
        private const val KEY_NO_SUB_HEADER = "noSubHeader"
        private const val KEY_NO_NAVIGATION = "noNavigation"
        private const val KEY_NEW_WINDOW_IN_BROWSER = "openNewWindowUrlsInExternalBrowser"
        private const val KEY_STAY_ON_PAGE_AFTER_LOGIN = "stayOnPageAfterLogin"
        private const val KEY_RETAIN_INSTANCE = "retainInstance"

        fun builder() = Builder()

        /**
         * Starts from a header with a back button, while builderWithMenu starts from one with a
         * menu.
         */
        fun builderWithBack() = Builder().withBack()

        fun builderWithMenu() = Builder().withMenu()

        /**
         * withBack picks the back button over the menu; a null scope or page name is stored as
         * null.
         */
        fun forUrl(
            title: String?,
            url: String,
            noDeposit: Boolean,
            withBack: Boolean = false,
            scope: FragmentScope? = null,
            pageName: String? = null
        ): ExternalPageFragment = (if (withBack) builderWithBack() else builderWithMenu())
            .withTitle(title).withUrl(url).noDepositButton(noDeposit).withScope(scope).withPageName(pageName)
            .build()

        fun forUrlId(
            title: String?,
            urlId: String,
            noDeposit: Boolean,
            scope: FragmentScope? = null,
            pageName: String? = null
        ): ExternalPageFragment = builderWithMenu()
            .withTitle(title).withUrlId(urlId).noDepositButton(noDeposit).withScope(scope).withPageName(pageName)
            .build()

        /**
         * Always uses the menu header; the header and sub-header are hidden only when the params
         * ask for it.
         */
        fun forParams(params: ExternalPageParams): ExternalPageFragment = builderWithMenu()
            .withTitle(params.title)
            .withUrl(params.url)
            .withParameters(params.urlParams)
            .withScope(params.scope)
            .withPageName(params.pageName)
            .noDepositButton(params.noDeposit)
            .noNavigation(params.ignoreNavigation)
            .openNewWindowUrlsInExternalBrowser(params.openNewWindowUrlsInExternalBrowser)
            .apply {
                if (params.hideHeader) noHeader()
                if (params.hideSubHeader) noSubHeader()
            }
            .build()
    }
}
