/*
 * Abstract game core that loads a project description and then starts the game. init lets the
 * subclass register its scenes, then hands the stored project path to a loader. The JMPLoader
 * callback logs any configuration files that failed to load. It then schedules, through
 * Project.runLater, the project setup, window title, icon request and the subclass's startGame.
 */
package com.bralevo.ngm.uicore;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.platform.GameClient;
import com.bralevo.ngm.uicore.project.Device;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.ngm.uicore.project.loader.ProjectLoader;
import com.bralevo.utils.concurrent.Batch;
import com.bralevo.utils.concurrent.Future;
import com.bralevo.utils.log.Logger;

import playn.core.Image;
import playn.core.PlayN;
import playn.core.util.Callback;

/**
 * Pure implementation to work with a project
 */
public abstract class BaseGameCore extends GameCore {

    /**
     * Project path taken from the constructor and passed unchanged to the loader in init.
     */
    private String project;

    public BaseGameCore(GameClient client, String jmp) {
        super(client);
        this.project = jmp;
    }

    @Override
    public void init() {
        // Scenes are registered before loading starts, so they exist by the time startGame runs
        // from the loader callback.
        registerScenes();

        loader().load(project);
    }

    /**
     * Each call creates a new loader bound to this core; a subclass can override this method to
     * supply a different ProjectLoader.
     */
    protected ProjectLoader loader() {
        return new JMPLoader(this);
    }

    protected abstract void registerScenes();

    protected abstract void startGame();

    public static class JMPLoader extends ProjectLoader {

        BaseGameCore gameCore;

        public JMPLoader(BaseGameCore gameCore) {
            this.gameCore = gameCore;
        }

        @Override
        public void onModuleLoaded(JMObject<JMNode> module,
                final JMObject<JMNode> config, Batch<String, JMObject<JMNode>> batch) {

            // Failed files are only logged; setup and startGame are still scheduled with the
            // config that was passed in.
            if (batch.hasFails()) {
                proceedLoadErrors(batch);
            }

            Project.runLater(new Runnable() {
                @Override
                public void run() {

                    Project.setup(config);

                    JMObject<JMNode> build = Project.buildInfo();
                    // A missing game.title entry gives an empty window title.
                    Device.getDisplay().setTitle(build.getString("game.title", ""));

                    Image img = PlayN.assets().getImage(
                            "assets/icon-mdpi.png");

                    img.addCallback(new Callback<Image>() {

                        @Override
                        public void onSuccess(Image result) {
                            Device.getDisplay().setIcon(result);
                        }

                        // A failed icon load is ignored, so setIcon is not called.
                        @Override
                        public void onFailure(Throwable cause) {
                        }
                    });

                    // Runs right after the icon request, without waiting for the image callback.
                    gameCore.startGame();
                }
            });
        }

        protected void proceedLoadErrors(
                Batch<String, JMObject<JMNode>> batch) {

            for (String path : batch.getKeys()) {
                Future<JMObject<JMNode>> future = batch.getItem(path);
                if (future.hasException()) {
                    Logger.error("Config file " + path + " wasn't loaded correctly", future.exception());
                }
            }

        }
    }

}
