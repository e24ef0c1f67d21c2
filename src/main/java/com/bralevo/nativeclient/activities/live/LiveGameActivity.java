/*
 * Hosts the live game fragment and carries out its navigation requests. onCreate adds the fragment
 * for the game id taken from the intent. The fragment can register an ICallback that gets the
 * first say on back presses once the back stack holds one entry. Scheme links are handed to other
 * apps through ACTION_VIEW, and external pages go through ExternalPagesController.
 */
package com.bralevo.nativeclient.activities.live;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.bralevo.nativeclient.activities.BaseActivity;
import com.bralevo.nativeclient.controllers.ExternalPagesController;

public class LiveGameActivity extends BaseActivity implements ILiveGameNavigator {
    public static final String GAME_ID = "live-game-id";

    private ExternalPagesController externalPagesController;
    private ICallback callback;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // After recreation the fragment manager restores the fragment itself, so it is added only
        // on a fresh start.
        if (savedState == null) {
            addFragment(android.R.id.content, LiveGameFragment.newInstance(getIntent().getStringExtra(GAME_ID)), LiveGameFragment.TAG);
        }
        externalPagesController = new ExternalPagesController(this);
    }

    @Override
    public void closeGame() {
        finish();
    }

    @Override
    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBackPressed() {
        // With exactly one entry left, the callback decides first, and the game closes unless it
        // returns true; any other count uses the default back handling.
        if (getBackStackEntryCount() != 1) {
            super.onBackPressed();
        } else {
            boolean isHandledOnFragment = false;
            if (callback != null) {
                isHandledOnFragment = callback.onBackButton();
            }
            if (!isHandledOnFragment) {
                closeGame();
            }
        }
    }

    @Override
    public void closeCurrentScreen() {
        // Posted to the UI thread so callers on other threads trigger the same back handling as a
        // real back press.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LiveGameActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void handleWebViewScheme(String scheme)
    {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app handles this scheme; the request is ignored.
        }
    }

    @Override
    public void openExternalPage(String url, String title) {
        externalPagesController.loadPage(url, false);
    }

    private int getBackStackEntryCount() {
        return getFragmentManager().getBackStackEntryCount();
    }

    private void addFragment(int containerId, Fragment fragment, String fragmentTag) {
        FragmentManager fragmentManager = getFragmentManager();
        // Popping any existing entry with this tag first keeps at most one back stack entry per
        // tag; the state-loss commit lets the transaction go through even after state has been
        // saved.
        fragmentManager.popBackStack(fragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentManager
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .addToBackStack(fragmentTag)
                .replace(containerId, fragment, fragmentTag)
                .commitAllowingStateLoss();
    }
}
