package com.bralevo.unified;

import android.app.Activity;
import android.content.Intent;

import com.bralevo.app.ApplicationProvider;
import com.bralevo.middle.MiddleLayer;
import com.bralevo.middle.deeplink.DeepLinkHelper;
import com.bralevo.middle.push.Push;
import com.bralevo.middle.push.PushProvider;
import com.bralevo.unified.utils.extentions.ImageHandlerContainer;
import com.bralevo.middle.notifications.INotificationManager;
import com.bralevo.middle.notifications.LocalNotificationManagerImpl;
import com.bralevo.middle.notifications.LocalNotificationsAppInterface;
import com.bralevo.nativeclient.NativeClient;
import com.bralevo.unified.di.AppModule;
import com.bralevo.unified.di.DaggerAppComponent;
import com.bralevo.unified.splashscreen.SplashScreenActivity;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * The manifest's Application. It extends NativeClient, so NativeClient.app() gives this instance to
 * the older lobby classes, builds the Dagger graph in onCreate and keeps the middle layer every
 * screen reads through it.
 */
public class LobbyApplication extends NativeClient implements HasAndroidInjector, ApplicationProvider,
        LocalNotificationsAppInterface, PushProvider {

    @Inject
    public DispatchingAndroidInjector<Object> androidInjector;

    @Inject
    public MiddleLayer middleLayer;

    /** The local notifications, scheduled while the app is in the background. */
    private INotificationManager localNotifications;

    /** Activities started and not yet stopped: the app is in the foreground while there is one. */
    private int startedActivities;

    @Override
    public void onCreate() {
        super.onCreate();
        DaggerAppComponent.builder()
                .application(this)
                .appModule(new AppModule(this))
                .build()
                .inject(this);
        ImageHandlerContainer.INSTANCE.create(middleLayer); // the configs' images, which the views' styles load
        middleLayer.setDeepLinkNavigator(new DeepLinkHelper(this, middleLayer) { // the main screen opens the links
            @Override
            public Class<?> getActivityEndpoint() {
                return MainActivity.class;
            }
        });
    }

    public MiddleLayer getMiddleLayer() {
        return middleLayer;
    }

    /** The push services the middle layer builds from the configs; the push listener hands them its messages. */
    @Override
    public Push pushService() {
        return middleLayer.getPush();
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    @Override
    public boolean isMiddleInitialized() {
        return middleLayer != null && middleLayer.isInitialized();
    }

    /**
     * The configs are in when the language manager holds the repository they were loaded into.
     */
    @Override
    public boolean configsDownloaded() {
        return middleLayer != null && middleLayer.getLanguageManager().hasRepository();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        super.onActivityStarted(activity);
        if (startedActivities++ == 0 && middleLayer != null) {
            getLocalNotifications().onAppForegrounded();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);
        if (--startedActivities == 0 && middleLayer != null) {
            getLocalNotifications().onAppBackgrounded();
        }
    }

    @Override
    public boolean isAppBackgrounded() {
        return startedActivities == 0;
    }

    @Override
    public void onDeviceReboot() {
        getLocalNotifications().onDeviceReboot();
    }

    private INotificationManager getLocalNotifications() {
        if (localNotifications == null) {
            localNotifications = new LocalNotificationManagerImpl(this, middleLayer.getRepository());
        }
        return localNotifications;
    }

    /**
     * Starts the app again from its launcher in a new task; the caller finishes itself.
     */
    @Override
    public void restartApp(Activity activity) {
        Intent intent = new Intent(activity, SplashScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
