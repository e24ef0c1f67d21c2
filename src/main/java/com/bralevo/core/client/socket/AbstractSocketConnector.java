/*
 * Runs one client socket connection. connect closes any earlier connection, opens a plain or TLS
 * socket, and starts a daemon thread that loops the subclass's framer over the input. It then
 * fires a connect event. Received responses and all connection and error events go through the one
 * event manager. Writes stamp a message id if one is missing and pass the message to the
 * subclass's write. The resolver and event manager last as long as the connector and survive
 * reconnects.
 */
package com.bralevo.core.client.socket;

import com.bralevo.core.client.api.ConnectEvent;
import com.bralevo.core.client.api.DisconnectEvent;
import com.bralevo.core.client.api.ErrorEvent;
import com.bralevo.core.client.api.IConnector;
import com.bralevo.core.client.api.IEventManager;
import com.bralevo.core.messages.api.ITypeResolver;
import com.bralevo.core.messages.api.Message;
import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.core.messages.api.ResponseMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

/**
 * A connector over one TCP (or TLS) socket: a dispatcher thread reads frames through the framer
 * and fires each received message, and the connection events, through the event manager.
 */
public abstract class AbstractSocketConnector implements IConnector {

    protected static final Logger LOGGER = LoggerFactory.getLogger(AbstractSocketConnector.class);

    /**
     * Shared by every connector in the process, so ids are unique across connections; the first id
     * handed out is 1.
     */
    private static final AtomicLong UMID = new AtomicLong();

    protected final InetAddress hostAddress;
    protected final int port;
    protected final SSLContext sslContext;
    protected final IFramer framer;

    /**
     * Initialized before the constructor body runs, so initializeFramer may already use the
     * resolver.
     */
    private final ITypeResolver resolver = new ClientTypeResolver();
    private final IEventManager eventManager = new EventManager();

    /**
     * Volatile because write reads it without the lock that connect and disconnect hold.
     */
    protected volatile Socket socket;
    /**
     * Only read or replaced under the connector's lock.
     */
    private EventDispatcherThread dispatcherThread;

    protected AbstractSocketConnector(ExecutorService executor, InetAddress hostAddress, int port, SSLContext sslContext) {
        this.hostAddress = hostAddress;
        this.port = port;
        this.sslContext = sslContext;
        // initializeFramer runs inside this constructor, before a subclass's own fields are set,
        // so it can rely only on its argument and this class's members.
        this.framer = initializeFramer(executor);
    }

    /** The next unique message id (umid) for an outgoing message. */
    public static long nextUmid() {
        return UMID.incrementAndGet();
    }

    protected abstract IFramer initializeFramer(ExecutorService executor);

    protected abstract void write(Socket socket, Object message) throws Exception;

    @Override
    public synchronized void connect() {
        // Reconnecting first stops the old thread and closes the old socket, firing a disconnect
        // event if that socket was open.
        disconnect();
        String address = hostAddress + ":" + port;
        try {
            if (sslContext == null) {
                socket = new Socket(hostAddress, port);
            } else {
                SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(hostAddress, port);
                sslSocket.setUseClientMode(true);
                SSLParameters sslParameters = sslSocket.getSSLParameters();
                // HTTPS endpoint identification makes the TLS handshake check the server's
                // certificate against the host, as HTTPS does.
                sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
                sslSocket.setSSLParameters(sslParameters);
                socket = sslSocket;
            }
            // Both socket kinds are normally connected by their creation, so this connects only if
            // that did not happen.
            if (!socket.isConnected()) {
                socket.connect(new InetSocketAddress(hostAddress, port));
            }
            dispatcherThread = new EventDispatcherThread(socket);
            dispatcherThread.start();
            fireEvent(new ConnectEvent());
        } catch (IOException e) {
            // A failed connect is reported as an error event, not thrown; callers learn the
            // outcome only through events.
            fireEvent(new ErrorEvent("SocketConnector: Failed to connect to " + address, e));
        }
    }

    @Override
    public synchronized void disconnect() {
        if (dispatcherThread != null) {
            // Clearing the flag first means the exception raised when the socket is closed below,
            // which unblocks a thread waiting for input, is not reported as an error.
            dispatcherThread.stopDispatching();
            dispatcherThread = null;
        }
        if (socket != null && !socket.isClosed()) {
            try {
                socket.close();
                // Fired only when an open socket was actually closed, so a second disconnect fires
                // nothing.
                fireEvent(new DisconnectEvent());
            } catch (IOException e) {
                fireEvent(new ErrorEvent("SocketConnector: Failed to disconnect", e));
            }
        }
    }

    @Override
    public <T extends RequestMessage> void write(T message) {
        try {
            // Only Message instances get an id, and an id that is already set is kept.
            if (message instanceof Message && ((Message) message).getUmid() == null) {
                ((Message) message).setUmid(nextUmid());
            }
            // A failure here, including writing while there is no socket, becomes an error event
            // instead of an exception.
            write(socket, message);
            LOGGER.debug("Message sent ------> {}", message);
        } catch (Exception e) {
            fireEvent(new ErrorEvent("SocketConnector: Failed to send message: " + message, e));
        }
    }

    protected void fireEvent(ResponseMessage event) {
        getEventManager().dispatchEvent(event);
    }

    @Override
    public IEventManager getEventManager() {
        return eventManager;
    }

    @Override
    public ITypeResolver getResolver() {
        return resolver;
    }

    public InetAddress getHostAddress() {
        return hostAddress;
    }

    /**
     * @deprecated clients follow the connection through its events; this gives null.
     */
    @Deprecated
    @Override
    public State getState() {
        return null;
    }

    /** Reads frames from one socket until stopped or the connection fails. */
    private final class EventDispatcherThread extends Thread implements IEventDispatcherCallback {

        private final Socket socket;
        private volatile boolean running = true;

        EventDispatcherThread(Socket socket) {
            super("OGP::ClientAPI::EventDispatcherThread");
            this.socket = socket;
            // A daemon thread, so it doesn't keep the JVM running on its own.
            setDaemon(true);
        }

        void stopDispatching() {
            running = false;
        }

        @Override
        public void run() {
            try {
                while (running) {
                    // One frame per pass; the framer's boolean result is ignored, so an empty
                    // frame just starts the next read.
                    framer.frame(socket.getInputStream(), this);
                }
            } catch (Exception e) {
                // After stopDispatching, the exception is the expected result of closing the
                // socket and is dropped. Otherwise the thread closes the socket itself and reports
                // an error followed by a disconnect.
                if (running) {
                    running = false;
                    try {
                        socket.close();
                    } catch (IOException ignored) {
                        // already failing; the error is reported below
                    }
                    fireEvent(new ErrorEvent("SocketConnector: Event dispatcher thread exception", e));
                    fireEvent(new DisconnectEvent());
                }
            }
        }

        @Override
        public void messageReceived(Object message) {
            LOGGER.debug("Message received <-- {}", message);
            // Anything that isn't a response message is logged and dropped.
            if (message instanceof ResponseMessage) {
                fireEvent((ResponseMessage) message);
            }
        }

        @Override
        public void onThrowabe(Throwable t) {
            fireEvent(new ErrorEvent("SocketConnector: Failed to deserialize received message", t));
        }
    }
}
