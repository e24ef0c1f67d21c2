/*
 * Resolves logical URL types to concrete URL strings for the rest of the app. Each type is first
 * mapped through the repository's URL mapping. A mapping that starts with "http" is used as the
 * URL itself; otherwise the URLs are looked up in three in-memory caches, or fetched from the
 * network or, when offline, from preferences saved earlier. The results are then filled from
 * templates, sorted by priority and optionally given autotest parameters. loadPredefinedUrls and
 * loadConfigurableUrls warm the caches with URLs that pass accessibility checks, and every fetched
 * list is saved so the runtime cache can be rebuilt offline.
 */
package com.bralevo.middle.geturls

import android.webkit.URLUtil
import com.google.gson.Gson
import com.bralevo.ums.common.types.clientconfig.GetUrlsResponseUrlWrapper
import com.bralevo.casino.common.types.game.response.UMSGetUrlsInfo
import com.bralevo.casino.gateway.game.messages.GetURLsErrorResponse
import com.bralevo.casino.gateway.game.messages.GetURLsResponse
import com.bralevo.middle.data.Repository
import com.bralevo.middle.frontend.multidomain.MultiDomain
import com.bralevo.middle.network.Network
import com.bralevo.middle.settings.Settings
import com.bralevo.middle.urltemplate.UrlTemplate
import com.bralevo.nativeclient.utils.MultiProcessPrefsDB
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.fragmentscope.FragmentScope
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.asyncIO
import com.bralevo.utils.Utils
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

/**
 * With isAutotestBuild set, filterAvailable keeps every fetched URL without probing it.
 */
class GetUrlsImpl(
    internal val network: Network,
    internal val repository: Repository,
    internal val urlTemplate: UrlTemplate,
    internal val multiDomain: MultiDomain,
    internal val parameterStore: UrlIdParameterStore,
    internal val prefs: MultiProcessPrefsDB,
    internal val settings: Settings,
    private val isAutotestBuild: Boolean
) :
    GetUrls {
    /**
     * Extra query text that processUrls appends to every resolved URL, with position choosing
     * where it goes in the URL.
     */
    data class AutotestUrl(
        var params: String = "",
        var position: Position = Position.End
    ) {
        enum class Position {
            End, Center,
        }
    }

    /**
     * Null until addAdditionalParams is called; processUrls reads it on each call, so a change
     * affects only later lookups.
     */
    private var autotestParams: AutotestUrl? = null


    override fun addAdditionalParams(autotestUrl: AutotestUrl) {
        autotestParams = autotestUrl

    }

    /**
     * Filled by loadPredefinedUrls from every UrlType id.
     */
    private val predefinedCachedUrlsMap = mutableMapOf<String, MutableList<GetUrlsResponseUrlWrapper>>()
    /**
     * Filled by loadConfigurableUrls from the urls config keys.
     */
    private val configurableCachedUrlsMap = mutableMapOf<String, MutableList<GetUrlsResponseUrlWrapper>>()
    /**
     * Filled only from saved preferences when the app is offline and the other caches are empty.
     */
    private val runtimeCachedUrlsMap = mutableMapOf<String, MutableList<GetUrlsResponseUrlWrapper>>()


    /**
     * Drops unreachable URLs before they are cached, checking only types that have more than one
     * candidate, because a lone URL has no alternative to fall back to.
     */
    private suspend fun filterAvailable(urlsInfo: List<GetUrlsResponseUrlWrapper>):
            List<GetUrlsResponseUrlWrapper> {
        return if (isAutotestBuild) {
            urlsInfo
        } else {
            val validUrlList = mutableListOf<GetUrlsResponseUrlWrapper>()
            val deferredList = mutableListOf<Deferred<Pair<GetUrlsResponseUrlWrapper, Boolean>>>()
            // A type with two URLs that both fail the check disappears from the result entirely,
            // so lookups for it later go past the cache.
            urlsInfo
                .groupBy { it.urlType }
                .forEach { (_, urls) ->
                    if (urls.isEmpty()) return@forEach
                    if (urls.size == 1) {
                        // shortcut
                        validUrlList.add(urls[0])
                    } else {
                        for (info in urls) {
                            // Checks run concurrently, one coroutine per candidate; each yields
                            // the URL paired with its check result.
                            deferredList.add(asyncIO { UrlAccessibilityCheck(info)() })
                        }
                    }
                }
            // Waits for all checks before building the list, so single-URL types come first and
            // checked URLs follow in input order.
            val checkResults = deferredList.awaitAll()
            val validUrls = checkResults
                .filter { it.second }
                .map { it.first }
            validUrlList.addAll(validUrls)

            validUrlList
        }
    }

    /**
     * Each read builds a new merged snapshot rather than returning a live map.
     */
    internal val cachedUrlsMap: Map<String, List<GetUrlsResponseUrlWrapper>>
        get() = getCachedUrlsMap()

    /**
     * Merges the three caches by key in order predefined, configurable, runtime, so a later map
     * wins on a shared key: a type present in both predefined and runtime yields the runtime list.
     */
    private fun getCachedUrlsMap(): MutableMap<String, MutableList<GetUrlsResponseUrlWrapper>> {
        val cachedUrls = HashMap<String, MutableList<GetUrlsResponseUrlWrapper>>()
        // Each cache is read and filled under its own lock, so a copy never holds half a fill.
        synchronized(predefinedCachedUrlsMap) { cachedUrls.putAll(predefinedCachedUrlsMap) }
        synchronized(configurableCachedUrlsMap) { cachedUrls.putAll(configurableCachedUrlsMap) }
        synchronized(runtimeCachedUrlsMap) { cachedUrls.putAll(runtimeCachedUrlsMap) }
        return cachedUrls
    }

    /**
     * The URL is mapped with returnEmpty false, so an unmapped value is passed to the scope mapper
     * unchanged.
     */
    override fun getScopeForUrl(url: String): FragmentScope {
        return repository.screenContextMapper.getScope(getUrlMapping(url, false))
    }

    override suspend fun getUrl(
        urlType: String,
        queryParams: Map<String, String>,
        overriddenPlaceholders: Map<String, String>
    ): String = getUrlByTypeWithVerification(urlType, queryParams, overriddenPlaceholders)

    /**
     * Get URL by type with verification of accessibility.
     * If urlType has multiple URLs, the first accessible URL is returned; an invalid URL or a single URL
     * is returned without a network check.
     * If no URL is accessible, the first URL on the list is returned unless URL checking is enabled.
     *
     * @throws GetUrls.GetUrlsException when no URL can be returned
     */
    private suspend fun getUrlByTypeWithVerification(
        urlType: String,
        queryParams: Map<String, String>,
        overriddenPlaceholders: Map<String, String>
    ): String =
        withContext(Dispatchers.IO) {
            // Already mapped, template-filled and sorted by priority, so the loop below tries the
            // highest-priority URL first.
            val urlsByType = getUrlsByType(urlType, queryParams, overriddenPlaceholders)

            // First, let's retrieve first available URL
            urlsByType.forEach { url ->
                try {
                    // A string that URLUtil rejects, or the only URL for the type, is returned
                    // without a probe; for example, with [valid but unreachable A, valid reachable
                    // B], A fails the check and B is returned.
                    if (URLUtil.isValidUrl(url.url) && urlsByType.size != 1) {
                        if (Utils.isUrlAccessible(url.url)) { // isUrlAccessible can throw IOException
                            return@withContext url.url
                        }
                    } else {
                        // no need to do network check, return it
                        return@withContext url.url
                    }
                } catch (e: Exception) {
                    // A failing check is logged and the loop moves on to the next candidate rather
                    // than failing the lookup.
                    Logger.e(TAG, e) {
                        "Can't check if url is accessible: ${url.url}"
                    }
                }
            }

            // no URLs are accessible, return first URL anyway
            if (repository.configs.licenseeSettings.isCheckUrlEnabled || urlsByType.isEmpty()) {
                // Reached only when no URL was returned above; with URL checking enabled in the
                // licensee settings, an unreachable list is an error instead of falling back to
                // its first entry.
                throw GetUrls.GetUrlsException(
                    GetUrls.Error.IMS_LIST_IS_EMPTY,
                    urlType
                )
            } else urlsByType[0].url
        }

    /**
     * Three outcomes: null when the cache has nothing for the mapped type, a freshly resolved URL,
     * or an empty string when that resolution throws.
     */
    override suspend fun getUrlFromCache(urlType: String): String? =
        withContext(Dispatchers.IO) {
            val mappedUrlType = getUrlMapping(urlType, false)
            // The cache is only used to decide whether to try; the returned URL always comes from
            // a full lookup.
            val cachedUrls = getCachedUrlsMap()[mappedUrlType]
            //cache is empty
            if (cachedUrls.isNullOrEmpty()) return@withContext null

            // try to get new value
            try {
                // The unmapped urlType is passed on, because getUrlsByType applies the mapping
                // itself.
                return@withContext getUrlByTypeWithVerification(urlType,
                    emptyMap(),
                    emptyMap())
            } catch (e: Throwable) {
                Logger.e(TAG, e) {
                    "Couldn't get url from server for: $urlType"
                }
            }
            //else return empty string
            return@withContext ""
        }

    /**
     * For an id missing from the mapping, the id itself is returned when returnEmpty is false, and
     * an empty string when it is true.
     */
    override fun getUrlMapping(urlType: String, returnEmpty: Boolean): String {
        val nodeId = repository.urlsMapping[urlType] ?: if (returnEmpty) "" else urlType
        if (nodeId.isNotBlank()) {
            Logger.i(TAG) { "getUrlMapping($urlType)=$nodeId" }
        }
        return nodeId
    }

    /**
     * A type that fails is logged and left out, so the map can hold fewer entries than the input
     * list; a repeated id keeps its last result.
     */
    override suspend fun getUrls(urlTypes: List<String>): Map<String, String> =
        withContext(Dispatchers.IO) {
            urlTypes.mapNotNull { urlType ->
                try {
                    urlType to getUrl(urlType, emptyMap(), emptyMap())
                } catch (e: Throwable) {
                    Logger.e(TAG, e) {
                        "Can't get url for url id: $urlType"
                    }
                    null
                }
            }.toMap()
        }

    override suspend fun getUrlsByType(
        urlType: String,
        queryParams: Map<String, String>,
        overriddenPlaceholders: Map<String, String>
    ): List<GetUrlsResponseUrlWrapper> =
        withContext(Dispatchers.IO) {
            val mappedUrlType = getUrlMapping(urlType, false)
            // Called before any cache lookup, so it also runs when a cached or direct URL would be
            // enough.
            network.checkNetworkConnection()

            // A mapping starting with "http" (which also covers "https") is wrapped as a single
            // URL with priority 0 and skips both cache and network.
            val urlsToProcess =

                if (mappedUrlType.startsWith("http")) {
                    // we have direct path add it to list
                    listOf(GetUrlsResponseUrlWrapper(mappedUrlType, mappedUrlType, 0))
                } else {
                    // Cached entries are copied into new wrappers, so the cache's own objects are
                    // not the ones handed to processUrls.
                    getCachedUrlsMap()[mappedUrlType]?.map {
                        GetUrlsResponseUrlWrapper(
                            it.urlType, it.url, it.priority
                        )
                    } ?: getUrlsInternal(listOf(mappedUrlType))
                }

            // The mapped type is passed only for the exception raised when processing yields no
            // URLs.
            val result = urlsToProcess.processUrls(
                queryParams,
                overriddenPlaceholders,
                listOf(mappedUrlType)
            )
            result
        }

    /**
     * When offline, all cached URLs are returned, not just the requested types, and callers pick
     * their types from that list.
     */
    private suspend fun getUrlsInfo(urlTypes: List<String>): UMSGetUrlsInfo =
        withContext(Dispatchers.IO) {
            return@withContext if (network.networkManager.hasConnection()) {
                getUrlsInfoFromNetwork(urlTypes)
            } else {
                // Loads preferences only if all three caches are empty, so a warm cache is never
                // mixed with saved data.
                loadCachedUrlsFromPreferences()
                if (getCachedUrlsMap().isNotEmpty()) {
                    val list = mutableListOf<GetUrlsResponseUrlWrapper>()
                    for ((_, urlsList) in getCachedUrlsMap()) {
                        list.addAll(urlsList)
                    }
                    return@withContext UMSGetUrlsInfo().apply {
                        urlList = list
                    }
                } else {
                    // Offline with nothing cached in memory or in preferences, the lookup cannot
                    // produce any URL.
                    throw GetUrls.GetUrlsException(GetUrls.Error.NO_CONNECTION, urlTypes)
                }
            }
        }

    private suspend fun getUrlsInfoFromNetwork(urlTypes: List<String>): UMSGetUrlsInfo =
        withContext(Dispatchers.IO) {
            // The result is cast to the success type; the request object gets this instance so it
            // can read the shared dependencies.
            network.networkManager.apiCall(
                GetURLsResponse::class.java,
                GetURLsErrorResponse::class.java,
                GetUrlsInfoRequest(this@GetUrlsImpl, urlTypes)
            ).let {
                (it as GetURLsResponse).data
            }
        }

    /**
     * Every list that passes through here is also saved to preferences by umsInfoToUrls before it
     * is returned.
     */
    internal suspend fun getUrlsInternal(urlTypes: List<String>): List<GetUrlsResponseUrlWrapper> =
        withContext(Dispatchers.IO) {
            umsInfoToUrls(getUrlsInfo(urlTypes))
                .also { urls ->
                    Logger.i(TAG) {
                        "getUrl(${urlTypes.joinToString()}) = ${urls.joinToString(",\n")}"
                    }
                }
        }

    /**
     * A null or blank type is never a deposit URL; otherwise a type counts when it maps to the
     * same node as the deposit or cashier id, so aliases of those ids match too.
     */
    override fun isDepositUrl(urlType: String?): Boolean =
        if (urlType.isNullOrBlank()) {
            false
        } else {
            getUrlMapping(urlType, false) == getUrlMapping(UrlType.DEPOSIT.id, false) ||
                    getUrlMapping(urlType, false) == getUrlMapping(UrlType.CASHIER.id, false)
        }

    /**
     * Rebuilds the runtime cache from the JSON array saved for the current login state, grouping
     * entries by their urlType.
     */
    private suspend fun loadCachedUrlsFromPreferences() {
        withContext(Dispatchers.IO) {
            Logger.i(TAG) { "loadCachedUrlsFromPreferences" }
            // Preferences are read only when all three caches are empty. The login state decides
            // which saved list is read.
            // Two offline lookups at once fill the runtime cache once.
            synchronized(runtimeCachedUrlsMap) { if (getCachedUrlsMap().isEmpty()) {
                // The preferences key depends on whether a user is logged in at the moment of the
                // call.
                val type = if (repository.userInfo.isLoggedIn) {
                    LOGGED_IN_CACHED_URLS
                } else {
                    LOGGED_OUT_CACHED_URLS
                }
                // A missing key gives an empty string, which leaves the runtime cache empty.
                val cachedUrlsString = prefs.MultiProcessPreferences().getString(type, "") ?: ""
                if (cachedUrlsString.isNotBlank()) {
                    // Each array element becomes one entry under its urlType, in array order, so
                    // repeated types collect several URLs.
                    Gson().fromJson(cachedUrlsString, Array<GetUrlsResponseUrlWrapper>::class.java)
                        ?.apply {
                            if (this.isNotEmpty()) {
                                forEach { it ->
                                    if (runtimeCachedUrlsMap[it.urlType] == null) {
                                        runtimeCachedUrlsMap[it.urlType] = mutableListOf()
                                    }
                                    runtimeCachedUrlsMap[it.urlType]!!.add(it)
                                }
                            }
                        }
                }
            } }
        }
    }

    /**
     * Keys with no mapping are sent as empty strings, because getUrlMapping is called with
     * returnEmpty true.
     */
    override suspend fun loadConfigurableUrls() {
        withContext(Dispatchers.IO) {
            // Cleared before the fetch, so while the network call runs, lookups for these types
            // miss this cache and fall through to the other caches or the network.
            synchronized(configurableCachedUrlsMap) { configurableCachedUrlsMap.clear() }
            val urlTypes = mutableListOf<String>()

            repository.configs.urlsConfig.urlsMapping.keys.forEach { url ->
                // keys without a mapping become empty strings
                urlTypes.add(getUrlMapping(url, true))
            }
            // Only URLs that pass filterAvailable are cached; a type whose candidates all failed
            // gets no entry here.
            val urls = filterAvailable(getUrlsInternal(urlTypes))
            // Filled anew under the lock, so a reload that ran meanwhile leaves no duplicates.
            synchronized(configurableCachedUrlsMap) { configurableCachedUrlsMap.clear(); urls.forEach { url ->
                if (!configurableCachedUrlsMap.containsKey(url.urlType)) {
                    configurableCachedUrlsMap[url.urlType] = mutableListOf()
                }
                // Entries are copied into new wrappers so the cache does not share objects with
                // the fetched list.
                configurableCachedUrlsMap[url.urlType]?.add(
                    GetUrlsResponseUrlWrapper(
                        url.urlType,
                        url.url,
                        url.priority
                    )
                )
            } }
        }
    }

    /**
     * Same flow as loadConfigurableUrls, but the type list is every UrlType id, with unmapped ids
     * sent as empty strings.
     */
    override suspend fun loadPredefinedUrls() {
        withContext(Dispatchers.IO) {
            synchronized(predefinedCachedUrlsMap) { predefinedCachedUrlsMap.clear() }
            val urlTypes = UrlType.values().map {
                getUrlMapping(it.id, true)
            }
            val urls = filterAvailable(getUrlsInternal(urlTypes))
            // Filled anew under the lock, so a reload that ran meanwhile leaves no duplicates.
            synchronized(predefinedCachedUrlsMap) { predefinedCachedUrlsMap.clear(); urls.forEach { url ->
                if (!predefinedCachedUrlsMap.containsKey(url.urlType)) {
                    predefinedCachedUrlsMap[url.urlType] = mutableListOf()
                }
                predefinedCachedUrlsMap[url.urlType]?.add(
                    GetUrlsResponseUrlWrapper(
                        url.urlType,
                        url.url,
                        url.priority
                    )
                )
            } }
        }
    }

    /**
     * Module-level entry point to the private extension below.
     */
    internal suspend fun processUrls(
        urls: List<GetUrlsResponseUrlWrapper>,
        queryParams: Map<String, String>,
        overriddenPlaceholders: Map<String, String>,
        urlTypes: List<String>
    ): List<GetUrlsResponseUrlWrapper> = urls.processUrls(queryParams, overriddenPlaceholders, urlTypes)

    /**
     * Fills each URL concurrently, then sorts by priority ascending; the sort is stable, so URLs
     * with equal priority keep their input order.
     */
    private suspend fun List<GetUrlsResponseUrlWrapper>.processUrls(
        queryParams: Map<String, String>,
        overriddenPlaceholders: Map<String, String>,
        urlTypes: List<String> // used for exception
    ): List<GetUrlsResponseUrlWrapper> {
        val processedUrls = map { urlInfo ->
            asyncIO {
                ProcessUrlWrapper(this@GetUrlsImpl, urlInfo, queryParams, overriddenPlaceholders)()
            }
        }.awaitAll()
        // An empty input list gives an empty processed list, which is raised as an error tagged
        // with the requested types.
        if (processedUrls.isEmpty()) {
            throw GetUrls.GetUrlsException(GetUrls.Error.IMS_LIST_IS_EMPTY, urlTypes)
        }
        val result = ArrayList<GetUrlsResponseUrlWrapper>(processedUrls.sortedBy { it.priority }.size)
        processedUrls.sortedBy { it.priority }
            .forEach {
                // Autotest text is written into each URL in place, and only when it is set and
                // non-empty.
                if (autotestParams != null && autotestParams?.params?.isNotEmpty() == true) {
                    val multiParams = if (it.url.contains("?")) "&" else "?"
                    when (autotestParams!!.position) {
                        AutotestUrl.Position.End -> {
                            it.url += multiParams + autotestParams!!.params
                        }

                        AutotestUrl.Position.Center -> {
                            val ind = it.url.indexOf("#")
                            if (ind >= 0) {
                                it.url = it.url.substring(
                                    0,
                                    ind
                                ) + multiParams + autotestParams!!.params + it.url.substring(ind)
                            } else {
                                it.url += multiParams + autotestParams!!.params
                            }
                        }
                    }
                }
                result.add(it)
            }

        Logger.i(TAG) { "Processed url = ${result.joinToString(",\n")}" }

        return result
    }

    /**
     * Delegates persistence to SaveCachedUrls, which receives this instance for access to prefs
     * and user state.
     */
    private suspend fun saveCachedUrlsToPreferences(urls: Array<GetUrlsResponseUrlWrapper>) {
        withContext(Dispatchers.IO) {
            SaveCachedUrls(urls, this@GetUrlsImpl)()
        }
    }

    /**
     * Saves the fetched list before returning it, including a list that getUrlsInfo assembled from
     * the caches while offline.
     */
    private suspend fun umsInfoToUrls(umsGetUrlsInfo: UMSGetUrlsInfo): List<GetUrlsResponseUrlWrapper> =
        kotlin.run {
            val urls = umsGetUrlsInfo.urlList.toTypedArray()
            saveCachedUrlsToPreferences(urls)
            umsGetUrlsInfo.urlList
        }

    /**
     * Module-level hook used during processing to fill a URL's placeholders from the overrides and
     * query params.
     */
    internal suspend fun urlTemplate(
        urlInfo: GetUrlsResponseUrlWrapper,
        queryParams: Map<String, String>,
        overriddenPlaceholders: Map<String, String>
    ): GetUrlsResponseUrlWrapper = withContext(Dispatchers.IO) {
        UrlTemplateFill(urlInfo, overriddenPlaceholders, this@GetUrlsImpl, queryParams)()
    }

    /**
     * Delegates with the enum's id to the single-argument getUrl overload.
     */
    override suspend fun getUrl(urlType: UrlType): String =
        getUrl(urlType.id)

    /**
     * Returns a map keyed by id strings; ids that fail to resolve are missing from it, as in
     * getUrls.
     */
    override suspend fun getUrlsByType(urlTypes: List<UrlType>): Map<String, String> =
        getUrls(urlTypes.map { it.id })

    companion object {
        // Preferences key for the URL list saved while a user is logged in.
        const val LOGGED_IN_CACHED_URLS = "LoggedInCachedUrls"
        // Preferences key for the URL list saved while no user is logged in.
        const val LOGGED_OUT_CACHED_URLS = "LoggedOutCachedUrls"
        @JvmField
        val TAG = "GetUrls"
        const val SINGLE_URL = 1
        // A format pattern: formatting it with a name such as "lang" gives a regex matching
        // "[lang]" or "{lang}", with the name captured in group 1 or 2.
        const val URL_TEMPLATE_REGEX = "\\[(%1\$s)\\]|\\{(%1\$s)\\}"
    }

}
