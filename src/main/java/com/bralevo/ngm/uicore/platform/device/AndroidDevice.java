package com.bralevo.ngm.uicore.platform.device;

import android.app.Activity;
import android.app.AlertDialog;

import com.bralevo.ngm.uicore.platform.device.features.AndroidMedia;
import com.bralevo.ngm.uicore.platform.device.features.AndroidVibration;
import com.bralevo.ngm.uicore.platform.device.features.HID;
import com.bralevo.ngm.uicore.platform.device.features.Media;
import com.bralevo.ngm.uicore.platform.device.features.Vibration;

import playn.android.GameActivity;
import playn.android.GameViewController;
import playn.core.PlayN;

/**
 * The Android device: a mobile one, with touch input, media and vibration; the game runs as an
 * application (no browser). Its display's window and the stage are the game view, sized to the PlayN surface.
 */
public class AndroidDevice extends DeviceHandler {

    private static Activity activity;

    private final DeviceInfo info = new DeviceInfo(true,
            new DeviceInfo.OS("Android", android.os.Build.VERSION.RELEASE == null ? "0" : android.os.Build.VERSION.RELEASE));
    // the device's one display, kept from game to game: its windows are numbered once a process (Window's ids), and the
    // scenes look up window 0
    private static final Display display = new Display();
    private final Container container = new Container(null);

    public AndroidDevice(GameActivity gameActivity) {
        activity = gameActivity;
        registerFeature(HID.class, new HID.Touch());
        registerFeature(Media.class, new AndroidMedia(gameActivity));
        registerFeature(Vibration.class, new AndroidVibration(gameActivity));
        display.window(0).setWindowSize(PlayN.graphics().width(), PlayN.graphics().height());
        com.bralevo.ngm.uicore.project.Stage.setSize(PlayN.graphics().width(), PlayN.graphics().height());
    }

    public AndroidDevice(GameViewController viewController) {
        this(viewController.activity());
    }

    /** The activity of the running game. */
    public static Activity getActivity() {
        return activity;
    }

    @Override
    public DeviceInfo getInfo() {
        return info;
    }

    @Override
    public Display getDisplay() {
        return display;
    }

    @Override
    public Container getContainer() {
        return container;
    }

    @Override
    public void alert(final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
            }
        });
    }

    /** Android offers no blocking text prompt; no answer is given. */
    @Override
    public String prompt(String message) {
        return null;
    }
}
