package com.bralevo.unified.promotions;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.ScreenChecks;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.commons.localization.I18N;
import com.bralevo.unified.promotions.details.MoreInfoFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Issue 9, job 5: from the app's start the promotions tab lists the configs' promotion, and a tap on
 * it opens its more-info details.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionsTest {
    private StubServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void promotionsListAndDetails() throws Exception {
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        BottomNavigationView bar = TestApp.await(() -> TestApp.views(main, BottomNavigationView.class)).get(0);
        for (int i = 0; i < bar.getMenu().size(); i++) {
            if (bar.getMenu().getItem(i).getTitle().toString().equals(I18N.get("LOBBY_MENU_PROMOTIONS"))) {
                main.findViewById(bar.getMenu().getItem(i).getItemId()).performClick();
            }
        }
        PromotionView promotion = TestApp.await(() -> TestApp.views(main, PromotionView.class).stream()
                .filter(PromotionView::isShown).findFirst().orElse(null));
        assertEquals("Welcome bonus", ((TextView) promotion.findViewById(R.id.promotion_name)).getText().toString());
        // issue 27: the promotion's picture, name and description each in their place
        ScreenChecks.assertApart(promotion.findViewById(R.id.icon_holder), promotion.findViewById(R.id.promotion_name),
                promotion.findViewById(R.id.promotion_detailed_description));

        promotion.performClick();
        Fragment details = TestApp.await(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.container);
            return f instanceof MoreInfoFragment && f.isResumed() ? f : null;
        });
        TextView name = TestApp.await(() -> {
            TextView shown = details.getView().findViewById(R.id.promotion_name);
            return shown != null && shown.isShown() ? shown : null;
        });
        assertEquals("Welcome bonus", name.getText().toString());
        View page = details.requireView();
        ScreenChecks.assertApart(name, page.findViewById(R.id.promotion_detailed_description));
        ScreenChecks.assertHides(page.findViewById(R.id.screen_background), main.findViewById(R.id.container));
    }
}
