package com.bralevo.unified.main;

import static org.junit.Assert.assertEquals;

import com.bralevo.game.GameLayer;
import com.bralevo.middle.configmanager.ConfigJsonParser;
import com.bralevo.middle.lobby.LobbyRepository;
import com.bralevo.middle.model.Category;
import com.bralevo.middle.model.config.GameContentConfig;
import com.bralevo.middle.model.config.filters.FilterMode;
import com.bralevo.middle.model.config.lobby.LobbyContent;
import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.commons.model.GameInfo;
import com.bralevo.unified.commons.model.LicenseeSettings;
import com.bralevo.unified.commons.model.LobbyGameInfo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Job 1 as far as it runs without the main screen's fragment: the main screen's SectionsBuilder
 * turns the stand-in's lobby layout and game content into the sections the screen shows (the
 * categories bar, then the "all" category with its games, then the footer). The screen, the lobby
 * repository and the game layer are recorders/answers over the configs the stand-in serves.
 */
public class MainScreenSectionsTest {

    private static String load(StubServer server, String file) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + server.ports().config + "/" + file).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void configsGiveCategoriesBarAndCategoryWithItsGames() throws Exception {
        StubServer server = StubServer.start(0, 0, 0);
        String base;
        String content;
        try {
            base = load(server, "base.json");
            content = load(server, "content.json");
        } finally {
            server.stop();
        }
        ConfigJsonParser parser = new ConfigJsonParser();
        JsonObject baseJson = JsonParser.parseString(base).getAsJsonObject();
        LobbyContent layout = parser.fromJson(baseJson.get("Lobby_Layout_Content").toString(), LobbyContent.class);
        GameContentConfig games = parser.fromJson(
                JsonParser.parseString(content).getAsJsonObject().get("Game_Content").toString(), GameContentConfig.class);

        LobbyRepository lobbyRepository = (LobbyRepository) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{LobbyRepository.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getLicenseeSettingsConfig": return new LicenseeSettings();
                        case "getCategories": return games.getCategories();
                        default: return null;
                    }
                });
        GameLayer gameLayer = (GameLayer) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{GameLayer.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getCategory":
                            for (Category c : games.getCategories()) if (c.getId().equals(a[0])) return c;
                            return null;
                        case "getLobbyGames":
                            List<LobbyGameInfo> list = new ArrayList<>();
                            for (GameInfo g : games.getGames()) {
                                if (((Category) a[0]).getGames().contains(g.getId())) list.add(new LobbyGameInfo(g));
                            }
                            return list;
                        default: return null;
                    }
                });
        List<String> shown = new ArrayList<>();
        MainScreenContract.View view = (MainScreenContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MainScreenContract.View.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "gamesInFixedColumnsCategory": return 6;
                        case "addCategoriesSectionBadgesHorizontal":
                            List<String> ids = new ArrayList<>();
                            for (Category c : (List<Category>) a[0]) ids.add(c.getId());
                            shown.add("categories " + ids);
                            return null;
                        case "addOpenedCategoryFixedColumns":
                            List<String> names = new ArrayList<>();
                            for (LobbyGameInfo g : (List<LobbyGameInfo>) a[1]) names.add(g.getName());
                            shown.add(((Category) a[0]).getName() + " " + names);
                            return null;
                        default:
                            shown.add(m.getName());
                            return null;
                    }
                });

        new SectionsBuilder(view, lobbyRepository, gameLayer, FilterMode.FILTERS).buildSections(layout.getSections());

        assertEquals(Arrays.asList("categories [all]", "All games [Blackjack, Stub Slot, Web Roulette, Partner Slot]", "addFooter"), shown);
    }
}
