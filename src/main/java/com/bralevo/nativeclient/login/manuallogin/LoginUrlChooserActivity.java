/*
 * Hosts the login page chooser layout and sets the result when the user backs out. A back press
 * reports cancelled unless the launching intent set the "finishOnBack" extra to false, in which
 * case it reports OK.
 */
package com.bralevo.nativeclient.login.manuallogin;

import android.app.Activity;
import android.os.Bundle;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.activities.BaseActivity;

public class LoginUrlChooserActivity extends BaseActivity {


    /**
     * Result code that the chooser fragment sets just before finishing, once a URL has been handed
     * to ExternalLoginController.
     */
    public static final int RESULT_SHOW_LOGIN = 16513213;


    public static final int URLS_CHOOSER = 131242;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_page_chooser_activity);
    }

    @Override
    public void onBackPressed() {
        // A missing extra counts as true, so a plain launch gets RESULT_CANCELED on back.
        if (getIntent().getBooleanExtra("finishOnBack", true)) {
            setResult(Activity.RESULT_CANCELED);
        } else {
            setResult(Activity.RESULT_OK);
        }
        super.onBackPressed();
    }

}
