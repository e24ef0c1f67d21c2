package com.bralevo.unified.multiple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.gamedetails.GameDetailsActivity;
import com.bralevo.unified.commons.game.LaunchGameParams;
import com.bralevo.unified.html.game.HtmlGameFragment;
import com.bralevo.unified.ingamelobby.InGameLobbyActivity;
import com.bralevo.unified.html_game_menu.HtmlMenuDialog;
import com.bralevo.unified.view.BaseGameItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Issue 11, jobs 3, 4 and 5 (in-game lobby): from the app's start, a game tile's details and play, as a player taps them. */
@RunWith(RobolectricTestRunner.class)
public class GameLaunchTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0, 0, 0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void playOnAnHtml5TileOpensItInItsWebHostWithItsMenu() throws Exception {
        MultipleGamesActivity host = playHtml5Game(TestApp.startMain(server));
        HtmlGameFragment game = (HtmlGameFragment) host.getSupportFragmentManager().findFragmentByTag(MultipleGamesActivity.TAG_GAME);
        WebView web = (WebView) ((ViewGroup) host.findViewById(R.id.web_view_container)).getChildAt(0);
        String url = TestApp.await(() -> shadowOf(web).getLastLoadedUrl());
        // the URL type the configs give the technology, as the backend answers it
        assertTrue(url, url.startsWith("http://" + server.ports().pasHost + "/pages/html5_game?"));

        ViewGroup base = host.findViewById(R.id.base_container);
        View menuButton = null;
        for (int i = 0; i < base.getChildCount(); i++) {
            if (base.getChildAt(i) instanceof ImageView && base.getChildAt(i).hasOnClickListeners()) menuButton = base.getChildAt(i);
        }
        menuButton.performClick();
        DialogFragment menu = (DialogFragment) TestApp.await(
                () -> game.getChildFragmentManager().findFragmentByTag(HtmlMenuDialog.TAG));
        assertTrue(menu.getDialog().isShowing());
    }

    /** Job 5: a game picked in the in-game lobby over a running game (its result to the host) replaces the running game. */
    @Test
    public void aGamePickedInTheInGameLobbyIsSwitchedTo() throws Exception {
        MultipleGamesActivity host = playHtml5Game(TestApp.startMain(server));
        host.showInGameLobby();
        ShadowActivity.IntentForResult lobby = TestApp.await(() -> shadowOf(host).getNextStartedActivityForResult());
        assertEquals(InGameLobbyActivity.class.getName(), lobby.intent.getComponent().getClassName());
        // what InGameLobbyActivity.finishWithNewGame hands back for a picked game
        Intent picked = new Intent().putExtra(MultipleGamesActivity.EXTRA_GAME_PARAMS_RESULT, new LaunchGameParams("bj_mh5"));
        shadowOf(host).receiveResult(lobby.intent, Activity.RESULT_OK, picked);
        Intent next = TestApp.await(() -> {
            ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
            return started != null && started.intent.hasExtra(MultipleGamesActivity.EXTRA_LAUNCH_PARAMS) ? started.intent : null;
        });
        LaunchGameParams params = next.getParcelableExtra(MultipleGamesActivity.EXTRA_LAUNCH_PARAMS);
        assertEquals("bj_mh5", params.getGameId());
        assertTrue("the running game's host closed", host.isFinishing());
    }

    @Test
    public void playOnAUrlGameTileOpensItsUrl() throws Exception {
        MainActivity main = TestApp.startMain(server);
        playForFun(main, "Partner Slot");
        Intent opened = TestApp.await(() -> {
            Intent next = shadowOf(main).getNextStartedActivity(); // the details screen came first
            return next != null && Intent.ACTION_VIEW.equals(next.getAction()) ? next : null;
        });
        assertEquals("http://" + server.ports().pasHost + "/pages/sga", opened.getDataString());
    }

    private static MultipleGamesActivity playHtml5Game(MainActivity main) throws Exception {
        playForFun(main, "Web Roulette");
        Intent launch = TestApp.await(() -> shadowOf(main).getNextStartedActivityForResult()).intent;
        assertEquals(MultipleGamesActivity.class.getName(), launch.getComponent().getClassName());
        MultipleGamesActivity host = Robolectric.buildActivity(MultipleGamesActivity.class, launch).setup().get();
        assertTrue(TestApp.await(() -> host.getSupportFragmentManager().findFragmentByTag(MultipleGamesActivity.TAG_GAME))
                instanceof HtmlGameFragment);
        return host;
    }

    /** Taps the game's tile, then "play for fun" on its details; the details hand the game back to the main screen. */
    private static void playForFun(MainActivity main, String name) throws Exception {
        BaseGameItemView tile = TestApp.await(() -> {
            for (BaseGameItemView v : TestApp.views(main, BaseGameItemView.class)) if (v.getGameInfo().getName().equals(name)) return v;
            return null;
        });
        tile.performClick();
        ShadowActivity.IntentForResult details = TestApp.await(() -> shadowOf(main).getNextStartedActivityForResult());
        assertEquals(GameDetailsActivity.class.getName(), details.intent.getComponent().getClassName());
        GameDetailsActivity screen = Robolectric.buildActivity(GameDetailsActivity.class, details.intent).setup().get();
        View play = TestApp.await(() -> screen.findViewById(R.id.play_demo_btn));
        TestApp.await(() -> play.getVisibility() == View.VISIBLE ? play : null).performClick();
        TestApp.await(() -> screen.isFinishing() ? screen : null);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(main).receiveResult(details.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
    }
}
