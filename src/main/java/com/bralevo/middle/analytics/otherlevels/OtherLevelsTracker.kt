/*
 * Forwards tracker events and tags to the OtherLevels SDK through OtherLevelsWrapper. Each event's
 * parameters are sent as a JSON string, and each tag's type is mapped to the SDK's TagType. init
 * only stores the application as context, and neither send method reads it.
 */
package com.bralevo.middle.analytics.otherlevels

import android.app.Application
import android.content.Context
import com.otherlevels.android.sdk.tracking.tag.TagType
import com.bralevo.middle.analytics.BaseTracker
import com.bralevo.middle.analytics.TrackerEvent
import com.bralevo.middle.analytics.TrackerTag
import com.bralevo.middle.model.sdk.SdkInfo
import com.bralevo.middle.model.sdk.TagInfo
import com.bralevo.middle.sdk.otherlevels.OtherLevelsWrapper

class OtherLevelsTracker(sdkInfo: SdkInfo) : BaseTracker(sdkInfo) {
    var context: Context? = null

    /**
     * The when covers every TagInfo.Type value without an else, so a new type will not compile
     * until it is mapped here.
     */
    private fun TagInfo.Type.findTagType(): TagType {
        return when (this) {
            TagInfo.Type.numeric -> TagType.NUMERIC
            TagInfo.Type.string -> TagType.STRING
            TagInfo.Type.timestamp -> TagType.TIMESTAMP
        }
    }

    override fun init(application: Application) {
        this.context = application
    }

    override fun sendTrackerEvent(event: TrackerEvent) {
        OtherLevelsWrapper.registerAppEvent(event.name, event.paramsJSON().toString())
    }

    override fun sendTrackerTag(tag: TrackerTag) {
        OtherLevelsWrapper.setTagValue(tag.name, tag.value, tag.type.findTagType())
    }
}
