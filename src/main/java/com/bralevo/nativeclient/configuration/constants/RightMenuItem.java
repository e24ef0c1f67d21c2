/*
 * Describes the items the right menu can hold. Each constant carries a selector drawable plus two
 * flags read from boolean resources: whether the item is enabled and whether it starts out
 * visible. newViewInstance builds the matching RightMenuItemView and tags it with the constant.
 */
package com.bralevo.nativeclient.configuration.constants;

import android.content.Context;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.overlay.view.rightmenu.RightMenuItemView;
import com.bralevo.nativeclient.utils.AndroidUtils;

public enum RightMenuItem {
    IN_GAME_LOBBY(
            R.drawable.right_menu_lobby_selector,
            R.bool.com_pt_show_in_game_lobby,
            R.bool.com_pt_visible_by_default_in_game_lobby
    ),
    FREE_SPINS(
            R.drawable.right_menu_free_spins_selector,
            R.bool.com_pt_show_free_spins,
            R.bool.com_pt_visible_by_default_free_spins
    ),
    GOLDEN_CHIPS(
            R.drawable.right_menu_golden_chip_selector,
            R.bool.com_pt_show_golden_chips,
            R.bool.com_pt_visible_by_default_golden_chips
    ),
    PROMO_GADGETS(
            R.drawable.right_menu_promo_selector,
            R.bool.com_pt_show_promo_gadgets,
            R.bool.com_pt_visible_by_default_promo_gadgets
    ),
    RACE(
            R.drawable.right_menu_race_selector,
            R.bool.com_pt_show_races,
            R.bool.com_pt_visible_by_default_races
    ),
    QUICK_DEPOSIT(
            R.drawable.right_menu_deposit_selector,
            R.bool.com_pt_show_quick_deposit,
            R.bool.com_pt_visible_by_default_quick_deposit
    ),
    GAME_ADVISOR(
            R.drawable.right_menu_advisor_selector,
            R.bool.com_pt_show_game_adviser,
            R.bool.com_pt_visible_by_default_game_adviser
    );

    public final int drawableId;
    public final boolean isEnabled;
    public final boolean isVisibleByDefault;

    /**
     * Runs once per constant when the enum class is first initialized, so both booleans are read
     * at that moment and never refreshed; whatever AndroidUtils needs for the lookup must be ready
     * before any constant is first used.
     */
    RightMenuItem(int drawableId, int isShownId, int isVisibleId) {
        this.drawableId = drawableId;
        isEnabled = AndroidUtils.getResourceBooleanById(isShownId);
        isVisibleByDefault = AndroidUtils.getResourceBooleanById(isVisibleId);
    }

    @SuppressWarnings("unused")
    public RightMenuItemView newViewInstance(Context context) {
        RightMenuItemView itemView = new RightMenuItemView(context, this);
        // Tagging the view with the constant lets code that holds only the view get its item back
        // through getTag().
        itemView.setTag(this);
        return itemView;
    }
}
