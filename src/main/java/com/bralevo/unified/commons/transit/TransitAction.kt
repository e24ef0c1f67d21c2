/*
 * Defines the parcelable actions an activity can be asked to carry out: open a shop, map or URL
 * page, launch a game, open a deposit, or do nothing. Each subclass is @Parcelize, so it can be
 * put into an Intent or Bundle.
 */
package com.bralevo.unified.commons.transit

import android.os.Parcel
import android.os.Parcelable
import com.bralevo.unified.commons.webkit.ExternalPageParams
import kotlinx.android.parcel.Parcelize

@Suppress("EmptyClassBlock")
abstract class TransitAction : Parcelable {
    @Parcelize
    class OpenShopTransitAction(val url: String): TransitAction()

    @Parcelize
    class OpenMapTransitAction(val url: String): TransitAction()

    @Parcelize
    class OpenUrlTransitAction(val params: ExternalPageParams, val noHeader: Boolean): TransitAction()

    /**
     * isForcedLiveLaunch defaults to false, so callers may leave it out.
     */
    @Parcelize
    class OpenGameTransitAction(
        val gameCode: String,
        val gameSource: Map<String, String>,
        val isForcedLiveLaunch: Boolean = false
    ) : TransitAction()

    @Parcelize
    object OpenDepositTransitAction : TransitAction()

    @Parcelize
    object EmptyTransitAction : TransitAction()
}
