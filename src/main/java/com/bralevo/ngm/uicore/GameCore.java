package com.bralevo.ngm.uicore;

import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.platform.GameClient;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.ngm.uicore.project.Stage;

import playn.core.Game;
import playn.core.PlayN;
import playn.core.util.Clock;

/**
 * The game as PlayN runs it. It binds itself and its client to {@link Project} when created and
 * ticks the project on every update, painting the stage on the graphic context every frame; the
 * lifecycle calls pause and resume it.
 */
public abstract class GameCore extends Game.Default {

    /** Milliseconds of one update step. */
    public static final int UPDATE_RATE = 16;

    private final GameClient client;
    private final Clock.Source clock = new Clock.Source(UPDATE_RATE);
    private boolean running;

    public GameCore(GameClient client) {
        super(UPDATE_RATE);
        this.client = client;
        Project.init(this, client);
    }

    public GameClient getClient() {
        return client;
    }

    public final void run() {
        if (running) {
            throw new IllegalStateException("Game is already running, can't start it once again.");
        }
        PlayN.run(this);
        running = true;
    }

    @Override
    public void update(int delta) {
        clock.update(delta);
        Project.tick(delta);
    }

    @Override
    public void paint(float alpha) {
        clock.paint(alpha);
        G2D g2d = G2D.instance();
        g2d.start();
        Stage.paint(g2d, clock);
        g2d.finish();
    }

    public void shutdown() {
        running = false;
        Project.reset();
    }

    public void onPause() {
        Project.pause();
    }

    public void onResume() {
        Project.resume();
    }

    public void onExit() {
        shutdown();
    }
}
