/*
 * Launch entry point that logs its creation, starts PermissionsCheckActivity and finishes at once,
 * so it never stays in the back stack.
 */
package com.bralevo.nativeclient.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bralevo.nativeclient.utils.log.NCLog;

public class LauncherActivity extends Activity {
    private String TAG = LauncherActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NCLog.d(TAG, "onCreate");
        Intent intent = new Intent(this, PermissionsCheckActivity.class);
        startActivity(intent);
        finish();
    }
}
