/*
 * Hosts the login page in a WebView that survives view recreation. One LoginWebViewClient is wired
 * into both the model and the view, and the presenter is built with a fingerprint helper that is
 * also handed to the login popups manager. Navigation, page-loading and htcmd events go from the
 * client to the presenter, which drives the view back through load, retry, error and history
 * calls. The binding exists only between onCreateView and onDestroyView, so every view call goes
 * through it nullably.
 */
package com.bralevo.unified.login.weblogin

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.webkit.UnifiedWebViewClient
import com.bralevo.unified.databinding.FragmentWebLoginBinding
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.login.BaseLoginContract
import com.bralevo.unified.login.BaseLoginFragment
import com.bralevo.unified.login.fingerprint.FingerPrintDecorator
import com.bralevo.unified.login.fingerprint.FingerprintHelper
import com.bralevo.unified.login.fingerprint.web.WebFingerprintHelper
import com.bralevo.unified.login.fingerprint.web.WebFingerprintHelperImpl
import com.bralevo.unified.login.loginpopups.LoginPopupsManager

/**
 * The licensee's login page in a web view: the page logs in through htcmd commands, which the
 * presenter turns into the lobby's login.
 */
class WebLoginFragment : BaseLoginFragment<WebLoginContract.Presenter, BaseLoginContract.BaseLoginContainer>(),
    WebLoginContract.View {

    private var binding: FragmentWebLoginBinding? = null
    /**
     * Kept across view recreation so the page and its history stay; onViewCreated reuses it.
     */
    private var webView: WebView? = null
    /**
     * Created once with the fragment; the same instance goes to WebLoginModel and to the WebView.
     */
    private val webViewClient = LoginWebViewClient()

    override val configType: String
        get() = "screen_login:login"

    override fun createPresenter(
        savedInstanceState: Bundle?,
        gameInfo: GameInfo?,
        menuItemStyle: MenuItemWrapperStyle?,
        analyticsParams: Map<String, String>?,
        fingerprintModel: FingerprintHelper.Model,
        loginPopupsManager: LoginPopupsManager
    ): WebLoginContract.Presenter {
        val model = WebLoginModel(
            middle.fingerprintLogin,
            requireContext(),
            middle,
            webViewClient,
            middle.getUrls,
            gameInfo,
            action,
            menuItemStyle,
            false,
            analyticsParams
        )
        // The decorator is told whether touch id is enabled for the licensee. The same instance
        // becomes this fragment's helper and the popups manager's.
        val helper = FingerPrintDecorator(
            WebFingerprintHelperImpl(middle.fingerprintLogin, fingerprintModel, this, model, middle.cookies, middle.settings),
            middle.repository.licenseeSettings.touchId.isEnabled
        )
        fingerprintHelper = helper
        loginPopupsManager.injectFingerprintHelper(helper)
        // The decorator is passed typed as WebFingerprintHelper, so FingerPrintDecorator must
        // implement that interface or this cast throws ClassCastException.
        return WebLoginPresenter(
            middle,
            helper as WebFingerprintHelper,
            this,
            navigator,
            model,
            loginPopupsManager,
            selectBottomNavigationItem,
            lifecycleScope
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentWebLoginBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        val page = webView ?: WebView(requireContext()).also { webView = it }
        (page.parent as? ViewGroup)?.removeView(page)
        b.loginWebViewContainer.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // JavaScript and DOM storage are switched on for every page this web view loads.
        page.settings.javaScriptEnabled = true
        page.settings.domStorageEnabled = true
        page.webViewClient = webViewClient
        b.retryText.text = I18N.get("LOBBY_URL_NOT_AVAILABLE_MESSAGE")
        b.retry.text = I18N.get("LOBBY_POPUP_RETRY")
        b.retry.setOnClickListener { presenter?.onRetryClicked() }
        b.externalNavigationBack.setOnClickListener { presenter?.onBackNavigation() }
        b.externalNavigationForward.setOnClickListener { presenter?.onForwardNavigation() }
    }

    override fun onDestroyView() {
        // Removing the web view here lets the next onViewCreated attach the same instance to a new
        // container.
        binding?.loginWebViewContainer?.removeAllViews()
        binding = null
        super.onDestroyView()
    }

    override fun setProgressIndicator(active: Boolean) {
        super.setProgressIndicator(active)
        binding?.webLoginLoadingView?.isVisible = active
    }

    override fun onHtcmd(cmdUrl: String) {
        // The client's result, whether the url was an htcmd, is dropped here.
        webViewClient.onHtcmd(cmdUrl)
    }

    override fun onMitIdAuthHandler(authId: String) {
        // the MitID result's whole script (HtcmdMitIdAuthHandler), evaluated as it is, as MitIdJsHandler does
        webView?.evaluateJavascript(authId, null)
    }

    override fun setTitle(title: String?) {
        headerView.setTitleWithMode(title ?: "")
    }

    /**
     * Empty when there is no web view yet or it has no url.
     */
    override fun getShownUrl(): String = webView?.url ?: ""

    override fun loadUrl(url: String) {
        webView?.loadUrl(url)
    }

    override fun loadUrlInCustomTab(url: String) {
        // Opens the url with any app that handles ACTION_VIEW; startActivity throws
        // ActivityNotFoundException when none does.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun goBack() {
        // Goes back in page history while there is any; on the first page the presenter's close
        // handling runs instead.
        if (webView?.canGoBack() == true) webView?.goBack() else presenter?.onCloseClicked()
    }

    override fun goForward() {
        // Does nothing when there is no forward history.
        if (webView?.canGoForward() == true) webView?.goForward()
    }

    override fun showRetryView() {
        binding?.retryContainer?.isVisible = true
    }

    override fun hideRetryView() {
        binding?.retryContainer?.isVisible = false
    }

    override fun showLocalError(message: String) {
        showError(message)
    }

    override fun clearPassword() {
    }

    override fun showError(message: String) {
        // The progress indicator is hidden first so the alert is not shown over a running loader.
        setProgressIndicator(false)
        Alert.builder()
            .message(message)
            .positiveButton(I18N.get("LOBBY_POPUP_OK"))
            .show(childFragmentManager, null)
    }

    override fun scrollContentUp() {
        webView?.scrollTo(0, 0)
    }

    /**
     * Runs the page's commands; other urls are the presenter's to decide.
     */
    private inner class LoginWebViewClient : UnifiedWebViewClient() {
        /**
         * An htcmd url is handled and not loaded. Otherwise the presenter decides, and a null
         * presenter gives false, so the WebView loads the url itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
            onHtcmd(request.url.toString()) || presenter?.shouldOverrideUrlLoading(request.url.toString()) == true

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            presenter?.onStartLoadingPage(url)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            presenter?.onFinishLoadingPage()
        }

        /**
         * Reports load failures to the presenter without calling super.
         */
        @Deprecated("Deprecated in Java")
        override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
            presenter?.onPageLoadingError()
        }
    }

    class Builder : BaseLoginFragment.Builder<WebLoginFragment>() {
        override fun createFragment(): WebLoginFragment = WebLoginFragment()
    }

    companion object {
        fun builder(): Builder = Builder()
    }
}
