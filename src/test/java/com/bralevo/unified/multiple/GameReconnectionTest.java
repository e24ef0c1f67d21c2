/*
 * Robolectric tests that start a stub server, log a player in, open a real-money blackjack table
 * in the multiple-games host, and then break the gateway connection to check what the host shows
 * and does. One test drops the connections and expects the loader dialog, then a restart of the
 * host with the same launch parameters. The other keeps the gateway down and taps OK on the
 * cannot-connect dialog. Both tests save a PNG of the dialog drawn over the game screen into
 * target. loggedIn sets the shared server field, and stop tears it down, along with static game
 * state, after each test.
 */
package com.bralevo.unified.multiple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.bralevo.game.activity.GameStage;
import com.bralevo.game.autotest.AutotestApi;
import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.bj.core.main.BjView;
import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.commons.game.LaunchGameParams;
import com.bralevo.unified.dialogs.connectionDialogs.ReconnectionDialogs;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The connection goes during a logged-in player's blackjack table: the game host shows the lobby's
 * connection dialogs over the game and hands the reconnection manager's end to the game.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the PNGs
public class GameReconnectionTest {
    /**
     * Only loggedIn assigns this field, and stop dereferences it, so every test must call loggedIn
     * first.
     */
    private StubServer server;

    @After
    public void stop() throws Exception {
        // Clears the static state that tests share (host, notices, game context, autotest stage
        // and canvas), so the next test starts from scratch.
        GameLaunchTest.closeHost();
        GameLaunchTest.dropNotices();
        server.stop();
        GameContext.unregister();
        AutotestApi.setStage(null);
        com.bralevo.game.canvas.G2D.use(null);
    }

    /** The gateway cuts the line: the reconnection dialog shows over the table; reconnected, the table is reloaded. */
    @Test
    public void aLostAndRestoredConnectionShowsTheDialogAndReloadsTheGame() throws Exception {
        MainActivity main = loggedIn();
        MultipleGamesActivity host = table(GameLaunchTest.play(main, "Blackjack", R.id.play_real_btn));
        server.dropConnections();
        // The waiting dialog has no tag, so it is recognised by its loader image; await keeps
        // polling while the lambda returns null.
        Dialog waiting = TestApp.await(() -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.loaderImageView) != null).findFirst().orElse(null));
        overTheGame(waiting, "game-reconnecting");
        Intent reload = TestApp.await(() -> {
            // Each call takes the next started-for-result entry off Robolectric's list, so intents
            // without launch parameters are consumed and skipped.
            org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(host).getNextStartedActivityForResult();
            return next != null && next.intent.hasExtra(MultipleGamesActivity.EXTRA_LAUNCH_PARAMS) ? next.intent : null;
        });
        LaunchGameParams params = reload.getParcelableExtra(MultipleGamesActivity.EXTRA_LAUNCH_PARAMS);
        assertEquals("bj_mh5", params.getGameId());
        assertTrue("for real money, as it ran", params.isRealMode());
        assertTrue(host.isFinishing());
        assertTrue(main.middleLayer.getNetwork().isConnected() && main.middleLayer.getUserService().getUserState().isLoggedIn());
        assertTrue("the waiting dialog is gone", !waiting.isShowing());
        assertTrue("the reloaded game stays in front", main.middleLayer.getGameLayer().isGameInForeground("bj_mh5"));
        // Robolectric does not run the reload intent on its own, so the old host is closed and a
        // new one is built from the intent. It is stored in hostRun, where stop's closeHost will
        // find it.
        GameLaunchTest.closeHost();
        GameLaunchTest.hostRun = Robolectric.buildActivity(MultipleGamesActivity.class, reload).setup();
        table(GameLaunchTest.hostRun.get());
        BlackjackRoundTest.screenshot("game-reconnected");
    }

    /** The gateway stays down: the cannot-connect dialog shows over the table; its OK logs out and closes the game. */
    @Test
    public void okOnCannotConnectClosesTheGame() throws Exception {
        MainActivity main = loggedIn();
        MultipleGamesActivity host = table(GameLaunchTest.play(main, "Blackjack", R.id.play_real_btn));
        // Unlike dropConnections, this keeps the gateway refusing connections, so reconnection
        // fails and the cannot-connect dialog appears.
        server.gatewayLine(false);
        Dialog failed = TestApp.await(() -> {
            DialogFragment f = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(ReconnectionDialogs.CANNOT_CONNECT_DIALOG);
            return f != null && f.getDialog() != null && f.getDialog().isShowing() ? f.getDialog() : null;
        });
        overTheGame(failed, "game-cannot-connect");
        TestApp.tap(failed.findViewById(R.id.positive_button));
        // Polls until the host is finishing and the player is also logged out.
        TestApp.await(() -> host.isFinishing() && !main.middleLayer.getUserService().getUserState().isLoggedIn() ? true : null);
        // Turns the gateway back on before stop runs.
        server.gatewayLine(true);
    }

    private MainActivity loggedIn() throws Exception {
        server = StubServer.startOwnLoopback();
        MainActivity main = GameLaunchTest.loggedIn(server);
        RuntimeEnvironment.setQualifiers("w1280dp-h800dp-land-mdpi"); // a tablet: the table's art is made for 1280x800
        return main;
    }

    /** The host once its blackjack table shows. */
    private static MultipleGamesActivity table(MultipleGamesActivity host) throws Exception {
        // Polls until the autotest stage is a GameStage whose current screen has a BjView; any
        // other state returns null and keeps the run waiting.
        GameLaunchTest.run(() -> AutotestApi.getStage() instanceof GameStage && ((GameStage) AutotestApi.getStage()).current() != null
                && ((GameStage) AutotestApi.getStage()).current().getView() instanceof BjView ? true : null);
        return host;
    }

    /** A PNG of the dialog's window drawn in the middle of the game's screen, as the player sees it. */
    private static void overTheGame(Dialog dialog, String name) throws Exception {
        View box = dialog.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a width or height of zero would make
        // createBitmap throw.
        Bitmap drawn = Bitmap.createBitmap(box.getWidth(), box.getHeight(), Bitmap.Config.ARGB_8888);
        box.draw(new Canvas(drawn));
        // The screen image is copied as mutable because a Canvas can only draw into a mutable
        // bitmap.
        Bitmap seen = ((playn.android.AndroidGraphics) playn.core.PlayN.graphics()).screenImage().bitmap().copy(Bitmap.Config.ARGB_8888, true);
        // Centres the dialog on the screen: a 600x400 dialog on a 1280x800 screen is drawn at
        // (340, 200).
        new Canvas(seen).drawBitmap(drawn, (seen.getWidth() - drawn.getWidth()) / 2f, (seen.getHeight() - drawn.getHeight()) / 2f, null);
        // The target directory must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream(new File("target", name + ".png"))) {
            seen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
