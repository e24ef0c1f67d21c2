package com.bralevo.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * STAND-IN backend, not product code: the game rounds of one gateway connection. Blackjack deals
 * from a real shuffled six-deck shoe; the slot draws random reel stops and pays from a paytable.
 * Amounts are cents, as the game sends them. A card is {"suit":"0".."3","value":"0".."12"}, the
 * ordinals of the game's Card.Suit / Card.Rank (rank 0 is the two, 12 the ace, as the game's Score counts).
 */
final class Games {
    static final String BALANCE_TYPE = "playable_balance";
    static final int[] RANK_POINTS = {2, 3, 4, 5, 6, 7, 8, 9, 10, 10, 10, 10, 11};
    static final int HIT = 2, STAND = 3, DOUBLE = 4, SPLIT = 5, INSURANCE = 8;
    static final int ERR_FUNDS = 1, ERR_STATE = 2;
    static final long MIN_BET = 100, MAX_BET = 50_000;

    private final Backend backend;
    private final Gateway.Connection conn;
    private final List<Integer> shoe = new ArrayList<>();
    /** Shuffles the shoe: -Dstub.seed makes a connection's shoe the same on every run (a test's hand). */
    private final java.util.Random shuffler = Long.getLong("stub.seed") == null ? null : new java.util.Random(Long.getLong("stub.seed"));
    private final List<Hand> hands = new ArrayList<>();
    private final List<Integer> dealer = new ArrayList<>();
    private int active = -1;
    /** The table limits the game logged in with (its TableGameLoginRequest), else the defaults. */
    private long minBet = MIN_BET, maxBet = MAX_BET;
    private long insurance;
    private boolean dealt;
    /** The game the table logged in as; the round's actions and the player's cards in the order dealt. */
    String gameCode = "bj";
    private final List<Integer> actions = new ArrayList<>();
    private final List<Integer> playerCards = new ArrayList<>();

    static final class Hand {
        final List<Integer> cards = new ArrayList<>();
        long bet;
        boolean done, split;
        Hand(long bet) { this.bet = bet; }
    }

    Games(Backend backend, Gateway.Connection conn) {
        this.backend = backend;
        this.conn = conn;
    }

    boolean inRound() { return dealt; }

    /** The player's round left unfinished by a dropped connection or a logout, else by this connection's closed table; null if none. */
    Games leftRound(String user) {
        Games kept = user == null ? null : backend.brokenRounds.get(user.toLowerCase(java.util.Locale.ROOT));
        return kept != null ? kept : inRound() ? this : null;
    }

    void reset() {
        actions.clear();
        playerCards.clear();
        hands.clear();
        dealer.clear();
        dealt = false;
        active = -1;
        insurance = 0;
    }

    void handle(String name, JsonObject req, JsonElement umid) {
        switch (name) {
            case "TableGameLoginRequest":
            case "SlotGameLoginRequest": gameLogin(req, umid); break;
            case "GameLimitsRequest": conn.send("GameLimitsResponse", limits(), umid); break;
            case "ReserveBrokenGamesRequest": reserve(umid); break;
            case "BlackJackBetRequest": bet(req, umid); break;
            case "BlackJackDealRequest": deal(umid); break;
            case "BlackJackInputRequest": input(req.get("action").getAsInt(), umid); break;
            case "SpinRequest": spin(req, umid); break;
            case "FreeSpinsBonusCoinsizeRequest": fsbCoinsize(umid); break;
            case "ChatRequest": cheat(Gateway.str(req, "chatMessage")); break;
            case "StartBonusGameRequest": break; // the slot's feature starts (no answer: the next spins are the feature's)
            case "JackpotUpdatesSubscribeRequest": jackpots(); break;
            case "ExtendedGameAdvisorRequest": advisor(req, umid); break;
            default: System.err.println("[stub gateway] no handler for " + name);
        }
    }

    /** The game advisor's tabs for the asked game: its similar games, the content's games of its game type (itself among them). */
    private void advisor(JsonObject req, JsonElement umid) {
        String asked = req.has("gameType") ? req.get("gameType").getAsString() : "";
        JsonArray games;
        try {
            games = com.google.gson.JsonParser.parseString(new String(StubServer.resource("content.json"),
                    java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("Game_Content").getAsJsonArray("games");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        String type = null;
        for (JsonElement g : games) if (asked.equals(g.getAsJsonObject().get("id").getAsString())) type = g.getAsJsonObject().get("game_type").getAsString();
        JsonArray similar = new JsonArray();
        for (JsonElement g : games) {
            if (g.getAsJsonObject().get("game_type").getAsString().equals(type)) {
                JsonObject game = new JsonObject();
                game.add("id", g.getAsJsonObject().get("id"));
                similar.add(game);
            }
        }
        JsonObject tab = new JsonObject();
        tab.addProperty("id", "similarGames");
        tab.addProperty("name", "Similar games");
        tab.add("gameList", similar);
        JsonArray tabs = new JsonArray();
        tabs.add(tab);
        JsonObject tabList = new JsonObject();
        tabList.add("tabList", tabs);
        JsonObject d = new JsonObject();
        d.add("requestId", req.get("requestId"));
        d.addProperty("advisorTabs", tabList.toString());
        conn.send("ExtendedGameAdvisorResponse", d, umid);
    }

    /** The Marvel jackpots as they stand: JackpotUpdatesNotification, game "mrj", level n named by coin size n*100. */
    private void jackpots() {
        JsonArray updates = new JsonArray();
        for (int level = 1; level <= 4; level++) {
            JsonObject u = new JsonObject();
            u.addProperty("coinSize", level * 100);
            u.addProperty("jackpot", backend.jackpot(level));
            updates.add(u);
        }
        JsonObject byGame = new JsonObject();
        byGame.add("mrj", updates);
        JsonObject d = new JsonObject();
        d.add("jackpotUpdates", byGame);
        conn.send("JackpotUpdatesNotification", d, null);
    }

    private void gameLogin(JsonObject req, JsonElement umid) {
        if (Gateway.str(req, "gameShortName") != null) gameCode = Gateway.str(req, "gameShortName");
        if (req.has("maxBet") && req.get("maxBet").getAsLong() > 0) {
            minBet = req.get("minBet").getAsLong();
            maxBet = req.get("maxBet").getAsLong();
        }
        JsonObject d = new JsonObject();
        d.addProperty("gameShortName", Gateway.str(req, "gameShortName"));
        d.addProperty("balance", backend.balance());
        d.addProperty("currency", backend.currency);
        d.addProperty("sessionId", backend.newToken(backend.userName));
        d.add("limits", limits());
        conn.send("GameLoginResponse", d, umid);
    }

    private JsonObject limits() {
        JsonObject l = new JsonObject();
        l.addProperty("minBet", minBet);
        l.addProperty("maxBet", maxBet);
        l.addProperty("minPosBet", minBet);
        l.addProperty("maxPosBet", maxBet);
        return l;
    }

    // ---- blackjack ----

    private int draw() {
        if (shoe.size() < 52) {
            shoe.clear();
            for (int deck = 0; deck < 6; deck++) for (int c = 0; c < 52; c++) shoe.add(c);
            Collections.shuffle(shoe, shuffler != null ? shuffler : backend.random);
        }
        return shoe.remove(shoe.size() - 1);
    }

    private static JsonObject card(int c) {
        JsonObject o = new JsonObject();
        o.addProperty("suit", String.valueOf(c / 13));
        o.addProperty("value", String.valueOf(c % 13));
        return o;
    }

    static int total(List<Integer> cards) {
        int sum = 0, aces = 0;
        for (int c : cards) {
            sum += RANK_POINTS[c % 13];
            if (RANK_POINTS[c % 13] == 11) aces++;
        }
        while (sum > 21 && aces-- > 0) sum -= 10;
        return sum;
    }

    private static boolean blackjack(Hand h) { return !h.split && h.cards.size() == 2 && total(h.cards) == 21; }

    private JsonObject error(int code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("errorCode", code);
        e.addProperty("errorMessage", message);
        return e;
    }

    private void bet(JsonObject req, JsonElement umid) {
        if (!hands.isEmpty() && !dealt) { // a new bet replaces one not yet dealt: refund it
            long old = 0;
            for (Hand h : hands) old += h.bet;
            backend.credit(old);
            reset();
        }
        if (dealt) { conn.send("BlackJackBetErrorResponse", error(ERR_STATE, "Round in progress"), umid); return; }
        List<Long> bets = new ArrayList<>();
        long sum = 0;
        for (JsonElement b : req.getAsJsonArray("bets")) { bets.add(b.getAsLong()); sum += b.getAsLong(); }
        for (long b : bets) {
            if (b != 0 && (b < minBet || b > maxBet)) {
                conn.send("BlackJackBetErrorResponse", error(ERR_STATE, "Bet outside limits"), umid);
                return;
            }
        }
        if (sum <= 0 || !backend.debit(sum)) {
            conn.send("BlackJackBetErrorResponse", error(ERR_FUNDS, "Insufficient funds"), umid);
            return;
        }
        for (long b : bets) if (b > 0) hands.add(new Hand(b));
        JsonObject d = new JsonObject();
        JsonArray arr = new JsonArray();
        bets.forEach(arr::add);
        d.add("bets", arr);
        d.addProperty("balance", backend.balance());
        conn.send("BlackJackBetResponse", d, umid);
        conn.sendBalance(-sum, null);
    }

    private void deal(JsonElement umid) {
        if (hands.isEmpty() || dealt) { conn.send("BlackJackDealErrorResponse", error(ERR_STATE, "No bet placed"), umid); return; }
        dealt = true;
        for (Hand h : hands) h.cards.add(draw());
        dealer.add(draw());
        for (Hand h : hands) h.cards.add(draw());
        dealer.add(draw()); // hole card, shown in the finish notification
        JsonArray player = new JsonArray();
        for (Hand h : hands) { player.add(card(h.cards.get(0))); player.add(card(h.cards.get(1))); }
        for (Hand h : hands) playerCards.add(h.cards.get(0));
        for (Hand h : hands) playerCards.add(h.cards.get(1));
        JsonObject d = new JsonObject();
        d.add("playerCards", player);
        d.add("dealerCard", card(dealer.get(0)));
        conn.send("BlackJackDealResponse", d, umid);
        for (Hand h : hands) if (total(h.cards) == 21) h.done = true;
        active = hands.size() - 1; // the client plays the last pair of playerCards first
        advance();
    }

    private void input(int action, JsonElement umid) {
        if (!dealt || active < 0) { conn.send("BlackJackInputErrorResponse", error(ERR_STATE, "No hand to play"), umid); return; }
        Hand h = hands.get(active);
        JsonArray cards = new JsonArray();
        switch (action) {
            case HIT:
                h.cards.add(draw());
                cards.add(card(h.cards.get(h.cards.size() - 1)));
                if (total(h.cards) >= 21) h.done = true;
                break;
            case STAND:
                h.done = true;
                break;
            case DOUBLE:
                if (h.cards.size() != 2 || !backend.debit(h.bet)) {
                    conn.send("BlackJackDealErrorResponse", error(ERR_FUNDS, "Cannot double"), umid);
                    return;
                }
                conn.sendBalance(-h.bet, null);
                h.bet *= 2;
                h.cards.add(draw());
                cards.add(card(h.cards.get(2)));
                h.done = true;
                break;
            case SPLIT:
                if (h.cards.size() != 2 || RANK_POINTS[h.cards.get(0) % 13] != RANK_POINTS[h.cards.get(1) % 13]
                        || !backend.debit(h.bet)) {
                    conn.send("BlackJackDealErrorResponse", error(ERR_STATE, "Cannot split"), umid);
                    return;
                }
                conn.sendBalance(-h.bet, null);
                Hand second = new Hand(h.bet);
                second.split = h.split = true;
                second.cards.add(h.cards.remove(1));
                h.cards.add(draw());
                second.cards.add(draw());
                cards.add(card(h.cards.get(1)));
                cards.add(card(second.cards.get(1)));
                hands.add(active + 1, second); // the split hand is played first, as the game plays it
                active++;
                break;
            case INSURANCE:
                if (RANK_POINTS[dealer.get(0) % 13] != 11 || insurance > 0) {
                    conn.send("BlackJackDealErrorResponse", error(ERR_STATE, "Insurance not offered"), umid);
                    return;
                }
                long stake = 0;
                for (Hand x : hands) stake += x.bet / 2;
                if (!backend.debit(stake)) { conn.send("BlackJackDealErrorResponse", error(ERR_FUNDS, "Insufficient funds"), umid); return; }
                insurance = stake;
                conn.sendBalance(-stake, null);
                break;
            default:
                conn.send("BlackJackInputErrorResponse", error(ERR_STATE, "Unknown action " + action), umid);
                return;
        }
        actions.add(action);
        for (JsonElement c : cards) playerCards.add(Integer.parseInt(c.getAsJsonObject().get("suit").getAsString()) * 13
                + Integer.parseInt(c.getAsJsonObject().get("value").getAsString()));
        JsonObject d = new JsonObject();
        d.addProperty("action", action);
        d.add("cardsInfo", cards);
        d.addProperty("handIndex", active);
        conn.send("BlackJackInputResultResponse", d, umid);
        if (action == INSURANCE) {
            JsonObject ins = new JsonObject();
            ins.addProperty("dealerBlackjack", total(dealer) == 21);
            ins.addProperty("insuranceWin", total(dealer) == 21 ? insurance * 3 : 0);
            conn.send("InsuranceRoundOverNotification", ins, null);
        }
        advance();
    }

    /** Takes over the round a dropped connection (or this connection's closed table) left, and sends its state as the game restores it. */
    private void reserve(JsonElement umid) {
        Games left = leftRound(conn.user());
        if (left == null) { conn.send("ReserveBrokenGamesErrorResponse", error(ERR_STATE, "No broken round"), umid); return; }
        backend.brokenRounds.values().remove(left);
        if (left != this) {
            shoe.addAll(left.shoe); hands.addAll(left.hands); dealer.addAll(left.dealer);
            actions.addAll(left.actions); playerCards.addAll(left.playerCards);
            active = left.active; insurance = left.insurance; dealt = left.dealt; minBet = left.minBet; maxBet = left.maxBet;
        }
        conn.send("ReserveBrokenGamesResponse", null, umid);
        JsonObject d = new JsonObject();
        JsonArray bets = new JsonArray(), acts = new JsonArray(), cards = new JsonArray(), dealerCards = new JsonArray();
        long total = 0;
        for (int i = hands.size() - 1; i >= 0; i--) if (!hands.get(i).split) { bets.add(hands.get(i).bet); total += hands.get(i).bet; }
        for (int a : actions) acts.add(String.valueOf(a));
        for (int c : playerCards) cards.add(card(c));
        dealerCards.add(card(dealer.get(0)));
        d.add("bets", bets);
        d.add("actions", acts);
        d.add("playerCards", cards);
        d.add("dealerCards", dealerCards);
        d.addProperty("totalBet", total);
        conn.send("BlackJackClientStateNotification", d, null);
    }

    /** Moves to the next unfinished hand, or plays the dealer and settles. */
    private void advance() {
        while (active >= 0 && hands.get(active).done) active--;
        if (active >= 0) return;
        boolean anyLive = false;
        for (Hand h : hands) anyLive |= total(h.cards) <= 21 && !blackjack(h);
        while (anyLive && total(dealer) < 17) dealer.add(draw());
        int dealerTotal = total(dealer);
        boolean dealerBj = dealer.size() == 2 && dealerTotal == 21;
        long win = dealerBj ? insurance * 3 : 0;
        JsonArray results = new JsonArray();
        for (Hand h : hands) {
            int t = total(h.cards);
            long pay;
            if (t > 21) pay = 0;
            else if (blackjack(h)) pay = dealerBj ? h.bet : h.bet + h.bet * 3 / 2;
            else if (dealerBj) pay = 0;
            else if (dealerTotal > 21 || t > dealerTotal) pay = h.bet * 2;
            else if (t == dealerTotal) pay = h.bet;
            else pay = 0;
            win += pay;
            results.add(pay);
        }
        JsonArray dealerCards = new JsonArray();
        for (int i = 1; i < dealer.size(); i++) dealerCards.add(card(dealer.get(i)));
        if (win > 0) backend.credit(win);
        JsonObject d = new JsonObject();
        d.add("dealerCards", dealerCards);
        d.add("handWins", results);
        d.addProperty("win", win);
        d.addProperty("balance", backend.balance());
        conn.send("BlackJackFinishNotification", d, null);
        conn.sendBalance(win, null);
        reset();
    }

    // ---- slot: 5 reels x 3 rows, random stops on fixed strips, line wins left to right ----

    static final int[][] STRIPS = new int[5][];
    static final int[][] LINES = {{1, 1, 1, 1, 1}, {0, 0, 0, 0, 0}, {2, 2, 2, 2, 2}, {0, 1, 2, 1, 0}, {2, 1, 0, 1, 2}};
    /** PAYS[symbol][count-3] in coins per line coin; symbol 0 is the highest. */
    static final int[][] PAYS = {{50, 200, 1000}, {20, 80, 300}, {10, 40, 150}, {5, 20, 80}, {4, 10, 40}, {2, 5, 20}, {1, 3, 10}, {1, 2, 5}};
    /** The scatter (one on each strip, after the line symbols): 3, 4, 5 anywhere pay 2, 10, 50 times the total bet and award FREE_SPINS free spins, whose wins pay FREE_MULTIPLIER times. */
    static final int SCATTER = PAYS.length, FREE_SPINS = 5, FREE_MULTIPLIER = 2;
    static final int[] SCATTER_PAYS = {2, 10, 50};
    /** Free spins awarded and not played yet; the stops a test server's cheat ("test s1,s2,...") sets for the next spin. */
    private int freeSpins;
    private int[] cheatStops;
    /** The free-spins bonus's coin size (cents) and coins a line; its spins start once the game asks for them. */
    static final int FSB_COIN = 10, FSB_COINS_PER_LINE = 1;
    private boolean fsbStarted;

    /** The player's free-spins bonus as the game starts it: its coin size and coins a line, or an error if none was awarded. */
    private void fsbCoinsize(JsonElement umid) {
        if (backend.freeSpinsBonus <= 0) {
            JsonObject e = new JsonObject();
            e.addProperty("commandCode", ERR_STATE);
            e.addProperty("message", "No free spins bonus");
            conn.send("FreeSpinsBonusCoinsizeErrorResponse", e, umid);
            return;
        }
        fsbStarted = true;
        JsonObject d = new JsonObject();
        JsonArray coin = new JsonArray();
        coin.add(String.valueOf(FSB_COIN));
        coin.add(String.valueOf(FSB_COINS_PER_LINE));
        d.add("fsbCoinsize", coin);
        conn.send("FreeSpinsBonusCoinsizeResponse", d, umid);
    }

    static {
        for (int r = 0; r < 5; r++) {
            List<Integer> strip = new ArrayList<>();
            for (int sym = 0; sym < PAYS.length; sym++) for (int n = 0; n <= sym; n++) strip.add(sym);
            strip.add(SCATTER);
            Collections.rotate(strip, r * 3);
            STRIPS[r] = strip.stream().mapToInt(Integer::intValue).toArray();
        }
    }

    private void spin(JsonObject req, JsonElement umid) {
        // SpinRequest as the slot sends it: bet is the total bet, lines one flag (1: played) per payline.
        long stake = req.get("bet").getAsLong();
        JsonArray reqLines = req.has("lines") && req.get("lines").isJsonArray() ? req.getAsJsonArray("lines") : new JsonArray();
        List<Integer> lines = new ArrayList<>();
        for (int i = 0; i < reqLines.size() && i < LINES.length; i++) if (reqLines.get(i).getAsInt() == 1) lines.add(i);
        if (lines.isEmpty()) for (int i = 0; i < LINES.length; i++) lines.add(i);
        long coin = stake / lines.size();
        // a free spin (spinType "free") of those awarded costs nothing and pays its wins multiplied
        boolean free = "free".equals(Gateway.str(req, "spinType")) && freeSpins > 0;
        // a spin of the started free-spins bonus, at its coin size, is the casino's: it costs nothing
        boolean bonus = !free && fsbStarted && backend.freeSpinsBonus > 0 && coin == FSB_COIN * FSB_COINS_PER_LINE;
        if (bonus) backend.freeSpinsBonus--;
        if (coin <= 0 || !free && !bonus && !backend.debit(stake)) {
            conn.send("SpinErrorResponse", error(ERR_FUNDS, "Insufficient funds"), umid);
            return;
        }
        int multiplier = free ? FREE_MULTIPLIER : 1;
        if (free) freeSpins--;
        int[] stops = new int[5];
        int[][] grid = new int[3][5];
        int scatters = 0;
        for (int r = 0; r < 5; r++) {
            stops[r] = cheatStops != null ? cheatStops[r] % STRIPS[r].length : backend.random.nextInt(STRIPS[r].length);
            for (int row = 0; row < 3; row++) {
                grid[row][r] = STRIPS[r][(stops[r] + row) % STRIPS[r].length];
                if (grid[row][r] == SCATTER) scatters++;
            }
        }
        cheatStops = null;
        long win = 0;
        if (scatters >= 3) {
            win += stake * SCATTER_PAYS[Math.min(scatters, 5) - 3] * multiplier;
            freeSpins += FREE_SPINS;
        }
        JsonArray wins = new JsonArray();
        for (int line : lines) {
            int sym = grid[LINES[line][0]][0], count = 1;
            while (count < 5 && grid[LINES[line][count]][count] == sym) count++;
            if (count >= 3 && sym != SCATTER) {
                long pay = coin * PAYS[sym][count - 3] * multiplier;
                win += pay;
                JsonObject w = new JsonObject();
                w.addProperty("line", line);
                w.addProperty("symbol", sym);
                w.addProperty("count", count);
                w.addProperty("win", pay);
                wins.add(w);
            }
        }
        if (win > 0) backend.credit(win);
        JsonObject d = new JsonObject();
        JsonArray stopsJson = new JsonArray();
        for (int s : stops) stopsJson.add(s);
        JsonArray display = new JsonArray();
        for (int[] row : grid) { JsonArray a = new JsonArray(); for (int s : row) a.add(s); display.add(a); }
        d.add("results", stopsJson); // SpinInfo.results: the stop of each reel
        d.add("display", display);
        d.add("winLines", wins);
        d.addProperty("bet", stake);
        d.addProperty("win", win);
        d.addProperty("freeSpins", freeSpins);
        d.addProperty("balance", backend.balance());
        conn.send("SpinResponse", d, umid);
        conn.sendBalance(win - (free || bonus ? 0 : stake), null);
        backend.feedJackpots(stake);
        jackpots();
    }

    /** A test server's cheat as the game sends it in the chat ("test 28,31,0,1,4"): the next spin stops there. */
    private void cheat(String message) {
        if (message == null || !message.startsWith("test ")) return;
        String[] parts = message.substring(5).trim().split("[^0-9]+");
        if (parts.length != 5) return;
        cheatStops = new int[5];
        for (int r = 0; r < 5; r++) cheatStops[r] = Integer.parseInt(parts[r]);
    }
}
