/*
 * Loads a scene in stages, each started from the previous stage's finish callback: preload images,
 * then preload videos, then, after lagSound in the background, the audio pools. The audio ready
 * signal then starts deferred images, followed by deferred videos. Rendering stops at the start
 * and resumes when the first image batch finishes. That is also when the handler gets onFinish if
 * nothing failed, so every later stage runs after the handler has been told the scene is loaded.
 * Where the IO tools can fetch sizes, the sizes of preloaded and deferred images are summed and
 * logged together. initLag sets the delays for the current browser before each load.
 */
package com.bralevo.ngm.uicore.stage.loading;

import com.bralevo.ngm.uicore.common.LoadHandler;
import com.bralevo.ngm.uicore.common.Loader;
import com.bralevo.ngm.uicore.media.AudioPool;
import com.bralevo.ngm.uicore.platform.device.Container;
import com.bralevo.ngm.uicore.platform.tools.IOTools;
import com.bralevo.ngm.uicore.project.Audio;
import com.bralevo.ngm.uicore.project.Device;
import com.bralevo.ngm.uicore.project.Flag;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.ngm.uicore.project.Stage;
import com.bralevo.ngm.uicore.resources.ImageResource;
import com.bralevo.ngm.uicore.resources.VideoResource;
import com.bralevo.ngm.uicore.stage.Scene;
import com.bralevo.utils.MathUtils;
import com.bralevo.utils.concurrent.Callback;
import com.bralevo.utils.concurrent.Future;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class DefaultSceneLoader extends Loader<Scene> {

    /**
     * Delays for the preload batch, the deferred batch and the background audio step; initLag sets
     * them.
     */
    private int lagPreload;
    private int lagDeferred;
    private int lagSound;

    /**
     * Delay for loadByGroup; initLag sets it, and loadByGroup clears it once the owner is
     * initialized.
     */
    private int lagGroup;

    private Log log = Logger.getLogger(DefaultSceneLoader.class);

    private Scene owner;

    /**
     * Running sums of fetched sizes, reset at the start of each load and added to by fetchSize
     * callbacks.
     */
    private float sizePreloadedImages;

    private float sizeDeferredImages;

    public DefaultSceneLoader(Scene owner) {
        this.owner = owner;
        // Called here and again in load, because the delays depend on whether the owner is
        // initialized at that moment.
        initLag();
    }

    @Override
    public void load(final LoadHandler<Scene> handler) {
        Stage.stopRender();
        initLag();

        // Starts as every provider image; after removeAll below it holds exactly the images not
        // chosen for preloading, whatever their deferred flag.
        final Collection<ImageResource> deferred = Resources.getProvider().getImages();

        final Collection<ImageResource> images = getPreloadableImages(false);
        final Collection<VideoResource> preloadVideos = getPreloadableVideos(false);
        final Collection<VideoResource> deferredVideos = getPreloadableVideos(true);

        deferred.removeAll(images);

        sizeDeferredImages = 0;
        sizePreloadedImages = 0;

        // Progress denominator for the first batch, and also part of the target count for the size
        // log.
        final int total = images.size();

        if (handler != null) {
            handler.onStart(owner);
        }

        log.info(owner.getId() + " Loading images lag:" + lagPreload);
        //load default images
        new Resources.ImageResourceLoaderBatch() {

            int loaded = 0;

            int sizeCounted = 0;

            protected void onItemProcessed(Future<ImageResource> item) {
                // With a null handler neither the texture is forced nor progress is reported for
                // this batch.
                if (handler != null) {

                    final ImageResource resource = item.data();
                    if (resource != null &&
                            Flag.PACKLOAD_PRELOAD_TEXTURE.isActive() &&
                            resource.needPreloadTexture()) {
                        resource.image().ensureTexture();
                    }

                    handler.onProgress(owner, ++loaded, total);
                }
            }

            @Override
            protected void finish(Collection<Future> failed) {
                getInfo().addFailed(failed);

                Stage.startRender();

                // onFinish is sent here, before videos, audio and deferred images, and only when
                // no preload item failed.
                if (handler != null && !hasFails()) {
                    handler.onFinish(owner);
                }

                // Captured as final so the deferred video batch's finish can reuse the same tools
                // for the deferred sizes.
                final IOTools ioTools = Project.getToolkit().getIOTools();
                if (ioTools.hasAbility(IOTools.Ability.FETCH_SIZE)) {
                    for (ImageResource imgSrc : images) {
                        // Sizes are fetched for the resolved image URL, not the raw one.
                        String url = Resources.resolve(imgSrc.getUrl(), Resources.Dir.IMAGES, true);

                        ioTools.fetchSize(url, new Callback<Integer>() {
                            @Override
                            public void onSuccess(Integer size) {
                                sizePreloadedImages += size;
                                // sizeCounted belongs to this outer batch and is shared with the
                                // deferred fetch callbacks below, so both kinds of fetch count
                                // toward one total.
                                sizeCounted++;
                            }

                            @Override
                            public void onFailure(Throwable cause) {
                            }
                        });
                    }
                }

                //load videos
                new Resources.VideoResourceLoaderBatch() {
                    @Override
                    protected void finish() {
                        // Only after the preload videos finish does the audio step get scheduled,
                        // lagSound later and off the main path.
                        Project.runAfterInBackground(lagSound, new Runnable() {
                            @Override
                            public void run() {
                                // The ready handler is set before the pools are prepared, so it is
                                // in place when preparation starts; it starts the deferred images
                                // after lagDeferred.
                                Audio.setOnReadyHandler(new Runnable() {

                                    @Override
                                    public void run() {
                                        log.info(owner.getId() + " Loading deferred images lag:" + lagDeferred);
                                        // Loading deferred images as well
                                        new Resources.ImageResourceLoaderBatch() {
                                            @Override
                                            protected void onItemProcessed(Future<ImageResource> item) {
                                                final ImageResource resource = item.data();
                                                if (resource != null &&
                                                        Flag.PACKLOAD_PRELOAD_TEXTURE.isActive() &&
                                                        resource.needPreloadTexture()) {
                                                    resource.image().ensureTexture();
                                                }

                                                // Only items that loaded without an exception
                                                // trigger a repaint, so the newly available image
                                                // can be shown.
                                                if (!item.hasException()) {
                                                    Stage.requestForceRepaint();
                                                }
                                            }

                                            @Override
                                            protected void finish(Collection<Future> failed) {
                                                // Failures here are recorded on the loader info but
                                                // do not affect the onFinish already sent.
                                                getInfo().addFailed(failed);
                                                for (ImageResource imgSrc : deferred) {
                                                    log.debug("[DEFERRED LOAD] " + imgSrc.getUrl());
                                                }

                                                // Deferred videos start only after every deferred
                                                // image item has been processed.
                                                new Resources.VideoResourceLoaderBatch() {
                                                    @Override
                                                    protected void finish() {
                                                        if (ioTools.hasAbility(IOTools.Ability.FETCH_SIZE)) {
                                                            for (ImageResource imgSrc : deferred) {
                                                                String url = Resources.resolve(imgSrc.getUrl(), Resources.Dir.IMAGES, true);

                                                                ioTools.fetchSize(url, new Callback<Integer>() {
                                                                    @Override
                                                                    public void onSuccess(Integer size) {
                                                                        sizeDeferredImages += size;
                                                                        sizeCounted++;
                                                                        // The log fires only when every fetch, preloaded and
                                                                        // deferred, has succeeded; with 10 preloaded and 30
                                                                        // deferred images it fires on the 40th success, and
                                                                        // a single failed fetch means it never fires.
                                                                        if (sizeCounted == total + deferred.size()) {
                                                                            // Dividing by 1024 turns the sums into the Kb the
                                                                            // message labels; for example, a sum of 204800
                                                                            // prints as 200.
                                                                            log.error("Preloaded = " + MathUtils.round(sizePreloadedImages / 1024) + "Kb Deferred = " + MathUtils.round(sizeDeferredImages / 1024) + "Kb");
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void onFailure(Throwable cause) {
                                                                    }
                                                                });
                                                            }
                                                        }
                                                    }
                                                }.proceed(deferredVideos);
                                            }

                                        }.proceed(lagDeferred, deferred);
                                    }
                                });

                                // When audio is not loadable no pool is prepared here.
                                if (Audio.isLoadable()) {
                                    log.info(owner.getId() + " Loading sounds in background lag:" + lagSound);
                                    for (AudioPool pool : Audio.getPools()) {
                                        pool.prepare();
                                    }
                                }
                            }
                        });
                    }
                }.proceed(preloadVideos);
            }

        }.proceed(lagPreload, images);
    }

    /**
     * Resets all delays to 0, then applies larger ones only on Safari; a null browser keeps every
     * delay at 0.
     */
    protected void initLag() {
        //defaults
        this.lagPreload = 0;
        this.lagDeferred = 0;
        this.lagSound = 0;

        this.lagGroup = 0;

        //Safari hack
        if (Device.getBrowser() != null &&
                Device.getBrowser().getFamily() == Container.Browser.Family.SAFARI) {
            // On Safari the group delay is 500 in every case, while the other three delays are
            // raised only before the owner's first initialization: preload 200, deferred and sound
            // 1000.
            this.lagGroup = 500;
            //it's the first loading
            if (!owner.isInitialized()) {
                this.lagPreload = 200;
                this.lagDeferred = 1000;
                this.lagSound = 1000;
            }
        }
    }

    @Override
    public void loadByGroup(String groupId, final LoadHandler<Scene> handler) {
        // A nonzero lagGroup therefore applies only while the owner is not yet initialized; for
        // example, on Safari it is 500 before initialization and 0 afterwards.
        if (owner.isInitialized()) {
            //it's not a first loading
            lagGroup = 0;
        }

        log.info(owner.getId() + " loadByGroup lag:" + lagGroup);
        new Resources.ImageResourceLoaderBatch() {
            @Override
            protected void finish(Collection<Future> failed) {
                // onFinish is called directly, even when some of the group's images failed.
                getInfo().addFailed(failed);
                if (handler != null) {
                    handler.onFinish(owner);
                }
            }
        }.proceed(lagGroup, Resources.getProvider().getImagesByGroup(groupId, true));
    }

    protected Collection<ImageResource> getPreloadableImages(final boolean deferred) {
        final Set<ImageResource> group = new HashSet<>();
        Collection<ImageResource> images = Resources.getProvider().getImages();
        for (ImageResource image : images) {
            if (image.needPreloadOn(owner.getId(), deferred)) {
                group.add(image);
            }
        }
        return group;
    }


    /**
     * Same selection as for images, but over the provider's videos; the set removes duplicates.
     */
    private Collection<VideoResource> getPreloadableVideos(final boolean deferred) {
        final Set<VideoResource> group = new HashSet<>();
        Collection<VideoResource> videos = Resources.getProvider().getVideos();
        for (VideoResource video : videos) {
            if (video.needPreloadOn(owner.getId(), deferred)) {
                group.add(video);
            }
        }
        return group;
    }

}
