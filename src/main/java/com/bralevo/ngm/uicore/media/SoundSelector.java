package com.bralevo.ngm.uicore.media;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.project.Audio;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.utils.MathUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A composite sound providing selecting algorithm to choose among
 * its child sounds what sound to be played.
 * <p>
 * When the sound is played there should be an algorithm which
 * chooses a child sound. It is then played and the reference to it
 * is hold until new one will be selected.
 */
abstract public class SoundSelector extends Sound {

    /**
     * The selected child is kept until it has been played; the next lookup after a play selects a
     * new one.
     */
    protected Sound current;
    protected List<Sound> sounds = new ArrayList<Sound>();
    protected boolean wasPlayed = false;

    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);
        // Each "content" entry is built as its own sound and appended in order, which fixes the
        // indices Loop and Bidir walk.
        if (cfg.contains("content")) {
            JMArray<JMNode> cont = JMM.toArray(cfg.get("content"));
            for (JMNode cfgSound : cont) {
                addSounds(Audio.createAndSetupSound(cfgSound));
            }
        }
    }

    public void addSounds(Sound... sounds) {
        this.sounds.addAll(Arrays.asList(sounds));
    }

    public void setSounds(Iterable<? extends Sound> sounds) {
        this.sounds.clear();
        for (Sound s : sounds) {
            this.sounds.add(s);
        }
    }

    @Override
    public boolean play(int cycles, SoundHandler handler) {
        Sound sound = getCurrent(true);
        // A null selection makes play() return false instead of throwing.
        return sound != null && sound.play(cycles, handler);
    }

    @Override
    public void stop() {
        (current != null ? current : getCurrent()).stop();
    }

    @Override
    public void stopPool() {
        (current != null ? current : getCurrent()).stopPool();
    }

    @Override
    public boolean isPoolHasLoops() {
        // Checks all children, not only the current one.
        boolean has = false;
        for (Sound s : sounds) {
            if (s.isPoolHasLoops()) {
                has = true;
                break;
            }
        }
        return has;
    }

    @Override
    public int getDuration() {
        return getCurrent().getDuration();
    }

    @Override
    public boolean isPoolActive() {
        return getCurrent().isPoolActive();
    }

    public Sound getCurrent() {
        return getCurrent(false);
    }

    /**
     * Rule: play marks the choice as used, so after play() then getCurrent(), a second select()
     * runs. Plain getCurrent() calls in between return the same child.
     */
    protected Sound getCurrent(boolean fromPlay) {
        if (current == null || wasPlayed) {
            current = select();
            wasPlayed = false;
        }
        if (fromPlay) {
            wasPlayed = true;
        }
        return current;
    }

    /**
     * Returns the child sound to be played next and marks it as played,
     * so the following call selects a new one.
     *
     * @return selected sound
     */
    public Sound next() {
        return getCurrent(true);
    }
    
    /**
     * Chooses the child sound to be used; the algorithm is left for inheritors.
     *
     * @return selected sound
     */
    abstract protected Sound select();

    static public class Random extends SoundSelector {

        @Override
        public Sound select() {
            return sounds.get(MathUtils.random().nextInt(sounds.size()));
        }

    } // Random

    static public class Loop extends SoundSelector {

        protected int index;

        @Override
        public Sound select() {
            // The clamp covers a list that shrank after index advanced. With 3 sounds the order is
            // 0, 1, 2, 0, ...
            if (index >= sounds.size()) {
                index = sounds.size() - 1;
            }
            int idx = index;
            index = (index + 1) % sounds.size();
            return sounds.get(idx);
        }

    } // Loop

    static public class Bidir extends SoundSelector {

        protected boolean backward;
        protected int index;

        @Override
        public Sound select() {
            // These clamps also absorb the -1 that a one-element list leaves behind, so that list
            // always yields index 0.
            if (index >= sounds.size()) {
                index = sounds.size() - 1;
            }
            if (index < 0) {
                index = 0;
            }
            // This is a ping-pong walk that plays the end points once per turn. With 3 sounds the
            // order is 0, 1, 2, 1, 0, 1, 2, ...
            int idx = index;
            if (backward) {
                if (index == 0) {
                    backward = false;
                }
            } else {
                if (index == sounds.size() - 1) {
                    backward = true;
                }
            }
            index += backward ? -1 : 1;
            return sounds.get(idx);
        }

    } // Bidir

}
