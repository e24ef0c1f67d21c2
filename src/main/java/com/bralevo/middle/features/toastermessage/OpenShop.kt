/*
 * Toaster action with a nullable sub-page, parceled by Parcelize generation.
 */
package com.bralevo.middle.features.toastermessage

import kotlinx.android.parcel.Parcelize

@Parcelize
class OpenShop(val subPage: String?) : ToasterAction()
