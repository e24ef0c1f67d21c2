/*
 * Plays sound frames, each a named slice (start and duration in ms) of an audio file, through a
 * single AudioPlayer created by preload. addSounds fills the frame and group tables. Only one
 * frame plays at a time; requests that arrive meanwhile are queued and started in order. The
 * player reports no slice end, so a Timer runs timeCheckTask near the end of the frame, then
 * replays a looped frame or stops and calls the finished handler before the next queued frame.
 * Ambient music bypasses the queue, and the static DISABLED flag turns most calls into no-ops.
 */
package com.bralevo.game.media;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.media.events.FinishedHandler;
import com.bralevo.ngm.core.jmm.model.resource.SoundFrame;
import com.bralevo.ngm.core.jmm.model.resource.SoundGroup;
import com.bralevo.ngm.core.jmm.model.resource.SoundResource;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;
import com.bralevo.utils.timer.Timer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AudioManager {
    /**
     * Static, so disabling affects every AudioManager instance.
     */
    private static boolean DISABLED = false;

    public static void setDisabled(boolean disabled) {
        AudioManager.DISABLED = disabled;
    }

    public static boolean isDisabled() {
        return DISABLED;
    }

    /**
     * Polling interval in ms, and also how close to the slice end a position counts as finished.
     */
    private static final int STOP_ACCURACY = 25;
    private static Log logger = Logger.getLogger(AudioManager.class);

    private AudioPlayer.Factory audioPlayerFactory;
    private Timer timer;
    private Map<String, AudioFrame> frames = new HashMap<String, AudioFrame>();
    private Map<String, List<String>> groups = new HashMap<String, List<String>>();
    /**
     * The single scheduled check; every reschedule cancels the old handle first, so only one poll
     * is ever active.
     */
    Timer.Handle timerHandle;
    private boolean muted;
    private boolean playing;
    boolean looped;
    /**
     * Used as a FIFO queue despite its name: add appends at the tail and poll takes from the head.
     */
    private LinkedList<StackedFrame> stack = new LinkedList<StackedFrame>();
    private List<String> mutedCategories = new ArrayList<String>();
    /**
     * Handler for the frame now playing; it is called once when that frame ends.
     */
    private FinishedHandler currentHandler;

    AudioFrame currentFrame;
    /**
     * Position in ms at pause time; resume uses it to work out how much of the frame is left.
     */
    private int pausedPos;

    AudioPlayer player;
    /**
     * True from the start on Windows Phone; elsewhere it is set when player.load reports
     * completion.
     */
    boolean loaded;
    private Runnable timeCheckTask;

    private static final Random RANDOM = new Random();

    public AudioManager(AudioPlayer.Factory audioPlayerFactory, Timer timer) {
        this.audioPlayerFactory = audioPlayerFactory;
        this.timer = timer;
        loaded = GameContext.device().isWindowsPhone();
        // Positions are in seconds and frame times in ms. A frame counts as finished when the
        // player stopped, sits at 0, is within STOP_ACCURACY of the slice end, or (on Android
        // only) has wrapped back before the slice start. For example, with start 1000 and duration
        // 500 it is finished at 1.475 s. A negative position falls back to the isPlaying test
        // alone.
        timeCheckTask = new Runnable() {
            @Override
            public void run() {
                if (DISABLED) {
                    return;
                }
                if (player!=null &&
                        ((player.getCurrentPosition() < 0) ? !player.isPlaying() :
                                (( (!player.isPlaying() || player.getCurrentPosition()==0f || (player.getCurrentPosition() * 1000) >= ((currentFrame.getStart() + currentFrame.getDuration()) - STOP_ACCURACY) ||
                                    (player.getCurrentPosition()*1000 < currentFrame.getStart())
                                        && GameContext.device().isAndroid() ))))
                        && timerHandle!=null) {
                    timerHandle.cancel();
                    timerHandle = null;
                    // A looped frame is replayed from its start without being stopped or having
                    // its handler called.
                    if (looped) {
                        playCurrentFrame();
                    } else {
                        stopPlayback();
                    }
                }
            }
        };
    }

    /**
     * Creates the player only once. Later calls, or calls while DISABLED, just call the handler.
     * When the player supports preloading, the handler runs only after loading finishes.
     */
    public void preload(String fileName, final FinishedHandler handler) {
        if (player != null || DISABLED) {
            if(handler != null) {
                handler.onStop();
            }
            return;
        }
        player = audioPlayerFactory.create(fileName);
        if (player.isPreloadable() && !DISABLED) {
            player.load(new FinishedHandler() {

                @Override
                public void onStop() {
                    loaded = true;

                    if (handler != null) {
                        handler.onStop();
                    }
                }
            });
        } else if (handler != null) {
            handler.onStop();
        }
    }

    /**
     * Once loaded on Android or iOS, it plays a frame registered as "silence"; if no such frame
     * exists, only a warning is logged. Otherwise it asks an existing player to load.
     */
    public void init() {
        if (DISABLED) {
            return;
        }
        if (loaded) {
            if (GameContext.device().isAndroid() || GameContext.device().isIos()) {
                logger.debug("play silence");
                playImmediately("silence");
            }
        } else {
            if (player == null) {
                logger.debug("init() -> Player hasn't been initialized yet!");
                return;
            }
            player.load(new FinishedHandler() {
                @Override
                public void onStop() {
                    loaded = true;
                }
            });
        }
    }

    /**
     * Frames are keyed by frame id across all resources, so a duplicate id replaces the earlier
     * frame; the same holds for group ids.
     */
    public void addSounds(Map<String, SoundResource> sounds) {
        for (SoundResource soundResource : sounds.values()) {
            for (String frameId : soundResource.getFrames().keySet()) {
                SoundFrame frame = soundResource.getFrames().get(frameId);
                frames.put(frameId, new AudioFrame(soundResource.getUrl(), frameId, frame.getStart(), frame.getDuration(), frame.getCategory()) );
            }
            for (SoundGroup group : soundResource.getSoundGroups()) {
                groups.put(group.getId(), group.getGroupedSounds());
            }
        }
    }

    /**
     * While a frame plays, the request is queued. An unknown frame id calls the handler at once
     * and leaves playing false.
     */
    protected void play(String frameId, boolean loop, FinishedHandler handler) {
        if (playing) {
            stack.add(new StackedFrame(frameId, loop, handler));
        } else {
            currentFrame = getFrame(frameId);

            if (currentFrame == null) {
                logger.warn("Audio frame with id \"" + frameId + "\" not found");

                if (handler != null) {
                    handler.onStop();
                }
            } else {
                playing = true;
                looped = loop;
                currentHandler = handler;
                playCurrentFrame();
            }
        }
    }

    protected void playCurrentFrame() {
        if (DISABLED) {
            logger.debug("Sounds are turn off");
            return;
        }
        if (isLoaded() && isPlayable(currentFrame)) {
            int duration = currentFrame.getDuration();
            // Schedules the first check 150 ms before the slice end, or at half the duration for
            // short slices: 1000 ms gives 850, and 100 ms gives 50.
            int i = (duration - 150)<0 ? (duration / 2) : duration - 150;
            player.play(currentFrame.getStart(), currentFrame.getDuration());
            if (timerHandle!=null) {
                timerHandle.cancel();
                timerHandle = null;
            }
            timerHandle = timer.atThenEvery(i, STOP_ACCURACY, timeCheckTask);
        } else {
            if (timerHandle!=null) {
                timerHandle.cancel();
                timerHandle = null;
            }
            // A muted, category-muted or not-yet-loaded frame is not played, but playing stays
            // true and one check runs after the full duration, so the handler and queue still move
            // on at the normal time.
            timerHandle = timer.after(currentFrame.getDuration(), timeCheckTask);
        }
    }

    /**
     * Takes the oldest queued request; playing is false here, so play starts it instead of
     * queueing it again.
     */
    protected void playFromStack() {
        if (stack.peek() != null) {
            StackedFrame slice = stack.poll();
            play(slice.getId(), slice.isLoop(), slice.getHandler());
        }
    }

    /**
     * Clears playing and currentFrame before calling the handler, so the handler can start a new
     * frame itself.
     */
    protected void stopPlayback() {
        if (player != null && player.isPlaying()) {
            player.stop();
        }
        playing = false;
        currentFrame = null;

        // The handler is cleared before it is called, so a stop triggered from inside it cannot
        // call it a second time.
        if(currentHandler != null) {
            FinishedHandler handler = currentHandler;
            currentHandler = null;
            handler.onStop();
        }

        // Runs after the handler. If the handler started a frame, that frame plays first and the
        // queue waits for it, so the queue keeps its order.
        if (!playing) {
            playFromStack();
        }
    }

    /**
     * Drops the queue and the current frame without calling any of their handlers.
     */
    public void stop() {
        if(timerHandle!=null) {
            timerHandle.cancel();
            timerHandle = null;
        }
        stack.clear();
        if(player != null) {
            player.stop();
        }
        currentFrame = null;
        currentHandler = null;
        looped = false;
        playing = false;
    }

    /**
     * Stops the current frame if its id is listed and removes every queued entry with a listed id;
     * none of their handlers are called.
     */
    public void stop(String... frames) {
        if (frames == null || frames.length == 0) {
            return;
        }

        for (String frameId : frames) {
            if (currentFrame != null) {
                if (currentFrame.getId().equals(frameId)) {
                    if (timerHandle != null) {
                        timerHandle.cancel();
                        timerHandle = null;
                    }
                    if (player != null) {
                        player.stop();
                    }
                    currentFrame = null;
                    currentHandler = null;
                    looped = false;
                    playing = false;
                }
            }
            // Iterates backwards, so removing an entry does not shift entries that are still
            // unvisited.
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).getId().equals(frameId)) {
                    stack.remove(i);
                }
            }
        }
        // The next queued entry starts only when nothing is playing, so the queue keeps its order.
        if (!playing) {
            playFromStack();
        }
    }

    /**
     * Only switching from unmuted to muted stops the player; the frame stays current and its timer
     * keeps running, and unmuting does not restart it.
     */
    public void mute(boolean muted) {
        if (!this.muted && muted) {
            if (player != null && player.isPlaying() ) {
                player.stop();
            }
        }
        this.muted = muted;
    }

    public boolean isMuted() {
        return muted;
    }

    /**
     * Muting stops the player only when the current frame is in that category; unmuting restarts
     * nothing.
     */
    public void muteCategory(String category, boolean mute) {
        if (mute) {
            if (!mutedCategories.contains(category)) {
                mutedCategories.add(category);
                if (currentFrame != null && currentFrame.getCategory() != null && currentFrame.getCategory().equals(category) && player != null) {
                    player.stop();
                }
            }
        } else {
            mutedCategories.remove(category);
        }
    }


    /**
     * Bypasses the frame queue and hands the frame's file and slice to the player, so preload must
     * already have created the player.
     */
    public void playAmbient(String frameId, boolean loop) {
        if (DISABLED) {
            logger.debug("Sounds turn off");
            return;
        }
        AudioFrame frame = getFrame(frameId);
        if (frame == null) {
            logger.warn("Audio frame with id \"" + frameId + "\" not found");
            return;
        }
        player.playAmbient(frame.getFileName(), frame.getStart(), frame.getDuration(), loop);
    }

    public void stopAmbient() {
        player.stopAmbient();
    }

    public boolean isAmbientPlaying() {
        return DISABLED ? false : player.isAmbientPlaying();
    }

    public void play(String frameId) {
        play(frameId, false, null);
    }

    public void play(String frameId, FinishedHandler handler) {
        play(frameId, false, handler);
    }

    public void playNonStack(String frameId) {
        playNonStack(frameId, null);
    }

    /**
     * Drops the request instead of queueing it while a frame plays, but still calls the handler so
     * the caller can continue.
     */
    public void playNonStack(String frameId, FinishedHandler handler) {
        if (!isPlaying()) {
            play(frameId, false, handler);
        } else {
            if (handler != null) {
                handler.onStop();
            }
        }
    }

    public void playImmediately(String frameId) {
        playImmediately(frameId, null);
    }

    /**
     * Clears the queue and the current frame (without their handlers) so the new frame starts
     * right away.
     */
    public void playImmediately(String frameId, FinishedHandler handler) {
        stop();
        play(frameId, false, handler);
    }

    public void loop(String frameId) {
        play(frameId, true, null);
    }

    public void playFromGroup(String groupId) {
        playFromGroup(groupId, null);
    }

    public void playFromGroup(String groupId, FinishedHandler handler) {
        List<String> soundGroup = groups.get(groupId);
        // The group id must have been registered by addSounds and must hold at least one sound,
        // since nextInt needs a positive bound; each sound is equally likely.
        play(soundGroup.get(RANDOM.nextInt(soundGroup.size())), false, handler);
    }


    public boolean isPlaying() {
        return playing;
    }

    /**
     * A frame is playable unless everything is muted or its category is in the muted list; a null
     * category is never muted.
     */
    protected boolean isPlayable(AudioFrame frame) {
        return !muted && !((frame.getCategory() != null) && mutedCategories.contains(frame.getCategory()));
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLooped() {
        return looped;
    }

    public boolean hasSounds() {
        return !frames.isEmpty();
    }

    /**
     * Actually pause playback
     */
    public void pause() {
        if (DISABLED) {
            return;
        }
        if (player!=null) {
            // Converts seconds to ms, so 1.2 s becomes 1200.
            pausedPos = (int)(player.getCurrentPosition()*1000);
            if (timerHandle!=null) {
                timerHandle.cancel();
                timerHandle = null;
            }
            player.pause();
        }
    }

    public void resume() {
        if (player!=null) {
            player.resume();
            if (currentFrame != null) {
                // Remaining time equals the duration minus the part already played. For example,
                // start 1000, duration 500 and a pause at 1200 leave 300 ms, and the first check
                // comes at 150 ms.
                int duration = (currentFrame.getDuration()-(pausedPos-currentFrame.start));
                if (isLoaded() && isPlayable(currentFrame)) {
                    int i = (duration - 150)<0 ? (duration / 2) : duration - 150;
                    if (timerHandle!=null) {
                        timerHandle.cancel();
                        timerHandle = null;
                    }
                    timerHandle = timer.atThenEvery(i, STOP_ACCURACY, timeCheckTask);
                } else {
                    if (timerHandle!=null) {
                        timerHandle.cancel();
                        timerHandle = null;
                    }
                    timerHandle = timer.after(duration, timeCheckTask);
                }
            }
        }
    }

    /**
     * Returns null for an id that addSounds never registered.
     */
    public AudioFrame getFrame(String frameId) {
        return frames.get(frameId);
    }

    @Deprecated
    public boolean looped() {
        return isLooped();
    }

    @Deprecated
    public void stoploop() {
        stop();
    }

    @Deprecated
    public AudioFrame getSoundFragment(String fragmentId) {
        return getFrame(fragmentId);
    }

    @Deprecated
    public static class AudioFrame {

        private String fileName;
        private String id;
        private int start;
        private int duration;
        private String category;

        public AudioFrame(String fileName, String id, int startMillis, int durationMillis, String category) {
            this.fileName = fileName;
            this.id = id;
            this.start = startMillis;
            this.duration = durationMillis;
            this.category = category;
        }

        public int getDuration() {
            return duration;
        }

        public int getStart() {
            return start;
        }

        public String getFileName() {
            return fileName;
        }

        public String getCategory() {
            return category;
        }

        public String getId() {
            return id;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result
                    + ((category == null) ? 0 : category.hashCode());
            result = prime * result + duration;
            result = prime * result
                    + ((fileName == null) ? 0 : fileName.hashCode());
            result = prime * result + ((id != null) ? id.hashCode() : 0);
            result = prime * result + start;
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            // instanceof also lets a subclass instance compare equal.
            if (!(obj instanceof AudioFrame))
                return false;
            AudioFrame other = (AudioFrame) obj;
            if (category == null) {
                if (other.category != null)
                    return false;
            } else if (!category.equals(other.category))
                return false;
            if (duration != other.duration)
                return false;
            if (fileName == null) {
                if (other.fileName != null)
                    return false;
            } else if (!fileName.equals(other.fileName))
                return false;
            if (id == null) {
                if (other.id != null)
                    return false;
            } else if (!id.equals(other.id))
                return false;
            if (start != other.start)
                return false;
            return true;
        }

        @Override
        public String toString() {
            return "AudioFrame: [" + id + ": " + start + ", " + duration + "]";
        }
    }

    /**
     * A queued play request that keeps its loop flag and its handler until playFromStack starts
     * it.
     */
    protected static class StackedFrame {
        private String id;
        private boolean loop;
        private FinishedHandler handler;

        public StackedFrame(String id, boolean loop, FinishedHandler handler) {
            this.id = id;
            this.loop = loop;
            this.handler = handler;
        }

        public String getId() {
            return id;
        }

        public boolean isLoop() {
            return loop;
        }

        public FinishedHandler getHandler() {
            return handler;
        }
    }

}
