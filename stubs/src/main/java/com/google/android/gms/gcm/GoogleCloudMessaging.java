// Stand-in for Google Cloud Messaging (com.google.android.gms.gcm), which no registry serves.
// Written from this project's callers; not the vendor's code.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;

/** Registers nothing; answers with a stand-in registration id made from the sender id. */
public class GoogleCloudMessaging {
    private static final GoogleCloudMessaging INSTANCE = new GoogleCloudMessaging();

    private GoogleCloudMessaging() {
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return INSTANCE;
    }

    public String register(String senderId) throws IOException {
        if (senderId == null || senderId.isEmpty()) {
            throw new IOException("no sender id");
        }
        return "stand-in-gcm-" + senderId;
    }
}
