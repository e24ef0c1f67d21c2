/*
 * Acts as a permissions gate that runs before the rest of the app. onCreate shows the permissions
 * layout, points its button at the system settings page for this app and loads the list of
 * required permissions. Each onStart, including the one after returning from settings, checks that
 * list again. On Android M and above, missing permissions are requested; if nothing is missing, or
 * the device is older, the app moves on to AffiliateTrackingActivity. When the request dialog
 * returns, every required permission is checked again. If any is still denied, an error screen
 * names the location and storage groups involved; otherwise the app proceeds.
 */
package com.bralevo.nativeclient.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.affiliate.AffiliateTrackingActivity;
import com.bralevo.nativeclient.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PermissionsCheckActivity extends AppCompatActivity {

    /**
     * This request code is passed to requestPermissions, but onRequestPermissionsResult does not
     * compare it.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    private static final String TAG = "Permissions";

    private View noPermissionsScreen;
    private View permissionsButton;
    private TextView permissionsTextView;
    /**
     * Replaced in onCreate by the list from AndroidUtils, which every later check walks through.
     */
    private List<String> requiredPermissions = new ArrayList<>();
    private static final String REQUESTED = "REQUESTED";


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.permissions_screen);

        permissionsTextView = (TextView) findViewById(R.id.text_please_authorise_permissions);
        permissionsButton = findViewById(R.id.btn_enable_permissions);
        noPermissionsScreen = findViewById(R.id.no_permissions_screen);

        // Opens the app's system details page, so permissions denied for good can be granted by
        // hand; coming back fires onStart again.
        permissionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startInstalledAppDetailsActivity(PermissionsCheckActivity.this);
            }
        });

        populatePermissionsMap();

        Log.d(TAG, "onCreate: ");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "onStart: ");
        // Below API 23 permissions are granted at install, so there is no runtime check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!AndroidUtils.hasAllPermissions(this)) {
                requestMissingPermissions();
            } else {
                proceedToApplication();
            }
        } else {
            proceedToApplication();
        }

    }

    private void proceedToApplication() {
        Log.d(TAG, "proceedToApplication: ");
        final Intent i = new Intent(PermissionsCheckActivity.this, AffiliateTrackingActivity.class);
        startActivity(i);
        // Finishing removes this gate from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    private void populatePermissionsMap() {
        Log.d(TAG, "populatePermissionsMap: ");
        this.requiredPermissions = AndroidUtils.getRequiredPermissions();
    }

    private void requestMissingPermissions() {
        Log.d(TAG, "requestMissingPermissions: ");
        List<String> missingPermissions = new ArrayList<>();
        // Only permissions not yet granted are requested; for example, with storage granted and
        // location denied, only location is asked for.
        for (String permission : this.requiredPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
            }
        }
        if (!missingPermissions.isEmpty()) {
            String[] perms = new String[missingPermissions.size()];
            missingPermissions.toArray(perms);
            // We have permissions to ask for
            if (!missingPermissions.isEmpty()) {
                // The dialog's result arrives later, in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(PermissionsCheckActivity.this, perms, REQUEST_ID_MULTIPLE_PERMISSIONS);
            }
        } else {
            // We already have all permissions required...
            proceedToApplication();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d(TAG, "onRequestPermissionsResult: ");
        // The permission arrays passed in are ignored; the current grant state of every required
        // permission is read again.
        List<String> notGrantedPermission = new ArrayList<>();

        for (String permission: requiredPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                notGrantedPermission.add(permission);
            }
        }

        if (!notGrantedPermission.isEmpty()) {
            // The set removes duplicates: coarse and fine location both denied give one location
            // label. HashSet does not keep order, so the order of names in the message can vary.
            Set<String> permissionsText = new HashSet<String>();
            StringBuilder services = new StringBuilder("");
            for (String permission: notGrantedPermission) {
                // Only location and storage permissions map to a label; any other denied
                // permission still brings up the screen but adds no name.
                if (("android.permission.ACCESS_COARSE_LOCATION").equals(permission) || ("android.permission.ACCESS_FINE_LOCATION").equals(permission)) {
                    permissionsText.add(getString(R.string.com_pt_permission_location_name));
                }
                if (("android.permission.WRITE_EXTERNAL_STORAGE").equals(permission) || ("android.permission.READ_EXTERNAL_STORAGE").equals(permission)) {
                    permissionsText.add(getString(R.string.com_pt_permission_storage_name));
                }
            }
            // index puts ", " between names only, so two groups read as "<location>, <storage>"
            // and a single group has no separator.
            int index = 0;
            for (String stringPermission: permissionsText) {
                if (index != 0) {
                    services.append(", ");
                }
                services.append(stringPermission);
                ++index;
            }
            noPermissionsScreen.setVisibility(View.VISIBLE);
            // The "{0}" placeholder in the error string is replaced with the joined group names.
            permissionsTextView.setText(getString(R.string.com_pt_permission_error_text).replace("{0}", services.toString()));
        } else {
            proceedToApplication();
        }

    }

    public static void startInstalledAppDetailsActivity(final Activity context) {
        Log.d(TAG, "startInstalledAppDetailsActivity: ");
        // A null activity is ignored without starting anything.
        if (context == null) {
            return;
        }

        final Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        // NEW_TASK opens the settings page in its own task, and NO_HISTORY with
        // EXCLUDE_FROM_RECENTS keep it out of the back stack and the recents list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }
}
