/*
 * Builds, in code, a layer over a running game: a menu button at the top end, a clock at the top
 * start that starts hidden, and, when enabled, the lobby's quick game switch. As the right menu,
 * it stores each item's count and visibility in two enum maps and emits the item's name on a
 * shared flow. The game menu collects that flow and reads the counts back through the communicator
 * getters. Menu clicks are routed by action type to the parent fragment, which must implement
 * Callback, or to the running core's game events. Switch toggles write straight to the middle
 * layer's settings.
 */
package com.bralevo.gameplatform.nativeui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bralevo.gameplatform.ComponentProvider;
import com.bralevo.gameplatform.NCGamePlatform;
import com.bralevo.gameplatform.PlatformGameInfo;
import com.bralevo.gameplatform.overlay.RightMenuInterface;
import com.bralevo.middle.MiddleLayer;
import com.bralevo.nativeclient.configuration.constants.RightMenuItem;
import com.bralevo.nativeclient.event.freespinbonus.StartFreeSpinsBonusEvent;
import com.bralevo.nativeclient.games.CoreManager;
import com.bralevo.unified.LobbyApplication;
import com.bralevo.unified.R;
import com.bralevo.unified.commons.game.GameTour;
import com.bralevo.unified.commons.game.QuickGameSwitch;
import com.bralevo.unified.commons.menu.Action;
import com.bralevo.unified.commons.menu.ActionType;
import com.bralevo.unified.commons.menu.GameMenuButtonsConfig;
import com.bralevo.unified.commons.menu.GameMenuCommunicator;
import com.bralevo.unified.commons.menu.MenuItemActionListener;
import com.bralevo.unified.commons.menu.MenuItemValueProvider;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import java.util.EnumMap;
import java.util.Map;

/**
 * The lobby's UI over a running native game: the menu button (the lobby's game menu, whose items read the right
 * menu's state here), the clock, the quick game switch. What the menu's items ask goes to its {@link Callback}, the
 * game's host fragment.
 */
public class GameUiFragment extends Fragment implements GameTour.Callback, RightMenuInterface, GameMenuCommunicator {

    /**
     * Implemented by the parent fragment; callback() casts getParentFragment() to it, so this
     * fragment only works under a parent that implements it.
     */
    public interface Callback {
        void showLogin();

        void logout();

        void openGameAdvisor();

        void showInGameLobby();

        void openCashier(boolean submenuSupported);

        void openImsUrl(String title, String urlId);

        void openExternalUrl(String title, String url);

        ComponentProvider getPrimaryComponentProvider();

        View getGamesView();

        boolean isMultiGameSwitchingEnabled();

        String getCurrentGameCode();

        PlatformGameInfo getCurrentGame();
    }

    private FrameLayout root;
    private ImageView menuButton;
    private QuickGameSwitch quickSwitch;
    private TextClock clock;
    /**
     * Starts true so the menu button shows until the host hides it; the field outlives the view
     * and is applied again by updateMenu in onCreateView.
     */
    private boolean drawerMenuVisible = true;
    /**
     * Kept in a field so the host can enable the switch before the view exists; onCreateView
     * replays it through setQuickSwitchEnabled.
     */
    private boolean quickSwitchEnabled;
    /**
     * Counts and visibilities are keyed by item, so a later update for the same item replaces the
     * earlier one.
     */
    private final Map<RightMenuItem, Integer> indicators = new EnumMap<>(RightMenuItem.class);
    private final Map<RightMenuItem, Boolean> buttonsVisible = new EnumMap<>(RightMenuItem.class);
    /** The right menu's buttons whose state changed: the open game menu shows them again. */
    private final MutableSharedFlow<String> menuButtonsUpdates = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Any previous switch belonged to the old root, so it is dropped here; otherwise
        // setQuickSwitchEnabled would see a switch already present and add none to the new root.
        quickSwitch = null;
        root = new FrameLayout(inflater.getContext());
        menuButton = new ImageView(inflater.getContext());
        menuButton.setImageResource(R.drawable.right_menu_lobby_selector);
        // Passes this fragment to the lobby as the GameMenuCommunicator that the opened menu reads
        // its items and state from.
        menuButton.setOnClickListener(v -> middleLayer().getLobby().showGameMenu(this));
        root.addView(menuButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        clock = new TextClock(inflater.getContext());
        clock.setVisibility(View.GONE);
        clock.setTextColor(Color.WHITE); // reads on any game
        clock.setShadowLayer(4, 0, 0, Color.BLACK);
        root.addView(clock, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        // Reapplies the stored flags to the new views, since the host may have set them before
        // this view existed.
        updateMenu();
        setQuickSwitchEnabled(quickSwitchEnabled);
        return root;
    }

    private Callback callback() {
        return (Callback) getParentFragment();
    }

    private MiddleLayer middleLayer() {
        return ((LobbyApplication) requireActivity().getApplication()).getMiddleLayer();
    }

    /** A new game fragment runs under this UI: its menu shows as the state says. */
    public void onGameFragmentChanged() {
        updateMenu();
    }

    public void setDrawerMenuVisible(boolean isVisible) {
        drawerMenuVisible = isVisible;
        updateMenu();
    }

    /** The quick game switch over the game (the lobby's, swiping to the player's next or previous game) while it is enabled. */
    public void setQuickSwitchEnabled(boolean isEnabled) {
        // The switch stays off unless it is both requested and allowed by the host; for example,
        // true with multi-game switching disabled stores false and removes any existing switch.
        quickSwitchEnabled = isEnabled && callback().isMultiGameSwitchingEnabled();
        // Before onCreateView, root is null, so only the flag is stored and the switch is created
        // when the view is built.
        if (quickSwitchEnabled && quickSwitch == null && root != null) {
            quickSwitch = middleLayer().getLobby()
                    .createQuickGameSwitch(requireContext(), root);
            // Added after the menu button and clock, so the FrameLayout draws it above them.
            root.addView(quickSwitch.getView());
            quickSwitch.showSwitches();
        } else if (!quickSwitchEnabled && quickSwitch != null) {
            root.removeView(quickSwitch.getView());
            quickSwitch = null;
        }
    }

    public void onUserLoggedIn() {
        updateMenu();
    }

    public void setClockVisible(boolean isVisible) {
        // Before the view exists this call does nothing, and the visibility is not stored, so a
        // newly built view always starts with the clock hidden.
        if (clock != null) {
            clock.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Visibility depends only on drawerMenuVisible, so calls after login or a tour change simply
     * reapply the stored flag.
     */
    private void updateMenu() {
        if (menuButton != null) {
            menuButton.setVisibility(drawerMenuVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onGameTourStateChanged(String gameId, boolean isShown) {
        updateMenu();
    }

    @Override
    public void showNotification(RightMenuItem type, String message) {
        // The item type is ignored; every notification appears as a short toast.
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateIndicatorForButton(RightMenuItem item, Integer value) {
        indicators.put(item, value);
        // The flow has no replay and a one-slot buffer that drops the oldest value, so the emit
        // never blocks; a collector gets the item's name and rereads its state through the
        // getters.
        menuButtonsUpdates.tryEmit(item.name());
    }

    @Override
    public void setButtonVisibility(RightMenuItem button, boolean visible) {
        buttonsVisible.put(button, visible);
        menuButtonsUpdates.tryEmit(button.name());
    }

    // ---- GameMenuCommunicator: the game menu's items and what they do ----

    @NonNull
    @Override
    public Flow<String> getUpdateMenuButtonsVisibilityFlow() {
        return menuButtonsUpdates;
    }

    /** The count of a right menu button while it shows, else 0. */
    private int countOf(RightMenuItem item) {
        // For example, FREE_SPINS with an indicator of 3 gives 3 only when its visibility was set
        // to true; if it is hidden or its visibility was never set, it gives 0.
        Integer count = indicators.get(item);
        return Boolean.TRUE.equals(buttonsVisible.get(item)) && count != null ? count : 0;
    }

    @Override
    public int getFreeSpinsCount() {
        return countOf(RightMenuItem.FREE_SPINS);
    }

    @Override
    public int getGoldenChipsCount() {
        return countOf(RightMenuItem.GOLDEN_CHIPS);
    }

    @Override
    public boolean isSoundEnabled() {
        return middleLayer().getSettings().isSoundEnabled();
    }

    @Override
    public boolean isRealMode() {
        return callback().getCurrentGame().isRealMode();
    }

    @Override
    public boolean isLeftHandMode() {
        return false;
    }

    @Override
    public boolean isServerTimeEnabled() {
        return middleLayer().getSettings().isServerTimeEnabled();
    }

    @Override
    public boolean hasMoneyToBring() {
        return false;
    }

    /** The game's menu buttons (its config), with the free-spins bonus where the lobby offers it. */
    @NonNull
    @Override
    public GameMenuButtonsConfig getGameMenuButtonsConfig() {
        // Built from the primary game's settings in the lobby's language, so the game config must
        // be initialized before the menu opens.
        GameMenuButtonsConfig config = callback().getPrimaryComponentProvider().getGameConfig().getSettings()
                .getMenuButtonsConfig(NCGamePlatform.get().getLobby().getLanguage(false));
        // The app's resource flag sets the free-spins visibility, whatever the game's own config
        // says.
        config.setShowFreeSpins(getResources().getBoolean(com.bralevo.gameplatform.R.bool.com_pt_show_free_spins));
        return config;
    }

    @Override
    public boolean gameMenuFooterEnabled() {
        // The footer is shown only when the lobby's game UI config defines one.
        return middleLayer().getLobbyRepository().getGameUiConfig().getGameMenuFooter() != null;
    }

    @NonNull
    @Override
    public MenuItemActionListener getMenuItemActionListener() {
        return new MenuItemActionListener() {
            @Override
            public void onItemClick(@NonNull Action action, @Nullable String id, @Nullable String name) {
                // Actions without a type are ignored rather than reaching the switch on a null
                // value.
                if (action.getActionType() == null) return;
                switch (action.getActionType()) {
                    case FreeSpinBonus:
                        // Posted on the primary provider's event bus, where the game's side
                        // listens for the bonus start.
                        callback().getPrimaryComponentProvider().getEventBus().post(new StartFreeSpinsBonusEvent());
                        break;
                    case InGameLobby:
                        callback().showInGameLobby();
                        break;
                    case GameAdviser:
                        callback().openGameAdvisor();
                        break;
                    case Login:
                        callback().showLogin();
                        break;
                    case Logout:
                        callback().logout();
                        break;
                    case OpenCashier:
                        callback().openCashier(false);
                        break;
                    case OpenUrl:
                        // The action's URL goes on as an IMS URL id here, while OpenExternalUrl
                        // passes it as the address itself.
                        callback().openImsUrl(name, action.getUrl());
                        break;
                    case OpenExternalUrl:
                        callback().openExternalUrl(name, action.getUrl());
                        break;
                    case Paytable: // the running game shows them (its core's events)
                        CoreManager.getGameEvents().showPaytable();
                        break;
                    case Help:
                        CoreManager.getGameEvents().showHelp();
                        break;
                    // Any other action type has no effect from this menu.
                    default:
                        break;
                }
            }

            @Override
            public void onItemSwitch(@NonNull Action action, boolean isSwitchOn, @Nullable String id, @Nullable String name) {
                // Only the Sounds and ServerTime switches are handled; toggles of any other type
                // are ignored.
                if (action.getActionType() == ActionType.Sounds) {
                    middleLayer().getSettings().setSoundEnabled(isSwitchOn);
                } else if (action.getActionType() == ActionType.ServerTime) {
                    middleLayer().getSettings().setServerTimeEnabled(isSwitchOn);
                }
            }
        };
    }

    @NonNull
    @Override
    public MenuItemValueProvider getMenuItemValueProvider() {
        // Reports the same settings the switches write: Sounds gives the sound setting, ServerTime
        // gives the server-time setting, and any other action gives false.
        return action -> action == ActionType.Sounds ? isSoundEnabled() : action == ActionType.ServerTime && isServerTimeEnabled();
    }
}
