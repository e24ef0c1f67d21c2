/*
 * Hosts the game on the PlayN Android platform and hands almost every lifecycle event, game
 * callback and UI request to an AbstractGameActivityHelper, which onCreate sets to a
 * CoreOneActivityHelper. Before any setup, onCreate checks permissions: if any is missing, it
 * sends the user back to LauncherActivity in a fresh task and ends the process. Otherwise it
 * creates the helper, which reads the intent arguments before the superclass builds the platform;
 * the helper's own onCreate runs after that. The one piece of shared state is switchBetweenCores,
 * which clearGameState sets and onDestroy reads to decide whether to reset the PlayN platform.
 */
package com.bralevo.nativeclient.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bralevo.game.GameCore;
import com.bralevo.nativeclient.AdienceHelper;
import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.controllers.TouchController;
import com.bralevo.nativeclient.messengers.RemoteMessengerAndroid;
import com.bralevo.nativeclient.model.GameRecord;
import com.bralevo.nativeclient.overlay.view.AbstractGameItemView;
import com.bralevo.nativeclient.utils.AndroidUtils;

import playn.android.AndroidAssets;
import playn.android.GameViewGL;
import playn.core.PlayN;

public class NativeClientGameActivity extends AndroidPlatformActivity implements RemoteMessengerAndroid.MessengerCallback, AbstractGameItemView.GameItemViewListener, GameActivityStateListener, CoreOneActivityHelper.GameActivityCallback {
    public static final String LOG_TAG = NativeClientGameActivity.class.getSimpleName();

    private AbstractGameActivityHelper helper;

    /**
     * Set by clearGameState after the helper has run; when true, onDestroy leaves the PlayN
     * platform in place.
     */
    private boolean switchBetweenCores = false;
    private boolean isClearState = false;
    
    public void onCreate(Bundle savedInstanceState) {
    	// With a missing permission, helper is never assigned, and the process exits right after
    	// the launcher is started.
    	if (!AndroidUtils.hasAllPermissions(this)) {
            Intent intent = new Intent(this, LauncherActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            System.exit(0);
	    } else {
	    	helper = new CoreOneActivityHelper(this, this);
	        // The intent arguments are parsed before super.onCreate, and helper.onCreate runs only
	        // after the superclass has finished its setup.
	        helper.parseIntentArguments();
	        super.onCreate(savedInstanceState);
	        helper.onCreate();
	        AdienceHelper.appStarted(this);
	    }
        
    }
    
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		helper.onConfigurationChanged(newConfig);
	}
    
	@Override
	protected void onStart() {
		super.onStart();		
		helper.onStart();
	}
	
    public void onResume() {
    	super.onResume();
    	helper.onResume();
    }
    
    public void onPause() {
    	super.onPause();
    	helper.onPause();
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    	helper.onStop();
    }
    
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// super is not called here, so the helper handles every activity result.
    	helper.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public void onBackPressed() {
    	helper.onBackPressed();
    }

    public GameCore initCore() {
    	// The helper builds the core; a core that is not a GameCore throws ClassCastException
    	// here.
    	return (GameCore)helper.createCore();
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	helper.onDestroy();
    	
        // Drops the inherited core reference so the destroyed activity no longer holds the game.
        gameCore = null;

        // A teardown caused by a core switch keeps the PlayN platform; any other destroy clears
        // it.
        if (!switchBetweenCores) {
            PlayN.setPlatform(null);
        }
        // Touch input is switched back on whatever state the game left it in.
        TouchController.setEnabled(true);
        AdienceHelper.appClosed(this);
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	helper.onSaveInstanceState(outState);
    }
    
    @Override
    public void clearGameState( boolean switchCore, boolean logout, boolean recreate) {
    	helper.clearGameState(switchCore, logout, recreate);
    	// The flag is recorded after the helper call, so it takes effect at the next onDestroy.
    	switchBetweenCores = switchCore;
    }

	public void closeGame() {
		helper.closeGame();
	}
	
	public void showCloseDialog() {
		helper.showCloseDialog();
	}
	
	public void showLogin() {
		helper.showLogin();
	}
	
	public void setMenuButtonVisibility(String tag, boolean isVisible) {
		helper.setMenuButtonVisibility(tag, isVisible);
	}
	
	public void hideActivityIndicator() {
		helper.hideActivityIndicator();
	}

	@Override
	public void setContentView(GameViewGL glView) {
		// Wraps the GL view in a centred layout that fills the window and has a mostly transparent
		// red background.
		LinearLayout layout = new LinearLayout(NativeClient.app());
		layout.setBackgroundColor(0x22FF0000);
		layout.setGravity(Gravity.CENTER);
		layout.addView(glView);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		getWindow().setContentView(layout, params);
	}

	@Override
	public void clearGameCore() {
		gameCore = null;
	}

	@Override
	public boolean useExternalAssets() {
		return helper.useExternalAssets();
	}

	@Override
	public AndroidAssets.BitmapOptionsAdjuster getBitmapOptionsAdjuster() {
		return helper.getBitmapOptionsAdjuster();
	}

	@Override
	public String getExternalAssetsBaseDir() {
		// Adds a trailing slash so callers can append asset file names directly to the base
		// directory.
		return helper.getExternalAssetsBaseDir() + "/";
	}

    @Override
    public void startNewGame(GameRecord gameRecord) {
        helper.startNewGame(gameRecord);
    }

    @Override
    public void setCurrentScene(String currentScene) {
        helper.setCurrentScene(currentScene);
    }    
}
