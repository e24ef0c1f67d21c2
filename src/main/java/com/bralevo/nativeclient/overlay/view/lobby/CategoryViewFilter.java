/*
 * Decides which game tiles a tab shows. The caller passes how many games it has already accepted,
 * which lets a filter cap its count. The filters here are a capped recently-played filter, an
 * in-game lobby filter driven by a CategoryRecord, and a default filter that matches games by
 * category id.
 */
package com.bralevo.nativeclient.overlay.view.lobby;

import com.bralevo.nativeclient.configuration.GameStateManager;
import com.bralevo.nativeclient.model.CategoryRecord;
import com.bralevo.nativeclient.model.GameRecord;
import com.bralevo.nativeclient.overlay.view.AbstractGameItemView;

public interface CategoryViewFilter {
        public String getTargetCategory();

        /**
         * @param currentAmount: Amount of games already accepted by this filter
         */
        public boolean accept(AbstractGameItemView game, int currentAmount);

        public class RecentlyPlayedFilter implements CategoryViewFilter {
            private final int MAX_GAMES_AMOUNT;

            public RecentlyPlayedFilter(int amount) {
                MAX_GAMES_AMOUNT = amount;
            }

            /**
             * Requires a last-played date and stops at the cap. With an amount of 4, it accepts
             * while currentAmount is 0 to 3 and rejects from 4 on.
             */
            @Override
            public boolean accept(AbstractGameItemView game, int currentAmount) {
                return MAX_GAMES_AMOUNT > currentAmount && game.getInfo().getLastPlayedDate() != null;
            }

            @Override
            public String getTargetCategory() {
                return "recently_played";
            }
        }

        public class InGameLobbyFilter implements CategoryViewFilter {
            private final CategoryRecord targetCategory;

            public InGameLobbyFilter(CategoryRecord category) {
                targetCategory = category;
            }

            /**
             * Skips the game currently running according to GameStateManager. Otherwise it scans
             * the category's game records for an exactly equal game code.
             */
            @Override
            public boolean accept(AbstractGameItemView game, int currentAmount) {
                String gameCode = game.getInfo().getGameCode();
                if (!gameCode.equals(GameStateManager.getCurrentGameCode())) {
                    for (GameRecord g : targetCategory.getGames()) {
                        if (gameCode.equals(g.getGameCode())) return true;
                    }
                }
                return false;
            }

            @Override
            public String getTargetCategory() {
                return targetCategory.getId();
            }
        }
        public class DefaultFilter implements CategoryViewFilter {
            private final String targetCategory;

            public DefaultFilter(String category) {
                targetCategory = category;
            }

            @Override
            public String getTargetCategory() {
                return targetCategory;
            }

            /**
             * The id is lower-cased with Locale.ROOT so the result does not depend on the device
             * language. A game therefore matches only if its categories hold the lower-case form.
             */
            @Override
            public boolean accept(AbstractGameItemView game, int currentAmount) {
                return game.getInfo().getCategories().contains(targetCategory.toLowerCase(java.util.Locale.ROOT));
            }
        }
    }
