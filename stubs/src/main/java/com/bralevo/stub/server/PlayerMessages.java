package com.bralevo.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * STAND-IN backend, not product code: the casino's messages to the logged-in player and the player's answers.
 * -Dstub.toasterMessage=true: two seconds after the player's dialog subscription (PlayerDialogSubscribeRequest), once the
 * login settled (a change of the player's state closes the toasters), a toaster of the first type subscribed to, naming
 * the player, whose tap opens the cashier (with -Dstub.toasterGame=GAME_CODE: that game; with -Dstub.toasterCount=N: N such
 * toasters sent together; with -Dstub.toasterSeconds=N: each shown for N seconds, its timeToDisplay);
 * -Dstub.popupMessage=true: likewise an engagement pop-up with a Deposit and a
 * Later button; with -Dstub.gameMessages=true both are game messages ("advanced-dialog", which the licensee subscribes to
 * as well), sent two seconds after the player's game login instead (Web Roulette's: the logged-in player's request for
 * its page's URL, Gateway.urls) (with -Dstub.lobbyMessages=true: also after the
 * dialog subscription, as lobby messages). -Dstub.bonusMessage=true: a second after the player's window
 * session starts (the app subscribes to its notifications once it has started), a bonus of a tenth of the balance to
 * accept or decline (AcceptDialogNotification), a second later a casino message the player closes (DialogMessageResponse).
 * The answers go to Backend.playerAnswers: "ID shown" (a dialog's shown report), "ID INPUT" (a button's input),
 * "ID accept" / "ID decline" (a bonus's answer).
 */
final class PlayerMessages {
    static final String CASHIER = "{\"_type\":\"com.pt.casino.platform.playermessage.DialogButtonActionOpenCashier\",\"page\":\"Deposit\"}";
    private final Backend backend;
    private final Gateway.Connection conn;
    private int sent;

    PlayerMessages(Backend backend, Gateway.Connection conn) {
        this.backend = backend;
        this.conn = conn;
    }

    /** True when the message was one of the player's dialog requests and has been taken. */
    boolean handle(String name, JsonObject req, String user) {
        switch (name) {
            case "PlayerDialogSubscribeRequest": {
                JsonArray types = JsonParser.parseString(Gateway.str(req, "playerDialogSubscribeRequestJSON"))
                        .getAsJsonObject().getAsJsonArray("dialogSubscriptionTypes");
                if (types == null || types.isEmpty() || Boolean.getBoolean("stub.gameMessages") && !Boolean.getBoolean("stub.lobbyMessages"))
                    return true; // subscribed to nothing, or the messages follow a game login only
                CompletableFuture.delayedExecutor(2, TimeUnit.SECONDS).execute(() -> campaign(user, types.get(0)));
                return true;
            }
            case "PlayerDialogSubmitRequest": { // the shown report of a toaster or pop-up, or a button's input
                JsonObject submit = JsonParser.parseString(Gateway.str(req, "submitInfoJson")).getAsJsonObject();
                backend.playerAnswers.add(Gateway.str(submit, "dialogId") + " "
                        + (submit.has("messageShown") ? "shown" : Gateway.str(submit, "input")));
                return true;
            }
            case "SubmitDialogRequest": // a bonus accepted or declined
                backend.playerAnswers.add(Gateway.str(req, "bonusIdenifier") + " "
                        + (req.has("accept") && req.get("accept").getAsBoolean() ? "accept" : "decline"));
                return true;
            default:
                return false;
        }
    }

    /** A moment after the player's subscription (the login settled), the toaster and the pop-up the switches ask for. */
    private void campaign(String user, JsonElement type) {
        int toasters = Integer.getInteger("stub.toasterCount", 1); // sent together
        String seconds = System.getProperty("stub.toasterSeconds"); // its time to display
        for (int i = 1; Boolean.getBoolean("stub.toasterMessage") && i <= toasters; i++) {
            String game = System.getProperty("stub.toasterGame");
            send("PlayerToasterDialogNotification", "toaster", "Hi " + user + (game == null ? ", a deposit bonus is waiting: tap here to deposit."
                            : ", free spins are waiting: tap here to play.") + (i > 1 ? " (" + i + " of " + toasters + ")" : ""), type,
                    "{\"_type\":\"com.pt.casino.platform.playermessage.ToasterDialogData\",\"closeButtonInput\":\"close\","
                            + (seconds == null ? "" : "\"timeToDisplay\":{\"value\":" + Integer.parseInt(seconds) + ",\"timeUnit\":\"SECONDS\"},")
                            + "\"dialogAsButtonInput\":\"" + (game == null ? "cashier" : "game") + "\",\"dialogAsButtonAction\":" + (game == null ? CASHIER
                            : "{\"_type\":\"com.pt.casino.platform.playermessage.DialogButtonActionOpenGame\",\"gameCode\":\"" + game + "\"}") + "}");
        }
        if (Boolean.getBoolean("stub.popupMessage")) {
            send("PlayerDialogNotification", "popup", "<b>" + user + ", double your first deposit!</b><br>The offer ends tonight.", type,
                    "{\"_type\":\"com.pt.casino.platform.playermessage.CustomImageAndButtonsDialogData\",\"closeButtonInput\":\"close\","
                            + "\"buttons\":[{\"buttonInput\":\"cashier\",\"buttonText\":\"Deposit\",\"buttonType\":\"actionable\",\"action\":" + CASHIER + "},"
                            + "{\"buttonInput\":\"later\",\"buttonText\":\"Later\",\"buttonType\":\"close\"}]}");
        }
    }

    /** A game logged in (stub.gameMessages): the toaster and the pop-up follow as game messages, over the game. */
    void gameLoggedIn(String user) {
        if (Boolean.getBoolean("stub.gameMessages")) {
            CompletableFuture.delayedExecutor(2, TimeUnit.SECONDS).execute(() -> campaign(user, new JsonPrimitive("advanced-dialog")));
        }
    }

    /** The window session started: the bonus follows a second later, the casino message a second after it. */
    void windowSessionStarted(String user) {
        if (!Boolean.getBoolean("stub.bonusMessage") || user == null) return;
        CompletableFuture.delayedExecutor(1, TimeUnit.SECONDS).execute(() -> {
            JsonObject bonus = new JsonObject();
            bonus.addProperty("dialogID", "bonus|" + (++sent) + "|" + user);
            JsonArray params = new JsonArray(); // the message, its kind, 0: to accept or decline, 0: no games
            params.add(user + ", a bonus of " + String.format("%.2f", backend.balance() / 1000.0) + " " + backend.currency + " is yours: accept it?");
            params.add("bonus");
            params.add("0");
            params.add("0");
            bonus.add("parameters", params);
            conn.send("AcceptDialogNotification", bonus, null);
        });
        CompletableFuture.delayedExecutor(2, TimeUnit.SECONDS).execute(() -> {
            JsonObject notice = new JsonObject();
            notice.addProperty("dialogId", "notice|" + (++sent) + "|" + user);
            notice.addProperty("message", "Good luck, " + user + "! Your session started at "
                    + LocalTime.now(ZoneOffset.UTC).withSecond(0).withNano(0) + " UTC.");
            notice.add("params", new JsonArray());
            conn.send("DialogMessageResponse", notice, null);
        });
    }

    private void send(String message, String kind, String text, JsonElement type, String dialogData) {
        JsonObject info = new JsonObject();
        info.addProperty("dialogId", kind + (++sent));
        info.addProperty("message", text);
        JsonArray types = new JsonArray();
        types.add(type);
        info.add("dialogSubscriptionType", types);
        info.add("dialogData", JsonParser.parseString(dialogData));
        JsonObject d = new JsonObject();
        d.addProperty("dialogInfoJson", info.toString());
        conn.send(message, d, null);
    }
}
