package com.bralevo.ngm.uicore.media;

/**
 * A media handler that keeps the position reached (from the start offset and the ticks) and is
 * told of the end of playing (stop or completion) through {@link #onEnd(Object)}.
 */
public class AudioHandler<T> extends MediaHandler.Stub<T> {

    private int offset;
    private int position;

    /** The offset (ms) playing starts from. */
    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /** The position (ms) in the played frame at the last tick. */
    public int getPosition() {
        return position;
    }

    @Override
    public void onStart(T caller) {
        position = offset;
    }

    @Override
    public void onTick(T caller, int elapsed) {
        position = elapsed;
    }

    @Override
    public void onStop(T caller) {
        onEnd(caller);
    }

    @Override
    public void onComplete(T caller) {
        onEnd(caller);
    }

    /** Playing ended: stopped or completed. */
    public void onEnd(T caller) {
    }
}
