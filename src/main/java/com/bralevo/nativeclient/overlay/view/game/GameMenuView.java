/*
 * Builds the in-game menu bar over a wrapped view: a balance with a good or alert icon,
 * play-for-fun or responsible-gaming labels, and an optional version, user name, clock, cheats
 * field and regulations panel. The constructor finds the child views, applies resource flags, then
 * swaps the optional panels into their ViewStubs. Other code drives it through setters and hears
 * about the menu button and enabled state through GameMenuListener callbacks. Bottom-bar
 * visibility depends on two flags set by separate methods, and the clock follows the activity's
 * start and stop.
 */
package com.bralevo.nativeclient.overlay.view.game;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.configuration.Configuration;
import com.bralevo.nativeclient.configuration.LobbyConfig;
import com.bralevo.nativeclient.model.RegulationsProvider;
import com.bralevo.nativeclient.model.regulations.RegulationRecord;
import com.bralevo.nativeclient.network.Network;
import com.bralevo.nativeclient.ogp.UserState;
import com.bralevo.nativeclient.ogp.UserStateManager;
import com.bralevo.nativeclient.overlay.view.AbstractView;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.utils.ViewUtils;
import com.bralevo.nativeclient.widget.ClockWidget;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class GameMenuView extends AbstractView {

    /**
     * Balance in cents at or below which the alert icon is shown; 1000 is displayed as 10.00.
     */
    private final static long MIN_NON_ALERT_BALANCE = 1000;

    /**
     * In cents; setPlayingMode shows it in play-for-fun mode, and formatMoney receives it as
     * 1000.0.
     */
    public static final long DEFAULT_BALANCE = 100000;
	
    public static final int BALANCE_TYPE_GOOD = 0;
    public static final int BALANCE_TYPE_ALERT = 1;
    public static final int BOTTOM_BAR_MODE_PLAY_FOR_FUN = 0;
    public static final int BOTTOM_BAR_MODE_RESP_GAMING = 1;
    
    private CheatsView cheatsView;
    
    public interface GameMenuListener {
        void menuButtonPressed();
        void gameMenuStateChanged(boolean isEnabled);
        void panicButtonPressed();
    }
   
    /**
     * ArrayList allows duplicates, and remove drops only the first match. A listener must not add
     * or remove listeners inside a callback, since the for-each loops would then throw
     * ConcurrentModificationException.
     */
    private final List<GameMenuListener> listeners = new ArrayList<GameMenuListener>();
    private GameRegulationsPanel regulationsPanel;
    private boolean enabled = true;
    /**
     * bottomBarVisible is set by setBottomBarVisibility and isHidden by hideBottomBar and
     * showBottomBar; after any of these calls the bar is visible only when bottomBarVisible is
     * true and isHidden is false.
     */
    private boolean bottomBarVisible = true;
    private boolean isHidden;
    
    /**
     * FIFO queue; runDefferedActions drains it, including actions added while it runs.
     */
    private Queue<Runnable> defferedActions = new LinkedList<Runnable>();
    
	public GameMenuView(View view, Context context) {
		super(view, context);
		Resources res = context.getResources();
		showTopClock = res.getBoolean(R.bool.gameScreenDisplayClocks);
        //Read the flag for showing the username 
		showTopUserName = res.getBoolean(R.bool.gameScreenDisplayUsername);
        coinsImage = (ImageView) findViewById(R.id.coinsImage);
        balanceTextView = (TextView) findViewById(R.id.balance);
        playForFunLabel = (TextView) findViewById(R.id.playingForFunLabel);
        logo = (ImageView) findViewById(R.id.bralevoLogo);
        gameCodeLabel = findViewById(R.id.gameCodeLabel);
        gameCodeTextView = (TextView) findViewById(R.id.gameCodee);
        respGamingLabel = findViewById(R.id.responsibleGamingLabel);
        respGamingImage = findViewById(R.id.responsibleGamingImage);
        menuButton = (Button) findViewById(R.id.menuButton);
        bottomBar = findViewById(R.id.bottomBar);
        logo.setImageResource(R.drawable.logo_small);
        versionLabel = (TextView) findViewById(ID_VERSION_LABEL);
        textViewUserName = (TextView) findViewById(R.id.userName);
        textViewUserNameLabel = (TextView) findViewById(R.id.userNameLabel);
        userNameContainer = findViewById(R.id.userNameContainer);
        topUserName = (TextView) findViewById(R.id.userNameGameMenu);
        topUserName.setVisibility(View.GONE);
        topClockWidget = (ClockWidget) findViewById(R.id.clock_widget);
        isFullDataFormat = res.getBoolean(R.bool.isFullDataFormat);
        
        // The full format shows the date and seconds; otherwise only hours and minutes are shown.
        String dateFormat = isFullDataFormat ? "yyyy-MM-dd HH:mm:ss" : "HH:mm";
        topClockWidget.setDateFormat(dateFormat);
        topClockWidget.setPrefix(R.string.com_pt_local_time_label);
        
        setVersion();
        
        setBottomBarMode(BOTTOM_BAR_MODE_PLAY_FOR_FUN);
        
        setBalanceType(BALANCE_TYPE_GOOD);
        
        // menuButtonListener is a field initialiser, so it is already set when the constructor
        // body reaches this call.
        initListeners();
        initCheatsView();
        initRegulationsView();
        
        // Logged-in users start with the bar hidden; showBottomBar clears this.
        if(UserStateManager.isLoggedIn()) {
        	hideBottomBar();
        }
    }

	private void initRegulationsView() {
		RegulationRecord regulations = RegulationsProvider.getInstance().getRegulationRecord();
		// Both conditions must hold; otherwise regulationsPanel stays null and
		// setRegulationsPanelVisibility does nothing.
		if (regulations.isTimeAndLossEnabled() && UserStateManager.isLoggedIn()) {
			ViewStub cheatStub = (ViewStub) findViewById(R.id.regulations_view_stub);
			regulationsPanel = new GameRegulationsPanel(context);
			ViewUtils.replaceView(cheatStub, regulationsPanel);
		}
	}

	private void initCheatsView() {
		// When cheats are off, cheatsView stays null and setCheatsPanelVisibility does nothing.
		if (Configuration.isCheatsEnabled()) {
		    ViewStub cheatStub = (ViewStub) findViewById(R.id.cheats_view_stub);
		    cheatsView = CheatsView.newInstance(context);
		    ViewUtils.replaceView(cheatStub, cheatsView);
		}
	}

	private void initListeners() {
		menuButton.setOnClickListener(menuButtonListener);
	}

	public static final int ID_VERSION_LABEL = R.id.gameMenuVersionLabel;
	
	private ImageView coinsImage;
	private TextView  balanceTextView;
	private TextView  playForFunLabel;
	private ImageView logo;
	private View      gameCodeLabel;
	private TextView  gameCodeTextView;
	private Button    menuButton;
	private View      respGamingLabel;
	private View      respGamingImage;
	private View 	  bottomBar;
	private TextView  versionLabel;
	private TextView  textViewUserName;
	private TextView  textViewUserNameLabel;
	private View 	  userNameContainer;
	private final TextView topUserName;
	private final ClockWidget topClockWidget; 
    private final boolean showTopClock;
    private final boolean showTopUserName;
    private boolean isFullDataFormat;
	
    public void addOnGameMenuStateChangeListener(GameMenuListener listener) {
        listeners.add(listener);
    }

    public void removeOnGameMenuStateChangeListener(GameMenuListener listener) {
    	listeners.remove(listener);
    }
    
    private void fireMenuButtonPressed() {
        for (GameMenuListener lis : listeners) {
            lis.menuButtonPressed();
        }
    }
    
    private void firePanicButtonPressed() {
        for (GameMenuListener lis : listeners) {
            lis.panicButtonPressed();
        }
    }
    
    
    private void fireGameMenuStateChanged(boolean isEnabled) {
        for (GameMenuListener lis : listeners) {
            lis.gameMenuStateChanged(isEnabled);
        }
    }
    
    public void setBalance(final long balance) {
    	
    	 // The update is posted to the UI thread, so setBalance may be called from any thread; the
    	 // text changes later, not on return.
    	 NativeClient.app().postOnUiThread(new Runnable() {
             
             @Override
             public void run() {
                 balanceTextView.setText(LobbyConfig.formatMoney(balance / 100.0));
                 // 0 and 1 are BALANCE_TYPE_GOOD and BALANCE_TYPE_ALERT; for example 1000 gives
                 // alert and 1001 gives good.
                 int balanceType = balance > MIN_NON_ALERT_BALANCE ? 0 : 1;
                 setBalanceType(balanceType);
             }
         });
    }

    public void setPlayingMode(boolean isRealMode) {
        
    	// Play-for-fun also resets the shown balance to DEFAULT_BALANCE.
    	if (!isRealMode) {
            playForFunLabel.setText(R.string.com_pt_playing_for_fun_label);
            setBalance(DEFAULT_BALANCE);
        } else {
            playForFunLabel.setText(R.string.com_pt_play_for_real_button_title);
        }

        // The name row appears only when the resource flag allows it and the user is logged in;
        // the name text is set whenever the flag is on.
        if(!AndroidUtils.getResourceBooleanById(R.bool.showUsernameGameMenu)) {
        	userNameContainer.setVisibility(View.GONE);
        }
        else {
        	 userNameContainer.setVisibility(UserStateManager.isLoggedIn() ? View.VISIBLE : View.GONE);
             UserState userState = UserStateManager.getInstance().getState();
             textViewUserName.setText(userState.getUserName());
        }
    }
    
    public void setMenuButtonVisibility(boolean visible) {
        menuButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
    
    public void setRegulationsPanelVisibility(boolean visible) {
        if(regulationsPanel != null) {
	        regulationsPanel.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }
    
    public void hideBottomBar() {
    	isHidden = true;
    	bottomBar.setVisibility(View.INVISIBLE);
    }
    
    public void showBottomBar() {
    	isHidden = false;
    	// Clearing isHidden shows the bar only if setBottomBarVisibility has not turned it off.
    	if(bottomBarVisible) {
    		bottomBar.setVisibility(View.VISIBLE);
    	}
    }
    
    public void setCheatsPanelVisibility(boolean visible) {
        if (cheatsView != null) {
            cheatsView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }    

    public void setBottomBarVisibility(boolean visible) {
    	bottomBarVisible = visible;
    	// While the bar is hidden, the new value is only recorded, and a later showBottomBar
    	// applies it.
    	if(!isHidden) {
    		bottomBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    	}
        
        // The top user name shows only when the bottom bar is switched off, the user is logged in
        // and both name flags are set.
        if(UserStateManager.isLoggedIn() && !visible && showTopUserName && context.getResources().getBoolean(R.bool.showUsernameGameMenu)) {
        	topUserName.setVisibility(View.VISIBLE);
        	topUserName.setText(UserStateManager.getInstance().getState().getUserName());
        } else {
        	topUserName.setVisibility(View.GONE);
        }
    }
    
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        menuButton.setEnabled(enabled);
        // Listeners are notified on every call, even when the value is unchanged.
        fireGameMenuStateChanged(enabled);
    }
    
    public boolean isEnabled() {
        return enabled;
    }
    
    private void setVersion() {
        // With showVersionName off, the label keeps whatever text and visibility the layout gives
        // it.
        if (AndroidUtils.getResourceBooleanById(R.bool.showVersionName)) {
            versionLabel.setText(AndroidUtils.getVersionName());

            if (AndroidUtils.getResourceBooleanById(R.bool.showVersionAppGameMenu)) {
                versionLabel.setVisibility(View.VISIBLE);
            } else {
                versionLabel.setVisibility(View.GONE);
            }
        }
    }
    
    private void setBalanceType(int balanceType) {
        boolean isGood = (balanceType == BALANCE_TYPE_GOOD);
        coinsImage.setImageResource(isGood ? R.drawable.coins : R.drawable.alert);
    }
    
    public void setBottomBarMode(int mode) {
        // Any other value throws IllegalArgumentException before any view changes.
        if (mode != BOTTOM_BAR_MODE_PLAY_FOR_FUN && mode != BOTTOM_BAR_MODE_RESP_GAMING) {
            
            throw new IllegalArgumentException("Incorect Bottom Bar mode");
        }
        
        final boolean showPlayForFun = (mode == BOTTOM_BAR_MODE_PLAY_FOR_FUN);
        
        gameCodeTextView.setVisibility(showPlayForFun ? View.GONE : View.VISIBLE);
        gameCodeLabel.setVisibility(showPlayForFun ? View.GONE : View.VISIBLE);  
        respGamingImage.setVisibility(showPlayForFun ? View.GONE : View.VISIBLE);
        respGamingLabel.setVisibility(showPlayForFun ? View.GONE : View.VISIBLE);
        playForFunLabel.setVisibility(showPlayForFun ? View.VISIBLE : View.GONE);
        
        boolean showLogo = AndroidUtils.getResourceBooleanById(R.bool.showLogoBottomBar);
        
        // The logo is collapsed by zeroing its layout width whenever the flag is off or the
        // responsible-gaming mode is chosen.
        if (!showLogo || !showPlayForFun) {
            
            logo.getLayoutParams().width = 0;
        }
    }
    
    public void setGameCode(String gameCode) {
        gameCodeTextView.setText(gameCode);
    }
    
    public void runDefferedActions() {
        while(!defferedActions.isEmpty()) {
            // poll runs inside the loop, so an action that queues another has it run in this same
            // call.
            defferedActions.poll().run();
        }
    }
    
    public void addDefferedAction(Runnable r) {
        defferedActions.add(r);
    }
    
    View.OnClickListener menuButtonListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            fireMenuButtonPressed();
        }
    };
    
    View.OnClickListener panicButtonListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Network.getLobbyOgpHelper().sendPanicButtonInUseRequest();
        }
    };

    @Override
	public void onActivityStart() {
		super.onActivityStart();
		startUpdateTime();
	}
    @Override
    public void onActivityStop() {
    	super.onActivityStop();
    	stopUpdateTime();
    }

    public void startUpdateTime() {
	    // The clock is shown only when the resource flag allows it, but stopUpdateTime hides it
	    // unconditionally.
	    if (showTopClock) {
	        topClockWidget.show();
	    }
    }
    
    public void stopUpdateTime() {
    	topClockWidget.hide();
    }
}
