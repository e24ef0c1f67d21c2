/*
 * Exercises promotions in two independent tests. The first starts a StubServer and the main
 * activity, opens the promotions tab by finding the bar item whose title matches the localized
 * label, waits for two shown cards whose icons are loaded, and checks their names and order. It
 * then taps the first card and waits for MoreInfoFragment with its name and image, checking the
 * layout with ScreenChecks and writing PNGs of both screens. The second test builds a
 * FooterWithErrorCoordinatorLayout by hand in a plain Activity and checks that switching its
 * offset off resets the footer's translation.
 */
package com.bralevo.unified.promotions;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.ScreenChecks;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.commons.localization.I18N;
import com.bralevo.unified.footer.FooterWithErrorCoordinatorLayout;
import com.bralevo.unified.promotions.details.MoreInfoFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the app's start the promotions tab lists the configs' promotion, and a tap on
 * it opens its more-info details. Both of the stand-in's promotions show, each with its image, in
 * the list and the details (PNGs target/promotions.png, target/promotion-details.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // its PNGs
public class PromotionsTest {
    private StubServer server;

    @After
    public void tearDown() {
        // The null check covers a failure before the server was assigned.
        if (server != null) server.stop();
    }

    @Test
    public void promotionsListAndDetails() throws Exception {
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        BottomNavigationView bar = TestApp.await(() -> TestApp.views(main, BottomNavigationView.class)).get(0);
        // The item is found by its localized title, not by position, so the test does not depend
        // on the bar's item order; if no title matches, nothing is clicked.
        for (int i = 0; i < bar.getMenu().size(); i++) {
            if (bar.getMenu().getItem(i).getTitle().toString().equals(I18N.get("LOBBY_MENU_PROMOTIONS"))) {
                main.findViewById(bar.getMenu().getItem(i).getItemId()).performClick();
            }
        }
        // the stand-in's two promotions, each with its image
        List<PromotionView> cards = TestApp.await(() -> {
            // Only shown cards whose icon drawable is set are counted, so the list is taken only
            // after the images have loaded.
            List<PromotionView> all = TestApp.views(main, PromotionView.class).stream().filter(View::isShown)
                    .filter(v -> ((ImageView) v.findViewById(R.id.view_promotion_icon)).getDrawable() != null).collect(Collectors.toList());
            // Returning null while the count is not exactly 2 keeps await polling; a third or a
            // missing card never satisfies it.
            return all.size() == 2 ? all : null;
        });
        // The expected list also fixes the order, so the first card must be "Welcome bonus".
        assertEquals(List.of("Welcome bonus", "Weekend free spins"), cards.stream()
                .map(v -> ((TextView) v.findViewById(R.id.promotion_name)).getText().toString()).collect(Collectors.toList()));
        TestApp.png(main.getWindow().getDecorView(), new File("target/promotions.png"));
        PromotionView promotion = cards.get(0);
        // the promotion's picture, name and description each in their place
        ScreenChecks.assertApart(promotion.findViewById(R.id.icon_holder), promotion.findViewById(R.id.promotion_name),
                promotion.findViewById(R.id.promotion_detailed_description));

        // Tapping the first card is expected to open the details of "Welcome bonus", which the
        // name check below confirms.
        promotion.performClick();
        Fragment details = TestApp.await(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.container);
            return f instanceof MoreInfoFragment && f.isResumed() ? f : null;
        });
        // The name view is looked up on each poll because the details view may not be shown yet
        // when the fragment resumes.
        TextView name = TestApp.await(() -> {
            TextView shown = details.getView().findViewById(R.id.promotion_name);
            return shown != null && shown.isShown() ? shown : null;
        });
        assertEquals("Welcome bonus", name.getText().toString());
        View page = details.requireView();
        // await returns once the details image has a non-null drawable, so the PNG below includes
        // it.
        TestApp.await(() -> ((ImageView) page.findViewById(R.id.view_promotion_icon)).getDrawable());
        TestApp.png(main.getWindow().getDecorView(), new File("target/promotion-details.png"));
        ScreenChecks.assertApart(name, page.findViewById(R.id.promotion_detailed_description));
        ScreenChecks.assertHides(page.findViewById(R.id.screen_background), main.findViewById(R.id.container));
    }

    /** The promotions' footer coordinator: its offset switched off puts a footer pushed down by the content's scroll back in its place. */
    @Test
    @Config(application = Application.class)
    public void footerPushedDownGoesBackWhenTheOffsetIsOff() {
        // A bare Activity only provides a context and window for the hand-built layout; with the
        // plain Application from @Config, the app's own Application is not used.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FooterWithErrorCoordinatorLayout layout = new FooterWithErrorCoordinatorLayout(activity);
        View footer = new View(activity);
        footer.setId(R.id.footer);
        layout.addView(footer, new CoordinatorLayout.LayoutParams(100, 50));
        View content = new View(activity) {
            @Override
            public boolean canScrollVertically(int direction) {
                // Always reporting more content below makes the layout treat the content as
                // scrollable.
                return true; // more content below
            }
        };
        layout.addView(content, new CoordinatorLayout.LayoutParams(100, 400));
        // Both dimensions are EXACTLY 100 by 400, so the layout gets a fixed size without a
        // window.
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 100, 400);
        // Linking the content is what pushes the footer down, as the next assertion shows.
        layout.setDependantChildView(content);
        // 50 equals the footer's height from its LayoutParams, so the footer is pushed down by its
        // full height.
        assertEquals(50f, footer.getTranslationY(), 0f);

        layout.setUseOffset(false);

        // A translation of 0 means the footer is back in its laid-out place.
        assertEquals(0f, footer.getTranslationY(), 0f);
    }
}
