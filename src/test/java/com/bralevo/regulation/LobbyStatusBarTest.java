package com.bralevo.regulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bralevo.middle.model.config.lobby.style.Style;
import com.bralevo.unified.R;
import com.bralevo.unified.commons.model.regulation.panel.RegulationPanelConfig;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Issue 10, job 2: the lobby's status bar shows the session timer and the clock when the
 * regulation panel asks for them for a logged-in player.
 */
@RunWith(RobolectricTestRunner.class)
public class LobbyStatusBarTest {

    /** A style as the config loader leaves it: elevation and corner radius always set. */
    private static Style style(String type) {
        Style style = new Style();
        style.setType(type);
        style.setElevation(0);
        style.setCornerRadius(0);
        return style;
    }

    @Test
    public void sessionTimerAndClockShowWhenTheRegulationAsks() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LobbyRegulationBarView bar = new LobbyRegulationBarView(screen);
        Style panel = style(null);
        panel.addContentStyle("segment_clock:clock", style("segment_clock"));
        panel.addContentStyle("segment_session_timer:timer", style("segment_session_timer"));
        bar.setStyle(panel);
        bar.applyStyle(style(null));

        RegulationPanelConfig config = new Gson().fromJson(
                "{\"time\":{\"lobby_logged_in\":true,\"format\":\"HH:mm\"},"
                        + "\"timer\":{\"lobby_logged_in\":true,\"format\":\"HH:mm:ss\"}}",
                RegulationPanelConfig.class);
        bar.setVisibility(config, true);
        bar.setSessionTimerState(true, SystemClock.elapsedRealtime() - 65_000L);
        shadowOf(Looper.getMainLooper()).idle();

        View timer = bar.getViews().get("segment_session_timer:timer");
        View clock = bar.getViews().get("segment_clock:clock");
        assertEquals(View.VISIBLE, timer.getVisibility());
        assertEquals(View.VISIBLE, clock.getVisibility());
        String shown = ((TextView) timer.findViewById(R.id.timer_text_view)).getText().toString();
        assertTrue(shown, shown.matches("00:01:0[5-9]"));
    }
}
