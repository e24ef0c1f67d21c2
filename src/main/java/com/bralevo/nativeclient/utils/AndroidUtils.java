/*
 * Static helpers over the Android platform, nearly all reached through the NativeClient
 * application context. They cover thread checks and dispatch, permissions, locale, resources
 * looked up by id or by name, screen metrics and orientation, connectivity, launch-URI parsing,
 * file-system walks, reflective field writes and a one-time launcher shortcut. Branches on
 * Build.VERSION.SDK_INT pick the newer or older framework call for the same job. Most methods
 * stand alone; the resource-by-name lookups share the package name resolved from
 * R.string.res_helper.
 */
package com.bralevo.nativeclient.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.affiliate.AffiliateTrackingActivity;
import com.bralevo.nativeclient.utils.log.NCLog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Util class, which handles various android operations and its differ inside Android versions
 */
public class AndroidUtils {
  public static final String SHORTCUT_CREATED = "isShortcutCreated";
  public static final String LOG_TAG = AndroidUtils.class.getSimpleName();

  /**
   * Method throws {@link IllegalStateException} if it's called not from main thread.
   */
  public static void checkOnMainThread() {
    if (!isMainThread()) {
      throw new IllegalStateException("This method should be called from the Main Thread");
    }
  }

  public static boolean hasAllPermissions(Context context) {
    boolean hasPermissions = true;

    // Below Android M permissions are granted at install time, so the check is skipped and true is
    // returned; from M on, the first permission not granted ends the loop with false.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      List<String> permissions = getRequiredPermissions();
      for (String permissionName : permissions) {
        int selfPermission = ContextCompat.checkSelfPermission(context, permissionName);
        Log.d(LOG_TAG, "checkSelfPermission " + permissionName + " " + selfPermission);
        if (selfPermission != PackageManager.PERMISSION_GRANTED) {
          hasPermissions = false;
          break;
        }
      }
    }

    Log.d(LOG_TAG, "hasPermissions" + hasPermissions);

    return hasPermissions;
  }

  public static List<String> getRequiredPermissions() {
    List<String> permissions = new ArrayList<>();
    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
    return permissions;
  }

  public static void postInUiThread(Runnable r) {
    // On the main thread the runnable runs at once and synchronously; from another thread it is
    // queued on the current activity's UI thread.
    if (isMainThread()) {
      r.run();
    } else {
      NativeClient.getCurrentActivity().runOnUiThread(r);
    }
  }

  public static void postInSeparateThread(Runnable r) {
    // This is the inverse of postInUiThread: only a call from the main thread spawns a new thread,
    // and a call from a worker thread runs inline on that thread.
    if (isMainThread()) {
      new Thread(r).start();
    } else {
      r.run();
    }
  }

  /**
   * The main thread is recognized by its Looper being the application's main Looper.
   */
  public static boolean isMainThread() { return Looper.myLooper() == Looper.getMainLooper(); }

  public static void changeLocalization(String langCode) {
    if (langCode != null) {
      Resources res = NativeClient.app().getResources();
      DisplayMetrics dm = res.getDisplayMetrics();
      Configuration conf = res.getConfiguration();
      // Every language code containing "zh" collapses to "zh", so "zh-TW" and "zh_CN" both give
      // "zh", while "EN" becomes "en" through the lowercasing below.
      String s = langCode.contains("zh") ? "zh" : langCode;
      conf.locale = new Locale(s.toLowerCase(Locale.ROOT));
      res.updateConfiguration(conf, dm);
    }
  }

  /**
   * get version name with its prefix
   * */
  public static String getVersionName() {
    return getResourceStringById(R.string.com_pt_version_prefix) + getResourceStringById(R.string.com_pt_versionName);
  }

  /**
   * Hides android soft keyboard
   *
   * @param views - any view object should be put here
   */
  public static void hideSoftKeyboard(View... views) {
    InputMethodManager imm = (InputMethodManager) NativeClient.app().getSystemService(Context.INPUT_METHOD_SERVICE);

    for (int i = 0; i < views.length; i++) {
      // Each view's window token names the window whose keyboard is hidden; with no views passed,
      // the loop does nothing.
      imm.hideSoftInputFromWindow(views[i].getWindowToken(), 0);
    }
  }

  /**
   * Convert dp measure unit to px
   *
   * @param dp - dp value
   * @return - dp value in px
   */
  public static int dpToPx(int dp) {
    // Scales by densityDpi over the 160 dpi baseline and rounds; for example 10 dp at 240 dpi
    // gives 240 / 160 * 10 = 15 px.
    return Math.round(NativeClient.app().getResources().getDisplayMetrics().densityDpi / (float) (DisplayMetrics.DENSITY_DEFAULT) * dp);
  }
  
  public static float getScaledDensity() {
    return NativeClient.app().getResources().getDisplayMetrics().scaledDensity;
  }

  public static float getPixelDensity() {
    return NativeClient.app().getResources().getDisplayMetrics().density;
  }

  public static DisplayMetrics getDisplayMetrics(Activity activity) {
    DisplayMetrics displayMetrics = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

    return displayMetrics;
  }

  public static boolean isTablet() {
    // The size bits of screenLayout are compared with 4 here and with the large constant below;
    // either match makes the device count as a tablet.
    boolean xlarge = ((NativeClient.app().getResources().getConfiguration().screenLayout &
                       Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
    boolean large = ((NativeClient.app().getResources().getConfiguration().screenLayout &
                      Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
    return xlarge || large;
  }

  public static int getResourceIdByName(String nameResource) {
    Resources resources = NativeClient.app().getResources();
    // The package is taken from a known resource, so names resolve in the app's resource package
    // even if it differs from the application id.
    String packageName = resources.getResourcePackageName(R.string.res_helper);
    // With a null type the name must carry its type, as in "string/title"; an unknown name gives
    // id 0.
    return resources.getIdentifier(nameResource, null, packageName);
  }

  public static int getResourceStyleIdByName(String nameResource) {
    Resources resources = NativeClient.app().getResources();
    String packageName = resources.getResourcePackageName(R.string.res_helper);
    return resources.getIdentifier(nameResource, "style", packageName);
  }

  @SuppressWarnings({"unchecked","deprecation"})
  public static <T> T getResourceValueByName(final String resourceName, Class<T> resourceType, T defaultValue) {
    T result = defaultValue;
    try {
      // An unknown name gives id 0, so the framework getter below throws and the catch returns
      // defaultValue.
      int id = getResourceIdByName(resourceName);

      if (resourceType.equals(String.class)) {
        result = (T) NativeClient.app().getResources().getString(id);
      }

      if (resourceType.equals(Drawable.class)) {
        result = (T) NativeClient.app().getResources().getDrawable(id);
      }

      // Integer is read as a color, so asking for Integer returns a resolved color value, not an
      // integer resource.
      if (resourceType.equals(Integer.class)) {
        result = (T) Integer.valueOf(NativeClient.app().getResources().getColor(id));
      }

      if (resourceType.equals(Float.class)) {
        // Float gives the raw dimension in pixels, without rounding to a whole pixel size.
        result = (T) Float.valueOf(NativeClient.app().getResources().getDimension(id));
      }

      if (resourceType.equals(Boolean.class)) {
        result = (T) Boolean.valueOf(NativeClient.app().getResources().getBoolean(id));
      }
    } catch (Exception e) {
      NCLog.e("No resource found for name: " + resourceName +
              ". Using defaultValue instead: " + defaultValue + ". May be the key is wrong");
    }

    return result;
  }

  @SuppressWarnings("deprecation")
  public static boolean isHoneycombOrLater() {
    return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB;
  }

  @SuppressWarnings("deprecation")
  public static boolean isJellyBeanOrLater() {
    return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
  }

  public static boolean isLandscapeMode() {
    return NativeClient.app().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
  }

  public static float getPixelRatio(Activity context) {
    DisplayMetrics outMetrics = new DisplayMetrics();
    context.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

    return outMetrics.density;
  }
  
  public static int getWidth(Activity context) {
    DisplayMetrics outMetrics = new DisplayMetrics();
    context.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
    return outMetrics.widthPixels;
  }

  public static int getHeight(Activity context) {
    DisplayMetrics outMetrics = new DisplayMetrics();
    context.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
    return outMetrics.heightPixels;
  }

  public static int getWidth() {
    return NativeClient.app().getResources().getDisplayMetrics().widthPixels;
  }

  public static int getHeight() {
    return NativeClient.app().getResources().getDisplayMetrics().heightPixels;
  }

  public static String getResourceStringById(int resId) {
    return NativeClient.app().getResources().getString(resId);
  }

  public static boolean getResourceBooleanById(int resId) {
    return NativeClient.app().getResources().getBoolean(resId);
  }

  public static int getResourceDimensionById(int resId) {
    return NativeClient.app().getResources().getDimensionPixelSize(resId);
  }

  public static int getResourceIntegerById(int id) {
    return NativeClient.app().getResources().getInteger(id);
  }

  public static boolean hasConnection() {
    return hasConnection(NativeClient.app());
  }

  public static boolean hasConnection(Context client) {
    ConnectivityManager connMgr = (ConnectivityManager) client.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

    // True when either Wi-Fi or mobile data is both available and connected; a missing network
    // type counts as not connected.
    return (wifi != null && wifi.isAvailable() && wifi.isConnected() || mobile != null && mobile.isAvailable() && mobile.isConnected());
  }

  public static Params parseQuery(Intent intent) {
    return new Params(intent);
  }

  public static class Params {
    private static final String TOKEN_KEY = "token";
    private static final String USERNAME_KEY = "username";

    private String token;
    private String userName;

    public Params(Intent params) {
      parseParams(params);
    }

    public String getUsername() { return userName; }

    public String getToken() { return token; }

    public boolean areValid(){
      return (userName != null && token != null);
    }

    public String toString() {
      return "Params: [username=" + userName + " token=" + token + "]";
    }

    private void parseParams( Intent intent ) {
      String scheme = intent.getScheme();
      NCLog.i("scheme: " + scheme);

      // Without a URI scheme nothing is parsed, so both fields stay null and areValid returns
      // false.
      if (scheme != null) {
        Uri myURI = intent.getData();
        String queryString = new String();

        if (myURI != null) {
          queryString = myURI.getQuery();
        }

        if (queryString != null) {
          // Example: "username=u1&token=t9" sets both fields; a pair such as "a=b=c" or "flag"
          // does not split into exactly two parts and is skipped. A repeated key keeps its last
          // value.
          String[] arrParameters = queryString.split("&");
          String[] arrTempParameter;

          for (String arrParameter : arrParameters) {
            arrTempParameter = arrParameter.split("=");

            if (arrTempParameter.length == 2) {
              String parameterKey = arrTempParameter[0];
              String parameterValue = arrTempParameter[1];

              if (parameterKey.equals(USERNAME_KEY)) {
                userName = parameterValue;
              }

              if (parameterKey.equals(TOKEN_KEY)) {
                token = parameterValue;
              }
            }
          }
        }
      }
    }
  }

  public static void safeRemoveOnGlobalLayoutListener(ViewTreeObserver vto, ViewTreeObserver.OnGlobalLayoutListener listener) {
    // removeOnGlobalLayoutListener exists from Jelly Bean on; older platforms only have the
    // misspelled removeGlobalOnLayoutListener.
    if (AndroidUtils.isJellyBeanOrLater()) {
      vto.removeOnGlobalLayoutListener(listener);
    } else {
      vto.removeGlobalOnLayoutListener(listener);
    }
  }

  @SuppressLint("NewApi")
  public static long getAvailableFreeSpaceInternal(File path) {
    StatFs stat = new StatFs(path.getPath());
    long availBlocks = stat.getAvailableBlocks();
    long blockSize = stat.getBlockSize();

    // Free bytes are available blocks times block size; both are widened to long first, so the
    // product does not wrap at int range.
    return availBlocks * blockSize;
  }

  @SuppressLint("NewApi")
  public static long getAvailableFreeSpaceInternalInMegabytes(File path) {
    StatFs stat = new StatFs(path.getPath());
    long availBlocks = stat.getAvailableBlocks();
    long blockSize = stat.getBlockSize();

    // Dividing blocks by 1024 before multiplying keeps the product small; for example 2,000,000
    // blocks of 4096 bytes give 1953 * 4096 / 1024 = 7812 MB, the integer divisions dropping the
    // remainders.
    long megaAvailable = availBlocks / 1024;
    return megaAvailable * blockSize / 1024;
  }

  public static boolean isJellyBeanMr2orLater() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
  }

  public static void safeSetBackgroundDrawable(View view, Drawable background) {
    // A null background is ignored, so the view keeps its current one.
    if (background != null) {
      if (isJellyBeanOrLater()) {
        view.setBackground(background);
      } else {
        view.setBackgroundDrawable(background);
      }
    }
  }

  public static void removeDirectory(File directory) {
    if (directory.isDirectory()) {
      // Children are removed depth-first before their parent, because File.delete does not remove
      // a directory that still has entries.
      for (File file : directory.listFiles()) {
        removeDirectory(file);
      }
    }

    NCLog.d(AndroidUtils.LOG_TAG, "removing " + directory.getAbsolutePath());
    directory.delete();
  }

  public static void changePrivateStaticFinalField(Class<?> clazz, String fieldName, Object newValue) {
    try {
      Field field = clazz.getDeclaredField(fieldName);
      field.setAccessible(true);
      // For a static field Field.set ignores the object argument, so passing the class has the
      // same effect as passing null.
      field.set(clazz, newValue);
    }
    catch (Exception e) {
      NCLog.e("Error occurred while changing private static final field '" + fieldName + "' in class " + clazz.getSimpleName());
      e.printStackTrace();
    }
  }

  /**
   * clazz is where the field is declared, which may be a superclass of targetObject's class, since
   * getDeclaredField only searches that one class.
   */
  public static void changePrivateFinalField(Object targetObject, Class<?> clazz, String fieldName, Object newValue) {
    try {
      Field field = clazz.getDeclaredField(fieldName);
      field.setAccessible(true);
      field.set(targetObject, newValue);
    }
    catch (Exception e) {
      NCLog.e("Error occurred while changing private  final field '" + fieldName + "' in class " + clazz.getSimpleName());
      e.printStackTrace();
    }
  }

  public static void createShortcutIfNeeded(Context context) {
    boolean needHomescreenIcon = context.getResources().getBoolean(R.bool.addHomescreenIcon);

    if (needHomescreenIcon) {
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
      // The preference flag makes the install broadcast go out at most once; once it is set, later
      // calls send nothing.
      boolean shortCutCreated = preferences.getBoolean(SHORTCUT_CREATED, false);

      if (!shortCutCreated) {
        Intent shortcutIntent = new Intent();
        // Launching the shortcut opens AffiliateTrackingActivity as a main entry point.
        shortcutIntent.setClass(context, AffiliateTrackingActivity.class);
        shortcutIntent.setAction(Intent.ACTION_MAIN);

        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.com_pt_app_name));
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, R.drawable.ic_launcher));
        intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        context.sendBroadcast(intent);

        // commit writes synchronously, so the flag is stored before this method returns.
        preferences.edit().putBoolean(SHORTCUT_CREATED, true).commit();
      }
    }
  }

  @SuppressWarnings("deprecation")
  public static String getAndroidDeviceId(Context context) {
    return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
  }

  public static int getApplicationVersionCode(Context context) {
    // Stays 0 whenever the package lookup fails, since every exception is swallowed.
    int versionCode = 0;
    PackageManager packageManager = context.getPackageManager();

    try {
      PackageInfo pinfo = packageManager.getPackageInfo(context.getPackageName(), 0);
      versionCode = pinfo.versionCode;
    }
    catch (PackageManager.NameNotFoundException e) {

    } catch (Exception ex) {

    }

    return versionCode;
  }

  public static int getScreenOrientation(Activity activity) {
    int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
    int orientation = activity.getResources().getConfiguration().orientation;
    int result = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    switch (orientation) {
      case Configuration.ORIENTATION_PORTRAIT:
        // Rotation 0 or 90 maps to the normal orientation and 180 or 270 to the reverse one; for
        // example landscape at rotation 270 gives SCREEN_ORIENTATION_REVERSE_LANDSCAPE.
        result = (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
        break;
      case Configuration.ORIENTATION_LANDSCAPE:
        result = (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90) ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        break;

      default:
        result = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    return result;
  }

  public static void getFilesForExtension(File dir, String extension, Set<File> container) {
    if (dir.isDirectory()) {
      for (File subDir : dir.listFiles()) {
        AndroidUtils.getFilesForExtension(subDir, extension, container);
      }
    } else {
      // Only the extension is lowercased, so "PNG" matches "a.png" but not "a.PNG"; matches are
      // added to the caller's set, which drops duplicates.
      if (dir.getName().endsWith(extension.toLowerCase())) {
        container.add(dir);
      }
    }
  }

  public static String getDeliveryPlatform() {
    return NativeClient.app().getString(R.string.com_pt_delivery_platform_value);
  }

  public static Dialog createDialog(Activity context, int style) {
    Dialog dialog = new Dialog(context, style);
    // The title feature must be requested before the dialog's content is created, which is why it
    // comes first.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }
}
