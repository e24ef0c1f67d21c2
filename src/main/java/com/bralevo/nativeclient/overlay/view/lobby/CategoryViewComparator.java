/*
 * Sort orders for the game tiles under a tab. The recently-played order sorts by last-played date.
 * The default order sorts by each game's priority for one category, taken from the games order
 * held by GamesProvider.
 */
package com.bralevo.nativeclient.overlay.view.lobby;

import com.bralevo.nativeclient.model.GamesProvider;
import com.bralevo.nativeclient.model.gameorder.GamesOrder;
import com.bralevo.nativeclient.overlay.view.AbstractGameItemView;

import java.util.Comparator;
import java.util.Date;

public interface CategoryViewComparator extends Comparator<AbstractGameItemView> {
    public static class RecentlyPlayedComparator implements CategoryViewComparator {

        /**
         * Newest date first. Games with no date sort ahead of dated ones, and two undated games
         * compare equal. Example: lhs played yesterday and rhs today returns 1, so today's game
         * comes first.
         */
        @Override
        public int compare(AbstractGameItemView lhs, AbstractGameItemView rhs) {
            int result = 1;
            Date lhsDate = lhs.getInfo().getLastPlayedDate();
            Date rhsDate = rhs.getInfo().getLastPlayedDate();
            if (lhsDate == null && rhsDate == null) {
                result = 0;
            } else  if (rhsDate != null) {
                if (lhsDate == null) {
                    result = -1;
                } else {
                    result = 0;
                    if (lhsDate.after(rhsDate)) {
                        result = -1;
                    }
                    if (rhsDate.after(lhsDate)) {
                        result = 1;
                    }
                }
            }
            return result;
        }
    }
    public static class DefaultComparator implements CategoryViewComparator {
        private final String targetCategory;

        public DefaultComparator(String category) {
            targetCategory = category;
        }

        /**
         * Higher priority comes first: lhs priority 3 and rhs priority 5 give 5 - 3 = 2, placing
         * rhs before lhs. With no games order loaded, every pair compares equal.
         */
        @Override
        public int compare(AbstractGameItemView lhs, AbstractGameItemView rhs) {
            GamesOrder gamesOrder = GamesProvider.getInstance().getGamesOrder();
            if (gamesOrder == null) return 0;

            return gamesOrder.getGamePriorityForCategory(targetCategory, rhs.getGameId())
                    - gamesOrder.getGamePriorityForCategory(targetCategory, lhs.getGameId());
        }
    }

}
