package com.bralevo.unified.commons.analytics

import androidx.annotation.StringDef

/**
 * An event for the trackers: an [action], placeholders the trackers' configs fill in and fields
 * sent as they are.
 */
class AnalyticsEvent(val action: String) {

    /** Marks a String holding an event's action. */
    @StringDef
    @Retention(AnnotationRetention.SOURCE)
    annotation class AnalyticsEventType

    /** Marks a screen name as the analytics screen it is reported as. */
    @StringDef
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
    annotation class AnalyticsScreenType

    val placeholders: MutableMap<String, String?> = LinkedHashMap()

    val fields: MutableMap<String, String> = LinkedHashMap()

    fun withPlaceholder(name: String, value: String?): AnalyticsEvent {
        placeholders[name] = value
        return this
    }

    fun addField(name: String, value: String): AnalyticsEvent {
        fields[name] = value
        return this
    }

    fun withFields(values: Map<String, String?>?): AnalyticsEvent {
        values?.forEach { (key, value) -> if (value != null) fields[key] = value }
        return this
    }

    override fun toString(): String = "AnalyticsEvent(action=$action, placeholders=$placeholders, fields=$fields)"
}
