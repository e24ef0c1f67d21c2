package com.bralevo.unified.main;

import static org.junit.Assert.assertEquals;

import com.bralevo.middle.configmanager.ConfigJsonParser;
import com.bralevo.middle.model.config.lobby.CategoriesSection;
import com.bralevo.middle.model.config.lobby.LobbyContent;
import com.bralevo.middle.model.config.lobby.OpenedCategorySection;
import com.bralevo.middle.model.config.lobby.Section;
import com.bralevo.middle.model.menu.MenuConfig;
import com.bralevo.middle.model.menu.MenuItemWrapperStyle;
import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.commons.menu.ActionType;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The main screen's layout and navigation menu as the app reads them from the stand-in's base config. */
public class MainScreenConfigTest {

    @Test
    public void baseConfigGivesCategoriesAndTabs() throws Exception {
        StubServer server = StubServer.start(0, 0, 0);
        String json;
        try (InputStream in = new URL("http://127.0.0.1:" + server.ports().config + "/base.json").openStream()) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            server.stop();
        }
        JsonObject base = JsonParser.parseString(json).getAsJsonObject();
        ConfigJsonParser parser = new ConfigJsonParser();

        LobbyContent content = parser.fromJson(base.get("Lobby_Layout_Content").toString(), LobbyContent.class);
        List<String> types = new ArrayList<>();
        for (Section section : content.getSections()) types.add(section.getType());
        assertEquals(Arrays.asList("menu", "category_grid"), types);
        // Each section is read as the class the main screen's SectionsBuilder casts it to.
        assertEquals(Arrays.asList("all"), ((CategoriesSection) content.getSections().get(0)).getCategories());
        assertEquals("all", ((OpenedCategorySection) content.getSections().get(1)).getCategoryId());

        MenuConfig menu = parser.fromJson(base.get("Menu_Config").toString(), MenuConfig.class);
        List<ActionType> tabs = new ArrayList<>();
        for (MenuItemWrapperStyle item : menu.getTabBarMenuStyle().getMenuContent().getOrderedContent()) {
            tabs.add(item.getButton().getAction().getActionType());
        }
        assertEquals(Arrays.asList(ActionType.Home, ActionType.OpenMyGames, ActionType.OpenPromotions, ActionType.OpenMore), tabs);
    }
}
