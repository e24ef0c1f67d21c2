package com.bralevo.nativeclient.ezpush;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.ezpush.commands.ConnectCommand;
import com.bralevo.nativeclient.ezpush.commands.CreateContextResponce;
import com.bralevo.nativeclient.ezpush.commands.RegisterDeviceResponce;
import com.bralevo.nativeclient.utils.log.NCLog;

import java.io.IOException;

/**
 * Drives push registration in steps: a GCM registration ID, then the EzPush chain. Connect leads
 * to a context request; the context response leads to device and user-identity registration; the
 * device response leads to a tag update.
 */
public class GcmHelper {

    public static final String TAG = GcmHelper.class.getSimpleName();

    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    public static final String PROPERTY_REG_ID = "registration_id";

    private static final String PROPERTY_APP_VERSION = "appVersion";

    private final Context context;
    private final String senderId;
    private final EzPushHelper pushHelper;

    private GoogleCloudMessaging gcm;

    private String regid;

    private String userIdentity;

    public GcmHelper(Context context) {
        this.context = context;
        senderId = context.getString(R.string.gcm_sender_id);

        pushHelper = new EzPushHelper(context);
        initListeners();
    }

    public void checkRegistration() {
        if (checkPlayServices()) {
            gcm = GoogleCloudMessaging.getInstance(NativeClient.app());
            regid = getRegistrationId(context);

            // Empty means no stored ID or the app version changed. GCM registration runs first,
            // and it starts the EzPush registration itself.
            if (regid.isEmpty()) {
                registerInBackground();
            } else {
                // With a valid ID, EzPush is contacted only while the device or the user identity
                // is still unregistered there.
                if (!pushHelper.isDeviceRegistered() || !pushHelper.isUserIdentityUpdated()) {
                    processEzPushRegistration();
                }
            }
        } else {
            NCLog.i(TAG, "No valid Google Play Services APK found.");
        }
    }

    public void checkUserIdentity(String userIdentity) {
        // Stored before the check so that the context-response handler can send this identity.
        this.userIdentity = userIdentity;
        checkRegistration();
    }

    /**
     * Registers the application with GCM servers asynchronously.
     * <p>
     * Stores the registration ID and the app versionCode in the application's
     * shared preferences.
     */
    private void registerInBackground() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String msg = "";
                try {
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging.getInstance(NativeClient.app());
                    }
                    // A blocking network call, hence the background task. On IOException nothing
                    // is stored, so the next checkRegistration tries again.
                    regid = gcm.register(senderId);
                    msg = "Device registered, registration ID=" + regid;

                    // Persist the regID for future use - no need to register
                    // again.
                    storeRegistrationId(context, regid);
                    // Runs after regid is assigned, because the context-response handler registers
                    // the device with that field.
                    processEzPushRegistration();
                    NCLog.i(TAG, msg);
                } catch (IOException ex) {
                    msg = "Error :" + ex.getMessage();
                    NCLog.e(TAG, msg);
                }
                return msg;
            }

        }.execute(null, null, null);
    }

    private void initListeners() {
        pushHelper.registerCommandHandler(ConnectCommand.class, new EzPushCommandHandler<ConnectCommand>() {
            @Override
            public void onCommandReceived(ConnectCommand command) {
                NCLog.e(TAG, "onCommandReceived: ConnectCommand " + command.isErrorHappened());
                // A failed connect ends the chain here; nothing retries it in this class.
                if (!command.isErrorHappened()) {
                    pushHelper.requestContextId();
                }
            }
        });

        pushHelper.registerCommandHandler(CreateContextResponce.class, new EzPushCommandHandler<CreateContextResponce>() {
            @Override
            public void onCommandReceived(CreateContextResponce command) {
                NCLog.e(TAG, "onCommandReceived: CreateContextResponce " + command.getContextId());

                // Each step is guarded by its own flag, so steps already done are skipped on later
                // runs.
                if (!pushHelper.isDeviceRegistered()) {
                    pushHelper.registerDevice(regid);
                }
                if (!pushHelper.isUserIdentityUpdated()) {
                    updateUserIdentity();
                }
            }
        });

        pushHelper.registerCommandHandler(RegisterDeviceResponce.class, new EzPushCommandHandler<RegisterDeviceResponce>() {
            @Override
            public void onCommandReceived(RegisterDeviceResponce command) {
                NCLog.e(TAG, "onCommandReceived: RegisterDeviceResponce" + command.getMessage());
                // Tags are updated on every device-registration response, whatever its message.
                pushHelper.updateTags();
            }
        });
    }

    protected void processEzPushRegistration() {
        pushHelper.connect();
    }

    private void updateUserIdentity() {
        // A null or empty identity skips the update, so the identity stays pending until
        // checkUserIdentity supplies one.
        if (!TextUtils.isEmpty(userIdentity)) {
            pushHelper.updateUserIdentity(userIdentity);
        }
    }

    /**
     * Check the device to make sure it has the Google Play Services APK.
     * Logs when the error is not user recoverable.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        boolean result = true;
        // Any non-SUCCESS code returns false, user-recoverable ones included; only unrecoverable
        // ones are logged.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (!GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                NCLog.i(TAG, "This device is not supported.");
            }
            result = false;
        }
        return result;
    }

    /**
     * Stores the registration ID and the app versionCode in the application's
     * {@code SharedPreferences}.
     *
     * @param context application's context.
     * @param regId   registration ID
     */
    private void storeRegistrationId(Context context, String regId) {
        NCLog.i(TAG, "storeRegistrationId: " + regId);
        SharedPreferences prefs = getGcmPreferences(context);
        // The version is stored with the ID so that getRegistrationId can drop the ID after an app
        // update.
        int appVersion = getAppVersion(context);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);

        // commit writes synchronously, so the ID is persisted before EzPush registration starts.
        editor.commit();
    }

    /**
     * Gets the current registration ID for application on GCM service, if there is one.
     * <p>
     * If result is empty, the app needs to register.
     *
     * @return registration ID, or empty string if there is no existing
     * registration ID.
     */
    private String getRegistrationId(Context context) {
        final SharedPreferences prefs = getGcmPreferences(context);
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (registrationId.isEmpty()) {
            NCLog.i(TAG, "Registration not found.");
            return "";
        }
        // Check if app was updated; if so, it must clear the registration ID
        // since the existing regID is not guaranteed to work with the new
        // app version.
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion) {
            NCLog.i(TAG, "App version changed.");
            return "";
        }
        return registrationId;
    }

    /**
     * @return Application's version code from the {@code PackageManager}.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    private SharedPreferences getGcmPreferences(Context context) {
        // The file is named after the NativeClient class, and PROPERTY_REG_ID is public, so other
        // code can share these keys.
        return context.getSharedPreferences(NativeClient.class.getSimpleName(),
                Context.MODE_PRIVATE);
    }
}
