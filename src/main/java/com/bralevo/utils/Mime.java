package com.bralevo.utils;

import java.util.Locale;

/** A media type: its MIME type string; text and audio kinds as enums. */
public interface Mime {

	String type();

	enum Text implements Mime {
		PLAIN("text/plain"), HTML("text/html");

		private final String type;

		Text(String type) {
			this.type = type;
		}

		@Override
		public String type() {
			return type;
		}
	}

	enum Audio implements Mime {
		MP3("audio/mpeg", "mp3"), WAV("audio/wav", "wav"), OGG("audio/ogg", "ogg");

		private final String type;
		private final String extension;

		Audio(String type, String extension) {
			this.type = type;
			this.extension = extension;
		}

		@Override
		public String type() {
			return type;
		}

		public String extension() {
			return extension;
		}

		/** The audio kind of a file extension ("mp3", ".WAV"...), or null when none matches. */
		public static Audio byExtension(String extension) {
			if (extension == null) {
				return null;
			}
			String ext = extension.startsWith(".") ? extension.substring(1) : extension;
			ext = ext.toLowerCase(Locale.US);
			for (Audio audio : values()) {
				if (audio.extension.equals(ext)) {
					return audio;
				}
			}
			return null;
		}
	}
}
