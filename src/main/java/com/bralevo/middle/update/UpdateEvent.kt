/*
 * Describes one step of an update download as a type code plus an integer payload, built through
 * the companion factories. Equality compares only type and payload, after requiring the same
 * runtime class, so a plain event never equals a subclass instance under this equals.
 */
package com.bralevo.middle.update

import androidx.annotation.IntDef

open class UpdateEvent(
    @Type val type: Int = TYPE_EMPTY,
    val intData: Int = UNKNOWN_INT_DATA
) {
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        TYPE_EMPTY,
        TYPE_DOWNLOAD_BEGIN,
        TYPE_DOWNLOAD_PROGRESS,
        TYPE_DOWNLOAD_END)
    annotation class Type

    companion object {
        const val TYPE_EMPTY = 0
        const val TYPE_DOWNLOAD_BEGIN = 1
        const val TYPE_DOWNLOAD_PROGRESS = 2
        const val TYPE_DOWNLOAD_END = 3

        const val UNKNOWN_INT_DATA = -1

        @JvmField
        val EMPTY_EVENT = UpdateEvent()

        fun emptyEvent() = EMPTY_EVENT

        fun downloadBeginEvent() = UpdateEvent(TYPE_DOWNLOAD_BEGIN, UNKNOWN_INT_DATA)

        /**
         * @param progress download progress
         */
        fun downloadProgressEvent(progress: Int) = UpdateEvent(TYPE_DOWNLOAD_PROGRESS, progress)

        /**
         * @param updateType see [UpdateManager.UpdateType]
         */
        fun downloadEndEvent(@UpdateManager.UpdateType updateType: Int) = UpdateEvent(TYPE_DOWNLOAD_END, updateType)

        fun errorEvent(throwable: Throwable): UpdateEvent = ErrorEvent(throwable)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UpdateEvent

        if (type != other.type) return false
        if (intData != other.intData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type
        // Combines the same two fields that equals compares, so equal events hash alike; e.g. type
        // 2 with intData 50 gives 31*2+50 = 112.
        result = 31 * result + intData
        return result
    }
}
