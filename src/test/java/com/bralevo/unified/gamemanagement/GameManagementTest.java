package com.bralevo.unified.gamemanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.bralevo.game.GameLayer;
import com.bralevo.game.GameWrapperFactory;
import com.bralevo.game.download.GamePackageManager;
import com.bralevo.game.download.GameState;
import com.bralevo.middle.downloadmanager.DownloadItemProvider;
import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.ScreenChecks;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.commons.localization.I18N;
import com.bralevo.unified.commons.model.GameInfo;
import com.bralevo.unified.gamedetails.GameDetailsActivity;
import com.bralevo.unified.gamemanagement.manual.GameManagementManualFragment;
import com.bralevo.unified.main.MainScreenFragment;
import com.bralevo.unified.settings.SettingItem;
import com.bralevo.unified.view.BaseGameItemView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * A game of a downloadable technology, downloaded from its details, is listed on the game
 * management screen (settings, game management); selected and removed there, it is deleted and the list is empty.
 * Its select-all button carries its word and selects, then deselects, every game.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the screen's PNG
public class GameManagementTest {
    private StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
        System.clearProperty("stub.downloadableGame");
    }

    private static boolean isIn(View view, View parent) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) if (v == parent) return true;
        return false;
    }

    /** The menu's Settings, then its Game management row tapped. */
    public static void openGameManagement(MainActivity main) throws Exception {
        TestApp.openMenuRow(main, "LOBBY_MENU_SETTINGS");
        String row = I18N.get(SettingItem.GameManagement.name());
        ((View) TestApp.await(() -> TestApp.views(main, TextView.class).stream()
                .filter(v -> v.getId() == R.id.settings_item_text && v.isShown() && v.getText().toString().equals(row))
                .findFirst().orElse(null)).getParent()).performClick();
    }

    /** With no games, the empty page's button reads its words and opens the casino (the main screen). */
    @Test
    public void theEmptyPagesButtonOpensTheCasino() throws Exception {
        server = StubServer.start(0, 0, 0);
        MainActivity main = TestApp.startMain(server);
        openGameManagement(main);
        TextView button = TestApp.await(() -> {
            View b = main.findViewById(R.id.go_to_main_button);
            return b != null && b.isShown() ? (TextView) b : null;
        });
        assertEquals("Go to the casino", button.getText().toString());
        ScreenChecks.assertWorded(button);
        TestApp.png(main.getWindow().getDecorView(), new java.io.File("target/texts", "game_management_empty.png"));
        ScreenChecks.tap(button);
        TestApp.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MainScreenFragment ? true : null);
        TestApp.png(main.getWindow().getDecorView(), new java.io.File("target/texts", "game_management_empty_casino.png"));
    }

    @Test
    public void aDownloadedGameIsListedAndDeleted() throws Exception {
        System.setProperty("stub.downloadableGame", "true");
        server = StubServer.start(0, 0, 0);
        MainActivity main = TestApp.startMain(server);
        GameLayer games = main.middleLayer.getGameLayer();
        androidx.recyclerview.widget.RecyclerView list = main.findViewById(R.id.games_list);
        BaseGameItemView tile = TestApp.await(() -> { // its tile stands in the games grid, below the category's one row
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return TestApp.views(main, BaseGameItemView.class).stream()
                    .filter(v -> v.getGameInfo().getName().equals("Download Slot")).findFirst().orElse(null);
        });
        assertEquals(GameState.Non, games.getGameState(tile.getGameInfo()));
        tile.performClick();
        GameDetailsActivity details = Robolectric.buildActivity(GameDetailsActivity.class,
                TestApp.await(() -> shadowOf(main).getNextStartedActivityForResult()).intent).setup().get();
        View download = TestApp.await(() -> details.findViewById(R.id.download_btn));
        TestApp.await(() -> download.getVisibility() == View.VISIBLE ? download : null).performClick();
        TestApp.await(() -> games.getGameState(tile.getGameInfo()) == GameState.Installed ? true : null);

        openGameManagement(main);
        GameManagementManualFragment screen = (GameManagementManualFragment) TestApp.await(() ->
                main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof GameManagementManualFragment
                        ? main.getSupportFragmentManager().findFragmentById(R.id.container) : null);
        BaseGameItemView listed = TestApp.await(() -> TestApp.views(main, BaseGameItemView.class).stream()
                .filter(v -> v.isShown() && isIn(v, screen.requireView())).findFirst().orElse(null));
        assertEquals("Download Slot", listed.getGameInfo().getName());
        // no loading view covers the list; the player taps the game, then the "Remove" label at its place
        assertEquals(View.GONE, screen.getLoadingView().getVisibility());
        // the select-all button shows its word; a tap at its place selects every game, a second one deselects them
        ImageView selectAll = screen.requireView().findViewById(R.id.select_all);
        TestApp.await(() -> selectAll.getDrawable() instanceof BitmapDrawable ? true : null);
        ScreenChecks.assertWorded(selectAll);
        TestApp.tap(selectAll);
        assertTrue("all selected", listed.findViewById(R.id.game_select_checkbox).isSelected());
        TestApp.png(main.getWindow().getDecorView(), new java.io.File("target/texts", "game_management_all_selected.png"));
        TestApp.tap(selectAll);
        assertFalse("none selected", listed.findViewById(R.id.game_select_checkbox).isSelected());
        TestApp.tap(listed); // in edit mode a tap selects the game
        TextView remove = screen.requireView().findViewById(R.id.remove);
        assertEquals("Remove", remove.getText().toString());
        TestApp.png(main.getWindow().getDecorView(), new java.io.File("target/texts", "game_management_manual.png"));
        TestApp.tap(remove);
        DialogFragment approve = TestApp.await(() -> (DialogFragment) screen.getChildFragmentManager().findFragmentByTag("approveDialog"));
        TestApp.await(approve::getView).findViewById(R.id.positive_button).performClick();
        TestApp.await(() -> games.getGameState(tile.getGameInfo()) == GameState.Non ? true : null);
        TestApp.await(() -> screen.requireView().findViewById(R.id.emptyView).isShown() ? true : null);
    }

    /**
     * A game's download built and not run (a paused or cancelled download is built again so) leaves its
     * brand package, a file the game's version shares, to the download that follows: it is unpacked with the game.
     */
    @Test
    public void aDownloadBuiltBeforeStillFetchesTheSharedPackage() throws Exception {
        System.setProperty("stub.downloadableGame", "true");
        server = StubServer.start(0, 0, 0);
        MainActivity main = TestApp.startMain(server);
        GameLayer games = main.middleLayer.getGameLayer();
        GameInfo game = TestApp.await(() -> main.middleLayer.getGamesRepository().getGame("gpasslot", false));
        DownloadItemProvider.Companion.getInstance().forGame(game, GameWrapperFactory.INSTANCE.getGameWrapper(game), main);
        games.downloadGame(game, true);
        TestApp.await(() -> games.getGameState(game) == GameState.Installed ? true : null);
        try (Stream<Path> files = Files.walk(main.getDataDir().toPath())) {
            assertTrue("the brand package is unpacked", files.anyMatch(f -> f.endsWith("brand.json")));
        }
    }

    /** A game package whose files lie in a folder that has no entry of its own (as many zip tools write it) is unpacked whole. */
    @Test
    public void aPackageWithoutFolderEntriesIsUnpacked() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "modules");
        dir.mkdirs();
        File zip = new File(dir, "gpasslot.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("gpasslot/index.html"));
            out.write("<html></html>".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        new GamePackageManager(RuntimeEnvironment.getApplication()).installPackages("gpasslot", Collections.singletonList(zip)).await();
        assertTrue("the game's page is unpacked", new File(dir, "gpasslot/index.html").isFile());
    }
}
