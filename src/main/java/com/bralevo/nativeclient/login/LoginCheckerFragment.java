/*
 * Decides which login screen the hosting activity should show once a network manager is available.
 * onAttach requires the activity to implement Callback. onActivityCreated either continues at once
 * when Network already has a manager, or registers a state listener that continues when the state
 * becomes Inited. showCorrespondingFragment first lets the activity try auto-login. Only if that
 * returns false does it pick external login when ExternalLoginController has a non-empty URL, and
 * native login otherwise.
 */
package com.bralevo.nativeclient.login;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.core.client.api.INetworkManager;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.network.Network;
import com.bralevo.nativeclient.overlay.view.ActivityIndicatorView;

public class LoginCheckerFragment extends Fragment {

    private Callback callback;
    /**
     * Registered only when no manager exists at activity creation; every state other than Inited
     * is ignored, and on Inited the manager is fetched again before choosing a screen.
     */
    private Network.NetworkManagerStateListener networkManagerStateListener = new Network.NetworkManagerStateListener() {

        @Override
        public void onStateChange(Network.NetworkManagerState state) {

            if (state == Network.NetworkManagerState.Inited) {
                networkManager = Network.getNetworkManager();
                LoginCheckerFragment.this.showCorrespondingFragment();
            }
        }
    };
    private INetworkManager networkManager;
    private ActivityIndicatorView activityIndicatorView;

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The anonymous listener holds a reference to this fragment, so it is unregistered when
        // the fragment is destroyed.
        Network.removeNetworkManagerStateListener(networkManagerStateListener);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails at attach time rather than later, when showCorrespondingFragment would dereference
        // the callback.
        if (!(activity instanceof Callback)) {
            throw new ClassCastException(activity.toString() + " must implement " + Callback.class.getName());
        }
        callback = (Callback) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_checker, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        networkManager = Network.getNetworkManager();
        if (networkManager == null) {

           Network.addNetworkManagerStateListener(networkManagerStateListener);

        } else {

            showCorrespondingFragment();
        }
    }

    private void showCorrespondingFragment() {
        // A true result means the activity handled login itself, so no screen is requested;
        // TextUtils.isEmpty treats a null URL the same as an empty one.
        if (!callback.doAutoLoginIfNeeded()) {
            String url = ExternalLoginController.getInstance().getUrl();
            if (!TextUtils.isEmpty(url)) {
                callback.showExternalLogin(url);
            } else {
                callback.showNativeLogin();
            }
        }
    }

    public interface Callback  {

        void showNativeLogin();

        void showExternalLogin(String url);

        boolean doAutoLoginIfNeeded();
    }
}
