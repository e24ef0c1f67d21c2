package com.bralevo.core.client.socket.json;

import com.bralevo.core.client.socket.IEventDispatcherCallback;
import com.bralevo.core.client.socket.IFramer;
import com.bralevo.core.messages.api.ITypeResolver;
import com.bralevo.gateway.protocols.json.GsonMessageDeserializer;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

/**
 * JSON messages in the frames of the project's TcpChannel: a 4-byte big-endian length, then that
 * many bytes of UTF-8 JSON. Each frame is deserialized to the class its ID resolves to and handed
 * to the callback on the executor, in the order read.
 */
public class JsonFramer implements IFramer {

    private final Executor executor;

    private final GsonMessageDeserializer deserializer;

    public JsonFramer(Executor executor, ITypeResolver resolver) {
        this.executor = executor;
        this.deserializer = new GsonMessageDeserializer(resolver);
    }

    @Override
    public boolean frame(InputStream in, final IEventDispatcherCallback callback) throws IOException {
        final String json = readFrame(in);
        if (json == null) {
            return false;
        }
        onFrame(json);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Object message;
                try {
                    message = deserializer.deserialize(json);
                } catch (Throwable t) {
                    callback.onThrowabe(t);
                    return;
                }
                callback.messageReceived(message);
            }
        });
        return true;
    }

    /** Called on the reading thread with the text of each frame, before it is deserialized. */
    protected void onFrame(String json) {
    }

    /** The text of the next frame, or null for an empty frame; throws at the end of the stream. */
    public static String readFrame(InputStream in) throws IOException {
        DataInputStream data = new DataInputStream(in);
        int length = data.readInt();
        if (length <= 0) {
            return null;
        }
        byte[] payload = new byte[length];
        data.readFully(payload);
        return new String(payload, StandardCharsets.UTF_8);
    }

    /** Writes one frame: the byte length of the UTF-8 text, then the text. */
    public static void writeFrame(OutputStream out, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        out.write(ByteBuffer.allocate(4).putInt(bytes.length).array());
        out.write(bytes);
        out.flush();
    }
}
