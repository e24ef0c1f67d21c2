/*
 * At construction, asks PackageManager for every activity that can view the mark URL and keeps
 * that list for the life of the instance. Each affiliateSiteIntent call hands out the first
 * activity whose package is not flagged as tested and drops it from the list, so the count methods
 * derive progress from how much of the list is left. The per-package tested flags and the tracked
 * flag live in a private SharedPreferences file and survive restarts. affiliateSiteIntent only
 * reads the tested flags; setAppTested is a separate call.
 */
package com.bralevo.nativeclient.affiliate;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.utils.log.NCLog;

import java.util.List;

/**
 * Picks the browsers that can open the affiliate mark URL and remembers which of them were tested.
 *
 */
public class AffiliateHelper {

    private final static String AFFILIATE = "affiliate";
    private final static String AFFILIATE_TRACKED = "affiliateTracked";
    private final static String APP_TESTED = "app_tested_";
    public static final String TAG = AffiliateHelper.class.getSimpleName();

    private final Context mContext;
    private final SharedPreferences mPreferences;
    private final PackageManager mPackageManager;
    private final List<ResolveInfo> mMatches;
    private final Intent mIntent;
    /**
     * Fixed at construction; getTrackedBrowsersCount subtracts what is left in the list from it.
     */
    private int browsersCount = 0;

    public AffiliateHelper() {
        mContext = NativeClient.app();
        mPackageManager = mContext.getPackageManager();
        mPreferences = mContext.getSharedPreferences(AFFILIATE, Context.MODE_PRIVATE);
        mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AffiliateUrl.MARK.url));
        NCLog.i("AffiliateUrl ", AffiliateUrl.MARK.url);
        mMatches = mPackageManager.queryIntentActivities(mIntent, 0);
        browsersCount = mMatches.size();
    }

    public void clearAffiliateData() {
        // Removes the tracked flag and every app_tested_ key at once; commit blocks until written.
        mPreferences.edit().clear().commit();
    }

    public boolean isAffiliateTracked() {
        return mPreferences.getBoolean(AFFILIATE_TRACKED, false);
    }

    public void setAffiliateTracked(boolean tracked) {
        mPreferences.edit().putBoolean(AFFILIATE_TRACKED, tracked).apply();
    }

    public Intent affiliateSiteIntent() {
        NCLog.i(TAG, "affiliateSiteIntent");
        ResolveInfo targetApp = null;
        for (ResolveInfo resolveInfo : mMatches) {
            String packageName = resolveInfo.activityInfo.packageName;
            if (!isAppTested(packageName)) {
                targetApp = resolveInfo;
                break;
            }
        }
        // Null when every remaining match is already flagged as tested, or when none are left.
        if (targetApp == null)
            return null;

        // Only handed-out matches leave the list; skipped tested ones stay. With three browsers
        // and one flagged earlier, two calls return intents, the third returns null, the tracked
        // count is 2, and isAllBrowsersTracked stays false.
        mMatches.remove(targetApp);

        // The same Intent object is reused, so each call also retargets any intent returned
        // earlier. NEW_TASK lets it start from the application context.
        mIntent.setClassName(targetApp.activityInfo.packageName, targetApp.activityInfo.name);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return mIntent;
    }

    public int getBrowsersCount() {
        return browsersCount;
    }

    public int getTrackedBrowsersCount() {
        return browsersCount - mMatches.size();
    }

    public boolean isAllBrowsersTracked() {
        return mMatches.isEmpty();
    }

    public boolean isAppTested(String pkg) {
        // The key is the prefix plus the package name, one boolean per package.
        return mPreferences.getBoolean(APP_TESTED + pkg, false);
    }

    public void setAppTested(String pkg) {
        NCLog.i(TAG, APP_TESTED + pkg);
        mPreferences.edit().putBoolean(APP_TESTED + pkg, true).apply();
    }
}
