/*
 * Builds and drives the lobby's top action bar: login and sign-up buttons, user name and balance
 * labels, menu button, logo, version label, update icon and an optional game search field with an
 * autocomplete dropdown. The constructor finds every view, then wires click handlers, applies the
 * JSON bar configuration, shows the version, sets login-dependent visibility and finally applies
 * installer overrides for logo and colours. Button clicks are turned into TopBarListener callbacks
 * for every registered listener. Search open state and the last search text are kept in
 * LobbyPreferences, so an open search is restored when the view is rebuilt. The nested adapter
 * filters GamesProvider's games for the dropdown.
 */
package com.bralevo.nativeclient.overlay.view.lobby;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralevo.nativeclient.LobbyPreferences;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.configuration.Configuration;
import com.bralevo.nativeclient.configuration.parser.ConfigParser;
import com.bralevo.nativeclient.configuration.parser.ConfigParserHelper;
import com.bralevo.nativeclient.controllers.TouchController;
import com.bralevo.nativeclient.installer.InstallerConfigProvider;
import com.bralevo.nativeclient.model.GameRecord;
import com.bralevo.nativeclient.model.GamesProvider;
import com.bralevo.nativeclient.network.State;
import com.bralevo.nativeclient.ogp.UserStateManager;
import com.bralevo.nativeclient.overlay.view.AbstractView;
import com.bralevo.nativeclient.overlay.view.menu.controller.MenuController;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TopBarView extends AbstractView {
    /**
     * Preference keys shared by initSearch, completeSearch and cancelSearch: one records whether
     * the search row is open, the other stores the last submitted search text so reopening search
     * can restore it.
     */
    public static final String IS_SEARCH_VISIBLE = "IS_SEARCH_VISIBLE";
    public static final String SEARCH_TEXT_FIELD = "SEARCH_TEXT_FIELD";

    /**
     * Callbacks raised by the bar's buttons; each fire method calls every registered listener in
     * the order it was added.
     */
    public static interface TopBarListener {
        void loginButtonPressed();

        void signUpPressed();

        void menuButtonPressed();

        void logoPressed();

        void searchButtonPressed();

        void balanceButtonPressed();
    }

    /**
     * Gives every callback an empty body so a caller can override only the events it cares about.
     */
    public static abstract class SimpleTopBarListener implements TopBarListener {

        @Override
        public void loginButtonPressed() {
        }

        @Override
        public void menuButtonPressed() {
        }

        @Override
        public void logoPressed() {
        }

        @Override
        public void searchButtonPressed() {
        }

        @Override
        public void signUpPressed() {

        }

        @Override
        public void balanceButtonPressed() {
        }
    }

    /**
     * Prepended to the user name in setTopbarUserName; it is read from resources when the class
     * loads.
     */
    public static final String NAME_PREFIX = AndroidUtils.getResourceStringById(R.string.com_pt_hi_prefix);

    public static final int ID_LOGIN_BUTTON = R.id.login_button;
    public static final int ID_START_SEARCH_BUTTON = R.id.search_button;
    public static final int ID_SEARCH_TEXT_FIELD = R.id.search_edit_field;
    public static final int ID_NAME_LABEL = R.id.name_label;
    public static final int ID_BALANCE_LABEL = R.id.balance_label;
    public static final int ID_MENU_BUTTON = R.id.menu_button;
    public static final int ID_SIGN_UP_BUTTON = R.id.sign_up_button;
    public static final int ID_SEARCH_LAYOUT = R.id.search_relative_layout;
    public static final int ID_OK_SEARCH_BUTTON = R.id.ok_search_button;
    public static final int ID_CANCEL_SEARCH_BUTTON = R.id.cancel_search_btn;
    public static final int ID_LOGO = R.id.logo;
    public static final int ID_DOWN_ARROW = R.id.down_arrow;
    public static final int ID_ACTION_BAR = R.id.actionbar;
    public static final int ID_VERSION_LABEL = R.id.actionBarVersionLabel;

    private TextView loginButton;
    private TextView nameLabel;
    private TextView balanceLabel;
    private TextView signUpButton;

    private ImageView menuButton;
    private ImageView logo;
    private View downArrow;
    /**
     * Read once from the showSignUpButton resource; setTopbarMode only toggles the sign-up button
     * when this is true, so a disabled button never becomes visible.
     */
    private boolean isSignUpBtnShouldBeShown = false;

    private ViewGroup container;
    private RelativeLayout nameHolder;

    private TextView versionLabel;

    /**
     * Reset from InProgress to Idle by onUserLoginStateChanged once a login state change arrives.
     */
    private State logoutProcessState = State.Idle;

    /**
     * A listener added twice is notified twice, and removeListener drops one occurrence. Callbacks
     * must not add or remove listeners while being notified, because the for-each loops over this
     * ArrayList would throw ConcurrentModificationException.
     */
    private List<TopBarListener> listeners = new ArrayList<TopBarListener>();

    /**
     * This and the other button handlers forward a click only when TouchController.preventClick()
     * returns false.
     */
    private View.OnClickListener logoListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (!TouchController.preventClick())
                fireLogoPressed();
        }
    };

    private View.OnClickListener menuButtonListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (!TouchController.preventClick())
                fireMenuButtonPressed();
        }
    };
    private RelativeLayout searchLayout;
    private AutoCompleteTextView searchTextField;
    private ImageView okSearch;
    private ImageView startSearchButton;
    private ImageView cancelSearch;
    GameSearchAdapter gameListAdapter;
    /**
     * Starts out as the same list object given to the adapter, so refilling it on focus changes
     * what the dropdown shows until a filter result replaces the adapter's list.
     */
    ArrayList<GameRecord> items;

    private View.OnClickListener searchButtonListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            fireSearchButtonPressed();
        }
    };

    private View.OnClickListener loginButtonListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (!TouchController.preventClick())
                fireLoginButtonPressed();
        }
    };

    private View.OnClickListener signUpButtonListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (!TouchController.preventClick())
                fireSignUpButtonPressed();
        }
    };

    /**
     * Returning true consumes touches that land on the bar's own background, so parent views do
     * not handle them; child buttons still receive their own clicks.
     */
    private View.OnTouchListener containerListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return true;
        }
    };

    /**
     * Also attached to the name and balance labels. It reports a balance press only when the
     * gotoCashier resource is true; otherwise those taps do nothing.
     */
    private View.OnClickListener downArrowListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (AndroidUtils.getResourceBooleanById(R.bool.gotoCashier)) {
                if (!TouchController.preventClick())
                    fireBalanceButtonPressed();
            }
        }
    };

    private DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {

        }

        @Override
        public void onDrawerOpened(View drawerView) {

        }

        @Override
        public void onDrawerClosed(View drawerView) {

        }

        @Override
        public void onDrawerStateChanged(int newState) {
            // Starting to drag the menu drawer closes the search row and hides the keyboard, so
            // the two do not overlap.
            if (newState == DrawerLayout.STATE_DRAGGING) {
                cancelSearch();
            }
        }
    };

    private View updateAvailabelIcon;
    MenuController menuController;

    /**
     * The order below matters: the search views are set up first, every view must be found before
     * setListeners attaches handlers, and applyInstallerParams runs last so installer logo and
     * colours override what buildTopBar applied.
     */
    public TopBarView(MenuController menuController, View view, Context context) {
        super(view, context);
        this.menuController = menuController;

        // The search button stays hidden unless the isSearchEnable resource turns search on; when
        // it is off, the search fields stay null and cancelSearch returns early.
        startSearchButton = (ImageView) getLayout().findViewById(ID_START_SEARCH_BUTTON);
        startSearchButton.setVisibility(View.GONE);
        if (context.getResources().getBoolean(R.bool.isSearchEnable)) {
            initSearch(context);
        }

        container = (ViewGroup) getLayout().findViewById(ID_ACTION_BAR);

        nameHolder = (RelativeLayout) getLayout().findViewById(R.id.user_info);
        loginButton = (TextView) getLayout().findViewById(ID_LOGIN_BUTTON);
        nameLabel = (TextView) getLayout().findViewById(ID_NAME_LABEL);
        balanceLabel = (TextView) getLayout().findViewById(ID_BALANCE_LABEL);
        updateAvailabelIcon = getLayout().findViewById(R.id.updateAvailableIcon);
        updateAvailabelIcon.setVisibility(View.INVISIBLE);
        signUpButton = (TextView) getLayout().findViewById(ID_SIGN_UP_BUTTON);

        menuButton = (ImageView) getLayout().findViewById(ID_MENU_BUTTON);
        logo = (ImageView) getLayout().findViewById(ID_LOGO);
        // The logo is hidden here when showLogoTopBar is false, but a successful installer logo
        // load in applyInstallerParams makes it visible again.
        if (!AndroidUtils.getResourceBooleanById(R.bool.showLogoTopBar)) {
            logo.setVisibility(View.GONE);
        }
        isSignUpBtnShouldBeShown = AndroidUtils.getResourceBooleanById(R.bool.showSignUpButton);
        signUpButton.setVisibility(isSignUpBtnShouldBeShown ? View.VISIBLE : View.GONE);

        downArrow = getLayout().findViewById(ID_DOWN_ARROW);
        String cashierUrl = context.getResources().getString(R.string.cashier_url);
        // The down arrow is shown only when a cashier URL is configured and the
        // show_lobby_top_bar_down_arrow resource is true.
        if (!TextUtils.isEmpty(cashierUrl) && context.getResources().getBoolean(R.bool.show_lobby_top_bar_down_arrow)) {
            downArrow.setVisibility(View.VISIBLE);
        }

        versionLabel = (TextView) getLayout().findViewById(ID_VERSION_LABEL);

        // Login-dependent visibility is taken from the current UserStateManager state; later
        // changes come in through onUserLoginStateChanged or setTopbarMode.
        setListeners();
        buildTopBar();
        setVersion();
        checkViewsVisibility(UserStateManager.isLoggedIn());
        applyInstallerParams();
    }

    /**
     * Applies optional installer settings, skipping each one whose string is empty.
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, and nothing
     * here catches it.
     */
    private void applyInstallerParams() {
        if (!TextUtils.isEmpty(InstallerConfigProvider.getInstance().getLobbyLogoURL())) {
            // Picasso loads the image asynchronously and replaces the logo set from config; on
            // error the callback does nothing, so the config logo and its current visibility stay.
            Picasso.get().load(InstallerConfigProvider.getInstance().getLobbyLogoURL()).into(logo, new Callback() {
                @Override
                public void onSuccess() {
                    logo.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Exception e) {

                }
            });
        }

        // One text colour is used for both the name and version labels; the balance label keeps
        // the colour set from config.
        if (!TextUtils.isEmpty(InstallerConfigProvider.getInstance().getLobbyTextColor())) {
            nameLabel.setTextColor(Color.parseColor(InstallerConfigProvider.getInstance().getLobbyTextColor()));
            versionLabel.setTextColor(Color.parseColor(InstallerConfigProvider.getInstance().getLobbyTextColor()));
        }
        if (!TextUtils.isEmpty(InstallerConfigProvider.getInstance().getLobbyBGColor())) {
            container.setBackgroundColor(Color.parseColor(InstallerConfigProvider.getInstance().getLobbyBGColor()));
        }
    }

    /**
     * Only runs when search is enabled. The context must be an Activity, because the keyboard code
     * below casts it.
     */
    private void initSearch(final Context context) {
        startSearchButton.setVisibility(View.VISIBLE);

        // The adapter gets a snapshot of all games taken now; the focus listener refreshes the
        // same list later.
        items = new ArrayList<GameRecord>();
        items.addAll(GamesProvider.getInstance().getAllGames());
        gameListAdapter = new GameSearchAdapter(context,
                R.layout.search_game_item, items);
        searchLayout = (RelativeLayout) getLayout().findViewById(ID_SEARCH_LAYOUT);
        searchTextField = (AutoCompleteTextView) getLayout().findViewById(ID_SEARCH_TEXT_FIELD);
        searchTextField.setDropDownBackgroundResource(R.drawable.popup_background);
        searchTextField.setAdapter(gameListAdapter);
        // Restores a search row left open earlier. The focus request is posted so it runs after
        // the view is laid out, and only then is the soft keyboard asked to show.
        if (LobbyPreferences.getBoolean(IS_SEARCH_VISIBLE, false)) {
            searchLayout.setVisibility(View.VISIBLE);
            searchTextField.post(new Runnable() {
                public void run() {
                    searchTextField.requestFocusFromTouch();
                    InputMethodManager lManager = (InputMethodManager) ((Activity) context).getSystemService(Context.INPUT_METHOD_SERVICE);
                    lManager.showSoftInput(searchTextField, 0);
                }
            });
        }

        // The text is stored before completeSearch clears the field, so the next time search is
        // opened it can restore and select that text.
        searchTextField.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                System.out.println(searchTextField.getText().toString());
                LobbyPreferences.writeToPrefs(SEARCH_TEXT_FIELD, searchTextField.getText().toString());
                completeSearch(gameListAdapter.getItem(position));
            }
        });

        // Refills the list on every focus gain, so games added to GamesProvider after construction
        // appear in the dropdown.
        searchTextField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    items.clear();
                    items.addAll(GamesProvider.getInstance().getAllGames());
                    gameListAdapter.notifyDataSetChanged();
                }
            }
        });

        // Opening search marks it visible in preferences and refills the field with the last
        // stored text, fully selected, so typing replaces it at once.
        startSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLayout().findViewById(ID_SEARCH_LAYOUT).setVisibility(View.VISIBLE);
                LobbyPreferences.putBoolean(IS_SEARCH_VISIBLE, true);
                String savedText = LobbyPreferences.readFromPrefs(SEARCH_TEXT_FIELD);
                if (savedText != null) {
                    searchTextField.setText(savedText);
                    searchTextField.setSelection(0, savedText.length());
                }
                searchTextField.post(new Runnable() {
                    public void run() {
                        searchTextField.requestFocusFromTouch();
                        InputMethodManager lManager = (InputMethodManager) ((Activity) context).getSystemService(Context.INPUT_METHOD_SERVICE);
                        lManager.showSoftInput(searchTextField, 0);
                    }
                });

            }
        });

        // The confirm button launches the first dropdown entry. When the filtered list is empty
        // getItem returns an empty string, and a search only goes ahead if a game title matches
        // it.
        okSearch = (ImageView) getLayout().findViewById(ID_OK_SEARCH_BUTTON);
        okSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LobbyPreferences.writeToPrefs(SEARCH_TEXT_FIELD, searchTextField.getText().toString());
                completeSearch(gameListAdapter.getItem(0));
            }
        });

        cancelSearch = (ImageView) getLayout().findViewById(ID_CANCEL_SEARCH_BUTTON);
        cancelSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelSearch();
            }
        });
    }

    /**
     * The null check covers the case where search is disabled, since the drawer listener may call
     * this anyway.
     */
    private void cancelSearch() {
        if (searchTextField == null || searchLayout == null) return;
        searchTextField.setText("");
        LobbyPreferences.writeToPrefs(SEARCH_TEXT_FIELD, "");
        // Focus is requested and then cleared in a posted step so the field drops focus after
        // pending layout, and the keyboard is hidden using the field's window token.
        searchTextField.post(new Runnable() {
            public void run() {
                searchTextField.requestFocusFromTouch();
                searchTextField.clearFocus();
                final InputMethodManager lManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                lManager.hideSoftInputFromWindow(searchTextField.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        // Both the preference flag and the view are reset, so a rebuilt bar will not reopen
        // search.
        LobbyPreferences.putBoolean(IS_SEARCH_VISIBLE, false);
        searchLayout.setVisibility(View.GONE);
    }

    /**
     * Scans all games for a title equal to gameName ignoring case. For example, "roulette" matches
     * a game titled "Roulette". Only the first match is launched, after which the field is
     * cleared, the keyboard hidden and the search row closed. With no match nothing happens and
     * search stays open with its text.
     */
    private void completeSearch(String gameName) {
        for (GameRecord game : GamesProvider.getInstance().getAllGames()) {
            if (!gameName.equalsIgnoreCase(game.getTitle())) continue;
            GamesProvider.getInstance().launchGame(context, game, true);
            AndroidUtils.hideSoftKeyboard(searchTextField);
            searchTextField.setText("");
            searchTextField.post(new Runnable() {
                public void run() {
                    searchTextField.requestFocusFromTouch();
                    searchTextField.clearFocus();
                    final InputMethodManager lManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    lManager.hideSoftInputFromWindow(searchTextField.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            });
            LobbyPreferences.putBoolean(IS_SEARCH_VISIBLE, false);
            searchLayout.setVisibility(View.GONE);
            break;
        }
    }

    /**
     * The version label is filled and shown only when showVersionName is true; otherwise it keeps
     * its layout visibility.
     */
    private void setVersion() {
        if (AndroidUtils.getResourceBooleanById(R.bool.showVersionName)) {
            versionLabel.setText(AndroidUtils.getVersionName());
            versionLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called when the login state changes; it updates the login button and user info block, and
     * any logout marked in progress is set back to Idle.
     */
    public void onUserLoginStateChanged(boolean login) {
        checkViewsVisibility(login);
        if (logoutProcessState == State.InProgress)
            logoutProcessState = State.Idle;
    }

    /**
     * Logged in shows the name and balance block and hides login; logged out does the reverse.
     * Unlike setTopbarMode, the sign-up button is left untouched.
     */
    private void checkViewsVisibility(boolean userLoggedIn) {
        int loginVisibility = userLoggedIn ? View.GONE : View.VISIBLE;
        int nameHolderVisibility = userLoggedIn ? View.VISIBLE : View.GONE;

        loginButton.setVisibility(loginVisibility);
        nameHolder.setVisibility(nameHolderVisibility);
    }

    /**
     * The down-arrow handler is shared by three views, so tapping the name or balance behaves like
     * tapping the arrow.
     */
    private void setListeners() {
        menuButton.setOnClickListener(menuButtonListener);
        loginButton.setOnClickListener(loginButtonListener);
        signUpButton.setOnClickListener(signUpButtonListener);
        container.setOnTouchListener(containerListener);

        downArrow.setOnClickListener(downArrowListener);
        nameLabel.setOnClickListener(downArrowListener);
        balanceLabel.setOnClickListener(downArrowListener);

        logo.setOnClickListener(logoListener);
        // Registering with the menu controller lets drawer drags close search.
        menuController.addDrawerListener(drawerListener);
    }

    /**
     * Reads the top_bar_config raw resource and applies caption styles to the name and balance
     * labels plus the menu and logo images. All five section objects are fetched first, so if any
     * one is missing a JSONException skips every later step, including the balance visibility.
     */
    @SuppressLint("NewApi")
    private void buildTopBar() {
        try {
            JSONObject topbar = Configuration.getResourceConfiguration(R.raw.top_bar_config);

            JSONObject loginButtonConf = topbar.getJSONObject("login_button");
            JSONObject menuButtonConf = topbar.getJSONObject("menu_button");
            JSONObject searchButtonConf = topbar.getJSONObject("search_button");
            //TODO read   icons from config
            JSONObject nameLabelConf = topbar.getJSONObject("name_label");
            JSONObject balanceLabelConf = topbar.getJSONObject("balance_label");

            ConfigParser.applyCaptionParameter(nameLabel, nameLabelConf);
            ConfigParser.applyCaptionParameter(balanceLabel, balanceLabelConf);

            int logoIcon = AndroidUtils.getResourceIdByName(ConfigParserHelper.get(topbar, "logo", ""));
            AndroidUtils.getResourceIdByName(ConfigParserHelper.get(searchButtonConf, "image", ""));
            AndroidUtils.getResourceIdByName(ConfigParserHelper.get(loginButtonConf, "image", ""));
            int menuIcon = AndroidUtils.getResourceIdByName(ConfigParserHelper.get(menuButtonConf, "image", ""));

            menuButton.setImageResource(menuIcon);

            logo.setImageResource(logoIcon);

            // Balance visibility is applied here so it follows the saved preference once the
            // config has been read.
            setBalanceLabelVisibility();

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The stored flag means visible despite its key: true shows the balance. It defaults to true,
     * so the balance is shown until the user hides it.
     */
    private void setBalanceLabelVisibility() {
        boolean isBalanceVisible = LobbyPreferences.getBoolean("hide_balance", true);
        balanceLabel.setVisibility(isBalanceVisible ? View.VISIBLE : View.GONE);
    }

    private void fireLogoPressed() {
        for (TopBarListener listener : listeners) {
            listener.logoPressed();
        }
    }

    private void fireMenuButtonPressed() {
        for (TopBarListener listener : listeners) {
            listener.menuButtonPressed();
        }
    }

    private void fireLoginButtonPressed() {
        for (TopBarListener listener : listeners) {
            listener.loginButtonPressed();
        }
    }

    private void fireSignUpButtonPressed() {
        for (TopBarListener listener : listeners) {
            listener.signUpPressed();
        }
    }

    private void fireSearchButtonPressed() {
        for (TopBarListener listener : listeners) {
            listener.searchButtonPressed();
        }
    }

    private void fireBalanceButtonPressed() {
        for (TopBarListener listener : listeners) {
            listener.balanceButtonPressed();
        }
    }

    public void setTopbarBalance(String balance) {
        balanceLabel.setText(balance);
    }

    /**
     * Toggles from the current view state and persists it; for example a visible label leads to
     * setBalanceLabelVisible(false), which stores false and hides the balance.
     */
    public void switchBalanceLabelVisibility() {
        setBalanceLabelVisible(balanceLabel.getVisibility() != View.VISIBLE);
    }

    /**
     * Writes the flag before changing the view, so setBalanceLabelVisibility restores the same
     * state when the bar is rebuilt.
     */
    public void setBalanceLabelVisible(boolean visible) {
        LobbyPreferences.putBoolean("hide_balance", visible);
        balanceLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * When lobbyShowUserName is true the label shows NAME_PREFIX followed by the name; otherwise
     * it is blanked but keeps its place in the user info block.
     */
    public void setTopbarUserName(String name) {
        if (context.getResources().getBoolean(R.bool.lobbyShowUserName))
            nameLabel.setText(NAME_PREFIX + name);
        else
            nameLabel.setText("");
    }

    /**
     * Real mode is treated like logged in: the user info block shows and login hides; the sign-up
     * button follows login only when it was enabled at construction.
     */
    public void setTopbarMode(boolean realmode) {
        final int loginVisibility = realmode ? View.GONE : View.VISIBLE;
        final int nameHolderVisibility = realmode ? View.VISIBLE : View.GONE;

        loginButton.setVisibility(loginVisibility);
        if (isSignUpBtnShouldBeShown)
            signUpButton.setVisibility(loginVisibility);
        nameHolder.setVisibility(nameHolderVisibility);
    }

    /**
     * The update icon starts INVISIBLE in the constructor, which keeps its space; once this runs
     * with false it becomes GONE.
     */
    public void setHasOptionsToUpdate(boolean hasOptions) {
        int visibility = hasOptions ? View.VISIBLE : View.GONE;
        updateAvailabelIcon.setVisibility(visibility);
    }

    public void addListener(TopBarListener listener) {
        listeners.add(listener);
    }

    public void removeListener(TopBarListener listener) {
        listeners.remove(listener);
    }

    /**
     * Caches a row's two text views in the row's tag, so recycled rows skip findViewById.
     */
    static class GameSearchHolder {
        TextView gameTVTitle;
        TextView gameTVType;
    }

    /**
     * Dropdown adapter for the search field. It starts on the list passed in and switches to each
     * new list its filter publishes. Its context must be an Activity, since getView and
     * onItemClick cast it.
     */
    class GameSearchAdapter extends BaseAdapter implements Filterable, AdapterView.OnItemClickListener {
        List<GameRecord> filteredData = null;
        int layoutResourceId;
        Context context;

        public GameSearchAdapter(Context context, int layoutResourceId, List<GameRecord> data) {
            this.layoutResourceId = layoutResourceId;
            this.context = context;
            this.filteredData = data;
        }

        public int getCount() {
            return filteredData == null ? 0 : filteredData.size();
        }

        /**
         * Returns the game title rather than the record, so the item-click handler can pass it
         * straight to completeSearch; an empty or null list yields an empty string instead of
         * throwing at position 0.
         */
        public String getItem(int position) {
            return filteredData == null || filteredData.size() == 0 ? "" : filteredData.get(position).getTitle();
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a row only when no recycled view is given, and in both cases fills the title
         * and game type from the current filtered list.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            GameSearchHolder holder;

            LayoutInflater inflater = ((Activity) context)
                    .getLayoutInflater();
            if (row == null) {

                row = inflater.inflate(layoutResourceId, parent, false);

                holder = new GameSearchHolder();
                holder.gameTVTitle = (TextView) row.findViewById(R.id.game_text);
                holder.gameTVType = (TextView) row.findViewById(R.id.game_type);

                row.setTag(holder);
            } else {
                holder = (GameSearchHolder) row.getTag();
            }
            holder.gameTVTitle.setText(filteredData.get(position).getTitle());
            holder.gameTVType.setText(filteredData.get(position).getGameType());
            System.out.println("HHH GetVIEW");
            return row;
        }

        /**
         * Creates a new Filter on each call. Filtering always starts from all games in
         * GamesProvider, not from the current list, so deleting characters widens the results
         * again.
         */
        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // Matching is a lowercase substring test on title, game type or game code; for
                    // example "ro" matches a title "Roulette" because "roulette" contains "ro".
                    final String filterString = constraint.toString().toLowerCase();
                    final FilterResults results = new FilterResults();
                    final List<GameRecord> list = new ArrayList<GameRecord>();
                    for (GameRecord game : GamesProvider.getInstance().getAllGames()) {
                        if (game.getTitle().toLowerCase().contains(filterString) ||
                                game.getGameType().toLowerCase().contains(filterString) ||
                                game.getGameCode().toLowerCase().contains(filterString)) {
                            list.add(game);
                        }
                    }
                    // Matches are sorted by title with String.compareTo, which is case-sensitive,
                    // so uppercase initials sort before lowercase ones.
                    Collections.sort(list, new Comparator<GameRecord>() {
                        @Override
                        public int compare(GameRecord lhs, GameRecord rhs) {
                            return lhs.getTitle().compareTo(rhs.getTitle());
                        }
                    });
                    results.values = list;
                    results.count = list.size();
                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Replaces the adapter's list with the new result and tells the dropdown to
                    // redraw; after this the list no longer points at the outer items list.
                    filteredData = (ArrayList<GameRecord>) results.values;
                    notifyDataSetChanged();
                }
            };
        }

        /**
         * Starts the game whose code sits at the clicked position of the current filtered list.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            GamesProvider.getInstance().startGame((Activity) context, filteredData.get(position).getGameCode());
        }
    }
}
