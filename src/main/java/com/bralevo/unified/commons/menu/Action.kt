/*
 * Describes a menu action that Gson reads from JSON under the SerializedName keys, and that can be
 * passed between Android components as a Parcelable. The raw type string is mapped to ActionType
 * only when it is read, copy builds a changed instance, and equality covers all eight fields. The
 * parcel constructor reads fields in exactly the order writeToParcel writes them.
 */
package com.bralevo.unified.commons.menu

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class Action(
        @SerializedName("string:type")
        val type: String? = null,
        @SerializedName(value = "string:url", alternate = ["url"])
        val url: String? = null,
        @SerializedName("app_scheme")
        val appScheme: String? = null,
        @SerializedName("app_package_name")
        val appPackageName: String? = null,
        @SerializedName("game_id")
        val gameId: String? = null,
        @SerializedName("category_id")
        val categoryId: String? = null,
        @SerializedName("more_info_url")
        val moreInfoUrl: String? = null,
        @SerializedName("use_post_message_wrapper")
        val isUsePostMessageWrapper: Boolean? = null
) : Parcelable {

    /**
     * Null when type is null or matches no ActionType constant: a null type becomes an empty
     * string, valueOf rejects it with an exception, and the catch turns that into null.
     */
    val actionType: ActionType?
        get() = try {
            ActionType.valueOf(type ?: "")
        } catch (ex: Throwable) {
            null
        }

    /**
     * Unlike actionType, this tells the cases apart: a null or blank type gives None, while a name
     * matching no constant gives Unknown, since valueOf is case-sensitive.
     */
    val actionTypeNonNull: ActionType
        get() = if (type.isNullOrBlank()) {
            ActionType.None
        } else try {
            ActionType.valueOf(type)
        } catch (ex: Throwable) {
            ActionType.Unknown
        }

    /**
     * The reads must stay in the same order as the writes in writeToParcel, or values land in the
     * wrong properties. The flag is read with readValue, so a null value survives the round trip.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean) {
    }

    // Parameters left null keep the current values
    open fun copy(
            type: String? = null,
            url: String? = null,
            appScheme: String? = null,
            appPackageName: String? = null,
            gameId: String? = null,
            categoryId: String? = null,
            moreInfoUrl: String? = null,
            isUsePostMessageWrapper: Boolean? = null
    ): Action {
        // Each argument falls back to the current value through the elvis operator, so copy cannot
        // set a field back to null; copy(url = "x") keeps the other seven fields unchanged.
        return Action(
                type ?: this.type,
                url ?: this.url,
                appScheme ?: this.appScheme,
                appPackageName ?: this.appPackageName,
                gameId ?: this.gameId,
                categoryId ?: this.categoryId,
                moreInfoUrl ?: this.moreInfoUrl,
                isUsePostMessageWrapper ?: this.isUsePostMessageWrapper)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Action) return false
        if (type != other.type) return false
        if (url != other.url) return false
        if (appScheme != other.appScheme) return false
        if (appPackageName != other.appPackageName) return false
        if (gameId != other.gameId) return false
        if (categoryId != other.categoryId) return false
        if (moreInfoUrl != other.moreInfoUrl) return false
        if (isUsePostMessageWrapper != other.isUsePostMessageWrapper) return false
        return true
    }

    /**
     * Combines the same eight fields as equals with multiplier 31, counting null as 0, so equal
     * actions always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (appScheme?.hashCode() ?: 0)
        result = 31 * result + (appPackageName?.hashCode() ?: 0)
        result = 31 * result + (gameId?.hashCode() ?: 0)
        result = 31 * result + (categoryId?.hashCode() ?: 0)
        result = 31 * result + (moreInfoUrl?.hashCode() ?: 0)
        result = 31 * result + (isUsePostMessageWrapper?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Action(type=$type, url=$url)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(url)
        parcel.writeString(appScheme)
        parcel.writeString(appPackageName)
        parcel.writeString(gameId)
        parcel.writeString(categoryId)
        parcel.writeString(moreInfoUrl)
        // writeValue also writes the value's type, which is what lets readValue restore null
        // instead of false.
        parcel.writeValue(isUsePostMessageWrapper)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Action> {
        override fun createFromParcel(parcel: Parcel): Action {
            return Action(parcel)
        }

        override fun newArray(size: Int): Array<Action?> {
            return arrayOfNulls(size)
        }
    }

}
