// Stand-in for the GeoComply geolocation-compliance client SDK (com.geocomply.client), which no
// registry serves. Written from this project's callers; not the vendor's code.
package com.geocomply.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Takes the request's settings and, on requestGeolocation(), answers on the main thread through
 * the event listener's onGeolocationAvailable with a packet: a JSON text of the user id, license,
 * reason and custom fields it was given (no location is measured).
 */
public class GeoComplyClient {
    private static GeoComplyClient instance;

    private final Map<String, String> customFields = new HashMap<>();
    private GeoComplyClientListener eventListener;
    private String userId;
    private String license;
    private String geolocationReason;

    private GeoComplyClient() {
    }

    public static synchronized GeoComplyClient getInstance(Context context) {
        if (instance == null) {
            instance = new GeoComplyClient();
        }
        return instance;
    }

    public void setEventListener(GeoComplyClientListener listener) {
        this.eventListener = listener;
    }

    public void setDeviceConfigEventListener(GeoComplyClientDeviceConfigListener listener) {
        // Device settings are never reported as wrong by the stand-in.
    }

    public void setBluetoothListener(GeoComplyClientBluetoothListener listener) {
        // Bluetooth is never reported as off by the stand-in.
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getGeolocationReason() {
        return geolocationReason;
    }

    public void setGeolocationReason(String reason) {
        this.geolocationReason = reason;
    }

    public Map<String, String> getCustomFields() {
        return customFields;
    }

    public void requestGeolocation() {
        final GeoComplyClientListener listener = eventListener;
        if (listener == null) {
            return;
        }
        final String packet;
        try {
            packet = new JSONObject()
                    .put("userId", userId)
                    .put("license", license)
                    .put("reason", geolocationReason)
                    .put("customFields", new JSONObject(customFields))
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onGeolocationAvailable(packet);
            }
        });
    }
}
