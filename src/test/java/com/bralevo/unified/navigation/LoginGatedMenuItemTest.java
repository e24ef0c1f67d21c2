/*
 * Checks that a bottom bar item gated behind a login first routes through the login screen and
 * opens only once the player is logged in. The test sets the stub.loginRequired system property
 * before starting its StubServer and the main activity, clicks the bar's third item, and expects
 * BaseLoginFragment in the container while the bar keeps its first selection. After TestApp.logIn
 * it expects PromotionTabsFragment, a logged-in user state, the promotions item checked, and
 * promotion cards with drawn icons. PNGs record the login and opened states.
 */
package com.bralevo.unified.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.login.BaseLoginFragment;
import com.bralevo.unified.promotions.tabs.PromotionTabsFragment;
import com.bralevo.unified.promotions.PromotionView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * A bottom bar item that needs a login (stub.loginRequired) shows the login first, the tab staying as
 * it was; once the player has logged in, the item's screen opens and its tab is selected.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // its PNGs
public class LoginGatedMenuItemTest {
    private StubServer server;

    @After
    public void tearDown() {
        // The null check covers a test that failed before the server was assigned.
        if (server != null) server.stop();
        // System properties are JVM-wide, so clearing this keeps the gate from applying to later
        // tests run in the same JVM.
        System.clearProperty("stub.loginRequired");
    }

    @Test
    public void aLoginGatedTabOpensAfterTheLogin() throws Exception {
        System.setProperty("stub.loginRequired", "menu_item:promotions");
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        BottomNavigationView bar = TestApp.await(() -> TestApp.views(main, BottomNavigationView.class)).get(0);
        Menu menu = bar.getMenu();
        // The selected id is captured before the click so it can be compared after the login
        // shows; index 2 assumes promotions is the bar's third item.
        int home = bar.getSelectedItemId(), promotions = menu.getItem(2).getItemId();
        // Clicking the item's own view goes through the bar's click handling rather than setting
        // the selection directly.
        main.findViewById(promotions).performClick();
        shown(main, BaseLoginFragment.class);
        // The gated click must not move the selection while the login is showing.
        assertEquals(home, bar.getSelectedItemId());
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target/screens/login-gated-item-login.png"));

        TestApp.logIn(main, server);
        shown(main, PromotionTabsFragment.class);
        assertTrue(main.middleLayer.getUserService().getUserState().isLoggedIn());
        assertTrue(menu.findItem(promotions).isChecked());
        promotionsListed(main);
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target/screens/login-gated-item-opened.png"));
    }

    /** Waits for the promotions' list to show, with its art. */
    static void promotionsListed(MainActivity main) throws Exception {
        // The icon check waits for the image to be set, not just for the card view to exist; await
        // keeps polling until a shown card has a non-null drawable.
        TestApp.await(() -> TestApp.views(main, PromotionView.class).stream().filter(v -> v.isShown()
                && ((ImageView) v.findViewById(R.id.view_promotion_icon)).getDrawable() != null).findFirst().orElse(null));
    }

    private static Fragment shown(MainActivity main, Class<? extends Fragment> type) throws Exception {
        return TestApp.await(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.container);
            return type.isInstance(f) && f.isResumed() ? f : null;
        });
    }
}
