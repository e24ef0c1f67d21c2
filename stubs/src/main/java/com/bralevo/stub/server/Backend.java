package com.bralevo.stub.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN backend, not product code: the one player account the stand-in keeps (user, password,
 * balance in cents) and the session and temporary tokens it has issued.
 */
public final class Backend {
    public final String userName = System.getProperty("stub.user", "player1");
    public volatile String password = System.getProperty("stub.password", "secret1");
    public final String currency = "EUR";
    public final String casinoName = "stubcasino";
    private long balance = Long.getLong("stub.balanceCents", 100_000L);
    private long balanceVersion;
    /** The free-spins bonus the casino awarded the player (-Dstub.freeSpinsBonus: its spins), played at Games.FSB_COIN a line. */
    public volatile int freeSpinsBonus = Integer.getInteger("stub.freeSpinsBonus", 0);
    final SecureRandom random = new SecureRandom();
    /** Players who joined on the registration page: lower-case user name -> {user name, password}. */
    final Map<String, String[]> registered = new ConcurrentHashMap<>();
    /** PAS session id (cookie) or gateway session token -> user name. */
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** The temporary tokens PAS gave for the casino's service (GamePlay): the casino gateway's login takes these alone. */
    final java.util.Set<String> casinoTokens = ConcurrentHashMap.newKeySet();
    /** Casino stakes and wins as they happened: {epoch millis, cents, 1 for a win / 0 for a stake}. */
    final List<long[]> transactions = new ArrayList<>();
    /** The player's favourite game ids, as the favourites messages add and remove them. */
    final java.util.Set<String> favorites = ConcurrentHashMap.newKeySet();
    /** Messages waiting for the player: {id, type, text}, each handed out once to a request for its type. */
    final List<String[]> waitingMessages = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The player's answers to the casino's messages, as they came (PlayerMessages): "ID shown", "ID INPUT", "ID accept". */
    public final List<String> playerAnswers = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Each player's own self-exclusion (asked for from a game): lower-case user name -> {minutes, epoch millis asked}. */
    private final Map<String, long[]> selfExclusions = new ConcurrentHashMap<>();
    /** The session time extensions (minutes) the player chose at the session time prompt, in order. */
    public final List<Integer> sessionExtensions = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The player's active ID token (the virtual card's), made at its first request; -Dstub.idToken=false: the player has none. */
    private String idToken;
    /** The player's mobile phone; -Dstub.phoneUnverified: not verified until the code sent to it is given back (PhoneVerification). */
    public final String phone = "+35699123456";
    public volatile boolean phoneVerified = !Boolean.getBoolean("stub.phoneUnverified");
    /** The code last sent to the phone (the SMS's), null before a verification's start. */
    public volatile String phoneCode;
    /** Each player's blackjack round left after the deal (its connection dropped, or the player logged out): lower-case user name -> round, until a later login of that player reserves it. */
    final Map<String, Games> brokenRounds = new ConcurrentHashMap<>();

    /** The Marvel jackpots ("mrj"), level 1 to 4: seeds that each slot stake feeds (1%, 0.5%, 0.3%, 0.1%; a cent at least). */
    private final long[] jackpots = {100_000, 500_000, 2_500_000, 10_000_000};
    private static final int[] JACKPOT_SHARE_PER_MILLE = {10, 5, 3, 1};

    public synchronized long balance() { return balance; }
    /** Leaves a message of a type (e.g. "player_message", which the configs subscribe to after login) for the player. */
    public void addWaitingMessage(String type, String text) { waitingMessages.add(new String[]{"msg" + waitingMessages.size(), type, text}); }
    public boolean hasBrokenRound() { return !brokenRounds.isEmpty(); }
    /** Keeps the player's round left unfinished for their next login. */
    void keepBrokenRound(String user, Games round) { brokenRounds.put(user.toLowerCase(java.util.Locale.ROOT), round); }
    /** The player excludes themselves for the minutes (none for null) from now on: their login is refused until it ends. */
    void selfExclude(String user, Integer minutes) {
        String key = user.toLowerCase(java.util.Locale.ROOT);
        if (minutes == null) selfExclusions.remove(key); else selfExclusions.put(key, new long[]{minutes, System.currentTimeMillis()});
    }
    /** The self-exclusion (minutes) the player last asked for, null before any. */
    public Integer selfExclusionMinutes(String user) {
        long[] e = selfExclusion(user);
        return e == null ? null : (int) e[0];
    }
    /** Until when the player's self-exclusion lasts (epoch millis; 0 without one). */
    long excludedUntil(String user) {
        long[] e = selfExclusion(user);
        return e == null ? 0 : e[1] + e[0] * 60_000L;
    }
    /** The player's self-exclusion {minutes, epoch millis asked}, null without one. */
    private long[] selfExclusion(String user) {
        return user == null ? null : selfExclusions.get(user.toLowerCase(java.util.Locale.ROOT));
    }

    public synchronized long jackpot(int level) { return jackpots[level - 1]; }

    synchronized void feedJackpots(long stake) {
        for (int i = 0; i < jackpots.length; i++) jackpots[i] += Math.max(1, stake * JACKPOT_SHARE_PER_MILLE[i] / 1000);
    }
    synchronized long version() { return balanceVersion; }

    /** Takes a stake; false if the balance does not cover it. */
    synchronized boolean debit(long cents) {
        if (cents < 0 || cents > balance) return false;
        balance -= cents;
        balanceVersion++;
        transactions.add(new long[]{System.currentTimeMillis(), cents, 0});
        return true;
    }

    synchronized void credit(long cents) {
        balance += cents;
        balanceVersion++;
        transactions.add(new long[]{System.currentTimeMillis(), cents, 1});
    }

    /** Stakes [0] and wins [1] in cents of a product ("Casino"; the stand-in has no other) between two times. */
    synchronized long[] totals(String product, long from, long to) {
        long[] sum = new long[2];
        if (!"Casino".equalsIgnoreCase(product)) return sum;
        for (long[] t : transactions) if (t[0] >= from && t[0] <= to) sum[(int) t[2]] += t[1];
        return sum;
    }

    synchronized String idToken() {
        if (idToken == null && !"false".equals(System.getProperty("stub.idToken"))) idToken = newToken(userName);
        return idToken;
    }

    boolean checkPassword(String user, String pass) {
        if (userName.equalsIgnoreCase(user == null ? "" : user)) return password.equals(pass);
        String[] joined = user == null ? null : registered.get(user.toLowerCase(java.util.Locale.ROOT));
        return joined != null && joined[1].equals(pass);
    }

    /** The account's user name as it was kept or registered (the kept user's for an unknown one). */
    String accountName(String user) {
        String[] joined = user == null ? null : registered.get(user.toLowerCase(java.util.Locale.ROOT));
        return joined != null ? joined[0] : userName;
    }

    /** Registers a new player (the registration page); false when the name is taken. The players share the one wallet. */
    synchronized boolean register(String user, String pass) {
        String key = user.toLowerCase(java.util.Locale.ROOT);
        if (userName.equalsIgnoreCase(user) || registered.containsKey(key)) return false;
        registered.put(key, new String[]{user, pass});
        return true;
    }

    String newToken(String user) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        sessions.put(sb.toString(), user);
        return sb.toString();
    }
}
