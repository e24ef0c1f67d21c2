/*
 * Opens the network connection using the licensee environment config, with its address first
 * passed through multi-domain URL processing.
 */
package com.bralevo.middle

suspend fun MiddleLayer.connectNetwork() {
    val port = repository.licenseeEnvironmentConfig.port
    val address = multiDomain.processUrl(repository.licenseeEnvironmentConfig.address)
    val useSsl = repository.licenseeEnvironmentConfig.isSslEnabled
    network.connect(context, port, address, useSsl)
}
