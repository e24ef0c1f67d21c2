/*
 * Reads a whole audio stream into memory on a background thread and turns it into little-endian
 * 16-bit PCM held in a ByteBuffer; only MP3 and WAV input is accepted. MP3 is handled in two
 * passes: measure scans the frame headers to fill a JZMediaInfo with frame count and duration,
 * which sets the PCM buffer size, and a second pass decodes into that buffer. WAV is wrapped in
 * place after its fixed-size header. Every path ends in onReady, which marks the buffer ready and
 * calls the waiting handlers with success or with the recorded exception. Handlers added after
 * that are called at once.
 */
package com.bralevo.ngm.uicore.media;

import com.bralevo.utils.Mime;
import com.bralevo.utils.concurrent.Callback;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.List;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.BitstreamException;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.Obuffer;
import javazoom.jl.decoder.SampleBuffer;

public class JZBuffer {


    private JZMediaInfo info;
    private ByteBuffer bb;
    /**
     * True until the first prepare call; it makes prepare a one-time action, so any later call
     * does nothing.
     */
    private boolean idle = true;
    /**
     * Set only inside onReady, under the instance lock, together with taking the handler list.
     */
    private boolean ready = false;
    private Exception exception;
    private List<Callback<JZBuffer>> callbacks;
    /**
     * Runs from 0 to 1 and is written by the decoding thread; for MP3 it advances once per decoded
     * frame.
     */
    private float progress = 0;

    public boolean isIdle() {
        return idle;
    }

    public boolean isReady() {
        return ready;
    }

    public void prepare(final InputStream stream, final Mime.Audio codec) {
        // An unsupported codec fails at once on the caller's thread; a supported one is read and
        // converted on a new thread.
        if (idle) {
            idle = false;
            if (isCodecSupported(codec)) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                            try {
                                byte[] data = readStream(stream);
                                convert(data, codec);
                                progress = 1;
                            } catch (Exception ex) {
                                setException(ex);
                                // convert has already called onReady if the exception came from
                                // inside a ready handler. This check keeps the handlers from being
                                // told a second time.
                                if (!ready) {
                                    onReady();
                                }
                            }
                    }
                }).start();
            } else {
                setException(new MediaException("Unsopported format " + codec));
                onReady();
            }
        }
    }

    private void convert(byte[] data, Mime.Audio codec) {
        if (codec == Mime.Audio.MP3) {
            convertMP3(data, null);
        }
        if (codec == Mime.Audio.WAV) {
            convertWAV(data);
        }
    }

    private static boolean isCodecSupported(Mime.Audio format) {
        return format == Mime.Audio.MP3 || format == Mime.Audio.WAV;
    }

    private byte[] readStream(InputStream stream) throws IOException {
        // Starts with 2 MiB of capacity and reads in 16 KiB chunks; the source stream is closed
        // even if reading fails.
        OptByteArrayOutputStream bos = new OptByteArrayOutputStream(1024 * 1024 * 2);
        try {
            copy(stream, bos, new byte[1024 * 16]);
        } finally {
            stream.close();
        }
        byte[] res = bos.toByteArray();
        bos.close();
        return res;
    }

    private static long copy(final InputStream input, final OutputStream output, byte[] buffer) throws IOException {
        long count = 0;
        int n;
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    protected void setException(Exception ex) {
        exception = ex;
    }

    public boolean hasError() {
        return exception != null;
    }

    public Exception getException() {
        return exception;
    }

    static final int MAX_FRAMES = Integer.MAX_VALUE;

    /**
     * Reads headers until readFrame returns null, adding each frame's length in milliseconds to
     * info. The first header sets the format. If the stream ends before any header is read, an
     * error is recorded, which convertMP3 checks right after calling this.
     */
    protected void measure(InputStream inputStream) {
        Bitstream bitstream = new Bitstream(inputStream);
        for (int i = 0; i < MAX_FRAMES; i++) {
            Header header;
            try {
                header = bitstream.readFrame();
                if (header == null) {
                    if (info == null)
                        setException(new MediaException("Unable to parse bitstream"));
                    return;
                }
                if (info == null) {
                    info = new JZMediaInfo(header);
                    info.setBigEndian(false);
                }
                info.addFrame(header.ms_per_frame());
                bitstream.closeFrame();
            } catch (BitstreamException ex) {
                setException(new MediaException(ex));
            }
        }
    }

    /**
     * Takes the channel count from byte 22 and the sample rate from byte 24 of the header, both
     * little-endian. The sample data is taken to start at byte 44. For example, 176400 data bytes
     * in stereo at 44100 Hz give 44100 sample frames and 1000 ms.
     */
    private void convertWAV(byte[] data) {
        ByteOrder order = ByteOrder.LITTLE_ENDIAN;
        bb = ByteBuffer.wrap(data).order(order);
        int chans = bb.getShort(22);
        int rate = bb.getInt(24);
        info = new JZMediaInfo(chans, rate);
        info.setBigEndian(false);
        int hdrLen = 44;
        int dataLen = data.length - hdrLen;
        info.setBytesCount(dataLen);
        // The second wrap starts the buffer's position at the data so that the header is skipped,
        // while the backing array stays the whole file.
        bb = ByteBuffer.wrap(data, hdrLen, data.length - hdrLen).order(order);
        onReady();
    }

    /**
     * Shorts from the decoder go through a ShortBuffer view of a little-endian buffer, so the
     * bytes are stored little-endian. An error in one frame is recorded and decoding moves on to
     * the next frame. The finally block makes sure onReady runs whatever happens.
     */
    public void convertMP3(byte[] input, Decoder.Params params) {
        measure(new ByteArrayInputStream(input));
        if (hasError()) {
            onReady();
            return;
        }
        InputStream inputStream = new ByteArrayInputStream(input);
        SampleBuffer outBuffer = null;

        Decoder decoder = new Decoder(params);
        Bitstream bitstream = new Bitstream(inputStream);
        // Sized from the measured duration. For example, 1000 ms of stereo at 44100 Hz gives
        // 176400 bytes.
        bb = ByteBuffer.allocate(pcmBufSize()).order(ByteOrder.LITTLE_ENDIAN);
        ShortBuffer sb = bb.asShortBuffer();
        int len = 0;
        try {
            int framesCount = info.getFrames();
            if (framesCount == -1)
                framesCount = Integer.MAX_VALUE;
            for (int i = 0; i < framesCount; i++) {
                try {
                    Header header = bitstream.readFrame();
                    if (header == null)
                        break;
                    if (outBuffer == null) {
                        int chans = header.mode() == Header.SINGLE_CHANNEL ? 1 : 2;
                        int hFreq = header.frequency();
                        outBuffer = new SampleBuffer(hFreq, chans);
                        decoder.setOutputBuffer(outBuffer);
                    }
                    Obuffer decoderOutput = decoder.decodeFrame(
                            header, bitstream);
                    if (decoderOutput != outBuffer) {
                        throw new InternalError("Output buffers are different.");
                    }
                    ((Buffer) sb).position(len);
                    // The position is counted in shorts, not bytes, because it applies to the
                    // short view; len adds up the samples written so far.
                    sb.put(outBuffer.getBuffer(), 0,
                            outBuffer.getBufferLength());
                    len += outBuffer.getBufferLength();
                    bitstream.closeFrame();

                    progress = (float) i / framesCount;
                } catch (Exception ex) {
                    bitstream.closeFrame();
                    setException(ex);
                }
            }
        } finally {
            if (outBuffer != null) {
                outBuffer.close();
            }

            // The endian flip runs only when there was no error; in this path measure has already
            // set little-endian.
            if (!hasError()) {
                if (info.isBigEndian()) {
                    flipEndian();
                    info.setBigEndian(false);
                }
            }
            onReady();
        }
    }

    /**
     * Returns the ByteBuffer's backing array, not a copy.
     */
    public byte[] asByteArray() {
        return bb.array();
    }

    public JZMediaInfo info() {
        return info;
    }

    public float getProgress() {
        return progress;
    }
    public int msToBytes(double ms) {
        return info.msToBytes(ms);
    }

    protected int pcmBufSize() {
        return info.bytesDuration();
    }
    public int getDuration() {
        return (int) info.getDuration();
    }
    /**
     * The handler list is taken and cleared under the lock, and the handlers are called after the
     * lock is released. A handler that adds or removes handlers therefore does not change the list
     * being walked.
     */
    private void onReady() {
        List<Callback<JZBuffer>> pending;
        synchronized (this) {
            ready = true;
            pending = callbacks;
            callbacks = null;
        }
        if (hasError()) {
            Callbacks.dispatchFailureClear(pending, getException());
        } else {
            Callbacks.dispatchSuccessClear(pending, this);
        }
    }

    /**
     * Swaps the two bytes at the start of each sample, stepping by the sample size in bytes (2 for
     * 16-bit).
     */
    void flipEndian() {
        int bufLen = bb.limit();
        int sampleLen = info().getSampleSizeInBits() / 8;
        byte bytTemp;
        for (int i = 0; i + sampleLen < bufLen; i += sampleLen) {
            bytTemp = bb.get(i);
            bb.put(i, bb.get(i + 1));
            bb.put(i + 1, bytTemp);
        }
    }

    /**
     * Does nothing when there are already two channels. Otherwise each short is copied into left
     * and right, so samples a, b become a, a, b, b and the byte length doubles.
     */
    void toStereo() {
        if(info.getChannels() != 2) {
            int bufLen = bb.limit();
            ByteBuffer bn = ByteBuffer.allocate(bufLen * 2).order(bb.order());
            ShortBuffer bbs = bb.asShortBuffer();
            ShortBuffer bns = bn.asShortBuffer();
            short sample;
            int len = bbs.limit();
            for(int i = 0; i < len; i++) {
                sample = bbs.get(i);
                bns.put(i*2    , sample);
                bns.put(i*2 + 1, sample);
            }
            bb = bn;
            info.setChannels(2);
        }
    }

    /**
     * The ready check and the add happen under the same lock that onReady takes. A handler is
     * therefore either in the list onReady dispatches, or it sees ready and is called here on the
     * caller's thread; it is never missed.
     */
    public void addReadyHandler(Callback<JZBuffer> readyHandler) {
        synchronized (this) {
            if(!isReady()) {
                callbacks = Callbacks.createAdd(callbacks, readyHandler);
                return;
            }
        }
        if(hasError()) {
            readyHandler.onFailure(getException());
        } else {
            readyHandler.onSuccess(this);
        }
    }

    public void removeReadyHandler(Callback<JZBuffer> readyHandler) {
        synchronized (this) {
            callbacks = Callbacks.remove(callbacks, readyHandler);
        }
    }

    static class DecoderThread extends Thread {
    }

    /**
     * toByteArray returns the internal array with no copy when the data fills it exactly, and
     * copies otherwise.
     */
    static class OptByteArrayOutputStream extends ByteArrayOutputStream {
        public OptByteArrayOutputStream(int i) {
            super(i);
        }

        @Override
        public synchronized byte[] toByteArray() {
            return count == buf.length ? buf : super.toByteArray();
        }

        public byte[] getBuffer() {
            return buf;
        }
    }

    static class Callbacks {
        public static <T> List<Callback<T>> createAdd(List<Callback<T>>  list, Callback<T> callback) {
            if (list == null) {
                list = new ArrayList<Callback<T>>();
            }
            list.add(callback);
            return list;
        }
        public static <T> List<Callback<T>> remove(List<Callback<T>> list, Callback<T> callback) {
            if (list != null) {
                list.remove(callback);
            }
            return list;
        }
        /**
         * Returns null so that a caller can clear its list by assigning the result; the failure
         * version works the same way.
         */
        public static <T> List<Callback<T>> dispatchSuccessClear(List<Callback<T>> list, T result) {
            if (list != null) {
                int ll = list.size();
                for(int ii = 0; ii < ll; ii++) {
                    list.get(ii).onSuccess(result);
                }
            }
            return null;
        }
        public static <T> List<Callback<T>> dispatchFailureClear(List<Callback<T>> list, Throwable cause) {
            if (list != null) {
                int ll = list.size();
                for(int ii = 0; ii < ll; ii++) {
                    list.get(ii).onFailure(cause);
                }
            }
            return null;
        }
    }

}
