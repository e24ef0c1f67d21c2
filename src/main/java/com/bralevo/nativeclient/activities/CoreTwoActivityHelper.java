/*
 * Adapts the generic game activity helper to the second core, which keeps its state in Project and
 * Device statics. preInitCore passes the launch settings as Project arguments, initCoreInterface
 * instantiates the IGameCore class reflectively, and getGame asks it to build the Game around the
 * AndroidGameClient activity. On shutdown the client is shut down and PlayN is switched to a stub
 * platform with a silent log, and onDestroy nulls two static references through reflection. Window
 * resizes are applied again on configuration changes once the game has loaded.
 */
package com.bralevo.nativeclient.activities;

import android.content.res.Configuration;

import com.bralevo.nativeclient.context.helper.CoreVersion;
import com.bralevo.nativeclient.game.IGameCore;
import com.bralevo.nativeclient.ogp.UserStateManager;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.ngm.uicore.autotest.AutotestApi;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.platform.AndroidGameClient;
import com.bralevo.ngm.uicore.platform.device.DeviceHandler;
import com.bralevo.ngm.uicore.platform.device.Display;
import com.bralevo.ngm.uicore.platform.stub.StubPlatform;
import com.bralevo.ngm.uicore.project.Device;
import com.bralevo.ngm.uicore.project.Project;

import playn.core.Game;
import playn.core.Log;
import playn.core.PlayN;

/**
 * Helper class containing logic specific for the second core
 */
public class CoreTwoActivityHelper extends AbstractGameActivityHelper {
    /**
     * Null until initCoreInterface succeeds; getGame calls createGame on it.
     */
    IGameCore coreInterface;

    /**
     * only for shutdown
     */

    StubPlatform stubPlatform = new StubPlatform.Builder().build(new Log() {
        // Every Log method here is empty, so anything the stub platform logs after shutdown is
        // discarded.
        @Override
        public void setCollector(Collector collector) {

        }

        @Override
        public void setMinLevel(Level level) {

        }

        @Override
        public void debug(String message) {

        }

        @Override
        public void debug(String message, Throwable e) {

        }

        @Override
        public void info(String message) {

        }

        @Override
        public void info(String message, Throwable e) {

        }

        @Override
        public void warn(String message) {

        }

        @Override
        public void warn(String message, Throwable e) {

        }

        @Override
        public void error(String message) {

        }

        @Override
        public void error(String message, Throwable e) {

        }
    });


    public CoreTwoActivityHelper(AndroidGameClient activity, CoreVersion coreVersion) {
        // Unlike the first core helper, the core version comes from the caller.
        super(activity, coreVersion);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers a tick handler that ignores each tick and its deltaMs.
        Project.addTickHandler(new Project.TickHandler() {
            @Override
            public void tick(int deltaMs) {
                // do nothing
            }
        });
    }

    @Override
    protected void shutdown() {
        ((AndroidGameClient) activity).shutdown();
        // After the client shuts down, PlayN calls go to the stub platform instead of the client's
        // platform.
        PlayN.setPlatform(stubPlatform);
    }

    @Override
    protected Game getGame() {
        // The cast holds because the constructor only accepts an AndroidGameClient as the
        // activity.
        return coreInterface.createGame((AndroidGameClient) activity, messenger, remoteMessenger, networkManager);
    }

    @Override
    protected void initCoreInterface(Class className) {
        try {
            // Needs an accessible no-argument constructor; on failure the trace is printed and
            // coreInterface keeps its previous value.
            coreInterface = (IGameCore) className.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean contextNotRegistered() {
        // Always false, so nothing the base class does for an unregistered context applies to this
        // core.
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any configuration change, such as a rotation, runs the resize check below again.
        requestWindowResize();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void preInitCore() {
        super.preInitCore();
        // Example: realMode true and lang "en" give real="1" and language="en"; sidebets and
        // autotest are always "1", and dev and debug are set to empty strings. username is read
        // from the user state at the time of this call.
        Project.setArgument("real", realMode ? "1" : "0");
        Project.setArgument("username", UserStateManager.getInstance().getState().getUserName());
        Project.setArgument("sidebets", "1");
        Project.setArgument("language", lang);
        Project.setArgument("dev", "");
        Project.setArgument("autotest", "1");
        Project.setArgument("debug", "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // prevent leak
        AndroidUtils.changePrivateStaticFinalField(Device.class, "handler", null);
        AndroidUtils.changePrivateStaticFinalField(G2D.class, "rootInstance", null);
    }

    @Override
    protected void requestWindowResize() {
        // we need to set resolution each time you resize period.
        DeviceHandler deviceHandler = Device.getHandler();
        // Resizes only when a device handler with a display exists and isGameLoaded is set; a
        // request that arrives before the game loads is dropped, not queued.
        if (deviceHandler != null) {
            Display display = deviceHandler.getDisplay();
            if (display != null && isGameLoaded) {
                setGameViewSize();
            }
        }
    }

    @Override
    public void setRequestedOrientation(int orientation) {
        // Unlike the first core helper, orientation requests go straight to the activity.
        activity.setRequestedOrientation(orientation);
    }

    @Override
    public String sendTestRequest(String requestString) {
        // Routes to this core's AutotestApi, which is a different class from the one the first
        // core helper uses.
        return AutotestApi.processTestRequest(requestString);
    }

}
