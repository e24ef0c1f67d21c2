// Stand-in for the GeoComply geolocation-compliance client SDK (com.geocomply.client), which no
// registry serves. Written from this project's callers; not the vendor's code.
package com.geocomply.client;

/** A failed geolocation, as handed to GeoComplyClientListener.onGeolocationFailed. */
public class Error {
    private final int code;

    public Error(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
