package com.bralevo.ngm.uicore.media;

/**
 * The single line of sound on a device without polyphony: one frame plays at a time, and the
 * hint of a new frame says what happens while another still plays.
 */
public class AudioPipe {

    public enum Hint {
        /** The new frame is not played while another plays. */
        SKIP,
        /** The playing frame is stopped and the new one played. */
        INTERRUPT,
        /** The frame is never played on a device without polyphony. */
        IGNORE
    }

    private AudioPool.Handle current;
    private boolean busy;

    public boolean isBusy() {
        return busy;
    }

    /**
     * Plays the frame of the pool through the pipe; null when it was not played.
     */
    public AudioPool.Handle play(Hint hint, AudioPool pool, int start, int len, int cycles,
                                 final AudioHandler<AudioPool.Handle> handler) {
        if (hint == Hint.IGNORE) {
            return null;
        }
        if (busy) {
            if (hint == Hint.SKIP) {
                return null;
            }
            if (current != null) {
                current.stop();
            }
        }
        busy = true;
        final AudioPool.Handle[] self = new AudioPool.Handle[1];
        self[0] = pool.play(start, len, cycles, new AudioHandler<AudioPool.Handle>() {
            @Override
            public void onStart(AudioPool.Handle caller) {
                super.onStart(caller);
                if (handler != null) handler.onStart(caller);
            }

            @Override
            public void onRepeat(AudioPool.Handle caller, int remain) {
                if (handler != null) handler.onRepeat(caller, remain);
            }

            @Override
            public void onTick(AudioPool.Handle caller, int elapsed) {
                super.onTick(caller, elapsed);
                if (handler != null) handler.onTick(caller, elapsed);
            }

            @Override
            public void onStop(AudioPool.Handle caller) {
                release(self[0]);
                if (handler != null) handler.onStop(caller);
            }

            @Override
            public void onComplete(AudioPool.Handle caller) {
                release(self[0]);
                if (handler != null) handler.onComplete(caller);
            }
        });
        current = self[0];
        return current;
    }

    private void release(AudioPool.Handle handle) {
        if (handle == null || handle == current) {
            busy = false;
            current = null;
        }
    }
}
