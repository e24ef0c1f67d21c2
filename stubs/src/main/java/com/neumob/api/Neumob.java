// Stand-in for the Neumob network-acceleration SDK (com.neumob.api), which no registry serves.
// Written from this project's callers; not the vendor's code. The client it builds is plain OkHttp.
package com.neumob.api;

import okhttp3.OkHttpClient;

public final class Neumob {
    private Neumob() {
    }

    public static OkHttpClient createOkHttp3Client(OkHttpClient.Builder builder) {
        return builder.build();
    }
}
