/*
 * Maps the error code in the repository's error config to a blocking error screen: on a known code
 * it opens the lobby's JSON error screen with this app's update link, then throws so the calling
 * flow stops.
 */
package com.bralevo.middle.model.config

import android.content.Context
import com.bralevo.middle.Lobby
import com.bralevo.middle.data.Repository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DynamicErrorManager(
        val context: Context,
        val repository: Repository,
        val lobby: Lobby) {


    enum class Bet365ErrorCodes(val errorCode: Int) {
        JSON_VALIDATION_ERROR(1),
        JSON_SYSTEM_ERROR(3),
        JSON_UNSUPPORTED_VERSION_ERROR(6),
        JSON_COUNTRY_REQUEST_ERROR(99);

        companion object {
            /**
             * A null code or one that matches no entry gives null, so it raises no error screen.
             */
            @JvmStatic fun forCode(code: Int?): Bet365ErrorCodes? {
                for (value in values()) {
                    if (code != null && value.errorCode == code) return value
                }
                return null
            }
        }
    }

    class ExternalJsonException : Exception()

    /**
     * Looks up the link keyed by this app's package name and falls back to an empty string.
     */
    private fun getApkUrlFromJson(): String =
            repository.errorConfig?.getLinksForUpdate()?.get(context.packageName) ?: ""

    /**
     * Runs on the main dispatcher and returns null when no code matches; on a match it never
     * returns normally.
     */
    suspend fun handleErrors(): Any? {
        return withContext(Dispatchers.Main) {
            val code = repository.errorConfig?.code
            return@withContext Bet365ErrorCodes.forCode(code)?.let {
                lobby.showJsonErrorActivity(context, it, getApkUrlFromJson())
                throw ExternalJsonException()
            }
        }
    }

}
