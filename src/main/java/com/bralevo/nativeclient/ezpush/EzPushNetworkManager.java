/*
 * Opens a plain or TLS socket, exchanges length-prefixed UTF-8 JSON messages over it, and turns
 * each received message into a command passed to the event manager. A successful connect starts a
 * reader thread that loops reading a 4-byte length and then that many bytes, deserializing and
 * dispatching each message. Any exception ends that loop and is reported as a NetworkErrorCommand.
 * Outgoing commands are serialized and written on the caller's thread, and connection outcomes are
 * also reported as commands, so callers learn results only through registered handlers.
 */
package com.bralevo.nativeclient.ezpush;

import com.google.gson.JsonSyntaxException;
import com.bralevo.nativeclient.ezpush.commands.ConnectCommand;
import com.bralevo.nativeclient.ezpush.commands.EzPushCommand;
import com.bralevo.nativeclient.ezpush.commands.NetworkErrorCommand;
import com.bralevo.nativeclient.ezpush.serialization.MessageSerializer;
import com.bralevo.nativeclient.utils.log.NCLog;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class EzPushNetworkManager {

    public static final String LOG_TAG = EzPushNetworkManager.class.getSimpleName();
    private static final Charset CHARSET = Charset.forName("UTF-8");
    private static final String JSON_MESSAGE_DELIMETER = "\r\n";
    private static final int FRAMER_TIMEOUT = 1;
    /**
     * Reads are done in chunks of at most 8192 bytes, so a large declared length does not allocate
     * its full size up front.
     */
    private static final int READ_CHUNK_SIZE = 8192;
    private final MessageSerializer messageSerializer;
    private final EzPushEventManager eventManager;
    /**
     * Replaced on each connect; the reader thread takes its input stream from it when it starts.
     */
    private Socket socket;
    /**
     * Checked only between messages; a reader blocked in readInt is ended when disconnet closes
     * the socket, which makes the read throw.
     */
    private boolean eventDispatcherThreadRunning;

    public EzPushNetworkManager(MessageSerializer messageSerializer) {
        this(new DefaultEventManager(), messageSerializer);
    }

    public EzPushNetworkManager(EzPushEventManager eventManager, MessageSerializer messageSerializer) {
        this.eventManager = eventManager;
        this.messageSerializer = messageSerializer;
    }

    /**
     * Connects to speciefed server without SSL.
     */
    public void connect(String host, int port) {
        connect(host, port, null);
    }

    /**
     * Connects to speciefed server, with SSL enabled when sslContext is not null.
     */
    public void connect(String host, int port, SSLContext sslContext) {
        try {
            // Resolves the host first; an unknown host is an IOException, reported as a
            // ConnectCommand built with true.
            InetAddress hostAddress = InetAddress.getByName(host);
            InetSocketAddress socketAddress = new InetSocketAddress(hostAddress, port);
            if (sslContext == null) {
                NCLog.d(LOG_TAG, "ssl.context == null");
                // This Socket constructor connects immediately, so the isConnected check below is
                // normally already true.
                socket = new Socket(socketAddress.getAddress(), port);
            } else {
                NCLog.d(LOG_TAG, "ssl.context != null");
                SSLSocketFactory sslFactory = sslContext.getSocketFactory();
                SSLSocket sslSocket = (SSLSocket) sslFactory.createSocket(socketAddress.getAddress(), port);
                // Client mode makes this side start the TLS handshake, which runs on the first
                // I/O.
                sslSocket.setUseClientMode(true);
                socket = sslSocket;
            }
            // Connects only if the constructor did not; both constructors used above already
            // connect.
            if (!socket.isConnected()) {
                NCLog.d(LOG_TAG, "!socket.isConnected()");
                socket.connect(socketAddress);
            }
            // The reader is started before ConnectCommand(false) is fired, so handlers may send at
            // once and their replies will be read.
            startEventDispatcherThread();
            fireCommand(new ConnectCommand(false));
        } catch (IOException e) {
            NCLog.d(LOG_TAG, "IOException: " + e);
            fireCommand(new ConnectCommand(true));
        }
    }

    public boolean isConnected() {
        // Socket.isConnected stays true after close once a socket has connected, so this does not
        // detect a closed connection.
        return socket != null && socket.isConnected();
    }

    /**
     * close socket connection
     */
    public void disconnet() {
        // Closing the socket makes a blocked read throw, so the reader exits through its catch and
        // fires a NetworkErrorCommand.
        eventDispatcherThreadRunning = false;
        if (socket != null && !socket.isClosed()) {
            try {
                socket.close();
            } catch (IOException e) {
                fireCommand(new NetworkErrorCommand(e.getMessage()));
            }
        }
    }

    /**
     * Sends command to server.
     */
    public void sendCommand(EzPushCommand command) {
        try {
            // A null result from the serializer is skipped silently; only write failures become a
            // NetworkErrorCommand, fired on the caller's thread.
            String message = messageSerializer.toJson(command);
            NCLog.i(LOG_TAG, "sendCommand: " + message);
            if (message != null) {
                writeMessage(message);
            }
        } catch (IOException e) {
            NCLog.e(LOG_TAG, "IOException: " + e);
            fireCommand(new NetworkErrorCommand(e.getMessage()));
        }
    }

    public <C extends EzPushCommand> void registerCommandHandler(Class<C> commandType, EzPushCommandHandler<C> handler) {
        eventManager.registerCommandHandler(handler, commandType);
    }

    public <C extends EzPushCommand> void unregisterCommandHandler(Class<C> commandType, EzPushCommandHandler<C> handler) {
        eventManager.unRegisterCommandHandler(handler, commandType);
    }

    // Each message is framed as a 4-byte length prefix followed by the UTF-8 payload.
    private void writeMessage(String message) throws IOException {

        // A send before any connect fails here and is reported as a network error.
        if (socket == null) {
            throw new IOException("Not connected");
        }
        // The length prefix counts bytes, not characters; for example, "é" is 1 char but 2 UTF-8
        // bytes, so the prefix is 2.
        byte[] bytes = message.getBytes(CHARSET);
        // writeInt is big-endian, matching DataInputStream.readInt in the reader loop.
        DataOutputStream dos = new DataOutputStream(socket.getOutputStream());
        dos.writeInt(bytes.length);
        dos.write(bytes);
        dos.flush();
    }


    private static byte[] readFrame(DataInputStream is, int length) throws IOException {
        // A negative length, such as one from a corrupt prefix, is rejected; a length of zero
        // gives an empty array.
        if (length < 0) {
            throw new IOException("Invalid frame length: " + length);
        }
        // Capacity is capped at one chunk, so the buffer grows only as data actually arrives.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.min(length, READ_CHUNK_SIZE));
        byte[] chunk = new byte[READ_CHUNK_SIZE];
        int remaining = length;
        while (remaining > 0) {
            // read may return fewer bytes than requested; the loop continues until exactly length
            // bytes are collected. For length 10000, it asks for up to 8192 bytes, then for the
            // remaining 1808.
            int read = is.read(chunk, 0, Math.min(remaining, chunk.length));
            // End of stream in the middle of a frame throws EOFException, which ends the reader
            // loop.
            if (read < 0) {
                throw new EOFException();
            }
            buffer.write(chunk, 0, read);
            remaining -= read;
        }
        return buffer.toByteArray();
    }

    /**
     * Handlers run synchronously on the calling thread: the reader thread for received messages,
     * and the executor or caller thread for connect and send results.
     */
    private void fireCommand(EzPushCommand command) {
        NCLog.d(LOG_TAG, "fireCommand: " + command);
        eventManager.handleCommand(command);
    }

    private void startEventDispatcherThread() {

        NCLog.i("EzPushNetworkManager", "startEventDispatcherThread");

        eventDispatcherThreadRunning = true;

        Thread eventDispatcherThread = new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    // Uses the socket that is current when the thread starts.
                    DataInputStream is = new DataInputStream(socket.getInputStream());
                    while(eventDispatcherThreadRunning){

                        // Blocks until a 4-byte big-endian length arrives; end of stream throws
                        // EOFException.
                        int length = is.readInt();
                        byte[] bytes = readFrame(is, length);
                        String message = new String(bytes, CHARSET);
                        EzPushCommand command = null;
                        // Only JsonSyntaxException is caught per message, so a malformed message
                        // is logged and skipped, while any other exception ends the loop.
                        try {
                            command = messageSerializer.fromJson(message);
                        } catch (JsonSyntaxException e) {
                            NCLog.d(LOG_TAG, "JsonSyntaxException" + e);
                        }
                        if (command != null) {
                            NCLog.d(LOG_TAG, "message: " + message);
                            fireCommand(command);
                        } else {
                            NCLog.d(LOG_TAG, "cann't deserialize message: " + message);
                        }
                    }

                } catch (Exception ex) {
                    NCLog.d(LOG_TAG, "Exception " + ex);
                    // Any failure, including the one expected after disconnet closes the socket,
                    // is reported with the exception's message, which may be null.
                    fireCommand(new NetworkErrorCommand(ex.getMessage()));
                }
            }
        }, "EzPush::EventDispatcherThread");

        eventDispatcherThread.start();
    }
}
