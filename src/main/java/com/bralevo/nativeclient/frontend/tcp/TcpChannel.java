/*
 * Keeps one TCP connection to a server, optionally over TLS, and runs a reader thread over it.
 * Messages in both directions are framed as a 4-byte big-endian length followed by that many bytes
 * of text in the platform default charset. The constructor opens the socket and starts the thread.
 * run reports the connect, each decoded message and the disconnect to the MessageHandler, and
 * write sends framed messages from the caller's thread. kill and shutDown share the isRunning flag
 * with the read loop, which ends once the flag is cleared, the stream ends early or a read fails.
 */
package com.bralevo.nativeclient.frontend.tcp;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.ByteBuffer;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TcpChannel extends Thread {

    private static final String TAG = "FETcpChannel";
    private final String address;
    private final int port;
    private final boolean useSSL;
    private Socket socket;
    private MessageHandler listener;
    /**
     * Set true only when the reader thread begins run, so isRunning() can still be false just
     * after the constructor returns.
     */
    private boolean isRunning = false;

    public TcpChannel(String address, int port, boolean useSSL, MessageHandler listener) throws Exception {
        this.address = address;
        this.port = port;
        this.useSSL = useSSL;
        this.listener = listener;
        // Connects before the thread starts, so a failed connection becomes the constructor's
        // exception and no thread is started.
        socket = getConnection(address, port);
        start();
    }

    private Socket getConnection(String ip, int port) throws IOException {
        try {
            if (useSSL) {
                SSLSocketFactory sslsocketfactory = (SSLSocketFactory) SSLSocketFactory.getDefault();
                SSLSocket sslsocket = (SSLSocket) sslsocketfactory.createSocket(ip, port);
                // the handshake, at the first read or write, checks that the certificate names this host
                SSLParameters sslParameters = sslsocket.getSSLParameters();
                sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
                sslsocket.setSSLParameters(sslParameters);
                socket = sslsocket;
            } else {
                // Uses the address field rather than the ip argument; the constructor passes the
                // same value to both.
                socket = new Socket(address, port);
            }
        } catch (Exception e) {
            Log.e(getClass().toString(), "Exception while creating context: ", e);
            // A failure in either branch is rethrown as an IOException that carries the original
            // cause.
            throw new IOException("Could not connect to SSL Server", e);
        }
        return socket;
    }

    public boolean isRunning() {
        return isRunning;
    }

    /**
     * Closing the socket makes a read blocked in run throw, which ends the loop. kill itself never
     * notifies the listener.
     */
    public void kill() {
        isRunning = false;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    private void shutDown() {
        // Captures the flag before kill clears it, so only the first shutDown of a running channel
        // calls onSocketDisconnected, and later calls stay silent.
        boolean wasRunning = isRunning;
        kill();
        if (wasRunning) {
            listener.onSocketDisconnected();
        }
    }

    public void run() {
        isRunning = true;
        listener.onSocketConnected();
        while (isRunning && socket.isConnected()) {
            byte[] frame = new byte[4];
            try {
                frame = readPayload(socket.getInputStream(), frame.length);
                // readPayload returns fewer bytes only when the stream ended, so a short header
                // means the peer closed the connection.
                if (frame.length < 4) {
                    shutDown();
                    break;
                }
            // ByteBuffer reads big-endian; for example, header bytes 00 00 01 00 give a size of
            // 256.
            int size = ByteBuffer.wrap(frame).getInt();
            // A zero or negative length carries no body, so the loop sleeps 10 ms and reads the
            // next header.
            if (size > 0) {
                byte[] buffer = readPayload(socket.getInputStream(), size);
                if (buffer.length < size) {
                    shutDown();
                    break;
                }
                // Decodes with the platform default charset, the same one write uses to encode.
                String dataIn = new String(buffer);
                    Log.i(TAG, address + " Reading: " + dataIn);

                if (!TextUtils.isEmpty(dataIn)) {
                    // Rechecks the flag so that a message finished after kill is dropped rather
                    // than delivered.
                    if (isRunning)
                        listener.onMessageReceived(dataIn, this);
                } else {
                    SystemClock.sleep(10);
                }
                } else {
                    SystemClock.sleep(10);
                }
            }
            catch (IOException ex) {
                Log.e(TAG, ex.getMessage(), ex);
                // shutDown clears isRunning, so the while condition ends the thread after this.
                shutDown();
            }
        }
    }

    /**
     * Reads exactly size bytes in chunks of at most 8192 and returns fewer only if the stream ends
     * first. For example, size 20000 is read as 8192, 8192 and then 3616 bytes, or in smaller
     * pieces if read returns less.
     */
    private static byte[] readPayload(InputStream in, int size) throws IOException {
        byte[] chunk = new byte[Math.min(size, 8192)];
        ByteArrayOutputStream payload = new ByteArrayOutputStream(chunk.length);
        int remaining = size;
        while (remaining > 0) {
            int read = in.read(chunk, 0, Math.min(remaining, chunk.length));
            if (read < 0) {
                break;
            }
            payload.write(chunk, 0, read);
            remaining -= read;
        }
        return payload.toByteArray();
    }

    public void write(String message) {
        Log.d(TAG, this.address + " Sending: " + message);
        try {
            if (socket.isConnected()) {
                // the length prefix counts the bytes actually sent
                byte[] payload = message.getBytes();
                // For example, a 300-byte payload gets the header 00 00 01 2C.
                byte[] frame = ByteBuffer.allocate(4).putInt(payload.length).array();
                socket.getOutputStream().write(frame);
                socket.getOutputStream().write(payload);
                socket.getOutputStream().flush();
            }
        } catch (Exception e) {
            Log.e(TAG, this.address + " Sending failed", e);
            // Send failures go to onConnectionError, not onSocketDisconnected, and the socket is
            // left open.
            listener.onConnectionError();
        }
    }

    /**
     * Callbacks run on the channel's reader thread, except onConnectionError, which runs on
     * whichever thread called write.
     */
    public interface MessageHandler {
        void onMessageReceived(String message, TcpChannel originator);
        void onConnectionError();
        void onSocketConnected();
        void onSocketDisconnected();
    }

}
