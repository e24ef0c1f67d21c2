/*
 * Extends Action with a submenu style and makes it Parcelable. The style travels through the
 * parcel as a Gson JSON string after whatever the superclass writes.
 */
package com.bralevo.middle.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.bralevo.middle.model.menu.MenuStyle
import com.bralevo.unified.commons.menu.Action

@SuppressWarnings("unused")
class LobbyAction(
    type: String? = null,
    url: String? = null,
    appScheme: String? = null,
    appPackageName: String? = null,
    gameId: String? = null,
    categoryId: String? = null,
    moreInfoUrl: String? = null,
    isUsePostMessageWrapper: Boolean? = null,
    @SerializedName("menu_app:submenu") var submenuStyle: MenuStyle? = null
) : Action(
    type,
    url,
    appScheme,
    appPackageName,
    gameId,
    categoryId,
    moreInfoUrl,
    isUsePostMessageWrapper
), Parcelable {

    /**
     * Reads seven strings, a nullable Boolean, then the style JSON; this order must stay in step
     * with writeToParcel, or fields land in the wrong slots.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString()?.let { Gson().fromJson(it, MenuStyle::class.java) }
    )

    /**
     * Android needs this CREATOR to rebuild LobbyAction objects from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<LobbyAction> {
        override fun createFromParcel(parcel: Parcel): LobbyAction {
            return LobbyAction(parcel)
        }

        override fun newArray(size: Int): Array<LobbyAction?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // A missing style is written as a null string, so the reader's readString()?.let gives
        // back null rather than parsing anything.
        if (submenuStyle != null) {
            dest.writeString(
                Gson().toJson(
                    submenuStyle
                )
            )
        } else {
            dest.writeString(null)
        }
    }

    /**
     * Each null argument keeps the current value, so copy can change fields but cannot clear them.
     * For example, copy with only url set keeps every other field. submenuStyle is passed on as
     * the same reference.
     */
    override fun copy(
        type: String?,
        url: String?,
        appScheme: String?,
        appPackageName: String?,
        gameId: String?,
        categoryId: String?,
        moreInfoUrl: String?,
        isUsePostMessageWrapper: Boolean?): LobbyAction =
        LobbyAction(
            type ?: this.type,
            url ?: this.url,
            appScheme ?: this.appScheme,
            appPackageName ?: this.appPackageName,
            gameId ?: this.gameId,
            categoryId ?: this.categoryId,
            moreInfoUrl ?: this.moreInfoUrl,
            isUsePostMessageWrapper ?: this.isUsePostMessageWrapper,
            submenuStyle
        )
}
