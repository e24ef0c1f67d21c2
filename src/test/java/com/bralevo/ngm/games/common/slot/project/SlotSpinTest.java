package com.bralevo.ngm.games.common.slot.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bralevo.casino.common.types.game.response.SpinInfo;
import com.bralevo.casino.gateway.game.messages.slotgames.SpinResponse;
import com.bralevo.core.client.services.proxy.DynamicProxyNetworkManager;
import com.bralevo.core.client.socket.json.JsonSocketConnector;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.SimpleEventBus;
import com.bralevo.ngm.game.common.core.ResultCallback;
import com.bralevo.ngm.game.common.slot.event.SetCoinSizeEvent;
import com.bralevo.ngm.games.common.slot.model.common.ISpinResult;
import com.bralevo.ngm.games.common.sparta.project.SpartaGame;
import com.bralevo.ngm.uicore.platform.stub.StubPlatform;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.stub.server.StubServer;

import org.junit.After;
import org.junit.Test;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import playn.core.Game;
import playn.core.PlayN;

/**
 * Issue 15 job 2 (model level): the sparta slot, started from its config for real money on the
 * stand-in gateway, sets its bet and spins: the backend's stops are the result's, the lines win is
 * computed and paid into the balance, which ends where the backend's does.
 */
public class SlotSpinTest {

    private StubServer server;
    private DynamicProxyNetworkManager manager;
    private Thread gameLoop;

    @After
    public void tearDown() {
        if (gameLoop != null) gameLoop.interrupt();
        if (manager != null) manager.disconnect();
        if (server != null) server.stop();
        GameContext.unregister();
    }

    @Test
    public void spinShowsTheBackendStopsAndPaysTheWin() throws Exception {
        server = StubServer.start(0, 0, 0);
        manager = new DynamicProxyNetworkManager(new JsonSocketConnector(
                Executors.newSingleThreadExecutor(), InetAddress.getLoopbackAddress(), server.ports().gateway, null));
        manager.connect();
        login(server, manager);
        // the game loop that runs what the game hands to PlayN.invokeLater
        StubPlatform platform = new StubPlatform.Builder().build(new playn.core.LogImpl() {
            @Override
            protected void logImpl(Level level, String msg, Throwable e) {
                System.out.println("[playn " + level + "] " + msg);
            }
        });
        PlayN.setPlatform(platform);
        gameLoop = new Thread(() -> platform.run(new Game.Default(16) {
            @Override
            public void init() {
            }
        }));
        gameLoop.setDaemon(true);
        gameLoop.start();
        // the host: its context with the network manager, the game's arguments and project
        GameContext.register(new GameContext.Default(Project.timer(), null, new SimpleEventBus()));
        GameContext.set("getNetworkManager", manager);
        Project.setArgument("real", "1");
        Project.setup(JMM.parse(new String(Files.readAllBytes(Paths.get(
                "007_sparta/src/main/assets/games/sparta/jmm/config.jmm")), StandardCharsets.UTF_8)));
        // model level: the game's scenes are not shown
        new SpartaGame(null, null, null) {
            @Override
            protected void showGame() {
            }
        }.startGame();
        SlotGame.user().getBalance().init(server.backend().balance());

        GameContext.eventBus().fireEvent(new SetCoinSizeEvent(5));
        assertEquals(25, SlotGame.engine().getBet().getTotalBet());

        BlockingQueue<List<Integer>> served = new LinkedBlockingQueue<>();
        manager.registerEventHandler(r -> served.add(((SpinInfo) r.getData()).getResults()), SpinResponse.class);
        long won = 0;
        for (int spin = 0; spin < 100 && won == 0; spin++) {
            BlockingQueue<ISpinResult> results = new LinkedBlockingQueue<>();
            SlotGame.roundProcessor().playRound(new ResultCallback<ISpinResult>() {
                @Override
                public void done(ISpinResult result) {
                    results.add(result);
                }

                @Override
                public void error() {
                }
            });
            ISpinResult result = results.poll(10, TimeUnit.SECONDS);
            assertNotNull("the spin got its result", result);
            assertEquals(served.poll(1, TimeUnit.SECONDS), result.getReelStops());
            assertEquals(server.backend().balance(), SlotGame.user().getBalance().getAmount());
            won = result.getTotalWin();
        }
        assertTrue("a spin won", won > 0);
    }

    /** The lobby's login to the gateway before it starts a game (PAS login, game-play token, login by token). */
    public static void login(StubServer server, DynamicProxyNetworkManager manager) throws Exception {
        String pas = "http://127.0.0.1:" + server.ports().pas;
        String[] cookie = new String[1];
        post(pas + "/Login.php", "username=player1&password=secret1", cookie);
        String token = com.google.gson.JsonParser.parseString(post(pas + "/GetTemporaryAuthenticationToken.php", "serviceType=GamePlay", cookie))
                .getAsJsonObject().getAsJsonObject("sessionToken").get("sessionToken").getAsString();
        BlockingQueue<Object> replies = new LinkedBlockingQueue<>();
        manager.registerEventHandler(replies::add, com.bralevo.ums.gateway.authentication.messages.UMSGW_UMSLoginResponse.class);
        manager.getServiceImplementation(com.bralevo.system.gateway.security.authentication.ILoginService.class).loginByToken("player1", token,
                "mobile", "casino", "1.0", 1, "en", "casino", "phone", false, "device1", "phone", "native", "none", "Android", "15");
        assertNotNull("logged in to the gateway", replies.poll(10, TimeUnit.SECONDS));
    }

    private static String post(String url, String form, String[] cookie) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (cookie[0] != null) c.setRequestProperty("Cookie", cookie[0]);
        try (java.io.OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        String set = c.getHeaderField("Set-Cookie");
        if (set != null) cookie[0] = set.split(";")[0];
        try (java.util.Scanner s = new java.util.Scanner(c.getInputStream(), "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }
}
