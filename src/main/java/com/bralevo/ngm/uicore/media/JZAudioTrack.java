/*
 * Plays PCM through Android AudioTrack objects that are shared in static pools, one pool for each
 * audio format. Each play call borrows a track, starts it, writes the data with a blocking write,
 * stops it and returns it to the pool, so a track is held only while a write is in progress.
 * Stereo gains are kept in the instance and applied again each time a track is borrowed, because a
 * pooled track may still carry another user's gains. stop() may be called from another thread and
 * acts on whichever track is held at that moment.
 */
package com.bralevo.ngm.uicore.media;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.bralevo.ngm.uicore.project.Device;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("deprecation")
public class JZAudioTrack {
	
	/**
	 * Keyed by a format string such as "44100/16/2/true/false"; only getPool reads or changes it,
	 * and that method is synchronized.
	 */
	static Map<String, TinyPool<AudioTrack>> pools = new HashMap<String, TinyPool<AudioTrack>>();
	/**
	 * Checked once when the class loads; it decides whether stop() pauses or stops.
	 */
	private static boolean isVersion5OrGreater = Device.getInfo().getOS().isVersionApplicable("5.0");

	/**
	 * Volatile because stop() reads it from a thread other than the one running play().
	 */
	private volatile AudioTrack line;
	private float volLeft = 1;
	private float volRight = 1;
	
	/**
	 * Chosen once in the constructor, so every track this instance borrows has the same format.
	 */
	private final TinyPool<AudioTrack> pool;
	
	public JZAudioTrack(JZMediaInfo inf) {
		pool = getPool(inf);
	}

	
	public void setStereoVolume(float left, float right) {
		this.volLeft = left;
		this.volRight = right;
		applyParams();
	}
	
	protected void applyParams() {
		if(line != null)
			line.setStereoVolume(volLeft, volRight);
	}

	protected synchronized void takeLine() {
		synchronized (pool) {
			line = pool.take();
			applyParams();
		}
	}
	
	protected synchronized void releaseLine() {
		synchronized (pool) {
			if(line != null) {
				pool.release(line);
				line = null;
			} 
		}
	}

	/**
	 * Returns the byte count reported by AudioTrack.write, or 0 if no track could be obtained. The
	 * take, play, write, stop and release steps run once for every call.
	 */
	public int play(byte[] data, int ofs, int len) {
		takeLine();
		if (line == null) {
			System.out.println("!!! Line is null");
			takeLine();
		}
		
		if (line != null)
			line.play();
			
		
		int written = 0;
		if(line != null)
			written = line.write(data, ofs, len);

		if (line != null) {
			line.stop();
			releaseLine();
		}
		return written;
	}
	
	
	public void stop() {
		AudioTrack l = line;
		if(l != null) {
			// On 5.0 and later the track is paused, otherwise stopped. In both cases play() returns
			// it to the pool once its write ends.
			if (isVersion5OrGreater) {
				l.pause();
			} else {
				l.stop();
			}
		}
	}

	
	public void dispose() {
		if(line != null)
			releaseLine();
	}

	/**
	 * Synchronized so that two players asking for the same format at once end up with one shared
	 * pool rather than two.
	 */
	static synchronized TinyPool<AudioTrack> getPool(final JZMediaInfo inf) {
		String key = inf.getSampleRate() + "/" + inf.getSampleSizeInBits() + "/" + inf.getChannels() + "/"
				+ inf.isSigned() + "/" + inf.isBigEndian();
		TinyPool<AudioTrack> pool = pools.get(key);
		if(pool == null) {
			pool = createPool(inf);
			pools.put(key, pool);
		}
		return pool;
	}
	
	/**
	 * New tracks are made only when the pool is empty, so the number of tracks grows to the
	 * largest number of writes that were ever running at the same time.
	 */
	private static TinyPool<AudioTrack> createPool(final JZMediaInfo inf) {
		return new JZAudioTrack.TinyPool<AudioTrack>() {
			protected AudioTrack[] createBuffer(int size) {
				return new AudioTrack[size];
			}
			protected AudioTrack createNew() {
				try {
					// The encoding is always 16-bit PCM, whatever sample size the media info
					// reports; only the sample rate and mono or stereo come from it.
					int format = AudioFormat.ENCODING_PCM_16BIT;
					int rate = 0;

					// Audio sample rate (Hz)
					rate = inf.getSampleRate();
					int channelConfig;
					// Stereo or mono
					if(inf.getChannels() == 1)
						channelConfig = AudioFormat.CHANNEL_OUT_MONO;
					else
						channelConfig = AudioFormat.CHANNEL_OUT_STEREO;

					// Uses the smallest buffer the platform allows for this rate and channel
					// layout, in stream mode, so each write blocks until its data has been queued.
					int bufSize = AudioTrack.getMinBufferSize(rate, channelConfig, format);

					// A MediaException passes through unchanged; any other failure during
					// construction is wrapped in one.
					return new AudioTrack(AudioManager.STREAM_MUSIC, rate, channelConfig, format, bufSize, AudioTrack.MODE_STREAM);
				} catch (MediaException e) {
					throw e;
				} catch (Exception e) {
					throw new MediaException(e);
				}


			}
		};
	}

    /**
     * Works as a stack: len is the index of the top item (-1 when empty) and size is the highest
     * usable index. The starting value of 15 gives room for 16 items.
     */
    public static abstract class TinyPool<T> {

		private volatile T[] buffer;
		private volatile int len = -1;
		private volatile int size = 16 - 1;

		public TinyPool() {
			this.buffer = createBuffer(size + 1);
		}

		/**
		 * When the stack is empty, a new item is created instead of waiting, so take never returns
		 * nothing from the pool.
		 */
		public synchronized T take() {
			if (len == -1) {
				return createNew();
			} else {
				T item = buffer[len];
				len--;
				return item;
			}
		}

		public synchronized void release(T item) {
			len++;
			if (len > size) {
				grow();
			}
			buffer[len] = item;
		}

		/**
		 * Doubles the highest index rather than the capacity: 15 becomes 30, so 16 slots grow to
		 * 31, then 61. The old items are copied into the same positions.
		 */
		private void grow() {
			size = size << 1;
			T[] newBuffer = createBuffer(size + 1);
			System.arraycopy(buffer, 0, newBuffer, 0, buffer.length);
			buffer = newBuffer;
		}

		protected abstract T[] createBuffer(int size);
		protected abstract T createNew();
	}


}
