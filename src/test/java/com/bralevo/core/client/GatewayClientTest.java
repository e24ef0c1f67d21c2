/*
 * Runs a DynamicProxyNetworkManager over a JsonSocketConnector on loopback, against a StubServer
 * or, in two tests, a ServerSocket the test owns. Each test registers typed handlers that drop
 * messages into a BlockingQueue, connects, and sends through a service proxy or the connector. It
 * then polls with a timeout, so a missing message fails an assertion instead of hanging. The login
 * test first obtains a token through the server's HTTP scripts.
 */
package com.bralevo.core.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bralevo.casino.gateway.game.messages.common.RefreshBalanceRequest;
import com.bralevo.core.client.api.ErrorEvent;
import com.bralevo.core.client.keepalive.proxy.api.IKeepAliveService;
import com.bralevo.core.client.services.proxy.DynamicProxyNetworkManager;
import com.bralevo.core.client.socket.json.JsonFramer;
import com.bralevo.core.client.socket.json.JsonSocketConnector;
import com.bralevo.gateway.api.messages.ServerPingMessage;
import com.bralevo.stub.server.StubServer;
import com.bralevo.system.gateway.security.authentication.ILoginService;
import com.bralevo.ums.client.clientconfig.proxy.api.IClientConfigService;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_DynamicBalancesNotification;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_UMSLoginResponse;
import com.bralevo.ums.gateway.clientconfig.messages.GetURLsResponse;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

/** The client core against the stand-in gateway (or a socket the test opens). */
public class GatewayClientTest {

    /**
     * Set only by tests that create them; JUnit 4 makes a fresh instance per test, so they stay
     * null elsewhere and tearDown skips them.
     */
    private StubServer server;
    private DynamicProxyNetworkManager manager;

    private DynamicProxyNetworkManager manager(int port) {
        // Stored in the field as well as returned, so tearDown disconnects it even when an
        // assertion fails.
        manager = new DynamicProxyNetworkManager(new JsonSocketConnector(
                Executors.newSingleThreadExecutor(), InetAddress.getLoopbackAddress(), port, null));
        return manager;
    }

    @After
    public void tearDown() {
        if (manager != null) manager.disconnect();
        if (server != null) server.stop();
    }

    @Test
    public void serviceRequestGetsTypedResponse() throws Exception {
        server = StubServer.start(0, 0, 0);
        DynamicProxyNetworkManager m = manager(server.ports().gateway);
        BlockingQueue<GetURLsResponse> replies = new LinkedBlockingQueue<>();
        // The handler is bound to the message class; replies::add runs on the delivering thread,
        // and the queue passes the message to the test thread.
        m.registerEventHandler(replies::add, GetURLsResponse.class);
        m.connect();
        m.getServiceImplementation(IClientConfigService.class).getURLs(Collections.singletonList("deposit"), "casino");
        // poll returns null after 10 seconds without a reply, which assertNotNull then reports.
        GetURLsResponse reply = replies.poll(10, TimeUnit.SECONDS);
        assertNotNull(reply);
        // The first URL entry must echo the "deposit" type requested above.
        assertEquals("deposit", reply.getData().getUrlList().get(0).getUrlType());
        assertTrue(reply.getData().getUrlList().get(0).getUrl().endsWith("/pages/deposit"));
    }

    @Test
    public void pushedBalanceReachesHandler() throws Exception {
        server = StubServer.start(0, 0, 0);
        DynamicProxyNetworkManager m = manager(server.ports().gateway);
        BlockingQueue<UMSGW_DynamicBalancesNotification> pushed = new LinkedBlockingQueue<>();
        m.registerEventHandler(pushed::add, UMSGW_DynamicBalancesNotification.class);
        m.connect();
        // Written straight through the connector rather than a service proxy; the test expects the
        // balance back as a pushed notification.
        m.getConnector().write(new RefreshBalanceRequest());
        UMSGW_DynamicBalancesNotification notification = pushed.poll(10, TimeUnit.SECONDS);
        assertNotNull(notification);
        // Compared as the string the server sends, not as a number.
        assertEquals("1000.00", notification.getData().balances.get(0).balance.amount);
    }

    @Test
    public void serverPingIsAnsweredWithPong() throws Exception {
        // Port 0 lets the OS pick a free port; the test plays the gateway itself so it can read
        // the exact frames the client sends.
        try (ServerSocket gateway = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            DynamicProxyNetworkManager m = manager(gateway.getLocalPort());
            IKeepAliveService keepAlive = m.getServiceImplementation(IKeepAliveService.class);
            // Answers each ServerPingMessage with pong() on the same proxy, which is what the test
            // checks.
            m.registerEventHandler(ping -> keepAlive.pong(), ServerPingMessage.class);
            m.connect();
            // accept blocks until connect() opens the socket.
            try (Socket client = gateway.accept()) {
                JsonFramer.writeFrame(client.getOutputStream(), "{\"ID\":17}");
                InputStream in = client.getInputStream();
                // The first frame back must carry ID 16, from the handler's pong(); the frame from
                // the direct ping() call must carry ID 19.
                assertEquals(16, JsonParser.parseString(JsonFramer.readFrame(in)).getAsJsonObject().get("ID").getAsInt());
                keepAlive.ping();
                assertEquals(19, JsonParser.parseString(JsonFramer.readFrame(in)).getAsJsonObject().get("ID").getAsInt());
            }
        }
    }

    /** Posts a form to a login script of the stand-in; the session cookie goes along when given. */
    private static String post(String url, String form, String[] cookie) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // cookie is a one-element holder, read here and updated below, so successive calls share
        // one session.
        if (cookie[0] != null) c.setRequestProperty("Cookie", cookie[0]);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        String set = c.getHeaderField("Set-Cookie");
        // Keeps only the name=value part before the first ';'; a response without Set-Cookie
        // leaves the held cookie unchanged.
        if (set != null) cookie[0] = set.split(";")[0];
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
            // \A matches only at the input start, so next() returns the whole body as one token.
            return s.useDelimiter("\\A").next();
        }
    }

    @Test
    public void loginByTokenServiceGetsLoginResponse() throws Exception {
        server = StubServer.start(0, 0, 0);
        String pas = "http://127.0.0.1:" + server.ports().pas;
        String[] cookie = new String[1];
        // Logging in sets the session cookie that the token request then sends along.
        post(pas + "/Login.php", "username=player1&password=secret1", cookie);
        // The token is read from sessionToken.sessionToken in the JSON reply.
        String token = JsonParser.parseString(post(pas + "/GetTemporaryAuthenticationToken.php", "serviceType=GamePlay", cookie))
                .getAsJsonObject().getAsJsonObject("sessionToken").get("sessionToken").getAsString();
        DynamicProxyNetworkManager m = manager(server.ports().gateway);
        BlockingQueue<UMSGW_UMSLoginResponse> replies = new LinkedBlockingQueue<>();
        m.registerEventHandler(replies::add, UMSGW_UMSLoginResponse.class);
        m.connect();
        // Uses the same user name as the HTTP login, which the username assertion on the reply
        // checks.
        m.getServiceImplementation(ILoginService.class).loginByToken("player1", token, "mobile", "casino", "1.0", 1,
                "en", "casino", "phone", false, "device1", "phone", "native", "none", "Android", "15");
        UMSGW_UMSLoginResponse reply = replies.poll(10, TimeUnit.SECONDS);
        assertNotNull(reply);
        assertEquals("player1", reply.getData().getUsername());
        assertNotNull(reply.getData().getSessionToken());
    }

    @Test
    public void connectionFailureReachesErrorHandler() throws Exception {
        int closedPort;
        // Opening and closing a socket yields a port with no listener, so connect() must fail.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = s.getLocalPort();
        }
        DynamicProxyNetworkManager m = manager(closedPort);
        BlockingQueue<ErrorEvent> errors = new LinkedBlockingQueue<>();
        m.registerEventHandler(errors::add, ErrorEvent.class);
        m.connect();
        // The failure must arrive as an ErrorEvent through the registered handler, not as an
        // exception from connect().
        ErrorEvent error = errors.poll(5, TimeUnit.SECONDS);
        assertNotNull(error);
        assertTrue(error.getMessage().startsWith("SocketConnector: Failed to connect"));
    }
}
