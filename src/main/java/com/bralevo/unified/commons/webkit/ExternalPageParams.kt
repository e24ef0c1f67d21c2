/*
 * Carries an external page's options between screens as a Parcelable. writeToParcel and CREATOR
 * must agree on the order of the fields: url, title, the twelve flags as one boolean array, the
 * url params bundle, the scope's enum name, then the page name.
 */
package com.bralevo.unified.commons.webkit

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.bralevo.unified.commons.fragmentscope.FragmentScope

/**
 * What an external page opens (url or url id, title, query params) and how it shows
 * (header, subheader, navigation, status bar, toasters, deposit button...).
 */
data class ExternalPageParams(
    val url: String,
    val title: String = "",
    val hideHeader: Boolean = false,
    val hideSubHeader: Boolean = false,
    val noDeposit: Boolean = false,
    val ignoreNavigation: Boolean = false,
    val hideTimeStatusBar: Boolean = false,
    val hideIMSEngagementMessages: Boolean = false,
    val urlParams: Bundle? = null,
    val isExternal: Boolean = false,
    val showCancel: Boolean = false,
    val customCloseBtnUrl: Boolean = false,
    val showBonusMessages: Boolean = false,
    val openNewWindowUrlsInExternalBrowser: Boolean = false,
    val isUsePostMessageWrapper: Boolean = false,
    val scope: FragmentScope? = null,
    val pageName: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(title)
        // The position of each flag in this array is the index createFromParcel reads it back
        // from. Adding or moving a flag means changing this list, the index list there and the
        // array size 12 together.
        dest.writeBooleanArray(
            booleanArrayOf(
                hideHeader, hideSubHeader, noDeposit, ignoreNavigation, hideTimeStatusBar,
                hideIMSEngagementMessages, isExternal, showCancel, customCloseBtnUrl, showBonusMessages,
                openNewWindowUrlsInExternalBrowser, isUsePostMessageWrapper
            )
        )
        dest.writeBundle(urlParams)
        // The scope is written as its enum constant's name, or null when there is none. It is read
        // back with valueOf.
        dest.writeString(scope?.name)
        dest.writeString(pageName)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExternalPageParams> {
            override fun createFromParcel(source: Parcel): ExternalPageParams {
                // A null url or title comes back as an empty string.
                val url = source.readString() ?: ""
                val title = source.readString() ?: ""
                // The size must equal the twelve flags written.
                val flags = BooleanArray(12).also { source.readBooleanArray(it) }
                // This class's own class loader is passed so the bundle can unparcel its values.
                val urlParams = source.readBundle(ExternalPageParams::class.java.classLoader)
                val scope = source.readString()?.let { FragmentScope.valueOf(it) }
                // Kotlin evaluates arguments in order, so the page name is read last, after the
                // scope, as in writeToParcel.
                return ExternalPageParams(
                    url, title, flags[0], flags[1], flags[2], flags[3], flags[4], flags[5], urlParams,
                    flags[6], flags[7], flags[8], flags[9], flags[10], flags[11], scope, source.readString()
                )
            }

            override fun newArray(size: Int): Array<ExternalPageParams?> = arrayOfNulls(size)
        }
    }
}
