/*
 * Application class that keeps a static reference to itself for app-wide access, a static current
 * activity set by callers, and a Handler for posting work to the UI thread. In the main process
 * only, it creates the layout inflater and registers itself for activity lifecycle callbacks,
 * which track whether any activity is resumed.
 */
package com.bralevo.nativeclient;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;
import android.view.LayoutInflater;

import java.util.List;

public class NativeClient extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {

    private final static String TAG = NativeClient.class.getSimpleName();

    /**
     * Set in onCreate, so app() returns null until then.
     */
    private static NativeClient application;
    private static Activity currentActivity = null;

    private static boolean initialized = false;
    private LayoutInflater layoutInflater;
    private boolean isAnyActivityVisible;
    /**
     * Created while the application object is constructed on the main thread, so runnables posted
     * through it run there.
     */
    private Handler handler = new Handler();

    @Override
    public void onCreate() {
        super.onCreate();

        NativeClient.application = this;

        // Other processes of the app also create this Application but skip these steps, so
        // getLayoutInflater returns null and isAppVisible stays false there.
        if (isMainProcess()) {
            layoutInflater = LayoutInflater.from(this);
            registerActivityLifecycleCallbacks(this);
        }

    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static void setCurrentActivity(Activity currentActivity) {
        NativeClient.currentActivity = currentActivity;
    }

    public static NativeClient app() {
        return NativeClient.application;
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    public void postOnUiThread(Runnable runnable) {
        handler.post(runnable);
    }

    public void postDelayed(Runnable runnable, int timeout) {
        handler.postDelayed(runnable, timeout);
    }

    public void removeDelayedRunnable(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    /**
     * Finds this process's pid among the running app processes and checks that its name equals the
     * package name; it returns false if the pid is not listed.
     */
    private boolean isMainProcess() {

        int id = android.os.Process.myPid();

        ActivityManager actvityManager = (ActivityManager)
                getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfos = actvityManager
                .getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo procInfo : procInfos) {
            if (id == procInfo.pid) {
                return procInfo.processName.equals(getPackageName());

            }
        }
        return false;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setInitialized(boolean i) {
        initialized = i;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity){
    }

    @Override
    public void onActivityResumed(Activity activity) {
        isAnyActivityVisible = true;
    }

    @Override
    public void onActivityPaused(Activity activity){
        // The old activity pauses before the next one resumes, so switching activities ends with
        // the flag true again; it is false only while no activity is resumed.
        isAnyActivityVisible = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public boolean isAppVisible() {
        return isAnyActivityVisible;
    }

}
