/*
 * Adds a platform layer to the game activity. It holds the local and remote messengers and
 * publishes the local one in GameContext once the core has finished initialising. It then shifts
 * the PlayN root transform by the deltaX/deltaY offset on the UI thread. The gameLoaded flag is
 * kept here for subclasses through its setter and getter.
 */
package com.bralevo.nativeclient.activities;

import android.content.BroadcastReceiver;
import android.util.DisplayMetrics;

import com.bralevo.game.context.GameContext;
import com.bralevo.nativeclient.ScaleManager;
import com.bralevo.nativeclient.messengers.MessengerAndroid;
import com.bralevo.nativeclient.messengers.RemoteMessengerAndroid;
import com.bralevo.nativeclient.utils.log.NCLog;
import com.bralevo.ngm.messenger.api.IMessenger;

import playn.core.PlayN;

abstract public class AndroidPlatformActivity extends AndroidGameActivity {

    public static final String RESOURCES_PATH_PREFIX = "";

    protected IMessenger<String> messenger = new MessengerAndroid<String>(this);
    protected BroadcastReceiver receiver = null;

    public boolean gameLoaded = false;
    protected RemoteMessengerAndroid<String> remoteMessenger = new RemoteMessengerAndroid<String>(this, this);

    protected int deltaX = 0, deltaY = 0;

    protected float scaleFactor = 1.0f;


    @Override
    public float scaleFactor() {
        return ScaleManager.scaleFactor(this);
    }

    /**
     * Returns a new DisplayMetrics filled from the default display on each call.
     */
    protected DisplayMetrics getDeviceMetrics() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics;
    }

    @Override
    public void postInitCore() {
        super.postInitCore();
        // Published after super.postInitCore under the key android_messenger, for code that looks
        // the messenger up through GameContext.
        GameContext.set("android_messenger", messenger);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The offsets are divided by the scaleFactor field and truncated to int. For
                // example, deltaX 100 with factor 1.5 gives 66.67, which is set as 66. With the
                // defaults 0 and 1.0 the transform stays at 0.
                PlayN.graphics().ctx().rootTransform().setTx((int) (deltaX / scaleFactor));
                PlayN.graphics().ctx().rootTransform().setTy((int) (deltaY / scaleFactor));
                NCLog.i("GameView Translate: " + (deltaX / scaleFactor) + " playnGraphics Width:" + PlayN.graphics().width());
            }
        });
    }

    protected void setGameLoaded(boolean gameLoaded) {
        this.gameLoaded = gameLoaded;
    }

    protected boolean getGameLoaded() {
        return gameLoaded;
    }


}
