/*
 * Defines playable sounds that share one playback contract. Subclasses either play a slice of an
 * AudioPool, resolve another sound by id, play children together or in order, do nothing, or drive
 * device vibration. Playback requests end in play(int cycles, SoundHandler). Frame's pool
 * callbacks keep the shared playingCounter up to date, and isPlaying reads it. Volume and pan live
 * in plain fields, with a FloatProperty created on demand that writes back into them. Fade runs an
 * Animation between two values and sends each value to a replaceable Handler; Frame turns those
 * values into its volume.
 */
package com.bralevo.ngm.uicore.media;

import com.bralevo.jmnode.JMHelper;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.animation.Animation;
import com.bralevo.ngm.uicore.animation.Interpolator;
import com.bralevo.ngm.uicore.animation.events.AnimationHandler;
import com.bralevo.ngm.uicore.common.Scheduler;
import com.bralevo.ngm.uicore.platform.device.features.Vibration;
import com.bralevo.ngm.uicore.project.Audio;
import com.bralevo.ngm.uicore.project.Device;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.utils.Filter;
import com.bralevo.utils.binding.properties.FloatProperty;
import com.bralevo.utils.collections.IdentityArrayList;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;
import com.bralevo.utils.reflection.Dynamic;
import com.bralevo.utils.reflection.Reflection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * In this base class every play and loop overload ends in the abstract play(int cycles,
 * SoundHandler). Subclasses supply stop, the pool queries and the duration.
 */
@Dynamic(Dynamic.Type.INHERITORS)
public abstract class Sound {

    /**
     * Passes when the sound's pool reports no active players, so play(IF_POOL_INACTIVE) starts
     * nothing while anything in that pool is sounding.
     */
    public static Filter<Sound> IF_POOL_INACTIVE = new Filter<Sound>() {
        @Override
        public boolean accept(Sound item) {
            return !item.isPoolActive();
        }
    };
    /**
     * Delegates to canPlay. The base canPlay always returns true, so this filter rejects only
     * where a subclass overrides canPlay.
     */
    public static Filter<Sound> IF_POOL_FREE = new Filter<Sound>() {
        @Override
        public boolean accept(Sound item) {
            return item.canPlay();
        }
    };
    /**
     * Passes when the sound's pool has no looping playback.
     */
    public static Filter<Sound> IF_POOL_HASNTLOOPS = new Filter<Sound>() {
        @Override
        public boolean accept(Sound item) {
            return !item.isPoolHasLoops();
        }
    };
    public static Filter<Sound> IF_SILENCE = new Filter<Sound>() {
        @Override
        public boolean accept(Sound item) {
            // Accepts only when Audio reports no active players, whatever the sound.
            return !Audio.hasActivePlayers();
        }
    };
    protected static final Log logger = Logger.getLogger(Sound.class);
    private String id;
    private FloatProperty pan;
    private FloatProperty volume;
    /**
     * The most instances a Frame keeps at once. Starting one more stops the oldest handle first.
     */
    protected int polyphony = 3;
    /**
     * Raised on start and resume and lowered on pause, stop and complete by Frame's pool handler.
     * isPlaying only checks that it is above zero.
     */
    protected int playingCounter = 0;
    /**
     * Backing value returned by getVolume even after volumeProperty exists, because the property
     * copies every new value back here.
     */
    private float _volume = 1;
    private float _pan = 0f;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The condition is checked first. When it rejects, play(handler) is never called and the
     * result is false.
     */
    public boolean play(Filter<Sound> condition, SoundHandler handler) {
        return condition.accept(this) && play(handler);
    }

    public boolean play(Filter<Sound> condition) {
        return play(condition, null);
    }

    public boolean play() {
        return play((SoundHandler) null);
    }

    public boolean play(SoundHandler handler) {
        return play(1, handler);
    }

    /**
     * cycles is 1 for a single play and -1 for endless looping, as loop passes it.
     */
    public abstract boolean play(int cycles, SoundHandler handler);

    /**
     * The base class ignores the fade and plays at the current volume. Frame overrides both Fade
     * overloads to ramp its volume.
     */
    public boolean play(Fade fade) {
        return play();
    }

    public boolean play(Fade fade, SoundHandler handler) {
        return play(handler);
    }

    /**
     * The base class starts the fade without attaching the given handler, so the fade's ticks go
     * to whatever handler it already holds. Frame overrides this to turn ticks into volume.
     */
    public void fade(Fade fade, Fade.Handler handler) {
        fade.start();
    }

    public void fade(Fade fade) {
        fade(fade, null);
    }

    /**
     * A non-positive delay is raised to 1, so schedule(0, ...) runs at delay 1. Cancelling the
     * returned task calls stop on this sound. Running it plays with the given cycles and handler.
     */
    public Scheduler.Task schedule(final int when, final int cycles, final SoundHandler handler) {
        final Sound sound = this;
        return Audio.schedule(when <= 0 ? 1 : when, new Scheduler.Action() {
            @Override
            public void cancel(Scheduler.Task owner) {
                sound.stop();
            }

            @Override
            public void run(Scheduler.Task owner) {
                sound.play(cycles, handler);
            }
        });
    }

    public boolean loop(Filter<Sound> condition, SoundHandler handler) {
        return condition.accept(this) && loop(handler);
    }

    public boolean loop(SoundHandler handler) {
        // -1 cycles means endless looping
        return play(-1, handler);
    }

    public boolean loop() {
        return loop(null);
    }

    /**
     * Alternates this sound and sound2 forever. Each one starts the other once its remaining time
     * falls to cross or below. With fade true, each fades in over cross when it starts and fades
     * out over cross at the hand-over.
     */
    public void loopWithCrossing(final Sound sound2, final int cross, final boolean fade) {
        playFirstSound(sound2, cross, fade);
    }

    private void playFirstSound(final Sound sound2, final int cross, final boolean fade) {
        // Starts only when this sound is idle, so a hand-over that arrives while it still plays is
        // skipped.
        if (!isPlaying()) {
            this.play(new SoundHandler() {
                // Marks that the hand-over has fired for this run. onTick keeps firing past the
                // threshold, so without the flag the next sound would be started on every tick.
                // onStart clears it.
                boolean FF = false;

                public void onStart(Sound caller) {
                    FF = false;
                    super.onStart(caller);
                    crossFadeIn(caller, fade, cross);
                }

                public void onTick(Sound caller, int elapsed) {
                    super.onTick(caller, elapsed);
                    // Example: duration 2000 and cross 300 fire on the first tick where the
                    // handler's position is at least 1700.
                    if (caller.getDuration() - getPosition() <= cross && !FF) {
                        crossFadeOut(caller, fade, cross);
                        playSecondSound(sound2, cross, fade);
                        FF = true;
                    }
                }
            });
        }
    }

    private void playSecondSound(final Sound sound2, final int cross, final boolean fade) {
        if (!sound2.isPlaying()) {
            // Mirror of playFirstSound, with sound2 as the playing sound.
            sound2.play(new SoundHandler() {
                boolean FF = false;

                public void onStart(Sound caller) {
                    FF = false;
                    super.onStart(caller);
                    crossFadeIn(caller, fade, cross);
                }

                public void onTick(Sound caller, int elapsed) {
                    super.onTick(caller, elapsed);
                    if (caller.getDuration() - getPosition() <= cross && !FF) {
                        crossFadeOut(caller, fade, cross);
                        // playFirstSound runs on the outer instance, so this plays the first sound
                        // again and closes the loop.
                        playFirstSound(sound2, cross, fade);
                        FF = true;
                    }
                }
            });
        }
    }

    /**
     * Does nothing when fade is false. Otherwise the fade-out lasts cross, in the same units as
     * getDuration.
     */
    private void crossFadeOut(Sound caller, boolean fade, int cross) {
        if (fade) caller.fade(Fade.OUT(cross, Interpolator.EASE_OUT));
    }

    private void crossFadeIn(Sound caller, boolean fade, int cross) {
        if (fade) caller.fade(Fade.IN(cross, Interpolator.EASE_OUT));
    }

    /**
     * The base class ignores the fade and stops at once. Frame and Ref override this.
     */
    public void stop(Fade fade) {
        stop();
    }

    public abstract void stopPool();

    public abstract void stop();

    public abstract boolean isPoolHasLoops();

    public abstract boolean isPoolActive();

    public void isLooped() {
    }

    /**
     * True while at least one counted instance is running.
     */
    public boolean isPlaying() {
        return playingCounter > 0;
    }

    public int playingCounter() {
        return playingCounter;
    }

    /**
     * Multiplies the single-pass length, e.g. 500 with 3 repeats gives 1500.
     */
    public int getDuration(int repeats) {
        return getDuration() * repeats;
    }

    public abstract int getDuration();

    /**
     * The base class always allows playing. IF_POOL_FREE consults this.
     */
    public boolean canPlay() {
        return true;
    }

    /**
     * Configuration hook. The base class reads no keys, and subclasses call it first.
     */
    public void setup(JMObject<JMNode> cfg) {
    }

    /**
     * The property is created on first request and seeded from _volume. Its invalidate stores the
     * new value in _volume before super.invalidate, so getVolume already returns it then.
     * invalidateVolume runs last, so subclasses react after listeners.
     */
    public FloatProperty volumeProperty() {
        if (volume == null) {
            volume = new FloatProperty(_volume) {
                @Override
                protected void invalidate() {
                    _volume = get();
                    super.invalidate();
                    invalidateVolume();
                }
            };
        }
        return volume;
    }

    /**
     * Once the property exists, writes go through it so its listeners and _volume stay in step.
     * Before that, the field is written directly and the hook is called even when the value has
     * not changed.
     */
    public void setVolume(float value) {
        if (volume != null) {
            volume.setValue(value);
        } else {
            _volume = value;
            invalidateVolume();
        }
    }

    public float getVolume() {
        return _volume;
    }

    /**
     * Hook that runs after a volume change. It is empty here.
     */
    protected void invalidateVolume() {
    }

    /**
     * Built the same way as volumeProperty, writing back into _pan and then calling invalidatePan.
     */
    public FloatProperty panProperty() {
        if (pan == null) {
            pan = new FloatProperty(_pan) {
                @Override
                protected void invalidate() {
                    _pan = get();
                    super.invalidate();
                    invalidatePan();
                }
            };
        }
        return pan;
    }

    /**
     * Unlike setVolume, the path without a property skips invalidatePan when the value is
     * unchanged, e.g. setPan(0) on a fresh sound does nothing.
     */
    public void setPan(float value) {
        if (pan == null) {
            if (_pan != value) {
                _pan = value;
                invalidatePan();
            }
        } else {
            pan.setValue(value);
        }
    }

    public float getPan() {
        return _pan;
    }

    /**
     * Hook that runs after a pan change. It is empty here.
     */
    protected void invalidatePan() {
    }

    /**
     * A sound that finishes at once. play calls onComplete synchronously and returns true, but
     * never calls onStart or changes playingCounter, so isPlaying stays false. Ref falls back to
     * it.
     */
    public static class Silence extends Sound {

        @Override
        public boolean play(int cycles, SoundHandler handler) {
            if (handler != null) {
                handler.onComplete(this);
            }
            return true;
        }

        @Override
        public boolean isPoolHasLoops() {
            return false;
        }

        @Override
        public void stop() {

        }

        @Override
        public void stopPool() {

        }

        @Override
        public boolean isPoolActive() {
            return false;
        }

        @Override
        public int getDuration() {
            return 0;
        }
    }

    /**
     * Plays the segment given by start and duration from its AudioPool. It keeps handles for its
     * live instances so it can cap polyphony and stop them. Volume can follow a keyframe
     * controller over the segment's progress.
     */
    public static class Frame extends Sound {
        /**
         * Captured at the end of setup and restored after stop(Fade), so a fade-out does not leave
         * the frame at volume 0 for the next play.
         */
        private float initialVolume = 1;
        /**
         * Optional keyframe controller set from the "keyframes" config. When present, its factor
         * multiplies the volume.
         */
        private ParamsController pc;
        private AudioPool pool;
        private int start;
        /**
         * Stays -1 until setFrame runs.
         */
        private int duration = -1;
        /**
         * Live handles, oldest first. Index 0 is the one dropped when polyphony is reached.
         */
        private List<AudioPool.Handle> handles = new IdentityArrayList<AudioPool.Handle>();
        /**
         * Passed to pool.play. It stays SKIP unless the "mono" key is configured.
         */
        private AudioPipe.Hint hint = AudioPipe.Hint.SKIP;

        public Frame() {
        }

        public Frame(AudioPool pool, int start, int duration) {
            setPool(pool);
            setFrame(start, duration);
        }

        /**
         * position is the fraction of the segment played. Example: keyframe factor 0.5 at that
         * point and volume 0.8 give 0.4. Without a controller the plain volume is returned.
         */
        private float getVolume(float position) {
            return pc != null ? pc.getVolume(position) * getVolume() : getVolume();
        }

        private void setParamsController(JMObject<JMNode> cfg) {
            this.pc = new ParamsController(cfg);
        }

        /**
         * Order matters. The pool is set before "frame" because a named frame is looked up in that
         * pool, and initialVolume is read last so it includes a configured "volume". Without a
         * "pool" key the "sfx" pool is used.
         */
        @Override
        public void setup(JMObject<JMNode> cfg) {
            super.setup(cfg);
            if (cfg.contains("mono")) {
                setHint(JMM.enumVal(cfg.getValue("mono"), AudioPipe.Hint.class, AudioPipe.Hint.SKIP));
            }
            if (cfg.contains("pool")) {
                AudioPool pool = Audio.getPool(cfg.getString("pool"));
                setPool(pool);
            } else {
                setPool(Audio.getPool("sfx"));
            }
            if (cfg.contains("frame")) {
                // An array form is read as [start, duration], so it needs at least two entries. A
                // plain value names a frame already defined in the pool, whose start and duration
                // are copied.
                if (JMHelper.isArray(cfg.get("frame"))) {
                    int[] f = JMM.intArray(cfg.get("frame"));
                    setFrame(f[0], f[1]);
                }
                if (JMHelper.isValue(cfg.get("frame"))) {
                    Frame proto = getPool().getFrame(cfg.getString("frame"));
                    setFrame(proto.getStart(), proto.getDuration());
                }
            }
            if (cfg.contains("volume")) {
                setVolume(cfg.getFloat("volume"));
            }
            if (cfg.contains("pan")) {
                setPan(cfg.getFloat("pan"));
            }
            if (cfg.contains("keyframes")) {
                setParamsController((JMObject<JMNode>) cfg.get("keyframes"));
            }
            initialVolume = getVolume();
        }

        public AudioPool getPool() {
            return pool;
        }

        public void setPool(AudioPool pool) {
            this.pool = pool;
        }

        public AudioPipe.Hint getHint() {
            return hint;
        }

        public void setHint(AudioPipe.Hint hint) {
            this.hint = hint;
        }

        /**
         * Asks the whole pool, so other sounds in the same pool count as activity.
         */
        @Override
        public boolean isPoolActive() {
            return getPool().hasActivePlayers();
        }

        @Override
        public boolean isPoolHasLoops() {
            return getPool().hasLoops();
        }

        public void setFrame(int start, int duration) {
            this.start = start;
            this.duration = duration;
        }

        public int getStart() {
            return start;
        }

        @Override
        public int getDuration() {
            return duration;
        }

        @Override
        public boolean play(Fade fade) {
            return play(fade, null);
        }

        /**
         * When the fade starts, the volume is set to the fade's start value and playback begins,
         * so the sound enters at that level, e.g. 0 for Fade.IN. Later ticks move the volume
         * through fade(). Returns true without waiting for the deferred play's result.
         */
        @Override
        public boolean play(final Fade fade, final SoundHandler handler) {
            fade(fade, new Fade.Handler() {
                @Override
                public void onStart() {
                    Frame.this.setVolume(fade.startValue);
                    if (handler != null) {
                        Frame.this.play(handler);
                    } else {
                        Frame.this.play();
                    }
                }
            });
            return true;
        }

        /**
         * Fades first, then, when the fade ends, stops all handles and restores initialVolume.
         * Example: 0.8 faded to 0 is set back to 0.8.
         */
        @Override
        public void stop(Fade fade) {
            fade(fade, new Fade.Handler() {
                @Override
                public void onEnd() {
                    Frame.this.stop();
                    Frame.this.setVolume(initialVolume);
                }
            });
        }

        /**
         * Replaces the fade's handler. Each tick writes the animated value as this frame's volume
         * and then forwards it to the caller's handler, if there is one. A Fade reused on another
         * sound loses this binding.
         */
        @Override
        public void fade(Fade fade, final Fade.Handler handler) {
            fade.setFadeHandler(new Fade.Handler() {

                public void onStart() {
                    if (handler != null) handler.onStart();
                }

                public void onTick(float value) {
                    Frame.this.setVolume(value);
                    if (handler != null) handler.onTick(value);
                }

                public void onEnd() {
                    if (handler != null) handler.onEnd();
                }
            });
            fade.start();
        }

        @Override
        public boolean play(int cycles, final SoundHandler handler) {
            return play(getDuration(), cycles, handler);
        }

        /**
         * The start offset comes from the handler. An offset at or past the length is reset to 0
         * with a warning, e.g. duration 400 and offset 500 start at 0.
         */
        public boolean play(final int duration, int cycles, final SoundHandler handler) {
            int offset = 0;
            if (handler != null) {
                offset = handler.getOffset();
            }
            if (offset >= duration) {
                logger.warn("Offset " + offset + " is bigger than duration of sound [" + getId() + "] and will be reset to 0");
                offset = 0;
            }
            // Translates pool Handle callbacks into SoundHandler calls on this Frame, and keeps
            // handles and playingCounter in step.
            AudioHandler<AudioPool.Handle> playHandler = new AudioHandler<AudioPool.Handle>() {
                @Override
                public void onStart(AudioPool.Handle caller) {
                    super.onStart(caller);
                    // The handler's position divided by the segment length gives the progress
                    // fraction used for keyframes.
                    float v = getVolume((float) getPosition() / duration);
                    caller.getPlayerManger().setVolume(v);
                    caller.getPlayerManger().setPan(getPan());

                    // With polyphony 3 and three live handles, a fourth start stops handles[0]
                    // before adding the new one.
                    if (handles.size() >= polyphony) {
                        handles.remove(0).stop();
                    }
                    handles.add(caller);
                    if (handler != null) handler.onStart(Frame.this);
                    playingCounter++;
                }

                @Override
                public void onRepeat(AudioPool.Handle caller, int remain) {
                    super.onRepeat(caller, remain);
                    if (handler != null) handler.onRepeat(Frame.this, remain);
                }

                // A pause lowers the count but keeps the handle in the list, so onResume only
                // raises the count again.
                @Override
                public void onPause(AudioPool.Handle caller) {
                    if (handler != null) handler.onPause(Frame.this);
                    super.onPause(caller);
                    playingCounter--;
                }

                // Stop and completion both drop the handle and lower the count, balancing the
                // increment from onStart.
                public void onStop(AudioPool.Handle caller) {
                    if (handler != null) handler.onStop(Frame.this);
                    handles.remove(caller);
                    super.onStop(caller);
                    playingCounter--;
                }

                public void onComplete(AudioPool.Handle caller) {
                    if (handler != null) handler.onComplete(Frame.this);
                    handles.remove(caller);
                    super.onComplete(caller);
                    playingCounter--;
                }

                @Override
                public void onResume(AudioPool.Handle caller) {
                    super.onResume(caller);
                    if (handler != null) handler.onResume(Frame.this);
                    playingCounter++;
                }

                // Volume and pan are recomputed on every tick, so keyframes and property changes
                // take effect during playback. If the handle has no player manager, that tick is
                // skipped.
                @Override
                public void onTick(AudioPool.Handle caller, int elapsed) {
                    super.onTick(caller, elapsed);
                    float v = getVolume((float) getPosition() / duration);
                    AudioPool.PlayerManager player = caller.getPlayerManger();
                    if (player != null) {
                        player.setVolume(v);
                        caller.getPlayerManger().setPan(getPan());
                    }
                    if (handler != null) {
                        handler.onTick(Frame.this, elapsed);
                    }
                }
            };
            // The offset is set on the handler before it goes to pool.play.
            playHandler.setOffset(offset);
            AudioPool.Handle handle = pool.play(getHint(), start, duration, cycles, playHandler);
            // A null handle means the pool did not start playback, which is reported as false.
            return handle != null;
        }

        /**
         * A copy is iterated because onStop removes the handle from handles. Stopping straight
         * from that list could skip entries if the callback runs during the loop.
         */
        public void stop() {
            List<AudioPool.Handle> h = new ArrayList<AudioPool.Handle>(handles);
            int size = h.size();
            for (int i = 0; i < size; i++) {
                h.get(i).stop();
            }
        }

        /**
         * Acts on the shared pool rather than on this frame's handles.
         */
        @Override
        public void stopPool() {
            getPool().stop();
        }

        protected List<AudioPool.Handle> getHandles() {
            return handles;
        }

        @Override
        public String toString() {
            return Reflection.simpleName(this) + " {" +
                    "polyphony=" + polyphony +
                    ", frame=[" + getStart() + "," + getDuration() + "]" +
                    ", volume=" + getVolume() +
                    ", pan=" + getPan() +
                    ", pool=" + getPool() +
                    '}';
        }
    }

    /**
     * Refers to another sound by id. On first use, getReal looks it up through Audio.getSound and
     * caches it. A null id or an unknown id yields a Silence, so delegating calls never see null.
     */
    public static class Ref extends Sound {
        /**
         * Hides the base id. getId and setId are overridden to use this field.
         */
        private String id;
        private Sound real;

        public Ref() {
        }

        public Ref(String id) {
            this.setId(id);
        }

        @Override
        public void setup(JMObject<JMNode> cfg) {
            super.setup(cfg);
            if (cfg.contains("sound")) {
                setId(cfg.getString("sound"));
            }
        }

        public Sound getReal() {
            if (real == null) {
                if (getId() == null) {
                    logger.warn("Sound reference with null id, use Sound.Silence");
                    real = new Silence();
                } else {
                    real = Audio.getSound(getId());
                    if (real == null) {
                        logger.warn("Sound with id '" + getId() + "' not found, use Sound.Silence");
                        real = new Silence();
                    }
                }
            }
            return real;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public void setId(String id) {
            // Null-aware comparison. Setting the same id keeps the cached sound, while a different
            // id or null after an id clears it, so the next call looks it up again.
            if (id == null ? this.id != null : !id.equals(this.id)) {
                this.id = id;
                real = null;
            }
        }

        @Override
        public int getDuration() {
            return getReal().getDuration();
        }

        @Override
        public boolean isPoolHasLoops() {
            return getReal().isPoolHasLoops();
        }

        @Override
        public boolean play(int cycles, SoundHandler handler) {
            return getReal().play(cycles, handler);
        }

        @Override
        public void stop() {
            getReal().stop();
        }

        @Override
        public void stop(Fade fade) {
            getReal().stop(fade);
        }

        @Override
        public void stopPool() {
            getReal().stopPool();
        }

        @Override
        public boolean isPoolActive() {
            return getReal().isPoolActive();
        }

        /**
         * Calls getReal, so printing an unresolved Ref triggers the lookup and any warning.
         */
        @Override
        public String toString() {
            return Reflection.simpleName(this) +
                    " {id='" + getId() + '\'' +
                    ", real=" + getReal() +
                    '}';
        }

        /**
         * Forces a fresh lookup on the next call, e.g. after the registered sound for the id has
         * changed.
         */
        public void reset() {
            real = null;
        }

        /**
         * Volume and pan are forwarded, so a Ref keeps none of its own. isPlaying is forwarded
         * too, because this Ref's own playingCounter never changes.
         */
        @Override
        public FloatProperty volumeProperty() {
            return getReal().volumeProperty();
        }

        @Override
        public float getVolume() {
            return getReal().getVolume();
        }

        @Override
        public void setVolume(float volume) {
            getReal().setVolume(volume);
        }

        @Override
        public FloatProperty panProperty() {
            return getReal().panProperty();
        }

        @Override
        public float getPan() {
            return getReal().getPan();
        }

        @Override
        public void setPan(float pan) {
            getReal().setPan(pan);
        }

        @Override
        public boolean isPlaying() {
            return getReal().isPlaying();
        }
    }

    /**
     * Plays all children at the same time and reports the longest child as its duration.
     */
    public static class Group extends Sound {
        private List<Sound> sounds = new ArrayList<Sound>();

        public Group() {
        }

        public Group(Sound... sounds) {
            add(sounds);
        }

        @Override
        public void setup(JMObject<JMNode> cfg) {
            super.setup(cfg);
            if (cfg.contains("content")) {
                JMArray<JMNode> cont = JMM.toArray(cfg.get("content"));
                for (JMNode cfgSound : cont) {
                    add(Audio.createAndSetupSound(cfgSound));
                }
            }
        }

        /**
         * Appends in the given order. Duplicates are kept.
         */
        public void add(Sound... sounds) {
            this.sounds.addAll(Arrays.asList(sounds));
        }

        /**
         * Replaces the whole child list with the given sequence.
         */
        public void set(Iterable<? extends Sound> soundList) {
            sounds.clear();
            for (Sound s : soundList) {
                sounds.add(s);
            }
        }

        /**
         * Each child starts with play(), which is one cycle and no handler. The result is always
         * true.
         */
        @Override
        public boolean play(int cycles, SoundHandler handler) {
            for (Sound s : sounds) {
                s.play();
            }
            return true;
        }

        @Override
        public void stop() {
            for (Sound s : sounds) {
                s.stop();
            }
        }

        @Override
        public void stopPool() {
            for (Sound s : sounds) {
                s.stopPool();
            }
        }

        /**
         * Example: children of 300 and 500 give 500. An empty group gives 0.
         */
        @Override
        public int getDuration() {
            int duration = 0;
            for (Sound s : sounds) {
                duration = Math.max(duration, s.getDuration());
            }
            return duration;
        }

        /**
         * True if any child's pool is active. An empty group gives false.
         */
        @Override
        public boolean isPoolActive() {
            for (Sound s : sounds) {
                if (s.isPoolActive()) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean isPoolHasLoops() {
            for (Sound s : sounds) {
                if (s.isPoolHasLoops()) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Every operation does nothing. play returns false and the duration is 0.
     */
    public static class Melody extends Sound {
        @Override
        public boolean play(int cycles, SoundHandler handler) {
            return false;
        }

        @Override
        public void stop() {

        }

        @Override
        public void stopPool() {

        }

        @Override
        public int getDuration() {
            return 0;
        }

        @Override
        public boolean isPoolActive() {
            return false;
        }

        @Override
        public boolean isPoolHasLoops() {
            return false;
        }
    }

    /**
     * Plays its children one after another through a ChainHandler. Its duration is the sum of the
     * children's durations.
     */
    public static class Sequence extends Sound {
        Sound current;
        List<Sound> sounds = new ArrayList<Sound>();

        public Sequence() {
        }

        public Sequence(Sound... sounds) {
            add(sounds);
        }

        @Override
        public void setup(JMObject<JMNode> cfg) {
            super.setup(cfg);
            if (cfg.contains("content")) {
                JMArray<JMNode> cont = JMM.toArray(cfg.get("content"));
                for (JMNode cfgSound : cont) {
                    add(Audio.createAndSetupSound(cfgSound));
                }
            }
        }

        public void add(Sound... sounds) {
            this.sounds.addAll(Arrays.asList(sounds));
        }

        public void set(Iterable<? extends Sound> soundList) {
            sounds.clear();
            for (Sound s : soundList) {
                sounds.add(s);
            }
        }

        /**
         * Each call builds a fresh chain, so two plays track their positions separately. The
         * caller's handler becomes the chain's next handler.
         */
        @Override
        public boolean play(int cycles, SoundHandler handler) {
            ChainHandler chain = new ChainHandler(sounds, handler);
            return chain.play();
        }

        @Override
        public void stop() {
            for (Sound s : sounds) {
                s.stop();
            }
        }

        @Override
        public void stopPool() {
            for (Sound s : sounds) {
                s.stopPool();
            }
        }

        /**
         * Example: children of 300 and 500 give 800. An empty sequence gives 0.
         */
        @Override
        public int getDuration() {
            int duration = 0;
            for (Sound s : sounds) {
                duration += s.getDuration();
            }
            return duration;
        }

        @Override
        public boolean isPoolActive() {
            for (Sound s : sounds) {
                if (s.isPoolActive()) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean isPoolHasLoops() {
            for (Sound s : sounds) {
                if (s.isPoolHasLoops()) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Walks a copy of the children, so add or set on the Sequence does not affect a chain
         * already running. Each child plays one cycle with this handler, and completing advances
         * idx.
         */
        static class ChainHandler extends SoundHandler.Proxy {
            int idx = 0;
            List<Sound> sounds;

            ChainHandler(Collection<Sound> sounds, SoundHandler next) {
                super(next);
                this.sounds = new ArrayList<Sound>(sounds);
            }

            /**
             * Needs at least one child. On an empty list, get(0) throws IndexOutOfBoundsException.
             */
            boolean play() {
                sounds.get(0).play(1, this);
                return true;
            }

            /**
             * Once idx passes the last index, nothing more is played and the chain ends.
             */
            void playNext() {
                idx++;
                if (idx < sounds.size()) {
                    sounds.get(idx).play(1, this);
                }
            }

            @Override
            public void onStart(Sound caller) {
                super.onStart(caller);
            }

            @Override
            public void onRepeat(Sound caller, int remain) {
                super.onRepeat(caller, remain);
            }

            @Override
            public void onStop(Sound caller) {
                super.onStop(caller);
            }

            /**
             * Only completion advances the chain, so a stopped or paused child does not start the
             * next one. A Silence child completes synchronously, so the next child starts within
             * the same call.
             */
            @Override
            public void onComplete(Sound caller) {
                super.onComplete(caller);
                playNext();
            }

            @Override
            public void onEnd(Sound caller) {
                super.onEnd(caller);
            }

            @Override
            public void onPause(Sound caller) {
                super.onPause(caller);
            }

            @Override
            public void onResume(Sound caller) {
                super.onResume(caller);
            }
        }
    }

    /**
     * Sends its pattern to the device's Vibration feature. Its duration is the sum of the
     * pattern's entries.
     */
    public static class Vibrate extends Sound {
        private int duration;
        private int[] pattern;

        public Vibrate(int... pattern) {
            setPattern(pattern);
        }

        /**
         * Defaults to a single-entry pattern of 100.
         */
        public Vibrate() {
            this(100);
        }

        @Override
        public void setup(JMObject<JMNode> cfg) {
            super.setup(cfg);
            if (cfg.contains("pattern")) {
                setPattern(JMM.intArray(cfg.get("pattern")));
            }
        }

        /**
         * The duration is recomputed on every call, e.g. {100, 50, 200} gives 350.
         */
        public void setPattern(int[] pattern) {
            this.pattern = pattern;
            this.duration = 0;
            for (int item : pattern) {
                duration += item;
            }
        }

        @Override
        public boolean play(int cycles, SoundHandler handler) {
            Device.getFeature(Vibration.class).vibrate(pattern);
            return false;
        }

        /**
         * stop and stopPool both stop the device vibration.
         */
        @Override
        public void stop() {
            Device.getFeature(Vibration.class).stop();
        }

        @Override
        public void stopPool() {
            Device.getFeature(Vibration.class).stop();
        }

        @Override
        public boolean isPoolHasLoops() {
            return false;
        }

        @Override
        public boolean isPoolActive() {
            return false;
        }

        @Override
        public int getDuration() {
            return duration;
        }
    }

    /**
     * Animates a value from startValue to endValue over duration with the interpolator. Each value
     * goes to handler.onTick, and the start and end are reported through handler.onStart and
     * handler.onEnd.
     */
    public static class Fade {
        private Animation animation;
        /**
         * Set by the animation callbacks. It blocks setInterpolator while a fade runs.
         */
        private boolean isPlaying;
        /**
         * Defaults to a no-op handler so a fade works before setFadeHandler. The animation reads
         * this field on each call, so a later replacement still takes effect.
         */
        private Handler handler = new Handler();
        /**
         * Package-visible so Frame.play(Fade, handler) can set the volume to this value before
         * playback starts.
         */
        float startValue;
        float endValue;
        float duration;
        private Interpolator interpolator;

        private Fade(float startValue, float endValue, float duration, Interpolator interpolator) {
            this.startValue = startValue;
            this.endValue = endValue;
            this.duration = duration;
            this.interpolator = interpolator;
            createAnimation();
        }

        /**
         * Builds a new animation from the current fields. The constructor calls it, and
         * setInterpolator calls it again.
         */
        private void createAnimation() {
            animation = new Animation.One(new Animation.Value() {
                @Override
                public void set(float value) {
                    handler.onTick(value);
                }
            }).using(interpolator).from(startValue).to(endValue).in(duration);
            animation.setAnimationHandler(new AnimationHandler() {
                @Override
                public void onStart() {
                    // The handler's onStart runs before the flag is set, and on end the handler
                    // runs before the flag is cleared.
                    super.onStart();
                    handler.onStart();
                    isPlaying = true;
                }

                @Override
                public void onEnd() {
                    handler.onEnd();
                    super.onEnd();
                    isPlaying = false;
                }
            });
        }

        private Fade(float startValue, float endValue, float duration) {
            this(startValue, endValue, duration, Interpolator.LINEAR);
        }

        /**
         * Rebuilding replaces the animation object. While a fade runs, the change is refused with
         * a warning and the current interpolator is kept.
         */
        public void setInterpolator(Interpolator interpolator) {
            if (!isPlaying) {
                this.interpolator = interpolator;
                createAnimation();
            } else {
                logger.warn("Fade is currently in progress, you can't change interpolator on the go");
            }
        }

        public void setFadeHandler(Handler h) {
            handler = h;
        }

        public void start() {
            animation.start();
        }

        public void stop(){
            animation.stop();
        }

        /**
         * IN goes from 0 to 1 and OUT from 1 to 0. The overloads without an interpolator use
         * LINEAR.
         */
        public static Fade IN(float duration) {
            return new Fade(0, 1, duration);
        }

        public static Fade OUT(float duration) {
            return new Fade(1f, 0f, duration);
        }

        /**
         * Fades between any two values, e.g. CUSTOM(0.2f, 0.8f, 500) ramps volume from 0.2 to 0.8.
         */
        public static Fade CUSTOM(float from, float to, float duration) {
            return new Fade(from, to, duration);
        }

        public static Fade IN(float duration, Interpolator interpolator) {
            return new Fade(0, 1, duration, interpolator);
        }

        public static Fade OUT(float duration, Interpolator interpolator) {
            return new Fade(1f, 0f, duration, interpolator);
        }

        public static Fade CUSTOM(float from, float to, float duration, Interpolator interpolator) {
            return new Fade(from, to, duration, interpolator);
        }

        /**
         * No-op base class, so callers override only the callbacks they need.
         */
        public static class Handler {
            public void onTick(float value) {
            }

            public void onStart() {
            }

            public void onEnd() {
            }
        }
    }
}
