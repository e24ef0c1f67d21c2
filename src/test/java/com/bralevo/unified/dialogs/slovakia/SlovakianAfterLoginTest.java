/*
 * Sets the regulation property to SK before starting the stub server, logs in on the login screen
 * and searches the fragment tree for the Slovak regulation dialog. It waits until the statistics
 * text mentions EUR, then checks that the text starts with "Casino: bets". It then follows the
 * continue button's label, which must first read the localized continue title plus " 1". At that
 * point the title, text and button are checked for overlap and rendered to a PNG, and later the
 * label must read the bare title. After half a second more on the main looper, the popup must no
 * longer be added and the login button must be gone.
 */
package com.bralevo.unified.dialogs.slovakia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.ScreenChecks;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.commons.localization.I18N;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The after-login part: a licensee under the Slovak regulation shows a player who
 * logs in on the login screen the casino statistics popup; its continue button counts the
 * licensee's delay down and the popup closes itself, then the login screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class SlovakianAfterLoginTest {
    /**
     * Stays null if the test fails before the server starts; tearDown checks it.
     */
    private StubServer server;


    @After
    public void tearDown() throws Exception {
        if (server != null) server.stop();
        // Clears the JVM-wide property so later tests do not start their server under the SK
        // regulation.
        System.clearProperty("stub.regulation");
    }

    /**
     * Depth-first search that checks each fragment, then recurses into its child fragment manager,
     * and returns the first match. It returns null while none is attached, so the await keeps
     * waiting.
     */
    private static SlovakianRegulationDialog find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof SlovakianRegulationDialog) return (SlovakianRegulationDialog) f;
            SlovakianRegulationDialog inner = find(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    /** The popup shows its title, text and Continue, apart and readable (PNG). */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // its PNG
    public void slovakRegulationShowsTheStatisticsAfterLoginUntilItsCountdownEnds() throws Exception {
        System.setProperty("stub.regulation", "SK");
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        TestApp.loginOnScreen(main, server);

        SlovakianRegulationDialog popup = TestApp.await(() -> find(main.getSupportFragmentManager()));
        TextView text = TestApp.await(popup::getView).findViewById(R.id.textView);
        // Waits for EUR so the assertion reads the filled-in statistics, not an earlier text. The
        // text also serves as the assertion's message.
        String shown = TestApp.await(() -> text.getText().toString().contains("EUR") ? text.getText().toString() : null);
        assertTrue(shown, shown.startsWith("Casino: bets"));
        Button resume = popup.requireView().findViewById(R.id.continueButton);
        String title = I18N.get("LOBBY_POPUP_CONTINUE");
        // For a title of "Continue", the label must read "Continue 1": the countdown's last step,
        // captured for the overlap check and the PNG.
        TestApp.await(() -> resume.getText().toString().equals(title + " 1") ? true : null);
        ScreenChecks.assertApart(popup.requireView().findViewById(R.id.title), text, resume);
        TestApp.png(popup.requireDialog().getWindow().getDecorView(), new java.io.File("target/sk-after-login-popup.png"));
        // The bare title means the countdown has ended.
        TestApp.await(() -> resume.getText().toString().equals(title) ? true : null);
        // Advances the paused main looper's clock by 500 ms before checking that the popup has
        // gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TestApp.await(() -> popup.isAdded() ? null : true);
        // findViewById returns null once the login button is no longer in the activity's view
        // hierarchy.
        TestApp.await(() -> main.findViewById(R.id.login_btn) == null ? true : null);
    }
}
