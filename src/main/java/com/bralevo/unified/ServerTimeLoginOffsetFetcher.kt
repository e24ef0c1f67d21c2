/*
 * Suspends on the activity's umsService to obtain the server login offset.
 */
package com.bralevo.unified

class ServerTimeLoginOffsetFetcher(private val activity: BaseActivity) {
    suspend fun fetch(): Long = activity.umsService.getServerTimeLoginOffset()
}
