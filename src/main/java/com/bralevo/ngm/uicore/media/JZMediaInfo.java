/*
 * Describes a PCM format (channels, sample rate and sample size, which defaults to signed 16-bit)
 * and converts between milliseconds and bytes. stride is bits per second and frameSize is bytes
 * per sample frame; both constructors and setChannels work them out again. A WAV info gets its
 * frame count and duration from setBytesCount, where frames means sample frames. An MP3 info adds
 * them up one header at a time through addFrame, where frames means MPEG frames.
 */
package com.bralevo.ngm.uicore.media;

import javazoom.jl.decoder.Header;

public class JZMediaInfo {

    private int channels = 2;
    private int sampleRate = 44100;
    private int sampleSizeInBits = 16;
    private boolean signed = true;
    private boolean bigEndian = false;
    private double stride = 0;
    private int frameSize = 0;
    private double duration = 0;

    private int frames = 0;

    public final static JZMediaInfo STEREO_44100 = new JZMediaInfo(2, 44100);
    public final static JZMediaInfo STEREO_48000 = new JZMediaInfo(2, 48000);


	public JZMediaInfo(int channels, int sampleRate) {
		this.channels = channels;
		this.sampleRate = sampleRate;
        // For example, 16 bits in stereo gives ((16+7)/8)*2 = 4 bytes, and stride at 44100 Hz is
        // 44100*2*16 = 1411200 bits per second.
        frameSize = ((sampleSizeInBits + 7) / 8) * channels;
        stride = sampleRate * channels * sampleSizeInBits;
    }
	public JZMediaInfo(Header header) {
		setAudioFormat(header);
	}

    /**
     * Used on the MP3 path; each call adds one frame and that frame's length in milliseconds.
     */
    public void addFrame(float msLen) {
        ++frames;
        duration += msLen;
    }

    public int getFrames() {
        return frames;
    }

    public int getFrameSize() {
        return frameSize;
    }

    public void setAudioFormat(Header header) {
		sampleRate = header.frequency();
		setChannels(header.mode() == Header.SINGLE_CHANNEL ? 1 : 2);
	}

    public void setChannels(int channels) {
        this.channels = channels;
        frameSize = ((sampleSizeInBits + 7) / 8) * channels;
        stride = sampleRate * channels * sampleSizeInBits;
    }


	/**
	 * Multiplies bits per second by milliseconds and divides by 8000 (1000 for ms to seconds, 8
	 * for bits to bytes), cutting off the fraction. For example, 10 ms at a stride of 1411200
	 * gives 1764 bytes.
	 */
	public int msToBytes(double ms) {
        return (int)(stride * ms / 8000);
	}

    /**
     * frameSize must be above zero, since a channel count of 0 makes the integer division throw.
     * The duration is given in milliseconds.
     */
    public void setBytesCount(int byteLen) {
        frames = byteLen / frameSize;
        duration = (1000d * byteLen * 8) / stride;
    }

	public int bytesDuration() {
        return msToBytes(duration);
    }

    public int getChannels() {
        return channels;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getSampleSizeInBits() {
        return sampleSizeInBits;
    }

    public boolean isSigned() {
        return signed;
    }

    public boolean isBigEndian() {
        return bigEndian;
    }

    public double getStride() {
        return stride;
    }

    public double getDuration() {
        return duration;
    }

    public void setBigEndian(boolean bigEndian) {
        this.bigEndian = bigEndian;
    }

}
