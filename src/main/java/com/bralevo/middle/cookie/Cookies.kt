package com.bralevo.middle.cookie

import okhttp3.Cookie
import okhttp3.HttpUrl

/**
 * Stores cookies by URL, plus one name/value pair per urlId that is only applied on
 * addCookieForUrlId.
 */
interface Cookies {
    /**
     * add custom cookie to url
     *
     * @param url url
     * @param cookie custom cookie
     */
    fun addCookie(url: String?, cookie: String?)

    /**
     * add custom cookie to url
     *
     * @param url url
     * @param name cookie name
     * @param value cookie value
     */
    fun addCookie(url: String?, name: String, value: String)

    /**
     * add cookie to url by urlId
     *
     * @param urlId urlId
     * @param url url
     */
    fun addCookieForUrlId(urlId: String?, url: String?)

    /**
     * get all cookie for given [url] as a [Cookie] objects and add those not yet present to the [cookieList]
     *
     * @param url url
     * @param cookieList the list to where to add fetched cookies
     */
    fun appendUrlCookiesToList(url: HttpUrl, cookieList: MutableList<Cookie?>)

    /**
     * Same as clear(false), so storing cookies are restored afterwards.
     */
    fun clear()
    /**
     * remove session cookies (all cookies if configured) and restore stored and fingerprint cookies
     *
     * @param clearStoringCookies true - do not restore storing cookies
     */
    fun clear(clearStoringCookies: Boolean)

    /**
     * try to get cookie [cookieName] value for some [url]
     *
     * @param url url
     * @param cookieName name
     * @return cookie value
     */
    fun getCookieValue(url: String?, cookieName: String): String?

    fun putCookieForUrlId(urlId: String, cookieKey: String, cookieValue: String)

    /**
     * After this, addCookieForUrlId for the same urlId adds nothing until a new pair is put.
     */
    fun removeCookieForUrlId(urlId: String?)

    /**
     * Remove fingerprint cookies for fingerprint login urls
     */
    fun removeFingerprintLoginCookies()

    /**
     * sync cookie manager
     */
    fun sync()
}
