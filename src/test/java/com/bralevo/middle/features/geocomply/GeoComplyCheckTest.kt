/*
 * Runs the helper's location check against a StubServer. A real HTTP login stores a session
 * cookie, and a UserService whose sendValidateLocation posts its form to the server's validation
 * endpoint sends what the helper gathers. helper() wires that service, a fixed location and a
 * regulation config with the check switched on. The tests run check() or showDialogIfNeeded on a
 * worker thread while runOnWorker turns the paused main looper, then read nextGeolocationCheckTime
 * and look for the dialog fragment. A separate test shows that a location request cancelled by a
 * timeout leaves no listener behind.
 */
package com.bralevo.middle.features.geocomply

import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.bralevo.middle.Lobby
import com.bralevo.middle.configmanager.ConfigJsonParser
import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.SharedPreferencesDataSource
import com.bralevo.middle.location.LocationService
import com.bralevo.middle.location.strategy.PlatformLocationStrategy
import com.bralevo.middle.model.config.Configs
import com.bralevo.middle.userservice.UserService
import com.bralevo.middle.userservice.pas.messages.GeocomplyResponseMessage
import com.bralevo.stub.server.StubServer
import com.bralevo.ums.common.types.authentication.notification.pojo.ActionAclRulesFailedInfo
import com.bralevo.ums.common.types.authentication.notification.pojo.ActionIpChangedInfo
import com.bralevo.unified.commons.model.UserState
import com.google.gson.Gson
import androidx.fragment.app.FragmentActivity
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A location check asks the PAS stand-in, runs the GeoComply
 * client stand-in with the transaction it gave, validates the client's packet and schedules the
 * next check when the server says; the login dialog shows the check and closes once it passed.
 */
@RunWith(RobolectricTestRunner::class)
class GeoComplyCheckTest {

    /**
     * A new instance is built for each test, so each test gets its own server; tearDown stops it.
     */
    private val server = StubServer.start(0, 0, 0)

    @After
    fun tearDown() = server.stop()

    /** A logged-in player (PAS session on the stand-in), GeoComply on in the regulation config, a fixed location. */
    private fun helper(): GeoComplyHelper {
        val pas = "http://127.0.0.1:${server.ports().pas}"
        // Cookies from every response are added here and sent with every request, whatever its
        // URL, so the session set by Login.php goes with the later validation posts.
        val jar = mutableListOf<Cookie>()
        val http = OkHttpClient.Builder().cookieJar(object : CookieJar {
            override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) { jar.addAll(cookies) }
            override fun loadForRequest(url: HttpUrl): List<Cookie> = jar
        }).build()
        // The login response is closed unread; only the cookies it sets matter.
        http.newCall(Request.Builder().url("$pas/Login.php")
            .post(FormBody.Builder().add("username", server.backend().userName).add("password", server.backend().password).build())
            .build()).execute().close()

        val app: Application = RuntimeEnvironment.getApplication()
        val repository = Repository(SharedPreferencesDataSource(app.getSharedPreferences("t", 0), ConfigJsonParser()))
        repository.configs = Gson().fromJson(
            """{"regulation_type":"r","regulations":{"r":{"geocomply":{"enabled":true}}}}""", Configs::class.java)
        // Kotlin delegation to a proxy that returns null from every method: the helper may use
        // only the members overridden here, since any other member returns null, and one with a
        // primitive return type throws when that null is unboxed.
        val userService = object : UserService by stub(UserService::class.java) {
            override val userStateFlow = MutableStateFlow(UserState(isLoggedIn = true, userName = "player1", userId = "7"))
            // Reads the same flow's current value, so the two views of the user always agree.
            override val userState: UserState get() = userStateFlow.value
            override val ipChangedFlow = MutableSharedFlow<ActionIpChangedInfo>()
            override val aclRulesFailed = MutableSharedFlow<ActionAclRulesFailedInfo>()
            override suspend fun sendValidateLocation(
                longitude: Double?, latitude: Double?, error: Int?, transactionId: String?, geopacket: String?
            ): GeocomplyResponseMessage {
                // Each argument goes into the form only when it is non-null, so a call carrying
                // just an error code posts that field alone.
                val form = FormBody.Builder()
                longitude?.let { form.add("longitude", it.toString()) }
                latitude?.let { form.add("latitude", it.toString()) }
                error?.let { form.add("error", it.toString()) }
                transactionId?.let { form.add("transactionId", it) }
                geopacket?.let { form.add("geopacket", it) }
                // use closes the response after its body is read; a response with no body fails at
                // the !!.
                val body = http.newCall(Request.Builder().url("$pas/ValidateLoginSession.php?validationType=Geolocation")
                    .post(form.build()).build()).execute().use { it.body!!.string() }
                return Gson().fromJson(body, GeocomplyResponseMessage::class.java)
            }
        }
        val location = object : LocationService by stub(LocationService::class.java) {
            override suspend fun gertLocation() = Location("test").apply { latitude = 54.6; longitude = 25.3 }
        }
        // Lobby is a null-returning proxy, so this helper works only while it needs nothing from
        // Lobby.
        return GeoComplyHelper(app, userService, location, repository, stub(Lobby::class.java))
    }

    @Test
    fun locationCheckRunsTheClientAndSchedulesTheNextCheck() {
        val helper = helper()
        // Runs on another thread while this one turns the main looper, so work that check() posts
        // to the main thread still gets done. The assertion allows 3,000,000 ms, which is 50
        // minutes, as a margin under the hour.
        runOnWorker { helper.check() }
        // The server answered the client's packet with a next check an hour from now.
        assertTrue(helper.nextGeolocationCheckTime > System.currentTimeMillis() + 3_000_000L)
    }

    @Test
    fun loginDialogChecksTheLocationAndClosesOnSuccess() {
        val helper = helper()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var dialogShown = false
        // The dialog is added and later removed during the run, so it is sampled between looper
        // turns; dialogShown stays true once the tag has been seen, and the null check after the
        // run shows that the dialog was closed.
        runOnWorker({ dialogShown = dialogShown || activity.supportFragmentManager.findFragmentByTag("GeoComplyDialog") != null }) {
            helper.showDialogIfNeeded(activity.supportFragmentManager)
        }
        assertTrue(dialogShown)
        assertNull(activity.supportFragmentManager.findFragmentByTag("GeoComplyDialog"))
        assertTrue(helper.nextGeolocationCheckTime > System.currentTimeMillis())
    }

    /** A location request that no fix answers, ended by its caller's timeout, leaves no listener with the providers. */
    @Test
    fun locationRequestEndedByTimeoutLeavesNoListener() {
        val locations = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // With location and GPS switched on but no fix ever pushed, getLocation gets no answer,
        // and withTimeoutOrNull cancels it after 100 ms and returns null.
        shadowOf(locations).setLocationEnabled(true)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        runBlocking { withTimeoutOrNull(100) { PlatformLocationStrategy(RuntimeEnvironment.getApplication()).getLocation(Looper.getMainLooper()) } }
        // The cancellation alone must have removed any listener from the LocationManager.
        assertTrue(shadowOf(locations).locationUpdateListeners.isEmpty())
    }

    /** Runs [block] off the main thread while the main looper (the helper's and the dialog's) turns. */
    private fun runOnWorker(onIdle: () -> Unit = {}, block: suspend () -> Unit) {
        // block runs on its own thread, and its result or exception completes this future;
        // done.get() rethrows an exception wrapped in ExecutionException, so a failure inside
        // block fails the test.
        val done = CompletableFuture<Unit>()
        Thread { runBlocking { runCatching { block() }.fold({ done.complete(it) }, { done.completeExceptionally(it) }) } }.start()
        // At most 500 rounds, each advancing 50 ms of looper time and sleeping 10 ms. That is 25 s
        // of looper time and about 5 s of real time; done.get() below still waits if block has not
        // finished.
        for (i in 0 until 500) {
            if (done.isDone) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            onIdle()
            Thread.sleep(10)
        }
        // Three more turns after block ends run the work it posted last, before the caller's
        // assertions.
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        done.get()
    }

    /**
     * Every call on the proxy returns null, whatever the method; it is used above as the delegate
     * for the members that are not overridden.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> stub(type: Class<T>): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null } as T
}
