/*
 * Native username/password login screen. newInstance puts a game id and username into the
 * arguments. onActivityCreated reads them, or the saved username and password after recreation,
 * and then init looks up views, applies resource-flag visibility, restores the remembered login,
 * rearranges a lone bottom button, wires listeners and seeds the validity flags. Two text watchers
 * keep the login button enabled only while both fields are non-empty, and they record
 * CredentialsValidator results in isUsernameCorrect and isPasswordCorrect. A click submits to the
 * host Callback only when both flags are true. Base-class login events update the remembered
 * login, show error text or react to a password change.
 */
package com.bralevo.nativeclient.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevo.nativeclient.LobbyPreferences;
import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.configuration.constants.LoginScreenStyle;
import com.bralevo.nativeclient.fragments.ProgressDialogFragment;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.webkit.HtmlUtils;
import com.bralevo.nativeclient.widget.MessageBoxWidget;

public class NativeLoginFragment extends BaseLoginFragment {

    /**
     * Keys shared by the arguments bundle and the saved-state bundle; GAME_ID is written only to
     * arguments and PASSWORD only to saved state.
     */
    public static final String USERNAME = "userName";
    public static final String PASSWORD = "password";
    public static final String GAME_ID = "gameID";

    /**
     * Returning true consumes every touch on the content view, so the event is not dispatched
     * further.
     */
    private View.OnTouchListener emptyListener = new View.OnTouchListener() {
        public boolean onTouch(View view, MotionEvent event) {
            return true;
        }
    };

    /**
     * beforeTextChanged marks the username invalid for the duration of an edit, and
     * afterTextChanged re-validates it. The button state depends only on field lengths, so calling
     * checkStateLoginButton before validation does not change its outcome.
     */
    private TextWatcher usernameEditListener = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            isUsernameCorrect = false;
        }

        public void afterTextChanged(Editable s) {
            checkStateLoginButton();
            isUsernameCorrect = CredentialsValidator.validateLogin(s.toString());
        }
    };

    /**
     * Same pattern as the username watcher, using validatePassword for the password field.
     */
    private TextWatcher passwordEditListener = new TextWatcher() {

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            isPasswordCorrect = false;
        }

        public void afterTextChanged(Editable s) {
            checkStateLoginButton();
            isPasswordCorrect = CredentialsValidator.validatePassword(s.toString());
        }
    };
    private ImageView logo;
    private TextView loginButton;
    private TextView cancelButton;
    private TextView playInPracticeButton;
    private TextView createAccountButton;
    private TextView forgotPasswordButton;
    private View content;
    private EditText usernameField;
    private EditText passwordField;
    private TextView credentialsTitle;
    private CompoundButton rememberMe;
    private Callback callback;

    /**
     * Gate for the login click. The watchers set these from CredentialsValidator, and init seeds
     * them from getRating, which can only turn them on.
     */
    private boolean isUsernameCorrect;
    private boolean isPasswordCorrect;
    /**
     * Prefill values applied by init after the watchers are attached. On a fresh start only the
     * username is set; after recreation both come from saved state.
     */
    private String intentUserName;
    private String intentPassword;
    /**
     * A null value hides the practice button and makes its click a no-op.
     */
    private String gameId;

    /**
     * Only the username and game id go into arguments, never a password; either may be null.
     */
    public static NativeLoginFragment newInstance(String userName, String gameId) {
        NativeLoginFragment f = new NativeLoginFragment();

        Bundle args = new Bundle();
        args.putString(GAME_ID, gameId);
        args.putString(USERNAME, userName);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof NativeLoginFragment.Callback)) {
            throw new ClassCastException("Activity " + activity.getClass().getName() + " must implement " + NativeLoginFragment.Callback.class.getName());
        }
        callback = (NativeLoginFragment.Callback) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout varies with the configured login screen style; see getTemplateId.
        int id = getTemplateId();
        return inflater.inflate(id, container, false);
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are kept by the framework across recreation, so the game id is always read
        // from them. The username source depends on whether this is a fresh start.
        gameId = getArguments().getString(GAME_ID);
        if (savedInstanceState == null) {
            intentUserName = getArguments().getString(USERNAME);
        } else {
            intentUserName = savedInstanceState.getString(USERNAME);
            intentPassword = savedInstanceState.getString(PASSWORD);
        }
        init();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the live field texts makes recreation restore what the user typed, not the
        // original argument username.
        outState.putString(USERNAME, usernameField.getText().toString());
        outState.putString(PASSWORD, passwordField.getText().toString());
    }

    private int getTemplateId() {
        // Enum.valueOf throws IllegalArgumentException if the resource string does not exactly
        // match a LoginScreenStyle constant name.
        LoginScreenStyle screenStyle = LoginScreenStyle.valueOf(getActivity().getString(R.string.login_screen_style));
        return screenStyle.getLayoutResourceId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on content having been set by init during onActivityCreated.
        unbindDrawables(content);
    }

    @Override
    public void onLogin(boolean isSSALogin) {
        super.onLogin(isSSALogin);
        // Remember-me handling applies only to non-SSA logins. Storing an empty login means init's
        // isEmpty check finds nothing to restore next time.
        if (!isSSALogin) {
            if (rememberMe.isChecked()) {
                LobbyPreferences.storeLogin(usernameField.getText().toString());
            } else {
                LobbyPreferences.storeLogin("");
            }
        }
    }

    @Override
    public void onLoginError(final String message) {
        super.onLoginError(message);
        // The message may arrive off the UI thread, so the view update is posted to it; the text
        // is rendered as HTML.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NativeLoginFragment.this.credentialsTitle.setText(HtmlUtils.fromHtml(message));
            }
        });
    }



    @Override
    public void onChangePassword(boolean changeOccurred, String password, boolean autoLogin) {
        // The password is cleared in every case. Auto-login needs both the argument and the
        // resource flag. Because setText fires passwordEditListener, isPasswordCorrect is
        // re-validated for the new password before callOnClick runs the normal click checks.
        passwordField.setText("");
        if (changeOccurred) {
            boolean isAutoLogin = autoLogin && AndroidUtils.getResourceBooleanById(R.bool.isAutoLoginAfterResetEnable);
            if (isAutoLogin) {
                passwordField.setText(password);
                loginButton.callOnClick();
            } else {
                MessageBoxWidget.Builder builder = new MessageBoxWidget.Builder(getResources().getString(R.string.com_pt_change_successfully));
                builder.setPositiveButtonTitle(getResources().getString(R.string.com_pt_ok_title));
                builder.build().show(getActivity());
            }

        } else {
            // On a failed change, the progress dialog and activity indicator are hidden so the
            // screen becomes usable again.
            ProgressDialogFragment.hide(getFragmentManager());
            activityIndicatorView.hide();
        }
    }

    private void init() {
        content = findViewById(R.id.loginview);
        logo = (ImageView) findViewById(R.id.bralevo_title);
        loginButton = (TextView) findViewById(R.id.loginview_login);
        logo.setBackgroundResource(R.drawable.logo_big);

        // INVISIBLE hides the logo but keeps its layout space, unlike GONE.
        if (!AndroidUtils.getResourceBooleanById(R.bool.showLogoTopBar)) {
            logo.setVisibility(View.INVISIBLE);
        }

        credentialsTitle = (TextView) findViewById(R.id.credentials_title);
        usernameField = (EditText) findViewById(R.id.usernameField);

        passwordField = (EditText) findViewById(R.id.passwordField);
        rememberMe = (CompoundButton) findViewById(R.id.remember_me);

        cancelButton = (TextView) findViewById(R.id.loginview_cancel);
        createAccountButton = (TextView) findViewById(R.id.createAccount);
        forgotPasswordButton = (TextView) findViewById(R.id.forgotPassword);

        playInPracticeButton = (TextView) findViewById(R.id.play_in_practice);

        // This only ever makes the version text visible; when the flag is false it keeps its
        // layout-defined visibility.
        if (getResources().getBoolean(R.bool.showVersionInLogin)) {
            findViewById(R.id.textLoginVersion).setVisibility(View.VISIBLE);
        }

        if (getResources().getBoolean(R.bool.storeUsername)) {
            rememberMe.setVisibility(View.VISIBLE);
        } else {
            rememberMe.setVisibility(View.GONE);
        }

        // This text is set before the watchers are attached, so the flags and button state are not
        // updated here; the getRating checks and checkStateLoginButton below cover it.
        String login = LobbyPreferences.restoreLogin();
        if (!login.isEmpty()) {
            usernameField.setText(login);
            rememberMe.setChecked(true);
        }

        if (AndroidUtils.getResourceBooleanById(R.bool.showCreateAccount)) {
            createAccountButton.setVisibility(View.VISIBLE);
        } else {
            createAccountButton.setVisibility(View.GONE);
        }

        if (AndroidUtils.getResourceBooleanById(R.bool.showForgotPassword)) {
            forgotPasswordButton.setVisibility(View.VISIBLE);
        } else {
            forgotPasswordButton.setVisibility(View.GONE);
        }

        // The practice button appears only when the flag is on and a game id was supplied.
        if (AndroidUtils.getResourceBooleanById(R.bool.showPracticeMode)) {
            if (gameId != null) {
                playInPracticeButton.setVisibility(View.VISIBLE);
            } else {
                playInPracticeButton.setVisibility(View.GONE);
            }
        } else {
            playInPracticeButton.setVisibility(View.GONE);
        }

        // Must run after all visibility changes above, because it counts the VISIBLE children of
        // the bottom bar.
        changeButtonsPosition();
        isUsernameCorrect = false;
        isPasswordCorrect = false;

        initHandlers();

        // These prefills run after initHandlers, so the watchers fire and update the validity
        // flags and button state.
        if (intentUserName != null) {
            usernameField.setText(intentUserName);
        }

        if (intentPassword != null) {
            passwordField.setText(intentPassword);
        }



        // This can only set a flag to true, never back to false. For example, a restored login
        // with a positive rating enables submission even though no watcher saw it.
        if (CredentialsValidator.getRating(passwordField.getText().toString()) > 0.0F) {
            isPasswordCorrect = true;
        }

        if (CredentialsValidator.getRating(usernameField.getText().toString()) > 0.0F) {
            isUsernameCorrect = true;
        }

        // Synchronises the button with the final field contents, including text set before the
        // watchers were attached.
        checkStateLoginButton();

        // When login is shown on start, the cancel button is removed.
        if (NativeClient.app().getResources().getBoolean(R.bool.showLoginOnStart)) {
            cancelButton.setVisibility(View.GONE);
        }
    }



    private void initHandlers() {
        if (!AndroidUtils.getResourceBooleanById(R.bool.showLoginScreenBackground)) {
            // Opaque black replaces the background when the login screen background is disabled.
            content.setBackgroundColor(0xff000000);
        }

        // IME_FLAG_NO_EXTRACT_UI stops the keyboard from switching to the full-screen extract
        // editor in landscape; setImeOptions replaces any options from the layout.
        usernameField.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        passwordField.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

        usernameField.addTextChangedListener(usernameEditListener);
        passwordField.addTextChangedListener(passwordEditListener);

        loginButton.setOnClickListener(loginButtonListener);
        cancelButton.setOnClickListener(cancelButtonListener);
        createAccountButton.setOnClickListener(createAccountButtonListener);
        forgotPasswordButton.setOnClickListener(forgotPassButtonListener);
        playInPracticeButton.setOnClickListener(playInPracticeButtonListener);

        content.setOnTouchListener(emptyListener);

    }

    /**
     * If exactly one child of the bottom bar is visible, that child is either moved into the
     * centre container on tablets or resized to the input field dimensions on phones. For example,
     * three children with two GONE give visibleButtons 1, so the remaining child is moved or
     * resized. With zero or several visible children, nothing changes.
     */
    private void changeButtonsPosition() {
        LinearLayout controlsBottom = (LinearLayout) findViewById(R.id.loginview_controls_bottom);

        View view = null;
        int visibleButtons = 0;
        for (int i = 0; i < controlsBottom.getChildCount(); i++) {
            if (controlsBottom.getChildAt(i).getVisibility() == View.VISIBLE) {
                // With more than one visible child this keeps the last one, but it is used only
                // when the count is 1.
                view = controlsBottom.getChildAt(i);
                visibleButtons++;
            }
        }

        if (visibleButtons == 1 && view != null) {
            if (AndroidUtils.isTablet()) {
                LinearLayout controlsCenter = (LinearLayout) findViewById(R.id.loginview_controls_center);
                // The view must be detached from its current parent before addView, or addView
                // throws IllegalStateException.
                controlsBottom.removeView(view);
                controlsCenter.addView(view);

            } else {
                int width = getResources().getDimensionPixelOffset(R.dimen.loginview_inputs_width);
                int height = getResources().getDimensionPixelOffset(R.dimen.loginview_inputs_height);
                // New LinearLayout.LayoutParams replace the view's existing params, dropping any
                // margins or weight set in the layout.
                view.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            }
        }
    }
    /**
     * Resolves within the fragment's root view, so it works only after onCreateView has returned a
     * view.
     */
    private View findViewById(int id) {
        return getView().findViewById(id);
    }

    /**
     * Recursively clears each background drawable's callback and removes the background, so
     * drawables no longer reference views. Children are handled before removeAllViews empties each
     * group.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
            AndroidUtils.safeSetBackgroundDrawable(view, null);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    /**
     * Enablement depends only on both fields being non-empty; the validity flags are checked
     * later, on click.
     */
    private void checkStateLoginButton() {
        if (passwordField.getText().toString().length() > 0 && usernameField.getText().toString().length() > 0) {
            loginButton.setEnabled(true);
        } else {
            loginButton.setEnabled(false);
        }
    }

    private View.OnClickListener loginButtonListener = new View.OnClickListener() {
        public void onClick(View v) {
            // An empty field shows the empty-password message. Non-empty but invalid credentials
            // show the wrong-login message without calling the host. Only valid input triggers
            // onLoginStart and then hands the credentials to the host.
            AndroidUtils.hideSoftKeyboard(usernameField, passwordField);
            String login = usernameField.getText().toString();
            String password = passwordField.getText().toString();
            if ((login.length() == 0) || (password.length() == 0)) {
                credentialsTitle.setText(AndroidUtils.getResourceStringById(R.string.com_pt_empty_password));
            } else {
                if (isPasswordCorrect && isUsernameCorrect) {
                    onLoginStart();
                    callback.loginWithNameAndPassword(login, password);
                } else {
                    credentialsTitle.setText(AndroidUtils.getResourceStringById(R.string.com_pt_wrong_login_password));
                }

            }
        }

    };
    private View.OnClickListener cancelButtonListener = new View.OnClickListener() {
        public void onClick(View v) {
            callback.cancel();
        }
    };

    private View.OnClickListener createAccountButtonListener = new View.OnClickListener() {
        public void onClick(View v) {
            callback.showRegistration();
        }
    };

    private View.OnClickListener forgotPassButtonListener = new View.OnClickListener() {
        public void onClick(View v) {
            callback.showForgotPassword();
        }
    };

    private View.OnClickListener playInPracticeButtonListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Guards the click even though the button is hidden when there is no game id.
            if (gameId != null) {
                callback.startGame();
            }
        }
    };

    /**
     * Host contract enforced in onAttach; each button listener forwards to one of these methods.
     */
    public interface Callback extends LoginFragmentsCallback {


        void showForgotPassword();

        void showRegistration();

        void startGame();

        void cancel();
    }
}
