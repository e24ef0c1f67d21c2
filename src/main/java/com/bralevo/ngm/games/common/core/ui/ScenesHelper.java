package com.bralevo.ngm.games.common.core.ui;

import com.bralevo.ngm.uicore.events.common.ProgressEvent;
import com.bralevo.ngm.uicore.project.Events;
import com.bralevo.ngm.uicore.project.Scenes;
import com.bralevo.ngm.uicore.project.Stage;
import com.bralevo.ngm.uicore.stage.LoadingScene;
import com.bralevo.ngm.uicore.stage.Scene;
import com.bralevo.ngm.uicore.stage.loading.SceneLoadHandler;

/**
 * Utility class, proxy for {@link Scenes#getInstance}
 */
public class ScenesHelper {

    /**
     * Shows specified scene simultaneously firing {@link ProgressEvent}s
     *
     * @param scene scene to show
     */
    public static void showWithProgressEvent(final Scene scene) {
        // The scene is not shown by load itself; the handler shows it in onFinish, after all
        // progress events have fired.
        scene.load(new ProgressEventSceneLoadHandler());
    }

    /**
     * Shows specified scene by {@link Class} simultaneously firing {@link ProgressEvent}s
     *
     * @param sceneClass    scene class
     */
    public static void showWithProgressEvent(final Class<? extends Scene> sceneClass) {
        showWithProgressEvent(Scenes.getInstance(sceneClass));
    }

    /**
     * Shows specified scene wrapped by specified loadScene.
     *
     * @param sceneClass    scene to show
     * @param loadSceneClass loading scene to show before target scene
     */
    public static void showWithLoading(final Class<? extends Scene> sceneClass, final Class<? extends LoadingScene> loadSceneClass) {
        // The loading scene is shown first and is given the target scene to load. The target is
        // not shown directly here.
        LoadingScene load = Scenes.getInstance(loadSceneClass);
        load.show(Scenes.getInstance(sceneClass));
    }

    /**
     * Shows specified scene by {@link Class}
     *
     * @param sceneClass    scene class
     */
    public static void show(final Class<? extends Scene> sceneClass) {
        // Same as showing without a loading scene, but no ProgressEvents are fired.
        Scenes.getInstance(sceneClass).loadAndShow();
    }

    /**
     * Adds specified scene by {@link Class} as overlay
     *
     * @param sceneClass    scene class
     */
    public static void addOverlay(final Class<? extends Scene> sceneClass) {
        Scenes.getInstance(sceneClass).loadAndAddOverlay();
    }

    /**
     * A single ProgressEvent is created per load in onStart, then updated and re-fired on every
     * progress step. onStart must run before onProgress.
     */
    public static class ProgressEventSceneLoadHandler extends SceneLoadHandler {
        private ProgressEvent progressEvent;

        @Override
        public void onStart(Scene scene) {
            this.progressEvent = new ProgressEvent(scene);
        }

        @Override
        public void onProgress(Scene scene, float done, float total) {
            // This relies on onStart having run first; otherwise progressEvent is still null.
            progressEvent.update(done, total);
            Events.fire(progressEvent);
        }

        @Override
        public void onFinish(Scene scene) {
            Stage.show(scene);
        }
    }
}
