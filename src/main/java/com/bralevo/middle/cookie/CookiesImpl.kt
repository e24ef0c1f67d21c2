/*
 * Wraps the WebView CookieManager to write, read and wipe the app's cookies, reading values back
 * by parsing the semicolon-separated string the manager returns for a URL. Storing and fingerprint
 * cookie names come from the environment config, with placeholders filled in. On clear, their
 * current values are read from each fingerprint login URL kept in settings. Session cookies, or
 * all cookies if configured, are then removed, and those values are written back. A separate
 * in-memory map holds one name/value pair per urlId, to be written to a URL on request.
 */
package com.bralevo.middle.cookie

import android.content.Context
import android.text.TextUtils
import android.util.AndroidRuntimeException
import android.util.Pair
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import androidx.collection.ArrayMap
import com.bralevo.middle.data.Repository
import com.bralevo.middle.geturls.GetUrls
import com.bralevo.middle.settings.Settings
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.utils.Utils
import okhttp3.Cookie
import okhttp3.HttpUrl

class CookiesImpl(context: Context?, repository: Repository, settings: Settings, getUrls: GetUrls) : Cookies {
    private val repository: Repository
    private val settings: Settings
    private val getUrls: GetUrls
    private lateinit var cookieManager: CookieManager
    private var cookieSyncManager: CookieSyncManager? = null
    /**
     * In memory only: pairs registered through putCookieForUrlId, written to a URL only when
     * addCookieForUrlId is called with the same id.
     */
    private var urlIdCookieMap: MutableMap<String?, Pair<String?, String?>?> = ArrayMap()

    /**
     * Each write is flushed straight away so the cookie store persists it.
     */
    override fun addCookie(url: String?, cookie: String?) {
        cookieManager.setCookie(url, cookie)
        cookieManager.flush()
    }

    override fun addCookie(url: String?, name: String, value: String) {
        addCookie(url, "$name=$value; ")
    }

    override fun addCookieForUrlId(urlId: String?, url: String?) {
        if (urlIdCookieMap.containsKey(urlId)) {
            val cookiePair = urlIdCookieMap[urlId]
            // Runs only when the id was registered, and both parts of the stored pair are expected
            // to be non-null.
            addCookie(url, AndroidUtils.buildCookieString(url, cookiePair!!.first!!, cookiePair.second!!))
        }
    }

    fun addCookieItem(cookieItem: CookieItem) {
        addCookie(cookieItem.url, cookieItem.name + "=" + cookieItem.value + "; ")
    }

    /**
     * The cookie string for url is split on ";" and each piece parsed against url. Pieces that
     * fail to parse, and cookies that cookiePredicate finds equal to one already in the list, are
     * skipped.
     */
    override fun appendUrlCookiesToList(url: HttpUrl, cookieList: MutableList<Cookie?>) {
        val cookies = cookieManager.getCookie(url.toString())
        if (!TextUtils.isEmpty(cookies)) {
            for (cookie in cookies.split(";").toTypedArray()) {
                val parsedCookie = Cookie.parse(url, cookie)
                if (parsedCookie != null && !Utils.containedInIterable(cookieList, parsedCookie, cookiePredicate)) {
                    cookieList.add(parsedCookie)
                }
            }
        }
    }

    override fun clear() {
        clear(false)
    }

    /**
     * storingCookiesValues is evaluated as the argument before any removal, so it holds the values
     * present at call time.
     */
    override fun clear(clearStoringCookies: Boolean) {
        handleStoringCookies(storingCookiesValues, clearStoringCookies)
    }

    fun printFingerprintCookies() {
        println("Fingerprint Cookies")
        val fingerprintCookiesValues = fingerprintCookiesValues
        if (fingerprintCookiesValues != null) {
            for (cookieItem in fingerprintCookiesValues) {
                println("Fingerprint Cookies: " + cookieItem.name + " " + cookieItem.url)
            }
        }
    }

    override fun getCookieValue(url: String?, cookieName: String): String? {
        val cookies = cookieManager.getCookie(url)
        if (!TextUtils.isEmpty(cookies)) {
            val cookiesArray = cookies.split(";").toTypedArray()
            // Scans from the last piece backwards, so the last cookie with that name wins, e.g.
            // "a=1; b=2; a=3" for "a" gives "3". Only the "a=" prefix is stripped, so "a=x=y"
            // gives "x=y".
            var i = cookiesArray.size - 1
            while (i >= 0) {
                val cookieArray = cookiesArray[i].trim { it <= ' ' }.split("=").toTypedArray()
                if (cookieArray.size > 1 && cookieArray[0] == cookieName) {
                    return cookiesArray[i].trim { it <= ' ' }.replace("$cookieName=", "")
                }
                i--
            }
        }
        return null
    }

    override fun putCookieForUrlId(urlId: String, cookieKey: String, cookieValue: String) {
        urlIdCookieMap.put(urlId, Pair.create(cookieKey, cookieValue))
    }

    override fun removeCookieForUrlId(urlId: String?) {
        urlIdCookieMap.remove(urlId)
    }

    /**
     * Current values are read first, so only cookies that had a value at a login URL get blanked.
     */
    override fun removeFingerprintLoginCookies() {
        val cookieItems = fingerprintCookiesValues
        if (cookieItems != null) {
            for (cookieItem in cookieItems) {
                // clear cookie for fingerprint urls
                // Each fingerprint cookie is overwritten with an empty value rather than deleted.
                addCookie(cookieItem.url, cookieItem.name + "=" + "; ")
            }
        }
    }

    /**
     * Two nulls match and a null never matches a non-null. Two cookies match only when domain,
     * path, name, value and expiry are all equal.
     */
    private val cookiePredicate = { cookie1: Cookie?, cookie2: Cookie? ->
        if (cookie1 != null || cookie2 != null) {
            if (cookie1 != null && cookie2 != null) {
                (Utils.equals(cookie1.domain, cookie2.domain) &&
                    Utils.equals(cookie1.path, cookie2.path) &&
                    Utils.equals(cookie1.name, cookie2.name) &&
                    Utils.equals(cookie1.value, cookie2.value) &&
                    cookie1.expiresAt == cookie2.expiresAt)
            } else {
                false
            }
        } else {
            true
        }
    }

    val storingCookies: List<String>?
        get() {
            // Null when there is no environment config; otherwise each configured name with
            // placeholders filled in, with null names dropped.
            if (repository.licenseeEnvironmentConfig == null) {
                return null
            }
            val storingCookies: MutableList<String>? = ArrayList()
            repository.licenseeEnvironmentConfig!!.storingCookies?.forEach { s ->
                replacePlaceholdersCookie(s)?.let {
                    storingCookies?.add(it)
                }
            }
            return storingCookies
        }
    /**
     * Pairs every fingerprint login URL with every storing cookie name and keeps the pairs that
     * currently have a value. The result is null unless both lists are non-empty.
     */
    val storingCookiesValues: List<CookieItem>?
        get() {
            val storingCookies = storingCookies
            val loginUrlSet = fingerprintLoginURLs
            if (storingCookies != null && !storingCookies.isEmpty() && loginUrlSet != null && !loginUrlSet.isEmpty()) {
                val cookieItems: MutableList<CookieItem> = ArrayList()
                for (fingerprintUrl in loginUrlSet) {
                    // One empty login URL makes the whole result null, discarding items already
                    // gathered from earlier URLs.
                    if (TextUtils.isEmpty(fingerprintUrl)) {
                        return null
                    }
                    for (cookieName in storingCookies) {
                        val value = getCookieValue(fingerprintUrl, cookieName)
                        if (value != null) {
                            cookieItems.add(CookieItem(fingerprintUrl, cookieName, value))
                        }
                    }
                }
                return cookieItems
            }
            return null
        }
    val fingerprintCookies: List<String>?
        get() = if (repository.licenseeEnvironmentConfig == null) {
            null
        } else repository.licenseeEnvironmentConfig!!.fingerprintCookies
    /**
     * Same pairing as storingCookiesValues but with the fingerprint cookie names, and empty URLs
     * are queried like any other.
     */
    val fingerprintCookiesValues: List<CookieItem>?
        get() {
            val fingerprintCookies = fingerprintCookies
            val loginUrlSet = fingerprintLoginURLs
            var cookieItems: MutableList<CookieItem>? = null
            if (fingerprintCookies != null && !fingerprintCookies.isEmpty() && loginUrlSet != null && !loginUrlSet.isEmpty()) {
                cookieItems = ArrayList()
                for (fingerprintUrl in loginUrlSet) {
                    for (cookieName in fingerprintCookies) {
                        val value = getCookieValue(fingerprintUrl, cookieName)
                        if (value != null) {
                            cookieItems.add(CookieItem(fingerprintUrl, cookieName, value))
                        }
                    }
                }
            }
            return cookieItems
        }

    val fingerprintLoginURLs: Set<String>?
        get() = settings.getCustomStringSet("loginUrlSet")

    /**
     * Fingerprint values are read before the wipe, so cookies the wipe removes can still be
     * written back. The environment config must be present, since it is dereferenced with !!.
     */
    fun handleStoringCookies(storingCookiesValues: List<CookieItem>?, clearStoringCookies: Boolean) {
        val fingerprintCookiesValues = fingerprintCookiesValues
        val removeNonSessionCookies = repository.licenseeEnvironmentConfig!!.removeNonSessionCookies == true
        // All cookies are removed only when removeNonSessionCookies is exactly true; session
        // cookies are removed in every case.
        if (removeNonSessionCookies) {
            cookieManager.removeAllCookies(null)
        }
        cookieManager.removeSessionCookies(null)
        cookieManager.flush()
        if (storingCookiesValues != null && !clearStoringCookies) {
            for (cookieItem in storingCookiesValues) {
                addCookieItem(cookieItem)
            }
        }
        if (fingerprintCookiesValues != null) {
            // Fingerprint cookies are written back only when fingerprint login is enabled and
            // credentials are saved, and only those with a non-empty value.
            if (settings.isFingerprintEnabled && settings.hasCredentialsForFingerprint) {
                for (cookieItem in fingerprintCookiesValues) {
                    if (!TextUtils.isEmpty(cookieItem.value)) {
                        addCookieItem(cookieItem)
                    }
                }
            }
        }
    }

    fun replacePlaceholdersCookie(cookieName: String?): String? {
        // With casino name "x", "sid_{casino}" becomes "sid_x"; "{username}" is filled from
        // settings in the same way.
        return cookieName?.replace("{casino}", repository.licenseeEnvironmentConfig!!.casinoName)
                ?.replace("{username}", settings.cookieUserName)
    }

    override fun sync() {
        cookieManager.flush()
    }

    class CookieItem(val url: String, val name: String?, val value: String?)
    init {
        this.repository = repository
        this.settings = settings
        this.getUrls = getUrls
        /**
         * If the WebView cookie manager cannot be obtained, the process exits, so later calls
         * never reach an uninitialized cookieManager.
         */
        try {
            cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
        } catch (e: AndroidRuntimeException) {
            System.exit(0)
        }
    }
}
