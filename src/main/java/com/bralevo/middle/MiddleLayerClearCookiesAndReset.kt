/*
 * Clears cookies, has cachingInterceptor write into fileCache, then resets the interceptor, in
 * that order.
 */
package com.bralevo.middle

suspend fun MiddleLayer.clearCookiesAndReset() {
    cookies.clear()
    cachingInterceptor.writeToCache(fileCache)
    cachingInterceptor.reset()
}
