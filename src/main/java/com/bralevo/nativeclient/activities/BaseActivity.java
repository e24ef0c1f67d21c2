/*
 * Shared lifecycle for the client's screens. On start it checks that permissions are granted and
 * the client is initialised; if not, it relaunches the launcher and ends the process. On create it
 * fixes orientation and language and obtains a reconnection manager. Resume and pause then drive
 * that manager for every screen except LoginActivity, alongside the jar URL monitor and the
 * message box widget. Subclasses adjust orientation and network messages through two hooks.
 */
package com.bralevo.nativeclient.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import com.bralevo.nativeclient.AdienceHelper;
import com.bralevo.nativeclient.LobbyPreferences;
import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.affiliate.AffiliateTrackingActivity;
import com.bralevo.nativeclient.jarcachecleaner.JarUrlMonitor;
import com.bralevo.nativeclient.network.reconnect.AbstractReconnectionManager;
import com.bralevo.nativeclient.network.reconnect.ReconnectionManagerFactory;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.utils.log.NCLog;
import com.bralevo.nativeclient.widget.MessageBoxWidget;

public class BaseActivity extends Activity {
    /**
     * Set in onCreate. LoginActivity never calls it; every other screen calls it in onResume and
     * onPause.
     */
    AbstractReconnectionManager reconnectionManager;


    @Override
    protected void onStart() {
        super.onStart();
        NativeClient.setCurrentActivity(this);
        NCLog.i("hasAllPermissions - AndroidUtils.hasAllPermissions(this)" + AndroidUtils.hasAllPermissions(this));
        // without permissions or an initialized client, restart from the launcher
        if (AndroidUtils.hasAllPermissions(this) && (NativeClient.isInitialized() || this instanceof AffiliateTrackingActivity)) {
            NCLog.i("BaseActivity onStart");
        } else {
            Intent intent = new Intent(this, LauncherActivity.class);
            // AffiliateTrackingActivity gets past the check without an initialised client but
            // still needs every permission. NEW_TASK with CLEAR_TASK drops the current back stack
            // so the launcher starts alone, and System.exit then ends this process.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            System.exit(0);
        }
    }


    @Override
    protected void onResume() {
        NCLog.i("BaseActivity onResume");
        super.onResume();
        JarUrlMonitor.start();
        // The widget and the monitor start here and stop in onPause, so they run only while this
        // screen is in the foreground. The showNetworkMessages hook decides what the widget is
        // told.
        MessageBoxWidget.onStart(this, showNetworkMessages());
        AndroidUtils.changeLocalization(LobbyPreferences.restoreLang());
        if (!(this instanceof LoginActivity)) {
            reconnectionManager.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        JarUrlMonitor.stop();
        NCLog.i("BaseActivity onPause");
        MessageBoxWidget.onStop(this);
        if (!(this instanceof LoginActivity)) {
            reconnectionManager.onPause();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Orientation is requested and the language applied before super.onCreate so the first
        // layout uses both.
        setRequestedOrientation(getOverridenOrientation());
        AndroidUtils.changeLocalization(LobbyPreferences.restoreLang());
        super.onCreate(savedInstanceState);
        AdienceHelper.appStarted(this);
        reconnectionManager = ReconnectionManagerFactory.factory().getReconnectionManager();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The saved language is reapplied after every configuration change so the locale of the
        // incoming configuration does not replace it.
        AndroidUtils.changeLocalization(LobbyPreferences.restoreLang());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdienceHelper.appClosed(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        NCLog.i("BaseActivity onStop");
    }


    /**
     * This value is passed to MessageBoxWidget.onStart on each resume; subclasses override it to
     * change it.
     */
    protected boolean showNetworkMessages() {
        return true;
    }

    /**
     * Hook for subclasses; the default follows the user's preferred orientation.
     */
    protected int getOverridenOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_USER;
    }
}
