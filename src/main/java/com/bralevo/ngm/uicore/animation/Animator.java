package com.bralevo.ngm.uicore.animation;

import com.bralevo.ngm.uicore.project.Project;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs started animations on the project's ticks, with the project time since the animator started.
 */
public class Animator {

    private static Animator defaultAnimator;

    private final List<Animation> animations = new ArrayList<>();
    /** The project time the animator started at: its animations run on the time since (a float of the clock's own time moves in steps of about two minutes). */
    private final double origin = Project.now();

    public Animator() {
        Project.addTickHandler(new Project.TickHandler() {
            @Override
            public void tick(int deltaMs) {
                update((float) (Project.now() - origin));
            }
        });
    }

    /** The animator {@link Animation#start()} uses. */
    public static Animator getDefault() {
        if (defaultAnimator == null) {
            defaultAnimator = new Animator();
        }
        return defaultAnimator;
    }

    /** The game shut down: its animations go with the project's tick handlers; the next game's get a new default animator. */
    public static void reset() {
        defaultAnimator = null;
    }

    void add(Animation animation) {
        if (!animations.contains(animation)) {
            animations.add(animation);
        }
    }

    void remove(Animation animation) {
        animations.remove(animation);
    }

    /** Applies every running animation at the time; ended ones are dropped. */
    public void update(float time) {
        for (Animation a : new ArrayList<>(animations)) {
            if (animations.contains(a) && a.update(time) <= 0) {
                animations.remove(a);
            }
        }
    }
}
