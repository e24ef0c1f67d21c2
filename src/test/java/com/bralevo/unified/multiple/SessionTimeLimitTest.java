package com.bralevo.unified.multiple;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.ScreenChecks;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.commons.localization.I18N;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

/** The session time prompt (error 710) over a game offers the extension periods; Extend sends the chosen one, To lobby closes the game. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // its PNG
public class SessionTimeLimitTest {
    private StubServer server;

    @After
    public void stop() throws Exception {
        GameLaunchTest.closeHost();
        GameLaunchTest.dropNotices();
        server.stop();
        com.bralevo.game.context.GameContext.unregister();
        com.bralevo.game.autotest.AutotestApi.setStage(null);
        com.bralevo.game.canvas.G2D.use(null); // the next game paints through a new brush
        System.clearProperty("stub.sessionTimeSeconds");
    }

    private MultipleGamesActivity host;

    /** Logged in, the session run out, Blackjack for real: the prompt over the game. */
    private Dialog promptOverBlackjack() throws Exception {
        System.setProperty("stub.sessionTimeSeconds", "1");
        server = StubServer.startOwnLoopback();
        MainActivity main = GameLaunchTest.loggedIn(server);
        Thread.sleep(1000); // the session's time runs out: the game's login gets the prompt
        org.robolectric.RuntimeEnvironment.setQualifiers("w1280dp-h800dp-land-mdpi"); // a tablet: the table's art is made for 1280x800
        host = GameLaunchTest.play(main, "Blackjack", R.id.play_real_btn);
        return GameLaunchTest.run(() -> { // the game loads on the game loop's ticks
            DialogFragment f = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("timeLimitDialog");
            return f != null && f.getDialog() != null && f.getDialog().isShowing() ? f.getDialog() : null;
        });
    }

    @Test
    public void extendSendsTheChosenPeriodsMinutes() throws Exception {
        Dialog prompt = promptOverBlackjack();
        Spinner periods = prompt.findViewById(R.id.spinner_time);
        List<String> offered = List.of(periods.getItemAtPosition(0).toString(), periods.getItemAtPosition(1).toString(),
                periods.getItemAtPosition(2).toString());
        assertEquals(List.of("15 minutes", "30 minutes", "60 minutes"), offered);
        assertEquals(3, periods.getCount());
        periods.setSelection(1);
        TextView extend = prompt.findViewById(R.id.extend_btn);
        assertEquals(I18N.get("LOBBY_TIME_LIMIT_EXTEND"), extend.getText().toString());
        ScreenChecks.assertApart(prompt.findViewById(R.id.popup_text), periods, extend, prompt.findViewById(R.id.to_lobby_btn));
        TestApp.pngSettled(prompt.getWindow().getDecorView(), new File("target", "session-time-limit.png")); // the chosen period shown
        ScreenChecks.tap(extend);
        assertEquals(List.of(30), TestApp.await(() -> server.backend().sessionExtensions));
    }

    /** The prompt's To lobby ends the game through its host fragment, which closes the game host. */
    @Test
    public void toLobbyClosesTheGame() throws Exception {
        Dialog prompt = promptOverBlackjack();
        ScreenChecks.tap(prompt.findViewById(R.id.to_lobby_btn));
        GameLaunchTest.run(() -> host.isFinishing() ? true : null);
    }
}
