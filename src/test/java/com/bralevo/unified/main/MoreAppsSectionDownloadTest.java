/*
 * Checks that a more apps download shows progress that a tap on the progress view pauses and
 * resumes. System properties tell the server to add the section and to spread the package over
 * five seconds, so the test can act while the download is under way. tearDown clears both
 * properties and stops the server. installStarted reads the application's started activities to
 * tell whether the install request has gone out.
 */
package com.bralevo.unified.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.ScreenChecks;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.main.moreapps.AppItemView;
import com.bralevo.unified.view.ProgressViewWithAnimation;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** An app's download in the main screen's more apps section shows its progress, which a tap pauses and resumes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the PNG
public class MoreAppsSectionDownloadTest {
    private StubServer server;

    @After
    public void tearDown() {
        System.clearProperty("stub.moreAppsSection");
        System.clearProperty("stub.appDownloadSeconds");
        if (server != null) server.stop();
    }

    @Test
    public void anAppsDownloadShowsItsProgressWhichATapPausesAndResumes() throws Exception {
        System.setProperty("stub.moreAppsSection", "true");
        System.setProperty("stub.appDownloadSeconds", "5"); // the package comes in ten parts over 5 s
        server = StubServer.start(0, 0, 0);
        MainActivity main = TestApp.startMain(server);
        // One await waits for a resumed MainScreenFragment and scrolls its list to the end. It
        // returns the first app page once that page is shown and laid out.
        View page = TestApp.await(() -> {
            Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.container);
            if (!(home instanceof MainScreenFragment) || !home.isResumed()) return null;
            RecyclerView list = home.getView().findViewById(R.id.games_list);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1); // the section ends the screen
            View shown = TestApp.views(list, AppItemView.class).stream().filter(View::isShown).findFirst().orElse(null);
            return shown != null && shown.getWidth() > 0 ? shown : null;
        });
        ProgressViewWithAnimation progress = page.findViewById(R.id.progressView);
        ScreenChecks.tap(page.findViewById(R.id.ripple_effect_button)); // Bralevo Bingo, the served app: its download
        // Waiting for progress of at least 30 puts the pause part-way, leaving room to show that
        // the download then stops below 100.
        TestApp.await(() -> progress.isShown() && progress.getProgress() >= 30 ? true : null);

        ScreenChecks.tap(progress); // paused: the rest of the 5 s passes, the download stays where it stopped
        // Wall-clock time must pass here, not only looper time, because the server sends the parts
        // over real seconds. 6000 ms covers the whole 5 s download, and idling the looper every
        // 100 ms lets any progress update reach the view.
        for (long end = System.currentTimeMillis() + 6000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("paused at " + progress.getProgress(), progress.isShown() && progress.getProgress() < 100);
        // installStarted removes the activities it reads, so this call also drops anything started
        // up to now.
        assertFalse("not installed", installStarted());
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target", "main-app-download.png"));

        ScreenChecks.tap(progress); // resumed: the rest comes, the app is installed
        TestApp.await(() -> installStarted() ? true : null);
        TestApp.await(() -> progress.isShown() ? null : true); // the progress goes
    }

    /**
     * Takes each started activity from the application's shadow queue, which removes it, and
     * reports whether any URI contains package-archive. A request seen once is therefore not seen
     * again.
     */
    private static boolean installStarted() {
        for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
             i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            if (i.toUri(0).contains("package-archive")) return true;
        }
        return false;
    }
}
