package com.bralevo.nativeclient.fragments.rightmenu;

import android.app.Fragment;

/**
 * A panel of the older lobby's right menu (in-game lobby, game advisor, promo gadgets, golden
 * chips, races, quick deposit), hosted by a QuickPanelView that listens to its state and closes it
 * on request.
 */
public abstract class RightMenuFragment extends Fragment {

    /**
     * What the hosting panel hears from its fragment.
     */
    public interface FragmentStateListener {
        void onResume();

        void onPause();

        /**
         * @param clearCallback true drops the panel's stored close action before it closes
         */
        void requestFragmentClose(Fragment fragment, boolean clearCallback);
    }

    private FragmentStateListener fragmentStateListener;

    public void setFragmentStateListener(FragmentStateListener listener) {
        fragmentStateListener = listener;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (fragmentStateListener != null) {
            fragmentStateListener.onResume();
        }
    }

    @Override
    public void onPause() {
        if (fragmentStateListener != null) {
            fragmentStateListener.onPause();
        }
        super.onPause();
    }

    /**
     * Asks the hosting panel to close this fragment.
     */
    public void close(boolean clearCallback) {
        if (fragmentStateListener != null) {
            fragmentStateListener.requestFragmentClose(this, clearCallback);
        }
    }
}
