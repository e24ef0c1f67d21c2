package com.bralevo.middle.frontend.multidomain

import java.net.URI

/**
 * Moves addresses onto another of the licensee's domains.
 */
object MultiDomainUtils {

    /**
     * [url] with its host's domain (the last two labels) replaced by [domain], the subdomain
     * kept: ("https://cdn.a.com/x", "b.net") gives "https://cdn.b.net/x". A blank domain or an
     * address without host leaves [url] as it is.
     */
    @JvmStatic
    fun replaceWithDomain(url: String, domain: String): String {
        if (domain.isBlank()) return url
        val host = try {
            URI(url).host
        } catch (e: Exception) {
            null
        } ?: return url
        val labels = host.split('.')
        if (labels.size < 2) return url
        val newHost = (labels.dropLast(2) + domain.trim('.')).joinToString(".")
        return url.replaceFirst(host, newHost)
    }
}
