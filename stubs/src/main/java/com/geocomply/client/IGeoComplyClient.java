// Stand-in for the GeoComply geolocation-compliance client SDK (com.geocomply.client), which no
// registry serves. Written from this project's callers; not the vendor's code.
package com.geocomply.client;

public interface IGeoComplyClient {
    /** Location services a device can have turned off; the stand-in never reports any. */
    enum LocationServiceType {
    }
}
