package com.bralevo.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bralevo.game.activity.AndroidLoadingScreen;
import com.bralevo.game.activity.GameStage;
import com.bralevo.game.activity.LoadingScreen;
import com.bralevo.game.activity.Scene;
import com.bralevo.game.activity.Stage;
import com.bralevo.game.canvas.G2D;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.activity.ActivityWasShownEvent;
import com.bralevo.game.view.FullCycleUIBuilder;
import com.bralevo.game.view.View;
import com.bralevo.game.widget.ParentWidget;
import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.controls.ButtonWidget;
import com.bralevo.game.widget.controls.LabelWidget;
import com.bralevo.game.widget.controls.input.TextFieldWidget;
import com.bralevo.game.widget.parents.SceneRootFactory;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ui.device.Resolution;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Map;

import playn.core.util.Clock;

/**
 * A core-1 game activity (AndroidGame) starts, its GameCore runs on the PlayN loop and
 * loads the JMM files the game ships (read from the game's folder) before handing them to the
 * game.
 */
// A plain Application hosts the game: a core-1 game activity needs nothing of the lobby's.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CoreOneGameStartTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    static File gameDir;
    static Jmm loaded;

    public static class TestGame extends AndroidGame {
        @Override
        public GameCore initCore() {
            return new GameCore(new AndroidCoreEssentials(this)) {
                @Override
                protected Stage getStage() {
                    return null;
                }

                @Override
                protected Map<Resolution, String> getSupportedResolutions() {
                    Map<Resolution, String> map = new HashMap<Resolution, String>();
                    map.put(new Resolution(1280, 720), "r1280x720/");
                    return map;
                }

                @Override
                protected String[] jmmUrls() {
                    return new String[] {"main.jmm"};
                }

                @Override
                protected void onJmmLoad(Jmm jmm) {
                    loaded = jmm;
                }
            };
        }

        @Override
        public boolean useExternalAssets() {
            return true;
        }

        @Override
        public String getExternalAssetsBaseDir() {
            return gameDir.getPath();
        }
    }

    @After
    public void tearDown() {
        GameContext.unregister();
    }

    @Test
    public void gameActivityStartsAndLoadsItsJmm() throws Exception {
        startGame();

        assertNotNull("the game core got its JMM", loaded);
        assertNotNull(loaded.getScene("main"));
        assertEquals(18f, loaded.getTextFormats().get("small").getFontSize(), 0f);
        assertTrue(GameContext.isRegistered());
        assertEquals("the device reports the screen's scale", playn.core.PlayN.graphics().scaleFactor(), GameContext.device().getScale(), 0f);
    }

    @Test
    public void loadingScreenShownTwiceFromTheGameThread() throws Exception {
        startGame();
        // A fresh one, as the game's init shows it first from the game (GL) thread.
        LoadingScreen screen = new AndroidLoadingScreen("com/bralevo/resources/speedTest.png", null);
        Throwable[] failure = new Throwable[1];
        // The game thread shows it again before the UI thread has run the first show's setup.
        Thread game = new Thread(() -> {
            try {
                screen.show();
                screen.show();
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        game.start();
        game.join();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull("the second show does not fail", failure[0]);
        assertTrue(screen.isShown());
    }

    @Test
    public void overlayIsPaintedWhileNoSceneIsActive() throws Exception {
        startGame();
        boolean[] painted = new boolean[1];
        GameStage.setOverlay(new Widget() {
            @Override
            public void repaint(G2D g2d) {
                painted[0] = true;
            }
        });
        try {
            new GameStage(null, null).paint(new Clock.Source(33));
        } finally {
            GameStage.setOverlay(null);
        }
        assertTrue("the overlay shows before the first scene", painted[0]);
    }

    /**
     * A text field follows the shown activities only while its scene shows: a hidden or destroyed scene's field
     * leaves the game's event bus (it stayed there for good), and joins it again when its scene shows again.
     */
    @Test
    public void aTextFieldFollowsTheShownActivitiesOnlyWhileItsSceneShows() throws Exception {
        startGame();
        ParentWidget root = SceneRootFactory.createRoot("login");
        root.addChild(new TextFieldWidget());
        int[] asked = new int[1];
        Scene<View> shown = new Scene<View>(null) {
            @Override
            public ParentWidget getRoot() {
                asked[0]++;
                return root;
            }
        };
        GameContext.eventBus().fireEvent(new ActivityWasShownEvent(shown));
        assertEquals("the shown scene's field follows the activity", 1, asked[0]);
        root.setVisible(false); // its scene hides, as when another one shows
        GameContext.eventBus().fireEvent(new ActivityWasShownEvent(shown));
        assertEquals("the hidden scene's field is off the bus", 1, asked[0]);
        root.setVisible(true);
        GameContext.eventBus().fireEvent(new ActivityWasShownEvent(shown));
        assertEquals("shown again, it follows again", 2, asked[0]);
    }

    /** A widget whose clip lies outside it shows nothing, nor does its unclipped child (both counted as visible). */
    @Test
    public void aWidgetClippedToNothingAndItsChildAreHidden() throws Exception {
        startGame();
        ParentWidget panel = SceneRootFactory.createRoot("clipped");
        Widget child = new Widget() {
        };
        panel.addChild(child);
        panel.setSize(100, 100);
        child.setSize(50, 50);
        assertTrue(panel.isVisible() && child.isVisible());
        panel.setClip(200, 200, 10, 10);
        assertFalse("the clipped panel", panel.isVisible());
        assertFalse("its child", child.isVisible());
    }

    /** A wrapping button shrunk to its text's height holds all the lines its text wraps to (it held one). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text is measured as drawn
    public void aButtonShrunkToItsTextHeightHoldsItsWrappedLines() throws Exception {
        startGame();
        ButtonWidget button = new ButtonWidget();
        button.setSize(80, 10);
        button.setValue("OK");
        button.shrinkToTextHeight();
        int line = button.height();
        button.setValue("PLAY FOR REAL MONEY");
        button.shrinkToTextHeight();
        assertTrue(line + " for one line, " + button.height() + " for the wrapped text", button.height() >= 2 * line);
    }

    private void startGame() throws Exception {
        startGame("#INCLUDE fonts.jmm\r\n"
                + "{\"configuration\": {\"lines\": []},\n"
                + " \"surface\": {\"id\": \"surface\", \"type\": \"surface\", \"surface-type\": \"canvas\", \"pos\": [0, 0], \"size\": [1280, 720]},\n"
                + " \"scenes\": [{\"id\": \"main\", \"type\": \"panel\", \"pos\": [0, 0], \"size\": [1280, 720], \"content\": [\n"
                + "   {\"id\": \"balance\", \"type\": \"label\", \"pos\": [20, 680], \"size\": [300, 30], \"text\": {\"value\": \"BALANCE\", \"format\": \"small\"}}]}]}\n");
    }

    /** Starts the game with the given main.jmm, fonts.jmm beside it. */
    private void startGame(String mainJmm) throws Exception {
        gameDir = folder.getRoot();
        File jmmDir = new File(gameDir, "r1280x720/jmm");
        assertTrue(jmmDir.mkdirs());
        FileWriter w = new FileWriter(new File(jmmDir, "main.jmm"));
        w.write(mainJmm);
        w.close();
        w = new FileWriter(new File(jmmDir, "fonts.jmm"));
        w.write("{\"text-formats\": {\"small\": {\"name\": \"sans-serif\", \"size\": 18, \"color\": \"#FFFFFF\", \"align\": \"left\"}}}");
        w.close();
        loaded = null;

        Robolectric.buildActivity(TestGame.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The game builds its scene from the JMM; a label whose text format gives no colour is built with that format. */
    @Test
    public void aLabelWhoseFormatHasNoColourIsBuilt() throws Exception {
        startGame("{\"configuration\": {\"lines\": []},\n"
                + " \"text-formats\": {\"plain\": {\"name\": \"sans-serif\", \"size\": 18}},\n"
                + " \"surface\": {\"id\": \"surface\", \"type\": \"surface\", \"surface-type\": \"canvas\", \"pos\": [0, 0], \"size\": [1280, 720]},\n"
                + " \"scenes\": [{\"id\": \"main\", \"type\": \"panel\", \"pos\": [0, 0], \"size\": [1280, 720], \"content\": [\n"
                + "   {\"id\": \"balance\", \"type\": \"label\", \"pos\": [20, 680], \"size\": [300, 30], \"text\": {\"value\": \"BALANCE\", \"format\": \"plain\"}}]}]}\n");

        ParentWidget scene = new FullCycleUIBuilder(loaded).build("main");
        assertEquals(18f, ((LabelWidget) scene.lookup("balance")).getTextFormat().fontSize(), 0f);
    }

    /** A label without a text format shrinks its long text to its width; another such label keeps the default size. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text is measured as drawn
    public void aShrunkLabelLeavesTheDefaultFormatsSize() throws Exception {
        startGame("{\"configuration\": {\"lines\": []},\n"
                + " \"surface\": {\"id\": \"surface\", \"type\": \"surface\", \"surface-type\": \"canvas\", \"pos\": [0, 0], \"size\": [1280, 720]},\n"
                + " \"scenes\": [{\"id\": \"main\", \"type\": \"panel\", \"pos\": [0, 0], \"size\": [1280, 720], \"content\": [\n"
                + "   {\"id\": \"notice\", \"type\": \"label\", \"pos\": [20, 600], \"size\": [150, 30], \"text\": {\"shrink\": {\"value\": true}}},\n"
                + "   {\"id\": \"title\", \"type\": \"label\", \"pos\": [20, 20], \"size\": [300, 30]}]}]}\n");

        ParentWidget scene = new FullCycleUIBuilder(loaded).build("main");
        LabelWidget notice = (LabelWidget) scene.lookup("notice");
        notice.setValue("YOUR BALANCE IS TOO LOW TO PLAY"); // the game's words, too long for the label
        assertTrue("the long text shrinks", notice.getTextFormat().fontSize() < 14f);
        assertEquals(14f, ((LabelWidget) scene.lookup("title")).getTextFormat().fontSize(), 0f);
    }
}
