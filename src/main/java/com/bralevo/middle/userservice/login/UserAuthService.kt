/*
 * Declares the session operations for the user: login with credentials or tokens, logout, location
 * validation, password changes, fetching several kinds of tokens and accepting terms. Every member
 * except setLoginWithCookies and flowId is a suspend function, so it must be called from a
 * coroutine.
 */
package com.bralevo.middle.userservice.login

import com.bralevo.middle.userservice.pas.messages.GeocomplyResponseMessage
import com.bralevo.unified.commons.model.LoginCredentials

interface UserAuthService {
	suspend fun login(
		userName: String?,
		password: String?,
		sessionToken: String?,
		externalToken: String?,
		iovationBlackbox: String?
	)

	suspend fun logout()

	/**
	 * Every argument defaults to null, so callers pass only the location fields, error code or
	 * packet they have.
	 */
	suspend fun sendValidateLocation(
			longitude: Double? = null,
			latitude: Double? = null,
			error: Int? = null,
			transactionId: String? = null,
			geopacket: String? = null
	): GeocomplyResponseMessage

	suspend fun changePassword(userName: String?, oldPassword: String?, newPassword: String?)
	suspend fun forgotPassword(userName: String?, dateOfBirth: String?, email: String?)

	suspend fun getSessionTokenCasinoAuth(): String
	suspend fun getSessionTokenLive2(): String
	suspend fun getHtmlTempToken(): String
	suspend fun getLiveToken(): String
	suspend fun getCashierTempToken(): String
	suspend fun getWebChatTempToken(): String


	/**
	 * Returns nothing, so any tokens it obtains must be kept somewhere else.
	 */
	suspend fun getAuthTokens(loginCredentials: LoginCredentials)
	suspend fun getToken(): String

	suspend fun acceptTermsAndConditions()

	fun setLoginWithCookies(loginWithCookies: Boolean)
	val flowId: String?
}
