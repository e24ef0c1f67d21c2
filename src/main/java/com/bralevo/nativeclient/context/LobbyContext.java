/*
 * Holds process-wide lobby state in static fields: one event bus, a mutable display scale factor
 * starting at 1.0, a shared scheduled executor, and access to the Fonts singleton.
 */
package com.bralevo.nativeclient.context;

import com.bralevo.nativeclient.event.LobbyEventBus;
import com.bralevo.nativeclient.utils.Fonts;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public class LobbyContext {

    private static LobbyEventBus eventBus = new LobbyEventBus();

    private static float scaleFactor = 1.0f;

    /**
     * A single core thread, so scheduled tasks run one at a time.
     */
    private static final ScheduledThreadPoolExecutor stpe = new ScheduledThreadPoolExecutor(1);

    public static ScheduledThreadPoolExecutor getScheduledThreadPoolExecutor() {
        return stpe;
    }

    public static float scaleFactor() {
        return scaleFactor;
    }

    public static void setScaleFactor(float scale){
        scaleFactor = scale;
    }

    public static LobbyEventBus getEventBus() {
        return eventBus;
    }

    public static Fonts getFonts() {
        return Fonts.getInstance();
    }
}
