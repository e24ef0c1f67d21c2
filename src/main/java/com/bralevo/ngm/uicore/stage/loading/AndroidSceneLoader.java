/*
 * Loads a scene's images in two waves while rendering is paused. Images flagged for preloading on
 * the owner scene load first, and each one is reported to the handler. When that batch finishes,
 * rendering resumes and a background step prepares the audio pools. Images flagged as deferred
 * load only after audio signals ready, and each one that loads without an exception forces a
 * repaint. The handler gets onStart before any loading, and gets onFinish, queued with
 * Project.runLater, only when the first batch had no failures.
 */
package com.bralevo.ngm.uicore.stage.loading;

import com.bralevo.ngm.uicore.common.LoadHandler;
import com.bralevo.ngm.uicore.common.Loader;
import com.bralevo.ngm.uicore.media.AudioPool;
import com.bralevo.ngm.uicore.project.Audio;
import com.bralevo.ngm.uicore.project.Flag;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.ngm.uicore.project.Stage;
import com.bralevo.ngm.uicore.resources.ImageResource;
import com.bralevo.ngm.uicore.stage.Scene;
import com.bralevo.utils.concurrent.Future;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class AndroidSceneLoader extends Loader<Scene> {

    /**
     * Delays passed to the preload batch, the background audio step and the group batch; all three
     * start at 0.
     */
    private int lagPreload = 0;
    private int lagSound = 0;
    private int lagGroup = 0;

    private Log log = Logger.getLogger(AndroidSceneLoader.class);

    /**
     * Scene passed to every handler callback; its id selects which images count as preload or
     * deferred.
     */
    private Scene owner;

    public AndroidSceneLoader(Scene owner) {
        this.owner = owner;
    }

    @Override
    public void load(final LoadHandler<Scene> handler) {
        // Rendering stays stopped until the first batch's finish calls Stage.startRender, which
        // happens whether or not items failed.
        Stage.stopRender();

        // Both sets come from the full provider list: an image is in the first when
        // needPreloadOn(owner id, false) holds, and in the second when it holds with true.
        final Collection<ImageResource> images = getPreloadableImages(false);
        final Collection<ImageResource> deferredImages = getPreloadableImages(true);

        // Progress denominator; with 5 preload images the handler sees onProgress with 1 of 5 up
        // to 5 of 5.
        final int total = images.size();

        if (handler != null) {
            handler.onStart(owner);
        }

        new Resources.ImageResourceLoaderBatch() {

            int loaded = 0;

            int sizeCounted = 0;

            protected void onItemProcessed(Future<ImageResource> item) {
                // With a null handler this whole block is skipped, so neither textures nor
                // progress are produced here.
                if (handler != null) {

                    final ImageResource resource = item.data();
                    // A texture is created early only when the item produced data, the global flag
                    // is on and the resource asks for it.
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
                // Failed futures are recorded on the loader info before hasFails() is checked
                // below.
                getInfo().addFailed(failed);

                Stage.startRender();

                // Audio preparation and deferred images are started in the background after
                // lagSound, regardless of whether onFinish is sent below.
                Project.runAfterInBackground(lagSound, new Runnable() {
                    @Override
                    public void run() {

                        // audio pools are prepared below, deferred images load once audio is ready
                        Audio.setOnReadyHandler(new Runnable() {

                            @Override
                            public void run() {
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

                                        if (!item.hasException()) {
                                            log.error("onItemProcessed !item.hasException()");
                                            Stage.requestForceRepaint();
                                        }
                                    }

                                    @Override
                                    protected void finish(Collection<Future> failed) {
                                        getInfo().addFailed(failed);
                                        log.error("Audio.setOnReadyHandler finish()");

                                    }

                                }.proceed(deferredImages);
                            }
                        });

                        // When audio is not loadable no pool is prepared here.
                        if (Audio.isLoadable()) {
                            for (AudioPool pool : Audio.getPools()) {
                                pool.prepare();
                                log.error("pool.prepare();");
                            }
                        }

                    }
                });

                // If the batch had any failure, onFinish is never sent, although rendering and the
                // background step above still go ahead.
                if (handler != null && !hasFails()) {
                    log.info("HANDLER onFinish");

                    Project.runLater(new Runnable() {
                        @Override
                        public void run() {
                            handler.onFinish(owner);
                        }
                    });
                }
            }


        }.proceed(lagPreload, images);

    }

    @Override
    public void loadByGroup(String groupId, final LoadHandler<Scene> handler) {
        // For an already initialized scene lagGroup is set to 0; the batch then loads the group's
        // images and queues onFinish even when some of them failed.
        if (owner.isInitialized()) {
            //it's not first loading
            lagGroup = 0;
        }

        log.info(owner.getId() + " loadByGroup lag:" + lagGroup);
        new Resources.ImageResourceLoaderBatch() {
            @Override
            protected void finish(Collection<Future> failed) {
                getInfo().addFailed(failed);
                if (handler != null) {
                    Project.runLater(new Runnable() {
                        @Override
                        public void run() {
                            handler.onFinish(owner);
                        }
                    });
                }
            }
        }.proceed(lagGroup, Resources.getProvider().getImagesByGroup(groupId, true));
    }

    /**
     * Gathers into a HashSet, so an image listed twice appears once; an empty provider list gives
     * an empty set.
     */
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
}
