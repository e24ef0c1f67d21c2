/*
 * A game activity built on AndroidGameClient that hands most lifecycle calls and interface methods
 * to an AbstractGameActivityHelper. onCreate checks permissions first. If any are missing, it
 * starts LauncherActivity in a new cleared task and exits the process. Otherwise it builds a
 * CoreTwoActivityHelper for desktop or core 2.0 mode, based on the "isDesktop" extra, and wraps
 * super.onCreate between argument parsing and the helper's own setup. AdienceHelper is notified
 * when the activity is created and when it is destroyed.
 */
package com.bralevo.nativeclient.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.bralevo.nativeclient.AdienceHelper;
import com.bralevo.nativeclient.context.helper.CoreVersion;
import com.bralevo.nativeclient.interfaces.GLThreadExecutor;
import com.bralevo.nativeclient.messengers.RemoteMessengerAndroid;
import com.bralevo.nativeclient.model.GameRecord;
import com.bralevo.nativeclient.overlay.view.AbstractGameItemView;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.ngm.uicore.GameCore;
import com.bralevo.ngm.uicore.platform.AndroidGameClient;

import playn.android.AndroidAssets;

public class NativeClientCore2GameActivity extends AndroidGameClient
    implements RemoteMessengerAndroid.MessengerCallback, GLThreadExecutor, AbstractGameItemView.GameItemViewListener,
    GameActivityStateListener {

    public static final String LOG_TAG = NativeClientGameActivity.class.getSimpleName();
    /**
     * Set only in the permitted branch of onCreate; the other overrides call it without a null
     * check.
     */
    AbstractGameActivityHelper helper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!AndroidUtils.hasAllPermissions(this)) {
            Intent intent = new Intent(this, LauncherActivity.class);
            // NEW_TASK with CLEAR_TASK starts the launcher in a fresh task before the process
            // exits.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            System.exit(0);
        } else {
            // getExtras is dereferenced, so the intent has to carry extras; a missing "isDesktop"
            // defaults to false, which selects CORE20.
            helper = getActivityHelper(getIntent().getExtras().getBoolean("isDesktop", false));
            // The helper exists and has parsed its arguments before the base class is set up, and
            // it finishes its own setup after that.
            helper.parseIntentArguments();
            super.onCreate(savedInstanceState);
            helper.onCreate();
            AdienceHelper.appStarted(this);
        }
    }

    /**
     * Both branches create a CoreTwoActivityHelper; only the CoreVersion differs.
     */
    public AbstractGameActivityHelper getActivityHelper(boolean isDesktop) {
        return (isDesktop) ? new CoreTwoActivityHelper(this, CoreVersion.DESKTOP)
                : new CoreTwoActivityHelper(this, CoreVersion.CORE20);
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

    @Override
    protected void onStop() {
        super.onStop();
        helper.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        helper.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        helper.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        helper.onSaveInstanceState(outState);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes only to the helper; super is not called.
        helper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back action is left entirely to the helper.
        helper.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        helper.onDestroy();
        // Runs after the helper's teardown, matching the call in onCreate.
        AdienceHelper.appClosed(this);
    }

    @Override
    public void clearGameState(boolean switchCore, boolean logout, boolean recreate) {
        helper.clearGameState(switchCore, logout, recreate);
    }

    @Override
    public void closeGame() {
        helper.closeGame();
    }

    @Override
    public void showCloseDialog() {
        helper.showCloseDialog();
    }

    @Override
    public void showLogin() {
        helper.showLogin();
    }

    @Override
    public void hideActivityIndicator() {
        helper.hideActivityIndicator();
    }

    @Override
    public void setMenuButtonVisibility(String id, boolean isVisible) {
        helper.setMenuButtonVisibility(id, isVisible);
    }

    @Override
    public void setCurrentScene(String sceneName) {
        helper.setCurrentScene(sceneName);
    }

    @Override
    public GameCore createCore() {
        // Casts the helper's core to GameCore; any other type throws ClassCastException.
        return (GameCore)helper.createCore();
    }

    @Override
    public void runOnGLThread(Runnable r) {
        helper.runOnGLThread(r);
    }

    @Override
    public void shutdown() {
        super.shutdown();
    }

    @Override
    protected String getExternalAssetsBaseDir() {
        // Adds a trailing slash, so a helper value of assets becomes assets/.
        return helper.getExternalAssetsBaseDir() + "/";
    }

    @Override
    protected boolean useExternalAssets() {
        return helper.useExternalAssets();
    }

    @Override
    public void startNewGame(GameRecord game) {
        helper.startNewGame(game);
    }

    @Override
    public AndroidAssets.BitmapOptionsAdjuster getBitmapOptionsAdjuster() {
        return helper.getBitmapOptionsAdjuster();
    }
}
