/*
 * Gson model of one advisor tab, with an id, a name, a url, a games list and nested tabs read from
 * the "subtabs" key.
 */
package com.bralevo.nativeclient.model.gameadvisor;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdvisorTab {
    private String id;
    private String name;
    private String url;
    private List<AdvisorGameObject> games;
    @SerializedName("subtabs")
    private List<AdvisorTab> subTabs;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<AdvisorGameObject> getGamesList() {
        return games;
    }

    public List<AdvisorTab> getSubTabs() {
        return subTabs;
    }


    public boolean hasUrl() {
        return url != null;
    }

    public String getUrl() {
        return url;
    }

    /**
     * A null list and an empty one count the same, which the pruning in AdvisorDataManager relies
     * on.
     */
    public boolean hasGames() {
        return games != null && !games.isEmpty();
    }

    public boolean hasSubTabs() {
        return subTabs != null && !subTabs.isEmpty();
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Serializes the whole tab, including nested subtabs and games, with a fresh Gson instance.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

}
