/*
 * Overlays a web page with either a no-connection panel holding a retry button or a spinning
 * activity indicator, and shows or hides itself through fragment transactions on its activity's
 * manager. Each public show or hide method first sets the two child views through switchMode. It
 * then uses their visibility to decide whether the whole fragment stays shown. Retry taps are
 * passed on to the registered StateChangedListener.
 */
package com.bralevo.nativeclient.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.bralevo.nativeclient.R;

public class WebPageHelperFragment extends Fragment {
    /**
     * These negative codes are used only as switch labels in switchMode; their values carry no
     * other meaning.
     */
    private static final int SHOW_ACTIVITY_INDICATOR = -2;
    private static final int SHOW_NO_CONNECTION = -1;
    private static final int HIDE_NO_CONNECTION = -3;
    private static final int HIDE_ACTIVITY_INDICATOR = -4;
    private View topView;
    private View noConnectionView;
    private View activityIndicatorView;
    private StateChangedListener listener;

    public static final String TAG = WebPageHelperFragment.class.getName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The inflated tree is cached and the instance retained, so after a configuration change
        // the same views, with their current visibility, are returned again.
        if (topView == null) {
            topView = inflater.inflate(R.layout.no_internet, container, false);
            noConnectionView = topView.findViewById(R.id.no_internet_view);
            activityIndicatorView = topView.findViewById(R.id.activity_indicator_spinner);
            setRetainInstance(true);
        }
        return topView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button retry = (Button) view.findViewById(R.id.btn_retry);
        initButton(retry);
    }

    protected void initButton(Button retry) {
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must have been set through setStateChangedListener before the retry
                // button can be tapped.
                listener.onRetryButtonClicked();
            }
        });
    }

    public void removeStateChangedListener() {
        listener = null;
    }
    
    public void setStateChangedListener(StateChangedListener l) {
        listener = l;
    }

    public void showActivityIndicator() {
        switchMode(SHOW_ACTIVITY_INDICATOR);
        showFragment();
    }

    public void hideActivityIndicator() {
        switchMode(HIDE_ACTIVITY_INDICATOR);
        // "No connection" error is a more priority event than hiding activity
        // indicator
        if (noConnectionView.getVisibility() != View.VISIBLE) {
            hideFragment();
        }
    }

    public void showNoConnectionError() {
        switchMode(SHOW_NO_CONNECTION);
        showFragment();
    }

    public void hideNoConnectionError() {
        switchMode(HIDE_NO_CONNECTION);
        // if we hide no connection view we wanter to show activity indicator.
        // If hiding activity indicator wasn't set - hide the fragment
        if (activityIndicatorView.getVisibility() != View.VISIBLE) {
            hideFragment();
        }
    }

    private void showFragment() {
        // Without an attached activity there is no manager to commit to. Committing with state
        // loss allowed lets this run after the activity saved its state.
        if (getActivity() != null && !isDetached()) {
            getActivity().getFragmentManager().beginTransaction()
                    .show(WebPageHelperFragment.this).commitAllowingStateLoss();
        }
    }

    private void hideFragment() {
        if (getActivity() != null && !isDetached()) {
            getActivity().getFragmentManager().beginTransaction()
                    .hide(WebPageHelperFragment.this).commitAllowingStateLoss();
        } 
    }

    /**
     * Cases fall through: SHOW_NO_CONNECTION goes on to hide the indicator, and
     * SHOW_ACTIVITY_INDICATOR goes on to hide the error. Either show mode therefore leaves only
     * its own view visible.
     */
    private void switchMode(int mode) {
        switch (mode) {
        case SHOW_NO_CONNECTION:
            noConnectionView.setVisibility(View.VISIBLE);
        case HIDE_ACTIVITY_INDICATOR:
            activityIndicatorView.setVisibility(View.GONE);
            activityIndicatorView.clearAnimation();
            break;
        case SHOW_ACTIVITY_INDICATOR:
            activityIndicatorView.setVisibility(View.VISIBLE);
            // The rotation is loaded from resources and restarted on each show; hiding clears it.
            Animation rotationAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
            activityIndicatorView.startAnimation(rotationAnimation);
        case HIDE_NO_CONNECTION:
            noConnectionView.setVisibility(View.GONE);
        }
    }

    public interface StateChangedListener {
        public void onRetryButtonClicked();
    }
}
