/*
 * Holds a Facebook SDK callback manager and sends analytics events tagged with the home screen
 * name. getInstance builds an instance reflectively from a class name. init must run before
 * onActivityResult, because onActivityResult uses the manager that init creates.
 */
package com.bralevo.middle.userservice.facebook

import android.app.Activity
import android.content.Intent
import com.facebook.CallbackManager
import com.facebook.internal.CallbackManagerImpl
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.analytics.Analytics
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.utils.Logger
import java.lang.reflect.InvocationTargetException
import kotlin.jvm.JvmStatic

class Facebook constructor(
        private val analytics: Analytics,
        private val middleLayer: MiddleLayer
) {

    /**
     * Stays null until init assigns it.
     */
    var callbackManager: CallbackManager? = null

    fun doLogin(activity: Activity): FacebookLoginResult {
        throw Throwable("Not implemented")
    }

    fun doRegistration(activity: Activity): FacebookLoginResult {
        throw Throwable("Not implemented")
    }

    fun init() {
        callbackManager = CallbackManagerImpl()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Passes the activity result on to the manager created by init.
        callbackManager!!.onActivityResult(requestCode, resultCode, data)
    }

    fun sendFacebookEvent(eventName: String?) {
        // The event name must not be null, and each event gets a screenName field set to
        // HOME_SCREEN.
        val analyticsEvent = Events.just(eventName!!)
        analyticsEvent.addField("screenName", HOME_SCREEN)
        analytics.sendEvent(analyticsEvent)
    }

    class FacebookLoginResult(val userName: String, val sessionToken: String)

    companion object {
        const val HOME_SCREEN = "Home Screen"

        /**
         * Loads the class by name and calls its public constructor taking (Analytics,
         * MiddleLayer). The reflection failures caught below are logged and give null. The new
         * object is cast to Facebook, so the named class must be Facebook or a subclass of it.
         */
        @JvmStatic
        fun getInstance(className: String, analytics: Analytics?, middleLayer: IMiddleLayer?): Facebook? {
            var facebook: Facebook? = null
            try {
                val facebookClass = Class.forName(className)
                val constructor = facebookClass.getConstructor(Analytics::class.java, MiddleLayer::class.java)
                facebook = constructor.newInstance(analytics, middleLayer) as Facebook
            } catch (e: ClassNotFoundException) {
                Logger.error(e)
            } catch (e: NoSuchMethodException) {
                Logger.error(e)
            } catch (e: IllegalAccessException) {
                Logger.error(e)
            } catch (e: InstantiationException) {
                Logger.error(e)
            } catch (e: InvocationTargetException) {
                Logger.error(e)
            }
            return facebook
        }
    }

}
