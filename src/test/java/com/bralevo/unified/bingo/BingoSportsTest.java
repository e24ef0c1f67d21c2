package com.bralevo.unified.bingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;

import com.bralevo.middle.model.menu.MenuItemWrapperStyle;
import com.bralevo.nativeclient.view.BingoGameInfoView;
import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.ScreenChecks;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.commons.localization.I18N;
import com.bralevo.unified.main.MainScreenFragment;
import com.bralevo.unified.sportswrapper.kambi.KambiSportsWrapperFragment;
import com.bralevo.unified.sportswrapper.kambi.KambiWrapperMenuAdapter;

import java.util.List;

import kotlin.Unit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the app's start, the bingo lobby lists the stand-in's bingo games and the sports wrapper loads its page;
 * both open from their rows of the menu (the "more" screen).
 */
@RunWith(RobolectricTestRunner.class)
public class BingoSportsTest {
    private StubServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void bingoLobbyAndSportsWrapperOpenTheirPages() throws Exception {
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        TestApp.openMenuRow(main, "LOBBY_MENU_BINGO"); // its action: ActionType.OpenBingoLobby
        BingoLobbyFragment bingo = (BingoLobbyFragment) shown(main, BingoLobbyFragment.class);
        RecyclerView games = bingo.getView().findViewById(R.id.games_list);
        TestApp.await(() -> games.getAdapter() != null && games.getAdapter().getItemCount() > 1 ? Boolean.TRUE : null); // games above the list's footer
        games.scrollToPosition(0); // the first of the stand-in's two rooms, from its top
        shadowOf(Looper.getMainLooper()).idle();
        // a game's row tells its facts in the older lobby's BingoGameInfoView, the prize total first
        BingoGameInfoView prizes = TestApp.await(() -> TestApp.views(main, BingoGameInfoView.class)).get(0);
        assertEquals(View.VISIBLE, prizes.getVisibility());
        assertEquals("the prize total of 10000 cents", "€100.00", ((TextView) prizes.findViewById(R.id.text)).getText().toString());
        // a room's info button shows in its row, apart from its title; a tap at its place opens the room's details
        games.scrollToPosition(0); // the room's row from its top (the list keeps a focused row's end in view)
        shadowOf(Looper.getMainLooper()).idle();
        View room = games.getChildAt(0);
        ScreenChecks.assertApart(room.findViewById(R.id.game_title_first), room.findViewById(R.id.game_info));
        ScreenChecks.tap(room.findViewById(R.id.game_info));
        View details = TestApp.await(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.container);
            return f instanceof BingoDetailsFragment ? f.getView() : null;
        });
        ScreenChecks.assertApart(details.findViewById(R.id.game_icon), details.findViewById(R.id.game_title_second),
                details.findViewById(R.id.play_button));
        main.getOnBackPressedDispatcher().onBackPressed();

        BottomNavigationView bar = TestApp.views(main, BottomNavigationView.class).get(0);
        main.findViewById(bar.getMenu().getItem(0).getItemId()).performClick(); // home, then the "more" screen again
        shown(main, MainScreenFragment.class);
        TestApp.openMenuRow(main, "LOBBY_MENU_SPORTS"); // ActionType.OpenSportsWrapper
        shown(main, KambiSportsWrapperFragment.class);
        WebView page = TestApp.await(() -> TestApp.views(main, WebView.class).stream()
                .filter(v -> v.getUrl() != null && !v.getUrl().isEmpty()).findFirst().orElse(null));
        assertTrue(page.getUrl(), page.getUrl().endsWith("/sports_wrapper")); // the backend's URL for the wrapper's key
    }

    /** A sports menu row the list reuses for a row with text shows that text, after an icon-only row hid it. */
    @Test
    public void aReusedSportsMenuRowShowsItsText() throws Exception {
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        Gson gson = new Gson();
        MenuItemWrapperStyle iconOnly = gson.fromJson("{\"elevation\":0,\"corner_radius\":0,\"button_image\":\"lobby/search.png\"}", MenuItemWrapperStyle.class);
        MenuItemWrapperStyle textOnly = gson.fromJson("{\"elevation\":0,\"corner_radius\":0,\"text\":\"LOBBY_MENU_SPORTS\"}", MenuItemWrapperStyle.class);
        KambiWrapperMenuAdapter adapter = new KambiWrapperMenuAdapter(item -> Unit.INSTANCE);
        adapter.setItems(List.of(iconOnly, textOnly));
        KambiWrapperMenuAdapter.MenuViewHolder row = adapter.onCreateViewHolder(new FrameLayout(main), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1); // the list reuses the row for the next item
        TextView text = row.itemView.findViewById(R.id.text);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals(I18N.get("LOBBY_MENU_SPORTS"), text.getText().toString());
        adapter.onBindViewHolder(row, 0); // and back: the icon-only row shows its icon
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.icon).getVisibility());
    }

    private static Fragment shown(MainActivity main, Class<? extends Fragment> type) throws Exception {
        return TestApp.await(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.container);
            return type.isInstance(f) && f.isResumed() ? f : null;
        });
    }
}
