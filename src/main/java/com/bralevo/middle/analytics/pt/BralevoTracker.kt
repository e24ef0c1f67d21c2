/*
 * Collects tracker events and sends them to the Bralevo backend in batches of
 * sdkInfo.eventsBulkCount. Unsent events are kept in SharedPreferences through
 * BralevoTrackerCache. init reloads those cached events into memory, and each sendTrackerEvent
 * appends one event, persists the list and flushes a batch once the threshold is reached.
 */
package com.bralevo.middle.analytics.pt

import android.app.Application
import android.content.SharedPreferences
import com.bralevo.middle.analytics.BaseTracker
import com.bralevo.middle.analytics.ITrackerData
import com.bralevo.middle.analytics.ScreenTag
import com.bralevo.middle.analytics.TrackerEvent
import com.bralevo.middle.analytics.TrackerTag
import com.bralevo.middle.model.sdk.EventParam
import com.bralevo.middle.model.sdk.ParamMap
import com.bralevo.middle.model.sdk.ParamValue
import com.bralevo.middle.model.sdk.SdkInfo
import com.bralevo.middle.userservice.UserService
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.OkHttpClient

class BralevoTracker(
    sdkInfo: SdkInfo,
    httpClient: OkHttpClient,
    sharedPreferences: SharedPreferences,
    private val userService: UserService
) : BaseTracker(sdkInfo) {

    private val eventsCount = sdkInfo.eventsBulkCount
    private val dataSource = BralevoTrackerDataSource(sdkInfo, httpClient, sharedPreferences)

    /**
     * Events not yet handed to the data source, written back to the cache after every change.
     */
    private val savedEvents = CopyOnWriteArrayList<TrackerEvent>()

    private val cache = BralevoTrackerCache(sharedPreferences)

    /**
     * Moves cached events into memory and then clears the cache, which is written again on the
     * next sendTrackerEvent.
     */
    override fun init(application: Application) {
        val cachedEvents = cache.get()
        cache.clear()
        savedEvents.clear()
        savedEvents.addAll(cachedEvents)
    }

    /**
     * Only a ParamValue equal to {username} is replaced, and only when no user is logged in; every
     * other parameter is returned unchanged.
     */
    override fun replaceTrackerSpecificPlaceholders(event: EventParam): EventParam {
        if (event is ParamValue) {
            if (event.value == "{username}") {
                if (!userService.userState.isLoggedIn) {
                    return ParamValue(dataSource.getGuestUserId())
                }
            }
        } else if (event is ParamMap) {
            // nop!
        }
        return event
    }

    override fun sendTrackerEvent(event: TrackerEvent) {
        savedEvents.add(event)
        cache.put(savedEvents)

        // Each call sends at most one batch. With eventsCount 10 and 12 saved events, events 0 to
        // 9 are sent and events 10 and 11 stay saved and cached.
        if (savedEvents.size >= eventsCount) {
            val eventsToSend = savedEvents.subList(0, eventsCount)
            dataSource.sendEvents(eventsToSend)
            if (savedEvents.size > eventsCount) {
                //remove events sent
                val toSend = listOf(savedEvents.subList(eventsCount, savedEvents.size)).flatten()
                savedEvents.clear()
                savedEvents.addAll(toSend)
                cache.put(savedEvents)
            } else {
                savedEvents.clear()
                cache.clear()
            }
        }
    }

    override fun sendTrackerTag(tag: TrackerTag) {
        //nop!
    }

    override fun updateWithTrackerData(userData: ITrackerData) {
        //nop!
    }

    override fun tagTrackerScreen(screen: ScreenTag) {
    }
}
