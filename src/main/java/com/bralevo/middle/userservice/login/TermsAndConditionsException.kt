/*
 * An exception signalling that the user must accept the terms at the given URL. The version
 * reference is optional.
 */
package com.bralevo.middle.userservice.login

class TermsAndConditionsException(val url: String, val versionReference: String?) : Throwable() {
    constructor(url: String) : this(url, null)

    override val message: String
        get() = "User need to accept terms and condition $url"
}
