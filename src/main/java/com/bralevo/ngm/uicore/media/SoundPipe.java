package com.bralevo.ngm.uicore.media;

import com.bralevo.utils.binding.properties.BooleanProperty;
import com.bralevo.utils.binding.properties.ReadOnlyProperty;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * The class that allows to play some sounds one by one
 */
public abstract class SoundPipe {

    /**
     * Backing value used until activeProperty() is first called; after that the property's
     * invalidate() keeps it in step, so isActive() stays cheap either way.
     */
    private boolean _active; 
    
    /**
     * Checks if some sound from the pipe is currently playing.
     *
     * @return <code>true</code> if it is playing now
     */
    public boolean isActive(){
        return _active;
    }
    
    /**
     * Only inheritors can change the active state.
     * 
     * @param value new active state
     */
    protected void setActive(boolean value) {
        // Once the property exists, every change must go through it so its listeners fire;
        // invalidate() then copies the value back into _active.
        if (active == null) {
            _active = value;
        } else {
            active.setValue(value);
        }
    }
    private BooleanProperty active;
    
    /**
     * The property that represents the active state of pipe.
     * 
     * @return the active state property
     */
    public ReadOnlyProperty<Boolean> activeProperty() {
        if (active == null) {
            // Created lazily and seeded from the current plain state, so no earlier change is
            // lost.
            active = new BooleanProperty(_active) {
                @Override
                protected void invalidate() {
                    // Mirror into the plain field so isActive() reads the same value without
                    // touching the property.
                    _active = getValue();
                    super.invalidate();
                }
            };
        }
        return active;
    }
    
    private Item current;
 
    /**
     * Plays the sound if it is available; otherwise saves the pair (sound, repeats).
     *
     * @param sound the sound to play
     * @param repeats count of iterations; use -1 to loop until stop
     * @param handler the handler notified about the sound events
     */
    public void play(Sound sound, int repeats, SoundHandler handler) {
        // The handler is attached afterwards because the proxy needs the final newItem to read its
        // skip flag.
        final Item newItem = new Item(sound, repeats, null);
        newItem.setHandler(new SoundHandler.Proxy(handler) {
            @Override
            public void onStart(Sound caller) {
                // The active flag is set even when the user callbacks are suppressed, so the pipe
                // state stays correct during reset().
                setActive(true);
                if(!newItem.getSkipStopHandler()) {
                    super.onStart(caller);
                }
            }
            @Override
            public void onStop(Sound caller) {
                if(!newItem.getSkipStopHandler()) {
                    super.onStop(caller);
                }
            }
            @Override
            public void onComplete(Sound caller) {
                if(!newItem.getSkipStopHandler()) {
                    super.onComplete(caller);
                }
            }
            @Override
            public void onEnd(Sound caller) {
                // The active flag is always cleared. The next item is started only when callbacks
                // are not suppressed, so reset() does not pull the next item into play.
                setActive(false);
                if(!newItem.getSkipStopHandler()) {
                    super.onEnd(caller);
                    playNext();
                }
            }
        });
        // Enqueue first; if something is already playing, this item waits until that one's onEnd
        // calls playNext().
        put(newItem);
        if (!isActive()) {
            playNext();
        }
    }

    /**
     * Plays the sound if it is available; otherwise saves the sound.
     *
     * @param sound the sound to play
     */
    public void play(Sound sound) {
        play(sound, 1, null);
    }

    /**
     * Plays the sound as an infinite loop if this sound is available; otherwise saves the sound.
     *
     * @param sound the sound to play
     */
    public void loop(Sound sound) {
        // A looping item never ends by itself, so items queued behind it wait until it is stopped.
        play(sound, -1, null);
    }

    /**
     * Stops all pending items of the pipe that play one of the specified sounds.
     *
     * @param group the sounds to stop
     */
    public void stop(Sound... group) {
        // Only queued items are searched; the current item has already been taken out. Matching is
        // by reference (==), not equals().
        Collection<Item> items = items();
        for (Sound s : group) {
            for (Iterator<Item> it = items.iterator(); it.hasNext();) {
                Item cp = it.next();
                if (cp.getSound() == s) {
                    it.remove();
                    cp.stop();
                }
            }
        }
    }

    /**
     * Stops current playing sound.
     */
    public void stop() {
        if (current != null) {
            current.stop();
        }
    }

    /**
     * Pauses current playing sound.
     */
    public void pause() {
        // not implemented yet
    }

    /**
     * Resumes current playing sound.
     */
    public void resume() {
        // not implemented yet
    }

    /**
     * Stops all sounds in the pipe and clears it.
     */
    public void reset() {
        // Each item is stopped with callbacks suppressed while the queue is drained, so no onEnd
        // starts another item partway through.
        Item cur = current;
        while (cur != null) {
            cur.stopWithoutHandler();
            cur = take();
        }
        clear();
        stop();
        // Leaves the pipe idle, so the next play() starts at once.
        setActive(false);
    }

    /**
     * Plays next sound from the pipe if it is not empty.
     */
    protected void playNext() {
        // Only one item plays at a time; take() removes it, and an empty pipe clears current.
        if (!isActive()) {
            Item cp = take();
            if (cp == null) {
                current = null;
                setActive(false);
            } else {
                current = cp;
                cp.play();
            }
        }
    }

    protected abstract void put(Item sound);

    protected abstract Item take();

    protected abstract Collection<Item> items();

    protected abstract boolean isEmpty();

    protected abstract void clear();

    /**
     * One queued request: a sound, its repeat count (-1 loops) and the proxy handler built in
     * play().
     */
    static protected class Item {

        private Sound sound;
        private int repeats;
        private SoundHandler handler;
        
        private boolean skipStopHandler;

        public Item(Sound sound, int repeats, SoundHandler handler) {
            this.sound = sound;
            this.repeats = repeats;
            this.handler = handler;
        }

        public boolean getSkipStopHandler() {
            return skipStopHandler;
        }

        public Sound getSound() {
            return sound;
        }

        public boolean isLoop() {
            return repeats == -1;
        }

        public SoundHandler getHandler() {
            return handler;
        }

        void setHandler(SoundHandler handler) {
            this.handler = handler;
        }

        public void play() {
            sound.play(repeats, handler);
        }

        public void stop() {
            sound.stop();
        }

        /**
         * The flag covers only the duration of stop(), so only callbacks delivered during that
         * call are suppressed.
         */
        public void stopWithoutHandler() {
            skipStopHandler = true;
            stop();
            skipStopHandler = false;
        }

    }

    /**
     * The simplest implementation over the java.util.LinkedList.
     */
    static abstract public class LinkedListPipe extends SoundPipe {

        /**
         * The head of the list is always the next item to play; put() decides which end new items
         * join.
         */
        protected LinkedList<Item> items = new LinkedList<Item>();

        public LinkedListPipe() {
        }
        
        @Override
        protected boolean isEmpty() {
            return items.isEmpty();
        }

        @Override
        protected void clear() {
            items.clear();
        }

        @Override
        protected Item take() {
            // An empty pipe yields null, which playNext() treats as the end of the pipe.
            return items.isEmpty() ? null : items.removeFirst();
        }

        @Override
        protected Collection<Item> items() {
            // The live list, not a copy; stop(Sound...) iterates it directly.
            return items;
        }

    }

    /**
     * FIFO extension of the LinkedListPipe.
     */
    static public class Queue extends LinkedListPipe {

        public Queue() {
            super();
        }

        @Override
        protected void put(Item item) {
            // Appended at the tail, so sounds play in the order they were requested.
            items.addLast(item);
        }
    }

    /**
     * LIFO extension of the LinkedListPipe.
     */
    static public class Stack extends LinkedListPipe {

        public Stack() {
            super();
        }

        @Override
        protected void put(Item item) {
            // Pushed at the head, so the most recently requested sound plays next.
            items.addFirst(item);
        }
    }

}
