package com.bralevo.gameplatform.nativeui;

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
import com.bralevo.gameplatform.overlay.RightMenuInterface;
import com.bralevo.nativeclient.configuration.constants.RightMenuItem;
import com.bralevo.unified.LobbyApplication;
import com.bralevo.unified.R;
import com.bralevo.unified.commons.game.GameTour;
import com.bralevo.unified.commons.game.QuickGameSwitch;

import java.util.EnumMap;
import java.util.Map;

/**
 * The lobby's UI over a running native game: the menu button (the in-game lobby), the clock, the
 * quick game switch and the right menu's state. What its buttons ask goes to its {@link Callback}, the game's host
 * fragment.
 */
public class GameUiFragment extends Fragment implements GameTour.Callback, RightMenuInterface {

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
    }

    private FrameLayout root;
    private ImageView menuButton;
    private QuickGameSwitch quickSwitch;
    private TextClock clock;
    private boolean drawerMenuVisible = true;
    private boolean quickSwitchEnabled;
    private final Map<RightMenuItem, Integer> indicators = new EnumMap<>(RightMenuItem.class);
    private final Map<RightMenuItem, Boolean> buttonsVisible = new EnumMap<>(RightMenuItem.class);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = new FrameLayout(inflater.getContext());
        menuButton = new ImageView(inflater.getContext());
        menuButton.setImageResource(R.drawable.right_menu_lobby_selector);
        menuButton.setOnClickListener(v -> callback().showInGameLobby());
        root.addView(menuButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        clock = new TextClock(inflater.getContext());
        clock.setVisibility(View.GONE);
        root.addView(clock, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        return root;
    }

    private Callback callback() {
        return (Callback) getParentFragment();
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
        quickSwitchEnabled = isEnabled && callback().isMultiGameSwitchingEnabled();
        if (quickSwitchEnabled && quickSwitch == null && root != null) {
            quickSwitch = ((LobbyApplication) requireActivity().getApplication()).getMiddleLayer().getLobby()
                    .createQuickGameSwitch(requireContext(), root);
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
        if (clock != null) {
            clock.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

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
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateIndicatorForButton(RightMenuItem item, Integer value) {
        indicators.put(item, value);
    }

    @Override
    public void setButtonVisibility(RightMenuItem button, boolean visible) {
        buttonsVisible.put(button, visible);
    }
}
