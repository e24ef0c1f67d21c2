/*
 * Holds the game-events and core-helper objects in static fields and creates both by reflection
 * the first time they are needed. switchCore stores the chosen CoreVersion, then passes it to the
 * game events, GameHandlers and the core helper, in that order. Every accessor except
 * getCurrentCoreVersion goes through checkInit, so the first such call triggers loading.
 */
package com.bralevo.nativeclient.games;

import com.bralevo.nativeclient.context.helper.CoreVersion;
import com.bralevo.nativeclient.context.helper.ICoreHelper;
import com.bralevo.nativeclient.games.event.IGameEvents;
import com.bralevo.nativeclient.games.event.handler.GameHandlers;
import com.bralevo.nativeclient.utils.DexClassLoaderProvider;

public class CoreManager {

    private static IGameEvents gameEvents;
    private static ICoreHelper coreHelper;
    /**
     * Stays CORE19 until switchCore runs; reading it never triggers init.
     */
    private static CoreVersion currentCoreVersion = CoreVersion.CORE19;
    
    /**
     * Both classes come from the dex class loader when one is loaded, so that loader must already
     * hold them before the first access.
     */
    private static void init() {
        try {
            {
                // Passing true runs the class's static initialisers; newInstance then needs an
                // accessible no-argument constructor.
                Class<?> clazz = Class.forName(IGameEvents.CLASSNAME, true, classLoader());
                gameEvents = (IGameEvents) clazz.newInstance();
            }
            {
                Class<?> clazz = Class.forName("com.bralevo.nativeclient.context.helper.CoreHelper", true, classLoader());
                coreHelper = (ICoreHelper) clazz.newInstance();
            }
        } catch (ClassNotFoundException e1) {
            e1.printStackTrace();
            throw new IllegalStateException("dex file with classes " + IGameEvents.CLASSNAME + " " + "com.bralevo.nativeclient.context.helper.CoreHelper" + "  should be loaded to default class loader before initialization");
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /** The games' dex loader once one is loaded; else the app's own (games built into the app). */
    private static ClassLoader classLoader() {
        DexClassLoaderProvider dex = DexClassLoaderProvider.getInstance();
        return dex.hasDexClassLoader() ? dex.getDexClassLoader() : CoreManager.class.getClassLoader();
    }

    public static void switchCore(CoreVersion core) {
        checkInit();
        currentCoreVersion = core;
        gameEvents.switchToCore(core);
        GameHandlers.switchToCore(core);
        coreHelper.switchCore(core);
    }

    public static CoreVersion getCurrentCoreVersion() {
        return currentCoreVersion;
    }

    public static IGameEvents getGameEvents() {
        checkInit();
        return gameEvents;
    }

    public static ICoreHelper getCoreHelper() {
        checkInit();
        return coreHelper;
    }

    private static void checkInit() {
        // One null field is enough to rerun init, which rebuilds both objects and replaces any
        // object built earlier.
        if (gameEvents == null || coreHelper == null) {
            init();
        }
    }
}
