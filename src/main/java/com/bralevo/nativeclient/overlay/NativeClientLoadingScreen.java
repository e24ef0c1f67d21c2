/*
 * Implements the game's LoadingScreen by showing and hiding a shared activity indicator, posting
 * each change through NativeClient's UI-thread helpers. A delayed show can be cancelled: hiding
 * removes any pending delayed show, so a hide issued before the delay elapses keeps the indicator
 * from appearing afterwards. isShown reads the indicator's current visibility.
 */
package com.bralevo.nativeclient.overlay;

import android.app.Activity;

import com.bralevo.game.activity.LoadingScreen;
import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.overlay.view.ActivityIndicatorView;

public class NativeClientLoadingScreen implements LoadingScreen{
    private final ActivityIndicatorView activityIndicatorView;

    private Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            activityIndicatorView.show();
        }
    };

    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            activityIndicatorView.hide();
            // Cancels a show posted by show(int) that has not run yet; for example, show(500)
            // followed by hide() shortly after leaves the indicator hidden.
            NativeClient.app().removeDelayedRunnable(showRunnable);
        }
    };


    public NativeClientLoadingScreen(Activity gameActivity, ActivityIndicatorView activityIndicatorView){
        this.activityIndicatorView = activityIndicatorView;
    }

    @Override
    public void show() {
        NativeClient.app().postOnUiThread(showRunnable);
    }

    @Override
    public void show(int delay) {
        NativeClient.app().postDelayed(showRunnable, delay);
    }

    @Override
    public void hide() {
        NativeClient.app().postOnUiThread(hideRunnable);
    }

    @Override
    public boolean isShown() {
        // Reflects only changes that have already run; a show still queued on the UI thread reads
        // as not shown.
        return activityIndicatorView.isVisible();
    }

    @Override
    public void update() {
        //Not implemented
    }
}
