package com.bralevo.unified.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.ScreenChecks;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.commons.game.LaunchGameParams;
import com.bralevo.unified.commons.localization.I18N;
import com.bralevo.unified.multiple.MultipleGamesActivity;

import java.io.File;

import kotlinx.coroutines.flow.StateFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * With the licensee's KRise on and no unfinished round, the login asks for the pending KRise game
 * (stub.krisePending): its popup shows after the login and its button starts the game, the login closing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the PNG
public class KrisePopupTest {
    private StubServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
        System.clearProperty("stub.krisePending");
    }

    /** Logs in from the app's start with the pending KRise game on; the popup offering it, once shown. */
    private Dialog offeredAfterALogin(MainActivity main) throws Exception {
        TestApp.loginOnScreen(main, server);
        String message = I18N.get("LOBBY_KRISE_PENDING_MESSAGE");
        return TestApp.await(() -> ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && d.findViewById(R.id.message_textview) instanceof TextView
                && ((TextView) d.findViewById(R.id.message_textview)).getText().toString().equals(message)).findFirst().orElse(null));
    }

    @Test
    public void thePendingKriseGameIsOfferedAfterALoginAndItsButtonStartsIt() throws Exception {
        System.setProperty("stub.krisePending", "h5roulette");
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        Dialog offered = offeredAfterALogin(main);
        TestApp.pngSettled(offered.getWindow().getDecorView(), new File("target/screens/krise-pending-after-login.png"));
        ScreenChecks.tap(offered.findViewById(R.id.positive_button));
        Intent launch = TestApp.await(() -> shadowOf(main).getNextStartedActivityForResult()).intent;
        assertEquals(MultipleGamesActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("h5roulette", ((LaunchGameParams) launch.getParcelableExtra(MultipleGamesActivity.EXTRA_LAUNCH_PARAMS)).getGameId());
        TestApp.await(() -> main.findViewById(R.id.login_btn) == null ? true : null); // the login closed
    }

    /** Its game button ends the login popups' pass too (what waits for it, such as the player's waiting messages, goes on). */
    @Test
    public void itsGameButtonEndsTheLoginPopupsPass() throws Exception {
        System.setProperty("stub.krisePending", "h5roulette");
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        ScreenChecks.tap(offeredAfterALogin(main).findViewById(R.id.positive_button));
        StateFlow<Boolean> shown = (StateFlow<Boolean>) main.middleLayer.getUserService().isLoginPopupsShown();
        assertTrue(TestApp.await(() -> shown.getValue() ? true : null));
    }

    /**
     * The popup's Later and Back each close it, and the login closes with the player logged in (the
     * login popups' queue goes on), no game started.
     */
    @Test
    public void laterAndBackEachCloseThePopupAndTheLogin() throws Exception {
        System.setProperty("stub.krisePending", "h5roulette");
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        for (boolean back : new boolean[] {false, true}) {
            Dialog offered = offeredAfterALogin(main);
            if (back) {
                offered.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                offered.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else {
                TextView later = offered.findViewById(R.id.negative_button);
                assertEquals(I18N.get("LOBBY_BUTTON_LATER"), later.getText().toString());
                TestApp.pngSettled(offered.getWindow().getDecorView(), new File("target/screens/krise-pending-later.png"));
                ScreenChecks.tap(later);
            }
            TestApp.await(() -> !offered.isShowing() && main.findViewById(R.id.login_btn) == null ? true : null);
            assertTrue(main.middleLayer.getUserService().getUserState().isLoggedIn());
            for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) // no game
                assertNotEquals(MultipleGamesActivity.class.getName(), started.getComponent().getClassName());
            main.middleLayer.getUserService().forceLogout(); // the next login offers it again
            TestApp.await(() -> main.middleLayer.getUserService().getUserState().isLoggedIn() ? null : true);
        }
    }
}
