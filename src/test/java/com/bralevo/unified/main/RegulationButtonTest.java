/*
 * Covers the lobby's regulation features against a stub server on its own loopback address. The
 * first test logs in through the MiddleLayer's user service so the hidden regulation button
 * appears. It then opens the button's popup and checks the statistics text and the Continue
 * button. The second test sets the regulation to ES and finds the regulator's logo by content
 * description. tearDown stops the server and clears the regulation property.
 */
package com.bralevo.unified.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.bralevo.middle.MiddleLayer;
import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.LobbyApplication;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.ScreenChecks;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.view.LobbyRegulationButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The regulation in the configs asks for the regulation button on the lobby's
 * bottom panel; it shows for a logged-in player and opens the regulation popup with the player's
 * casino statistics from the stand-in. The footer shows the logo of the regulation's regulator.
 */
@RunWith(RobolectricTestRunner.class)
public class RegulationButtonTest {
    private StubServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
        System.clearProperty("stub.regulation");
    }

    /** The popup shows its title, text and Continue, apart and readable (PNG), and Continue closes it. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // its PNG
    public void regulationButtonShowsForALoggedInPlayerAndOpensTheStatistics() throws Exception {
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        // The button is in the layout from the start but gone until a player logs in.
        LobbyRegulationButton button = TestApp.views(main, LobbyRegulationButton.class).get(0);
        assertEquals(View.GONE, button.getVisibility());
        MiddleLayer middle = ((LobbyApplication) RuntimeEnvironment.getApplication()).getMiddleLayer();
        // Logs in directly through the middle layer with the server's own credentials, with an
        // empty map of extra parameters, and without the login screen.
        middle.getUserService().login(server.backend().userName, server.backend().password, Collections.emptyMap());
        TestApp.await(() -> button.getVisibility() == View.VISIBLE ? true : null);

        button.findViewById(R.id.regulationButtonContainer).performClick();
        Dialog popup = TestApp.await(ShadowDialog::getLatestDialog);
        TextView text = popup.findViewById(R.id.textView);
        // The statistics text is filled in after the popup opens, so the text is read only once it
        // contains the currency.
        String shown = TestApp.await(() -> text.getText().toString().contains("EUR") ? text.getText().toString() : null);
        assertTrue(shown, shown.startsWith("Casino: bets 0.00 EUR, wins 0.00 EUR"));
        // Waits until Continue is enabled before it is checked and tapped.
        View resume = TestApp.await(() -> popup.findViewById(R.id.continueButton).isEnabled() ? popup.findViewById(R.id.continueButton) : null);
        // The title, the text and Continue must not overlap.
        ScreenChecks.assertApart(popup.findViewById(R.id.title), text, resume);
        ScreenChecks.assertWorded(resume);
        TestApp.png(popup.getWindow().getDecorView(), new java.io.File("target/regulation-popup.png"));
        ScreenChecks.tap(resume);
        // Continue closes the dialog, so the test waits for isShowing to turn false.
        TestApp.await(() -> popup.isShowing() ? null : true);
    }

    /** The lobby footer shows the logo of the licensee's regulator (footer elements filtered by regulation); a tap opens its page. */
    @Test
    public void theFooterShowsTheRegulatorsLogoOfTheLicenseesRegulation() throws Exception {
        System.setProperty("stub.regulation", "ES");
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        // findViewsWithText appends to these lists, so they can grow across polls. Only whether
        // each list is empty is tested.
        ArrayList<View> spanish = new ArrayList<>(), slovak = new ArrayList<>();
        View logo = TestApp.await(() -> {
            // The footer sits at the end of the lobby's lists, so each poll scrolls every list
            // that has an adapter to its last item before searching.
            for (RecyclerView list : TestApp.views(main, RecyclerView.class)) if (list.getAdapter() != null) list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            View root = main.getWindow().getDecorView();
            // Logos are matched by content description, not by visible text, through
            // FIND_VIEWS_WITH_CONTENT_DESCRIPTION.
            root.findViewsWithText(spanish, "Dirección General de Ordenación del Juego", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            root.findViewsWithText(slovak, "Úrad pre reguláciu hazardných hier", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            return spanish.isEmpty() ? null : spanish.get(0);
        });
        assertTrue(logo.isShown());
        assertTrue("another regulation's logo stays out", slovak.isEmpty());
        logo.performClick();
        // The url extra of the started activity must be the regulator's page on the server's
        // pasHost, taken from the running server so any port it picked matches.
        assertEquals("http://" + server.ports().pasHost + "/pages/regulator_es", TestApp.nextStarted().getStringExtra("com.bralevo.unified.url"));
    }
}
