/*
 * Routes app analytics events to a set of tracker back ends built from the licensee SDK
 * configuration. Until init has run, events and screen tags are queued in memory and persisted as
 * a JSON list in private SharedPreferences. init rebuilds the TrackersHub, marks the class ready
 * and then replays the queue. Each live event is filled with default user, device, session and
 * licensee placeholders before the hub receives it. Call init before relying on direct delivery;
 * calls made earlier are queued.
 */
package com.bralevo.middle.analytics

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.analytics.appdynamics.AppDynamicsTracker
import com.bralevo.middle.analytics.appsflyer.AppsFlyerTracker
import com.bralevo.middle.analytics.elasticsearch.ElasticSearchTracker
import com.bralevo.middle.analytics.gts.GoogleTagManagerTracker
import com.bralevo.middle.analytics.mexos.MexosAppsFlyerTracker
import com.bralevo.middle.analytics.mixpanel.MixPanelTracker
import com.bralevo.middle.analytics.pt.BralevoTracker
import com.bralevo.middle.settings.Settings
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.analytics.AnalyticsEvent
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.localization.I18N
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

/**
 * Implements Analytics on top of one TrackersHub, which is created once and refilled by every init
 * call.
 */
class AnalyticsImpl(private val context: Application, private val settings: Settings, private var middleLayer: MiddleLayer) : Analytics {
    override val tracker = TrackersHub()

    private val mPrefs: SharedPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * In-memory queue of events that arrived before init. It is mirrored in preferences after
     * every append, so queued events survive a restart.
     */
    private var savedEvents: MutableList<AnalyticsEvent> = CopyOnWriteArrayList()
    /**
     * Start times keyed by event name. A second save under the same name overwrites the first.
     */
    private val eventsStartTime: MutableMap<String, Long> = HashMap()
    /**
     * Gates delivery. While it is false, sendEvent, tagScreen and trySendEvent queue instead of
     * sending.
     */
    private var isInitialized = false

    /**
     * Read from the user service each time, so it reflects whoever is signed in when the event is
     * built.
     */
    private val playerId: String
        get() = middleLayer.userService.userState.userId

    /**
     * Adds a default only when the key is not already present, so values set by the caller always
     * win. Most defaults are read live from the middle layer at send time.
     */
    private fun addNecessaryParams(event: AnalyticsEvent) {
        if (!event.placeholders.containsKey("{username}")) {
            val userName = middleLayer.repository.userInfo.loginCredentials.userName
            // The username is added only when it is non-empty.
            if (!TextUtils.isEmpty(userName)) {
                event.withPlaceholder("{username}", userName)
            } else {
                event.placeholders.remove("{username}")
            }
        }
        with(event) {
            if (!placeholders.containsKey("{playMode}")) {
                withPlaceholder("{playMode}", if (middleLayer.repository.userInfo.isLoggedIn) "real" else "anonymous")
            }
            if (!placeholders.containsKey("{originId}")) {
                withPlaceholder("{originId}", middleLayer.repository.licenseeEnvironmentConfig.casinoName)
            }
            if (!placeholders.containsKey("{serial}")) {
                withPlaceholder("{serial}", middleLayer.network.networkConfiguration.deviceId)
            }
            if (!placeholders.containsKey("{env}")) {
                val config = middleLayer.network.networkConfiguration
                withPlaceholder("{env}", "${config.osName};${config.osVersion};${config.deviceType}")
            }
            if (!placeholders.containsKey("{clientVersion}")) {
                val about = middleLayer.repository.aboutInfo
                withPlaceholder("{clientVersion}", about?.versionName)
            }
            if (!placeholders.containsKey("{clientSessionId}")) {
                withPlaceholder("{clientSessionId}", middleLayer.repository.clientSessionId)
            }
            if (!placeholders.containsKey("{app_version}")) {
                // If the package lookup fails, {app_version} is left unset and the event is still
                // sent.
                try {
                    withPlaceholder("{app_version}", getAppVersion(context))
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
            }

            if (!placeholders.containsKey("{orientation}")) {
                withPlaceholder("{orientation}", getDeviceOrientation(context))
            }

            if (!placeholders.containsKey("{network}")) {
                withPlaceholder("{network}", AndroidUtils.getNetworkType(context))
            }

            if (!placeholders.containsKey("{device_type}")) {
                withPlaceholder("{device_type}", AndroidUtils.getDeviceType())
            }
            if (!placeholders.containsKey("{device_resolution}")) {
                withPlaceholder("{device_resolution}", AndroidUtils.getResolution(context))
            }
            if (!placeholders.containsKey("{device_model}")) {
                withPlaceholder("{device_model}", Build.MODEL)
            }

            // The country code is added only when it is non-blank, and installed game counts only
            // once the game layer is initialized.
            if (!placeholders.containsKey("{country_code}") && !middleLayer.repository.currentCountryCode.isNullOrBlank()) {
                withPlaceholder("{country_code}", middleLayer.repository.currentCountryCode)
            }

            if (!placeholders.containsKey("{installed_games_number}") && middleLayer.gameLayer.isInitialized) {
                withPlaceholder("{installed_games_number}", middleLayer.gameManagement.downloadedGames.size.toString())
            }
            if (!placeholders.containsKey("{favorites_games_number}")) {
                withPlaceholder("{favorites_games_number}", middleLayer.gamesRepository.favoritesCount.toString())
            }
            if (!placeholders.containsKey("{playerid}")) {
                withPlaceholder("{playerid}", playerId)
            }
            if (!placeholders.containsKey("{clientPlatform}")) {
                withPlaceholder("{clientPlatform}", middleLayer.repository.licenseeEnvironmentConfig.clientPlatform)
            }
            if (!placeholders.containsKey("{casino}")) {
                withPlaceholder("{casino}", middleLayer.repository.licenseeEnvironmentConfig.casinoName)
            }
            if (!placeholders.containsKey("{language}")) {
                withPlaceholder("{language}", I18N.get().currentLocale)
            }
            if (!placeholders.containsKey("{timeStamp}")) {
                withPlaceholder("{timeStamp}", System.currentTimeMillis().toString())
            }
            if (!placeholders.containsKey("{mode}")) {
                withPlaceholder("{mode}", if (!middleLayer.userService.userState.isLoggedIn) "guest" else "real")
            }
            // The customer id is copied into both {customerID} and {userId}, and only when it is
            // non-empty.
            with(tracker.userData){
                if (customerId?.isNotEmpty() == true) {
                    if (!placeholders.containsKey("{customerID}")) {
                        withPlaceholder("{customerID}", customerId)
                    }
                    if (!placeholders.containsKey("{userId}")) {
                        withPlaceholder("{userId}", customerId)
                    }
                }
            }
        }
    }

    /**
     * Maps a URL id, case-insensitively, to an event action. UrlType entries without a mapping hit
     * continue and the scan moves on. Returns null when nothing matches.
     */
    @AnalyticsEvent.AnalyticsEventType
    private fun eventTypeForUrlId(urlId: String?): String? {
        for (type in UrlType.values()) {
            if (type.id.equals(urlId, ignoreCase = true)) {
                return when (type) {
                    UrlType.DEPOSIT -> "deposit_opened"
                    UrlType.PROMOTIONS -> "promotions_opened"
                    UrlType.REGISTRATION -> "registration_opened"
                    UrlType.WITHDRAW -> "withdraw_opened"
                    UrlType.TRANSACTIONS -> "transaction_history_opened"
                    else -> continue
                }
            }
        }

        return null
    }

    override fun getSpecificDataToInjectToWebView(urlId: String): String {
        return tracker.getSpecificDataToInjectToWebView(urlId)
    }

    /**
     * Clears the old trackers and blocks delivery while the hub is rebuilt.
     */
    override fun init(initialIntent: Intent) {
        val licenseeSdkConfig = middleLayer.repository.requireLicenseeSdkConfig()

        tracker.clearTrackers()
        isInitialized = false

        // Tracker selection matches each configured name to a constant. The first four names match
        // case-insensitively, the last three only exactly. Unknown names are skipped.
        licenseeSdkConfig.values.forEach {
            val name = it.name

            val tracker: AbstractTracker? =
                when {
                    MIXPANEL.equals(name, ignoreCase = true) -> MixPanelTracker(middleLayer, context, it)
                    MEXOS_APPSFLYER.equals(name, ignoreCase = true) -> MexosAppsFlyerTracker(middleLayer, it)
                    APPSFLYER.equals(name, ignoreCase = true) -> AppsFlyerTracker(middleLayer, it, initialIntent)
                    GOOGLE_TAG_MANAGER.equals(name, ignoreCase = true) -> GoogleTagManagerTracker(it)
                    ELASTIC_SEARCH == name -> ElasticSearchTracker(it, middleLayer.okHttpClient)
                    APP_DYNAMICS == name -> AppDynamicsTracker(it)
                    BRALEVO_ANALYTICS == name -> BralevoTracker(it, middleLayer.okHttpClient, mPrefs, middleLayer.userService)
                    else -> null
                }

            if (tracker != null) {
                this.tracker.addTracker(tracker)
            }
        }
        tracker.init(context)

        // This must be set before sendSavedEvents, because the replay goes through sendEvent. If
        // the flag were still false, every replayed event would be queued again.
        isInitialized = true
        sendSavedEvents()
    }

    /**
     * Returns and removes the stored start time, or null when none was saved under that name.
     */
    override fun removeEventStartTime(eventName: String): Long? {
        return try {
            eventsStartTime.remove(eventName)
        } catch (e: Exception) {
            null
        }
    }

    override fun replaceUrlParameters(urlId: String, url: String): String {
        return tracker.replaceUrlParameters(urlId, url)
    }

    /**
     * Appends an event to the persistent queue, then rewrites the whole list in preferences.
     */
    private fun saveEvent(event: AnalyticsEvent) {
        // When the in-memory queue is empty, the list saved by an earlier session is loaded first,
        // so it is kept and not overwritten.
        if (savedEvents.isEmpty()) {
            try {
                mPrefs?.getString(SAVED_EVENTS_KEY, null)?.let {
                    val listType = object : TypeToken<List<AnalyticsEvent>>() {}.type
                    savedEvents.addAll(Gson().fromJson<List<AnalyticsEvent>>(it, listType))
                }
            } catch (exp: Exception) {
                // Stored events that cannot be read are skipped
            }
        }
        savedEvents.add(event)
        mPrefs?.edit()?.putString(SAVED_EVENTS_KEY, Gson().toJson(savedEvents))?.apply()
    }

    override fun saveEventStartTime(eventName: String, time: Long) {
        eventsStartTime[eventName] = time
    }

    override fun saveEvents() {
        tracker.saveEvents()
    }

    /**
     * Sends immediately once initialized, otherwise queues. The event is modified in place by
     * addNecessaryParams.
     */
    override fun sendEvent(event: AnalyticsEvent) {
        if (isInitialized) {
            // The first-login flag defaults to true and is then persisted as false. Only the first
            // on_sign_in ever triggers the extra on_first_login event, which is sent bare, without
            // default placeholders.
            if (event.action.equals("on_sign_in", ignoreCase = true) && settings.getCustomBool(IS_FIRST_LOGIN, true)) {
                tracker.sendEvent(Events.just("on_first_login"))
                settings.setCustomValue(IS_FIRST_LOGIN, false)
            }

            addNecessaryParams(event)
            tracker.sendEvent(event)
        } else {
            saveEvent(event)
        }
    }

    override fun sendPendingEvents() {
        tracker.sendPendingEvents()
    }

    /**
     * Replays the persisted queue. Preferences are the source of truth here, and the in-memory
     * list is replaced by what they hold.
     */
    private fun sendSavedEvents() {
        savedEvents = ArrayList()
        try {
            mPrefs?.let {
                // When nothing is stored, the default is an empty JSON object. That does not parse
                // as a list, so the catch leaves savedEvents as the new empty list.
                val eventsListStr = it.getString(SAVED_EVENTS_KEY, JSONObject().toString())
                val listType = object : TypeToken<List<AnalyticsEvent>>() {}.type
                savedEvents = Gson().fromJson(eventsListStr, listType)
                // The key is removed before the replay, so events re-saved during the replay
                // cannot be lost by this removal.
                it.edit()?.remove(SAVED_EVENTS_KEY)?.apply()
            }
        } catch (exp: Exception) {
            // Saved events that cannot be read are dropped
        }

        if (savedEvents.isNotEmpty()) {
            // Screen tags queued by tagScreen come back here as ordinary events and go through
            // sendEvent, not tagScreen.
            for (event in savedEvents) {
                sendEvent(event)
            }
        }
        savedEvents.clear()
    }

    /**
     * Sends an event only for the mapped URL types, with the URL as {url}. Other ids send nothing.
     */
    override fun sendUrlEvent(urlId: String, url: String?) {
        eventTypeForUrlId(urlId)?.let { eventType ->
            sendEvent(Events.just(eventType).withPlaceholder("{url}", url))
        }
    }

    override fun tagScreen(screen: AnalyticsEvent) {
        // Recorded even while uninitialized, so the last requested screen is always available.
        lastTaggedScreen = screen
        if (isInitialized) {
            tracker.tagScreen(screen)
        } else {
            saveEvent(screen)
        }
    }

    override var lastTaggedScreen: AnalyticsEvent? = null

    /**
     * Same outcome as sendEvent: direct delivery after init, and the queue before it.
     */
    override fun trySendEvent(event: AnalyticsEvent) {
        if (isInitialized) {
            sendEvent(event)
        } else {
            saveEvent(event)
        }
    }

    companion object {
        const val PREFS = "analytics_prefs"
        const val SAVED_EVENTS_KEY = "saved_events_key"

        /**
         * Names compared against the configured SDK names in init.
         */
        const val OTHER_LEVELS = "OtherLevels"
        const val URBAN_AIRSHIP = "UrbanAirship"
        const val XTREME_PUSH = "Xtremepush"
        const val ELASTIC_SEARCH = "ElasticSearch"
        const val BRANCH = "Branch"
        const val APPSFLYER = "AppsFlyer"
        const val MEXOS_APPSFLYER = "Mexos AppsFlyer"
        const val CASINO_ANALYTICS = "CasinoAnalytics"
        const val APP_DYNAMICS = "app_dynamics"
        const val MIXPANEL = "MixPanel"
        const val GOOGLE_TAG_MANAGER = "Firebase"
        const val BRALEVO_ANALYTICS = "BralevoAnalytics"

        /**
         * Settings key for the flag that stops on_first_login from being sent more than once.
         */
        const val IS_FIRST_LOGIN = "first_login"

        @Throws(PackageManager.NameNotFoundException::class)
        private fun getAppVersion(context: Context): String {
            val versionCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
            val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName.toString()
            return String.format("%s.%s", versionName, versionCode)
        }

        /**
         * Any orientation other than landscape, including undefined, is reported as portrait.
         */
        private fun getDeviceOrientation(context: Context): String {
            return if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                "landscape"
            } else {
                "portrait"
            }
        }
    }
}
