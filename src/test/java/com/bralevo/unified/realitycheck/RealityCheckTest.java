/*
 * Checks the timed reality check dialog end to end under Robolectric, against a loopback stub
 * server whose check interval comes from a system property set before the server starts. The test
 * logs in through the application's middle layer and waits for the logged-in state. It then waits
 * for the dialog fragment found by its tag and checks the dialog id carried in its arguments.
 * Pressing the positive button must bring a new dialog with the next id. Pressing the negative
 * button must end in a logged-out user state.
 */
package com.bralevo.unified.realitycheck;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.DialogFragment;

import com.bralevo.middle.MiddleLayer;
import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.LobbyApplication;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.ScreenChecks;
import com.bralevo.unified.TestApp;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A logged-in player on the main screen gets the stand-in's reality check dialog
 * after the interval; "continue" asks for the next one, "stop" logs the player out.
 */
@RunWith(RobolectricTestRunner.class)
public class RealityCheckTest {
    private StubServer server;

    @After
    public void tearDown() {
        // The server stays null if the test failed before starting it, and stop would then throw
        // and hide the real failure. The property is cleared so later tests in the same JVM do not
        // inherit the one-second interval.
        if (server != null) server.stop();
        System.clearProperty("stub.realityCheckSeconds");
    }

    /**
     * Returns null while no fragment carries this tag, which the waits below treat as not there
     * yet.
     */
    private static DialogFragment alert(MainActivity main) {
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("realityCheckDialog");
    }

    @Test
    public void realityCheckShowsAndItsButtonsAct() throws Exception {
        System.setProperty("stub.realityCheckSeconds", "1");
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        MiddleLayer middle = ((LobbyApplication) RuntimeEnvironment.getApplication()).getMiddleLayer();
        middle.getUserService().login(server.backend().userName, server.backend().password, Collections.emptyMap());
        // Login is only seen through the user state, so the test polls it: null means keep
        // waiting, true means logged in.
        TestApp.await(() -> middle.getUserService().getUserState().isLoggedIn() ? true : null);

        // With the one-second interval the first dialog comes about a second after login.
        DialogFragment first = TestApp.await(() -> alert(main));
        assertEquals("rc1", first.requireArguments().getBundle("extras").getString("dialogId"));
        // its text, continue and stop each in their place
        ScreenChecks.assertApart(first.requireView().findViewById(R.id.message_textview),
                first.requireView().findViewById(R.id.positive_button), first.requireView().findViewById(R.id.negative_button));
        first.requireView().findViewById(R.id.positive_button).performClick();

        // Compares by reference, because the first fragment may still sit under the tag just after
        // continue. Only a different instance counts as the second dialog, so the test cannot
        // reuse the first.
        DialogFragment second = TestApp.await(() -> alert(main) != first ? alert(main) : null);
        assertEquals("rc2", second.requireArguments().getBundle("extras").getString("dialogId"));
        second.requireView().findViewById(R.id.negative_button).performClick();
        // Inverted wait: it returns true only once isLoggedIn is false, after stop has logged the
        // player out.
        TestApp.await(() -> middle.getUserService().getUserState().isLoggedIn() ? null : true);
    }
}
