package com.bralevo.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * STAND-IN backend, not product code: the game gateway over TCP. Frames are those of
 * middle.frontend.tcp.TcpChannel (4-byte big-endian length, then UTF-8 JSON). Messages are
 * {"ID":n,"data":{...},"umid":n}; request fields are read from "data" or from the top level.
 * Responses echo the request's umid. IDs come from MessageIds. The server pings (ServerPing 17)
 * every stub.pingSeconds (default 30) and takes a ClientPing as a sign of life without an answer
 * (the code declares no message class for a pong to it).
 */
final class Gateway {
    private final Backend backend;
    private volatile ServerSocket socket;
    /** While the line is down the gateway's port refuses connections, as an unreachable server does. */
    private volatile boolean down;
    private final List<Connection> connections = new CopyOnWriteArrayList<>();
    private final ScheduledExecutorService pinger = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stub-gateway-ping");
        t.setDaemon(true);
        return t;
    });
    private volatile boolean running = true;
    /** The configs HTTP port. */
    volatile int configPort = 8080;
    /**
     * The web host of the page URLs GetURLs answers: port 80 of the login scripts' address, as the
     * licensee's pages have no port (the app's URL templating escapes one).
     */
    volatile String pasHost = "127.0.0.1";

    Gateway(Backend backend, InetSocketAddress address) throws IOException {
        this.backend = backend;
        socket = new ServerSocket();
        socket.bind(address);
    }

    int port() { return socket.getLocalPort(); }

    void start() {
        Thread accept = new Thread(() -> {
            while (running) {
                try {
                    Connection c = new Connection(socket.accept());
                    connections.add(c);
                    if (down) c.close(); // accepted as the line went down, after the others were cut
                    c.start();
                } catch (IOException e) {
                    if (running && !down) System.err.println("[stub gateway] accept: " + e);
                    while (running && down) {
                        try { Thread.sleep(20); } catch (InterruptedException stop) { return; }
                    }
                }
            }
        }, "stub-gateway-accept");
        accept.setDaemon(true);
        accept.start();
        long every = Long.getLong("stub.pingSeconds", 30L);
        pinger.scheduleAtFixedRate(() -> {
            for (Connection c : connections) c.send("ServerPingMessage", null, null);
        }, every, every, TimeUnit.SECONDS);
    }

    void stop() {
        running = false;
        pinger.shutdownNow();
        try { socket.close(); } catch (IOException ignored) { }
        for (Connection c : connections) c.close();
    }

    /** The line to the clients is cut: their sockets close, new ones are still accepted. */
    void dropConnections() {
        for (Connection c : connections) c.close();
    }

    /** Down: the clients' sockets close and the port refuses new ones; up: it listens again on the same port. */
    void line(boolean up) throws IOException {
        if (!up) {
            down = true;
            socket.close();
            dropConnections();
        } else if (down) {
            ServerSocket again = new ServerSocket();
            again.setReuseAddress(true);
            again.bind(socket.getLocalSocketAddress());
            socket = again;
            down = false;
        }
    }

    /** One client: reads frames, answers them; holds the logged-in user and the game rounds. */
    final class Connection extends Thread {
        private final Socket s;
        private final DataOutputStream out;
        private String user;
        /** The player whose casino login (PAS's casino token) succeeded on this connection: only then are game requests answered. */
        private String casinoUser;
        Games games;
        private final Leaderboards leaderboards = new Leaderboards(this);
        private final RealityCheck realityCheck = new RealityCheck(this);
        private final SessionTime sessionTime = new SessionTime(backend, this);
        private final Wallet wallet = new Wallet(backend, this);
        private final PlayerMessages messages = new PlayerMessages(backend, this);
        private final PhoneVerification phone = new PhoneVerification(backend, this);
        private int freeSpinsSent; // the count this connection last told

        Connection(Socket s) throws IOException {
            super("stub-gateway-" + s.getPort());
            setDaemon(true);
            this.s = s;
            this.out = new DataOutputStream(s.getOutputStream());
            this.games = new Games(backend, this);
        }

        @Override public void run() {
            try (DataInputStream in = new DataInputStream(s.getInputStream())) {
                while (running) {
                    int len = in.readInt();
                    if (len <= 0) continue;
                    byte[] buf = new byte[len];
                    in.readFully(buf);
                    String text = new String(buf, StandardCharsets.UTF_8);
                    try {
                        handle(JsonParser.parseString(text).getAsJsonObject());
                    } catch (RuntimeException e) {
                        System.err.println("[stub gateway] bad message " + text + ": " + e);
                    }
                }
            } catch (EOFException ignored) {
            } catch (IOException e) {
                if (running) System.err.println("[stub gateway] " + e);
            } finally {
                if (user != null && games.inRound()) backend.keepBrokenRound(user, games); // kept for the player's next login
                connections.remove(this);
                close();
            }
        }

        void close() {
            try { s.close(); } catch (IOException ignored) { }
        }

        /** Writes {"ID","data","umid"} for the named message class. */
        synchronized void send(String messageClass, JsonObject data, JsonElement umid) {
            JsonObject msg = new JsonObject();
            msg.addProperty("ID", MessageIds.id(messageClass));
            msg.add("data", data == null ? new JsonObject() : data);
            if (umid != null) msg.add("umid", umid);
            byte[] bytes = msg.toString().getBytes(StandardCharsets.UTF_8);
            try {
                out.writeInt(bytes.length);
                out.write(bytes);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        private void handle(JsonObject msg) {
            int id = msg.get("ID").getAsInt();
            JsonElement umid = msg.get("umid");
            JsonObject req = msg.has("data") && msg.get("data").isJsonObject() ? msg.getAsJsonObject("data") : msg;
            String name = MessageIds.name(id);
            if (Boolean.getBoolean("stub.trace")) System.err.println("[stub gateway] <- " + (name == null ? id : name) + " " + req);
            if (name == null) {
                System.err.println("[stub gateway] unknown message ID " + id + ": " + msg);
                return;
            }
            switch (name) {
                case "ClientPingMessage": break;
                case "ServerPongMessage": break;
                case "UmsLoginByTokenRequest": loginByToken(req, umid, "UmsLoginByTokenResponse", "UMSGW_UMSLoginErrorResponse"); break;
                case "LoginByTokenRequest": loginByToken(req, umid, "UMSLoginResponse", "UMSLoginErrorResponse"); break;
                case "LoginWithTokenRequest": casinoLogin(req, umid); break;
                case "GetPlayerInfoRequest": playerInfo(umid); break;
                case "GetURLsRequest": urls(req, umid); break;
                case "BrokenGamesListRequest": {
                    JsonObject d = new JsonObject();
                    JsonArray broken = new JsonArray(); // a round left unfinished by a dropped connection or a closed table
                    Games left = games.leftRound(user);
                    if (left != null) broken.add(left.gameCode);
                    d.add("brokenGames", broken);
                    send("BrokenGamesListResponse", d, umid);
                    break;
                }
                case "GameSuitePendingFeaturesRequest": { // -Dstub.krisePending=GAME_CODE: that game's KRise feature waits for the player
                    String pending = System.getProperty("stub.krisePending");
                    JsonObject d = new JsonObject();
                    d.addProperty("pendingFeaturesJson", "{\"pendingFeatures\":[" + (pending == null ? "" : "{\"gameCode\":\"" + pending + "\"}") + "]}");
                    send("GameSuitePendingFeaturesResponse", d, umid);
                    break;
                }
                case "WaitingMessagesRequest": send("WaitingMessagesResponse", waiting(req), umid); break;
                case "GetWaitingMessagesRequest": send("GetWaitingMessagesResponse", waiting(req), umid); break;
                case "GetBalanceRequest": send("GetBalanceResponse", balanceUpdates(), umid); break;
                case "RefreshBalanceRequest": sendBalance(0, umid); break;
                case "StartWindowSessionRequest": // the session subscribes to balances: they follow at once
                    send("UMSGW_StartWindowSessionResponse", null, umid);
                    sendDynamicBalances();
                    messages.windowSessionStarted(user);
                    if (Boolean.getBoolean("stub.unverifiedPlayer")) pinger.schedule(this::sendAccountPhase, 500, TimeUnit.MILLISECONDS);
                    break;
                case "UMSLogoutRequest": logout(); send("LogoutResponse", null, umid); break;
                case "UMSGW_LogoutRequest": logout(); send("UMSGW_LogoutResponse", null, umid); break;
                case "GameLogoutRequest": break;
                case "ConvertedServerTimeRequest": send("ConvertedServerTimeResponse", serverTime(req), umid); break;
                case "UKRealityCheckResponsibleGamingRequest": realityCheck.answered(req); break;
                case "RespGamingSessionTimerExtendRequest": sessionTime.extend(req); break;
                case "SelfExcludeRequest": // the player's own exclusion (minutes), kept on their account
                    if (user != null) backend.selfExclude(user, req.has("exclusionDuration") ? req.get("exclusionDuration").getAsInt() : null);
                    send("SelfExcludeResponse", null, umid);
                    break;
                case "GetPlayerFavoritesRequest": {
                    JsonArray games = new JsonArray();
                    backend.favorites.forEach(games::add);
                    JsonObject d = new JsonObject();
                    d.add("favoriteGames", games);
                    send("GetPlayerFavoritesResponse", d, umid);
                    break;
                }
                case "ChangePlayerFavoritesRequest": {
                    boolean add = "add".equalsIgnoreCase(str(req, "requestType"));
                    JsonArray games = req.has("gameTypes") ? req.getAsJsonArray("gameTypes") : new JsonArray();
                    for (JsonElement g : games) {
                        if (add) backend.favorites.add(g.getAsString()); else backend.favorites.remove(g.getAsString());
                    }
                    JsonObject d = new JsonObject();
                    d.addProperty("status", "OK");
                    send("ChangePlayerFavoritesResponse", d, umid);
                    break;
                }
                default:
                    if (user == null) {
                        System.err.println("[stub gateway] " + name + " before login, ignored");
                    } else if (!leaderboards.handle(name, req, umid) && !wallet.handle(name, req, umid) && !messages.handle(name, req, user)
                            && !phone.handle(name, req, umid)) {
                        if (casinoUser == null) System.err.println("[stub gateway] " + name + " before the casino login, ignored");
                        else {
                            if (name.endsWith("GameLoginRequest")) messages.gameLoggedIn(user);
                            sessionTime.request(name);
                            games.handle(name, req, umid);
                        }
                    }
            }
        }

        private void loginByToken(JsonObject req, JsonElement umid, String ok, String fail) {
            String token = str(req, "sessionToken");
            String owner = token == null ? null : backend.sessions.get(token);
            String asked = str(req, "userName");
            if (owner == null || (asked != null && !asked.equalsIgnoreCase(owner))) {
                JsonObject err = new JsonObject();
                err.addProperty("errorCode", PasScripts.ERROR_BAD_CREDENTIALS);
                err.addProperty("errorMessage", "Invalid or expired session token");
                err.addProperty("message", "Invalid or expired session token");
                send(fail, err, umid);
                return;
            }
            user = owner;
            realityCheck.loggedIn();
            sessionTime.loggedIn();
            JsonObject d = new JsonObject();
            d.addProperty("sessionToken", backend.newToken(owner));
            d.addProperty("sessionTokenExpirationTime", Instant.now().plusSeconds(3600).toString());
            d.addProperty("previousLoginTime", Instant.now().minusSeconds(86400).toString());
            d.addProperty("username", owner);
            d.addProperty("playerCode", 1001L);
            d.addProperty("currencyCode", backend.currency);
            d.addProperty("realMode", true);
            send(ok, d, umid);
        }

        /** The casino gateway's login by the casino token PAS gave (its GamePlay service): the player's authentication token, or an error. */
        private void casinoLogin(JsonObject req, JsonElement umid) {
            String token = str(req, "sessionToken");
            String owner = token == null || !backend.casinoTokens.contains(token) ? null : backend.sessions.get(token);
            if (owner == null || !owner.equalsIgnoreCase(String.valueOf(str(req, "userName")))) {
                JsonObject err = new JsonObject();
                err.addProperty("errorCode", PasScripts.ERROR_BAD_CREDENTIALS);
                err.addProperty("errorMessage", "Invalid or expired session token");
                send("LoginErrorResponse", err, umid);
                return;
            }
            casinoUser = owner;
            JsonObject auth = new JsonObject();
            auth.addProperty("userName", owner);
            auth.addProperty("secretKey", backend.newToken(owner));
            JsonObject d = new JsonObject();
            d.add("token", auth);
            send("LoginResponse", d, umid);
        }

        /** -Dstub.unverifiedPlayer: the player's account waits for verification, its business phase pushed to the session. */
        private void sendAccountPhase() {
            JsonObject change = new JsonObject();
            change.addProperty("changeTimestamp", Instant.now().toString());
            JsonObject playerData = new JsonObject();
            playerData.addProperty("accountBusinessPhase", "Temporary");
            change.add("playerData", playerData);
            JsonObject action = new JsonObject();
            action.add("actionPlayerInfoChangeInfo", change);
            JsonObject d = new JsonObject();
            d.add("action", action);
            send("UMSGW_NotifyActionOpenNotification", d, null);
        }

        private void playerInfo(JsonElement umid) {
            JsonObject d = new JsonObject();
            d.addProperty("username", user);
            d.addProperty("casinoName", backend.casinoName);
            d.addProperty("currency", backend.currency);
            d.addProperty("countryCode", "MT");
            d.addProperty("city", "Valletta");
            d.addProperty("title", "Mr");
            d.addProperty("firstName", "Stub");
            d.addProperty("lastName", "Player");
            d.addProperty("birthDate", "1980-01-01");
            d.addProperty("sex", "M");
            d.addProperty("cellphone", backend.phone);
            d.addProperty("mobilePhoneVerified", backend.phoneVerified ? "1" : "0");
            if (backend.idToken() != null) d.addProperty("activeIdToken", backend.idToken());
            d.addProperty("noBonus", "0");
            d.addProperty("changeTimestamp", Instant.now().toString());
            d.add("playerNetworkData", new JsonArray());
            d.add("contactPreferences", new JsonArray());
            // -Dstub.ageVerificationStatus (unknown, failed, passed, inprocess, review): the player's age check
            if (System.getProperty("stub.ageVerificationStatus") != null) d.addProperty("ageVerificationStatus", System.getProperty("stub.ageVerificationStatus"));
            send("GetPlayerInfoResponse", d, umid);
        }

        private void urls(JsonObject req, JsonElement umid) {
            JsonArray list = new JsonArray();
            JsonArray types = req.has("urlTypeList") ? req.getAsJsonArray("urlTypeList") : new JsonArray();
            for (JsonElement t : types) {
                // -Dstub.optionalUpdate=true: the licensee names no forced update package, only the optional one
                if (Boolean.getBoolean("stub.optionalUpdate") && "forceupdate_android".equals(t.getAsString())) continue;
                // Web Roulette's page asked for by a logged-in player stands for its game login (stub.gameMessages): its page has no game server
                if ("html5_game".equals(t.getAsString()) && user != null) messages.gameLoggedIn(user);
                JsonObject u = new JsonObject();
                u.addProperty("urlType", t.getAsString());
                // the "version" url carries the app's latest version (-Dstub.appVersion, default the app's own);
                // the update urls name that version's package on the web pages' host
                String latest = System.getProperty("stub.appVersion", "1.0.0");
                u.addProperty("url", "version".equals(t.getAsString()) ? latest
                        : t.getAsString().endsWith("update_android") ? "http://" + pasHost + "/app-" + latest + ".apk"
                        : "http://" + pasHost + "/pages/" + t.getAsString()
                        // the leaderboard details page is one page per leaderboard: the app puts the id in
                        + ("leaderboards_details_view_page".equals(t.getAsString()) ? "?id=[leaderboardId]" : "")
                        // the live agent's chat: the app puts the player's token in
                        + (t.getAsString().startsWith("liveagent_chat") ? "?token=[temptoken]" : ""));
                u.addProperty("priority", 1);
                list.add(u);
            }
            JsonObject d = new JsonObject();
            d.add("urlList", list);
            send("GetURLsResponse", d, umid);
        }

        /** The server time in the asked time zone (default UTC), formatted by the asked pattern. */
        private JsonObject serverTime(JsonObject req) {
            java.time.ZoneId zone;
            try {
                zone = java.time.ZoneId.of(str(req, "timezoneId") == null ? "UTC" : str(req, "timezoneId"));
            } catch (RuntimeException e) {
                zone = java.time.ZoneOffset.UTC;
            }
            java.time.ZonedDateTime now = java.time.ZonedDateTime.now(zone);
            String pattern = str(req, "dateFormat");
            JsonObject d = new JsonObject();
            try {
                d.addProperty("formattedString", java.time.format.DateTimeFormatter.ofPattern(pattern == null ? "HH:mm" : pattern).format(now));
            } catch (RuntimeException e) {
                d.addProperty("formattedString", now.toLocalTime().withNano(0).toString());
            }
            d.addProperty("offsetInSeconds", now.getOffset().getTotalSeconds());
            d.addProperty("timestamp", now.toEpochSecond());
            return d;
        }

        /** The player's waiting messages of the asked types (as login messages); each goes out once. */
        private JsonObject waiting(JsonObject req) {
            JsonObject d = new JsonObject();
            for (String k : new String[]{"waitingLogins", "waitingAlerts", "waitingDialogs",
                    "waitingDialogMessages", "waitingToasterMessages"}) d.add(k, new JsonArray());
            JsonArray types = req.has("messageTypes") && req.get("messageTypes").isJsonArray() ? req.getAsJsonArray("messageTypes") : new JsonArray();
            for (String[] m : backend.waitingMessages) {
                if (!types.contains(new com.google.gson.JsonPrimitive(m[1])) || !backend.waitingMessages.remove(m)) continue;
                JsonObject login = new JsonObject();
                login.addProperty("templateId", m[0]);
                login.addProperty("message", m[2]);
                login.addProperty("type", m[1]);
                d.getAsJsonArray("waitingLogins").add(login);
            }
            return d;
        }

        private JsonObject balanceUpdates() {
            JsonObject amount = new JsonObject();
            amount.addProperty("amount", String.format("%.2f", backend.balance() / 100.0));
            amount.addProperty("currencyCode", backend.currency);
            JsonObject b = new JsonObject();
            b.addProperty("balanceType", Games.BALANCE_TYPE);
            b.add("balance", amount);
            JsonArray list = new JsonArray();
            list.add(b);
            JsonObject d = new JsonObject();
            d.add("balanceUpdates", list);
            d.add("balances", list);
            return d;
        }

        /** The table balance to the game and the dynamic-balance notification to the lobby. */
        void sendBalance(long change, JsonElement umid) {
            JsonObject t = new JsonObject();
            t.addProperty("balance", (double) backend.balance());
            t.addProperty("balanceChange", (double) change);
            t.addProperty("balanceVersion", backend.version());
            send("TableBalanceResponse", t, umid);
            sendDynamicBalances();
        }

        /** The balances to the lobby; the player's awarded free spins (-Dstub.freeSpinsBonus, as they stand, down to 0 once told) follow as the dynamic balance of type 1. */
        private void sendDynamicBalances() {
            send("UMSGW_DynamicBalancesNotification", balanceUpdates(), null);
            if (backend.freeSpinsBonus > 0 || freeSpinsSent > 0) {
                freeSpinsSent = backend.freeSpinsBonus;
                JsonObject spins = new JsonObject();
                spins.addProperty("typeBalance", 1);
                spins.addProperty("balanceInCents", backend.freeSpinsBonus);
                spins.addProperty("currency", backend.currency);
                send("DynamicBalanceChangeNotification", spins, null);
            }
        }

        /** The player of this connection's login, null before one. */
        String user() { return user; }

        private void logout() {
            if (user != null && games.inRound()) { // the round stays the player's for their next login
                backend.keepBrokenRound(user, games);
                games = new Games(backend, this);
            }
            user = null;
            casinoUser = null;
            realityCheck.loggedOut();
            games.reset();
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
