/*
 * Expands URL templates by replacing bracketed placeholders in the authority, path, query and
 * fragment with values returned by handler methods on UrlTagHandler. The init block reads
 * annotations on those methods and maps each UrlTag to its method. findTag and findTagByParameter
 * choose the single tag that fits a placeholder, and valueForUrlTag calls that tag's method
 * through reflection. processUrl resolves the URL parts concurrently with asyncIO and joins them
 * back together.
 */
package com.bralevo.middle.urltemplate

import android.content.Context
import android.net.Uri
import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.asyncIO
import kotlinx.coroutines.awaitAll
import kotlin.reflect.KFunction
import kotlin.reflect.full.callSuspend
import kotlin.reflect.full.declaredFunctions
import java.util.Locale
import java.util.regex.PatternSyntaxException

class UrlTemplateImpl(
    private val context: Context,
    private val middleLayer: MiddleLayer
) : UrlTemplate {

    companion object {
        // placeholder of the domain in the authority of a url template
        const val DOMAIN_PLACEHOLDER = "[domain]"
    }

    /**
     * Filled once in init and only read after that; if two methods declare an equal tag, the one
     * visited later replaces the earlier entry.
     */
    private val handlerMethods: MutableMap<UrlTag, KFunction<*>> = HashMap()

    init {
        // Both the single UrlTagAnnotation and the UrlTags container are read, so one method can
        // serve several tags.
        UrlTagHandler::class.declaredFunctions.forEach { cb ->
            cb.annotations.filterIsInstance<UrlTagAnnotation>().firstOrNull()?.let {
                handlerMethods[UrlTag(it.value, it.isPathVariable)] = cb
            }
            cb.annotations.filterIsInstance<UrlTags>().firstOrNull()?.let {
                it.value.forEach { tag ->
                    handlerMethods[UrlTag(tag.value, tag.isPathVariable)] = cb
                }
            }
        }
    }

    /**
     * For path tags the segment text itself is matched; for query tags the parameter's value is
     * matched, not its name. Returns null when nothing matches and throws when two tags match.
     */
    fun findTag(uri: Uri, paramName: String, isPathVariable: Boolean): UrlTag? {
        var tag: UrlTag? = null
        handlerMethods.keys.forEach {
            val value = if (it.isPathVariable) paramName else uri.getQueryParameter(paramName)
            if (isPathVariable == it.isPathVariable && it.matches(value)) {
                if (tag != null) {
                    throw RuntimeException("More than one urlTag for placeholder")
                }
                tag = it
            }
        }
        return tag
    }

    /**
     * Matches the raw name against every tag, whether or not it is a path variable.
     */
    fun findTagByParameter(paramName: String): UrlTag? {
        var tag: UrlTag? = null
        handlerMethods.keys.forEach {
            try {
                if (it.matches(paramName)) {
                    if (tag != null) {
                        throw RuntimeException("More than one urlTag for placeholder")
                    }
                    tag = it
                }
            } catch (e: PatternSyntaxException) {
                Logger.e(this@UrlTemplateImpl) { "PatternSyntaxException for $paramName" }
            }
        }
        return tag
    }

        /**
         * Only blank or http-prefixed URLs are parsed. For example "a=[x]|b=[y]" becomes
         * "a=[x]&b=[y]" so that each placeholder parses as its own query parameter.
         */
        override suspend fun processUrl(urlId: String?, url: String?, queryParams: Map<String, String>): String? =
        if (url != null && (url.isBlank() || url.lowercase(Locale.getDefault()).startsWith("http"))) {
            // non-http urls are returned unchanged; template separators and braces are normalized before parsing
            val encodedString = url?.takeIf { it.isNotBlank() }?.replace("]|", "]&")?.replace("{", "[")?.replace("}", "]")
            val uri = Uri.parse(encodedString ?: url)
            val defaultUrlsId = UrlType.IMS_URL_JSON.id
            // The default id can be remapped in the repository. The match against urlId ignores
            // case, and only that match selects ExternalJsonAwareTagHandler.
            val extJsonUrlId = middleLayer.repository.urlsMapping[defaultUrlsId] ?: defaultUrlsId
            val tagHandler: UrlTagHandlerImpl = if (extJsonUrlId.equals(urlId, true)) {
                ExternalJsonAwareTagHandler(context, middleLayer, queryParams)
            } else {
                UrlTagHandlerImpl(context, middleLayer, queryParams)
            }
            val authority = uri.authority.orEmpty()
            // When the authority has no [domain] placeholder, or the handler returns an empty
            // value, the authority is kept as it is.
            val sDeferred = asyncIO {
                 val domain = if (!authority.contains(DOMAIN_PLACEHOLDER)) {
                     ""
                 } else {
                     valueForUrlTag(tagHandler, findTagByParameter(DOMAIN_PLACEHOLDER), DOMAIN_PLACEHOLDER)
                 }
                if (domain.isNotEmpty()) authority.replace(DOMAIN_PLACEHOLDER, domain) else authority
            }
            // The authority set here is provisional and is replaced at the end with the resolved
            // one. awaitAll keeps the order of the segments even though they are resolved
            // concurrently.
            val builder = asyncIO {
                val uriBuilder = Uri.Builder()
                uriBuilder.scheme(uri.scheme)
                uriBuilder.encodedAuthority(authority)
                uri.pathSegments.map { paramName ->
                    val urlTag = findTag(uri, paramName, true)
                    asyncIO { valueForUrlTag(tagHandler, urlTag, paramName) }
                }.awaitAll().forEach { uriBuilder.appendEncodedPath(it) }
                uri.path?.let {
                    // Appending an empty segment keeps the trailing slash that pathSegments drops.
                    if (it.endsWith("/")) {
                        uriBuilder.appendEncodedPath("")
                    }
                }
                uriBuilder
            }
            val query = asyncIO {
                val queryBuilder = Uri.Builder()
                uri.queryParameterNames.map { paramName ->
                    val urlTag = findTag(uri, paramName, false)
                    // The original value is the fallback when no tag matches or the tag has no
                    // handler method.
                    val originalValue = uri.getQueryParameter(paramName).orEmpty()
                    asyncIO { Pair(paramName, valueForUrlTag(tagHandler, urlTag, originalValue)) }
                }.awaitAll().forEach {
                    queryBuilder.appendQueryParameter(it.first, it.second)
                }
                queryBuilder.build()
            }
            // The fragment is treated as &-separated name=value pairs. Bare names are kept. A pair
            // whose resolved value is empty is dropped, so "#a=[x]&b" with [x] resolving to ""
            // becomes "b".
            val fragment = asyncIO {
                uri.fragment
                    ?.split("&")
                    .orEmpty()
                    .map { fragment ->
                        val pair = fragment.split("=")
                        val paramName = pair[0]
                        val fragmentValue = pair.size == 2
                        asyncIO {
                            val value = if (!fragmentValue) {
                                ""
                            } else {
                                // Replacing '#' with '&' turns the fragment pairs into query
                                // parameters, so findTag can read their values.
                                valueForUrlTag(tagHandler,
                                    findTag(Uri.parse(uri.toString().replace("#", "&")), paramName, false), pair[1])
                            }
                            if (fragmentValue && value.isEmpty()) {
                                null
                            } else {
                                Pair(paramName, value)
                            }
                        }
                    }.awaitAll().filterNotNull().joinToString("&") {
                        if (it.second.isEmpty()) {
                            it.first
                        } else {
                            "${it.first}=${it.second}"
                        }
                    }
            }
            // The authority resolved by sDeferred overwrites the provisional one set in builder.
            builder.await().authority(sDeferred.await())
                // placeholders the callers fill later (e.g. [leaderboardId]) keep their brackets
                .encodedQuery(query.await().encodedQuery?.replace("%5B", "[")?.replace("%5D", "]"))
                .encodedFragment(fragment.await())
                .build().toString()
        } else {
            url
        }

    /**
     * Returns defaultValue when the tag is null or has no mapped method. A handler that throws is
     * logged and yields an empty string.
     */
    suspend fun valueForUrlTag(tagHandler: UrlTagHandler, urlTag: UrlTag?, defaultValue: String): String {
        urlTag ?: return defaultValue
        handlerMethods[urlTag]?.let { callback ->
            return try {
                try {
                    callback.callSuspend(tagHandler) as String
                } catch (e: Throwable) {
                    Logger.e(this@UrlTemplateImpl) { e.toString() }
                    ""
                }
            } catch (e: Exception) {
                Logger.e(this@UrlTemplateImpl) { "${e.cause}" }
                Logger.e(this@UrlTemplateImpl) { e.toString() }
                defaultValue
            }
        }
        return defaultValue
    }
}
