/*
 * A network layer that does no I/O. Socket sends are dropped, GET requests and built requests fail
 * through their callbacks, and post does nothing.
 */
package com.bralevo.ngm.uicore.platform.stub;

import java.nio.ByteBuffer;

import playn.core.Net;
import playn.core.util.Callback;

public class NetStub implements Net {
    @Override
    public Net.WebSocket createWebSocket(String url, Net.WebSocket.Listener listener) {
        // The listener is neither stored nor called, so no open, message or close events ever
        // reach it.
        return new Net.WebSocket() {
            @Override
            public void send(String s) { }

            @Override
            public void send(ByteBuffer byteBuffer) { }

            @Override
            public void close() { }
        };
    }

    @Override
    public void get(String url, Callback<String> callback) {
        // Reports failure synchronously, before get returns, and puts the requested URL in the
        // exception message.
        callback.onFailure(new RuntimeException(
                "can't fetch url in NetStub: url: " + url));
    }

    /**
     * Neither sends anything nor calls the callback, so a caller waiting on it never gets an
     * answer.
     */
    @Override
    public void post(String url, String clbName, Callback<String> data) {
    }

    @Override
    public Net.Builder req(String url) {
        // Each setter returns this same builder and drops its argument, so chained calls still
        // compile and run, but the payload and headers are lost before execute fails.
        return new Net.Builder() {
            @Override public Net.Builder setPayload(String data) {
                return this;
            }
            @Override public Net.Builder setPayload(String data, String contentType) {
                return this;
            }
            @Override public Net.Builder setPayload(byte[] data) {
                return this;
            }
            @Override public Net.Builder setPayload(byte[] data, String contentType) {
                return this;
            }
            @Override public Net.Builder addHeader(String name, String value) {
                return this;
            }
            @Override public void execute(Callback<Net.Response> callback) {
                callback.onFailure(new RuntimeException("NetStub can't make requests"));
            }
        };
    }
}
