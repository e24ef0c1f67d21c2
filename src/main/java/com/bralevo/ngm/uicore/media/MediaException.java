package com.bralevo.ngm.uicore.media;

/**
 * A failure of a media player (unsupported format, undecodable stream, no output line).
 */
public class MediaException extends RuntimeException {

    public MediaException(String message) {
        super(message);
    }

    public MediaException(Throwable cause) {
        super(cause);
    }
}
