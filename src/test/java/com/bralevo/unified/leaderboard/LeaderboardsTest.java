package com.bralevo.unified.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.bralevo.gateway.protocols.json.GsonMessageDeserializer;
import com.bralevo.leaderboards.common.types.domain.PlayerLeaderboardDetails;
import com.bralevo.leaderboards.common.types.response.LeaderboardListActualForGamesInfo;
import com.bralevo.leaderboards.gateway.messages.LEADERBOARD_ListActualForGamesResponse;
import com.bralevo.middle.leaderboard.LeaderboardInfo;
import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.externalpage.ExternalPageActivity;
import com.bralevo.unified.gamedetails.GameDetailsActivity;
import com.bralevo.unified.leaderboard.customview.LeaderBoardWidget;
import com.bralevo.unified.multiple.GameLaunchTest;
import com.bralevo.unified.multiple.MultipleGamesActivity;
import com.bralevo.unified.view.BaseGameItemView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * A logged-in player plays an HTML game; over it the leaderboards widget shows the
 * stand-in's joined leaderboard (rank, events progress), a tap opens the expanded dialog with
 * the leaderboards, and a tap on one there opens its details page.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardsTest {
    private StubServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    private static View named(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    @Test
    public void leaderboardsShowInTheWidgetAndTheExpandedDialog() throws Exception {
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        main.middleLayer.getUserService().login(server.backend().userName, server.backend().password, Collections.emptyMap());
        TestApp.await(() -> main.middleLayer.getLeaderboardHelper().getLeaderboardsByGameId("h5roulette"));

        BaseGameItemView tile = TestApp.await(() -> TestApp.views(main, BaseGameItemView.class).stream()
                .filter(v -> v.getGameInfo().getName().equals("Web Roulette")).findFirst().orElse(null));
        tile.performClick();
        ShadowActivity.IntentForResult details = TestApp.await(() -> shadowOf(main).getNextStartedActivityForResult());
        GameDetailsActivity screen = Robolectric.buildActivity(GameDetailsActivity.class, details.intent).setup().get();
        View play = TestApp.await(() -> screen.findViewById(R.id.play_real_btn));
        TestApp.await(() -> play.getVisibility() == View.VISIBLE ? play : null).performClick();
        TestApp.await(() -> screen.isFinishing() ? screen : null);
        shadowOf(main).receiveResult(details.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        Intent launch = TestApp.await(() -> shadowOf(main).getNextStartedActivityForResult()).intent;
        ActivityController<MultipleGamesActivity> hosting = Robolectric.buildActivity(MultipleGamesActivity.class, launch).setup();
        MultipleGamesActivity host = hosting.get();
        GameLaunchTest.htmlGameLoaded(host); // its URL lookup over before the page's

        LeaderBoardWidget top = TestApp.await(() -> TestApp.views(host, LeaderBoardWidget.class).stream()
                .filter(w -> w.isShown() && w.getText().equals("#3")).findFirst().orElse(null));
        assertEquals("4 of 10 events", 40, top.getProgress());
        LeaderBoardWidget other = TestApp.views(host, LeaderBoardWidget.class).stream()
                .filter(w -> w != top && w.isClickable()).findFirst().get();
        // the others peek out at the top one's end: a tap on the uncovered strip of one opens the expanded dialog
        assertTrue("measured", other.getWidth() > 0 && other.getRight() > top.getRight());
        TestApp.tap(other, other.getWidth() - (other.getRight() - top.getRight()) / 2f);
        Fragment widgets = host.getSupportFragmentManager().findFragmentById(R.id.leaderboard_container);
        DialogFragment expanded = TestApp.await(() -> (DialogFragment) widgets.getChildFragmentManager().findFragmentByTag("EXPANDED_MENU"));
        View shown = TestApp.await(expanded::getView);
        View sprint = TestApp.await(() -> named(shown, "Stub Sprint"));
        assertTrue("the not yet started one too", named(shown, "Stub Weekend") != null);

        // a leaderboard's tap opens its details page over the game
        ((View) sprint.getParent()).findViewById(R.id.leaderBoardWidget).performClick();
        Intent page = TestApp.await(() -> { // the started activities before it (the game host) go by
            Intent next = shadowOf(host).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(ExternalPageActivity.class.getName()) ? next : null;
        });
        String url = page.getStringExtra("com.bralevo.unified.url");
        // the page of that leaderboard (the configs' URL with its id put in)
        assertEquals("http://" + server.ports().pasHost + "/pages/leaderboards_details_view_page?id=1", url);

        // a rotation while the dialog is shown brings it back, with its leaderboards
        hosting.recreate();
        DialogFragment back = TestApp.await(() -> hosting.get().getSupportFragmentManager().getFragments().stream()
                .map(f -> (DialogFragment) f.getChildFragmentManager().findFragmentByTag("EXPANDED_MENU"))
                .filter(Objects::nonNull).findFirst().orElse(null));
        View backShown = TestApp.await(back::getView);
        TestApp.await(() -> named(backShown, "Stub Sprint"));
    }

    /** The login reads the player's primary leaderboard (their widget tag), the login's first events notwithstanding. */
    @Test
    public void theLoginReadsThePrimaryLeaderboard() throws Exception {
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        main.middleLayer.getUserService().login(server.backend().userName, server.backend().password, Collections.emptyMap());
        assertEquals("1", TestApp.await(() -> main.middleLayer.getLeaderboardHelper().getLeaderBoardPrimaryId()));
    }

    /** In the expanded dialog's order (highest first) the joined active leaderboard ending sooner comes first, however far apart the ends. */
    @Test
    public void theActiveLeaderboardEndingSoonerComesFirst() {
        LeaderboardInfo day = joinedActive("2030-01-02T00:00:00"), month = joinedActive("2030-02-10T00:00:00");
        List<LeaderboardInfo> shown = new ArrayList<>(Arrays.asList(month, day));
        Collections.sort(shown);
        Collections.reverse(shown);
        assertEquals(Arrays.asList(day, month), shown);
    }

    /** The answer to a list-for-games request, as read off the wire, carries its leaderboards per game. */
    @Test
    public void theListForGamesAnswerCarriesItsLeaderboards() throws Exception {
        Object data = ((LEADERBOARD_ListActualForGamesResponse) GsonMessageDeserializer.getInstance().deserialize(
                "{\"ID\":71034,\"data\":{\"leaderboards\":[{\"totalCount\":2}]}}", LEADERBOARD_ListActualForGamesResponse.class)).getData();
        assertEquals(2, ((LeaderboardListActualForGamesInfo) data).getLeaderboards().get(0).getTotalCount());
    }

    private static LeaderboardInfo joinedActive(String end) {
        PlayerLeaderboardDetails details = new PlayerLeaderboardDetails();
        details.setStatus("ACTIVE");
        details.setJoined(true);
        details.setEventCount(0);
        details.setEventCountLimit(10);
        details.setLeaderboardStartTime("2030-01-01T00:00:00");
        details.setLeaderboardEndTime(end);
        return new LeaderboardInfo(details);
    }
}
