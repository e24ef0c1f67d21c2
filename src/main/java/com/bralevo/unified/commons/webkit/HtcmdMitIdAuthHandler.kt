/*
 * Answers an Htcmd by building a JavaScript snippet and passing it to the execute callback. The
 * snippet posts a NAV_OAUTH_COMPLETE message into the page's first iframe. It carries the code on
 * success, or otherwise an error type and description, with defaults filling absent values.
 * Companion helpers build fixed error snippets, read a redirect URI's query and count the handlers
 * for a scheme.
 */
package com.bralevo.unified.commons.webkit

import android.content.Context
import android.net.Uri
import com.bralevo.unified.commons.ext.countOfIntentCanHandleScheme

class HtcmdMitIdAuthHandler(private val execute: (js: String) -> Unit) : HtcmdCommandHandler {

    override fun onCommand(command: Htcmd) {
        val code = command.params[HtcmdConstants.PARAM_CODE]
        val error = command.params[HtcmdConstants.PARAM_ERROR]
        val errorType = if (error != null) error else DEFAULT_ERROR
        val errorDescription = command.params[HtcmdConstants.PARAM_ERROR_DESCRIPTION]
            ?: DEFAULT_ERROR_DESCRIPTION
        // A blank code counts as absent: code "  " with no error param yields the error snippet
        // with errorType unknown and the default description.
        val js = if (code != null && code.isNotBlank()) {
            String.format(SUCCESS_JS, escapeJs(code))
        } else {
            String.format(ERROR_JS, escapeJs(errorType), escapeJs(errorDescription))
        }

        execute(js)
    }

    companion object {
        const val DEFAULT_ERROR = "unknown"
        const val DEFAULT_ERROR_DESCRIPTION = "The URL did not contain code or error parameters"
        const val OPERATION_WAS_NOT_COMPLETED_ERROR_DESCRIPTION = "The operation wasnt completed"
        /**
         * %1$s receives the escaped code; if the page has no iframe, the snippet posts nothing.
         */
        const val SUCCESS_JS =
            "var iFrames = document.getElementsByTagName('iframe'); if(iFrames.length > 0) {iFrames[0].contentWindow.postMessage(JSON.stringify({\"message\":\"NAV_OAUTH_COMPLETE\",\"code\":\"%1\$s\"}),'*');}"
        const val ERROR_JS =
            "var iFrames = document.getElementsByTagName('iframe'); if(iFrames.length > 0) {iFrames[0].contentWindow.postMessage(JSON.stringify({\"message\":\"NAV_OAUTH_COMPLETE\",\"errorType\":\"%1\$s\",\"errorDescription\":\"%2\$s\"}),'*');}"

        // Escapes a value for use inside a double-quoted JavaScript string literal
        private fun escapeJs(value: String): String = value
            .replace("\\", "\\\\")
            .replace("\"", "\\\"")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
            .replace("\u2028", "\\u2028")
            .replace("\u2029", "\\u2029")

        fun makeDefaultErrorJS(): String {
            return String.format(ERROR_JS, DEFAULT_ERROR, DEFAULT_ERROR_DESCRIPTION)
        }

        fun makeWasNotCompletedErrorJS(): String {
            return String.format(ERROR_JS, DEFAULT_ERROR, OPERATION_WAS_NOT_COMPLETED_ERROR_DESCRIPTION)
        }

        /**
         * Returns null when uri is null or has no redirect_uri query parameter.
         */
        fun getRedirectUri(uri: String?): String? =
            uri?.let { Uri.parse(it).getQueryParameter(HtcmdConstants.PARAM_REDIRECT_URI) }

        /**
         * True only when exactly one handler is counted for the scheme; zero or several give
         * false.
         */
        fun onlyOneIntentCanHandleScheme(uri: String, context: Context): Boolean =
            context.countOfIntentCanHandleScheme(uri) == 1
    }

}
