/*
 * Wraps another sound handler and passes each played sound's events on to it, so a subclass can
 * add its own reactions while the wrapped handler still hears every event. With no wrapped
 * handler, events stop here and the offset falls back to the base handler's.
 */
package com.bralevo.ngm.uicore.media;

/**
 * The handler of a played {@link Sound}.
 */
public class SoundHandler extends AudioHandler<Sound> {

    /**
     * Passes every event on to another handler (which may be null); subclasses add to it.
     */
    public static class Proxy extends SoundHandler {

        /**
         * May be null; every override checks it before forwarding.
         */
        private final SoundHandler next;

        public Proxy(SoundHandler next) {
            this.next = next;
        }

        @Override
        public int getOffset() {
            // The wrapped handler's offset wins, so wrapping doesn't change where playback starts.
            return next != null ? next.getOffset() : super.getOffset();
        }

        @Override
        public void onStart(Sound caller) {
            // The base handler runs first, then the wrapped handler sees the same caller.
            super.onStart(caller);
            if (next != null) {
                next.onStart(caller);
            }
        }

        @Override
        public void onRepeat(Sound caller, int remain) {
            super.onRepeat(caller, remain);
            if (next != null) {
                next.onRepeat(caller, remain);
            }
        }

        @Override
        public void onStop(Sound caller) {
            // Unlike start, repeat, pause, resume and tick, stop and complete skip the base
            // handler and go only to the wrapped one.
            if (next != null) {
                next.onStop(caller);
            }
        }

        @Override
        public void onComplete(Sound caller) {
            if (next != null) {
                next.onComplete(caller);
            }
        }

        @Override
        public void onPause(Sound caller) {
            super.onPause(caller);
            if (next != null) {
                next.onPause(caller);
            }
        }

        @Override
        public void onResume(Sound caller) {
            super.onResume(caller);
            if (next != null) {
                next.onResume(caller);
            }
        }

        @Override
        public void onTick(Sound caller, int elapsed) {
            super.onTick(caller, elapsed);
            if (next != null) {
                next.onTick(caller, elapsed);
            }
        }
    }
}
