/*
 * Loads itself first. Once that load finishes, the scene it gets back is shown as an overlay while
 * the target scene loads, and updateProgress receives the progress. When the target finishes, the
 * overlay is removed and the loaded scene is shown.
 */
package com.bralevo.ngm.uicore.stage;

import com.bralevo.ngm.uicore.project.Stage;
import com.bralevo.ngm.uicore.stage.loading.SceneLoadHandler;
import com.bralevo.ngm.uicore.stage.views.View;

public class LoadingScene<T extends View> extends Scene<T> {

    public void show(final Scene scene) {
        load(new SceneLoadHandler() {
            @Override
            public void onFinish(final Scene preloadScene) {
                // The overlay stays up for the whole second load and is removed in its onFinish.
                Stage.addOverlay(preloadScene);
                scene.load(new SceneLoadHandler() {
                    @Override
                    public void onProgress(Scene item, float done, float total) {
                        LoadingScene.this.updateProgress(done, total);
                    }

                    @Override
                    public void onFinish(Scene item) {
                        Stage.removeOverlay(preloadScene);
                        Stage.show(item);
                    }
                });
            }
        });
    }

    /**
     * Empty here, so progress is dropped unless a subclass overrides this.
     */
    public void updateProgress(float done, float total) {
    }
}
