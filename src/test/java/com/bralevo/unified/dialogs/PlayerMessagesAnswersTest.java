/*
 * Checks that queued casino messages leave the queue once the player answers them. Each test
 * starts its own loopback stub server and logs a player in. Waiting messages are added to the
 * backend before login and must appear one dialog at a time. Tests answer them with Accept, Back,
 * Decline or a logout, reopen the lobby or open a details screen over them, and count the dialogs
 * showing a given text. Answers are read back as strings from the backend's playerAnswers.
 */
package com.bralevo.unified.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.ScreenChecks;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.commons.dialogs.AlertDialogConstants;
import com.bralevo.unified.gamedetails.GameDetailsActivity;
import com.bralevo.unified.view.BaseGameItemView;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The player's messages are answered and leave their queue, from the app's start against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // their PNGs
public class PlayerMessagesAnswersTest {
    /**
     * Assigned by each test; tearDown stops it only when it was set.
     */
    private StubServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
        // The stub switches are JVM-wide system properties, so they are cleared after every test
        // to keep one test's toaster or bonus settings out of the next.
        for (String s : new String[] {"stub.toasterMessage", "stub.toasterCount", "stub.bonusMessage"}) System.clearProperty(s);
    }

    /**
     * Starts MainActivity against the server and logs in on screen; the caller must have assigned
     * server first.
     */
    private MainActivity loggedIn() throws Exception {
        MainActivity main = TestApp.startMain(server);
        TestApp.loginOnScreen(main, server);
        return main;
    }

    /** The alert shown with that text (its message view's), or null. */
    private static Dialog alert(String text) {
        // Keeps only dialogs still showing, since the shadow's list also holds dismissed ones,
        // whose message view's text starts with the prefix. It returns the first match, so
        // duplicates are counted by shown() instead.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.message_textview) != null
                && ((TextView) d.findViewById(R.id.message_textview)).getText().toString().startsWith(text)).findFirst().orElse(null);
    }

    /** The waiting-message bonus closes on Accept, and the waiting message queued after it then shows. */
    @Test
    public void theWaitingBonusClosesAndTheNextWaitingMessageShows() throws Exception {
        server = StubServer.startOwnLoopback();
        // Queued in this order on the backend, so the bonus must come first and the player message
        // only after the bonus is answered.
        server.backend().addWaitingMessage("bonusConfirmation", "A bonus of 10.00 EUR is waiting for you: accept it?");
        server.backend().addWaitingMessage("player_message", "Welcome back to the casino");
        loggedIn();
        Dialog bonus = TestApp.await(() -> alert("A bonus of 10.00 EUR"));
        assertEquals(null, alert("Welcome back")); // one at a time
        TestApp.png(bonus.getWindow().getDecorView(), new File("target", "waiting-bonus.png"));
        // Accept is the positive button; answering the bonus releases the next queued message.
        ScreenChecks.tap(bonus.findViewById(R.id.positive_button));
        Dialog next = TestApp.await(() -> alert("Welcome back to the casino"));
        // The answered bonus must not stay behind the next message.
        assertEquals(null, alert("A bonus of 10.00 EUR"));
        TestApp.png(next.getWindow().getDecorView(), new File("target", "waiting-bonus-next.png"));
    }

    /** The alerts on screen with that text. */
    private static long shown(String text) {
        // Same match as alert, but counted, so the same text showing in two dialogs gives 2.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.message_textview) != null
                && ((TextView) d.findViewById(R.id.message_textview)).getText().toString().startsWith(text)).count();
    }

    /** The lobby, its player logged in, with the waiting bonus and the message queued after it; the bonus shows. */
    private ActivityController<MainActivity> lobbyWithTheWaitingBonus() throws Exception {
        server = StubServer.startOwnLoopback();
        server.backend().addWaitingMessage("bonusConfirmation", "A bonus of 10.00 EUR is waiting for you: accept it?");
        server.backend().addWaitingMessage("player_message", "Welcome back to the casino");
        // Unlike loggedIn, this keeps the controller so tests can pause and resume the lobby; it
        // returns only once the bonus shows.
        ActivityController<MainActivity> lobby = Robolectric.buildActivity(MainActivity.class, TestApp.startSplash(server)).setup();
        TestApp.loginOnScreen(lobby.get(), server);
        TestApp.await(() -> alert("A bonus of 10.00 EUR"));
        return lobby;
    }

    /** The waiting bonus closed with Back shows once as the lobby resumes; answered, the next message shows once. */
    @Test
    public void aWaitingMessageClosedWithBackShowsOnceOnTheNextResume() throws Exception {
        ActivityController<MainActivity> lobby = lobbyWithTheWaitingBonus();
        Dialog bonus = alert("A bonus of 10.00 EUR");
        // Back is sent as a down and up key pair on the dialog itself.
        bonus.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        bonus.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Yields true only once the dialog has closed; Back closes this waiting message without
        // answering it.
        TestApp.await(() -> bonus.isShowing() ? null : true);
        lobby.pause().resume();
        Dialog again = TestApp.await(() -> alert("A bonus of 10.00 EUR"));
        // The resume brings the unanswered bonus back in exactly one dialog, not two.
        assertEquals(1, shown("A bonus of 10.00 EUR"));
        TestApp.png(again.getWindow().getDecorView(), new File("target", "waiting-bonus-again.png"));
        ScreenChecks.tap(again.findViewById(R.id.positive_button));
        Dialog next = TestApp.await(() -> alert("Welcome back to the casino"));
        assertEquals(1, shown("Welcome back to the casino"));
        // After Accept, no bonus dialog may remain, old or new.
        assertEquals(0, shown("A bonus of 10.00 EUR"));
        TestApp.png(next.getWindow().getDecorView(), new File("target", "waiting-bonus-again-next.png"));
    }

    /** After the waiting bonus closed with Back, a logout and a login in the same lobby show the new login's bonus. */
    @Test
    public void aWaitingMessageClosedWithBackLeavesTheNextLoginsMessages() throws Exception {
        MainActivity main = lobbyWithTheWaitingBonus().get();
        Dialog bonus = alert("A bonus of 10.00 EUR");
        bonus.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        bonus.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Waits for the bonus to close and for the login screen to be gone, so the logout acts on
        // the lobby.
        TestApp.await(() -> !bonus.isShowing() && main.findViewById(R.id.login_btn) == null ? true : null);
        TestApp.openMenuRow(main, "LOBBY_MENU_LOGOUT");
        // The logout confirmation is taken as the latest dialog once that is no longer the closed
        // bonus.
        Dialog confirm = TestApp.await(() -> ShadowDialog.getLatestDialog() != bonus ? ShadowDialog.getLatestDialog() : null);
        confirm.findViewById(R.id.positive_button).performClick();
        // Yields true once the user service reports logged out, before the second login.
        TestApp.await(() -> main.middleLayer.getUserService().getUserState().isLoggedIn() ? null : true);
        // Added only after the logout, so a 20.00 EUR bonus can only come from the new login.
        server.backend().addWaitingMessage("bonusConfirmation", "A bonus of 20.00 EUR is waiting for you: accept it?");
        TestApp.loginOnScreen(main, server);
        Dialog next = TestApp.await(() -> alert("A bonus of 20.00 EUR"));
        // The new login's bonus shows exactly once.
        assertEquals(1, shown("A bonus of 20.00 EUR"));
        TestApp.png(next.getWindow().getDecorView(), new File("target", "waiting-bonus-next-login.png"));
    }

    /** A tile's game details opened over the lobby's waiting message show no copy of it; the lobby keeps its own. */
    @Test
    public void gameDetailsOverAWaitingMessageShowNoCopy() throws Exception {
        ActivityController<MainActivity> lobby = lobbyWithTheWaitingBonus();
        MainActivity main = lobby.get();
        // The login screen must be gone before a tile is tapped.
        TestApp.await(() -> main.findViewById(R.id.login_btn) == null ? true : null);
        // Clicks the second game tile (index 1) once the tiles exist.
        TestApp.await(() -> TestApp.views(main, BaseGameItemView.class)).get(1).performClick();
        Intent opened = TestApp.await(() -> shadowOf(main).getNextStartedActivityForResult()).intent;
        // The lobby is paused before the details activity is built, as starting another screen
        // would do.
        lobby.pause();
        GameDetailsActivity details = Robolectric.buildActivity(GameDetailsActivity.class, opened).setup().get();
        TestApp.await(() -> details.findViewById(R.id.game_title));
        TestApp.pngSettled(details.getWindow().getDecorView(), new File("target", "details-over-waiting-bonus.png"));
        // No WaitingMessageFragment is added to the details screen, so the details show no copy of
        // the message.
        assertEquals(null, details.getSupportFragmentManager().findFragmentByTag("WaitingMessageFragment"));
        assertEquals(1, shown("A bonus of 10.00 EUR")); // the lobby's, under the details
    }

    /** Back leaves the window session's bonus on screen, unanswered; its Decline answers it. */
    @Test
    public void backDoesNotCloseTheBonusUnanswered() throws Exception {
        System.setProperty("stub.bonusMessage", "true");
        server = StubServer.startOwnLoopback();
        String user = server.backend().userName;
        loggedIn();
        // The bonus text starts with the backend's user name, so the prefix is built from it.
        Dialog bonus = TestApp.await(() -> alert(user + ", a bonus of "));
        bonus.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        bonus.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        TestApp.pngSettled(bonus.getWindow().getDecorView(), new File("target", "bonus-after-back.png"));
        assertTrue(bonus.isShowing());
        // After Back the bonus still shows, and no answer starting with bonus| has reached the
        // backend.
        assertTrue(server.backend().playerAnswers.stream().noneMatch(a -> a.startsWith("bonus|")));
        ScreenChecks.tap(bonus.findViewById(R.id.negative_button));
        // Decline is the negative button; the backend records it as bonus|1|<user> decline.
        TestApp.await(() -> server.backend().playerAnswers.contains("bonus|1|" + user + " decline") ? true : null);
        Dialog next = TestApp.await(() -> alert("Good luck, " + user)); // the message queued after it, closed: nothing left to show
        ScreenChecks.tap(next.findViewById(R.id.positive_button));
        TestApp.await(() -> next.isShowing() ? null : true);
    }

    /** Two toasters sent together show as one list, each reported shown once, and their layer goes with the last. */
    @Test
    public void twoToastersAtOnceShowAsOneList() throws Exception {
        System.setProperty("stub.toasterMessage", "true");
        // Two toasters are requested from the server for this login.
        System.setProperty("stub.toasterCount", "2");
        server = StubServer.startOwnLoopback();
        MainActivity main = loggedIn();
        // Waits for the login screen to go and for the second toaster's shown report, so both
        // toasters are up before the checks.
        TestApp.await(() -> main.findViewById(R.id.login_btn) == null && server.backend().playerAnswers.contains("toaster2 shown") ? true : null);
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target", "two-toasters.png"));
        // Both toasters share a single fragment under the toaster tag.
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> AlertDialogConstants.TOASTER_MESSAGE_DIALOG_TAG.equals(f.getTag())).count());
        List<TextView> texts = toasterTexts(main);
        assertEquals(2, texts.size());
        // toaster1 is reported shown exactly once, even though a second toaster joined it.
        assertEquals(1, server.backend().playerAnswers.stream().filter("toaster1 shown"::equals).count());
        ScreenChecks.assertApart(texts.get(0), texts.get(1));

        // Closes index 1 and then index 0, each through its text's parent close button, so the
        // first close leaves one toaster in the list.
        for (int i = 1; i >= 0; i--) ScreenChecks.tap(((View) texts.get(i).getParent()).findViewById(R.id.close_button));
        // Both close answers must reach the backend; after that no toaster fragment and no shown
        // toaster text remain.
        TestApp.await(() -> server.backend().playerAnswers.containsAll(List.of("toaster1 close", "toaster2 close")) ? true : null);
        Fragment left = main.getSupportFragmentManager().findFragmentByTag(AlertDialogConstants.TOASTER_MESSAGE_DIALOG_TAG);
        assertEquals(null, left);
        assertEquals(0, toasterTexts(main).size());
    }

    private static List<TextView> toasterTexts(MainActivity main) {
        // Only shown views with the toaster_text id count, so hidden toaster texts are left out.
        return TestApp.views(main, TextView.class).stream().filter(v -> v.getId() == R.id.toaster_text && v.isShown()).collect(Collectors.toList());
    }
}
