/*
 * Tests push notifications under Robolectric. The first test starts the app on a StubServer with a
 * push system property set and hands a message to the service the manifest names for messaging
 * events. It then follows the posted notification's tap through DeepLinkActivity back into the
 * running MainActivity until a promotion shows. The second test posts straight through PushSender
 * and reads the light colour of the channel the notification names; the third ties each response
 * class's QUALIFIER to the string Gson reads. stop() clears the property and stops any server
 * after every test.
 */
package com.bralevo.middle.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.widget.TextView;

import com.bralevo.middle.deeplink.DeepLinkNavigator;
import com.bralevo.middle.push.ezpush.gcm.EzPushGcmListenerService;
import com.bralevo.middle.push.ezpush.sdk.gson.response.UpdateDeviceLocationResponse;
import com.bralevo.middle.push.ezpush.sdk.gson.response.UpdateTagsResponse;
import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.deeplink.DeepLinkActivity;
import com.bralevo.unified.promotions.PromotionView;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.io.File;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * With the licensee's EzPush entry (the stand-in's switch) a push message the app's listener gets
 * posts its notification, and a tap on it opens its link.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushTest {
    /**
     * Only the first test sets it; it stays null otherwise, hence the null check in stop().
     */
    private StubServer server;

    @After
    public void stop() {
        // System properties live for the whole JVM, so the flag is cleared to keep it from
        // reaching later tests.
        System.clearProperty("stub.ezPush");
        if (server != null) server.stop();
    }

    @Test
    public void aPushMessagesNotificationOpensItsLink() throws Exception {
        System.setProperty("stub.ezPush", "true");
        server = StubServer.startOwnLoopback();
        // The activity starts with TestApp.startSplash's intent for this server; setup() takes it
        // through create, start and resume.
        ActivityController<MainActivity> run = Robolectric.buildActivity(MainActivity.class, TestApp.startSplash(server)).setup();
        Context app = RuntimeEnvironment.getApplication();

        // the manifest's listener of the messages, as the messaging service delivers one
        ResolveInfo listener = app.getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        // Resolving the messaging action first shows that the manifest routes messages to this
        // listener; only then is the listener called directly.
        assertEquals(EzPushGcmListenerService.class.getName(), listener.serviceInfo.name);
        // The message goes straight to onMessageReceived on a service Robolectric has created, and
        // its link is built from the app's package name.
        Robolectric.setupService(EzPushGcmListenerService.class).onMessageReceived(new RemoteMessage("stand-in", Map.of(
                "applicationId", "stub-ezpush-app", "message", "A new promotion is waiting",
                "deeplink", app.getPackageName() + ".notification://pages/promotions")));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = TestApp.await(() -> shadowOf(notifications).getAllNotifications()).get(0);
        assertEquals("A new promotion is waiting", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // the tap: the notification's intent goes to the app's link activity, which hands the link to the main screen
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        // getSavedIntent gives the intent inside the notification's PendingIntent, and the package
        // manager must resolve it to DeepLinkActivity.
        assertEquals(DeepLinkActivity.class.getName(), app.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
        Robolectric.buildActivity(DeepLinkActivity.class, tap).setup();
        // getNextStartedActivity removes each started intent from the queue, and returning null
        // keeps await polling, so started activities with other actions are skipped until the
        // open-link one appears.
        Intent open = TestApp.await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && DeepLinkNavigator.DEEP_LINK_OPEN_ACTION.equals(next.getAction()) ? next : null;
        });
        // The link reaches the MainActivity that is already running as a new intent rather than
        // through a second instance.
        run.newIntent(open);
        MainActivity main = run.get();
        // The promotions page counts as loaded once a shown PromotionView has a non-empty name.
        TestApp.await(() -> TestApp.views(main, PromotionView.class).stream()
                .filter(v -> v.isShown() && ((TextView) v.findViewById(R.id.promotion_name)).getText().length() > 0).findFirst().orElse(null));
        // Renders the main window's decor view to target/push-notification-link.png.
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target", "push-notification-link.png"));
    }

    /** A push's own LED colour lights its notification: on API 26 and up it goes to a channel with that light. */
    @Test
    public void aPushsLedColourReachesItsChannel() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // runBlocking called from Java: the lambda gets the scope and the continuation and passes
        // that continuation to the suspending sendNotification.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> new PushSender(app).sendNotification(
                new PushMessage("Title", "A red push", null, "#FF0000", null, false), null, new Intent(), cont));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        // The push's colour "#FF0000" is Color.RED, so the posted notification's channel must
        // carry that light colour.
        assertEquals(Color.RED, notifications.getNotificationChannel(posted.getChannelId()).getLightColor());
    }

    /** The push server's answers to a tags update and to a location update each carry their own type's qualifier. */
    @Test
    public void tagsAndLocationAnswersAreToldApartByTheirQualifier() {
        Gson gson = new Gson();
        // Each JSON holds only a qualifier, which must equal the QUALIFIER constant of the class
        // it is read into.
        assertEquals(UpdateTagsResponse.QUALIFIER, gson.fromJson(
                "{\"qualifier\":\"pt.openapi.push.devreg/updateTagsResponse\"}", UpdateTagsResponse.class).getQualifier());
        assertEquals(UpdateDeviceLocationResponse.QUALIFIER, gson.fromJson(
                "{\"qualifier\":\"pt.openapi.push.devreg/updateLocationResponse\"}", UpdateDeviceLocationResponse.class).getQualifier());
    }
}
