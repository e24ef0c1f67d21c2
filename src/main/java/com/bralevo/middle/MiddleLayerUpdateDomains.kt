/*
 * Suspends while the multi-domain component updates its domains.
 */
package com.bralevo.middle

suspend fun MiddleLayer.updateDomains() {
    multiDomain.updateDomains()
}
