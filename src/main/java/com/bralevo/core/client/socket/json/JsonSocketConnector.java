/*
 * Adds JSON to the socket connector. Incoming frames are read by a JsonFramer that shares the
 * connector's resolver, and each outgoing message is serialized to JSON and written as one
 * length-prefixed frame.
 */
package com.bralevo.core.client.socket.json;

import com.bralevo.core.client.socket.AbstractSocketConnector;
import com.bralevo.core.client.socket.IFramer;
import com.bralevo.gateway.protocols.json.GsonMessageSerializer;

import java.net.InetAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.SSLContext;

/**
 * A socket connector speaking JSON messages {"ID":..,"data":{..},"umid":..} in length-prefixed
 * frames.
 */
public class JsonSocketConnector extends AbstractSocketConnector {

    public JsonSocketConnector(ExecutorService executor, InetAddress hostAddress, int port, SSLContext sslContext) {
        super(executor, hostAddress, port, sslContext);
    }

    @Override
    protected IFramer initializeFramer(ExecutorService executor) {
        return new JsonFramer(executor, getResolver());
    }

    @Override
    protected void write(Socket socket, Object message) throws Exception {
        String json = GsonMessageSerializer.getInstance().serialize(message);
        // The per-connector lock keeps one frame's length and text from interleaving with another
        // thread's frame; serializing stays outside the lock.
        synchronized (this) {
            JsonFramer.writeFrame(socket.getOutputStream(), json);
        }
    }
}
