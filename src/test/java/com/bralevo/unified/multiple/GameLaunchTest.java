package com.bralevo.unified.multiple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bralevo.app.ApplicationProvider;
import com.bralevo.unified.R;
import com.bralevo.unified.commons.GamesLobbyInterface;
import com.bralevo.unified.commons.game.LaunchGameParams;
import com.bralevo.unified.commons.model.GameTechnologySetting;
import com.bralevo.unified.commons.model.LobbyGameInfo;
import com.bralevo.unified.html.game.HtmlGameFragment;
import com.google.gson.Gson;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Issue 11: play on a game record goes through MultipleGamesPlatform to its host; engine type 5 opens its URL. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameLaunchTest.App.class)
public class GameLaunchTest {

    /** The app as the game host sees it: middle layer up, configs in, injection done. */
    public static class App extends Application implements ApplicationProvider, HasAndroidInjector {
        @Override public boolean isMiddleInitialized() { return true; }
        @Override public boolean configsDownloaded() { return true; }
        @Override public void restartApp(Activity activity) { }
        @Override public AndroidInjector<Object> androidInjector() { return instance -> { }; }
    }

    private FragmentActivity lobbyScreen;

    @Before
    public void setUp() {
        MultipleGamesPlatform.INSTANCE.init(lobby(GamesLobbyInterface.class));
        lobbyScreen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void playOnAnEmbeddedGameOpensItInTheGameHost() throws Exception {
        LobbyGameInfo game = game("bj", 3);
        MultipleGamesPlatform.INSTANCE.startGame(lobbyScreen, new LaunchGameParams("bj").gameInfo(game).realMode(false));
        shadowOf(Looper.getMainLooper()).idle();

        Intent launch = shadowOf(lobbyScreen).getNextStartedActivityForResult().intent;
        assertEquals(MultipleGamesActivity.class.getName(), launch.getComponent().getClassName());

        MultipleGamesActivity host = Robolectric.buildActivity(MultipleGamesActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = host.getSupportFragmentManager().findFragmentByTag(MultipleGamesActivity.TAG_GAME);
        assertTrue(fragment instanceof HtmlGameFragment);
        WebView webView = (WebView) ((ViewGroup) host.findViewById(R.id.web_view_container)).getChildAt(0);
        String url = "";
        for (int i = 0; i < 100 && !url.startsWith("https://games.test/launch/bj"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            url = String.valueOf(shadowOf(webView).getLastLoadedUrl());
        }
        assertTrue(url, url.startsWith("https://games.test/launch/bj"));
    }

    @Test
    public void playOnAUrlGameOpensItsUrl() throws Exception {
        MultipleGamesPlatform.INSTANCE.startGame(lobbyScreen, new LaunchGameParams("sga1").gameInfo(game("sga1", 5)).realMode(false));
        Intent opened = null;
        for (int i = 0; i < 100 && opened == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowOf(lobbyScreen).getNextStartedActivity();
            if (opened == null) Thread.sleep(20);
        }
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://games.test/sga/sga1", opened.getDataString());
    }

    private static LobbyGameInfo game(String id, int engineType) {
        LobbyGameInfo game = new LobbyGameInfo();
        game.setId(id);
        game.setName(id);
        game.setEngineType(engineType);
        game.setGameTechnology("GPAS_HTML");
        return game;
    }

    /** The lobby a game sees: the game's URLs by type and id; every other answer empty. */
    @SuppressWarnings("unchecked")
    private static <T> T lobby(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getName().equals("getUrl")) {
                return "https://games.test/" + args[0] + "/" + args[1];
            }
            if (method.getName().equals("getGameTechnologySetting")) {
                return new Gson().fromJson("{\"launch_url\":\"launch\"}", GameTechnologySetting.class);
            }
            return empty(method);
        });
    }

    private static Object empty(Method method) throws Exception {
        Class<?> r = method.getReturnType();
        Class<?>[] params = method.getParameterTypes();
        if (params.length > 0 && params[params.length - 1] == Continuation.class) return Unit.INSTANCE;
        if (r == boolean.class) return false;
        if (r == int.class) return 0;
        if (r == long.class) return 0L;
        if (r == String.class) return "";
        if (r == List.class) return Collections.emptyList();
        if (r == Map.class) return Collections.emptyMap();
        if (r.isInterface()) return lobby(r);
        try {
            return r.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
