package com.bralevo.middle.update

import androidx.annotation.IntDef
import kotlinx.coroutines.flow.Flow

/**
 * Outcomes such as an available update can be signalled by throwing the nested exceptions.
 */
interface UpdateManager {

    /** Check if there is any update available **/
    suspend fun checkAppVersion()

    /** Check images cache **/
    suspend fun checkImagesCache()

    /** Download updates **/
    suspend fun checkUpdates()

    suspend fun checkAppWasUpdated(): Boolean

    fun isUpdateActive(): Boolean

    fun update(): Flow<UpdateEvent>

    /**
     * Only FORCE and OPTIONAL are listed, so the Google Play values 3 and 4 fall outside this
     * annotation's allowed set.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        UPDATE_TYPE_FORCE,
        UPDATE_TYPE_OPTIONAL
    )
    annotation class UpdateType

    /**
     * Values must stay distinct, since downloadEndEvent carries them in intData.
     */
    companion object {
        const val UPDATE_TYPE_FORCE = 1
        const val UPDATE_TYPE_OPTIONAL = 2
        const val UPDATE_TYPE_GOOGLE_PLAY_FORCE = 3
        const val UPDATE_TYPE_GOOGLE_PLAY_OPTIONAL = 4
    }

    /** There is no update available. **/
    class NoUpdateAvailableException : Exception()

    /** New app version available. **/
    class OptionalUpdateAvailableException : Exception()

    /** We need to update app forcibly. **/
    class ForceUpdateAvailableException : Exception()

    /** There is optional update available (from Google Play). **/
    class GooglePlayOptionalUpdateAvailableException : Exception()

    /** We need to update app forcibly from Google Play. **/
    class GooglePlayForceUpdateAvailableException : Exception()
}
