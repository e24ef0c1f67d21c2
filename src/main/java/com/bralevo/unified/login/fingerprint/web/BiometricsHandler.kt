/*
 * Builds "javascript:" URL strings that call methods on the page object named biometricsHandler,
 * to be passed to a view's loadUrl.
 */
package com.bralevo.unified.login.fingerprint.web

object BiometricsHandler {
    const val name: String = "biometricsHandler"

    fun processBiometricAuthSuccess(pin: String, username: String) =
        processBiometricAuthentication(true, pin, username)

    fun processBiometricAuthError() = processBiometricAuthentication(false, "", "")

    /**
     * Booleans go in as bare true/false and strings are escaped then single-quoted, e.g. the error
     * case yields javascript: biometricsHandler.processBiometricAuthentication(false, '', '').
     */
    fun processBiometricAuthentication(success: Boolean, pin: String, username: String) =
        jsCommand("$name.processBiometricAuthentication($success, '${escapeJsString(pin)}', '${escapeJsString(username)}')")

    fun biometricsEnabled(success: Boolean) = jsCommand("$name.biometricsEnabled($success)")

    fun biometricsAccepted() = jsCommand("$name.biometricsAccepted()")

    fun jsCommand(command: String) = "javascript: $command"

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private fun escapeJsString(value: String) =
        value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")
}
