/*
 * Each test starts a loopback stub server, gets a logged-in main activity through
 * GameLaunchTest.loggedIn and opens the virtual card menu row. The first test finds the dialog
 * fragment tagged VirtualCardDialog and checks the names line, which must be the localized male
 * salutation plus " Stub Player". It also checks that the code image is 200 pixels wide and that
 * the title, names, image and button do not overlap, then renders the dialog to a PNG. The second
 * test sets the id-token property to false before starting the server and looks for the localized
 * error text among the shown text views of every attached dialog fragment.
 */
package com.bralevo.unified.dialogs.virtualcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.ScreenChecks;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.multiple.GameLaunchTest;
import com.bralevo.unified.commons.localization.I18N;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * A logged-in player's Virtual card row shows the card: the player's names and the code image the
 * QR service made from the player's ID token; a player without a token gets the card's error.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // its PNG
public class VirtualCardTest {
    private StubServer server;

    @After
    public void tearDown() {
        // The property is JVM-wide, so it must be cleared or the next test's server would start
        // with it set.
        System.clearProperty("stub.idToken");
        if (server != null) server.stop();
    }

    @Test
    public void theVirtualCardRowShowsThePlayersCard() throws Exception {
        server = StubServer.startOwnLoopback();
        MainActivity main = GameLaunchTest.loggedIn(server);
        TestApp.openMenuRow(main, "LOBBY_MENU_VIRTUAL_CARD"); // ActionType.VirtualCard
        // findFragmentByTag returns null until the dialog is added, which keeps the await waiting.
        DialogFragment card = (DialogFragment) TestApp.await(() -> main.getSupportFragmentManager().findFragmentByTag("VirtualCardDialog"));
        // getView is null until the dialog's view is created, so the lambda yields null until
        // then.
        TextView names = TestApp.await(() -> card.getView() == null ? null : card.getView().findViewById(R.id.tv_user_info));
        assertEquals(I18N.get("LOBBY_VIRTUAL_CARD_GENDER_MALE") + " Stub Player", names.getText().toString());
        ImageView code = card.getView().findViewById(R.id.iv_content_image);
        // Assumes the image view holds a BitmapDrawable; any other drawable fails the test with a
        // ClassCastException.
        Bitmap image = ((BitmapDrawable) code.getDrawable()).getBitmap();
        assertEquals(200, image.getWidth()); // the service's card of the token
        ScreenChecks.assertApart(card.getView().findViewById(R.id.tv_title), names, code, card.getView().findViewById(R.id.positive_button));
        TestApp.png(card.getDialog().getWindow().getDecorView(), new File("target", "virtual-card.png"));
    }

    @Test
    public void aPlayerWithoutAnIdTokenGetsTheCardsError() throws Exception {
        // Set before the server starts, as in the first test's order.
        System.setProperty("stub.idToken", "false");
        server = StubServer.startOwnLoopback();
        MainActivity main = GameLaunchTest.loggedIn(server);
        TestApp.openMenuRow(main, "LOBBY_MENU_VIRTUAL_CARD");
        String error = I18N.get("LOBBY_VIRTUAL_CARD_ERROR");
        // Searches every added DialogFragment that has a view, not one tag, and gathers its text
        // views through TestApp.views. It yields the first shown view whose text equals the error,
        // or null while none matches.
        TextView shown = TestApp.await(() -> main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment && f.getView() != null)
                .flatMap(f -> TestApp.views(f.getView(), TextView.class).stream())
                .filter(v -> v.isShown() && v.getText().toString().equals(error)).findFirst().orElse(null));
        assertTrue(shown.isShown());
    }
}
