package com.bralevo.unified.navigation;

import static org.junit.Assert.assertEquals;

import android.view.Menu;

import androidx.fragment.app.Fragment;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.TestApp;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 8 job 2: from the app's start each of the bottom bar's four items (my games, promotions, more, home) opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class BottomBarNavigationTest {

    @Test
    public void bottomBarItemsOpenTheirScreens() throws Exception {
        StubServer server = StubServer.start(0, 0, 0);
        try {
            MainActivity main = TestApp.startMain(server);
            BottomNavigationView bar = TestApp.await(() -> TestApp.views(main, BottomNavigationView.class)).get(0);
            Menu menu = bar.getMenu();
            List<String> screens = new ArrayList<>();
            for (int i : new int[]{1, 2, 3, 0}) {
                Fragment before = main.getSupportFragmentManager().findFragmentById(R.id.container);
                main.findViewById(menu.getItem(i).getItemId()).performClick();
                Fragment shown = TestApp.await(() -> {
                    Fragment now = main.getSupportFragmentManager().findFragmentById(R.id.container);
                    return now != before && now != null && now.isResumed() ? now : null;
                });
                screens.add(shown.getClass().getSimpleName());
            }
            assertEquals(List.of("MyGamesFragment", "PromotionTabsFragment", "SubmenuFragment", "MainScreenFragment"), screens);
        } finally {
            server.stop();
        }
    }
}
