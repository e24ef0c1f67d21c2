/*
 * Forwards scene loading events to an optional Progress display and an optional finish callback;
 * start events are ignored. The SHOW and OVERLAY instances replace the finish step, handing the
 * loaded scene to Stage.show or Stage.addOverlay, and they have no progress display.
 */
package com.bralevo.ngm.uicore.stage.loading;

import com.bralevo.ngm.uicore.common.LoadHandler;
import com.bralevo.ngm.uicore.common.Progress;
import com.bralevo.ngm.uicore.project.Stage;
import com.bralevo.ngm.uicore.stage.Scene;
import com.bralevo.utils.concurrent.Handler;

public class SceneLoadHandler implements LoadHandler<Scene> {

    public final static SceneLoadHandler SHOW = new SceneLoadHandler() {
        @Override
        public void onFinish(Scene scene) {
            Stage.show(scene);
        }
    };

    public final static SceneLoadHandler OVERLAY = new SceneLoadHandler() {
        @Override
        public void onFinish(Scene scene) {
            Stage.addOverlay(scene);
        }
    };

    private Progress progress;
    private Handler<Scene> onFinish;

    public SceneLoadHandler() {
    }

    public SceneLoadHandler(Progress progress) {
        this.progress = progress;
    }

    public SceneLoadHandler(Handler<Scene> onFinish) {
        this.onFinish = onFinish;
    }

    protected SceneLoadHandler(Handler<Scene> onFinish, Progress progress) {
        this.onFinish = onFinish;
        this.progress = progress;
    }

    @Override
    public void onStart(Scene item) {
    }

    @Override
    public void onProgress(Scene item, float done, float total) {
        if (progress != null) {
            progress.update(done, total);
        }
    }

    @Override
    public void onFinish(Scene item) {
        if (onFinish != null) {
            onFinish.handle(item);
        }
    }

}
