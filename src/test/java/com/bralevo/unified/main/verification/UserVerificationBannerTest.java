/*
 * Checks the verification banner for an unverified, logged-in player under two server settings.
 * Both are set as system properties before the server starts. unverifiedPlayer does the shared
 * setup and stores the server in the field that tearDown stops. Without stub.userVerification no
 * banner is both shown and taller than zero; with it, a banner appears carrying the not-verified
 * text.
 */
package com.bralevo.unified.main.verification;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.multiple.GameLaunchTest;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * A logged-in player whose account waits for verification (stub.unverifiedPlayer) sees the bottom
 * banner asking for it only where the licensee verifies accounts (stub.userVerification).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // its PNGs
public class UserVerificationBannerTest {
    private StubServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
        System.clearProperty("stub.unverifiedPlayer");
        System.clearProperty("stub.userVerification");
    }

    @Test
    public void noBannerWhereTheLicenseeHasNoVerification() throws Exception {
        MainActivity main = unverifiedPlayer();
        // An await cannot wait for something not to happen, so a second of looper time gives any
        // banner the chance to appear before its absence is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestApp.png(main.getWindow().getDecorView(), new File("target/screens/verification-banner-absent.png"));
        // A banner counts only if it is shown and has a height, so one that is present but
        // collapsed still passes.
        assertTrue(TestApp.views(main, UserVerificationBottomBanner.class).stream().noneMatch(b -> b.isShown() && b.getHeight() > 0));
    }

    @Test
    public void theBannerShowsWhereTheLicenseeVerifies() throws Exception {
        System.setProperty("stub.userVerification", "true");
        MainActivity main = unverifiedPlayer();
        // Polls for the first banner that is shown and has a height, and returns its description
        // text view.
        TextView description = TestApp.await(() -> TestApp.views(main, UserVerificationBottomBanner.class).stream()
                .filter(b -> b.isShown() && b.getHeight() > 0).findFirst()
                .map(b -> (TextView) b.findViewById(R.id.txt_description)).orElse(null));
        assertTrue(description.getText().toString(), description.getText().toString().startsWith("Your account is not verified yet."));
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target/screens/verification-banner-shown.png"));
    }

    /** The stand-in's player logged in, the account's business phase (Temporary) pushed to the lobby. */
    private MainActivity unverifiedPlayer() throws Exception {
        System.setProperty("stub.unverifiedPlayer", "true");
        server = StubServer.startOwnLoopback();
        MainActivity main = GameLaunchTest.loggedIn(server);
        // Waits until the account's business phase state flow reads Temporary, so the lobby has
        // the phase before any banner check.
        TestApp.await(() -> "Temporary".equals(main.middleLayer.getUserService().getAccountBusinessPhaseStateFlow().getValue()) ? true : null);
        return main;
    }
}
