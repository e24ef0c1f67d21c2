/*
 * Drives deep links end to end under Robolectric against a loopback stub server. Each link is
 * first resolved through the package manager to DeepLinkActivity, which must finish at once. The
 * intent it starts with the navigator's open action is then fed to the live MainActivity through
 * newIntent. The tests cover links in a running app, a cold start through the splash screen, a
 * pending link replayed on resume, and a download started by a launchapp link. Every test assigns
 * the server field first, because stop() calls server.stop() with no null check.
 */
package com.bralevo.unified.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bralevo.game.activity.GameStage;
import com.bralevo.game.autotest.AutotestApi;
import com.bralevo.game.context.GameContext;
import com.bralevo.middle.deeplink.DeepLinkNavigator;
import com.bralevo.ngm.game.bj.core.main.BjView;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.platformrequests.RemotePlatformMessenger;
import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.about.AboutFragment;
import com.bralevo.unified.commons.game.LaunchGameParams;
import com.bralevo.unified.commons.model.LobbyGameInfo;
import com.bralevo.unified.externalpage.ExternalPageFragment;
import com.bralevo.unified.gamedetails.GameDetailsActivity;
import com.bralevo.unified.login.nativelogin.LoginFragment;
import com.bralevo.unified.multiple.BlackjackRoundTest;
import com.bralevo.unified.multiple.GameLaunchTest;
import com.bralevo.unified.multiple.MultipleGamesActivity;
import com.bralevo.unified.promotions.PromotionView;
import com.bralevo.unified.splashscreen.SplashScreenActivity;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * A link an outside app opens (the manifest's filter takes it to DeepLinkActivity) opens the
 * screen it names, in the running app and at a cold start; a link that asks for the login shows it first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeepLinkTest {
    /**
     * Scheme and host shared by the page links; a page name and an optional query are appended,
     * e.g. PAGES + "gameinfo?gamecode=bj_mh5".
     */
    private static final String PAGES = "com.bralevo.unified.notification://pages/";
    private StubServer server;

    @After
    public void stop() throws Exception {
        // Only tests that went through launchGameLinkOpensTheTable set this static; the calls
        // below reset the static game state (context registration, autotest stage, canvas) so it
        // does not carry into the next test.
        if (GameLaunchTest.hostRun != null) { // the game the link started ends with the test
            GameLaunchTest.closeHost();
            GameLaunchTest.dropNotices();
            GameContext.unregister();
            AutotestApi.setStage(null);
            com.bralevo.game.canvas.G2D.use(null);
        }
        server.stop();
    }

    @Test
    public void linksGivenToTheRunningAppOpenTheirScreens() throws Exception {
        server = StubServer.startOwnLoopback();
        ActivityController<MainActivity> run = Robolectric.buildActivity(MainActivity.class, TestApp.startSplash(server)).setup();
        // The same controller, and so the same MainActivity instance, receives every link in this
        // test through openLink.
        MainActivity main = run.get();

        openLink(run, PAGES + "promotions");
        promotionsShown(main, "deeplink-promotions");

        openLink(run, PAGES + "gameinfo?gamecode=bj_mh5");
        // Game details are started for a result from MainActivity, so they are read from the
        // activity shadow's queue, not from the application queue that deliverLink drains.
        Intent details = TestApp.await(() -> shadowOf(main).getNextStartedActivityForResult()).intent;
        assertEquals(GameDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Robolectric does not run a started activity by itself, so it is built here from the
        // captured intent in order to check its layout.
        Activity screen = Robolectric.buildActivity(GameDetailsActivity.class, details).setup().get();
        // The play demo button appearing marks the details as loaded before the screenshot is
        // taken.
        TestApp.await(() -> screen.findViewById(R.id.play_demo_btn));
        png(screen, "deeplink-gameinfo");

        // logged out: the deposit asks for the login, then opens
        openLink(run, PAGES + "deposit");
        // Yields the container's fragment only when it is a LoginFragment, so the wait ends once
        // the login has replaced whatever the container held.
        Fragment login = TestApp.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LoginFragment
                ? main.getSupportFragmentManager().findFragmentById(R.id.container) : null);
        // Waits for both the fragment's resume and its login button, so logIn finds the fields in
        // place.
        TestApp.await(() -> login.isResumed() ? main.findViewById(R.id.login_btn) : null);
        png(main, "deeplink-deposit-login");
        logIn(main);
        // Yields the URL last loaded by the first shown WebView, and only once a resumed
        // ExternalPageFragment holds the container; hidden WebViews are skipped.
        String loaded = TestApp.await(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.container);
            if (!(f instanceof ExternalPageFragment) || !f.isResumed()) return null;
            WebView page = TestApp.views(main, WebView.class).stream().filter(WebView::isShown).findFirst().orElse(null);
            return page == null ? null : shadowOf(page).getLastLoadedUrl();
        });
        // The link's /pages/deposit path is joined to the server's pasHost, so the deposit opens
        // on the server's own page.
        assertEquals("http://" + server.ports().pasHost + "/pages/deposit", loaded);
        png(main, "deeplink-deposit");

        // The game launch comes last because it switches the qualifiers to a landscape tablet and
        // leaves a game host running, which stop() tears down.
        launchGameLinkOpensTheTable(run);
        BlackjackRoundTest.screenshot("deeplink-launchgame");
    }

    /** The player closes the game a link opened; the same link opens it again. */
    @Test
    public void aLaunchGameLinkReopensTheGameJustClosed() throws Exception {
        server = StubServer.startOwnLoopback();
        ActivityController<MainActivity> run = Robolectric.buildActivity(MainActivity.class, TestApp.startSplash(server)).setup();
        MultipleGamesActivity host = launchGameLinkOpensTheTable(run);
        // the table's lobby button: the game closes
        ((RemotePlatformMessenger) GameContext.get(CommonConsts.Key.REMOTE_MESSENGER)).sendGoToPageRequest("lobby");
        // Yields true only once the host activity is finishing, meaning the lobby request closed
        // the game.
        TestApp.await(() -> host.isFinishing() ? true : null);
        // Closed here as well, so the second launch builds a fresh MultipleGamesActivity into
        // hostRun.
        GameLaunchTest.closeHost();
        launchGameLinkOpensTheTable(run);
        BlackjackRoundTest.screenshot("deeplink-launchgame-reopened");
    }

    /** The link for blackjack: the main screen starts the game host, whose table shows. */
    private static MultipleGamesActivity launchGameLinkOpensTheTable(ActivityController<MainActivity> run) throws Exception {
        openLink(run, "com.bralevo.unified.notification://launchgame?gamecode=bj_mh5");
        // The host is started for a result from MainActivity; its LaunchGameParams extra must
        // carry the link's gamecode as its game id.
        Intent launch = TestApp.await(() -> shadowOf(run.get()).getNextStartedActivityForResult()).intent;
        assertEquals("bj_mh5", ((LaunchGameParams) launch.getParcelableExtra(MultipleGamesActivity.EXTRA_LAUNCH_PARAMS)).getGameId());
        RuntimeEnvironment.setQualifiers("w1280dp-h800dp-land-mdpi"); // a tablet: the table's art is made for 1280x800
        // Kept in the shared static so that stop() closes the host even when a later assertion
        // fails.
        GameLaunchTest.hostRun = Robolectric.buildActivity(MultipleGamesActivity.class, launch).setup();
        // The condition yields true only once the autotest stage is a GameStage whose current
        // screen shows a BjView, i.e. the blackjack table is up.
        GameLaunchTest.run(() -> AutotestApi.getStage() instanceof GameStage && ((GameStage) AutotestApi.getStage()).current() != null
                && ((GameStage) AutotestApi.getStage()).current().getView() instanceof BjView ? true : null);
        return GameLaunchTest.hostRun.get();
    }

    @Test
    public void aLinkAtAColdStartOpensItsScreen() throws Exception {
        server = StubServer.startOwnLoopback();
        // Built the way an outside app sends it: a VIEW intent with the link as its data and no
        // component.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(PAGES + "promotions"));
        // Resolving through the package manager proves that the manifest filter routes the link to
        // DeepLinkActivity before that activity runs.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(DeepLinkActivity.class.getName(), target.activityInfo.name);
        Robolectric.buildActivity(DeepLinkActivity.class, link).setup();
        // At a cold start DeepLinkActivity starts the splash screen with the link, instead of the
        // navigator's open intent.
        Intent splashWithLink = TestApp.nextStarted();
        assertEquals(SplashScreenActivity.class.getName(), splashWithLink.getComponent().getClassName());
        SplashScreenActivity splash = TestApp.openSplash(server);
        splash.getIntent().setData(splashWithLink.getData()).putExtras(splashWithLink); // the splash started with the link
        // The splash's next started intent opens MainActivity; from here the link arrives through
        // deliverLink, as it does in a running app.
        ActivityController<MainActivity> run = Robolectric.buildActivity(MainActivity.class, TestApp.nextStarted()).setup();
        deliverLink(run);
        promotionsShown(run.get(), "deeplink-cold-start-promotions");

        // a link that asks for the login opens its screen once the player logged in and the login screen closed
        openLink(run, PAGES + "about?login_is_required=true");
        // logIn waits for the login button, so this passes only if the about link brought up the
        // login first.
        logIn(run.get());
        // The about fragment in the container shows that the link held back until the login
        // finished.
        TestApp.await(() -> run.get().getSupportFragmentManager().findFragmentById(R.id.container) instanceof AboutFragment ? true : null);

        // the install's deferred link (AppsFlyerTracker keeps it pending) opens when the main screen is back
        DeepLinkNavigator navigator = run.get().middleLayer.getDeepLinkNavigator();
        navigator.setPendingDeepLink(navigator.prepareDeepLinkAction(Uri.parse(PAGES + "gameinfo?gamecode=bj_mh5"), false));
        // A pause and resume cycle on MainActivity is what lets the pending link run.
        run.pause().resume();
        Intent details = TestApp.await(() -> shadowOf(run.get()).getNextStartedActivityForResult()).intent;
        // These details come from the pending link alone; the LobbyGameInfo extra's id matches the
        // link's gamecode.
        assertEquals("bj_mh5", ((LobbyGameInfo) details.getParcelableExtra(GameDetailsActivity.EXTRA_GAME_INFO)).getId());
    }

    /** A launchapp link for the More apps entry the stand-in serves, not installed: downloaded, then installed. */
    @Test
    public void aLaunchAppLinkDownloadsTheServedAppAndStartsItsInstall() throws Exception {
        server = StubServer.startOwnLoopback();
        ActivityController<MainActivity> run = Robolectric.buildActivity(MainActivity.class, TestApp.startSplash(server)).setup();
        openLink(run, "com.bralevo.unified.notification://launchapp?appid=com.bralevo.bingo");
        Intent install = TestApp.await(() -> {
            // Drains the application's started-activity queue, dropping other intents, and yields
            // the first intent typed as an Android package archive, i.e. the installer's.
            for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
                 i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                if ("application/vnd.android.package-archive".equals(i.getType())) return i;
            }
            return null;
        });
        // The install URI's last segment is the APK file name.
        String apk = install.getData().getLastPathSegment();
        assertTrue(install.getData().toString(), apk.endsWith("bralevo-bingo.apk"));
        // The same name under the external files dir's downloaded_apps folder must be non-empty,
        // so the download was done before the install started.
        assertTrue(apk, new File(run.get().getExternalFilesDir(null), "downloaded_apps/" + apk).length() > 0);
        png(run.get(), "deeplink-launchapp");
    }

    /** The player logs in on the login screen the link asked for. */
    private void logIn(MainActivity main) throws Exception {
        // Fills in the backend's credentials and clicks without waiting for the outcome; callers
        // wait for whatever the login leads to.
        TestApp.await(() -> main.findViewById(R.id.login_btn));
        ((EditText) main.findViewById(R.id.username_field)).setText(server.backend().userName);
        ((EditText) main.findViewById(R.id.password_field)).setText(server.backend().password);
        main.findViewById(R.id.login_btn).performClick();
    }

    /** An outside app opens the link: the manifest's filter takes it to DeepLinkActivity, which hands it to the main screen. */
    private static void openLink(ActivityController<MainActivity> run, String link) throws Exception {
        // The link must resolve to DeepLinkActivity, and that activity must already be finishing
        // after setup, so it only passes the link on.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertEquals(DeepLinkActivity.class.getName(), target.activityInfo.name);
        assertTrue(Robolectric.buildActivity(DeepLinkActivity.class, view).setup().get().isFinishing());
        deliverLink(run);
    }

    /** The navigator's intent to its endpoint (a new task, clearing the screens above it) reaches the main screen. */
    private static void deliverLink(ActivityController<MainActivity> run) throws Exception {
        // Pops the application's started intents until one carries the navigator's open action;
        // any other intent before it is consumed and lost.
        Intent open = TestApp.await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && DeepLinkNavigator.DEEP_LINK_OPEN_ACTION.equals(next.getAction()) ? next : null;
        });
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // newIntent delivers the open intent to the existing MainActivity instead of building a
        // new one.
        run.newIntent(open);
    }

    /**
     * Waits until a shown PromotionView has a non-empty promotion name, so the screenshot shows
     * loaded promotions rather than empty tiles.
     */
    private static void promotionsShown(MainActivity main, String name) throws Exception {
        TestApp.await(() -> TestApp.views(main, PromotionView.class).stream()
                .filter(v -> v.isShown() && ((TextView) v.findViewById(R.id.promotion_name)).getText().length() > 0).findFirst().orElse(null));
        png(main, name);
    }

    private static void png(Activity screen, String name) throws Exception {
        // Captures the whole decor view, once settled, to target/<name>.png.
        TestApp.pngSettled(screen.getWindow().getDecorView(), new File("target", name + ".png"));
    }
}
