/*
 * Plays decoded audio through an abstract output line, with one decoded buffer shared by all
 * players of the same source path. prepare gets or creates that buffer, registers a ready callback
 * and starts decoding only when the buffer is idle; once decoding is done, initLine runs and the
 * player reports ready. A play request turns milliseconds into a frame-aligned byte range and
 * queues a pooled task for one background thread. That thread writes the bytes and schedules
 * end-of-media unless the task was stopped. Position is the last set time plus the wall-clock time
 * since play began.
 */
package com.bralevo.ngm.uicore.media;

import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.utils.Mime;
import com.bralevo.utils.concurrent.Callback;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public abstract class JZMediaPlayer extends MediaPlayer {

/**
 * Keyed by source path, so players of one source reuse the same buffer; dispose removes the entry
 * for its source.
 */
private static Map<String, JZBuffer> buffers = new HashMap<>();

private JZBuffer buffer;
private int curPosition;
double startTime;
    private long	start;

private Pool taskPool = new Pool();
private volatile boolean isDisposed = false;

private Callback<JZBuffer> readyHandler = new Callback<JZBuffer>() {
    @Override
    public void onSuccess(JZBuffer result) {
        onBufferReady();
    }

    @Override
    public void onFailure(Throwable cause) {
        setException(cause);
    }
};

/**
 * Holds at most 64 pending tasks; playBytes blocks in put when the queue is full.
 */
private BlockingQueue<PlayTask> queue = new ArrayBlockingQueue<>(64);
private PlayerThread pt = createPlayerThread();
private PlayTask curTask;

public JZMediaPlayer() {
    pt.start();
}

protected PlayerThread createPlayerThread() {
    return new PlayerThread();
}

@Override
protected synchronized void prepare() {
    String path = getSource();
    Mime.Audio codec = getCodec();
    buffer = getBuffer(path);
    buffer.addReadyHandler(readyHandler);
    // Only an idle buffer is given a stream and codec; otherwise this player waits on the handler
    // registered above.
    if (buffer.isIdle()) {
        InputStream stream = getStream();
        if (stream == null) {
            logger.error("Can't load " + path);
            // With no stream the player is still reported ready, without decoding; getStream has
            // already recorded the exception.
            onReady();
        } else {
            buffer.prepare(stream, codec);
        }
    }
}

@Override
protected void specifyPosition(int time) {
    curPosition = time;
}

@Override
protected int obtainPosition() {
    // While playing, elapsed wall time is added: curPosition 1000 and play started 250 ms ago
    // gives 1250.
    return getState().isPlaying()
            ? curPosition + (int) (now() - startTime)
            : curPosition;
}

protected double now() {
    return System.currentTimeMillis();
}

private boolean hasBuffer() {
    return buffer != null;
}

@Override
protected float obtainProgress() {
    return hasBuffer() ? getBuffer().getProgress() : 0;
}

@Override
protected int obtainDuration() {
    return hasBuffer() ? getBuffer().getDuration() : -1;
}

public void callPlay(int ofs, int len) {
    if (hasBuffer()) {
        JZBuffer buf = getBuffer();
        int blen = buf.msToBytes(len);
        int bofs = buf.msToBytes(ofs);
        int fs = getMediaInfo().getFrameSize();
        // Rounds both values down to a frame boundary: with frame size 4, an offset of 1003 bytes
        // becomes 1000.
        bofs -= bofs % fs;
        blen -= blen % fs;

        if (bofs >= 0) {
            // Clamps the length so the range ends within pcmBufSize; a range with no bytes left is
            // not played.
            blen = Math.min(buf.pcmBufSize() - bofs, blen);
            if (blen > 0) {
                playBytes(bofs, blen);
            }
        }
    }
}

@Override
protected void callAction(Action action) {
    switch (action) {
        case PLAY:
            startTime = now();
           // Plays from the current position to the end of the frame: start 0, duration 5000 and
           // position 1200 give 3800 ms.
           callPlay(curPosition, frame.duration + frame.start - curPosition);
            break;
        case PAUSE:
        case STOP:
            // Only flags the current task as stopped, so it skips its end-of-media event.
            stopLine();
            break;
    }
}
protected void onStartOfMedia() {
    start = System.currentTimeMillis();
}
@Override
public synchronized void dispose() {
    isDisposed = true;
    queue.clear();
    pt.active = false;
    pt.interrupt();
    // The line is closed only when the state is ready, the point at which initLine has run.
    if (getState().isReady()) {
        closeLine();
    }
    if (buffer != null) {
        buffer.removeReadyHandler(readyHandler);
        buffer = null;
        buffers.remove(getSource());
    }
    super.dispose();
}

protected InputStream getStream() {
    String path = Resources.realPath(getSource(), true);
    InputStream stream;
    try {
        stream = new URL(path).openStream();
    } catch (Exception e) {
        setException(e);
        stream = null;
    }
    return stream;
}

protected Mime.Audio getCodec() {
    String src = getSource();
    int idot = src.lastIndexOf(".");
    // A source with no dot, or only a leading dot, falls back to MP3; "clip.ogg" gives the
    // extension "ogg".
    return ( idot > 0 )
            ? Mime.Audio.byExtension(src.substring(src.lastIndexOf(".") + 1))
            : Mime.Audio.MP3;
}

protected synchronized void onBufferReady() {
    // Ready callbacks that arrive after dispose are ignored; if initLine fails, the exception is
    // recorded and onReady is skipped.
    if (!isDisposed) {
        try {
            initLine();
        } catch (MediaException e) {
            setException(e);
            return;
        }
        onReady();
    }
}

protected void stopLine() {
    if (curTask != null) {
        curTask.stopped = true;
    }
}

protected class PlayerThread extends Thread {
    private boolean active = true;

    public PlayerThread() {
        setName("JZPlayer-" + getId());
    }

    @Override
    public void run() {
        // Runs tasks one at a time in queue order; the interrupt from dispose ends a blocked take
        // and the loop.
        while (active) {
            try {
                PlayTask task = queue.take();
                task.run();
                // Returns the finished task to the pool for reuse by a later playBytes.
                taskPool.release(task);
            } catch (InterruptedException e) {
                break;
            }
        }
    }
}

protected class PlayTask {
    private byte[] data;
    private int ofs;
    private int len;
    boolean stopped;

    public PlayTask(byte[] data, int ofs, int len) {
        set(data, ofs, len);
    }

    public void run() {
        onStartOfMedia();
        writeLine(data, ofs, len);
        // A stopped task skips end-of-media; otherwise onEndOfMedia is run through
        // Project.runLater.
        if (!stopped) {
            Project.runLater(new Runnable() {
                @Override
                public void run() {
                    onEndOfMedia();
                }
            });
        }
    }

    public void set(byte[] data, int ofs, int len) {
        this.data = data;
        this.ofs = ofs;
        this.len = len;
        // Resets the flag so a reused task starts out not stopped.
        stopped = false;
    }
}

/** Reuses released PlayTask instances. */
protected class Pool {

    /**
     * Index of the top pooled task, with -1 meaning empty; take pops a task or creates one, and
     * release pushes one.
     */
    private int len = -1;
    private int size = 15;
    private PlayTask buffer[] = new PlayTask[size + 1];

    public synchronized PlayTask take(byte data[], int ofs, int duration) {
        PlayTask task;
        if (len == -1) {
            task = new PlayTask(data, ofs, duration);
        } else {
            task = buffer[len];
            task.set(data, ofs, duration);
            len--;
        }
        return task;
    }

    public synchronized void release(PlayTask task) {
        len++;
        if (len > size) {
            grow();
        }
        // Clears the data reference of the pooled task.
        task.set(null, 0, 0);
        buffer[len] = task;
    }

    private void grow() {
        // Doubles capacity: size 15 becomes 30, giving an array of 31 slots.
        size *= 2;
        PlayTask newBuf[] = new PlayTask[size + 1];
        System.arraycopy(buffer, 0, newBuf, 0, buffer.length);
        buffer = newBuf;
    }
}

protected JZBuffer getBuffer() {
    return buffer;
}

protected JZBuffer getBuffer(String path) {
    JZBuffer buf = buffers.get(path);
    // Creates and caches the buffer on the first request for a path.
    if (buf == null) {
        buf = new JZBuffer();
        buffers.put(path, buf);
    }
    return buf;
}

protected JZMediaInfo getMediaInfo() {
    return (hasBuffer()) ? getBuffer().info() : null;
}

protected abstract int writeLine(byte[] buffer, int offset, int length);

protected void playBytes(int ofs, int len) {
    if (hasBuffer()) {
        byte[] data = getBuffer().asByteArray();
        try {
            // Flags the previous task before queueing the new one, so only the latest task reports
            // end-of-media.
            stopLine();
            curTask = taskPool.take(data, ofs, len);
            queue.put(curTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

protected abstract void initLine() throws MediaException;

protected abstract void closeLine();
}
