/*
 * Shows the device's downloaded games in a grid and lets the user pick some and delete them after
 * a confirmation dialog, while also editing a game-count limit and a Wi-Fi-only flag. The
 * presenter drives the screen through the View callbacks (showGames, showNoGames, setLimit,
 * setWifiOnly, showApproveDialog, progress), and user input flows back to it through the seek bar,
 * the switch, the buttons and the per-tile checkbox listener. The selection lives in
 * selectionManager and is shared by the tiles, the buttons and the delete flow. checkButtonsState
 * re-derives button state from it after every change. Across state saves the selection is stored
 * as comma-joined game ids and re-applied the next time games arrive.
 */
package com.bralevo.unified.gamemanagement;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bralevo.middle.MiddleLayer;
import com.bralevo.middle.model.config.lobby.style.Style;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.unified.LobbyApplication;
import com.bralevo.unified.R;
import com.bralevo.unified.common.GameItemCallbackWithPresenter;
import com.bralevo.unified.common.PresenterWithGameItem;
import com.bralevo.unified.commons.dialogs.AlertButtonListener;
import com.bralevo.unified.commons.localization.I18N;
import com.bralevo.unified.commons.model.LobbyGameInfo;
import com.bralevo.unified.dialogs.alert.Alert;
import com.bralevo.unified.footer.FooterCoordinatorLayout;
import com.bralevo.unified.footer.FooterItemDecoration;
import com.bralevo.unified.footer.behavior.AppBarLayoutWithFooterBehavior;
import com.bralevo.unified.header.HeaderFragment;
import com.bralevo.unified.main.footer.FooterSection;
import com.bralevo.unified.recycler.SectionableRecyclerAdapter;
import com.bralevo.unified.recycler.SectionableSpanSizeLookup;
import com.bralevo.unified.utils.StyleHelper;
import com.bralevo.unified.view.LoadingView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import com.bralevo.unified.gamemanagement.manual.DefaultSelectionManager;
import com.bralevo.unified.gamemanagement.manual.GameItemViewManager;
import com.bralevo.unified.gamemanagement.manual.GameManagementSection;
import com.bralevo.unified.gamemanagement.manual.SelectionManager;

public class GameManagementFragment extends HeaderFragment<GameManagementContract.Presenter, GameManagementContract.Navigator>
        implements GameManagementContract.View, View.OnClickListener, AlertButtonListener {

    /**
     * Tag of the confirmation dialog in the child fragment manager, used both to show it and to
     * stop a second one from opening.
     */
    public static final String APPROVE_DIALOG = "approveDialog";
    /**
     * Key under which the games to delete ride inside the dialog's extras until a button is
     * pressed.
     */
    public static final String GAMES_EXTRA = "gamesExtra";

    private static final int APPROVE_REQUEST = 1;
    private static final String KEY_SELECTION_MANAGER = "selection_manager";
    private static final String SELECTION_STATE_SEPARATOR = ",";
    /**
     * Cap on how many game names the confirmation message lists before it switches to a "N more"
     * line.
     */
    private static final int APPROVE_MESSAGE_MAX_NUMBER_OF_GAME_NAMES = 5;

    public static GameManagementFragment newInstance() {
        return new GameManagementFragment.Builder()
                .withBack()
                .build();
    }

    public static class Builder extends HeaderFragment.Builder<GameManagementFragment> {
        @Override
        protected GameManagementFragment createFragment() {
            return new GameManagementFragment();
        }
    }

    private LoadingView loadingView;

    private TextView gameLimitLabel;
    private SeekBar gameLimitSeekBar;
    private TextView gameLimitValue;

    private TextView onlyWifiLabel;
    private SwitchCompat wifiSwitch;

    private Button selectButton;

    private Button clearSelectionButton;

    private Button deleteButton;

    /**
     * Lowest limit the user may pick; set by setLimit and 0 until then.
     */
    private int minLimit;

    private SectionableRecyclerAdapter adapter;

    private NestedScrollView emptyView;

    private GameManagementSection gameManagementSection;
    /**
     * Single source of truth for which tiles are checked. The section, the buttons and the delete
     * flow all read this same instance.
     */
    private SelectionManager<LobbyGameInfo> selectionManager = new DefaultSelectionManager<>();

    private RecyclerView recyclerView;
    private ImageView explanationImage;
    private TextView explanationText;

    /**
     * Game ids restored from saved state, waiting for the first showGames to turn them back into a
     * selection. It is null once they have been applied.
     */
    private List<String> selectedGameIdList;

    private View controls;

    private FooterCoordinatorLayout footerCoordinatorLayout;
    private AppBarLayout appBarLayout;

    /**
     * The platform SeekBar has no minimum here, so drags below minLimit are snapped back. For
     * example, with minLimit 3 a drag to 1 resets the bar to 3 and reports 3 to the presenter and
     * the label.
     */
    private final SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Programmatic setProgress calls, including the snap-back below and those in setLimit,
            // arrive with fromUser false. They are therefore neither forwarded to the presenter
            // nor re-entered.
            if (fromUser) {
                int newProgress = progress;
                if (progress < minLimit) {
                    newProgress = minLimit;
                    seekBar.setProgress(minLimit);
                }
                presenter.onGameLimitChanged(newProgress);
                gameLimitValue.setText(String.valueOf(newProgress));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    private CompoundButton.OnCheckedChangeListener wifiOnlyListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            presenter.onWifiOnlyChanged(checked);
        }
    };


    @Override
    protected GameManagementContract.Presenter createPresenter(Bundle savedInstanceState) {
        // The presenter gets this fragment as its view, plus the navigator and the middle layer
        // taken from the application.
        return new GameManagementPresenter(this, navigator, getMiddle());
    }

    @Override
    protected MiddleLayer getMiddle() {
        return ((LobbyApplication) getActivity().getApplication()).getMiddleLayer();
    }

    @Nullable
    @Override
    protected String getConfigType() {
        return "game_management";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_manager, container, false);
    }

    /**
     * Binds and styles every widget from the "game_management" config style, builds the grid
     * adapter, and restores any saved selection ids. Listeners are attached before the presenter
     * pushes state. The restored ids stay pending until showGames supplies games to match them
     * against.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MiddleLayer middle = getMiddle();

        headerView.addMode(1);
        headerView.setTitle(I18N.get("LOBBY_GAME_MANAGEMENT_SCREEN_TITLE"));

        Style screenStyle = middle.getLobbyRepository().getCommonStyles().getConfigStyle("game_management");

        gameLimitLabel = ((TextView) findViewById(R.id.gameLimitLabel));
        gameLimitSeekBar = ((SeekBar) findViewById(R.id.gameLimitSeekBar));
        gameLimitValue = ((TextView) findViewById(R.id.gameLimitValue));
        selectButton = ((Button) findViewById(R.id.selectButton));
        clearSelectionButton = ((Button) findViewById(R.id.clearSelectionButton));
        deleteButton = ((Button) findViewById(R.id.deleteButton));
        onlyWifiLabel = ((TextView) findViewById(R.id.onlyWifiLabel));
        wifiSwitch = ((SwitchCompat) findViewById(R.id.wifiSwitch));
        recyclerView = (RecyclerView) findViewById(R.id.games_list);
        loadingView = (LoadingView) findViewById(R.id.loadingView);
        controls = findViewById(R.id.controls);
        footerCoordinatorLayout = (FooterCoordinatorLayout) findViewById(R.id.footer_coordinator_layout);
        appBarLayout = (AppBarLayout) findViewById(R.id.main_appbar);

        selectButton.setOnClickListener(this);
        clearSelectionButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        gameLimitSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        wifiSwitch.setOnCheckedChangeListener(wifiOnlyListener);

        emptyView = (NestedScrollView) findViewById(R.id.emptyView);

        String explanationViewType = screenStyle.getEmptyListExplanationType();
        // The explanation layout is chosen by the style's type string and inflated without a
        // parent, then added to the scroll container.
        View explanationView = View.inflate(getContext(), getEmptyGameManagementViewByType(explanationViewType), null);
        emptyView.addView(explanationView);

        explanationText = (TextView) explanationView.findViewById(R.id.explanation_text);
        explanationImage = (ImageView) explanationView.findViewById(R.id.explanation_image);

        loadingView.getProgressView().setIndeterminate(true);
        StyleHelper.applyLabelStyle(gameLimitLabel, screenStyle.getContentStyle("game_management_text"));
        StyleHelper.applyLabelStyle(gameLimitValue, screenStyle.getContentStyle("game_limit_value_text"));
        StyleHelper.applyLabelStyle(onlyWifiLabel, screenStyle.getContentStyle("game_management_text"));

        StyleHelper.applyButtonStyle(selectButton, screenStyle.getContentStyle("selection_id"));
        StyleHelper.applyButtonStyle(clearSelectionButton, screenStyle.getContentStyle("clear_selection_id"));
        StyleHelper.applyButtonStyle(deleteButton, screenStyle.getContentStyle("button_delete_id"));
        StyleHelper.applySwitchStyle(wifiSwitch, screenStyle.getContentStyle("only_wifi_switcher_id"));
        StyleHelper.applySeekBarStyle(gameLimitSeekBar, screenStyle.getContentStyle("game_limit_seekbar"));
        StyleHelper.applyBackground(controls, screenStyle);

        explanationText.setText(I18N.get("LOBBY_GAME_MANAGEMENT_EMPTY_PAGE_TEXT"));
        StyleHelper.applyLabelStyle(explanationText, screenStyle.getContentStyle("empty_page_explanation_text"));


        // The title is only present in some explanation layouts
        TextView title = (TextView) explanationView.findViewById(R.id.explanation_text_title);
        if (title != null) {
            title.setText(I18N.get("LOBBY_GAME_MANAGEMENT_EMPTY_PAGE_TEXT_TITLE"));
            StyleHelper.applyLabelStyle(title, screenStyle.getContentStyle("empty_page_explanation_text_title"));
        }

        Style progressDrawable = screenStyle.getContentStyle("progress");

        // A missing "progress" content style leaves the loading view with its default look.
        if (progressDrawable != null) {
            loadingView.getProgressView().applyStyle(progressDrawable);
        }

        gameLimitLabel.setText(I18N.get("LOBBY_GAME_MANAGEMENT_GAME_LIMIT_LABEL"));
        onlyWifiLabel.setText(I18N.get("LOBBY_GAME_MANAGEMENT_WIFI_ONLY"));

        Style explanationImageStyle = screenStyle.getContentStyle("no_games_holder");
        // Tablets prefer the "no_games_holder_tab" image style and fall back to "no_games_holder"
        // when the config lacks the tablet entry.
        if (AndroidUtils.isTablet(getContext())) {
            explanationImageStyle = screenStyle.getContentStyle("no_games_holder_tab");
            if (explanationImageStyle == null) {
                explanationImageStyle = screenStyle.getContentStyle("no_games_holder");
            }
        }

        StyleHelper.applyImageStyle(explanationImage, explanationImageStyle);

        adapter = new SectionableRecyclerAdapter(null);
        // The column count comes from a resource, so it can differ by device configuration. The
        // span lookup lets sections such as the footer use different span widths.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), getResources().getInteger(R.integer.game_management_columns));
        layoutManager.setSpanSizeLookup(new SectionableSpanSizeLookup(
                adapter, layoutManager));

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The key exists only when a selection was saved, so no restore is attempted when nothing
        // was selected.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_SELECTION_MANAGER)) {
            String selectedState = savedInstanceState.getString(KEY_SELECTION_MANAGER, "");
            selectedGameIdList = Arrays.asList(selectedState.split(SELECTION_STATE_SEPARATOR));
        }

        // The section starts empty; showGames fills it later through setData.
        gameManagementSection = new GameManagementSection(getContext(), new ArrayList<LobbyGameInfo>(), middle, selectionManager,
                           screenStyle.getContentStyle("game_tile"), new GameItemListener(presenter));

        adapter.clearSections();
        adapter.addSection(gameManagementSection);
        // The footer section is added after the games section so it sits below the last tile.
        adapter.addSection(new FooterSection(getContext()));
        recyclerView.addItemDecoration(new FooterItemDecoration(appBarLayout, true));
        footerCoordinatorLayout.setDependantChildView(recyclerView);
        footerCoordinatorLayout.setDependency(appBarLayout);

        // Runs once with the still-empty section so the buttons start in a consistent state before
        // any data arrives.
        checkButtonsState();
    }

    /**
     * Maps a style string to an empty-state layout. Only "explanation_image_top" selects the
     * image-on-top layout; null, empty or any other value yields the default layout.
     */
    private int getEmptyGameManagementViewByType(String explanationViewType) {
        int res = R.layout.no_items_explanation_default_view_type;

        if (!TextUtils.isEmpty(explanationViewType)) {
            switch (explanationViewType) {
                case "explanation_image_top":
                    res = R.layout.no_items_explanation_image_top_view_type;
                    break;
            }
        }

        return res;
    }

    @Override
    public String getScreenName() {
        return "game_management";
    }

    /**
     * Saves the selection as ids joined by the separator. For example, games with ids a, b and c
     * become "a,b,c". Nothing is written when the selection is empty.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (selectionManager.hasSelection()) {
            StringBuilder selectionStateBuilder = new StringBuilder();
            List<LobbyGameInfo> selection = selectionManager.getSelection();
            for (Iterator<LobbyGameInfo> iterator = selection.iterator(); iterator.hasNext(); ) {
                LobbyGameInfo singleItem = iterator.next();
                selectionStateBuilder.append(singleItem.getId());
                if (iterator.hasNext()) {
                    selectionStateBuilder.append(SELECTION_STATE_SEPARATOR);
                }
            }
            outState.putString(KEY_SELECTION_MANAGER, selectionStateBuilder.toString());
        }
    }

    /**
     * The delete button only forwards the current selection to the presenter, which decides
     * whether to confirm. The selectButton clears the selection and the clearSelectionButton
     * selects every game in the section. Each of these two redraws all tiles and refreshes the
     * buttons.
     */
    @Override
    public void onClick(View view) {
        if (view == deleteButton) {
            if (selectionManager.hasSelection()) {
                presenter.deleteGamesClicked(selectionManager.getSelection());
            }
        } else if (view == selectButton) {
            selectionManager.clearSelection();
            adapter.notifyDataSetChanged();
            checkButtonsState();

        } else if (view == clearSelectionButton) {
            selectionManager.selectAll(gameManagementSection.getGames());
            adapter.notifyDataSetChanged();
            checkButtonsState();
        }
    }

    /**
     * Swaps the grid and controls for the empty-state view and makes the footer coordinator track
     * that view instead of the list.
     */
    @Override
    public void showNoGames() {
        recyclerView.setVisibility(View.GONE);
        controls.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        updateNoGamesViewLayoutParams();
        footerCoordinatorLayout.setDependantChildView(emptyView);
    }

    private void updateNoGamesViewLayoutParams() {
        // Fresh MATCH_PARENT params carry the app-bar-with-footer behavior, so the empty view
        // scrolls with the app bar like the list does.
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT);
        lp.setBehavior(new AppBarLayoutWithFooterBehavior());
        emptyView.setLayoutParams(lp);
    }

    @Override
    public void showGames(List<LobbyGameInfo> games) {
        recyclerView.setVisibility(View.VISIBLE);
        controls.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        footerCoordinatorLayout.setDependantChildView(recyclerView);
        // The pending restored ids must be applied before setData so the tiles bind with their
        // checked state already set.
        applySelectedState(games);
        gameManagementSection.setData(games);
        checkButtonsState();
    }

    @Override
    public void showApproveDialog(List<LobbyGameInfo> games) {
        // If the dialog is already showing, for example after a double tap or a state restore, the
        // call does nothing.
        if (getChildFragmentManager().findFragmentByTag(APPROVE_DIALOG) == null) {
            String message = constructApproveMessage(games);
            Bundle extras = new Bundle();
            // The games are put into an ArrayList because the Bundle API takes an ArrayList of
            // Parcelables. The dialog hands them back in onAlertButtonClicked.
            ArrayList<LobbyGameInfo> gamesList = new ArrayList<>(games);
            extras.putParcelableArrayList(GAMES_EXTRA, gamesList);
            Alert.Builder builder = Alert.builder()
                    .requestId(APPROVE_REQUEST)
                    .extras(extras)
                    .title(I18N.get(
                            games.size() > 1 ? "LOBBY_GAME_MANAGEMENT_POPUP_DELETE_N_GAMES_TITLE"
                                    : "LOBBY_GAME_MANAGEMENT_POPUP_DELETE_ONE_GAME_TITLE"))
                    .message(message)
                    .negativeButton(I18N.get("LOBBY_POPUP_CANCEL"))
                    .positiveButton(I18N.get("LOBBY_POPUP_YES"));
            builder.show(getChildFragmentManager(), APPROVE_DIALOG);
        }
    }

    @Override
    public void showProgress() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void setLimit(int minLimit, int maxLimit, int gameLimit) {
        this.minLimit = minLimit;
        gameLimitSeekBar.setMax(maxLimit);
        gameLimitSeekBar.setProgress(Math.max(gameLimit, minLimit));
        gameLimitValue.setText(String.valueOf(Math.max(gameLimit, minLimit)));
    }

    @Override
    public void setWifiOnly(boolean wifiOnly) {
        wifiSwitch.setChecked(wifiOnly);
    }

    /**
     * Only buttonType 0 acts; any other button simply closes the dialog. The games to remove are
     * read back from the dialog's extras rather than from the current selection. The selection is
     * cleared and the buttons refreshed before the presenter is told to remove them.
     */
    @Override
    public void onAlertButtonClicked(int requestId, int buttonType, Bundle extras) {
        // 0 is the positive button
        if (buttonType == 0) {
            List<LobbyGameInfo> games = extras.getParcelableArrayList(GAMES_EXTRA);
            selectionManager.clearSelection();
            checkButtonsState();
            presenter.approveRemoveGamesClicked(games);
        }
    }

    /**
     * Selects every incoming game whose id was saved. Ids with no matching game are dropped. The
     * list is then discarded so later showGames calls do not re-select games the user has since
     * unchecked.
     */
    private void applySelectedState(@NonNull List<LobbyGameInfo> gameList) {
        if (selectedGameIdList != null && !selectedGameIdList.isEmpty()) {
            for (LobbyGameInfo lobbyGameInfo : gameList) {
                if (selectedGameIdList.contains(lobbyGameInfo.getId())) {
                    selectionManager.select(lobbyGameInfo);
                }
            }
            selectedGameIdList = null;
        }
    }

    /**
     * Receives checkbox toggles from individual tiles and mirrors them into the shared selection.
     * Other tile callbacks are handled by the presenter-backed base class.
     */
    private class GameItemListener extends GameItemCallbackWithPresenter implements GameItemViewManager.ICallback {

        public GameItemListener(PresenterWithGameItem presenter) {
            super(presenter);
        }

        @Override
        public void selectClicked(GameItemViewManager view, LobbyGameInfo game, boolean isChecked) {
            if (isChecked) {
                selectionManager.select(game);
            } else {
                selectionManager.deselect(game);
            }
            checkButtonsState();
        }
    }

    /**
     * Delete is enabled only when something is selected. While any game is unselected, the
     * clearSelectionButton (which selects all) is shown. Once every game is selected, the
     * selectButton (which clears) is shown instead.
     */
    private void checkButtonsState(){
        boolean atLeastOneIsntSelected = !selectionManager.allAreSelected(gameManagementSection.getGames());
        boolean hasSelection = selectionManager.hasSelection();
        deleteButton.setEnabled(hasSelection);

        selectButton.setVisibility(atLeastOneIsntSelected ? View.GONE : View.VISIBLE);
        clearSelectionButton.setVisibility(atLeastOneIsntSelected ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds HTML-like text with one "<br>"-prefixed name per game, up to five. For example, seven
     * games give the plural header, five names, then "<br>2 " plus the localized "more" text. One
     * game gives the singular header and its name.
     */
    private String constructApproveMessage(List<LobbyGameInfo> games) {
        StringBuilder message = new StringBuilder(
                I18N.get(games.size() > 1 ? "LOBBY_GAME_MANAGEMENT_POPUP_DELETE_N_GAMES" : "LOBBY_GAME_MANAGEMENT_POPUP_DELETE_ONE_GAME"));

        for (int i = 0; i < Math.min(APPROVE_MESSAGE_MAX_NUMBER_OF_GAME_NAMES, games.size()); i++) {
            message.append("<br>")
                    .append(games.get(i).getName());
        }

        if (games.size() > APPROVE_MESSAGE_MAX_NUMBER_OF_GAME_NAMES) {
            message.append("<br>")
                    .append(games.size() - APPROVE_MESSAGE_MAX_NUMBER_OF_GAME_NAMES)
                    .append(" ")
                    .append(I18N.get("LOBBY_GAME_MANAGEMENT_POPUP_DELETE_MORE_THAN_5_GAMES"));
        }
        return message.toString();
    }
}
