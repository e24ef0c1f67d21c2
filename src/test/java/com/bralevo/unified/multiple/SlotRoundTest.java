package com.bralevo.unified.multiple;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static com.bralevo.unified.multiple.BlackjackRoundTest.screenshot;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.ngm.games.common.slot.model.common.Payout;
import com.bralevo.ngm.games.common.slot.project.SlotGame;
import com.bralevo.ngm.games.common.slot.ui.stage.PaytableScene;
import com.bralevo.ngm.games.common.slot.ui.view.BasePayTableView;
import com.bralevo.ngm.games.common.slot.ui.widgets.BetControls;
import com.bralevo.ngm.games.common.slot.ui.widgets.WinPanel;
import com.bralevo.ngm.games.common.slot.ui.widgets.reels.ReelWidget;
import com.bralevo.ngm.games.common.sparta.stage.SpartaMainScene;
import com.bralevo.ngm.games.common.sparta.stage.SpartaMainView;
import com.bralevo.ngm.uicore.animation.events.AnimationEvent;
import com.bralevo.ngm.uicore.animation.events.AnimationHandler;
import com.bralevo.ngm.uicore.animation.tween.TweenAnimation;
import com.bralevo.ngm.uicore.animation.tween.TweenScale;
import com.bralevo.ngm.uicore.animation.tween.TweenShear;
import com.bralevo.ngm.uicore.animation.tween.TweenSkew;
import com.bralevo.ngm.uicore.animation.tween.TweenTranslate;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Insets;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.common.Transform2D;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.ngm.uicore.project.Stage;
import com.bralevo.ngm.uicore.widget.ParentWidget;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.controls.Labeled;
import com.bralevo.ngm.uicore.widget.controls.natives.WebView;
import com.bralevo.ngm.uicore.widget.custom.spriteparticles.SpriteParticle;
import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/** A logged-in player's sparta slot (core 2), opened from its tile for real money, against the stand-in gateway. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the game paints on real bitmaps: each step's PNG in target/
public class SlotRoundTest {
    private StubServer server;
    private MultipleGamesActivity host;
    private SpartaMainView view;

    @After
    public void stop() throws Exception {
        GameLaunchTest.closeHost();
        GameLaunchTest.dropNotices();
        server.stop();
    }

    /** The slot logs in and shows its reels; bet steppers; a spin stops on the backend's stops, pays the win; autoplay. */
    @Test
    public void theSlotSpinsOnTheBackendsStopsPaysTheWinAndAutoplays() throws Exception {
        openSlot();
        assertEquals(server.backend().balance(), SlotGame.user().getBalance().getAmount());
        assertEquals("each symbol has its plain and blurred art", 2, SlotGame.config().getSymbols().get(0).getSlices().size());
        assertStops(SlotGame.engine().getDisplay().getReelStops());
        screenshot("slot-1-reels");

        int lines = SlotGame.engine().getBet().getLines();
        click(view.betControls().get(BetControls.Control.COIN_SIZE_PLUS));
        click(view.betControls().get(BetControls.Control.LINES_MINUS));
        long bet = SlotGame.engine().getBet().getTotalBet();
        assertEquals(SlotGame.config().getCoinSizes().get(1) * (lines - 1), bet);
        screenshot("slot-1-bet");
        Labeled balance = view.bottomPanel().lookup("balance");
        assertEquals("the player's balance shows in their currency", SlotGame.formatAmount(server.backend().balance()), balance.getText());
        assertTrue(balance.getText(), balance.getText().matches("€\\d{1,3}(,\\d{3})*\\.\\d\\d")); // whole euros too keep their cents
        BetControls betControls = view.betControls();
        assertEquals("the bet's values show", Arrays.asList(SlotGame.formatAmount(SlotGame.config().getCoinSizes().get(1)), String.valueOf(lines - 1), SlotGame.formatAmount(bet)),
                Arrays.asList(betControls.get(BetControls.Value.COIN_SIZE).getText(), betControls.get(BetControls.Value.LINES).getText(), betControls.get(BetControls.Value.TOTAL_BET).getText()));
        assertShown(balance, betControls.get(BetControls.Value.COIN_SIZE), betControls.get(BetControls.Value.LINES), betControls.get(BetControls.Value.TOTAL_BET));

        long before = server.backend().balance();
        List<Integer> sevens = Arrays.asList(28, 31, 0, 1, 4); // the game's cheat to its test server: sevens on every row
        SlotGame.roundProcessor().addCheat(sevens);
        click(view.spinButton());
        assertTrue("the reels stop", runUntil(() -> server.backend().balance() != before && !spinning()));
        assertStops(sevens);
        long won = server.backend().balance() - (before - bet);
        assertTrue("the spin won", won > 0);
        assertEquals(server.backend().balance(), SlotGame.user().getBalance().getAmount());
        WinPanel panel = view.winPanel();
        Labeled value = ((ParentWidget) panel.get(panel.getCurrentType())).lookup("win.value");
        assertTrue("the win panel shows the win", runUntil(() -> SlotGame.formatAmount(won).equals(value.getText())));
        assertTrue("the win panel is up", runUntil(() -> panel.getLevel() > 0));
        assertTrue("the balance follows the spin", runUntil(() -> SlotGame.formatAmount(server.backend().balance()).equals(balance.getText())));
        screenshot("slot-1-won");
        assertTrue(value.getText() + " " + balance.getText() + " " + betControls.get(BetControls.Value.TOTAL_BET).getText(), value.getText().startsWith("€")
                && betControls.get(BetControls.Value.TOTAL_BET).getText().startsWith("€"));
        assertShown(panel, view.spinButton(), view.messages(), view.betControls().get(BetControls.Control.LINES_PLUS), balance);

        int[] stops = new int[1];
        view.reels().get(0).addEventHandler(AnimationEvent.class, e -> stops[0] += e.getType() == AnimationEvent.Type.STOP ? 1 : 0);
        for (int i = 0; i < 3; i++) SlotGame.roundProcessor().addCheat(Arrays.asList(0, 13, 12, 12, 0)); // no scatter (and no win) shows
        touch(view.spinButton(), MotionEvent.ACTION_DOWN); // holding spin
        assertTrue("the autoplay panel opens", runUntil(() -> view.autoplay().isExpanded() && view.startButton().getOpacity() == 1));
        touch(view.spinButton(), MotionEvent.ACTION_UP);
        List<Widget> counts = ((ParentWidget) view.autoplay().lookup("slider")).getChildren();
        click(counts.get(1)); // the slider's second count
        assertEquals("a tap on the slider picks its count", 10, view.autoplay().getValue());
        assertEquals("10", ((Labeled) view.autoplay().lookup("value")).getText());
        screenshot("slot-1-autoplay");
        assertShown(view.autoplay(), view.startButton(), counts.get(1));
        click(counts.get(0));
        assertEquals(3, view.autoplay().getValue());
        click(view.startButton());
        assertTrue("autoplay runs", runUntil(() -> SlotGame.state().isAutoPlay()));
        assertTrue("autoplay stops", runUntil(() -> !SlotGame.state().isAutoPlay()));
        assertEquals("autoplay played its spins", 3, stops[0]);
        assertEquals("the balance follows the spins that won nothing", SlotGame.formatAmount(server.backend().balance()), balance.getText());
        screenshot("slot-1-autoplayed");
    }

    /** Three scatters award free spins; the start button and intro start them, they play uncharged, the outro shows their win. */
    @Test
    public void threeScattersAwardFreeSpinsThatPlayAndReturnToTheBaseGame() throws Exception {
        openSlot();
        long before = server.backend().balance();
        long bet = SlotGame.engine().getBet().getTotalBet();
        SlotGame.roundProcessor().addCheat(Arrays.asList(36, 2, 5, 20, 20)); // a scatter on each of the first three reels
        for (int i = 0; i < 5; i++) SlotGame.roundProcessor().addCheat(Arrays.asList(0, 13, 12, 12, 0)); // free spins with no scatter (and no win)
        click(view.spinButton());
        assertTrue("the scatters award the free spins", runUntil(() -> SlotGame.state().isBeforeFreeSpins()));
        assertEquals(5, SlotGame.state().getFreeSpinsMode().getSpinsLeft());
        screenshot("slot-2-scatters");
        assertTrue("the scatter win is paid", runUntil(() -> server.backend().balance() >= before - bet + 2 * bet));
        long afterTrigger = server.backend().balance();
        assertTrue("the reels stop on the start button", runUntil(() -> !spinning() && view.startButton().isVisible(true)));
        click(view.startButton());
        assertTrue("the intro shows", runUntil(() -> view.introFreeSpins().isVisible(true)));
        assertEquals("5", view.introFreeSpinsNumber().getText());
        assertFalse("the start button went on its click", view.startButton().isVisible(true));
        screenshot("slot-2-intro");
        assertShown(view.introFreeSpins());
        click(view.introFreeSpins());
        assertTrue("the free spins run", runUntil(() -> SlotGame.state().isFreeSpins()));
        assertTrue("they end with their outro", runUntil(() -> view.outroFreeSpins().isVisible(true)));
        assertEquals("the free spins' win is the backend's", SlotGame.formatAmount(server.backend().balance() - afterTrigger),
                view.outroFreeSpinsFeatureWin().getText());
        screenshot("slot-2-outro");
        assertShown(view.outroFreeSpins());
        click(view.outroFreeSpins());
        assertTrue("the base game is back", runUntil(() -> SlotGame.state().getFreeSpinsMode() == null && view.spinButton().isVisible(true)));
        assertEquals(server.backend().balance(), SlotGame.user().getBalance().getAmount());
        screenshot("slot-2-base-game");
    }

    /** The jackpot display shows the backend's jackpots and follows its notification after a spin; the game menu's help and paytable open, show, close. */
    @Test
    public void jackpotsFollowTheBackendAndHelpAndPaytableOpen() throws Exception {
        openSlot();
        assertTrue("the jackpots show from the start", runUntil(() -> SlotGame.formatAmount(server.backend().jackpot(4)).equals(view.powerUltimateLabel().getText())));
        click(view.spinButton()); // the stake feeds the backend's Marvel jackpots
        assertTrue("the jackpot display shows the backend's jackpot", runUntil(() -> server.backend().jackpot(4) > 10_000_000
                && SlotGame.formatAmount(server.backend().jackpot(4)).equals(view.powerUltimateLabel().getText()) && !spinning()));
        assertEquals(SlotGame.formatAmount(server.backend().jackpot(1)), view.powerLabel().getText());
        screenshot("slot-3-jackpots");
        assertShown(view.powerUltimateLabel());

        GameLaunchTest.menuItem(host, "GAMEUI_MENU_HELP").performClick(); // the game menu's item
        assertTrue("the help page shows in the game's web view", runUntil(() -> Stage.getCurrentScene().root().getChildren().stream()
                .anyMatch(w -> w instanceof WebView && ((WebView) w).getWebView().getLocation().contains("help_template.html"))));
        assertFalse("the game's host stays", host.isFinishing());
        screenshot("slot-3-help");
        android.webkit.WebView page = com.bralevo.unified.TestApp.views(host, android.webkit.WebView.class).get(0);
        java.net.URI url = java.net.URI.create(page.getUrl()).normalize();
        assertTrue("the help page ships: " + url, new java.io.File(url.getPath()).isFile());
        // the page fills the game's view, over it (the laid-out frame of Robolectric's web view stays 0x0: its stand-in
        // provider sets none, so the page's measure and its frame's layout are what a device shows)
        View game = com.bralevo.unified.TestApp.views(host, playn.android.GameViewGL.class).get(0);
        ViewGroup frame = (ViewGroup) page.getParent();
        assertTrue(frame.getParent() == game.getParent() && ((ViewGroup) game.getParent()).indexOfChild(frame) > ((ViewGroup) game.getParent()).indexOfChild(game));
        assertEquals(game.getWidth() + "x" + game.getHeight(), frame.getWidth() + "x" + frame.getHeight());
        assertEquals(game.getWidth() + "x" + game.getHeight(), page.getMeasuredWidth() + "x" + page.getMeasuredHeight());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "htcmd:close"); // the page's close link
        assertTrue("closing the help returns to the game", runUntil(() -> Stage.getCurrentScene().root().getChildren().stream()
                .noneMatch(w -> w instanceof WebView)));

        GameLaunchTest.menuItem(host, "GAMEUI_MENU_PAYTABLE").performClick();
        assertTrue("the paytable shows", runUntil(() -> Stage.getCurrentScene() instanceof PaytableScene));
        BasePayTableView paytable = ((PaytableScene) Stage.getCurrentScene()).view();
        for (Payout pays : SlotGame.config().getPayouts()) {
            assertTrue("each symbol's pays are the config's", Arrays.asList(paytable.pays().get(pays.getSymbolId()).getText().split("   "))
                    .contains(pays.getSymbolCount() + "x " + pays.getMultiplier()));
        }
        screenshot("slot-3-paytable");
        click(paytable.quit());
        assertTrue("quitting the paytable returns to the game", runUntil(() -> Stage.getCurrentScene() instanceof SpartaMainScene
                && view.spinButton().isInteractiveAndVisible() && !view.spinButton().isDisabled(true)));
        long before = server.backend().balance();
        click(view.spinButton());
        assertTrue("the game goes on", runUntil(() -> server.backend().balance() != before && !spinning()));
        screenshot("slot-3-back");
    }

    /**
     * The game's media keep what they are set to: a sound pool's volume 0.5 and pan -0.5 from its config (read as
     * whole numbers they were 0, a silent pool), a player set to play its frame twice does so at each play (the first
     * play used up the count, so the next played it once), and a sound choosing among its sounds stops the one it plays.
     */
    @Test
    public void theGamesMediaKeepTheirConfiguredVolumeAndRepeats() throws Exception {
        openSlot();
        com.bralevo.ngm.uicore.media.AudioPool pool = new com.bralevo.ngm.uicore.media.AudioPool();
        pool.setup(com.bralevo.ngm.uicore.project.JMM.parse("{\"volume\": 0.5, \"pan\": -0.5}"));
        assertEquals("the pool's volume", 0.5f, pool.getVolume(), 0f);
        assertEquals("the pool's pan", -0.5f, pool.getPan(), 0f);

        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(300, 0));
        com.bralevo.ngm.uicore.media.MediaPlayer player = com.bralevo.ngm.uicore.project.Device
                .getFeature(com.bralevo.ngm.uicore.platform.device.features.Media.class).createVideoPlayer();
        int[] repeats = new int[1];
        player.setAudioHandler(new com.bralevo.ngm.uicore.media.AudioHandler<com.bralevo.ngm.uicore.media.MediaPlayer>() {
            @Override
            public void onRepeat(com.bralevo.ngm.uicore.media.MediaPlayer caller, int remain) {
                repeats[0]++;
            }
        });
        player.prepare("file:///intro.mp4");
        assertTrue("the player is ready", runUntil(() -> player.getState() == com.bralevo.ngm.uicore.media.MediaPlayer.State.READY));
        player.setCycles(2);
        for (int play = 1; play <= 2; play++) {
            int played = play;
            player.play();
            assertTrue("play " + play + " plays the frame twice", runUntil(() -> repeats[0] == played
                    && player.getState() == com.bralevo.ngm.uicore.media.MediaPlayer.State.READY));
        }

        // a sound that picks one of its sounds at each play stops the one it plays (it stopped the next one, and the loop played on)
        List<String> playing = new java.util.ArrayList<>();
        com.bralevo.ngm.uicore.media.SoundSelector loop = new com.bralevo.ngm.uicore.media.SoundSelector.Loop();
        for (String id : Arrays.asList("drums", "horns")) {
            loop.addSounds(new com.bralevo.ngm.uicore.media.Sound() {
                @Override public boolean play(int cycles, com.bralevo.ngm.uicore.media.SoundHandler handler) { return playing.add(id); }
                @Override public void stop() { playing.remove(id); }
                @Override public void stopPool() { stop(); }
                @Override public boolean isPoolHasLoops() { return false; }
                @Override public boolean isPoolActive() { return playing.contains(id); }
                @Override public int getDuration() { return 1000; }
            });
        }
        loop.play(-1, null);
        assertEquals(Arrays.asList("drums"), playing);
        loop.stop();
        assertEquals("the looped sound stops", Arrays.asList(), playing);
    }

    /** A closed game's repeating game-time action goes with it: the next game's clock doesn't run it. */
    @Test
    public void aClosedGamesRepeatingActionDoesNotRunInTheNextGame() throws Exception {
        com.bralevo.unified.MainActivity main = openSlot();
        int[] runs = new int[1];
        com.bralevo.ngm.uicore.project.Project.runEvery(100, () -> runs[0]++);
        assertTrue("the action runs in the game", runUntil(() -> runs[0] > 0));
        GameLaunchTest.closeHost();
        int closed = runs[0];
        host = GameLaunchTest.play(main, "Stub Slot", R.id.play_real_btn);
        assertTrue("the slot opens again", runUntil(() -> Stage.getCurrentScene() instanceof SpartaMainScene));
        for (int i = 0; i < 10; i++) { // half a second of the new game's frames
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals("the closed game's action runs no more", closed, runs[0]);
    }

    /**
     * The game's rich text in its "sharp" markup takes a text with braces, the text after the closing one
     * staying in the text (the closing brace left the text's root, and the next text threw).
     */
    @Test
    public void theGamesRichTextTakesATextWithBraces() throws Exception {
        openSlot();
        com.bralevo.ngm.uicore.widget.rtf.RTFData text = com.bralevo.ngm.uicore.widget.rtf.RTFData.getParser("sharp")
                .parse(com.bralevo.ngm.uicore.project.JMM.parse("{\"content\": \"Win {0} coins\"}").get("content"));
        List<com.bralevo.ngm.uicore.widget.rtf.nodes.RTFNode> parts = text.getRoot().getChildren();
        assertEquals(" coins", ((com.bralevo.ngm.uicore.widget.rtf.nodes.RTFTextNode) parts.get(parts.size() - 1)).getText());
    }

    /** The bet steppers at their ends are disabled from the start: the config's first coin size and all its lines. */
    @Test
    public void theBetSteppersAtTheirEndsAreDisabledFromTheStart() throws Exception {
        openSlot();
        BetControls betControls = view.betControls();
        assertEquals(SlotGame.config().getCoinSizes().get(0).intValue(), SlotGame.engine().getBet().getCoinSize());
        assertEquals(SlotGame.config().getPaylines().size(), SlotGame.engine().getBet().getLines());
        assertTrue("no smaller coin size", betControls.get(BetControls.Control.COIN_SIZE_MINUS).isDisabled());
        assertTrue("no more lines", betControls.get(BetControls.Control.LINES_PLUS).isDisabled());
        assertFalse(betControls.get(BetControls.Control.COIN_SIZE_PLUS).isDisabled());
        assertFalse(betControls.get(BetControls.Control.LINES_MINUS).isDisabled());
    }

    /**
     * A scale, shear, skew or translate tween whose config has an after-transform keeps its own change, as the same
     * tween without one (the after-transform took the whole transform's place). Each frame starts from the identity, so
     * the end doesn't hang on how many frames ran.
     */
    @Test
    public void aTweenWithAnAfterTransformKeepsItsChange() throws Exception {
        openSlot();
        for (Supplier<TweenAnimation> make : Arrays.<Supplier<TweenAnimation>>asList(TweenScale::new, TweenShear::new, TweenSkew::new, TweenTranslate::new)) {
            Transform2D[] done = new Transform2D[2];
            for (int i = 0; i < 2; i++) {
                TweenAnimation tween = make.get();
                tween.setup(JMM.parse("{\"to\": \"0.5 0.25\", \"duration\": 100, \"xform.before\": \"identity\"" + (i == 0 ? "" : ", \"xform.after\": \"identity\"") + "}"));
                Widget widget = new Widget() {
                    @Override public void paint(G2D g2d) { }
                };
                boolean[] ended = new boolean[1];
                widget.startTweenAnimation(tween, new AnimationHandler() {
                    @Override public void onEnd() { ended[0] = true; }
                });
                assertTrue(tween + " ends", runUntil(() -> ended[0]));
                done[i] = widget.transform();
            }
            String type = make.get().getClass().getSimpleName();
            assertFalse(type + " changes the transform", done[0].isIdentity());
            assertArrayEquals(type + " with an after-transform", done[0].get(), done[1].get(), 0.01f);
        }
    }

    /** A win sound given as a reference to a soundtrack ticks up to the soundtrack's end point, not over its whole length. */
    @Test
    public void aWinSoundByReferenceTicksUpToItsTracksEndPoint() throws Exception {
        openSlot();
        com.bralevo.ngm.games.common.core.audio.Soundtrack track = new com.bralevo.ngm.games.common.core.audio.Soundtrack() {
            @Override public boolean play(int cycles, com.bralevo.ngm.uicore.media.SoundHandler handler) { return true; }
            @Override public void stop() { }
            @Override public void stopPool() { }
            @Override public boolean isPoolHasLoops() { return false; }
            @Override public boolean isPoolActive() { return false; }
            @Override public int getDuration() { return 5000; }
        };
        track.setEndPoint(2000);
        com.bralevo.ngm.uicore.project.Audio.getSoundMap().put("win.track", track);
        assertEquals(2000, view.winPanel().getTickupDuration(new com.bralevo.ngm.uicore.media.Sound.Ref("win.track")));
    }

    /** Read-only insets, alone or in a list, are written as the sides they wrap (they were written as "0"). */
    @Test
    public void readOnlyInsetsAreWrittenAsTheirSides() throws Exception {
        openSlot();
        Insets insets = new Insets(4, 8);
        assertEquals("4 8", Insets.strValue(new Insets.Immutable(insets)));
        assertEquals("4 8, 4 8", Insets.strValue(Arrays.asList(insets, new Insets.Immutable(insets))));
    }

    /** A cube render target resized from 64 to 128 views and clips to the whole 128 square (both kept 64). */
    @Test
    public void aResizedCubeRenderTargetViewsItsWholeNewSize() throws Exception {
        openSlot();
        com.bralevo.ngm.uicore.graphic.gl.GLRenderTargetCube cube = new com.bralevo.ngm.uicore.graphic.gl.GLRenderTargetCube(64, null);
        cube.setSize(128, 128);
        assertEquals(128, cube.getViewport().width(), 0f);
        assertEquals(128, cube.getScissor().height(), 0f);
    }

    /**
     * A sprite particle's start rotation, in degrees as its emitter's config gives it, and its lifecycle's rotation
     * step turn it together: 45 and a step of 45 over 50 ms paint a quarter turn (the start was painted as radians).
     */
    @Test
    public void aSpriteParticleTurnsByItsStartAndStepDegrees() throws Exception {
        openSlot();
        SpriteParticle.Texture sprite = new SpriteParticle.Texture() {
            @Override public int getFramesCount() { return 1; }
            @Override public void repaint(G2D g2d) { }
        };
        SpriteParticle.Lifecycle lifecycle = new SpriteParticle.Lifecycle();
        lifecycle.addEffect(SpriteParticle.Lifecycle.Type.ROTATION, new SpriteParticle.Lifecycle.Effect(true, 0, 45));
        new SpriteParticle() {{
            setContainerSize(100, 100);
            setRotation(45);
            setScale(1);
            setLifecycle(lifecycle);
            prepare();
            update(50);
            apply(sprite);
            paint(null);
        }};
        assertEquals(Math.PI / 2, sprite.transform().rotation(), 0.01);
    }

    /** A texts entry of the config given as an object, a file's url, gives that file's text (it was never kept). */
    @Test
    public void aTextsEntryGivenAsAFileGivesItsText() throws Exception {
        openSlot();
        Resources.Provider texts = new Resources.Provider();
        String url = Resources.resolve("paytable.jmm", Resources.Dir.JMM);
        texts.setup(JMM.parse("{\"resources\": {\"texts\": {\"rules\": {\"url\": \"" + url + "\"}}}}"));
        assertTrue(texts.getText("rules", "(none)"), texts.getText("rules", "(none)").contains("paytable"));
    }

    /** A pane that names no layout and a rich-text node with a style are written as their configs give them, and load back. */
    @Test
    public void aPanesAndARichTextNodesConfigsLoadBack() throws Exception {
        openSlot();
        com.bralevo.ngm.uicore.widget.parents.Pane pane = new com.bralevo.ngm.uicore.widget.parents.Pane();
        assertFalse("no layout is written", pane.getConfig().contains("layout"));
        new com.bralevo.ngm.uicore.widget.parents.Pane().setup(pane.getConfig());

        com.bralevo.ngm.uicore.widget.rtf.nodes.RTFNode node = new com.bralevo.ngm.uicore.widget.rtf.nodes.RTFBlockNode();
        node.setup(JMM.parse("{\"style\": {\"color\": \"#ff0000\"}, \"content\": [\"Win\"]}"));
        com.bralevo.ngm.uicore.widget.rtf.nodes.RTFNode back = new com.bralevo.ngm.uicore.widget.rtf.nodes.RTFBlockNode();
        back.setup(node.getConfig());
        assertEquals(node.getStyle().textColor(), back.getStyle().textColor());
    }

    /** A bound int property takes the bound values through its update method, as a set value: adjusted, and as ints. */
    @Test
    public void aBoundPropertysValuesGoThroughItsUpdate() throws Exception {
        openSlot();
        com.bralevo.utils.binding.properties.IntegerProperty count = new com.bralevo.utils.binding.properties.IntegerProperty() {
            @Override
            protected void updateValue(int value) {
                super.updateValue(Math.max(0, value));
            }
        };
        List<Number> heard = new java.util.ArrayList<>();
        count.addListener((com.bralevo.utils.binding.listeners.ChangeListener<Number>) (o, old, now) -> heard.add(now));
        com.bralevo.utils.binding.properties.FloatProperty source = new com.bralevo.utils.binding.properties.FloatProperty(2.5f);
        count.bind(source);
        source.set(-3);
        assertEquals(0, count.get());
        assertEquals(Arrays.<Number>asList(2, 0), heard);
    }

    /** The stand-in's player logged in, the slot's tile, play for real money: the slot's main scene in the game host. */
    private com.bralevo.unified.MainActivity openSlot() throws Exception {
        server = StubServer.startOwnLoopback();
        com.bralevo.unified.MainActivity main = GameLaunchTest.loggedIn(server);
        host = GameLaunchTest.play(main, "Stub Slot", R.id.play_real_btn);
        assertTrue("the slot shows its reels, with the player's balance", runUntil(() -> Stage.getCurrentScene() instanceof SpartaMainScene
                && SlotGame.user().getBalance().getAmount() == server.backend().balance()));
        view = ((SpartaMainScene<?>) Stage.getCurrentScene()).view();
        return main;
    }

    /** The widgets show in the last screenshot: a size, inside the stage, painted (a pixel by their left edge isn't the bare stage's). */
    static void assertShown(Widget... widgets) {
        android.graphics.Bitmap screen = ((playn.android.AndroidGraphics) playn.core.PlayN.graphics()).screenImage().bitmap();
        for (Widget w : widgets) {
            IPoint2D at = w.localToScene(0, 0, new Point2D());
            assertTrue(w.getId() + " lies on the stage", w.isVisible(true) && w.width() > 0 && w.height() > 0 && at.x() >= 0
                    && at.y() >= 0 && at.x() + w.width() <= Stage.width() && at.y() + w.height() <= Stage.height());
            assertNotEquals(w.getId() + " is painted", screen.getPixel(2, 200), screen.getPixel((int) at.x() + 4, (int) (at.y() + w.height() / 2)));
        }
    }

    private boolean spinning() {
        return view.reels().stream().anyMatch(r -> ((ReelWidget) r).isSpinning());
    }

    /** The reels show the stops. */
    private void assertStops(List<Integer> stops) {
        for (int i = 0; i < 5; i++) assertEquals(stops.get(i).intValue(), ((ReelWidget) view.reels().get(i)).getIndex());
    }

    /** A player's tap on the widget at its middle on the screen: down and up, the game's frames taking each. */
    static void click(Widget widget) throws InterruptedException {
        touch(widget, MotionEvent.ACTION_DOWN);
        touch(widget, MotionEvent.ACTION_UP);
    }

    /** A touch at the widget's middle, its stage point mapped to the game view, into the host's window as Android sends it. */
    static void touch(Widget widget, int action) throws InterruptedException {
        android.view.View game = ((playn.android.AndroidPlatform) playn.core.PlayN.platform()).gameView();
        IPoint2D at = widget.localToScene(widget.width() / 2, widget.height() / 2, new Point2D());
        int[] origin = new int[2];
        game.getLocationInWindow(origin);
        long now = SystemClock.uptimeMillis();
        assertTrue(game.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                origin[0] + at.x() * game.getWidth() / Stage.width(), origin[1] + at.y() * game.getHeight() / Stage.height(), 0)));
        for (int i = 0; i < 10; i++) { // the game takes input on its updates a frame or two later, on the real clock
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Runs the main looper (game loop and network answers), its clock moving, until the condition holds (30 s at most). */
    static boolean runUntil(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20); // the stand-in's replies come on its own threads: a loaded machine needs the time
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return condition.getAsBoolean();
    }
}
