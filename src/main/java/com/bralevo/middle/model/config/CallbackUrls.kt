/*
 * Gson model of a callback rule: an action, optional parameter entries and a flag for ignoring
 * URLs with parameters.
 */
package com.bralevo.middle.model.config

import com.google.gson.annotations.SerializedName

@SuppressWarnings("unused")
class CallbackUrls(
    @SerializedName("action") val action: String? = null,
    @SerializedName("params") val params: Array<Params>? = null,
    @SerializedName("ignore_url_with_params") val ignoreUrlsWithParams: Boolean = false
)
{
    /**
     * One parameter entry: its key, whether it is optional, a replacement key and a value to set.
     */
    class Params(
        @SerializedName("isOptional") val isOptional: Boolean? = null,
        @SerializedName("key") val key: String? = null,
        @SerializedName("replace_key") val replaceKey: String? = null,
        @SerializedName("set_value") val value: String? = null
    )
}
