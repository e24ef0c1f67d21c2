/*
 * Pairs a deep-link URI with whether login must come first.
 */
package com.bralevo.middle.deeplink

import android.net.Uri

data class DeepLinkAction(val showLogin: Boolean, val command: Uri)
