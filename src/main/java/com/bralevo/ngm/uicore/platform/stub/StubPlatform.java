/*
 * Assembles a headless PlayN platform from swappable services and drives a game with a sleeping
 * loop. Builder starts every service at a stub default and lets each one be replaced. build copies
 * the services into a new instance and asks the asset and graphics providers last, because those
 * providers receive that instance. run initialises the game, then drains the run queue and sleeps
 * one frame budget per pass until it is interrupted.
 */
package com.bralevo.ngm.uicore.platform.stub;

import com.bralevo.ngm.uicore.platform.stub.graphics.GraphicsProvider;

import java.util.Random;

import playn.core.AbstractPlatform;
import playn.core.Assets;
import playn.core.Audio;
import playn.core.Game;
import playn.core.Graphics;
import playn.core.Json;
import playn.core.Keyboard;
import playn.core.Log;
import playn.core.Mouse;
import playn.core.MouseStub;
import playn.core.Net;
import playn.core.Platform;
import playn.core.Pointer;
import playn.core.Storage;
import playn.core.Touch;
import playn.core.TouchStub;
import playn.core.json.JsonImpl;

public class StubPlatform extends AbstractPlatform {

    /**
     * Each setter replaces one default and must be called before build, which copies references;
     * later setter calls do not reach a platform that is already built.
     */
    public static class Builder {
        private Audio audio = new AudioStub();

        private GraphicsProvider graphicsProvider = new GraphicsProvider.Stub();
        private TimeService timeService = new TimeService.TimeServiceStub();
        private AssetsProvider assetsProvider = new AssetsProvider.Stub();
        private Json json = new JsonImpl();
        private Keyboard keyboard = new KeyboardStub();
        private Net net = new NetStub();
        private Pointer pointer = new PointerStub();
        private Mouse mouse = new MouseStub();
        private Touch touch = new TouchStub();

        private Storage storage = new StorageStub();

        public void setAudio(Audio audio) {
            this.audio = audio;
        }

        public void setGraphicsProvider(GraphicsProvider graphicsProvider) {
            this.graphicsProvider = graphicsProvider;
        }

        public void setTimeService(TimeService timeService) {
            this.timeService = timeService;
        }

        public void setAssetsProvider(AssetsProvider assetsProvider) {
            this.assetsProvider = assetsProvider;
        }

        public void setJson(Json json) {
            this.json = json;
        }

        public void setKeyboard(Keyboard keyboard) {
            this.keyboard = keyboard;
        }

        public void setNet(Net net) {
            this.net = net;
        }

        public void setPointer(Pointer pointer) {
            this.pointer = pointer;
        }

        public void setMouse(Mouse mouse) {
            this.mouse = mouse;
        }

        public void setTouch(Touch touch) {
            this.touch = touch;
        }

        public void setStorage(Storage storage) {
            this.storage = storage;
        }

        /**
         * Plain services are assigned before the providers run, so a provider can read them from
         * the instance. Assets come before graphics, so an assets provider still sees a null
         * graphics field. Two builds from one builder share every plain service object, while
         * assets and graphics are requested anew each time.
         */
        public StubPlatform build(Log log) {
            StubPlatform instance = new StubPlatform(log);
            instance.audio = this.audio;
            instance.timeService = this.timeService;
            instance.json = this.json;
            instance.keyboard = this.keyboard;
            instance.net = this.net;
            instance.pointer = this.pointer;
            instance.mouse = this.mouse;
            instance.touch = this.touch;
            instance.storage = this.storage;
            instance.assets = assetsProvider.getAssets(instance);
            instance.graphics = graphicsProvider.getGraphics(instance);
            return instance;
        }
    }

    /**
     * Clock source behind time() and tick(); replace it through Builder.setTimeService.
     */
    public interface TimeService {
        double getTime();
        int tick();

        class TimeServiceStub implements TimeService {
            /**
             * Starts at 0, so the first tick returns the whole truncated clock value rather than a
             * frame delta.
             */
            private long prevTime;

            @Override
            public double getTime() {
                return System.currentTimeMillis();
            }

            @Override
            public int tick() {
                // Both readings keep only the low 32 bits of epoch milliseconds, and the final int
                // cast undoes any wrap. With prevTime at 2147483600 and a reading 50 ms later that
                // truncates to -2147483646, the long difference of -4294967246 casts back to 50.
                long curTime = (int)System.currentTimeMillis();
                int delta = (int)(curTime - prevTime);
                prevTime = curTime;
                return delta;
            }
        }
    }

    private Audio audio;
    private Graphics graphics;
    private Assets assets;
    private Json json;
    private Keyboard keyboard;
    private Net net;
    private Pointer pointer;
    private Mouse mouse;
    private Touch touch;
    private Storage storage;

    private boolean stopRequest = false;

    private TimeService timeService;

    /**
     * Default-seeded, so random() produces a different sequence on each run.
     */
    private Random rnd = new Random();

    /**
     * Private, so instances come only from Builder.build, which fills every service field.
     */
    private StubPlatform(Log log) {
        super(log);
    }

    @Override
    public void run(Game g) {
        // Initialises the game on the calling thread, which then stays inside this loop until it
        // stops.
        g.init();
        while (!stopRequest) {
            // Only queued work runs on each pass; after init, the loop calls nothing else on the
            // game.
            runQueue.execute();
            try {
                // Sleeps a full frame budget after each drain, however long the queued work took.
                Thread.sleep(getMaxFrameBudget());
            } catch (InterruptedException ex) {
                log.warn("Thread was interrupted: ", ex);
                log.warn("will try to stop application");
                // This is the only exit path: the flag ends the loop before the next drain.
                stopRequest = true;
            }
        }
    }

    @Override
    public Type type() {
        return Type.STUB;
    }

    @Override
    public double time() {
        return timeService.getTime();
    }

    @Override
    public int tick() {
        return timeService.tick();
    }

    @Override
    public float random() {
        // Returns a uniform value in [0, 1) from Random.nextFloat.
        return rnd.nextFloat();
    }

    @Override
    public void openURL(String url) {
        log.warn("Can't openUrl in stub platform: " + url);
    }

    @Override
    public void setPropagateEvents(boolean v) {
        log.warn("Can't change event properties");
    }

    @Override
    public Audio audio() {
        // The accessors hand back whatever build assigned, with no lazy creation.
        return audio;
    }

    @Override
    public Graphics graphics() {
        return graphics;
    }

    @Override
    public Assets assets() {
        return assets;
    }

    @Override
    public Json json() {
        return json;
    }

    @Override
    public Keyboard keyboard() {
        return keyboard;
    }

    @Override
    public Net net() {
        return net;
    }

    @Override
    public Pointer pointer() {
        return pointer;
    }

    @Override
    public Mouse mouse() {
        return mouse;
    }

    @Override
    public Touch touch() {
        return touch;
    }

    @Override
    public Storage storage() {
        return storage;
    }
}
