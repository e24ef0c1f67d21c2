/*
 * Gates app launch: it initializes the client once per process, applies an installer configuration
 * taken from the launch intent or from a file on external storage, and then either runs affiliate
 * tracking or moves on to the next screen. The startup work in onCreate runs on a shared
 * single-thread executor, while layout changes and the final activity start are posted to the
 * main-thread handler. Tracking first pings the server, then opens the affiliate site in one
 * untested browser after another. Each browser returns a success or error uri through onNewIntent,
 * and a timer moves on to the next browser when no answer comes. Paths that complete end in
 * startNextActivity, and the isStopped flag makes late paths finish instead of opening screens.
 */
package com.bralevo.nativeclient.affiliate;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.bralevo.nativeclient.AdienceHelper;
import com.bralevo.nativeclient.LobbyPreferences;
import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.activities.BaseActivity;
import com.bralevo.nativeclient.activities.ForceUpdateActivity;
import com.bralevo.nativeclient.activities.LanguageChooserActivity;
import com.bralevo.nativeclient.activities.LauncherActivity;
import com.bralevo.nativeclient.activities.SplashScreenActivity;
import com.bralevo.nativeclient.appsflyer.AppsFlyerConfig;
import com.bralevo.nativeclient.appsflyer.AppsFlyerConversionAdapter;
import com.bralevo.nativeclient.appsflyer.AppsFlyerRequest;
import com.bralevo.nativeclient.configuration.LobbyConfig;
import com.bralevo.nativeclient.dynamicload.DownloadingServiceHelper;
import com.bralevo.nativeclient.dynamicload.ModulesProvider;
import com.bralevo.nativeclient.fragments.ProgressDialogFragment;
import com.bralevo.nativeclient.frontend.multidomain.MultiDomainImpl;
import com.bralevo.nativeclient.games.CoreManager;
import com.bralevo.nativeclient.installer.InstallerConfigProvider;
import com.bralevo.nativeclient.login.ExternalLoginController;
import com.bralevo.nativeclient.network.Network;
import com.bralevo.nativeclient.ogp.UserState;
import com.bralevo.nativeclient.ogp.UserStateManager;
import com.bralevo.nativeclient.services.GameAdvisorService;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.utils.DexLoader;
import com.bralevo.nativeclient.utils.log.NCLog;
import com.bralevo.utils.AndroidEssentials;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AffiliateTrackingActivity extends BaseActivity {

    public static final String COM_BRALEVO_INSTALLER = "com.bralevo.installer.";
    /**
     * Preference key holding the version code of the last launch; a stored value that differs from
     * the installed one marks the first launch after an install or update.
     */
    private static final String VERSION_CODE = "VERSION_CODE";
    /**
     * Installer config file looked up at the root of external storage on a first launch and
     * deleted once it has been read.
     */
    private static final String FILE_NAME = "config.json";
    /**
     * Kept so the layout runnable, posted later from the executor, can still restore the progress
     * bar values.
     */
    private Bundle savedInstanceState;

    private static final String TAG = AffiliateTrackingActivity.class.getSimpleName();

    private static final int INTEGER_SHOW_UI_TIMEOUT = R.integer.affiliate_timeout_show_ui;

    /**
     * Resolved once at class load and used as the postDelayed delay in milliseconds before the
     * next browser is tried after an error response.
     */
    private static final long SHOW_UI_TIMEOUT = AndroidUtils.getResourceIntegerById(INTEGER_SHOW_UI_TIMEOUT);

    /**
     * Bundle keys that carry the progress bar's value and maximum across activity recreation.
     */
    private static final String KEY_PROGRESS = "key-progress";

    private static final String KEY_PROGRESS_MAX = "key-progress-max";

    private static final int LAYOUT_AFFILIATE = R.layout.affiliate;

    private static final int ID_PROGRESS_BAR = R.id.at_progress_bar;

    private static final int ID_TEXT_VIEW = R.id.at_text_view;

    /**
     * Resource flag; when false, tracking is skipped and the activity goes straight to the next
     * screen.
     */
    private static final int BOOL_AFFILIATE_ENABLED = R.bool.isAffiliateEnabled;

    private static final String ERROR = "error";
    private static final String SUCCESS = "success";

    /**
     * Static, so one worker thread serves every instance of this activity in the process, and
     * startup jobs from recreated instances run one after another rather than at the same time.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private ProgressBar mProgressBar;
    private TextView mTextView;

    /**
     * The ping helper confirms the tracking server answers before any browser is opened; the timer
     * runs after each browser launch and fires onFail if no uri comes back.
     */
    private final AffiliatePingHelper mPingHelper = new AffiliatePingHelper();
    private final AffiliateTimer mResponseTimer = new AffiliateTimer();

    private final AffiliateHelper mAffiliateHelper = new AffiliateHelper();

    /**
     * Created on the main thread along with the activity, so runnables posted from the executor
     * run on the UI thread.
     */
    private final Handler mHandler = new Handler();

    /**
     * True between onStop and onStart; checked so that work finishing while the activity is hidden
     * does not open new screens.
     */
    private boolean isStopped = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        AndroidEssentials.register();
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        // Without every permission, control goes to LauncherActivity in a fresh task and the
        // process exits, so nothing below runs.
        if (!AndroidUtils.hasAllPermissions(this)) {
            Intent intent = new Intent(this, LauncherActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            System.exit(0);
        } else {

            NCLog.i(TAG, "onCreate:");

            // The blocking progress dialog is shown only while the one-time process initialization
            // is still pending.
            if (!NativeClient.isInitialized()) {
                ProgressDialogFragment.show(getFragmentManager());
            }
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    NCLog.e("Affiliate Tracking Activity: Executor Started:" + executor.hashCode() + " initialized:" + NativeClient.isInitialized());
                    // A config passed in the intent wins; the file on storage is only read when
                    // this extra is empty.
                    String externalConfig = getIntent().getStringExtra("configJson");
                    boolean isFirstLaunch = false;
                    int versionCode = 0;
                    PackageInfo pInfo;
                    try {
                        pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                        versionCode = pInfo.versionCode;
                        // Example: installed 42 with stored 41, or nothing stored (-1), gives
                        // true; stored 42 gives false. If the package lookup fails, the value
                        // stays false and the version stays 0.
                        isFirstLaunch = pInfo.versionCode != LobbyPreferences.getInteger(VERSION_CODE, -1);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    Log.d("Installer", "isFirstLaunch" + isFirstLaunch);
                    if (isFirstLaunch && TextUtils.isEmpty(externalConfig)) {
                        // The version is stored before the file is read, so the read is attempted
                        // only once per version even when it fails.
                        LobbyPreferences.putInteger(VERSION_CODE, versionCode);


                        try {
                            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), FILE_NAME);
                            FileInputStream fin = new FileInputStream(file);
                            // A missing or unreadable file lands in the catch and leaves
                            // externalConfig as it was; the file is deleted only after a
                            // successful read.
                            externalConfig = convertStreamToString(fin);
                            Log.d("Installer", externalConfig);
                            //Make sure you close all streams.
                            fin.close();
                            file.delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (!TextUtils.isEmpty(externalConfig)) {
                        InstallerConfigProvider.reinint(externalConfig);
                        // A logged-in user is logged out first; the listener waits for the
                        // logged-out state, removes itself so it fires once, and then applies the
                        // config. The return skips initialization, layout and tracking on this
                        // path.
                        if (UserStateManager.isLoggedIn()) {
                            UserStateManager.getInstance().addOnUserStateChangeListener(new UserStateManager.OnUserStateChangeListener() {
                                @Override
                                public void onUserLoginStateChanged(UserState state) {
                                    if (!state.isLoggedIn()) {
                                        UserStateManager.getInstance().removeOnUserStateChangeListener(this);
                                        runFromExternalConfig();
                                    }
                                }

                                @Override
                                public void onUserBalanceStateChanged() {

                                }
                            });
                            Network.getLobbyOgpHelper().logout();
                            return;
                        }
                    }

                    // One-time process setup: attribution, modules, core helper, network address
                    // and connection, downloading service and advisor service, after which the
                    // initialized flag is set so later launches skip it.
                    if (!NativeClient.isInitialized()) {

                        if (AppsFlyerConfig.isAppsFlyerEnabled(AffiliateTrackingActivity.this)) {
                            AppsFlyerLib.getInstance().init(getString(R.string.appsflyerDevKey), null, getApplicationContext());
                            com.appsflyer.AppsFlyerProperties.getInstance().set(com.appsflyer.AppsFlyerProperties.USE_HTTP_FALLBACK, true);
                            AppsFlyerLib.getInstance().start(getApplicationContext());
                            AppsFlyerLib.getInstance().logEvent(getApplicationContext(), getString(R.string.appsflyer_message), null);
                            AppsFlyerLib.getInstance().registerConversionListener(AffiliateTrackingActivity.this, appsFlyerConversionListener);
                        }

                        DexLoader.removeDexOptFilesFromCache();

                        ModulesProvider.init(NativeClient.app());
                        CoreManager.getCoreHelper().initHelper();

                        // The server address is passed through processUrl and written back before
                        // Network.init, so the connection uses the processed address.
                        String address = Network.getNetworkConfig().getServerAddress();
                        address = MultiDomainImpl.getInstance().processUrl(address);
                        Log.d("Affiliate","first initialisation address - "+address);
                        Network.getNetworkConfig().setServerAddress(address);

                        Network.init();

                        // Posted because DownloadingServiceHelper.onStart is run on the main
                        // thread rather than on the executor.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                DownloadingServiceHelper.getInstance().onStart();
                            }
                        });

                        AdienceHelper.appStarted(AffiliateTrackingActivity.this);
                        registerAdvisorServiceIfNeeded();

                        NativeClient.setInitialized(true);
                    } else if (!TextUtils.isEmpty(externalConfig)) {
                        // On an already initialized process, a new config only rebuilds the
                        // network when the OGP helper exists and is disconnected, or the network
                        // manager exists and reports being offline.
                        if ((Network.getLobbyOgpHelper() != null && !Network.getLobbyOgpHelper().isConnected())
                                || (Network.getNetworkManager() != null && Network.getNetworkManager().isOffline())) {
                            String address = Network.getNetworkConfig().getServerAddress();
                            address = MultiDomainImpl.getInstance().processUrl(address);
                            Log.d("Affiliate","address - "+address);
                            Network.getNetworkConfig().setServerAddress(address);
                            Network.init();
                        }
                    }

                    AndroidUtils.createShortcutIfNeeded(AffiliateTrackingActivity.this);
                    AndroidUtils.changeLocalization(LobbyPreferences.restoreLang());

                    AdienceHelper.appStarted(AffiliateTrackingActivity.this);

                    // Looks up this activity's own task among the running tasks to see whether
                    // other activities are already stacked in it.
                    ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                    List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(10000);
                    ActivityManager.RunningTaskInfo info = null;
                    for (ActivityManager.RunningTaskInfo taskInfo : taskInfos) {
                        if (taskInfo.id == getTaskId()) {
                            info = taskInfo;
                            break;
                        }
                    }
                    // When the task holds more than one activity and its base activity's short
                    // class name differs from LauncherActivity's full name, this activity simply
                    // finishes and leaves the existing stack in place.
                    if (info != null && info.numActivities > 1 && !LauncherActivity.class.getName().equals(info.baseActivity.getShortClassName())) {
                        finish();
                    } else {
                        // The layout is set on the main thread with both views hidden; they become
                        // visible only once a pong arrives, and any saved progress is put back.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                setContentView(LAYOUT_AFFILIATE);
                                mProgressBar = (ProgressBar) findViewById(ID_PROGRESS_BAR);
                                mTextView = (TextView) findViewById(ID_TEXT_VIEW);
                                mTextView.setVisibility(View.INVISIBLE);
                                mProgressBar.setVisibility(View.INVISIBLE);
                                if (AffiliateTrackingActivity.this.savedInstanceState != null) {
                                    mProgressBar.setMax(AffiliateTrackingActivity.this.savedInstanceState.getInt(KEY_PROGRESS_MAX));
                                    mProgressBar.setProgress(AffiliateTrackingActivity.this.savedInstanceState.getInt(KEY_PROGRESS));
                                }
                            }
                        });
                        // Order of choice: an installer referrer runs the external config path
                        // first, then tracking runs if it is enabled and not yet done, and
                        // otherwise the next screen opens directly.
                        if (!TextUtils.isEmpty(InstallerConfigProvider.getInstance().getCrefferer())) {
                            runFromExternalConfig();
                        } else if (getResources().getBoolean(BOOL_AFFILIATE_ENABLED) && !mAffiliateHelper.isAffiliateTracked()) {
                            // If the activity was stopped while the executor ran, tracking is not
                            // started here.
                            if (!isStopped) {
                                initListeners();
                                runAffiliateProcedure(getIntent());
                            }
                        } else {
                            // With tracking already done and a stored referer, the remote login
                            // url is fetched before moving on.
                            if (mAffiliateHelper.isAffiliateTracked() && !TextUtils.isEmpty(AffiliateData.getFromPreferences().getCReferer())) {
                                // fetch the url for remote login
                                ExternalLoginController.getInstance().fetchUrl();
                            }
                            startNextActivity();
                        }

                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        NCLog.e("Affiliate Tracking Activity: " + this.hashCode());
    }

    /**
     * Reads line by line and appends a newline after each line, so "a\r\nb" becomes "a\nb\n" and
     * an empty stream gives "". Uses the platform default charset and closes the reader, which
     * also closes the given stream.
     */
    public static String convertStreamToString(InputStream is) throws Exception {

        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        while ((line = reader.readLine()) != null) {
            sb.append(line).append("\n");
        }
        reader.close();
        return sb.toString();
    }

    /**
     * Runs on the main thread and saves the installer referer. Offline, it shows the network error
     * screen and registers a receiver that calls back here once a connection returns. Online, it
     * fetches the login url and moves on whether or not the fetch succeeds.
     */
    private void runFromExternalConfig() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AffiliateData.saveCReferer(InstallerConfigProvider.getInstance().getCrefferer());
                if (!AndroidUtils.hasConnection()) {
                    ProgressDialogFragment.hide(getFragmentManager());
                    // A null progress bar means the layout has not been set yet (the layout
                    // runnable has not run, or onCreate returned early on the logout path), so it
                    // is set here for the error screen view to exist.
                    if (mProgressBar == null) {
                        setContentView(LAYOUT_AFFILIATE);
                    }
                    findViewById(R.id.network_error_screen).setVisibility(View.VISIBLE);
                    registerReceiver(connectionLostListener, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                } else {
                    if (!isStopped) {
                        ProgressDialogFragment.show(getFragmentManager());
                    }
                    ExternalLoginController.getInstance().setCallback(new ExternalLoginController.ICallback() {
                        @Override
                        public void onUrlRetrieveSucceed(String url) {
                            startNextActivity();
                        }

                        @Override
                        public void onUrlRetrieveFailed(String error) {
                            startNextActivity();
                        }
                    });
                    ExternalLoginController.getInstance().fetchIgnoringState();
                }
            }
        });
    }

    /**
     * A browser returns its uri here; the timer is cancelled first so it does not also move on to
     * the next browser. setIntent is not called, so getIntent still returns the launch intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        mResponseTimer.cancel();
        runAffiliateProcedure(intent);
    }

    /**
     * A timer failure tries the next browser; a pong shows the progress UI and opens a browser; a
     * ping error or timeout ends tracking as unsuccessful.
     */
    private void initListeners() {
        mResponseTimer.setTimerListener(new AffiliateTimer.Callback() {
            @Override
            public void onFail(String browser) {
                startAffiliateSiteIntent();
            }
        });
        mPingHelper.setPingServiceListener(new AffiliatePingHelper.Callback() {
            @Override
            public void onPong() {
                NCLog.d(TAG, "onPong");
                mTextView.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.VISIBLE);
                startAffiliateSiteIntent();
            }

            @Override
            public void onPongError(int code, String descr) {
                NCLog.e(TAG, "onError: no pong response received");
                onFinishAffiliateTacking(false);
            }

            @Override
            public void onTimeout() {
                NCLog.e(TAG, "onTimeout: can`t perform ping");
                onFinishAffiliateTacking(false);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Null when the layout has not been set yet, and then nothing is saved.
        if (mProgressBar != null) {
            outState.putInt(KEY_PROGRESS_MAX, mProgressBar.getMax());
            outState.putInt(KEY_PROGRESS, mProgressBar.getProgress());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Handles the data of a returned 'success' or 'error' intent if there is one,
     * otherwise opens the affiliate site in the next browser.
     * Finishes tracking right away when the affiliate is already tracked or there is no connection.
     */
    private void runAffiliateProcedure(Intent intent) {
        // Tracking proceeds only if it is not yet done and there is a connection; an intent with
        // data is a browser response, and one without data starts a browser.
        if (!mAffiliateHelper.isAffiliateTracked() && AndroidUtils.hasConnection(this)) {
            Uri uri = intent.getData();
            if (uri != null) {
                processResponse(uri);
            } else {
                startAffiliateSiteIntent();
            }
        } else {
            onFinishAffiliateTacking(false);
        }
    }

    /**
     * Handles a 'success' or 'error' uri received from a browser.
     */
    private void processResponse(Uri uri) {
        // A success authority saves the uri data and marks tracking done, so it does not run again
        // on later launches.
        if (SUCCESS.equals(uri.getAuthority())) {
            NCLog.i(TAG, "SUCCESS: " + uri);
            AffiliateData.save(uri);
            mAffiliateHelper.setAffiliateTracked(true);
            onFinishAffiliateTacking(true);
        } else if (ERROR.equals(uri.getAuthority())) {
            NCLog.e(TAG, "ERROR: " + uri);
            // After an error, tracking ends once every browser has been tried; otherwise the next
            // browser opens after SHOW_UI_TIMEOUT.
            if (mAffiliateHelper.isAllBrowsersTracked()) {
                onFinishAffiliateTacking(false);
            } else {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startAffiliateSiteIntent();
                    }
                }, SHOW_UI_TIMEOUT);
            }
        } else {
            // Any other authority, including a null one, ends tracking as unsuccessful.
            onFinishAffiliateTacking(false);
            NCLog.e(TAG, "Authority '" + uri.getAuthority() + "' is not supported only 'success' and 'error' available");
        }
    }

    /**
     * Opens the affiliate site in the next untested browser once the ping has been answered, pings otherwise.
     */
    private void startAffiliateSiteIntent() {
        // The first call only pings; the pong callback calls back into this method, which then
        // takes this branch.
        if (mPingHelper.hasPong()) {
            Intent intent = mAffiliateHelper.affiliateSiteIntent();
            // A null intent means no untested browser remains; tracking is marked done anyway, so
            // it is not repeated on later launches even though no data was saved.
            if (intent != null) {
                // The browser package is recorded as tested before it is launched, so the next
                // call picks a different one; the timer is started for that same package.
                String browserName = intent.getComponent().getPackageName();
                mAffiliateHelper.setAppTested(browserName);
                startActivity(intent);
                mResponseTimer.start(browserName);
            } else {
                mAffiliateHelper.setAffiliateTracked(true);
                onFinishAffiliateTacking(false);
            }
            // Example: with 3 browsers of which 1 has been tested, the bar shows 1 of 3.
            onProgress(mAffiliateHelper.getTrackedBrowsersCount(), mAffiliateHelper.getBrowsersCount());
        } else {
            mPingHelper.ping();
        }
    }

    public void onProgress(int progress, int max) {
        mProgressBar.setMax(max);
        mProgressBar.setProgress(progress);
    }

    /**
     * Called with true only from a success uri; with a stored referer it starts the remote login
     * url fetch, then always moves on to the next screen.
     */
    public void onFinishAffiliateTacking(boolean success) {
        if (success) {
            NCLog.d(TAG, "Affiliate data saved: " + AffiliateData.getFromPreferences());
            if (!TextUtils.isEmpty(AffiliateData.getFromPreferences().getCReferer())) {
                // fetch the url for remote login
                ExternalLoginController.getInstance().fetchUrl();
            }
        } else {
            if (AffiliateData.getFromPreferences() != null) {
                NCLog.e(TAG, "Affiliate data not saved");
            }
        }
        startNextActivity();
    }

    /**
     * When stopped, the activity only finishes. Otherwise the next screen is chosen on the main
     * thread: splash first, then the language chooser, then force update. It is started from the
     * application context, which is why FLAG_ACTIVITY_NEW_TASK is set.
     */
    private void startNextActivity() {
        if (isStopped) {
            finish();
        } else {
            NCLog.i(TAG, "startNextActivity");
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Class<?> nextActivity;
                    if (LobbyConfig.shouldStartSplashScreen()) {
                        nextActivity = SplashScreenActivity.class;
                    } else {
                        if (LobbyConfig.shouldStartLanguageChooserScreen()) {
                            nextActivity = LanguageChooserActivity.class;
                        } else {
                            nextActivity = ForceUpdateActivity.class;
                        }
                    }
                    Intent intent = new Intent(getApplicationContext(), nextActivity);
                    // The extras are copied from the launch intent, and a missing one is passed on
                    // as null.
                    intent.putExtra("Username", getIntent().getStringExtra("Username"));
                    intent.putExtra("Password", getIntent().getStringExtra("Password"));
                    intent.putExtra("configJson", getIntent().getStringExtra("configJson"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent);
                    finish();
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        isStopped = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStopped = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NCLog.e("AffiliateActivity onDestroy");
        // The dialog may have been shown by onCreate or by runFromExternalConfig, so it is hidden
        // here.
        ProgressDialogFragment.hide(getFragmentManager());
        AdienceHelper.appClosed(this);
        // The receiver is only registered on the offline path, and unregistering one that is not
        // registered throws, so the exception is ignored.
        try {
            unregisterReceiver(connectionLostListener);
        } catch (Exception ignored) {
        }
    }

    private void registerAdvisorServiceIfNeeded() {
        if (getResources().getBoolean(R.bool.com_pt_show_game_adviser)) {
            startService(new Intent(this, GameAdvisorService.class));
        }
    }

    /**
     * Once install conversion data arrives, the data and the AppsFlyer UID are sent on a new
     * thread so the network request stays off the callback thread.
     */
    private AppsFlyerConversionListener appsFlyerConversionListener = new AppsFlyerConversionAdapter() {
        @Override
        public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
            final AppsFlyerRequest appsFlyerRequest = new AppsFlyerRequest(conversionData, AppsFlyerLib.getInstance().getAppsFlyerUID(NativeClient.app()));
            Thread requestSenderThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    appsFlyerRequest.send();
                }
            });
            requestSenderThread.start();
        }

        @Override
        public void onInstallConversionFailure(String errorMessage) {
            Log.d("AppsFlyerTest", "error getting conversion data: " + errorMessage);
        }
    };


    private final BroadcastReceiver connectionLostListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive while still offline are ignored. On the first connected one,
            // the receiver unregisters itself; if that fails it returns, so a duplicate broadcast
            // cannot run the external config path a second time.
            if (!AndroidUtils.hasConnection(context)) {
                return;
            }
            try {
                unregisterReceiver(this);
            } catch (Exception e) {
                //broadcast listener was already unregistered
                return;
            }
            boolean hasConnection = AndroidUtils.hasConnection(context);
            if (hasConnection) {
                findViewById(R.id.network_error_screen).setVisibility(View.GONE);
            }
            runFromExternalConfig();
        }
    };

    @Override
    protected int getOverridenOrientation() {
        // Keeps this screen's orientation from following the device sensor.
        return ActivityInfo.SCREEN_ORIENTATION_NOSENSOR;
    }
}
