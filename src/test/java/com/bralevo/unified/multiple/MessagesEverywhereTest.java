package com.bralevo.unified.multiple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bralevo.game.autotest.AutotestApi;
import com.bralevo.game.context.GameContext;
import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.ScreenChecks;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.commons.dialogs.AlertDialogConstants;
import com.bralevo.unified.commons.game.LaunchGameParams;
import com.bralevo.unified.commons.localization.I18N;
import com.bralevo.unified.dialogs.popupmessages.EngagementDialogSupport;
import com.bralevo.unified.externalpage.ExternalPageActivity;
import com.bralevo.unified.externalpage.ExternalPageFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The casino's toasters and pop-ups over the game and a page screen, and their actions. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the PNGs
public class MessagesEverywhereTest {
    private StubServer server;
    private boolean tableRan;

    @After
    public void tearDown() throws Exception {
        for (String s : new String[] {"stub.toasterMessage", "stub.toasterGame", "stub.toasterSeconds", "stub.toasterCount", "stub.popupMessage", "stub.gameMessages", "stub.lobbyMessages"}) System.clearProperty(s);
        GameLaunchTest.closeHost();
        if (server != null) server.stop();
        if (!tableRan) return;
        GameLaunchTest.dropNotices();
        GameContext.unregister();
        AutotestApi.setStage(null);
        com.bralevo.game.canvas.G2D.use(null); // the next game paints through a new brush
    }

    private void start(String... switches) throws Exception {
        for (String s : switches) System.setProperty(s, "true");
        server = StubServer.startOwnLoopback();
    }

    private void awaitAnswer(String answer) throws Exception {
        TestApp.await(() -> server.backend().playerAnswers.contains(answer) ? true : null);
    }

    /** The toaster's text on the screen, once it shows. */
    private static TextView toasterText(FragmentActivity screen) throws Exception {
        return TestApp.await(() -> {
            Fragment toaster = screen.getSupportFragmentManager().findFragmentByTag(AlertDialogConstants.TOASTER_MESSAGE_DIALOG_TAG);
            return toaster != null && toaster.getView() != null && toaster.getView().findViewById(R.id.toaster_text) != null
                    ? (TextView) toaster.getView().findViewById(R.id.toaster_text) : null;
        });
    }

    /** The engagement pop-up shown over the screen, once it shows. */
    private static Dialog popup(FragmentActivity screen) throws Exception {
        return TestApp.await(() -> screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EngagementDialogSupport && ((EngagementDialogSupport) f).getDialog() != null
                        && ((EngagementDialogSupport) f).getDialog().isShowing())
                .map(f -> ((EngagementDialogSupport) f).getDialog()).findFirst().orElse(null));
    }

    /** A game's toaster and pop-up sent while blackjack plays show over the table, in the game host. */
    @Test
    public void aToasterAndAPopupSentDuringBlackjackShowOverTheGame() throws Exception {
        start("stub.toasterMessage", "stub.popupMessage", "stub.gameMessages");
        MainActivity main = GameLaunchTest.loggedIn(server);
        RuntimeEnvironment.setQualifiers("w1280dp-h800dp-land-mdpi"); // the table's art is made for 1280x800
        tableRan = true;
        BlackjackRoundTest.openTable(main);
        MultipleGamesActivity host = GameLaunchTest.hostRun.get();
        TextView text = toasterText(host);
        Dialog popup = popup(host);
        awaitAnswer("toaster1 shown");
        awaitAnswer("popup2 shown");
        assertEquals("Hi " + server.backend().userName + ", a deposit bonus is waiting: tap here to deposit.", text.getText().toString());
        // what the player sees: the table, the toaster over it at the window's top, the pop-up's window in the middle
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        Bitmap seen = ((playn.android.AndroidGraphics) playn.core.PlayN.graphics()).screenImage().bitmap().copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(seen);
        View toaster = host.getSupportFragmentManager().findFragmentByTag(AlertDialogConstants.TOASTER_MESSAGE_DIALOG_TAG).getView();
        int[] at = new int[2];
        toaster.getLocationInWindow(at);
        canvas.translate(at[0], at[1]);
        toaster.draw(canvas);
        canvas.translate(-at[0], -at[1]);
        View box = popup.getWindow().getDecorView();
        canvas.translate((seen.getWidth() - box.getWidth()) / 2f, (seen.getHeight() - box.getHeight()) / 2f);
        box.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(new File("target", "messages-during-blackjack.png"))) {
            seen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** A toaster left open on the lobby does not show over the game the player opens, nor after its host's pause and resume. */
    @Test
    public void aToasterLeftOnTheLobbyDoesNotShowOverTheGame() throws Exception {
        start("stub.toasterMessage");
        MainActivity main = GameLaunchTest.loggedIn(server);
        toasterText(main);
        awaitAnswer("toaster1 shown");
        MultipleGamesActivity host = HtmlGameMessagesTest.roulette(main, R.id.play_real_btn);
        long reports = reports("toaster1 shown"); // on the lobby and its details screen
        GameLaunchTest.hostRun.pause().resume();
        idleAWhile(); // the toasters' manager hands them from its own coroutine
        TestApp.pngSettled(host.getWindow().getDecorView(), new File("target", "lobby-toaster-not-over-game.png"));
        assertEquals(null, host.getSupportFragmentManager().findFragmentByTag(AlertDialogConstants.TOASTER_MESSAGE_DIALOG_TAG));
        assertEquals(reports, reports("toaster1 shown"));
    }

    /** A toaster sent during the game shows over it without the toaster left open on the lobby, which is not reported shown again. */
    @Test
    public void aToasterSentDuringTheGameShowsWithoutTheLobbys() throws Exception {
        start("stub.toasterMessage", "stub.gameMessages", "stub.lobbyMessages");
        MainActivity main = GameLaunchTest.loggedIn(server);
        toasterText(main);
        awaitAnswer("toaster1 shown");
        RuntimeEnvironment.setQualifiers("w1280dp-h800dp-land-mdpi"); // the table's art is made for 1280x800
        tableRan = true;
        MultipleGamesActivity host = GameLaunchTest.play(main, "Blackjack", R.id.play_real_btn);
        long reports = reports("toaster1 shown"); // on the lobby and its details screen
        assertTrue(BlackjackRoundTest.runUntil(() -> server.backend().playerAnswers.contains("toaster2 shown"))); // the game's, after its login
        idleAWhile(); // a further shown report on its way
        TestApp.pngSettled(host.getWindow().getDecorView(), new File("target", "game-toaster-without-lobbys.png"));
        assertEquals(1, shownToasters(host).size());
        assertEquals(reports, reports("toaster1 shown"));
    }

    /** A toaster closed with its X over the game does not come back on the lobby, which shows its own again. */
    @Test
    public void aToasterClosedOverTheGameDoesNotComeBackOnTheLobby() throws Exception {
        start("stub.toasterMessage", "stub.gameMessages", "stub.lobbyMessages");
        ActivityController<MainActivity> lobby = lobbyWithItsToaster();
        MainActivity main = lobby.get();
        MultipleGamesActivity host = blackjackWithItsToaster(lobby);
        ScreenChecks.tap(toasterText(host).getRootView().findViewById(R.id.close_button));
        awaitAnswer("toaster2 close");
        long lobbys = reports("toaster1 shown"), closed = reports("toaster2 shown");
        backToTheLobby(lobby, host);
        toasterText(main);
        idleAWhile(); // a further shown report on its way
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target", "lobby-toaster-after-game.png"));
        assertEquals(1, shownToasters(main).size());
        assertEquals("the closed toaster is not shown again", closed, reports("toaster2 shown"));
        TestApp.await(() -> reports("toaster1 shown") > lobbys ? true : null); // the lobby's own, shown again
    }

    /** A toaster sent with a time leaves after it, unanswered, on the lobby and over the game, and comes back on neither. */
    @Test
    public void aTimedToasterLeavesAfterItsTimeOnTheLobbyAndOverTheGame() throws Exception {
        System.setProperty("stub.toasterSeconds", "4");
        start("stub.toasterMessage", "stub.gameMessages", "stub.lobbyMessages");
        ActivityController<MainActivity> lobby = lobbyWithItsToaster();
        leavesAfterItsTime(lobby.get(), "lobby");
        MultipleGamesActivity host = blackjackWithItsToaster(lobby);
        leavesAfterItsTime(host, "game");
        backToTheLobby(lobby, host);
        idleAWhile(); // a toaster handed again on its way
        TestApp.pngSettled(lobby.get().getWindow().getDecorView(), new File("target", "timed-toasters-not-back.png"));
        assertEquals(null, lobby.get().getSupportFragmentManager().findFragmentByTag(AlertDialogConstants.TOASTER_MESSAGE_DIALOG_TAG));
        assertEquals(List.of("toaster1 shown", "toaster2 shown"), server.backend().playerAnswers); // each once, no close
    }

    /**
     * The game's toaster tapped while Web Roulette's autoplay runs asks the page to stop it and waits,
     * its later-perform text under its overlay; once the autoplay ended after its round, its action runs and it leaves.
     */
    @Test
    public void aToasterTappedDuringAutoplayRunsItsActionAfterIt() throws Exception {
        start("stub.toasterMessage", "stub.gameMessages");
        MultipleGamesActivity host = HtmlGameMessagesTest.roulette(GameLaunchTest.loggedIn(server), R.id.play_real_btn);
        TextView text = toasterText(host); // the game's, after its page's login
        View toaster = text.getRootView().findViewById(R.id.toaster_holder), overlay = toaster.findViewById(R.id.postponed_overlay);
        HtmlGameMessagesTest.post(host, "ucip.autoplay.g2wAutoplayStartNotification", "");
        HtmlGameMessagesTest.post(host, "ucip.gameround.g2wGameRoundStartNotification", "");
        idleAWhile();
        Rect place = ScreenChecks.place(toaster);
        ScreenChecks.tap(text);
        awaitAnswer("toaster1 cashier");
        assertTrue(shadowOf(GameLaunchTest.htmlGameLoaded(host)).getLastEvaluatedJavascript().contains("ucip.autoplay.w2gInterruptGameplayCommand"));
        idleAWhile();
        idleAWhile(); // the toasters are drawn again each second
        TestApp.png(host.getWindow().getDecorView(), new File("target/screens", "toaster-postponed-during-autoplay.png"));
        assertEquals(I18N.get("ACTION_LATER_PERFORM_NOTIFICATION"), text.getText().toString());
        assertTrue(overlay.isShown());
        assertEquals("the overlay on its toaster only", List.of(place, place), List.of(ScreenChecks.place(toaster), ScreenChecks.place(overlay)));
        assertEquals(null, HtmlGameMessagesTest.next(host, ExternalPageActivity.class));
        HtmlGameMessagesTest.post(host, "ucip.gameround.g2wGameRoundEndNotification", "");
        HtmlGameMessagesTest.post(host, "ucip.autoplay.g2wAutoplayEndNotification", "");
        TestApp.await(() -> HtmlGameMessagesTest.next(host, ExternalPageActivity.class)); // the cashier
        TestApp.await(() -> host.getSupportFragmentManager().findFragmentByTag(AlertDialogConstants.TOASTER_MESSAGE_DIALOG_TAG) == null ? true : null); // it leaves
        GameLaunchTest.hostRun.pause().resume(); // the page over the game, then closed
        idleAWhile();
        TestApp.png(host.getWindow().getDecorView(), new File("target/screens", "toaster-action-after-autoplay.png"));
        assertEquals(null, host.getSupportFragmentManager().findFragmentByTag(AlertDialogConstants.TOASTER_MESSAGE_DIALOG_TAG));
        assertEquals(List.of("toaster1 shown", "toaster1 cashier"), server.backend().playerAnswers);
    }

    /**
     * Of the game's two toasters, the one tapped during Web Roulette's autoplay leaves the game as its action runs
     * after the autoplay; the other stays drawn, without the overlay, and the lobby shows it once after the game, closable.
     */
    @Test
    public void aPostponedToasterLeavesTheGameAsItsActionRunsAndTheOtherStays() throws Exception {
        ActivityController<MainActivity> lobby = lobbyWithTwoGameToasters();
        MultipleGamesActivity host = GameLaunchTest.hostRun.get();
        HtmlGameMessagesTest.post(host, "ucip.gameround.g2wGameRoundEndNotification", "");
        HtmlGameMessagesTest.post(host, "ucip.autoplay.g2wAutoplayEndNotification", "");
        TestApp.await(() -> HtmlGameMessagesTest.next(host, ExternalPageActivity.class)); // the cashier
        idleAWhile();
        TestApp.png(host.getWindow().getDecorView(), new File("target/screens", "game-after-the-action.png"));
        assertEquals(null, HtmlGameMessagesTest.next(host, ExternalPageActivity.class)); // once
        assertEquals(List.of(SECOND_TOASTER), shownToasters(host));
        View other = toasterText(host).getRootView();
        assertTrue(other.findViewById(R.id.close_button).isShown());
        assertFalse(other.findViewById(R.id.postponed_overlay).isShown());
        closeRoulette(lobby, host);
        idleAWhile();
        TestApp.png(lobby.get().getWindow().getDecorView(), new File("target/screens", "lobby-after-the-game.png"));
        assertEquals(List.of(SECOND_TOASTER), shownToasters(lobby.get()));
        ScreenChecks.tap(toasterText(lobby.get()).getRootView().findViewById(R.id.close_button));
        awaitAnswer("toaster2 close");
        assertEquals(1, reports("toaster1 cashier"));
    }

    /**
     * The game closed while its autoplay still runs, the toaster tapped during it runs its action once on the
     * lobby and is drawn there no more; the other, handed to the lobby, runs its action at once when tapped.
     */
    @Test
    public void aToasterPostponedInAGameClosedInAutoplayRunsOnTheLobbyAndLeaves() throws Exception {
        ActivityController<MainActivity> lobby = lobbyWithTwoGameToasters();
        closeInAutoplay(lobby, GameLaunchTest.hostRun.get());
        MainActivity main = lobby.get();
        idleAWhile();
        TestApp.png(main.getWindow().getDecorView(), new File("target/screens", "lobby-after-the-action.png"));
        assertEquals(List.of(SECOND_TOASTER), shownToasters(main));
        main.onBackPressed(); // the deposit page closed
        TestApp.await(() -> depositPages(main) == 0 ? true : null);
        ScreenChecks.tap(toasterText(main));
        awaitAnswer("toaster2 cashier");
        TestApp.await(() -> depositPages(main) == 1 ? true : null); // at once
        TestApp.await(() -> main.getSupportFragmentManager().findFragmentByTag(AlertDialogConstants.TOASTER_MESSAGE_DIALOG_TAG) == null ? true : null);
        assertEquals(1, reports("toaster1 cashier"));
    }

    /**
     * The lobby's own toaster shown, the game's tapped during Web Roulette's autoplay and the game closed while
     * the autoplay goes on: the tapped one runs its action once on the lobby and leaves it; the lobby's own stays as it was.
     */
    @Test
    public void aToasterPostponedInAGameClosedInAutoplayLeavesTheLobbysOwn() throws Exception {
        start("stub.toasterMessage", "stub.gameMessages", "stub.lobbyMessages");
        ActivityController<MainActivity> lobby = lobbyWithItsToaster();
        MainActivity main = lobby.get();
        MultipleGamesActivity host = HtmlGameMessagesTest.roulette(main, R.id.play_real_btn);
        lobby.pause();
        tapDuringAutoplay(host, toasterText(host), "toaster2 cashier"); // the game's, after its page's login
        closeInAutoplay(lobby, host);
        main.onBackPressed(); // the deposit page closed
        TestApp.await(() -> depositPages(main) == 0 ? true : null);
        idleAWhile();
        TestApp.png(main.getWindow().getDecorView(), new File("target/screens", "lobby-after-the-action-own-toaster.png"));
        assertEquals(List.of(", a deposit bonus is waiting: tap here to deposit."), shownToasters(main));
        View own = toasterText(main).getRootView();
        assertFalse(own.findViewById(R.id.postponed_overlay).isShown());
        ScreenChecks.tap(own.findViewById(R.id.close_button));
        TestApp.await(() -> server.backend().playerAnswers.stream().anyMatch(a -> a.endsWith(" close")) ? true : null);
        idleAWhile();
        assertEquals("the lobby's own closed, once; the tapped one's action once", List.of(1L, 1L, 0L), List.of(reports("toaster1 close"), reports("toaster2 cashier"), depositPages(main)));
    }

    private static final String SECOND_TOASTER = ", a deposit bonus is waiting: tap here to deposit. (2 of 2)";

    /**
     * The lobby from the app's start, logged in and paused under Web Roulette for real, whose two toasters show; the
     * page's autoplay and round started, the one sent first tapped: it waits under its overlay.
     */
    private ActivityController<MainActivity> lobbyWithTwoGameToasters() throws Exception {
        System.setProperty("stub.toasterCount", "2");
        start("stub.toasterMessage", "stub.gameMessages");
        ActivityController<MainActivity> lobby = Robolectric.buildActivity(MainActivity.class, TestApp.startSplash(server)).setup();
        TestApp.loginOnScreen(lobby.get(), server);
        TestApp.await(() -> lobby.get().findViewById(R.id.login_btn) == null ? true : null);
        MultipleGamesActivity host = HtmlGameMessagesTest.roulette(lobby.get(), R.id.play_real_btn);
        lobby.pause();
        TestApp.await(() -> shownToasters(host).size() == 2 ? true : null);
        tapDuringAutoplay(host, TestApp.views(host, TextView.class).stream()
                .filter(v -> v.getId() == R.id.toaster_text && !v.getText().toString().endsWith(SECOND_TOASTER)).findFirst().get(), "toaster1 cashier");
        idleAWhile();
        TestApp.png(host.getWindow().getDecorView(), new File("target/screens", "game-toaster-postponed.png"));
        assertTrue(shownToasters(host).contains(I18N.get("ACTION_LATER_PERFORM_NOTIFICATION"))); // the two come in either order
        return lobby;
    }

    /** The page's autoplay and a round started, the toaster tapped: its input goes, its action waits for the autoplay's end. */
    private void tapDuringAutoplay(MultipleGamesActivity host, TextView toaster, String input) throws Exception {
        HtmlGameMessagesTest.post(host, "ucip.autoplay.g2wAutoplayStartNotification", "");
        HtmlGameMessagesTest.post(host, "ucip.gameround.g2wGameRoundStartNotification", "");
        idleAWhile();
        ScreenChecks.tap(toaster);
        awaitAnswer(input);
    }

    /** The round ended and the game closed while its autoplay goes on: the tapped toaster's cashier opens on the lobby. */
    private static void closeInAutoplay(ActivityController<MainActivity> lobby, MultipleGamesActivity host) throws Exception {
        HtmlGameMessagesTest.post(host, "ucip.gameround.g2wGameRoundEndNotification", "");
        closeRoulette(lobby, host);
        TestApp.await(() -> depositPages(lobby.get()) == 1 ? true : null);
    }

    /** The shown toasters' texts, the player's name left out. */
    private List<String> shownToasters(FragmentActivity screen) {
        return TestApp.views(screen, TextView.class).stream().filter(v -> v.getId() == R.id.toaster_text && v.isShown())
                .map(v -> v.getText().toString().replace("Hi " + server.backend().userName, "")).collect(Collectors.toList());
    }

    private static long depositPages(MainActivity main) {
        return main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ExternalPageFragment).count();
    }

    /** Back over Web Roulette, the exit dialog's Yes, the page's close response: the host closes and the lobby resumes. */
    private static void closeRoulette(ActivityController<MainActivity> lobby, MultipleGamesActivity host) throws Exception {
        host.onBackPressed();
        TestApp.tap(HtmlGameMessagesTest.exitDialog(host).findViewById(R.id.positive_button));
        WebView page = GameLaunchTest.htmlGameLoaded(host);
        TestApp.await(() -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).contains("ucip.closegame.w2gCloseGameRequest") ? true : null);
        HtmlGameMessagesTest.post(host, "ucip.closegame.g2wCloseGameResponse", "");
        TestApp.await(() -> host.isFinishing() ? true : null);
        GameLaunchTest.closeHost();
        lobby.resume();
    }

    /** The screen's toaster of 4 seconds still shows after 2 and leaves soon after its 4 (its one-second ticker runs in real time). */
    private static void leavesAfterItsTime(FragmentActivity screen, String name) throws Exception {
        TextView text = toasterText(screen);
        long shown = System.currentTimeMillis();
        idleAWhile();
        idleAWhile();
        assertTrue(text.isShown());
        TestApp.png(screen.getWindow().getDecorView(), new File("target", name + "-timed-toaster.png"));
        TestApp.await(() -> screen.getSupportFragmentManager().findFragmentByTag(AlertDialogConstants.TOASTER_MESSAGE_DIALOG_TAG) == null ? true : null);
        assertTrue(System.currentTimeMillis() - shown < 10_000);
        TestApp.png(screen.getWindow().getDecorView(), new File("target", name + "-timed-toaster-gone.png"));
    }

    /** The lobby from the app's start, its player logged in, its toaster reported shown. */
    private ActivityController<MainActivity> lobbyWithItsToaster() throws Exception {
        ActivityController<MainActivity> lobby = Robolectric.buildActivity(MainActivity.class, TestApp.startSplash(server)).setup();
        TestApp.loginOnScreen(lobby.get(), server);
        toasterText(lobby.get());
        awaitAnswer("toaster1 shown");
        return lobby;
    }

    /** Blackjack for real over the paused lobby, once the game's toaster (sent after its login) is reported shown. */
    private MultipleGamesActivity blackjackWithItsToaster(ActivityController<MainActivity> lobby) throws Exception {
        RuntimeEnvironment.setQualifiers("w1280dp-h800dp-land-mdpi"); // the table's art is made for 1280x800
        tableRan = true;
        MultipleGamesActivity host = GameLaunchTest.play(lobby.get(), "Blackjack", R.id.play_real_btn);
        lobby.pause(); // the game over the lobby
        assertTrue(BlackjackRoundTest.runUntil(() -> server.backend().playerAnswers.contains("toaster2 shown"))); // the game's, after its login
        return host;
    }

    /** Back over the game (the advisor, its close, the exit dialog's Yes): the host closes and the lobby resumes. */
    private static void backToTheLobby(ActivityController<MainActivity> lobby, MultipleGamesActivity host) throws Exception {
        TestApp.tap(NativeGameMenuTest.exitDialogAfterTheAdvisor(host).findViewById(R.id.positive_button));
        TestApp.await(() -> host.isFinishing() ? true : null);
        GameLaunchTest.closeHost();
        lobby.resume();
    }

    /** A second of the main looper run in steps, for what the stand-in or a coroutine still sends. */
    private static void idleAWhile() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    private long reports(String answer) {
        return server.backend().playerAnswers.stream().filter(answer::equals).count();
    }

    /** A toaster's game action on a page screen over the lobby: the page hands the game to the lobby, which starts it. */
    @Test
    public void aToasterGameActionOnAPageScreenStartsTheGame() throws Exception {
        System.setProperty("stub.toasterGame", "h5roulette");
        start("stub.toasterMessage");
        ActivityController<MainActivity> lobby = Robolectric.buildActivity(MainActivity.class, TestApp.startSplash(server)).setup();
        MainActivity main = lobby.get();
        TestApp.loginOnScreen(main, server);
        toasterText(main);
        TestApp.await(() -> main.findViewById(R.id.login_btn) == null ? true : null);
        main.middleLayer.getLobby().openDeposit(main, false); // a page screen over the lobby (as a game opens it)
        Intent opened = TestApp.await(() -> shadowOf(main).getNextStartedActivityForResult()).intent;
        assertEquals(ExternalPageActivity.class.getName(), opened.getComponent().getClassName());
        lobby.pause();
        ExternalPageActivity page = Robolectric.buildActivity(ExternalPageActivity.class, opened).setup().get();
        TextView text = toasterText(page); // the toaster goes with the player
        TestApp.png(page.getWindow().getDecorView(), new File("target", "toaster-game-on-page.png"));
        ScreenChecks.tap(text);
        awaitAnswer("toaster1 game");
        TestApp.await(() -> page.isFinishing() ? true : null);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        shadowOf(main).receiveResult(opened, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        lobby.resume();
        Intent launch = TestApp.await(() -> shadowOf(main).getNextStartedActivityForResult()).intent;
        assertEquals(MultipleGamesActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("h5roulette", ((LaunchGameParams) launch.getParcelableExtra(MultipleGamesActivity.EXTRA_LAUNCH_PARAMS)).getGameId());
    }

    /** The pop-up's Deposit sends its input and opens the deposit page, the button's action. */
    @Test
    public void aPopupsDepositOpensTheDepositPage() throws Exception {
        start("stub.popupMessage");
        MainActivity main = TestApp.startMain(server);
        TestApp.loginOnScreen(main, server);
        Dialog popup = popup(main);
        ScreenChecks.tap(popup.findViewById(R.id.button1)); // Deposit
        awaitAnswer("popup1 cashier");
        TestApp.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ExternalPageFragment ? true : null);
        TestApp.await(() -> popup.isShowing() ? null : true);
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target", "popup-deposit.png"));
    }
}
