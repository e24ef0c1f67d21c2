/*
 * Contract for a user session service that starts logins by password, cookies, temporary or
 * external token and Facebook, and that ends sessions. It also covers password and username
 * recovery, terms acceptance, location validation and token fetching. Its state is published as
 * Kotlin flows for user state, login events, balances, net position, messages and notifications,
 * alongside snapshot properties such as userState and latestLoginEvent. The login calls return
 * Unit, so the interface exposes their results only through these flows and properties.
 */
package com.bralevo.middle.userservice

import android.app.Activity
import android.content.Intent
import com.bralevo.middle.model.config.LicenseeSdkConfig
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.ums.message.data.GetPlayerInfoData
import com.bralevo.middle.userservice.facebook.Facebook
import com.bralevo.middle.userservice.nickname.NicknameManager
import com.bralevo.middle.userservice.pas.messages.GeocomplyResponseMessage
import com.bralevo.ums.common.types.authentication.notification.pojo.ActionAclRulesFailedInfo
import com.bralevo.ums.common.types.authentication.notification.pojo.ActionIpChangedInfo
import com.bralevo.ums.common.types.authentication.notification.pojo.NotificationPlayerTagChangeInfo
import com.bralevo.unified.commons.model.BalanceState
import com.bralevo.unified.commons.model.NetPosition
import com.bralevo.unified.commons.model.UserState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

interface UserService {
    val userStateFlow: Flow<UserState>
    /**
     * These notification streams are typed MutableSharedFlow, so any holder of the interface can
     * emit into them as well as collect from them.
     */
    val aclRulesFailed: MutableSharedFlow<ActionAclRulesFailedInfo>
    val ipChangedFlow: MutableSharedFlow<ActionIpChangedInfo>
    val playerTagsChangeFlow: MutableSharedFlow<NotificationPlayerTagChangeInfo>
    val loginEventFlow: Flow<LoginEvent>
    val gameBalanceStateFlow: Flow<BalanceState>
    /**
     * A MutableStateFlow always holds a current String, readable through value without collecting.
     */
    val accountBusinessPhaseStateFlow: MutableStateFlow<String>
    val nicknameManager: NicknameManager
    val netPositionFlow: Flow<NetPosition>
    val unreadMessagesCountFlow: Flow<Int>
    val totalBalanceFlow: Flow<Long>
    val isLoginPopupsShown: Flow<Boolean>
    /**
     * Nullable, unlike latestLoginEvent, which always yields a LoginEvent.
     */
    val currentState: LoginState?
    val userState: UserState
    val playerInfoFlow: Flow<GetPlayerInfoData>
    val latestLoginEvent: LoginEvent
    val balanceManager: BalanceManager
    val notificationLogoutFlow: Flow<Boolean>

    /**
     * Settable slot holding an AfterLoginAction such as LaunchGame or OpenDeposit; it accepts null
     * as well as the None object, and these are different values.
     */
    var lastAfterLoginAction: AfterLoginAction?
    var lastUserLogin: String?

    val lastUserSessionStartTime: Long
    val flowId: String?

    fun initSdks(sdkConfig: LicenseeSdkConfig)

    fun stopLogin()

    /**
     * Authorization defaultLogin
     * @param userName - user name
     * @param password - password
     * @param customTokens - map with additional params that will be sent to authorization, pair name - value
     */
    fun login(userName: String, password: String, customTokens: Map<String, String>)

    /**
     * Authorization loginWithCookies
     * @param userName - user name
     * @param customTokens - map with additional params that will be sent to authorization, pair name - value
     */
    fun loginWithCookies(userName: String, customTokens: Map<String, String>)

    fun formatMoney(cents: Long): String

    /**
     * Called without arguments, it defaults to not updating the user session.
     */
    suspend fun reLogin(updateUserSession: Boolean = false)

    /**
     * Non-forced by default; forceLogout is a separate, non-suspending entry point.
     */
    suspend fun logout(force: Boolean = false)

    fun changePassword(oldPassword: String, newPassword: String)

    fun forgotPassword(userName: String, dateOfBirth: String, email: String)

    suspend fun restoreUsername(dateOfBirth: String, email: String)

    fun acceptTermsAndConditions()

    /**
     * Every parameter defaults to null, so callers can send coordinates, an error code or a
     * geopacket on its own.
     */
    suspend fun sendValidateLocation(
        longitude: Double? = null,
        latitude: Double? = null,
        error: Int? = null,
        transactionId: String? = null,
        geopacket: String? = null
    ): GeocomplyResponseMessage

    fun getRealGameBalance()

    fun forceLogout()

    fun isLoginRequiredFor(menuItemStyle: MenuItemWrapperStyle): Boolean

    /**
     * onActivityResult mirrors the parameters of Activity.onActivityResult, so a host can pass its
     * callback arguments straight through.
     */
    fun loginViaFacebook(activity: Activity)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    /**
     * Each token getter suspends and may return null, so callers must handle a missing token.
     */
    suspend fun getWebChatTempToken(): String?

    suspend fun getHtmlTempToken(): String?

    suspend fun getLiveTempToken(): String?

    suspend fun getLive2TempToken(): String?

    suspend fun getCashierPassToken(): String?

    suspend fun getCasinoAuthPassToken(): String?

    suspend fun getCasinoPopPassToken(): String?

    suspend fun getToken(): String?

    suspend fun getNonIdToken(): String?

    fun loginByTempToken(userName: String, token: String, customTokens: Map<String, String>)

    /**
     * Suspends and returns a nullable result, unlike loginViaFacebook, which returns nothing.
     */
    suspend fun facebookRegistration(activity: Activity): Facebook.FacebookLoginResult?

    /**
     * Authorization loginByExternalToken
     * @param userName - user name
     * @param externalToken - external token
     * @param customTokens - map with additional params that will be sent to authorization, pair name - value
     */
    fun loginByExternalToken(userName: String, externalToken: String, customTokens: Map<String, String>)

    /**
     * Returns nothing, like getRealGameBalance, so any update must be observed elsewhere.
     */
    fun requestKRiseBalanceUpdate()
}
