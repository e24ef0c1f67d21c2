/*
 * Backs the web login screen. getUrl fetches the login URL from GetUrls through a time-limited
 * request wrapped in withRetry. Most other methods forward htcmd handler registration,
 * pending-command processing and the background flag to the web view client or its command
 * manager. It keeps two pieces of state: the fingerprint policy and a login-with-cookies flag.
 * Setting the policy also tells FingerprintLogin whether the fingerprint toggle setting is
 * allowed.
 */
package com.bralevo.unified.login.weblogin

import android.content.Context
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.fingerprint.FingerprintLogin
import com.bralevo.middle.geturls.GetUrls
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.fingerprint.FingerprintPolicy
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.webkit.HtcmdCommandHandler
import com.bralevo.unified.commons.webkit.UnifiedWebViewClient
import com.bralevo.unified.login.BaseLoginModel
import com.bralevo.unified.utils.Utils
import com.bralevo.unified.utils.corouatines.withRetry
import kotlinx.coroutines.withTimeout
import java.util.concurrent.TimeUnit

class WebLoginModel(
    private val fingerprintLogin: FingerprintLogin,
    private val context: Context,
    private val middleLayer: MiddleLayer,
    private val webViewClient: UnifiedWebViewClient,
    private val getUrls: GetUrls,
    gameInfo: GameInfo?,
    action: ActionType?,
    menuItemStyle: MenuItemWrapperStyle?,
    stayOnPageAfterLogin: Boolean,
    analyticsParams: Map<String, String>?
) : BaseLoginModel(context, gameInfo, action, menuItemStyle, stayOnPageAfterLogin, analyticsParams),
    WebLoginContract.Model {
    /**
     * Null until setFingerprintPolicy runs. While it is null, isFingerprintAllowed and
     * isFingerprintForbidden both return false.
     */
    private var fingerprintPolicy: FingerprintPolicy? = null

    private var loginWithCookies = false

    override suspend fun getUrl(): String? {

        // Fails at once with NO_CONNECTION for the login URL type, without touching the network or
        // entering withRetry.
        if (!AndroidUtils.hasConnection(context)) {
            throw GetUrls.GetUrlsException(GetUrls.Error.NO_CONNECTION, listOf(UrlType.LOGIN.id))
        }
        // Each attempt to fetch the login URL is limited to 10 seconds
        return withRetry {
            // An attempt that runs past the limit ends with TimeoutCancellationException inside
            // the withRetry block.
            withTimeout(TimeUnit.SECONDS.toMillis(10)) {
                // The client type from the licensee settings is turned into the query parameters.
                getUrls.getUrl(
                    urlType = UrlType.LOGIN.id,
                    queryParams = Utils.clientTypeParamMap(middleLayer.repository.licenseeSettings.clientType)
                )
            }
        }
    }

    override fun processPendingCommands() {
        webViewClient.commandManager.processPendingCommands()
    }

    override fun htcmdTimeoutEnabled(): Boolean =
        context.resources.getBoolean(R.bool.htcmd_timeout_enabled)

    override fun setFingerprintPolicy(fingerprintPolicy: FingerprintPolicy) {
        this.fingerprintPolicy = fingerprintPolicy
        // Must follow the assignment, because isFingerprintForbidden reads the new policy.
        // FORBIDDEN disallows the toggle setting, and ALLOWED or any other value allows it.
        fingerprintLogin.setFingerprintToggleSettingAllowed(!isFingerprintForbidden())
    }

    override fun setAppInBackground(inBackground: Boolean) {
        // Writes straight to the command manager; no copy is kept here.
        webViewClient.commandManager.appInBackground = inBackground
    }

    override fun isLoginWithCookies() = loginWithCookies

    /**
     * Can set either value, while applyLoginWithCookies below can only turn the flag on.
     */
    fun setLoginWithCookies(isLoginWithCookies: Boolean) {
        loginWithCookies = isLoginWithCookies
    }

    override fun applyLoginWithCookies() {
        loginWithCookies = true
    }

    override fun registerHtcmdCommandHandler(command: String, commandHandler: HtcmdCommandHandler) {
        // Registration is by command name. Removal takes only the handler.
        webViewClient.registerHtcmdCommandHandler(command, commandHandler)
    }

    override fun unregisterHtcmdCommandHandler(commandHandler: HtcmdCommandHandler) {
        webViewClient.unregisterHtcmdCommandHandler(commandHandler)
    }

    override fun isFingerprintAllowed() = fingerprintPolicy == FingerprintPolicy.ALLOWED

    override fun isFingerprintForbidden() = fingerprintPolicy == FingerprintPolicy.FORBIDDEN

    override fun isOpenCashierAfterSignUp(): Boolean =
        middleLayer.repository.licenseeSettings.isOpenCashierAfterSignUp
}
