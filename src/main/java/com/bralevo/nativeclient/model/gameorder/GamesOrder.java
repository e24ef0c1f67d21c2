package com.bralevo.nativeclient.model.gameorder;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * class provides ordinal numbers for games on lobby screen (can be different in each category) ;
 */
public class GamesOrder {

    /**
     * Kept non-null so init and getCategories work before any categories are set.
     */
    @SerializedName("categories")
    private List<OrderInCategory> categories = new ArrayList<OrderInCategory>();  // default empty init is to suppress npe's
    private Map<String, Integer> categoryIdToIndexMap;
    /**
     * Once set, the index is not rebuilt; categories passed to setCategories after the first
     * lookup are not indexed.
     */
    boolean isInitialized = false;

    public GamesOrder() {
        categoryIdToIndexMap = new HashMap<String, Integer>();
    }

    public void setCategories(List<OrderInCategory> categories) {
        this.categories = categories;
    }

    public List<OrderInCategory> getCategories() {
        return categories;
    }

    /**
     * @param categoryId
     * @param gameId
     * @return priority of game id as given by its category's order; if the category is not listed
     * the game has priority 1 (first)
     */
    public int getGamePriorityForCategory(String categoryId, String gameId) {
        if (!isInitialized) {
            init();
        }
        // Lookups ignore case; categoryId must not be null.
        Integer idx = categoryIdToIndexMap.get(categoryId.toLowerCase(java.util.Locale.ROOT));
        if (idx == null) {
            idx = -1;
        }
        if (idx >= 0) {
            OrderInCategory oic = categories.get(idx);
            return oic.getGamePriority(gameId);
        }
        // An unlisted category gives every game priority 1.
        return 1;
    }

    private void init() {
        System.out.println("INITIALIZATION GAMES ORDER");
        categoryIdToIndexMap = new HashMap<String, Integer>();
        for (int i = 0; i < categories.size(); i++) {
            OrderInCategory category = categories.get(i);
            // For a repeated category id (in any case), the later index wins.
            categoryIdToIndexMap.put(category.getId().toLowerCase(java.util.Locale.ROOT), i);
        }
        isInitialized = true;
    }
}
