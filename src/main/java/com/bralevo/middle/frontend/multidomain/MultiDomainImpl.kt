package com.bralevo.middle.frontend.multidomain

import com.bralevo.middle.data.Repository

/**
 * The licensee's domains (the installer's "domainsList"): the first one that answers, found by
 * the CDN or the gateway resolver, replaces the domain of the addresses the app uses. With no
 * list the addresses stay as they are.
 */
class MultiDomainImpl(
    private val repository: Repository,
    private val cdnResolver: DomainResolver?,
    private val ogwResolver: DomainResolver?
) : MultiDomain {

    @Volatile
    private var cdnDomain: String? = null

    @Volatile
    private var ogwDomain: String? = null

    private val domains: List<String>
        get() = repository.installerConfig?.data?.domainsList
            ?.split(',')
            ?.map { it.trim() }
            ?.filter { it.isNotEmpty() }
            ?: emptyList()

    override fun enabled(): Boolean = domains.isNotEmpty()

    override suspend fun initializeByOgw() {
        if (enabled()) ogwDomain = ogwResolver?.getAvailableDomain(domains)
    }

    override suspend fun checkInitializationByOgw() {
        if (ogwDomain.isNullOrEmpty()) initializeByOgw()
    }

    override suspend fun initializeByCdn() {
        if (enabled()) cdnDomain = cdnResolver?.getAvailableDomain(domains)
    }

    override suspend fun checkInitializationByCdn() {
        if (cdnDomain.isNullOrEmpty()) initializeByCdn()
    }

    override suspend fun updateDomains() {
        initializeByCdn()
        initializeByOgw()
    }

    /** The url id of [urlType] on the current domain; the same id while no domain was chosen. */
    override fun convertUrlIdToMultiDomain(urlType: String): String =
        if (currentDomain().isNullOrEmpty()) urlType else "${urlType}_${currentDomain()}"

    override fun processUrl(url: String): String {
        val domain = currentDomain()
        return if (domain.isNullOrEmpty()) url else MultiDomainUtils.replaceWithDomain(url, domain)
    }

    private fun currentDomain(): String? = cdnDomain?.takeIf { it.isNotEmpty() } ?: ogwDomain
}
