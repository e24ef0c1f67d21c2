package com.bralevo.unified.multiple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.bralevo.game.activity.GameStage;
import com.bralevo.game.autotest.AutotestApi;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.IWidget;
import com.bralevo.game.widget.ParentWidget;
import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.controls.ButtonWidget;
import com.bralevo.ngm.game.bj.core.engine.Engine;
import com.bralevo.ngm.game.bj.core.main.BjView;
import com.bralevo.ngm.game.bj.core.net.ServerBetLimits;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.table.TableEngine;
import com.bralevo.ngm.game.common.table.ui.BetArea;
import com.bralevo.ngm.game.common.table.ui.widget.Card;
import com.bralevo.ngm.game.common.table.ui.widget.Chip;
import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.TestApp;
import com.bralevo.utils.game.UserContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

/** A logged-in player's blackjack table, opened from its tile for real money, against the stand-in gateway; played by taps at the controls' places. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlackjackRoundTest {
    private StubServer server;

    @After
    public void stop() throws Exception {
        GameLaunchTest.closeHost();
        GameLaunchTest.dropNotices();
        server.stop();
        GameContext.unregister();
        AutotestApi.setStage(null);
        com.bralevo.game.canvas.G2D.use(null); // the next game paints through a new brush
        System.clearProperty("stub.seed");
    }

    /** The table logs in with its limits; a round left dealt when the player closed the table is laid out again on reopening it. */
    @Test
    public void theTableLogsInWithItsLimitsAndRestoresABrokenRound() throws Exception {
        System.setProperty("stub.seed", "17"); // the player's king and ten against the dealer's eight
        MainActivity main = loggedIn();
        openTable(main);
        ServerBetLimits limits = GameContext.get("limits");
        assertEquals(100L, limits.getCurrentLimits().getMinBet().longValue());
        assertEquals(50000L, limits.getCurrentLimits().getMaxBet().longValue());
        screenshot("bj-1-logged-in");
        tap(bet().getView().getArea());
        assertTrue(runUntil(() -> bet().getValue() == 100));
        press(view().dealButton());
        assertTrue("dealt", runUntil(() -> view().standButton().isVisible(true) && view().standButton().isEnabled()));

        GameLaunchTest.closeHost(); // the player leaves mid-round
        openTable(main);
        assertTrue("the bet is back", runUntil(() -> { // the game's notices (the broken round's too): the player presses OK
            android.app.Dialog notice = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (notice != null && notice.isShowing()) notice.findViewById(com.bralevo.nativeclient.R.id.positive_ok_btn).performClick();
            return bet().getValue() == 100;
        }));
        screenshot("bj-1-restored");
        java.util.List<Card> cards = ((Engine) GameContext.get(CommonConsts.Key.ENGINE)).getPlayers().get(0).getHand().getCards();
        assertTrue("the king and the ten show their ranks: " + cards, !java.util.Arrays.equals(corner(cards.get(0)), corner(cards.get(1))));
        press(view().standButton()); // 20 stands
        assertTrue("the round ends", runUntil(() -> view().rebetButton().isVisible(true)));
        assertEquals(server.backend().balance(), ((UserContext) GameContext.get("userContext")).getBalance().getAmount());
        lobbyShows(main, server.backend().balance());
    }

    /** "+" opens the chips, a chip, clear, the chip again, double bet up to the table's max; a bet over the limit is refused. */
    @Test
    public void aBetIsPlacedClearedDoubledAndRefusedOverTheLimit() throws Exception {
        openTable(loggedIn());
        BetArea bet = bet();
        press((ButtonWidget) view().chipsPanel().lookup("plus_button"));
        assertTrue("the chips panel opens", runUntil(() -> chip(10000).isVisible(true) && chip(100).isVisible(true)
                && !view().chipsPanel().getAnimator().isAnimating()));
        for (int value : new int[] {100, 500, 1000, 2500, 10000}) onScreen(chip(value));
        screenshot("bj-2-chips");
        tap(chip(500));
        tap(bet.getView().getArea());
        assertTrue("the chip lies on the bet area", runUntil(() -> bet.getValue() == 500 && view().clearButton().isVisible(true)));
        screenshot("bj-2-bet");
        tap(bet.getChips().getTopChip()); // a tap on the chips lying there bets too
        assertTrue("a tap on the pile adds the chip", runUntil(() -> bet.getValue() == 1000
                && bet.getView().getBetValue().getValue().contains("10.00"))); // the chip has landed
        screenshot("bj-2-bet-on-the-pile");
        press(view().clearButton());
        assertTrue("clear takes the chips back", runUntil(() -> bet.getValue() == 0));
        tap(bet.getView().getArea());
        assertTrue(runUntil(() -> bet.getValue() == 500));
        while (bet.getValue() * 2 <= 50000) {
            int before = bet.getValue();
            press(view().doubleBetsButton());
            assertTrue("double bet doubles it", runUntil(() -> bet.getValue() == 2 * before));
        }
        screenshot("bj-2-doubled");
        int top = bet.getValue();
        press(view().doubleBetsButton());
        runUntil(() -> false);
        assertEquals("a bet over the limit is refused", top, bet.getValue());
        // the notice shows its one button, OK
        android.app.Dialog notice = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.TextView text = notice.findViewById(com.bralevo.nativeclient.R.id.popup_text);
        assertEquals("The maximum bet is €500.00", text.getText().toString());
        // Noticed: its window is see-through, so its text stands on its own opaque panel, not over the table (PNG: the notice over the table)
        android.view.View box = notice.getWindow().getDecorView();
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(box.getWidth(), box.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        box.draw(new android.graphics.Canvas(drawn));
        android.graphics.Bitmap seen = ((playn.android.AndroidGraphics) playn.core.PlayN.graphics()).screenImage().bitmap().copy(android.graphics.Bitmap.Config.ARGB_8888, true);
        new android.graphics.Canvas(seen).drawBitmap(drawn, (seen.getWidth() - drawn.getWidth()) / 2f, (seen.getHeight() - drawn.getHeight()) / 2f, null);
        try (FileOutputStream out = new FileOutputStream(new File("target", "bj-2-max-bet-notice.png"))) {
            seen.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        int[] at = new int[2];
        text.getLocationInWindow(at);
        for (int y = at[1]; y < at[1] + text.getHeight(); y++) {
            for (int x = at[0]; x < at[0] + text.getWidth(); x++) assertEquals("behind the text at " + x + "," + y, 255, android.graphics.Color.alpha(drawn.getPixel(x, y)));
        }
        assertEquals(android.view.View.VISIBLE, notice.findViewById(com.bralevo.nativeclient.R.id.positive_ok_btn).getVisibility());
        assertEquals("no empty button", android.view.View.GONE, notice.findViewById(com.bralevo.nativeclient.R.id.negative_no_btn).getVisibility());
    }

    /** A bet cleared, deal with no bet; the table's notice, two lines with words in quotes, shows in the host. */
    @Test
    public void aNoticeOfTwoLinesWithQuotesShowsInTheHost() throws Exception {
        openTable(loggedIn());
        java.util.Map<String, com.bralevo.ngm.core.jmm.model.resource.TextResource> texts = new java.util.HashMap<>(GameContext.get("gameTexts"));
        texts.put("empty_bet", new com.bralevo.ngm.core.jmm.model.resource.TextResource("empty_bet", "Please place your bet.\nTap \"+\" to choose a chip."));
        GameContext.set("gameTexts", texts); // the game's text in another wording
        com.bralevo.ngm.game.common.core.utils.CommonUtils.clear();
        tap(bet().getView().getArea());
        assertTrue(runUntil(() -> bet().getValue() == 100));
        press(view().clearButton());
        assertTrue(runUntil(() -> bet().getValue() == 0));
        press(view().dealButton());
        assertTrue("the notice shows", runUntil(() -> {
            android.app.Dialog notice = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return notice != null && notice.isShowing();
        }));
        android.widget.TextView text = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.bralevo.nativeclient.R.id.popup_text);
        assertEquals("Please place your bet. Tap \"+\" to choose a chip.", text.getText().toString());
    }

    /** Insurance, split, hit, stand, double, each answered by the backend; the win is paid and the lobby's balance follows. */
    @Test
    public void aRoundIsPlayedAndTheWinPaidIntoTheLobbysBalance() throws Exception {
        System.setProperty("stub.seed", "312881"); // two eights against the dealer's ace, then twos
        MainActivity main = loggedIn();
        openTable(main);
        tap(bet().getView().getArea());
        assertTrue(runUntil(() -> bet().getValue() == 100));
        press(view().dealButton());
        assertTrue(runUntil(() -> view().yesButton().isVisible(true)));
        screenshot("bj-3-insurance");
        for (Widget label : new Widget[] {view().insuranceImage(), view().tableLabel(), view().logo()}) {
            assertTrue(label.getId() + " shows its words", colours(label) > 2);
        }
        press(view().yesButton()); // insurance against the ace
        press(view().splitButton());
        press(view().hitButton()); // 8+2, then a two
        press(view().standButton());
        press(view().doubleButton()); // the other 8+2
        screenshot("bj-3-doubled");
        press(view().rebetButton()); // the round is over: the table takes bets again
        assertTrue("rebet places the last bet", runUntil(() -> bet().getValue() == 100));
        screenshot("bj-3-finished");
        // Stakes 100 + 50 insurance + 100 split + 100 double; the dealer busts and both hands win 200 + 400.
        assertEquals("the win is paid into the balance", 100_250L, server.backend().balance());
        assertEquals(100_250L, ((UserContext) GameContext.get("userContext")).getBalance().getAmount());
        lobbyShows(main, 100_250L);
    }

    /** Each round at the table ends, its hole card open, and pays what its cards give. */
    @Test
    public void roundsInARowAtOneTableEachEndAndPay() throws Exception {
        System.setProperty("stub.seed", "30"); // 9-7 against the dealer's ace, J-Q against a two, A-9 against a five: lost, won, lost
        MainActivity main = loggedIn();
        openTable(main);
        tap(bet().getView().getArea());
        long[] balances = {99_900L, 100_000L, 99_900L};
        for (int round = 0; round < 3; round++) {
            assertTrue(runUntil(() -> bet().getValue() == 100));
            press(view().dealButton());
            assertTrue("dealt", runUntil(() -> !view().rebetButton().isVisible(true)));
            assertTrue("round " + (round + 1) + "'s hole card opens", runUntil(() -> { // the player stands, without insurance
                java.util.List<Card> dealer = engine().getDealerHand().getCards();
                if (dealer.size() > 1 && dealer.get(1).isOpen()) return true;
                ButtonWidget next = view().noButton().isVisible(true) ? view().noButton() : view().standButton();
                if (next.isVisible(true) && next.isEnabled()) tap(next);
                return false;
            }));
            screenshot("bj-4-round-" + (round + 1));
            assertTrue("round " + (round + 1) + " ends", runUntil(() -> view().rebetButton().isVisible(true)));
            assertEquals(balances[round], server.backend().balance());
            assertEquals(balances[round], ((UserContext) GameContext.get("userContext")).getBalance().getAmount());
            press(view().rebetButton());
        }
        lobbyShows(main, 99_900L);
    }

    /** The table's sounds play in the game host: its player opens the game's sound file, and a chip laid on the empty bet area sounds (chip_on_table, from 400 ms of it). */
    @Test
    public void aChipLaidOnTheBetAreaSoundsInTheHost() throws Exception {
        java.util.Set<Integer> heard = new java.util.TreeSet<>(); // the starts of the 200 ms slices that played
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(9600, 0); // sounds/bj_sounds.wav lasts 9.6 s
            for (int start = 0; start < 9600; start += 200) {
                int slice = start;
                info.scheduleEventAtOffset(start + 20, (player, shadow) -> heard.add(slice));
            }
            return info;
        });
        openTable(loggedIn());
        tap(bet().getView().getArea());
        assertTrue("the chip sounds: " + heard, runUntil(() -> bet().getValue() == 100 && heard.contains(400)));
    }

    /** A hand that busts loses and the round ends, once the dealer's voice has said so (the game waits the length of its "bust_2" sound). */
    @Test
    public void aHandThatBustsLosesAndTheRoundEnds() throws Exception {
        System.setProperty("stub.seed", "17"); // the player's king and ten against the dealer's eight
        openTable(loggedIn());
        tap(bet().getView().getArea());
        assertTrue(runUntil(() -> bet().getValue() == 100));
        press(view().dealButton());
        press(view().hitButton()); // a third card on 20, once the player confirms it
        java.lang.reflect.Field buttons = com.bralevo.game.widget.custom.MessageBoxWidget.class.getDeclaredField("buttons");
        buttons.setAccessible(true);
        press((ButtonWidget) ((java.util.Map<?, ?>) buttons.get(view().messageBox()))
                .get(com.bralevo.game.widget.custom.MessageBoxWidget.ButtonType.YES));
        assertTrue("the round ends", runUntil(() -> view().rebetButton().isVisible(true)));
        assertEquals(99_900L, server.backend().balance());
    }

    /** The lobby's header shows the balance. */
    private void lobbyShows(MainActivity main, long cents) throws Exception {
        String shown = main.middleLayer.getUserService().getBalanceManager().formatMoney(cents, server.backend().currency);
        TestApp.await(() -> shown.equals(main.middleLayer.getUserService().getUserState().getFormattedButtonBalance(null)) ? true : null);
    }

    private MainActivity loggedIn() throws Exception {
        server = StubServer.startOwnLoopback();
        MainActivity main = GameLaunchTest.loggedIn(server);
        RuntimeEnvironment.setQualifiers("w1280dp-h800dp-land-mdpi"); // a tablet: the table's art is made for 1280x800
        return main;
    }

    /** Blackjack's tile, play for real money: the table in the game host, playing with the limits it logged in with. */
    static void openTable(MainActivity main) throws Exception {
        GameLaunchTest.play(main, "Blackjack", R.id.play_real_btn);
        assertTrue("the table plays for real money", runUntil(() -> view() != null && bet().getLimits() != null
                && bet().getLimits().getMax() == 50000));
    }

    static BjView view() {
        GameStage stage = (GameStage) AutotestApi.getStage();
        return stage == null || stage.current() == null ? null : (BjView) stage.current().getView();
    }

    private static Engine engine() {
        return (Engine) GameContext.get(CommonConsts.Key.ENGINE);
    }

    static BetArea bet() {
        return ((TableEngine) GameContext.get(CommonConsts.Key.ENGINE)).getBets().get(0);
    }

    /** Runs the main looper (game loop and network answers), its clock moving, until the condition holds (20 s at most). */
    static boolean runUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            try {
                if (condition.call()) return true;
            } catch (RuntimeException notYet) { // the table is still being built
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return false;
    }

    /** The chips panel's chip of the value. */
    private static Chip chip(int value) {
        for (IWidget child : view().chipsPanel().getChildren()) {
            if (!(child instanceof ParentWidget)) continue;
            for (IWidget w : ((ParentWidget) child).getChildren()) {
                if (w instanceof Chip && ((Chip) w).getValue() == value) return (Chip) w;
            }
        }
        throw new AssertionError("no chip of " + value);
    }

    /** The widget's middle on the game's screen (its pixels are the game view's), asserted inside the view. */
    private static float[] onScreen(Widget widget) {
        android.view.View game = ((playn.android.AndroidPlatform) playn.core.PlayN.platform()).gameView();
        pythagoras.f.IRectangle r = widget.absoluteRectangle();
        float[] at = {r.x() + r.width() / 2, r.y() + r.height() / 2};
        assertTrue(widget + " lies on the screen: " + r, r.x() >= 0 && r.y() >= 0 && r.x() + r.width() <= game.getWidth()
                && r.y() + r.height() <= game.getHeight());
        return at;
    }

    /** The pixels of an open card's top left corner (its rank and suit) on the game's screen. */
    private static int[] corner(Card card) {
        assertTrue(card + " is open", card.isOpen());
        pythagoras.f.IRectangle r = card.absoluteRectangle();
        int[] pixels = new int[24 * 48];
        ((playn.android.AndroidGraphics) playn.core.PlayN.graphics()).screenImage().bitmap()
                .getPixels(pixels, 0, 24, (int) r.x() + 2, (int) r.y() + 2, 24, 48);
        return pixels;
    }

    /** How many colours the widget shows on the game's screen: one for a blank placeholder, more where words are drawn. */
    private static int colours(Widget widget) {
        pythagoras.f.IRectangle r = widget.absoluteRectangle();
        int[] pixels = new int[(int) r.width() * (int) r.height()];
        ((playn.android.AndroidGraphics) playn.core.PlayN.graphics()).screenImage().bitmap()
                .getPixels(pixels, 0, (int) r.width(), (int) r.x(), (int) r.y(), (int) r.width(), (int) r.height());
        return (int) java.util.Arrays.stream(pixels).distinct().count();
    }

    /** A player's tap at the widget's place: down and up into the host's window, which the game view hands to PlayN's touch. */
    static void tap(Widget widget) throws Exception {
        android.view.View game = ((playn.android.AndroidPlatform) playn.core.PlayN.platform()).gameView();
        float[] at = onScreen(widget);
        int[] origin = new int[2];
        game.getLocationInWindow(origin);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long now = SystemClock.uptimeMillis();
            assertTrue(game.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, origin[0] + at[0], origin[1] + at[1], 0)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Taps a button of the table once the game shows and enables it; it shows its word. */
    static void press(ButtonWidget button) throws Exception {
        assertTrue("the button is shown", runUntil(() -> button.isVisible(true) && button.isEnabled()));
        assertTrue(button.getId() + " shows its word", button.getValue() != null && !button.getValue().trim().isEmpty());
        tap(button);
    }

    /** Writes a PNG of the game's screen into target/ (a record of the step; the slot test's too). */
    public static void screenshot(String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame of the latest state
        playn.android.AndroidGraphics graphics = (playn.android.AndroidGraphics) playn.core.PlayN.graphics();
        assertTrue("the game is painted", runUntil(() -> graphics.screenImage() != null));
        try (FileOutputStream out = new FileOutputStream(new File("target", name + ".png"))) {
            graphics.screenImage().bitmap().compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
