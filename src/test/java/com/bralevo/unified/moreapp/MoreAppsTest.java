/*
 * Drives the main screen's menu to the More apps list, checks its two rows' titles, layout and
 * Download buttons, then taps each button and looks for the resulting activity start among those
 * Robolectric recorded. The second tap's download is checked by opening the saved file as a zip
 * whose first entry must be the manifest. The test then registers the bingo package and a launcher
 * activity with the shadow package manager, reopens the list and expects that row's button to read
 * Play and to start that activity. shownList and started return null from their lambdas until the
 * wanted value exists, and TestApp.await hands back the value once it appears.
 */
package com.bralevo.unified.moreapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.ScreenChecks;
import com.bralevo.unified.TestApp;

import java.io.File;
import java.util.zip.ZipInputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The menu's More apps row lists the configs' two apps, each with its button; the store's app opens
 * the store, the served one is downloaded and handed to the installer; an installed app opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // its PNG
public class MoreAppsTest {
    private StubServer server;

    @After
    public void tearDown() {
        // Null when the test fails before StubServer.start returns, so the check keeps tearDown
        // from throwing over the real failure.
        if (server != null) server.stop();
    }

    @Test
    public void theMoreAppsRowListsTheAppsWhichDownloadInstallAndOpen() throws Exception {
        server = StubServer.start(0, 0, 0);
        MainActivity main = TestApp.startMain(server);
        TestApp.openMenuRow(main, "LOBBY_MENU_MORE_APPS"); // ActionType.OpenMoreApps
        RecyclerView list = shownList(main);
        // Indexes 0 and 1 are safe only because shownList waited for exactly two laid-out
        // children.
        View poker = list.getChildAt(0), bingo = list.getChildAt(1);
        assertEquals("Bralevo Poker", ((TextView) poker.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Bralevo Bingo", ((TextView) bingo.findViewById(R.id.tv_title)).getText().toString());
        for (View row : new View[]{poker, bingo}) {
            ScreenChecks.assertApart(row.findViewById(R.id.app_icon_image), row.findViewById(R.id.tv_title), row.findViewById(R.id.btn_download));
            assertEquals("Download", ((TextView) row.findViewById(R.id.btn_download)).getText().toString());
        }
        TestApp.png(main.getWindow().getDecorView(), new File("target", "more-apps.png"));

        ScreenChecks.tap(poker.findViewById(R.id.btn_download)); // a store link: the store opens
        assertEquals("com.android.vending", started(main, "vending").getPackage());

        ScreenChecks.tap(bingo.findViewById(R.id.btn_download)); // a package the backend serves: downloaded, then installed
        // The text matches the install intent's URI, whose type is the APK MIME type ending in
        // "package-archive".
        Intent install = started(main, "package-archive");
        File apk = new File(main.getFilesDir(), "MoreApps/bralevo-bingo.apk");
        assertTrue(install.getData().toString(), install.getData().toString().endsWith("bralevo-bingo.apk"));
        // An APK is a zip archive, so a manifest as its first entry shows the file holds a package
        // and not some other bytes under that name.
        try (ZipInputStream zip = new ZipInputStream(new java.io.FileInputStream(apk))) {
            assertEquals("AndroidManifest.xml", zip.getNextEntry().getName());
        }

        // once installed, the app's row offers to play it, which opens the app
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.bralevo.bingo";
        // The package, its launcher activity and a MAIN/LAUNCHER/DEFAULT filter are all registered
        // so a launch query for the package resolves to that component.
        shadowOf(main.getPackageManager()).installPackage(installed);
        ComponentName launcher = new ComponentName("com.bralevo.bingo", "com.bralevo.bingo.Launcher");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        // Leaving and reopening the screen builds the list again, so the Bingo row is bound after
        // the install.
        main.getOnBackPressedDispatcher().onBackPressed();
        main.showMoreAppsScreen();
        View row = shownList(main).getChildAt(1);
        assertEquals("Play", ((TextView) row.findViewById(R.id.btn_download)).getText().toString());
        ScreenChecks.tap(row.findViewById(R.id.btn_download));
        assertEquals(launcher, started(main, "com.bralevo.bingo").getComponent());
    }

    private static RecyclerView shownList(MainActivity main) throws Exception {
        return TestApp.await(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.container);
            // Null while another fragment shows or this one is not yet resumed, which keeps the
            // wait going.
            RecyclerView list = f instanceof MoreAppsFragment && f.isResumed() ? f.getView().findViewById(R.id.menuRecyclerView) : null;
            return list != null && list.getChildCount() == 2 ? list : null;
        });
    }

    /** The next activity started whose intent names the text (other starts before it are passed over). */
    private static Intent started(MainActivity main, String text) throws Exception {
        return TestApp.await(() -> {
            // getNextStartedActivity removes each intent it returns, so skipped starts are
            // consumed; for example, the store intent from the Poker tap is gone before the Bingo
            // search begins.
            for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
                 i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                // toUri(0) puts the action, package, component, data and type into one string, so
                // the text can match any of them.
                if (i.toUri(0).contains(text)) return i;
            }
            return null;
        });
    }
}
