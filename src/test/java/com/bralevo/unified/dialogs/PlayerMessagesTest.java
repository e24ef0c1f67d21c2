package com.bralevo.unified.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bralevo.middle.waitingmessages.WaitingMessagesManagerImpl;
import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.ScreenChecks;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.commons.WaitingMessagesManager;
import com.bralevo.unified.commons.dialogs.AlertDialogConstants;
import com.bralevo.unified.commons.game.LaunchGameParams;
import com.bralevo.unified.commons.model.message.Message;
import com.bralevo.unified.dialogs.popupmessages.EngagementDialogSupport;
import com.bralevo.unified.externalpage.ExternalPageActivity;
import com.bralevo.unified.externalpage.ExternalPageFragment;
import com.bralevo.unified.multiple.MultipleGamesActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The casino's messages to the logged-in player (the stand-in's PlayerMessages) from the app's start: a
 * toaster and its action, an engagement pop-up that follows the player's screens, the window session's bonus and the
 * message queued after it, a plain waiting message, and the after-login web page's Back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // their PNGs
public class PlayerMessagesTest {
    private StubServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
        for (String s : new String[] {"stub.toasterMessage", "stub.toasterGame", "stub.popupMessage", "stub.bonusMessage", "stub.afterLoginWebPopup"}) System.clearProperty(s);
    }

    private MainActivity loggedIn(String... switches) throws Exception {
        for (String s : switches) System.setProperty(s, "true");
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        TestApp.loginOnScreen(main, server);
        return main;
    }

    private void awaitAnswer(String answer) throws Exception {
        TestApp.await(() -> server.backend().playerAnswers.contains(answer) ? true : null);
    }

    /** The toaster's text, once the toaster shows. */
    private static TextView toasterText(MainActivity main) throws Exception {
        return TestApp.await(() -> {
            Fragment toaster = main.getSupportFragmentManager().findFragmentByTag(AlertDialogConstants.TOASTER_MESSAGE_DIALOG_TAG);
            return toaster != null && toaster.getView() != null ? (TextView) toaster.getView().findViewById(R.id.toaster_text) : null;
        });
    }

    /** The alert shown with that text (its message view's), or null. */
    private static Dialog alert(String text) {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.message_textview) != null
                && ((TextView) d.findViewById(R.id.message_textview)).getText().toString().startsWith(text)).findFirst().orElse(null);
    }

    /** The toaster shows its text (reported as shown); a tap on it opens the deposit page, its action. */
    @Test
    public void aToasterShowsItsTextAndItsTapOpensTheDeposit() throws Exception {
        MainActivity main = loggedIn("stub.toasterMessage");
        TextView text = toasterText(main);
        TestApp.await(() -> main.findViewById(R.id.login_btn) == null ? true : null); // the login screen went
        TestApp.png(main.getWindow().getDecorView(), new File("target", "toaster-message.png"));
        assertEquals("Hi " + server.backend().userName + ", a deposit bonus is waiting: tap here to deposit.", text.getText().toString());
        ScreenChecks.assertApart(text, ((View) text.getParent()).findViewById(R.id.close_button));
        awaitAnswer("toaster1 shown");

        ScreenChecks.tap(text);
        View page = TestApp.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ExternalPageFragment
                ? main.getSupportFragmentManager().findFragmentById(R.id.container).getView() : null);
        awaitAnswer("toaster1 cashier"); // the toaster's input
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag(AlertDialogConstants.TOASTER_MESSAGE_DIALOG_TAG));
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target", "toaster-deposit.png"));
    }

    /** A toaster's game action starts that game for real (MainActivity is the toaster's GameLauncher). */
    @Test
    public void aToasterGameActionStartsTheGame() throws Exception {
        System.setProperty("stub.toasterGame", "h5roulette");
        MainActivity main = loggedIn("stub.toasterMessage");
        TextView text = toasterText(main);
        TestApp.await(() -> main.findViewById(R.id.login_btn) == null ? true : null);
        ScreenChecks.tap(text);
        awaitAnswer("toaster1 game");
        Intent launch = TestApp.await(() -> shadowOf(main).getNextStartedActivityForResult()).intent;
        assertEquals(MultipleGamesActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("h5roulette", ((LaunchGameParams) launch.getParcelableExtra(MultipleGamesActivity.EXTRA_LAUNCH_PARAMS)).getGameId());
    }

    /** The pop-up shows over the lobby, goes with the player to the next screen and comes back when it closes. */
    @Test
    public void aPopupComesBackAfterItsScreenWasLeft() throws Exception {
        System.setProperty("stub.popupMessage", "true");
        server = StubServer.startOwnLoopback();
        ActivityController<MainActivity> lobby = Robolectric.buildActivity(MainActivity.class, TestApp.startSplash(server)).setup();
        TestApp.loginOnScreen(lobby.get(), server);
        Dialog popup = TestApp.await(() -> popup(lobby.get()));
        String message = ((TextView) popup.findViewById(R.id.image_or_text_content)).getText().toString();
        assertEquals(server.backend().userName + ", double your first deposit!\nThe offer ends tonight.", message);
        TestApp.png(popup.getWindow().getDecorView(), new File("target", "popup-message.png"));
        awaitAnswer("popup1 shown");

        // another screen (an external page) comes over the lobby: the pop-up shows there, then, the page closed, on the lobby
        lobby.pause();
        ActivityController<ExternalPageActivity> page = Robolectric.buildActivity(ExternalPageActivity.class,
                new Intent(lobby.get(), ExternalPageActivity.class).putExtra(ExternalPageActivity.EXTRA_URL_ID, "help")).setup();
        lobby.stop();
        TestApp.await(() -> popup(page.get()));
        assertFalse(popup.isShowing());
        page.get().finish();
        page.pause();
        lobby.restart().resume();
        page.stop().destroy();
        Dialog again = TestApp.await(() -> popup(lobby.get()));
        assertEquals(message, ((TextView) again.findViewById(R.id.image_or_text_content)).getText().toString());
        TestApp.png(again.getWindow().getDecorView(), new File("target", "popup-message-again.png"));

        ScreenChecks.tap(again.findViewById(R.id.button2)); // Later
        awaitAnswer("popup1 later");
        TestApp.await(() -> again.isShowing() ? null : true);
    }

    private static Dialog popup(FragmentActivity screen) {
        Fragment f = screen.getSupportFragmentManager().findFragmentByTag("popup1");
        return f instanceof EngagementDialogSupport && ((EngagementDialogSupport) f).getDialog() != null
                && ((EngagementDialogSupport) f).getDialog().isShowing() ? ((EngagementDialogSupport) f).getDialog() : null;
    }

    /** The bonus's Accept reaches the casino; the message queued after it then shows, and its OK closes it. */
    @Test
    public void theBonusAcceptReachesTheCasinoAndTheNextMessageShows() throws Exception {
        System.setProperty("stub.bonusMessage", "true");
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        String user = server.backend().userName;
        TestApp.loginOnScreen(main, server); // the lobby takes the messages back as the login screen closes
        Dialog bonus = TestApp.await(() -> alert(user + ", a bonus of "));
        assertEquals(null, alert("Good luck")); // one at a time
        TestApp.png(bonus.getWindow().getDecorView(), new File("target", "bonus-message.png"));
        ScreenChecks.tap(bonus.findViewById(R.id.positive_button));
        awaitAnswer("bonus|1|" + user + " accept");

        Dialog next = TestApp.await(() -> alert("Good luck, " + user));
        TestApp.png(next.getWindow().getDecorView(), new File("target", "bonus-next-message.png"));
        ScreenChecks.tap(next.findViewById(R.id.positive_button));
        TestApp.await(() -> next.isShowing() ? null : true);
    }

    /** The bonus's other branches: a declined bonus reaches the casino as such; the message the player closed leaves the queue. */
    @Test
    public void aDeclinedBonusAndAClosedMessageLeaveTheQueue() throws Exception {
        System.setProperty("stub.bonusMessage", "true");
        server = StubServer.startOwnLoopback();
        ActivityController<MainActivity> lobby = Robolectric.buildActivity(MainActivity.class, TestApp.startSplash(server)).setup();
        String user = server.backend().userName;
        lobby.get().middleLayer.getUserService().login(user, server.backend().password, java.util.Collections.emptyMap());
        ScreenChecks.tap(TestApp.await(() -> alert(user + ", a bonus of")).findViewById(R.id.negative_button));
        awaitAnswer("bonus|1|" + user + " decline");
        Dialog next = TestApp.await(() -> alert("Good luck, " + user));
        ScreenChecks.tap(next.findViewById(R.id.positive_button));
        TestApp.await(() -> next.isShowing() ? null : true);
        // another screen comes over the lobby: the closed message does not show there again
        lobby.pause();
        Robolectric.buildActivity(ExternalPageActivity.class,
                new Intent(lobby.get(), ExternalPageActivity.class).putExtra(ExternalPageActivity.EXTRA_URL_ID, "help")).setup();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(null, alert("Good luck"));
    }

    /** A waiting message without markup shows as written, its line break and its "<" kept. */
    @Test
    public void aPlainWaitingMessageKeepsItsLines() throws Exception {
        String text = "Your free spins are ready:\n10 spins, < 1 day left";
        server = StubServer.startOwnLoopback();
        server.backend().addWaitingMessage("player_message", text);
        MainActivity main = TestApp.startMain(server);
        TestApp.loginOnScreen(main, server);
        Dialog message = TestApp.await(() -> alert("Your free spins"));
        TextView view = message.findViewById(R.id.message_textview);
        assertEquals(text, view.getText().toString());
        assertTrue(view.getLineCount() >= 2);
        TestApp.png(message.getWindow().getDecorView(), new File("target", "waiting-message-plain.png"));
    }

    /** The login's state change reaches the message queue on the main thread, where it shows; a logout with no logout types goes on. */
    @Test
    public void theLoginsQueueIsResetOnTheMainThreadAndALogoutGoesOn() throws Exception {
        server = StubServer.startOwnLoopback();
        server.backend().addWaitingMessage("player_message", "Welcome back");
        MainActivity main = TestApp.startMain(server);
        WaitingMessagesManager manager = main.middleLayer.getWaitingMessagesManager();
        List<Thread> clears = new CopyOnWriteArrayList<>();
        Field queue = WaitingMessagesManagerImpl.class.getDeclaredField("messageQueue");
        queue.setAccessible(true);
        queue.set(manager, new LinkedList<Message>() {
            @Override public void clear() { clears.add(Thread.currentThread()); super.clear(); }
        });
        TestApp.loginOnScreen(main, server);
        TestApp.await(() -> alert("Welcome back"));
        assertEquals(Collections.singleton(Looper.getMainLooper().getThread()), new HashSet<>(clears));
        // the stand-in's configs name no logout types
        Job logout = BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getUnconfined(), CoroutineStart.DEFAULT,
                (scope, cont) -> manager.onBeforeLogout(false, cont));
        assertTrue(logout.isCompleted());
    }

    /** Back on the after-login web page releases the login popups: the login's waiting message then shows. */
    @Test
    public void backOnTheAfterLoginWebPageLetsTheNextShow() throws Exception {
        System.setProperty("stub.afterLoginWebPopup", "true");
        server = StubServer.startOwnLoopback();
        server.backend().addWaitingMessage("player_message", "Welcome to the casino");
        MainActivity main = TestApp.startMain(server);
        TestApp.loginOnScreen(main, server);
        Dialog web = TestApp.await(() -> ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && d.findViewById(R.id.content_webview) != null && d.findViewById(R.id.content_webview).isShown()).findFirst().orElse(null));
        assertEquals(null, alert("Welcome to the casino")); // it waits for the login popups
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Dialog next = TestApp.await(() -> alert("Welcome to the casino"));
        assertFalse(web.isShowing());
        TestApp.png(next.getWindow().getDecorView(), new File("target", "after-login-web-back.png"));
    }
}
