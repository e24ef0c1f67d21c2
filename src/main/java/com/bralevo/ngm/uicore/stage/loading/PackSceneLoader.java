/*
 * Loads a scene's images, videos and audio pools through one queue of tasks that run one after
 * another. Each task gets runNextTask as its end callback, so the next task starts only when the
 * previous one reports it is done. load builds the whole queue: start event, immediate resources,
 * waits, finish event, then deferred resources. loadByGroup pushes a group's unready images and
 * pools to the front of the queue. Large deferred sets are split into packs, and a pack task
 * re-queues itself at the tail until its items run out. Waits between steps come from lag fields,
 * which are nonzero only on Safari.
 */
package com.bralevo.ngm.uicore.stage.loading;

import com.bralevo.ngm.uicore.common.LoadHandler;
import com.bralevo.ngm.uicore.common.Loader;
import com.bralevo.ngm.uicore.media.AudioPool;
import com.bralevo.ngm.uicore.platform.device.Container;
import com.bralevo.ngm.uicore.project.Audio;
import com.bralevo.ngm.uicore.project.Device;
import com.bralevo.ngm.uicore.project.Flag;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.ngm.uicore.resources.ImageResource;
import com.bralevo.ngm.uicore.resources.Preloadable;
import com.bralevo.ngm.uicore.resources.TextResource;
import com.bralevo.ngm.uicore.resources.VideoResource;
import com.bralevo.ngm.uicore.stage.Scene;
import com.bralevo.utils.concurrent.Batch;
import com.bralevo.utils.concurrent.Future;
import com.bralevo.utils.concurrent.Handler;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class PackSceneLoader extends Loader<Scene> {

    private static final Log log = Logger.getLogger(PackSceneLoader.class);

    /**
     * Shared by all instances and set by the first loader built on Safari, so only that loader
     * gets nonzero preload, deferred and sound lags.
     */
    private static boolean initialized = false;

    /**
     * Maximum items per deferred image or video pack; 0 means a single pack holding everything.
     */
    private int packMaxSize;
    /**
     * The lags feed WaitTask durations (lagSound, lagDeferred) and the gap argument of image
     * batches (lagGroup, lagPreload, lagDeferred); all stay 0 when the browser is not Safari.
     */
    private int lagGroup;
    private int lagPreload;
    private int lagDeferred;
    private int lagSound;

    private SizeMeter meter = new SizeMeter();
    /**
     * Pending tasks in run order: runNextTask takes index 0, pack tasks re-append themselves at
     * the end, and loadByGroup inserts at index 0.
     */
    private List<LoaderTask> loaderTasks = new ArrayList<LoaderTask>();
    private Scene scene;
    /**
     * True from startLoading until runNextTask finds the queue empty; it keeps a second
     * startLoading from running two task chains at once.
     */
    private boolean loadingInProgress = false;

    /**
     * Tasks call this when done; it pops the head and starts it with itself as the end callback. A
     * task that finishes synchronously re-enters here in the same call stack.
     */
    private Runnable runNextTask = new Runnable() {
        @Override
        public void run() {
            if (!loaderTasks.isEmpty()) {
                loaderTasks.remove(0).start(runNextTask, loaderTasks);
            } else {
                loadingInProgress = false;
            }
        }
    };

    /**
     * A packMaxSize of 0 turns off splitting of the deferred image and video sets.
     */
    public PackSceneLoader(Scene scene, int packMaxSize) {
        this.scene = scene;
        this.packMaxSize = packMaxSize;
        initLag();
    }

    public PackSceneLoader(Scene scene) {
        this(scene, 0);
    }

    /**
     * While a chain is running, tasks queued meanwhile are picked up by runNextTask without a
     * restart.
     */
    private void startLoading() {
        if (!loadingInProgress) {
            loadingInProgress = true;
            runNextTask.run();
        }
    }

    /**
     * Sizes are measured only while the flag is on and the scene is not yet initialized; otherwise
     * tasks receive null and skip size fetching.
     */
    private SizeMeter getSizeMeter() {
        return (Flag.PACKLOAD_SIZEMETER.isActive() && !scene.isInitialized()) ? meter : null;
    }

    /**
     * Every lag is reset to 0 first, so non-Safari loaders never wait. For example, the first
     * Safari loader gets group 500, preload 300, deferred 1000 and sound 1000, while a later one
     * gets only group 500.
     */
    private void initLag() {
        this.lagPreload = 0;
        this.lagDeferred = 0;
        this.lagSound = 0;
        this.lagGroup = 0;
        if (Device.getBrowser() != null && Device.getBrowser().getFamily() == Container.Browser.Family.SAFARI) {
            this.lagGroup = 500;
            if (!initialized) {
                this.lagPreload = 300;
                this.lagDeferred = 1000;
                this.lagSound = 1000;
                initialized = true;
            }
        }
    }

    /**
     * The result is a HashSet, so its iteration order is not the input order and equal resources
     * collapse into one. An empty input returns an empty list without calling needPreloadOn.
     */
    private <T extends Preloadable> Collection<T> getPreloadable(Collection<T> resources, boolean deferred) {
        if (resources.isEmpty()) {
            return Collections.emptyList();
        }
        String sceneId = scene.getId();
        Collection<T> preloadable = new HashSet<T>();
        for (T resource : resources) {
            if (resource.needPreloadOn(sceneId, deferred)) {
                preloadable.add(resource);
            }
        }
        return preloadable;
    }

    @Override
    public void load(final LoadHandler<Scene> handler) {
        // An already initialized scene loads without lags, and the zeroed fields stay zero for
        // this loader's later calls.
        if (scene.isInitialized()) {
            lagPreload = 0;
            lagDeferred = 0;
            lagSound = 0;
        }
        if (log.hasLevel(Log.Level.DEBUG)) {
            log.debug(scene.getId() + " load lagPreload:" + lagPreload + " lagDeferred:" + lagDeferred + " lagSound:" + lagSound);
        }

        // If a chain is still running, startLoading below does not start another; the running
        // task's end callback moves on to this new queue instead.
        if (!loaderTasks.isEmpty()) {
            loaderTasks.clear();
        }

        final Collection<ImageResource> imageResources = Resources.getProvider().getImages();
        // Each resource is tested separately for immediate and deferred need, and the two results
        // are kept in separate sets.
        final Collection<ImageResource> preloadImages = getPreloadable(imageResources, false);
        final Collection<ImageResource> deferredImages = getPreloadable(imageResources, true);

        // When audio cannot load, the empty list leaves both pool sets empty, so the pool tasks
        // get nothing to load.
        final Collection<AudioPool> audio = Audio.isLoadable() ? Audio.getPools() : Collections.<AudioPool>emptyList();
        final Collection<AudioPool> preloadAudioPools = getPreloadable(audio, false);
        final Collection<AudioPool> deferredAudioPools = getPreloadable(audio, true);

        final Collection<VideoResource> videoResources = Resources.getProvider().getVideos();
        final Collection<VideoResource> preloadVideos = getPreloadable(videoResources, false);
        final Collection<VideoResource> deferredVideos = getPreloadable(videoResources, true);

        // Only the image counts go to init, as the number of size results the meter expects.
        if (getSizeMeter() != null) {
            getSizeMeter().init(preloadImages.size() + deferredImages.size());
        }

        Runnable onPreloaded = new Runnable() {
            // The extra 1 keeps image, video and pool progress below complete. For example, 10
            // images and 2 pools give a total of 13, so the last step reports 12 of 13.
            // FireFinishHandler then reports 1 of 1.
            int loaded = 0, total = preloadImages.size() + preloadVideos.size() + preloadAudioPools.size() + 1;
            @Override
            public void run() {
                handler.onProgress(scene, ++loaded, total);
            }
        };

        // Runs once per processed preload image; a null result skips the texture step but still
        // advances progress.
        Handler<ImageResource> onImageProcessed = new Handler<ImageResource>() {
            @Override
            public void handle(ImageResource resource) {
                if (resource != null) {
                    if (Flag.PACKLOAD_PRELOAD_TEXTURE.isActive() && resource.needPreloadTexture()) {
                        resource.image().ensureTexture();
                    }
                }
                onPreloaded.run();
            }
        };

        // Videos only advance progress.
        Handler<VideoResource> onVideoProcessed = new Handler<VideoResource>() {
            @Override
            public void handle(VideoResource event) {
                onPreloaded.run();
            }
        };

        // Queue order: start event, immediate images (gap lagPreload, no packs), immediate videos,
        // sound wait, immediate pools with progress, a wait of three deferred lags, the finish
        // event, then deferred pools, images and videos in packs. The finish event fires before
        // any deferred resource loads, and deferred tasks report no progress. On the first Safari
        // loader this means waits of 1000 and then 3000 before finishing.
        loaderTasks.add(new FireStartHandler(handler, scene));
        loaderTasks.add(new LoadImagesTask(preloadImages, lagPreload, 0, getSizeMeter(), onImageProcessed, false));
        loaderTasks.add(new LoadVideoTask(preloadVideos, 0, getSizeMeter(), onVideoProcessed, false));
        loaderTasks.add(new WaitTask(lagSound));
        loaderTasks.add(new LoadAudioPoolsTask(this, preloadAudioPools, onPreloaded));
        loaderTasks.add(new WaitTask(lagDeferred * 3));
        loaderTasks.add(new FireFinishHandler(handler, scene));
        loaderTasks.add(new WaitTask(lagSound));
        loaderTasks.add(new LoadAudioPoolsTask(this, deferredAudioPools));
        loaderTasks.add(new LoadImagesTask(deferredImages, lagDeferred, packMaxSize, getSizeMeter(), null, true));
        loaderTasks.add(new LoadVideoTask(deferredVideos, packMaxSize, getSizeMeter(), null, true));

        startLoading();
    }

    @Override
    public void loadByGroup(String groupId, final LoadHandler<Scene> handler) {
        // As in load, an initialized scene drops the group lag, and it stays dropped for this
        // loader's later requests.
        if (scene.isInitialized()) {
            lagGroup = 0;
        }
        if (log.hasLevel(Log.Level.DEBUG)) {
            log.debug(scene.getId() + " loadByGroup groupId:" + groupId + " lagGroup:" + lagGroup);
        }
        // Only images that are not ready are queued. Pools are matched by groupId in deferred mode
        // and must not already be ready.
        Collection<ImageResource> group = Resources.getProvider().getImagesByGroup(groupId, true);
        List<ImageResource> imagesToLoad = new ArrayList<ImageResource>();
        for (ImageResource image : group) {
            if (!image.isImageReady()) {
                imagesToLoad.add(image);
            }
        }
        List<AudioPool> poolsToLoad = new ArrayList<AudioPool>();
        if (Audio.isLoadable()) {
            for (AudioPool pool : Audio.getPools()) {
                if (pool.needPreloadOn(groupId, true) && !pool.isReady()) {
                    poolsToLoad.add(pool);
                }
            }
        }

        // With nothing to load, the handler finishes at once with no start or progress events.
        // With a null handler, the else branch queues a FireFinishHandler that only continues the
        // chain.
        if (imagesToLoad.isEmpty() && poolsToLoad.isEmpty() && handler != null) {
            handler.onFinish(scene);
        } else {
            // Every insert goes to index 0, so the final order is pools, images, finish event,
            // then whatever was already queued. Group loads therefore run ahead of pending
            // deferred work, though a task already running completes first.
            loaderTasks.add(0, new FireFinishHandler(handler, scene));
            if (!imagesToLoad.isEmpty()) {
                // Group images use lagGroup as their gap, with no packs and no size meter.
                loaderTasks.add(0, new LoadImagesTask(imagesToLoad, lagGroup, 0, null, null, false));
            }
            if (!poolsToLoad.isEmpty()) {
                loaderTasks.add(0, new LoadAudioPoolsTask(this, poolsToLoad));
            }
            if (!loadingInProgress) {
                startLoading();
            }
        }
    }

    /**
     * A queued step; the implementations here end by calling onEnd, which starts the next task
     * (LoadAudioPoolsTask hands onEnd to preloadAudioPools). A task with work left may append
     * itself to tasksLeft.
     */
    interface LoaderTask {
        void start(Runnable onEnd, List<LoaderTask> tasksLeft);
    }

    class WaitTask implements LoaderTask {
        private int duration;

        public WaitTask(int duration) {
            this.duration = duration;
        }

        /**
         * A zero duration continues synchronously; any other value schedules onEnd through
         * Project.runAfterInBackground.
         */
        @Override
        public void start(Runnable onEnd, List<LoaderTask> tasksLeft) {
            if (canImmediatelyRun()) {
                onEnd.run();
            } else {
                Project.runAfterInBackground(duration, onEnd);
            }
        }

        private boolean canImmediatelyRun() {
            return duration == 0;
        }
    }

    /**
     * Takes one pack per start, like LoadImagesTask, and measures the pack's URLs after its batch
     * finishes.
     */
    class LoadTextsTask implements LoaderTask {

        private List<TextResource> resources;
        private int packMaxSize;
        private SizeMeter sizeMeter;
        private Handler<TextResource> onItemProcessed;
        private boolean deferred;

        public LoadTextsTask(Collection<TextResource> texts, int packMaxSize, SizeMeter meter,
                Handler<TextResource> onItemProcessed, boolean deferred) {
            this.resources = new ArrayList<TextResource>(texts);
            this.packMaxSize = packMaxSize;
            this.sizeMeter = meter;
            this.onItemProcessed = onItemProcessed;
            this.deferred = deferred;
        }

        @Override
        public void start(final Runnable onEnd, List<LoaderTask> tasksLeft) {
            int count = packMaxSize == 0 ? resources.size() : Math.min(packMaxSize, resources.size());
            final List<TextResource> subList = new ArrayList<TextResource>(resources.subList(0, count));
            resources.removeAll(subList);
            if (!resources.isEmpty()) {
                tasksLeft.add(this);
            }
            new Batch<TextResource, TextResource>() {
                @Override
                protected void proceedItem(TextResource item, Future<TextResource> future) {
                }
                @Override
                protected void onItemProcessed(Future<TextResource> item) {
                    super.onItemProcessed(item);
                    if (onItemProcessed != null) {
                        onItemProcessed.handle(item.data());
                    }
                }
                @Override
                protected void finish() {
                    if (sizeMeter != null) {
                        for (TextResource resource : subList) {
                            sizeMeter.measureSize(resource.getUrl(), deferred);
                        }
                    }
                    onEnd.run();
                }
            }.proceed(subList);
        }
    }

    class LoadVideoTask implements LoaderTask {

        private List<VideoResource> videosToLoad;
        private int packMaxSize;
        private SizeMeter sizeMeter;
        private Handler<VideoResource> onItemProcessed;
        private boolean deferred;

        public LoadVideoTask(Collection<VideoResource> video, int packMaxSize, SizeMeter meter,
                Handler<VideoResource> onItemProcessed, boolean deferred) {
            this.videosToLoad = new ArrayList<VideoResource>(video);
            this.packMaxSize = packMaxSize;
            this.sizeMeter = meter;
            this.onItemProcessed = onItemProcessed;
            this.deferred = deferred;
        }

        @Override
        public void start(final Runnable onEnd, List<LoaderTask> tasksLeft) {
            int count = packMaxSize == 0 ? videosToLoad.size() : Math.min(packMaxSize, videosToLoad.size());
            final List<VideoResource> subList = new ArrayList<VideoResource>(videosToLoad.subList(0, count));
            videosToLoad.removeAll(subList);
            if (!videosToLoad.isEmpty()) {
                tasksLeft.add(this);
            }
            new Resources.VideoResourceLoaderBatch() {
                @Override
                protected void onItemProcessed(Future<VideoResource> item) {
                    super.onItemProcessed(item);
                    if (onItemProcessed != null) {
                        onItemProcessed.handle(item.data());
                    }
                }
                @Override
                protected void finish() {
                    if (sizeMeter != null) {
                        for (VideoResource imgSrc : subList) {
                            sizeMeter.measureSize(imgSrc.getUrl(), deferred);
                        }
                    }
                    // onEnd runs only from the batch's finish, so the next task waits for the
                    // whole pack.
                    onEnd.run();
                }
            }.proceed(subList);
        }
    }

    /**
     * Loads images one pack per start, using up the copy made in the constructor as packs are
     * taken.
     */
    class LoadImagesTask implements LoaderTask {

        private List<ImageResource> imagesToLoad;
        private int gap;
        private int packMaxSize;
        private SizeMeter sizeMeter;
        private Handler<ImageResource> onItemProcessed;
        private boolean deferred;

        public LoadImagesTask(Collection<ImageResource> images, int gap, int packMaxSize, SizeMeter meter,
                Handler<ImageResource> onItemProcessed, boolean deferred) {
            this.imagesToLoad = new ArrayList<ImageResource>(images);
            this.gap = gap;
            this.packMaxSize = packMaxSize;
            this.sizeMeter = meter;
            this.onItemProcessed = onItemProcessed;
            this.deferred = deferred;
        }

        @Override
        public void start(final Runnable onEnd, List<LoaderTask> tasksLeft) {
            // Example: with packMaxSize 5, 12 images are taken as 5 now, then 5, then 2 on later
            // starts; with packMaxSize 0 all 12 are taken at once.
            int count = packMaxSize == 0 ? imagesToLoad.size() : Math.min(packMaxSize, imagesToLoad.size());
            final List<ImageResource> subList = new ArrayList<ImageResource>(imagesToLoad.subList(0, count));
            // removeAll drops every element equal to one in the pack, so the remaining list
            // shrinks by at least the pack size.
            imagesToLoad.removeAll(subList);
            // Re-queuing at the tail means the next pack runs only after every task already queued
            // behind this one.
            if (!imagesToLoad.isEmpty()) {
                tasksLeft.add(this);
            }
            new Resources.ImageResourceLoaderBatch() {
                @Override
                protected void onItemProcessed(Future<ImageResource> item) {
                    // The handler receives item.data() for each processed item; the image handler
                    // in load allows that to be null.
                    super.onItemProcessed(item);
                    if (onItemProcessed != null) {
                        onItemProcessed.handle(item.data());
                    }
                }
                @Override
                protected void finish(Collection<Future> failed) {
                    // Failed futures are handed to getInfo().addFailed and do not stop the chain,
                    // because onEnd still runs.
                    getInfo().addFailed(failed);
                    if (sizeMeter != null) {
                        for (ImageResource imgSrc : subList) {
                            sizeMeter.measureSize(imgSrc.getUrl(), deferred);
                        }
                    }
                    onEnd.run();
                }
            }.proceed(gap, subList);
        }
    }

    /**
     * Reports full progress as 1 of 1, then finishes. A null handler skips both calls but still
     * continues the chain.
     */
    class FireFinishHandler implements LoaderTask {
        private LoadHandler<Scene> handler;
        private Scene scene;

        public FireFinishHandler(LoadHandler<Scene> handler, Scene scene) {
            this.handler = handler;
            this.scene = scene;
        }

        @Override
        public void start(Runnable onEnd, List<LoaderTask> tasksLeft) {
            if (handler != null) {
                handler.onProgress(scene, 1f, 1f);
                handler.onFinish(scene);
            }
            onEnd.run();
        }
    }

    /**
     * The first queued step of load. A null handler just continues the chain.
     */
    class FireStartHandler implements LoaderTask {
        private LoadHandler<Scene> handler;
        private Scene scene;

        public FireStartHandler(LoadHandler<Scene> handler, Scene scene) {
            this.handler = handler;
            this.scene = scene;
        }

        @Override
        public void start(Runnable onEnd, List<LoaderTask> tasksLeft) {
            if (handler != null) {
                handler.onStart(scene);
            }
            onEnd.run();
        }
    }

    /**
     * Passes the pools to Loader.preloadAudioPools with onEnd as its completion callback and an
     * optional per-pool callback. The collection is kept by reference, as given.
     */
    class LoadAudioPoolsTask implements LoaderTask {

        private Collection<AudioPool> poolsToLoad;

        private Loader<Scene> loader;

        private Runnable onItemProcessed;

        public LoadAudioPoolsTask(Loader<Scene> loader, Collection<AudioPool> poolsToLoad) {
            this(loader, poolsToLoad, null);
        }

        public LoadAudioPoolsTask(Loader<Scene> loader, Collection<AudioPool> poolsToLoad, Runnable onItemProcessed) {
            this.poolsToLoad = poolsToLoad;
            this.loader = loader;
            this.onItemProcessed = onItemProcessed;
        }

        @Override
        public void start(final Runnable onEnd, List<LoaderTask> tasksLeft) {
            loader.preloadAudioPools(poolsToLoad, onEnd, onItemProcessed);
        }
    }

}
