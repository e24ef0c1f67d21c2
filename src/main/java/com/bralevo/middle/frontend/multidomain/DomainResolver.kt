package com.bralevo.middle.frontend.multidomain

/**
 * Domain resolver interface
 */
interface DomainResolver {

    /**
     * Checks availability list of domain and returns first available domain.
     */
    suspend fun getAvailableDomain(domainList: List<String>): String
}
