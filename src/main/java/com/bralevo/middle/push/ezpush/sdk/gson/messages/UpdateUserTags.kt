/*
 * Is the body for a tag update. hwid and applicationId are nested into an Id under
 * deviceRegistrationId. The given tags are copied into a fresh ArrayList, so the request holds its
 * own list.
 */
package com.bralevo.middle.push.ezpush.sdk.gson.messages

class UpdateUserTags(hwid: String?, applicationId: String?, tags: List<Tag>) : EzPushRequest() {
    val deviceRegistrationId: Id = Id()
    val tags: MutableList<Tag> = ArrayList()

    init {
        deviceRegistrationId.hwid = hwid
        deviceRegistrationId.applicationId = applicationId
        this.tags.addAll(tags)
    }

    override fun toString(): String {
        return "UpdateUserTags{" +
                "deviceRegistrationId=" + deviceRegistrationId +
                ", tags=" + tags +
                '}'.toString()
    }

    /**
     * Is one key-value pair. Both parts are non-null strings and are serialized as key and value.
     */
    class Tag(val key: String, val value: String) {
        override fun toString(): String {
            return "Tag{" +
                    "key='" + key + '\''.toString() +
                    ", value='" + value + '\''.toString() +
                    '}'.toString()
        }
    }
}
