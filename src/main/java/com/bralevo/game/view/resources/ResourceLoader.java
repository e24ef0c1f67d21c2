/*
 * Loads a view's images, mirrored-slice snapshots and sounds in stages and reports progress to a
 * LoadingResourceEventHandler as a LoadingResourceEvent percentage. Each constant implements load
 * either for one stage or for a chain of stages. In a chain, each stage is started from the
 * previous stage's handler once that stage reports 100. The chain also folds selected stages into
 * one overall LoadingStatus. Image and sound stages share the static STACK queue and the LOCK
 * chosen once at class load, which limit how many loads are in flight and how far apart they
 * start. Image and snapshot stages count failures as well as successes.
 */
package com.bralevo.game.view.resources;

import com.bralevo.game.canvas.G2D;
import com.bralevo.game.common.LoadingStatus;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.activity.LoadingResourceEvent;
import com.bralevo.game.events.activity.LoadingResourceEventHandler;
import com.bralevo.game.events.activity.SoundsLoadedEvent;
import com.bralevo.game.media.AudioManager;
import com.bralevo.game.media.events.FinishedHandler;
import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.core.jmm.model.Slice;
import com.bralevo.ngm.core.jmm.model.resource.ImageResource;
import com.bralevo.ngm.core.jmm.model.resource.SoundResource;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;
import com.bralevo.utils.tracking.UIMeter;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import playn.core.Image;
import playn.core.Platform;
import playn.core.PlayN;
import playn.core.util.Callback;

public enum ResourceLoader {
    /** Loading of all images, all hidden images, all sounds, all snapshots. */
    ALL {
        // Runs visible images, then snapshots, then sounds, then hidden images. Only the image and
        // snapshot stages feed the overall percentage sent to handler; sounds and hidden images
        // only log. As a result, handler gets its last event once the snapshots are done.
        @Override
        public void load(final Jmm jmm, final String viewId, final LoadingResourceEventHandler handler) {
            final LoadingResourceEvent loadingEvent = new LoadingResourceEvent(0);

            // Both counts are at least 1, which matches the single 100 event an empty stage sends.
            // Example: 0 visible images and 3 snapshots give 1 + 3 = 4 steps, and the overall
            // status advances once on the image stage's lone event and once per snapshot.
            int imagesCount = getImagesCount(jmm, viewId, true);
            int snapshotsCount = getSnapshotsCount(jmm, viewId);
            int totalCount = imagesCount + snapshotsCount;

            // All the nested handlers below share this status, so the overall count keeps rising
            // across stages instead of restarting in each one. loadingEvent is likewise one object
            // reused for every overall report.
            final LoadingStatus loadingStatus = new LoadingStatus(totalCount);
            // loading starts from images
            IMAGES_ONLY.load(jmm, viewId, new LoadingResourceEventHandler() {
                @Override
                public void resourceLoaded(LoadingResourceEvent event) {
                    // When the context is no longer registered, the chain stops here: the answer
                    // is not counted and the later stages never start.
                    if (!GameContext.isRegistered()) {
                        log.warn("GameContext isn't registered");
                        return;
                    }

                    loadingStatus.numLoaded++;
                    loadingEvent.setPercent(loadingStatus.getCompletionPercentage());
                    log.debug("(images) percentage is:" + event.getPercent());
                    log.debug("(overall) percentage is:" + loadingEvent.getPercent());                    
                    handler.resourceLoaded(loadingEvent);
                    // This checks the image stage's own progress, not the overall one, so it fires
                    // once every visible image has answered. By then every image has been popped,
                    // so the next stage may replace STACK.
                    if (event.getPercent() == 100) {
                        UIMeter.fix(UIMeter.MARKER_IMAGES_VISIBLE_FINISH);
                        // then snapshots
                        SNAPSHOTS_ONLY.load(jmm, viewId, new LoadingResourceEventHandler() {
                            @Override
                            public void resourceLoaded(LoadingResourceEvent event) {
                                loadingStatus.numLoaded++;
                                loadingEvent.setPercent(loadingStatus.getCompletionPercentage());                                
                                log.debug("(snapshots) percentage is:" + event.getPercent());
                                log.debug("(overall) percentage is:" + loadingEvent.getPercent());
                                handler.resourceLoaded(loadingEvent);
                                if (event.getPercent() == 100) {
                                    // then sounds
                                    SOUNDS_ONLY.load(jmm, viewId, new LoadingResourceEventHandler() {
                                        @Override
                                        public void resourceLoaded(LoadingResourceEvent event) {
                                            log.debug("(sounds) percentage is:" + event.getPercent());
                                            // at last hidden images
                                            if (event.getPercent() == 100) {
                                                // Hidden images run last in this chain, and their
                                                // progress is not added to the overall status; only
                                                // the UIMeter markers record their end.
                                                HIDDEN_IMAGES.load(jmm, viewId, new LoadingResourceEventHandler() {
                                                    @Override
                                                    public void resourceLoaded(LoadingResourceEvent event) {
                                                        log.debug("(hidden images) percentage is: " + event.getPercent());
                                                        if (event.getPercent() == 100) {
                                                            UIMeter.fix(UIMeter.MARKER_IMAGES_HIDDEN_FINISH);
                                                            UIMeter.showTimeTestResult();
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    }
                }
            });
        }
    },
    /**
     * Same chain as ALL, but hidden images come before sounds and are counted in the overall
     * percentage. Handler therefore keeps getting events until the last hidden image answers.
     * Sounds start only after that, and they only log.
     */
    ALL_NO_HIDDEN {
        @Override
        public void load(final Jmm jmm, final String viewId, final LoadingResourceEventHandler handler) {
            final LoadingResourceEvent loadingEvent = new LoadingResourceEvent(0);

            int imagesCount = getImagesCount(jmm, viewId, true);
            int snapshotsCount = getSnapshotsCount(jmm, viewId);
            int hiddenCount = getImagesCount(jmm, viewId, false);
            // Each part is raised to at least 1. Example: 10 visible images, 0 snapshots and 5
            // hidden images give 10 + 1 + 5 = 16 steps, with the single step taken by the empty
            // snapshot stage's one 100 event.
            int totalCount = imagesCount + snapshotsCount + hiddenCount;

            final LoadingStatus loadingStatus = new LoadingStatus(totalCount);
            // loading starts from images
            IMAGES_ONLY.load(jmm, viewId, new LoadingResourceEventHandler() {
                @Override
                public void resourceLoaded(LoadingResourceEvent event) {
                    if (!GameContext.isRegistered()) {
                        log.warn("GameContext isn't registered");
                        return;
                    }

                    loadingStatus.numLoaded++;
                    loadingEvent.setPercent(loadingStatus.getCompletionPercentage());
                    log.debug("(images) percentages is :" + event.getPercent());
                    log.debug("(overall) percentages is :" + loadingEvent.getPercent());
                    handler.resourceLoaded(loadingEvent);
                    if (event.getPercent() == 100) {
                        UIMeter.fix(UIMeter.MARKER_IMAGES_VISIBLE_FINISH);
                        // then snapshots
                        SNAPSHOTS_ONLY.load(jmm, viewId, new LoadingResourceEventHandler() {
                            @Override
                            public void resourceLoaded(LoadingResourceEvent event) {
                                if (!GameContext.isRegistered()) {
                                    log.warn("GameContext isn't registered");
                                    return;
                                }

                                loadingStatus.numLoaded++;
                                loadingEvent.setPercent(loadingStatus.getCompletionPercentage());
                                log.debug("(snapshots) percentage is:" + event.getPercent());
                                log.debug("(overall) percentage is:" + loadingEvent.getPercent());
                                handler.resourceLoaded(loadingEvent);
                                if (event.getPercent() == 100) {
                                    // at last hidden images
                                    HIDDEN_IMAGES.load(jmm, viewId, new LoadingResourceEventHandler() {
                                        @Override
                                        public void resourceLoaded(LoadingResourceEvent event) {
                                            // Counts on the same LoadingStatus, so the overall
                                            // total reaches its full count only when the last
                                            // hidden image answers.
                                            loadingStatus.numLoaded++;
                                            loadingEvent.setPercent(loadingStatus.getCompletionPercentage());
                                            log.debug("(hidden images) percentage is: " + event.getPercent());
                                            log.debug("(overall) percentage is:" + loadingEvent.getPercent());
                                            handler.resourceLoaded(loadingEvent);
                                            if (event.getPercent() == 100) {
                                                UIMeter.fix(UIMeter.MARKER_IMAGES_HIDDEN_FINISH);
                                                UIMeter.showTimeTestResult();

                                                // Sounds start only after the hidden stage reports
                                                // 100, and their progress is never passed on to
                                                // handler.
                                                SOUNDS_ONLY.load(jmm, viewId, new LoadingResourceEventHandler() {
                                                    @Override
                                                    public void resourceLoaded(LoadingResourceEvent event) {
                                                        log.debug("(sounds) percentage is:" + event.getPercent());
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    }
                }
            });
        }
    },
    /** Load visible images asynchronously but not wait for them.*/
    IMAGES_ONLY {
        // Picks images whose comma-split group list contains group and whose visible flag is
        // "true", pushes them onto STACK and starts as many loads as LOCK allows. Each answer
        // frees a slot and pulls the next image. With UNLIMITED_LOCK every load is scheduled at
        // once; with LIMIT_LOCK one runs at a time, each started after the delay once the previous
        // one answers. Handler gets one event per image, or a single 100 event when nothing
        // matches.
        @Override
        public void load(Jmm jmm, String group, final LoadingResourceEventHandler handler) {
            UIMeter.fix(UIMeter.LOAD_IMAGES);
            UIMeter.fix(UIMeter.MARKER_IMAGES_VISIBLE_START);            
            Set<ImageResource> visibleImages = getImagesGroup(jmm.getImageResources().values(), group, true);
            final LoadingResourceEvent loadingEvent = new LoadingResourceEvent(0);

            if (!visibleImages.isEmpty()) {
                final LoadingStatus loadingStatus = new LoadingStatus(visibleImages.size());

                // A single callback instance serves every image of this stage, so all answers
                // update the same loadingStatus and loadingEvent.
                final Callback<Image> callback = new Callback<Image>() {
                    @Override
                    public void onSuccess(Image resource) {
                        // release the slot and schedule the next queued images
                        LOCK.dispose();

                        // Each fetch is paired with the dispose in the answer it produces.
                        // Refilling before the registration check keeps the queue draining even
                        // after progress stops being reported.
                        while (LOCK.canUse() && !STACK.empty()) {
                            if (LOCK.fetch()) {
                                final ImageResource imgRes = (ImageResource) STACK.pop();
                                // The callback registers itself for the popped image, so that
                                // image's answer lands on the same status and carries the refill
                                // chain on.
                                Callback self = this;
                                GameContext.timer().after(LOCK.delay(), new Runnable() {
                                    @Override
                                    public void run() {
                                        GameContext.resources().getImage(imgRes.getUrl()).addCallback(self);
                                    }
                                });
                            }
                        }

                        if (!GameContext.isRegistered()) {
                            log.warn("GameContext isn't registered");
                            return;
                        }

                        // Failures are counted too (see onFailure), so the stage reaches 100 once
                        // every image has answered.
                        loadingStatus.numLoaded++;
                        loadingEvent.setPercent(loadingStatus.getCompletionPercentage());
                        handler.resourceLoaded(loadingEvent);
                        if (loadingStatus.isLoadingComplete()) {
                            log.info("All visible images were loaded [total = " + loadingStatus.numLoaded + "]");
                        }
                    }

                    @Override
                    public void onFailure(Throwable err) {
                        // A failure frees its slot and refills just like a success. Without this,
                        // a failed image would keep its slot and, under LIMIT_LOCK, stop the
                        // queue.
                        LOCK.dispose();
                        while (LOCK.canUse() && !STACK.empty()) {
                            if (LOCK.fetch()) {
                                final ImageResource imgRes = (ImageResource) STACK.pop();
                                Callback self = this;
                                GameContext.timer().after(LOCK.delay(), new Runnable() {
                                    @Override
                                    public void run() {
                                        GameContext.resources().getImage(imgRes.getUrl()).addCallback(self);
                                    }
                                });
                            }
                        }
                        log.error("Failed with message: " + err.getMessage());
                        if (!GameContext.isRegistered()) {
                            log.warn("GameContext isn't registered");
                            return;
                        }
                        loadingStatus.numLoaded++;
                        loadingEvent.setPercent(loadingStatus.getCompletionPercentage());
                        handler.resourceLoaded(loadingEvent);
                    }
                };

                // A fresh stack replaces whatever the previous stage left. In the ALL chains this
                // stage starts only after the previous stage reported 100, when that stage's stack
                // has already been emptied.
                STACK = new Stack();
                STACK.addAll(visibleImages);

                // Starts the first batch of at most limit() loads, and the rest wait on STACK
                // until answers free slots. Each load goes through the timer after delay(), which
                // is 0 for UNLIMITED_LOCK.
                while (LOCK.canUse() && !STACK.empty()) {
                    if (LOCK.fetch()) {
                        final ImageResource imgRes = (ImageResource) STACK.pop();
                        GameContext.timer().after(LOCK.delay(), new Runnable() {
                            @Override
                            public void run() {
                                GameContext.resources().getImage(imgRes.getUrl()).addCallback(callback);
                            }
                        });
                    }
                }

            } else {
                // With no matching images the stage reports 100 once, which is the single step
                // getImagesCount reserves for an empty stage.
                loadingEvent.setPercent(100);
                handler.resourceLoaded(loadingEvent);
            }
            // Recorded as soon as the loads are scheduled; it does not wait for the image
            // callbacks.
            UIMeter.delta(UIMeter.LOAD_IMAGES, group);
        }
    },
    /** Loading of hidden images.*/
    HIDDEN_IMAGES {
        // Same scheduling as IMAGES_ONLY, for images whose visible flag is "false". It shares
        // STACK and LOCK with that stage, and the chains start it only after the stage before it
        // has reported 100.
        @Override
        public void load(Jmm jmm, String group, final LoadingResourceEventHandler handler) {
            UIMeter.fix(UIMeter.MARKER_IMAGES_HIDDEN_START);
            final LoadingResourceEvent loadingEvent = new LoadingResourceEvent(0);
            Set<ImageResource> invisibleImages = getImagesGroup(jmm.getImageResources().values(), group, false);
            int total = invisibleImages.size();
            if (total > 0) {
                final LoadingStatus loadingStatus = new LoadingStatus(total);
                final Callback<Image> callback = new Callback<Image>() {
                    @Override
                    public void onSuccess(Image result) {
                        // release the slot and schedule the next queued images
                        LOCK.dispose();
                        while (LOCK.canUse() && !STACK.empty()) {
                            if (LOCK.fetch()) {
                                final ImageResource imgRes = (ImageResource) STACK.pop();
                                Callback self = this;
                                GameContext.timer().after(LOCK.delay(), new Runnable() {
                                    @Override
                                    public void run() {
                                        GameContext.resources().getImage(imgRes.getUrl()).addCallback(self);
                                    }
                                });
                            }
                        }

                        if (!GameContext.isRegistered()) {
                            log.warn("GameContext isn't registered");
                            return;
                        }

                        loadingStatus.numLoaded += 1;
                        loadingEvent.setPercent(loadingStatus.getCompletionPercentage());
                        handler.resourceLoaded(loadingEvent);
                        if (loadingStatus.isLoadingComplete()) {
                            // The G2D frame is marked dirty when the answer that completes the
                            // stage is a success.
                            G2D.DIRTY_FRAME = true;
                            log.info("All hidden images were loaded [total = " + loadingStatus.numLoaded + "]");
                        }
                    }

                    @Override
                    public void onFailure(Throwable cause) {
                        LOCK.dispose();
                        while (LOCK.canUse() && !STACK.empty()) {
                            if (LOCK.fetch()) {
                                final ImageResource imgRes = (ImageResource) STACK.pop();
                                Callback self = this;
                                GameContext.timer().after(LOCK.delay(), new Runnable() {
                                    @Override
                                    public void run() {
                                        GameContext.resources().getImage(imgRes.getUrl()).addCallback(self);
                                    }
                                });
                            }
                        }
                        log.error("Load failed with message: " + cause.getMessage());
                        if (!GameContext.isRegistered()) {
                            log.warn("GameContext isn't registered");
                            return;
                        }
                        loadingStatus.numLoaded += 1;
                        loadingEvent.setPercent(loadingStatus.getCompletionPercentage());
                        handler.resourceLoaded(loadingEvent);
                    }
                };

                STACK = new Stack();
                STACK.addAll(invisibleImages);

                while (LOCK.canUse() && !STACK.empty()) {
                    if (LOCK.fetch()) {
                        final ImageResource imgRes = (ImageResource) STACK.pop();
                        GameContext.timer().after(LOCK.delay(), new Runnable() {
                            @Override
                            public void run() {
                                GameContext.resources().getImage(imgRes.getUrl()).addCallback(callback);
                            }
                        });
                    }
                }

            } else {
                loadingEvent.setPercent(100);
                handler.resourceLoaded(loadingEvent);
            }
        }
    },
    /** No loading for images and sounds, even for snapshots.*/
    NONE {
        @Override
        public void load(Jmm jmm, String group, LoadingResourceEventHandler handler) {
            // Reports completion at once without touching STACK or LOCK.
            handler.resourceLoaded(new LoadingResourceEvent(100));
        }
    },
    /** Load sounds without blocking.*/
    SOUNDS_ONLY {
        // Picks sounds whose comma-separated group contains groupId and preloads them through the
        // audio manager under LOCK. When audio is disabled or nothing matches, the stage reports
        // 100 at once and no SoundsLoadedEvent is fired.
        @Override
        public void load(final Jmm jmm, String groupId, final LoadingResourceEventHandler handler) {
            log.debug("Loading sounds...");
            UIMeter.fix(UIMeter.LOAD_SOUNDS);
            Set<SoundResource> sounds = getSoundsGroup(jmm.getSoundResources().values(), groupId);
            final LoadingResourceEvent loadingEvent = new LoadingResourceEvent(0);

            GameContext.audio();
            if (AudioManager.isDisabled() || sounds.isEmpty()) {
                loadingEvent.setPercent(100);
                handler.resourceLoaded(loadingEvent);
            } else {
                final LoadingStatus loadingStatus = new LoadingStatus(sounds.size());
                STACK = new Stack();
                STACK.addAll(sounds);

                scheduleSounds(loadingStatus, loadingEvent, handler);
            }
            UIMeter.delta(UIMeter.LOAD_SOUNDS, groupId);            
        }
        
        // Starts as many sound preloads as LOCK allows, and each started preload calls this method
        // again, so the queue drains as slots free up. Unlike images, a slot is released when a
        // preload starts, not when it finishes. Under LIMIT_LOCK, sounds therefore start about 100
        // ms apart without waiting for earlier ones to finish.
        private void scheduleSounds(final LoadingStatus loadingStatus, final LoadingResourceEvent loadingEvent,
                final LoadingResourceEventHandler handler) {
            while (LOCK.canUse() && !STACK.empty()) {
                if (LOCK.fetch()) {
                    final SoundResource soundRes = (SoundResource) STACK.pop();
                    GameContext.timer().after(LOCK.delay(), new Runnable() {
                        @Override
                        public void run() {
                            // The slot is released before the recursive call so that the call can
                            // take the slot just freed; the preload below still starts in this
                            // same run.
                            LOCK.dispose();
                            scheduleSounds(loadingStatus, loadingEvent, handler);
                            GameContext.audio().preload(soundRes.getUrl(), new FinishedHandler() {
                                @Override
                                public void onStop() {
                                    // Progress moves only when onStop is called, so the stage
                                    // completes once every started sound has reported it.
                                    loadingStatus.numLoaded++;
                                    loadingEvent.setPercent(loadingStatus.getCompletionPercentage());
                                    handler.resourceLoaded(loadingEvent);
                                    if (loadingStatus.isLoadingComplete()) {
                                        // This check guards only the final log and event; the
                                        // progress reports above are still sent.
                                        if (!GameContext.isRegistered()) {
                                            log.warn("GameContext isn't registered");
                                            return;
                                        }

                                        log.info("All sounds were loaded [total = " + loadingStatus.numLoaded + "]");

                                        // Announces the finished sound stage on the event bus,
                                        // with the number of sounds counted.
                                        GameContext.eventBus().fireEvent(new SoundsLoadedEvent(loadingStatus.numLoaded));
                                    }
                                }
                            });
                        }
                    });
                }
            }
        }

        private Set<SoundResource> getSoundsGroup(Collection<SoundResource> sounds, String groupId) {
            Set<SoundResource> group = new HashSet<SoundResource>();
            for (SoundResource sound : sounds) {
                // Group strings are split on commas and matched exactly, with no trimming.
                // Example: "menu,level1" matches groupId "level1", but "menu, level1" does not,
                // because its second entry is " level1".
                List<String> groups = Arrays.asList(sound.getGroup().split(","));
                if (groups.contains(groupId)) {
                    group.add(sound);
                }
            }
            return group;
        }
    },
    /** Creates snapshots asynchronously for mirrored slices but not wait for them.*/
    SNAPSHOTS_ONLY {
        // Builds snapshots for each slice that has mirroring and whose first or second image
        // resource belongs to viewId. Unlike the image stages, it ignores STACK and LOCK and
        // starts every build at once.
        @Override
        public void load(final Jmm jmm, String viewId, final LoadingResourceEventHandler handler) {
            log.debug("Loading snapshots...");
            final LoadingResourceEvent loadingEvent = new LoadingResourceEvent(0);
            Set<Slice> mirrorSlices = new HashSet<Slice>();
            for (Slice tempSlice : jmm.getSlices().values()) {
                if (tempSlice.getMirroring() != null) {
                    // The image's group is compared whole with equals here, not split on commas as
                    // in getImagesGroup. Example: an image in group "menu,level1" does not match
                    // viewId "level1" in this test.
                    if (jmm.getImageResources().get(tempSlice.getImageResourcesID().getFirst()).getGroup().equals(viewId) ||
                            jmm.getImageResources().get(tempSlice.getImageResourcesID().getSecond()).getGroup().equals(viewId)) {
                        mirrorSlices.add(tempSlice);
                    }
                }
            }
            if (mirrorSlices.size() > 0) {
                final LoadingStatus loadingStatus = new LoadingStatus(mirrorSlices.size());
                for (Slice tempSlice : mirrorSlices) {
                    // Each slice keeps its own start time, which is used only for the debug timing
                    // log.
                    final double time = PlayN.currentTime();
                    WidgetFactory.buildSlice(tempSlice).getImage().addCallback(new Callback<Image>() {
                        @Override
                        public void onSuccess(Image result) {
                            if (!GameContext.isRegistered()) {
                                log.warn("GameContext isn't registered");
                                return;
                            }
                            log.debug("time to load : " + (PlayN.currentTime() - time));
                            loadingStatus.numLoaded++;
                            loadingEvent.setPercent(loadingStatus.getCompletionPercentage());
                            handler.resourceLoaded(loadingEvent);
                            if (loadingStatus.isLoadingComplete()) {
                                log.info("All snapshots were loaded [total = " + loadingStatus.numLoaded + "]");
                            }
                        }

                        @Override
                        public void onFailure(Throwable cause) {
                            log.error("Failed snapshot loading with message: " + cause.getMessage());
                            if (!GameContext.isRegistered()) {
                                log.warn("GameContext isn't registered");
                                return;
                            }
                            // Failed snapshots are counted too, so the stage still reaches its
                            // total.
                            loadingStatus.numLoaded++;
                            loadingEvent.setPercent(loadingStatus.getCompletionPercentage());
                            handler.resourceLoaded(loadingEvent);
                        }
                    });
                }
            } else {
                log.debug("Loading snapshots doesn't find any mirroring slice.");
                loadingEvent.setPercent(100);
                handler.resourceLoaded(loadingEvent);
            }
        }
    };
    
    /**
     * Shared queue of resources still waiting to start. Each image or sound stage replaces it with
     * its own set, and the callbacks pop from whichever stack is current.
     */
    static Stack STACK;
    /**
     * Declared above LOCK because static fields initialize in order, and defineLockType logs
     * through this logger during that initialization.
     */
    static Log log = Logger.getLogger(ResourceLoader.class);
    /**
     * The lock is chosen once, when the enum is first initialized, so the device check in
     * defineLockType runs only at that moment.
     */
    static final ResourceLock LOCK = defineLockType();
    
    /** Loads the resources of the given group and reports progress to the handler. */
    public abstract void load(Jmm jmm, String viewId, LoadingResourceEventHandler handler);
    
    /**
     * Matches an image when its comma-split group list contains groupId exactly and its visible
     * string equals "true" or "false" for the requested flag. Example: group "intro,menu" with
     * visible "false" is returned for ("menu", false) but not for ("menu", true).
     */
    private static Set<ImageResource> getImagesGroup(Collection<ImageResource> images, String groupId, boolean visible) {
        Set<ImageResource> group = new HashSet<ImageResource>();
        for (ImageResource image : images) {
            List<String> groups = Arrays.asList(image.getGroup().split(","));
            if (groups.contains(groupId) && image.getVisible().equals(String.valueOf(visible))) {
                group.add(image);
            }
        }
        return group;
    }
    
    private static ResourceLock defineLockType() {
        ResourceLock lock = ResourceLock.UNLIMITED_LOCK;
        // LIMIT_LOCK is used only on an iPad with pixel ratio 1.0 under the HTML platform;
        // everything else gets UNLIMITED_LOCK, whose limit is never reached and whose delay is 0.
        if (GameContext.device().isIpad() && GameContext.device().getPixelRatio() == 1.0 && PlayN.platformType() == Platform.Type.HTML) {
            lock = ResourceLock.LIMIT_LOCK;
        }
        log.debug("LOCK limit:" + lock.limit() + " delay:" + lock.delay());
        return lock;
    }
    
    /**
     * Counts the same set that getImagesGroup selects for the stage but returns 1 for an empty
     * set, because an empty stage still sends one 100 event that the chained handlers count as a
     * step.
     */
    protected int getImagesCount(Jmm jmm, String viewId, boolean visible) {
        int imagesCount = getImagesGroup(jmm.getImageResources().values(), viewId, visible).size();
        if (imagesCount == 0) {
            imagesCount = 1;
        }
        return imagesCount;
    }

    /**
     * Uses the same mirroring and exact-group test as SNAPSHOTS_ONLY, so the total matches the
     * number of snapshot events counted. Zero is raised to 1 for the same reason as in
     * getImagesCount.
     */
    protected int getSnapshotsCount(Jmm jmm, String viewId) {
        int snapshotsCount = 0;
        for (Slice tempSlice : jmm.getSlices().values()) {
            if (tempSlice.getMirroring() != null) {
                if (jmm.getImageResources().get(tempSlice.getImageResourcesID().getFirst()).getGroup().equals(viewId) ||
                        jmm.getImageResources().get(tempSlice.getImageResourcesID().getSecond()).getGroup().equals(viewId)) {
                    snapshotsCount++;
                }
            }
        }
        if (snapshotsCount == 0) {
            snapshotsCount = 1;
        }
        return snapshotsCount;
    }
}
