package com.bralevo.ngm.uicore.media;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.JMValue;
import com.bralevo.ngm.uicore.common.Scheduler;
import com.bralevo.ngm.uicore.platform.device.features.Media;
import com.bralevo.ngm.uicore.project.Audio;
import com.bralevo.ngm.uicore.project.Device;
import com.bralevo.ngm.uicore.project.Flag;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.ngm.uicore.resources.Preloadable;
import com.bralevo.utils.Configurable;
import com.bralevo.utils.binding.properties.BooleanProperty;
import com.bralevo.utils.binding.properties.FloatProperty;
import com.bralevo.utils.binding.properties.IntegerProperty;
import com.bralevo.utils.collections.IdentityArrayList;
import com.bralevo.utils.concurrent.Callback;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Class for playing audio samples concurrently.
 * <p>
 * Creates number of players based on {@link #polyphonyProperty() polyphony property}.<br>
 * <b>Audio Preload mechanism</b> - you may define: {@link #setPreload(boolean, boolean)}, and {@link #setPreloadOn(Object, boolean, boolean)}
 * <p>
 * Can be configured via {@link #setup(JMObject) setup(config)} method providing a {@link JMObject config object} with the following structure:
 * <pre>
 *     {@code
 *         {
 *             url:"audio/url.(ogg|mp3)",
 *         	   polyphony:1,
 *             scope:"Scene" | "Project"
 *         }
 *     }
 * </pre>
 * <p>
 * Polyphony is 1 by default. Supports audio-frames through {@link #addFrame(String, int, int) } method.
 *
 */
public class AudioPool implements Configurable<JMObject<JMNode>>, Preloadable {

    private static IDENTITY poolIdentity = new IDENTITY();

    protected final static Log logger = Logger.getLogger(AudioPool.class);
    /**
     * Shared pipe used to play frames on devices without polyphony.
     */
    static AudioPipe pipe = new AudioPipe();

    /**
     * Collection of all audio-managers created by this manager.
     */
    private List<MediaPlayer> players = new ArrayList<MediaPlayer>();
    /**
     * Collection of players that are not yet prepared.
     */
    private List<MediaPlayer> idle = new ArrayList<MediaPlayer>();
    /**
     * Collection of paused players.
     */
    private List<MediaPlayer> paused = new ArrayList<MediaPlayer>();
    /**
     * Collection of prepared and waiting audio-managers.
     */
    private List<PlayerManager> ready = new IdentityArrayList<PlayerManager>();
    /**
     * Collection of audio-managers currently in use.
     */
    private List<PlayerManager> active = new IdentityArrayList<PlayerManager>();

    private IntegerProperty activePlayers = new IntegerProperty(0);

    protected boolean isProjectPersistant = true;
    /**
     * Source URL.
     */
    private String source;
    /**
     * Collection of frames definitions.
     */
    private Map<String, Sound.Frame> frames = new HashMap<String, Sound.Frame>();
    /**
     * General volume of audio-managers.
     */
    private FloatProperty volume;
    private float _volume = 1;
    /**
     * Indicates that audio-managers are muted.
     */
    private BooleanProperty muted;
    private boolean _muted = false;
    /**
     * Pan property (amount of panning for channels).
     */
    private FloatProperty pan;
    private float _pan = 0;

    private List<Runnable> onReadyHandlers = new ArrayList<Runnable>();
    protected boolean preload;
    protected boolean deferredPreload;
    protected Set<Object> preloadOn;
    protected Set<Object> deferredPreloadOn;

    /**
     * Property controls audio-managers amount; values below 1, or above 1 on devices without polyphony, are set to 1.
     */
    private IntegerProperty polyphony = new IntegerProperty(1) {
        // Clamps invalid requests instead of rejecting them. For example, 0 or -3 become 1, and 4
        // becomes 1 on a device without polyphony.
        @Override
        public void setValue(Number value) {
            int polyphony = value == null ? 0 : value.intValue();
            if (polyphony < 1) {
                logger.warn("Polyphony must be greater than zero, try to set: " + polyphony + ", set to monophonic, " + AudioPool.this.toString());
                super.setValue(1);
            } else if (!Audio.isPolyphonic() && polyphony != 1) {
                logger.warn("Device doesn't support polyphony, downgrade to monophonic, " + AudioPool.this.toString());
                super.setValue(1);
            } else {
                super.setValue(polyphony);
            }
        }
    };

    /**
     * Increases with every player created and is never reset, so manager ids stay unique across
     * reset().
     */
    int pid = 0;

    /**
     * Every pool reports the same shared identity token to Audio once it first becomes ready.
     */
    public AudioPool() {
        addOnReadyHandler(new Runnable() {
            @Override
            public void run() {
                Audio.poolReady(poolIdentity);
            }
        });
    }

    public AudioPool(String source, int polyphony) {
        this();
        setSource(source);
        setPolyphony(polyphony);
    }

    @Override
    public void setup(JMObject<JMNode> cfg) {
        if (cfg.contains("url")) {
            if (cfg.isObject("url")) {
                setupUrls((JMObject<JMNode>) cfg.get("url"));
            } else {
                setSource(Resources.mediaPath(cfg.getString("url")));
            }
        }

        setupPreload(cfg);

        if (cfg.contains("scope")) {
            // Any scope other than "scene" (case-insensitive) keeps the pool alive for the whole
            // project.
            setProjectPersistant(!"scene".equalsIgnoreCase(cfg.getString("scope", "project")));
        }
        if (cfg.contains("muted")) {
            setMuted(cfg.getBoolean("muted"));
        }
        if (cfg.contains("volume")) {
            setVolume(cfg.getFloat("volume"));
        }
        if (cfg.contains("pan")) {
            setPan(cfg.getFloat("pan"));
        }
        if (cfg.contains("polyphony")) {
            setPolyphony(cfg.getInt("polyphony"));
        }
        if (cfg.contains("frames")) {
            // Each frame value is read as an int array: the first entry is the start and the
            // second is the duration.
            JMObject<JMNode> cfgFrames = (JMObject<JMNode>) cfg.get("frames");
            int[] f;
            for (String frameId : cfgFrames.fields()) {
                f = JMM.intArray(cfgFrames.get(frameId));
                addFrame(frameId, f[0], f[1]);
            }
        }
    }

    private void setupUrls(JMObject<JMNode> urlsObj) {
        if (urlsObj.isEmpty()) {
            throw new IllegalArgumentException("Can't setup AudioPool url from empty object");
        }
        // The URL is chosen in this order: the key for the device's preferred audio format, then
        // "default", then the first field of the object. An empty object is rejected.
        String prefferedUrl = urlsObj.getString(Device.getFeature(Media.class).preferredAudioFormat().type());
        if (prefferedUrl == null) {
            prefferedUrl = urlsObj.getString("default");
        }
        if (prefferedUrl == null) {
            prefferedUrl = urlsObj.getString(urlsObj.fields().iterator().next());
        }
        if (prefferedUrl == null) {
            throw new IllegalArgumentException("Can't setup AudioPool source using object: " + urlsObj.toString());
        }
        setSource(Resources.mediaPath(prefferedUrl));
    }

    private void setupPreload(JMObject<JMNode> config) {
        setupPreload(config.getValue("preload"), false);
        setupPreload(config.getValue("preload.deferred"), true);
        // With neither preload key present, the pool defaults to deferred preload.
        if (!config.contains("preload") && !config.contains("preload.deferred")) {
            deferredPreload = true;
        }
    }

    protected void setupPreload(JMValue preload, boolean deferred) {
        // A boolean sets the flag for all keys. Text is a comma-separated list of scenes; for
        // example "intro, bonus,," enables intro and bonus and skips the blank entries. Other
        // value types are ignored.
        switch (preload.valueType()) {
            case BOOL:
                setPreload(preload.asBoolean(false), deferred);
                break;
            case TEXT:
                for (String s : preload.asText("").split(",")) {
                    String scene = s.trim();
                    if (!scene.isEmpty()) {
                        setPreloadOn(scene, true, deferred);
                    }
                }
                break;
        }
    }

    /**
     * Enables or disables normal or deferred preload of this pool.
     */
    public void setPreload(boolean enable, boolean deferred) {
        if (deferred) {
            deferredPreload = enable;
        } else {
            preload = enable;
        }
        checkPreloadClash(null);
    }

    public void setPreloadOn(Object key, boolean enable, boolean deferred) {
        if (enable) {
            if (deferred && deferredPreloadOn == null) {
                deferredPreloadOn = new HashSet<Object>();
            } else if (preloadOn == null) {
                preloadOn = new HashSet<Object>();
            }
        }
        Set<Object> preloadKeys = deferred ? deferredPreloadOn : preloadOn;
        if (enable) {
            preloadKeys.add(key);
            checkPreloadClash(key);
        } else if (preloadKeys != null) {
            preloadKeys.remove(key);
        }
    }

    public boolean isProjectPersistant() {
        return isProjectPersistant;
    }

    public void setProjectPersistant(boolean isPersistant) {
        this.isProjectPersistant = isPersistant;
    }

    /**
     * Only logs a warning. Both preload modes stay enabled.
     */
    private void checkPreloadClash(Object key) {
        if (preload && deferredPreload
                || key != null && needPreloadOn(key, true) && needPreloadOn(key, false)) {
            Logger.warn("Ambiguity, both deferred and normal preload enabled for " + getSource());
        }
    }


    @Override
    public boolean needPreload(boolean deferred) {
        return deferred ? deferredPreload : preload;
    }

    @Override
    public boolean needPreloadOn(Object key, boolean deferred) {
        boolean result = true;
        // With PACKLOAD_PRELOAD_ALL active, normal preload is always requested and deferred
        // preload never is, whatever keys are set.
        if (Flag.PACKLOAD_PRELOAD_ALL.isActive()) {
            if (deferred) {
                result = false;
            }
        } else {
            result = needPreload(deferred)
                    || (deferred ?
                    deferredPreloadOn != null && deferredPreloadOn.contains(key)
                    :
                    preloadOn != null && preloadOn.contains(key)
            );
        }
        return result;
    }

    /**
     * Returns the source URL.
     */
    public String getSource() {
        return source;
    }

    /**
     * Sets the source URL.
     *
     * @param source
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Returns map of defined in this pool frames
     */
    public Map<String, Sound.Frame> getFramesMap() {
        return frames;
    }

    /**
     * Adds frame with specified id, start position and duration
     *
     * @param frameId
     * @param start
     * @param duration
     */
    public void addFrame(String frameId, int start, int duration) {
        // An existing frame with the same id is replaced.
        frames.put(frameId, new Sound.Frame(this, start, duration));
    }

    /**
     * Finds frame with specified id, will return null if not found
     *
     * @param id
     */
    public Sound.Frame getFrame(String id) {
        return frames.get(id);
    }


    public FloatProperty volumeProperty() {
        if (volume == null) {
            // Created lazily. Until then _volume alone holds the value. invalidate() copies the
            // new value into the cache before pushing it to the players, so getVolume() is already
            // current when the players are updated.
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

    public void setVolume(float value) {
        if (volume == null) {
            // Without a property, players are updated only when the value actually changes.
            if (_volume != value) {
                _volume = value;
                invalidateVolume();
            }
        } else {
            volume.setValue(value);
        }
    }

    public float getVolume() {
        return _volume;
    }

    public void invalidateVolume() {
        List<MediaPlayer> playerList = getPlayers();
        float vol = getVolume();
        for (int i = 0, size = playerList.size(); i < size; i++) {
            playerList.get(i).setVolume(vol);
        }
    }

    public BooleanProperty mutedProperty() {
        if (muted == null) {
            muted = new BooleanProperty(_muted) {
                @Override
                protected void invalidate() {
                    _muted = getValue();
                    super.invalidate();
                    invalidateMute();
                }
            };
        }
        return muted;
    }

    public void setMuted(boolean value) {
        if (muted == null) {
            if (_muted != value) {
                _muted = value;
                invalidateMute();
            }
        } else {
            muted.setValue(value);
        }
    }

    public boolean isMuted() {
        return _muted;
    }

    public void invalidateMute() {
        List<MediaPlayer> playerList = getPlayers();
        boolean mute = isMuted();
        for (int i = 0, size = playerList.size(); i < size; i++) {
            playerList.get(i).setMuted(mute);
        }
    }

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

    public void invalidatePan() {
        List<MediaPlayer> playerList = getPlayers();
        float pan = getPan();
        for (int i = 0, size = playerList.size(); i < size; i++) {
            playerList.get(i).setPan(pan);
        }
    }

    /**
     * Value of polyphony.
     */
    public IntegerProperty polyphonyProperty() {
        return polyphony;
    }

    /**
     * Changes amount of audio managers.
     *
     * @param cur current amount of managers.
     * @param polyphony new amount of managers.
     * @return new amount of managers.
     */
    private int changePolyphony(int cur, int polyphony) {
        if (polyphony > cur) {
            addPlayers(polyphony - cur);
        }
        return polyphony;
    }

    /**
     * Returns polyphony.
     */
    public int getPolyphony() {
        return polyphonyProperty().get();
    }

    /**
     * Sets amount of audio managers. Must be at least 1.
     *
     * @param polyphony new number of audio managers for this.
     */
    public void setPolyphony(int polyphony) {
        polyphonyProperty().setValue(polyphony);
    }

    /**
     * Creates and pushes to managers collection given number of audio managers .
     *
     * @param count number of audio managers that need to be created.
     */
    private void addPlayers(int count) {
        for (int i = 0; i < count; i++) {
            addPlayer();
        }
    }

    private void addPlayer() {
        final MediaPlayer player = Audio.createPlayer();
        players.add(player);
        idle.add(player);
        player.setAudioHandler(new PlayerManager(pid++, player));
        // When a player finishes buffering, it moves from idle to ready. The next idle player is
        // prepared on a later run, so players buffer one at a time.
        player.setOnReady(new Callback<MediaPlayer>() {
            @Override
            public void onSuccess(MediaPlayer result) {
                idle.remove(result);
                ready.add((PlayerManager) result.getAudioHandler());
                Project.runLater(new Runnable() {
                    @Override
                    public void run() {
                        prepareIdle();
                    }
                });
                runOnReadyHandlers();
            }

            @Override
            public void onFailure(Throwable cause) {
                logger.warn("Can't prepare player, src: " + getSource(), cause);
            }
        });
    }

    /**
     * Triggers preparing idle {@link #retrieve(boolean) audio-manager}. <br>
     * Note that idle players means players that are not yet asynchronously prepared (buffered). This method asserts only 1 player being buffered. If at the time of calling some other player is being buffered that is silently ignored.
     */
    protected void prepareIdle() {
        // Only the first idle player is prepared. The rest wait until the ready callback calls
        // this again.
        if (Audio.isLoadable() && !idle.isEmpty()) {
            logger.debug("Preparing media-player: " + getSource());
            idle.get(0).prepare(getSource());
        }
    }

    /**
     * Prepare this manager for playing, actually invokes creation of {@link #getPolyphony() polyphony} number of audio-managers.
     */
    public void prepare() {
        // Players are created only once, on the first prepare. Mute, volume and pan are pushed to them
        // right away because the pool values may have been set before any player existed.
        if (!idle.isEmpty()) {
            logger.warn(toString() + " already in prepare state");
        } else {
            if (players.isEmpty()) {
                logger.info("Prepare pool: " + this);
                addPlayers(getPolyphony());
                invalidateMute();
                invalidateVolume();
                invalidatePan();
            }
            prepareIdle();
        }
    }

    public boolean canLoadByPrepare() {
        if (!players.isEmpty()) {
            return players.get(0).canLoadByPrepare();
        }
        // With no players yet, a temporary player is created just to answer this question.
        return Audio.createPlayer().canLoadByPrepare();
    }

    /**
     * Takes a free manager if one exists. With force and no free manager, it steals the oldest
     * active one, stops it and moves it to the end of the active list, so repeated forced plays
     * rotate through the players. Returns null only when no manager is ready or active, or when
     * force is false and none is ready.
     */
    protected PlayerManager retrieve(boolean force) {
        PlayerManager manager;
        if (!ready.isEmpty()) {
            manager = ready.remove(0);
            active.add(manager);
            activePlayers.setValue(active.size());
        } else if (force && !active.isEmpty()) {
            manager = active.remove(0);
            // noRelease is set during this stop, so the manager's stop callback does not move it
            // back to the ready list while it is being reused. The active count stays the same.
            manager.forceStop();
            active.add(manager);
        } else {
            manager = null;
        }
        return manager;
    }

    public IntegerProperty activePlayersProperty() {
        return activePlayers;
    }

    protected void setActivePlayers(int value) {
        activePlayersProperty().setValue(value);
    }

    public int getActivePlayers() {
        return activePlayersProperty().get();
    }

    public boolean hasActivePlayers() {
        return getActivePlayers() > 0;
    }

    /**
     * Returns collection of audio-managers.
     */
    public List<MediaPlayer> getPlayers() {
        return players;
    }

    /**
     * Indicates that some audio-manager is prepared and ready for playing.
     */
    public boolean isReady() {
        return !ready.isEmpty() || !active.isEmpty();
    }

    private void runOnReadyHandlers() {
        // Handlers are deferred with Project.runLater and the list is cleared, so each one runs at
        // most once.
        if (isReady()) {
            for (Runnable onReadyHandler : onReadyHandlers) {
                Project.runLater(onReadyHandler);
            }
            onReadyHandlers.clear();
        }
    }

    public void addOnReadyHandler(Runnable onReady) {
        // A handler added after the pool is ready still runs later, never inside this call.
        if (!isReady()) {
            onReadyHandlers.add(onReady);
        } else {
            Project.runLater(onReady);
        }
    }

    public void removeOnReadyHandler(Runnable onReady) {
        onReadyHandlers.remove(onReady);
    }

    public boolean hasLoops() {
        for (int i = 0, size = players.size(); i < size; i++) {
            MediaPlayer player = players.get(i);
            // Only players in the ready state count. A looped player that has not been prepared
            // does not.
            if (player.getState().isReady() && player.isLooped()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stops all active audio-managers, releases all players' resources and clears all collections of audio managers.
     */
    public void reset() {
        // Players are stopped before they are disposed. Afterwards the pool is empty, and the next
        // prepare() creates a new set of players.
        stop();
        for (MediaPlayer player : players) {
            player.dispose();
        }

        players.clear();
        idle.clear();
        active.clear();
        ready.clear();
        paused.clear();
    }

    /**
     * Plays sound with a given options.
     *
     * @param start start of the sound
     * @param len length, or duration of the sound
     * @param cycles number of time to repeat the sound
     * @param handler callbacks for playback
     * @return handle of the playback
     */
    public Handle play(int start, int len, int cycles, AudioHandler<Handle> handler) {
        return playInternal(start, len, cycles, new Handle(handler));
    }

    public Scheduler.Task schedule(int when, final int start, final int len, final int cycles, final AudioHandler<Handle> handler) {
        return Audio.schedule(when, new Scheduler.Action() {

            // The handle exists only after the task has run. Cancelling before that has nothing to
            // stop.
            private Handle handle;

            @Override
            public void cancel(Scheduler.Task owner) {
                if (handle != null) {
                    handle.stop();
                }
            }

            @Override
            public void run(Scheduler.Task owner) {
                handle = play(start, len, cycles, handler);
            }
        });
    }

    /**
     * If no manager can be obtained, the given handle is returned without being attached to a
     * player, so none of its callbacks fire.
     */
    Handle playInternal(int start, int len, int cycles, Handle handle) {
        PlayerManager p = retrieve(true);
        if (p != null) {
            handle = p.play(start, len, cycles, handle);
        } else {
            logger.info("No available players, skip play, " + this.toString());
        }
        return handle;
    }

    /**
     * Plays sound from start for len duration once.
     *
     * @param start start of the sound
     * @param len length, or duration of the sound
     */
    public Handle play(int start, int len) {
        return play(start, len, 1, null);
    }

    /**
     * Plays audio frame. If audio is monophonic plays it through pipeline, in other case just plays without
     * any sound limitation mechanisms
     *
     * @param hint hint for the pipeline; {@link AudioPipe.Hint#IGNORE} skips playback on monophonic devices.
     * @param start start of the sound
     * @param len length, or duration of the sound
     * @param cycles number of time to repeat the sound
     * @param handler callbacks for playback
     * @return null if playback was skipped on a monophonic device
     */
    public Handle play(AudioPipe.Hint hint, int start, int len, int cycles, AudioHandler<Handle> handler) {
        // Devices without polyphony route frames through the single static pipe shared by all
        // pools. The IGNORE hint makes this return null instead.
        return Audio.isPolyphonic() ? play(start, len, cycles, handler) //
                : hint == AudioPipe.Hint.IGNORE ? null //
                : pipe.play(hint, this, start, len, cycles, handler);
    }

    /**
     * Stops all active audio-managers.
     */
    public void stop() {
        for (int i = 0, size = players.size(); i < size; i++) {
            MediaPlayer p = players.get(i);
            if (p.getState().isPlaying() || p.getState().isPaused()) {
                p.stop();
                paused.clear();
            }
        }
    }

    /**
     * Resumes paused audio-managers.
     */
    public void resume() {
        // Starts each queued player, including plays that were deferred while paused, then empties
        // the queue.
        for (int i = 0, size = paused.size(); i < size; i++) {
            paused.get(i).play();
        }
        paused.clear();
    }

    public boolean isPaused() {
        // Also true while the project is paused, so new plays during a project pause are queued
        // instead of started.
        return !paused.isEmpty() || Project.isPaused();
    }

    /**
     * Pauses playing audio-managers.
     */
    public void pause() {
        paused.clear();
        // Rebuilds the list from players that are playing now, so resume() restarts only those.
        for (MediaPlayer p : players) {
            if (p.getState().isPlaying()) {
                p.pause();
                paused.add(p);
            }
        }
    }

    public String toString() {
        return "AudioPool {" + "source='" + getSource() + '\'' + ", polyphony=" + getPolyphony()
                + ", muted=" + isMuted() + '}';
    }

    /**
     * Identity token reported to {@link Audio} when a pool becomes ready.
     */
    public static final class IDENTITY {

        private IDENTITY() {
        }
    }


    public static class Handle extends AudioHandler<PlayerManager> {
        private PlayerManager playerManger;
        private AudioHandler<Handle> handler;

        public Handle() {
        }

        /**
         * The handler's offset is copied once, here. PlayerManager.play uses it as the starting
         * offset.
         */
        public Handle(AudioHandler<Handle> handler) {
            this.handler = handler;
            if (handler != null) {
                setOffset(handler.getOffset());
            }
        }

        public void stop() {
            if (playerManger != null) {
                playerManger.stop(this);
            }
        }

        public PlayerManager getPlayerManger() {
            return playerManger;
        }

        @Override
        public void onStart(PlayerManager caller) {
            super.onStart(caller);
            // Records the manager so stop() can reach it. stop() affects the player only while
            // this handle is still the manager's active one.
            playerManger = caller;
            if (handler != null) {
                handler.onStart(this);
            }
        }

        @Override
        public void onRepeat(PlayerManager caller, int remain) {
            super.onRepeat(caller, remain);
            if (handler != null) {
                handler.onRepeat(this, remain);
            }
        }

        /**
         * Stop, complete and pause notify the wrapped handler before the base class. Start,
         * repeat, resume and tick call the base class first.
         */
        @Override
        public void onStop(PlayerManager caller) {
            if (handler != null) {
                handler.onStop(this);
            }
            super.onStop(caller);
        }

        @Override
        public void onComplete(PlayerManager caller) {
            if (handler != null) {
                handler.onComplete(this);
            }
            super.onComplete(caller);
        }

        @Override
        public void onPause(PlayerManager caller) {
            if (handler != null) {
                handler.onPause(this);
            }
            super.onPause(caller);
        }

        @Override
        public void onResume(PlayerManager caller) {
            super.onResume(caller);
            if (handler != null) {
                handler.onResume(this);
            }
        }

        @Override
        public void onTick(PlayerManager caller, int elapsed) {
            super.onTick(caller, elapsed);
            if (handler != null) {
                handler.onTick(this, elapsed);
            }
        }

    }


    /**
     * Connection between pool and a single player; forwards player events
     * (start, repeat, stop, complete, tick, pause, resume) to the active handle.
     */
    class PlayerManager extends AudioHandler<MediaPlayer> {
        Handle activeHandle;
        boolean playing = true;
        boolean noRelease = false;
        int id;
        MediaPlayer player;

        PlayerManager(int id, MediaPlayer player) {
            this.id = id;
            this.player = player;
        }

        public MediaPlayer getPlayer() {
            return player;
        }

        /**
         * The previous handle is told it stopped before it is replaced. If the pool or project is
         * paused, nothing is started: the cycles are stored and the player is queued in paused, so
         * resume() starts it. The contains check keeps a player from being queued twice.
         */
        protected Handle play(int start, int len, int repeats, final Handle handle) {
            if (activeHandle != null) {
                activeHandle.onStop(this);
            }
            activeHandle = handle;
            player.setFrame(start, len);
            int offset = (activeHandle == null) ? 0 : activeHandle.getOffset();
            if (!AudioPool.this.isPaused()) {
                player.play(repeats, offset);
            } else if (!AudioPool.this.paused.contains(player)) {
                player.setCycles(repeats);
                AudioPool.this.paused.add(player);
            }
            return activeHandle;
        }

        public void setVolume(float volume) {
            // The given volume is scaled by the pool volume. For example, a pool at 0.5 with 0.8
            // here gives 0.4.
            player.setVolume(AudioPool.this.getVolume() * volume);
        }

        public void setPan(float pan) {
            player.setPan(pan);
        }

        protected void stop(Handle handler) {
            if (activeHandle == handler) {
                player.stop();
            }
        }

        public void forceStop() {
            noRelease = true;
            player.stop();
            noRelease = false;
        }

        @Override
        public void onStart(MediaPlayer caller) {
            super.onStart(caller);
            playing = true;
            if (activeHandle != null) {
                activeHandle.onStart(this);
            }
        }

        @Override
        public void onRepeat(MediaPlayer caller, int remain) {
            super.onRepeat(caller, remain);
            if (activeHandle != null) {
                activeHandle.onRepeat(this, remain);
            }
        }

        @Override
        public void onPause(MediaPlayer caller) {
            if (activeHandle != null) {
                activeHandle.onPause(this);
            }
            super.onPause(caller);
        }

        @Override
        public void onResume(MediaPlayer caller) {
            super.onResume(caller);
            if (activeHandle != null) {
                activeHandle.onResume(this);
            }
        }

        @Override
        public void onTick(MediaPlayer caller, int elapsed) {
            super.onTick(caller, elapsed);
            if (activeHandle != null) {
                activeHandle.onTick(this, elapsed);
            }
        }

        @Override
        public void onStop(MediaPlayer caller) {
            // The handle is captured before onEnd() clears it. The manager is back in the ready
            // list before the handle hears about it, so a handler that plays again from this
            // callback can reuse this player.
            final Handle curHandle = activeHandle;
            onEnd();
            if (curHandle != null) {
                curHandle.onStop(this);
            }
            super.onStop(caller);
        }

        @Override
        public void onComplete(MediaPlayer caller) {
            final Handle curHandle = activeHandle;
            onEnd();
            if (curHandle != null) {
                curHandle.onComplete(this);
            }
            super.onComplete(caller);
        }

        protected void release() {
            // Moves the manager to ready only if it was actually removed from active. This
            // prevents duplicate entries in ready when stop and complete both end the same
            // playback.
            if (!noRelease && AudioPool.this.active.remove(this)) {
                AudioPool.this.ready.add(this);
                AudioPool.this.setActivePlayers(AudioPool.this.active.size());
            }
        }

        protected void onEnd() {
            playing = false;
            activeHandle = null;
            release();
        }

    }

    public static class DebugHandler extends AudioHandler<AudioPool.Handle> {

        @Override
        public void onStart(AudioPool.Handle caller) {
            super.onStart(caller);
            Logger.info("OnStart");
        }

        @Override
        public void onRepeat(AudioPool.Handle caller, int remain) {
            super.onRepeat(caller, remain);
            Logger.info("OnRepeat");
        }

        @Override
        public void onStop(AudioPool.Handle caller) {
            super.onStop(caller);
            Logger.info("OnStop");
        }

        @Override
        public void onComplete(AudioPool.Handle caller) {
            super.onComplete(caller);
            Logger.info("OnComplete");
        }

        @Override
        public void onPause(AudioPool.Handle caller) {
            super.onPause(caller);
            Logger.info("OnPause");
        }

        @Override
        public void onResume(AudioPool.Handle caller) {
            super.onResume(caller);
            Logger.info("OnResume");
        }

        @Override
        public void onTick(AudioPool.Handle caller, int elapsed) {
            super.onTick(caller, elapsed);
        }
    }
}
