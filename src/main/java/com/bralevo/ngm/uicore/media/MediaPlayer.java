package com.bralevo.ngm.uicore.media;

import com.bralevo.ngm.uicore.project.Audio;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.utils.binding.properties.ObjectProperty;
import com.bralevo.utils.binding.properties.Property;
import com.bralevo.utils.concurrent.Callback;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * A player of one media source. It plays a frame (start, duration) of the source a number of
 * cycles (-1: endlessly) and tells its handler of start, repeat, pause, resume, stop, completion
 * and each tick. Subclasses do the platform work: {@link #prepare()}, {@link #callAction(Action)}
 * and the position queries; they call {@link #onReady()} and {@link #onEndOfMedia()}.
 * Volume and mute are combined with the master ones of {@link Audio}.
 */
public abstract class MediaPlayer {

    protected static final Log logger = Logger.getLogger(MediaPlayer.class);

    /** Every player not yet disposed: the master parameters reach them all. */
    private static final List<MediaPlayer> players = new ArrayList<>();

    public enum State {
        IDLE, PREPARING, READY, PLAYING, PAUSED, ERROR;

        /** Prepared: ready to play, playing or paused. */
        public boolean isReady() {
            return this == READY || this == PLAYING || this == PAUSED;
        }

        public boolean isPlaying() {
            return this == PLAYING;
        }

        public boolean isPaused() {
            return this == PAUSED;
        }
    }

    /** The line parameters a subclass applies in {@link #invalidateParam(Param)}. */
    public enum Param {
        VOLUME, PAN, MUTED
    }

    protected enum Action {
        PLAY, PAUSE, STOP
    }

    /** The part of the source played, in milliseconds; a negative duration plays to the end. */
    protected static class Frame {
        public int start;
        public int duration = -1;
    }

    protected final Frame frame = new Frame();

    private final ObjectProperty<State> state = new ObjectProperty<>(State.IDLE);
    private String source;
    private Throwable exception;
    private Callback<MediaPlayer> onReady;
    private AudioHandler<MediaPlayer> handler;

    private int cycles = 1;
    private int cyclesLeft = 1;
    private float volume = 1f;
    private float pan = 0f;
    private boolean muted;

    private final Project.TickHandler ticker = new Project.TickHandler() {
        @Override
        public void tick(int deltaMs) {
            if (handler != null && getState().isPlaying()) {
                handler.onTick(MediaPlayer.this, obtainPosition() - frame.start);
            }
        }
    };

    protected MediaPlayer() {
        players.add(this);
    }

    /* Master parameters */

    /** A master parameter of {@link Audio} changed: every player applies it. */
    public static void invalidateMasterParam(Param param) {
        for (MediaPlayer p : new ArrayList<>(players)) {
            p.invalidateParam(param);
        }
    }

    public static void disposeAll() {
        for (MediaPlayer p : new ArrayList<>(players)) {
            p.dispose();
        }
    }

    /* Preparing */

    /** Starts loading the source; the state is PREPARING until {@link #onReady()}. */
    public void prepare(String source) {
        this.source = source;
        exception = null;
        setState(State.PREPARING);
        prepare();
    }

    protected abstract void prepare();

    /** Whether preparing a player is how its source gets loaded (pools preload so). */
    public boolean canLoadByPrepare() {
        return true;
    }

    public String getSource() {
        return source;
    }

    public void setOnReady(Callback<MediaPlayer> onReady) {
        this.onReady = onReady;
    }

    /** Called by the subclass when the source is loaded (or failed to load). */
    protected void onReady() {
        if (getState() == State.PREPARING) {
            setState(exception == null ? State.READY : State.ERROR);
        }
        if (onReady != null) {
            if (exception == null) {
                onReady.onSuccess(this);
            } else {
                onReady.onFailure(exception);
            }
        }
    }

    protected void setException(Throwable e) {
        exception = e;
        logger.warn("Media " + source + ": " + e.getMessage());
        if (getState() == State.PREPARING) {
            setState(State.ERROR);
            if (onReady != null) {
                onReady.onFailure(e);
            }
        }
    }


    /* State */

    public State getState() {
        return state.getValue();
    }

    public Property<State> stateProperty() {
        return state;
    }

    protected void setState(State value) {
        state.setValue(value);
        if (value.isPlaying()) {
            Project.addTickHandler(ticker);
        } else {
            Project.removeTickHandler(ticker);
        }
    }

    public AudioHandler<MediaPlayer> getAudioHandler() {
        return handler;
    }

    public void setAudioHandler(AudioHandler<MediaPlayer> handler) {
        this.handler = handler;
    }

    /** The video frames of a video player; an audio player has none. */
    public VideoImage getVideoImage() {
        return null;
    }

    /* Playing */

    public void setFrame(int start, int duration) {
        frame.start = start;
        frame.duration = duration;
    }

    /** How many times the frame plays; -1 loops it. */
    public void setCycles(int cycles) {
        this.cycles = cycles;
    }

    public boolean isLooped() {
        return cycles < 0;
    }

    /** Plays the frame {@code cycles} times from {@code offset} ms into it. */
    public void play(int cycles, int offset) {
        if (!getState().isReady()) {
            return;
        }
        if (getState() != State.READY) {
            callAction(Action.STOP);
        }
        this.cycles = cycles;
        cyclesLeft = cycles;
        resolveFrame();
        specifyPosition(frame.start + offset);
        setState(State.PLAYING);
        callAction(Action.PLAY);
        if (handler != null) {
            handler.onStart(this);
        }
    }

    /** Resumes a paused player, or starts a ready one with its cycles. */
    public void play() {
        if (getState() == State.PAUSED) {
            setState(State.PLAYING);
            callAction(Action.PLAY);
            if (handler != null) {
                handler.onResume(this);
            }
        } else if (getState() == State.READY) {
            play(cycles, 0);
        }
    }

    public void pause() {
        if (getState() == State.PLAYING) {
            specifyPosition(obtainPosition());
            callAction(Action.PAUSE);
            setState(State.PAUSED);
            if (handler != null) {
                handler.onPause(this);
            }
        }
    }

    public void stop() {
        if (getState() == State.PLAYING || getState() == State.PAUSED) {
            callAction(Action.STOP);
            specifyPosition(frame.start);
            setState(State.READY);
            if (handler != null) {
                handler.onStop(this);
            }
        }
    }

    /** Called by the subclass when the frame played to its end: repeats it or completes. */
    protected void onEndOfMedia() {
        if (getState() != State.PLAYING) {
            return;
        }
        if (cyclesLeft < 0 || cyclesLeft > 1) {
            if (cyclesLeft > 1) {
                cyclesLeft--;
            }
            specifyPosition(frame.start);
            callAction(Action.PLAY);
            if (handler != null) {
                handler.onRepeat(this, cyclesLeft);
            }
        } else {
            specifyPosition(frame.start);
            setState(State.READY);
            if (handler != null) {
                handler.onComplete(this);
            }
        }
    }

    private void resolveFrame() {
        if (frame.duration < 0) {
            int d = obtainDuration();
            frame.duration = d < 0 ? 0 : d - frame.start;
        }
    }

    public void dispose() {
        players.remove(this);
        Project.removeTickHandler(ticker);
        state.setValue(State.IDLE);
        handler = null;
        onReady = null;
    }

    /* Line parameters */

    public void setVolume(float volume) {
        this.volume = volume;
        invalidateParam(Param.VOLUME);
    }

    public void setPan(float pan) {
        this.pan = pan;
        invalidateParam(Param.PAN);
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        invalidateParam(Param.MUTED);
    }

    /** The volume to play at: the player's times the master one. */
    protected float getLineVolume() {
        return volume * Audio.getVolume();
    }

    protected float getLinePan() {
        return pan;
    }

    protected boolean isLineMuted() {
        return muted || Audio.isMuted();
    }

    /** Applies a changed parameter to the line; a player without a line ignores it. */
    protected void invalidateParam(Param param) {
    }

    /* The subclass's platform work */

    protected abstract void callAction(Action action);

    protected abstract void specifyPosition(int time);

    protected abstract int obtainPosition();

    protected abstract float obtainProgress();

    protected abstract int obtainDuration();
}
