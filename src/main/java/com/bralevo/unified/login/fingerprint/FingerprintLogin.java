/*
 * Logs a user in with a fingerprint and offers to turn fingerprint login on. The constructor
 * builds a BaseLoginPresenter from an inner view and a model taken from launch extras made by
 * Builder. shouldLoginWithFingerprint shows the login dialog and starts a scan. On success it
 * decrypts the stored password, logs in through the presenter and watches login events to close
 * the dialog or show an error. Three scan errors block fingerprint for 30 seconds and fall back to
 * the login fragment. Dialog buttons return through onAlertButtonClicked, and setLoginCallback
 * must be called before any error or click reaches loginCallback.
 */
package com.bralevo.unified.login.fingerprint;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.bralevo.middle.MiddleLayer;
import com.bralevo.middle.fingerprint.FingerprintCallback;
import com.bralevo.middle.fingerprint.FingerprintManager;
import com.bralevo.middle.model.menu.MenuItemStyle;
import com.bralevo.unified.commons.dialogs.AlertButtonListener;
import com.bralevo.unified.commons.game.GameTourModel;
import com.bralevo.unified.commons.localization.I18N;
import com.bralevo.unified.commons.menu.Action;
import com.bralevo.unified.commons.model.GameInfo;
import com.bralevo.unified.dialogs.alert.Alert;
import com.bralevo.unified.dialogs.fingerprint.FingerprintDialogs;
import com.bralevo.unified.login.BaseLoginContract;
import com.bralevo.unified.login.BaseLoginModel;
import com.bralevo.unified.login.BaseLoginPresenter;

import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Subscription;

public class FingerprintLogin implements Authorization, AlertButtonListener {

    private static final int MAX_FINGERPRINT_AUTH_FAILS = 3;
    private static final int FINGERPRINT_BLOCK_DURATION_IN_SECONDS = 30;

    private BaseLoginPresenter presenter;

    private FingerprintLoginView view;
    private FingerprintManager fingerprintManager;

    private MiddleLayer middleLayer;
    private FragmentManager fragmentManager;
    private LoginCallback loginCallback;
    /**
     * Counts scan errors since the last block; it is reset only when the limit is reached, not on
     * a successful scan.
     */
    private int failsCounter;
    /**
     * Once the setup dialog has been answered this stays true, so this object does not offer setup
     * again.
     */
    private boolean skipFingerprintSetup;

    /**
     * The login-event subscription from the latest successful scan; it is replaced on each new
     * success.
     */
    private Subscription subscription;

    public FingerprintLogin(FragmentActivity activity, MiddleLayer middleLayer, Bundle extras, final Map<String, String> analyticsParams) {
        fragmentManager = activity.getSupportFragmentManager();
        // middleLayer must be set before createLoginModel runs below, because that method reads
        // the menu config through it.
        this.middleLayer = middleLayer;
        fingerprintManager = middleLayer.getFingerprintManager();

        view = new FingerprintLoginView();

        // The activity must implement BaseLoginContract.Navigator or this cast throws.
        BaseLoginContract.Navigator loginNavigator = (BaseLoginContract.Navigator) activity;
        presenter = new BaseLoginPresenter<>(middleLayer, this, view, loginNavigator, createLoginModel(activity, extras, analyticsParams));

    }

    /**
     * A root menu item's action wins; otherwise My Account beats Cashier, which beats None, and
     * START_MAIN_SCREEN overrides both to Home. For example, showMyAccount together with
     * startMainScreen gives Home. A non-root menu item is still passed on as menuItemStyle, and
     * null extras leave every value null.
     */
    private BaseLoginModel createLoginModel(Context context, Bundle extras, final Map<String, String> analyticsParams) {
        MenuItemStyle menuItemStyle = null;
        Action action = null;
        GameInfo gameInfo = null;
        GameTourModel gameTour = null;

        if (extras != null) {
            String menuItemId = extras.getString(Builder.FIRE_MENU_ACTION);
            if (!TextUtils.isEmpty(menuItemId)) {
                menuItemStyle = middleLayer.getRepository().getMenuConfig().getMenuItemStyleById(menuItemId);
                if (menuItemStyle != null && menuItemStyle.isRoot()) {
                    action = menuItemStyle.getAction();
                }
            }
            if (action == null) {
                boolean showMyAccount = extras.getBoolean(Builder.SHOW_MY_ACCOUNT);
                boolean showCashier = extras.getBoolean(Builder.SHOW_CASHIER);

                if (showMyAccount) {
                    action = Action.OpenAccount;
                } else if (showCashier) {
                    action = Action.OpenCashier;
                } else {
                    action = Action.None;
                }

                boolean startMainScreen = extras.getBoolean(Builder.START_MAIN_SCREEN, false);
                if (startMainScreen) {
                    action = Action.Home;
                }
            }

            gameInfo = extras.getParcelable(Builder.GAME_KEY);
            gameTour = extras.getParcelable(Builder.GAME_TOUR);
        }

        BaseLoginModel baseLoginModel = new BaseLoginModel(context, gameInfo, action, menuItemStyle, analyticsParams, gameTour);

        return baseLoginModel;
    }

    @Override
    public boolean shouldLoginWithFingerprint() {
        boolean switchOnFingerprint = middleLayer.getSettings().isFingerprintEnabled();
        // Fingerprint login runs only if the device supports it, it is switched on in settings and
        // any 30-second block has passed; returning false lets the caller use the normal login.
        if (!enableFingerprint() || !switchOnFingerprint || !isDisableFingerprintExpire()) {
            return false;
        }

        showFingerprintLoginDialog();

        // An earlier login-event subscription is dropped, so a previous attempt's events cannot
        // close or replace this attempt's dialog.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        fingerprintManager.authenticate(new FingerprintCallback() {
            @Override
            public void onSuccess() {
                presenter.onStart();
                // The login-event subscription is made before doLogin is called, so the outcome of
                // this login is handled.
                subscribeLoginEvent();

                String username = middleLayer.getSettings().getLogin();
                String encryptedPassword = middleLayer.getSettings().getEncryptedPassword();
                presenter.doLogin(username, fingerprintManager.decrypt(encryptedPassword));
            }

            @Override
            public void onError(String message) {
                failsCounter++;
                // This acts on exactly the third failure; failsCounter is reset when the block
                // starts.
                if (failsCounter == MAX_FINGERPRINT_AUTH_FAILS) {
                    failsCounter = 0;
                    cancelFingerprint();
                    FingerprintDialogs.dismissDialog(fragmentManager);
                    loginCallback.showLoginFragment();
                    // Stores an expiry 30 seconds from now; until it passes,
                    // isDisableFingerprintExpire returns false and shouldLoginWithFingerprint
                    // declines.
                    updateDisableFingerprintExpirationTime();
                }
            }
        });

        // True means a scan is in progress and the login dialog is showing.
        return true;
    }

    /**
     * True only when the current time is strictly after the stored expiry: with expiry t+30000, a
     * check at t+30000 is still blocked and one at t+30001 is not.
     */
    private boolean isDisableFingerprintExpire() {
        long disabledFingerprintExpirationTime = middleLayer.getSettings().getFingerprintDisabledExpirationTimeInMillis();
        long currentTimeInMillis = Calendar.getInstance().getTimeInMillis();

        return currentTimeInMillis > disabledFingerprintExpirationTime;
    }

    private void updateDisableFingerprintExpirationTime() {
        long currentTimeInMillis = Calendar.getInstance().getTimeInMillis();
        long expirationTimeInMillis = currentTimeInMillis + TimeUnit.SECONDS.toMillis(FINGERPRINT_BLOCK_DURATION_IN_SECONDS);

        middleLayer.getSettings()
                .setFingerprintDisableExpirationTime(expirationTimeInMillis);
    }

    private void subscribeLoginEvent() {
        subscription = middleLayer.getUserService()
                .getLoginEventObservable()
                .subscribe(loginEvent -> {
                    // Only LoggedIn and Error have UI effects; every event, whichever its state,
                    // also pauses the presenter.
                    switch (loginEvent.loginState) {
                        case LoggedIn:
                            FingerprintDialogs.dismissDialog(fragmentManager);
                            break;
                        case Error:
                            showErrorDialog();
                            break;
                    }
                    presenter.onPause();
                });
    }

    @Override
    public boolean enableFingerprint() {
        // Both the hardware or OS support and the stored fingerprint key must be present.
        return fingerprintManager.fingerprintSupported() && fingerprintManager.fingerprintAuthEnabled();
    }

    @Override
    public void cancelFingerprint() {
        fingerprintManager.cancel();
    }

    private void disableSetupFingerprintDialog() {
        middleLayer.getSettings().setShowFingerprintDialog(false);
    }

    @Override
    public FingerprintManager getFingerprintManager() {
        return fingerprintManager;
    }

    @Override
    public boolean shouldSetupFingerprint() {
        boolean isFingerprintDialogShown = middleLayer.getSettings().showFingerprintDialog();
        boolean switchOnFingerprint = middleLayer.getSettings().isFingerprintEnabled();
        boolean enableTouchIdFeature = middleLayer.getRepository().getFeatureConfig().isTouchIdEnabled();

        // Setup is offered only when the feature flag is on, the setup prompt has not been turned
        // off, fingerprint login is still off, and it has not been answered here. For example, a
        // user who already enabled fingerprint is never asked.
        boolean shouldSetupFingerprint = enableTouchIdFeature && isFingerprintDialogShown &&
                !switchOnFingerprint && !skipFingerprintSetup;

        if (shouldSetupFingerprint) {
            showFingerprintSetupDialog();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onAlertButtonClicked(int requestId, int buttonType, @Nullable Bundle data) {
        // 14: setup dialog, 16: login dialog, 17: error dialog
        if (requestId == 14) {
            processFingerprintDialogClick(buttonType);
        } else if (requestId == 16) {
            // Any button on the login dialog stops the scan that is in progress.
            cancelFingerprint();
        } else if (requestId == 17) {
            processFingerprintError(buttonType);
        }
    }

    /**
     * Every button stops the scan, but only the positive button sends the user to the login
     * fragment.
     */
    private void processFingerprintError(int buttonType) {
        cancelFingerprint();

        switch (buttonType) {
            case 0: // positive button
                loginCallback.showLoginFragment();
                break;
        }
    }

    /**
     * Any button marks setup as answered and continues the normal login. Both the positive and
     * negative buttons stop the prompt from showing again, and only the positive one turns
     * fingerprint login on.
     */
    private void processFingerprintDialogClick(int buttonType) {
        skipFingerprintSetup();
        loginCallback.proceedLogin();

        switch (buttonType) {
            case 0: // positive button
                disableSetupFingerprintDialog();
                setEnableFingerprint();
                break;
            case 1: // negative button
                disableSetupFingerprintDialog();
                break;
        }
    }

    private void skipFingerprintSetup() {
        skipFingerprintSetup = true;
    }

    private void setEnableFingerprint() {
        middleLayer.getSettings().setFingerprintEnabled(true);
    }

    @Override
    public void setLoginCallback(LoginCallback callback) {
        this.loginCallback = callback;
    }

    private void showFingerprintSetupDialog() {
        FingerprintDialogs.showSetupDialog(fragmentManager, this);
    }

    private void showFingerprintLoginDialog() {
        FingerprintDialogs.showLoginDialog(middleLayer.getSettings().getLogin(), this, fragmentManager);
    }

    private void showErrorDialog() {
        FingerprintDialogs.showErrorDialog(middleLayer.getSettings().getLogin(), this, fragmentManager);
    }

    /**
     * The presenter's view for fingerprint login: progress and name-verification calls do nothing,
     * errors reuse the fingerprint error dialog, and terms are shown in an alert.
     */
    private class FingerprintLoginView implements BaseLoginContract.View {

        @Override
        public void setProgressIndicator(boolean active) {
        }

        @Override
        public void showError(String message) {
            // show fingerprint error dialog
            FingerprintDialogs.showErrorDialog(middleLayer.getSettings().getLogin(), FingerprintLogin.this, fragmentManager);
        }

        @Override
        public void showTermsAndConditions(String text) {
            Alert.builder()
                    .requestId(18)
                    .title(I18N.get("LOBBY_TEXT_TERMS_AND_CONDITIONS"))
                    .contentUrl(text)
                    .positiveButton(I18N.get("LOBBY_POPUP_ACCEPT"))
                    .negativeButton(I18N.get("LOBBY_POPUP_DECLINE"))
                    .show(fragmentManager, null);
        }

        @Override
        public void showNameVerificationFailDialog() {
        }
    }

    /**
     * Builds the Bundle whose keys createLoginModel reads; the outer class can read these private
     * keys because Builder is nested in it.
     */
    public static class Builder {
        private static final String GAME_KEY = "GAME";
        private static final String FIRE_MENU_ACTION = "fireMenuAction";

        private static final String SHOW_MY_ACCOUNT = "showMyAccount";
        private static final String SHOW_CASHIER = "openCashier";
        private static final String START_MAIN_SCREEN = "startMainScreen";

        private static final String GAME_TOUR = "gameTour";

        Bundle bundle;

        public Builder() {
            bundle = new Bundle();
        }

        public Builder withGameInfo(GameInfo gameInfo) {
            bundle.putParcelable(GAME_KEY, gameInfo);

            return this;
        }

        public Builder withMenuItem(@NonNull String menuItemId) {
            bundle.putString(FIRE_MENU_ACTION, menuItemId);

            return this;
        }

        public Builder showMyAccount() {
            bundle.putBoolean(SHOW_MY_ACCOUNT, true);
            return this;
        }

        public Builder showCashier() {
            bundle.putBoolean(SHOW_CASHIER, true);
            return this;
        }

        public Builder withGameTour(GameTourModel gameTour) {
            bundle.putParcelable(GAME_TOUR, gameTour);
            return this;
        }

        public Bundle build() {
            return bundle;
        }
    }

    /**
     * Lets the host screen switch to the password login screen or continue after the setup prompt.
     */
    public interface LoginCallback {
        void showLoginFragment();

        void proceedLogin();
    }
}
