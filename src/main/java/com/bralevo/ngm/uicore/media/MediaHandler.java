package com.bralevo.ngm.uicore.media;

/**
 * Media event listener.
 */
public interface MediaHandler<T> {
    /** Fires when a player starts playing. */
    void onStart(T caller);

    /** Fires when a player begins a repeated iteration. */
    void onRepeat(T caller, int remain);

    /** Fires when a player stops playing. */
    void onStop(T caller);

    /** Fires when a player completes playing. */
    void onComplete(T caller);

    /** Fires when a player pauses. */
    void onPause(T caller);

    /** Fires when a player resumes playing. */
    void onResume(T caller);

    /** Fires during player's ticking with the elapsed time. */
    void onTick(T caller, int elapsed);

    /** No-op implementation. */
    class Stub<T> implements MediaHandler<T> {
        @Override
        public void onStart(T caller) {
        }

        @Override
        public void onRepeat(T caller, int remain) {
        }

        @Override
        public void onStop(T caller) {
        }

        @Override
        public void onComplete(T caller) {
        }

        @Override
        public void onPause(T caller) {
        }

        @Override
        public void onResume(T caller) {
        }

        @Override
        public void onTick(T caller, int elapsed) {
        }
    }
}
