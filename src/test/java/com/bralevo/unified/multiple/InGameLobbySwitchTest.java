package com.bralevo.unified.multiple;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bralevo.unified.commons.GamesLobbyInterface;
import com.bralevo.unified.commons.game.LaunchGameParams;
import com.bralevo.unified.commons.model.LobbyGameInfo;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Issue 11, job 5: a game picked in the in-game lobby replaces the running game in its host. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameLaunchTest.App.class)
public class InGameLobbySwitchTest {

    @Test
    public void aGamePickedInTheInGameLobbyIsSwitchedTo() throws Exception {
        List<LaunchGameParams> switched = new ArrayList<>();
        MultipleGamesPlatform.INSTANCE.init(lobby(GamesLobbyInterface.class, switched));
        LobbyGameInfo running = new LobbyGameInfo();
        running.setId("bj_mh5");
        Intent launch = MultipleGamesActivity.createIntent(RuntimeEnvironment.getApplication(),
                new LaunchGameParams("bj_mh5").gameInfo(running).realMode(false));
        MultipleGamesActivity host = Robolectric.buildActivity(MultipleGamesActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // what InGameLobbyActivity.finishWithNewGame hands back
        Intent picked = new Intent().putExtra(MultipleGamesActivity.EXTRA_GAME_PARAMS_RESULT, new LaunchGameParams("stubslot"));
        host.onActivityResult(MultipleGamesActivity.REQUEST_IN_GAME_LOBBY, Activity.RESULT_OK, picked);
        for (int i = 0; i < 100 && switched.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(1, switched.size());
        assertEquals("stubslot", switched.get(0).getGameId());
    }

    /** The lobby the host sees: it records the games it is asked to switch to; every other answer is empty. */
    @SuppressWarnings("unchecked")
    private static <T> T lobby(Class<T> type, List<LaunchGameParams> switched) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getName().equals("switchGame")) switched.add((LaunchGameParams) args[1]);
            Class<?> r = method.getReturnType();
            Class<?>[] params = method.getParameterTypes();
            if (params.length > 0 && params[params.length - 1] == Continuation.class) return Unit.INSTANCE;
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            if (r == long.class) return 0L;
            if (r == String.class) return "";
            if (r == List.class) return new ArrayList<>();
            if (r.isInterface()) return lobby(r, switched);
            try {
                return r.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                return null;
            }
        });
    }
}
