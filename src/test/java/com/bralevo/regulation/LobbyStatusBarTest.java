package com.bralevo.regulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.bralevo.middle.MiddleLayer;
import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.LobbyApplication;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.ScreenChecks;
import com.bralevo.unified.TestApp;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * On the main screen of a logged-in player who switched server time on, the status
 * bar shows the clock and the session timer that the regulation's panel config asks for; the clock is the
 * backend's server time in the licensee's server time zone.
 */
@RunWith(RobolectricTestRunner.class)
public class LobbyStatusBarTest {
    private StubServer server;

    @After
    public void tearDown() {
        ((LobbyApplication) RuntimeEnvironment.getApplication()).getMiddleLayer().getSettings().setServerTimeEnabled(false);
        if (server != null) server.stop();
    }

    @Test
    public void sessionTimerAndClockShowWhenTheRegulationAsks() throws Exception {
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        MiddleLayer middle = ((LobbyApplication) RuntimeEnvironment.getApplication()).getMiddleLayer();
        middle.getUserService().login(server.backend().userName, server.backend().password, Collections.emptyMap());
        TestApp.await(() -> middle.getUserService().getUserState().isLoggedIn() ? true : null);
        assertEquals(View.GONE, main.getTimeStatusBarView().getVisibility());

        middle.getSettings().setServerTimeEnabled(true); // the settings' server time switch
        LobbyRegulationBarView bar = main.getTimeStatusBarView();
        View timer = TestApp.await(() -> bar.getVisibility() == View.VISIBLE ? bar.getViews().get("segment_session_timer:timer") : null);
        View clock = bar.getViews().get("segment_clock:clock");
        assertEquals(View.VISIBLE, timer.getVisibility());
        assertEquals(View.VISIBLE, clock.getVisibility());
        String session = ((TextView) timer.findViewById(R.id.timer_text_view)).getText().toString();
        assertEquals("the session's hours and minutes", "00:00", session);
        // the clock and the session timer apart, not "01:4200:00"
        View clockText = clock.findViewById(R.id.time_textview);
        View timerText = timer.findViewById(R.id.timer_text_view);
        ScreenChecks.assertApart(clockText, timerText);
        int gap = Math.max(ScreenChecks.place(timerText).left - ScreenChecks.place(clockText).right,
                ScreenChecks.place(clockText).left - ScreenChecks.place(timerText).right);
        assertTrue("space between the clock and the timer: " + gap, gap > 0);
        // the clock is the backend's server time in the licensee's server time zone, named after it
        TextView shown = clock.findViewById(R.id.time_textview);
        ZoneId zone = ZoneId.of(middle.getRepository().getLicenseeSettings().getServerTimeZone().getId());
        String time = TestApp.await(() -> shown.getText().toString().endsWith(" " + DateTimeFormatter.ofPattern("z").format(ZonedDateTime.now(zone)))
                ? shown.getText().toString() : null);
        ZonedDateTime atServer = ZonedDateTime.now(zone);
        assertTrue(time, time.startsWith(DateTimeFormatter.ofPattern("HH:mm").format(atServer))
                || time.startsWith(DateTimeFormatter.ofPattern("HH:mm").format(atServer.minusMinutes(1))));
    }
}
