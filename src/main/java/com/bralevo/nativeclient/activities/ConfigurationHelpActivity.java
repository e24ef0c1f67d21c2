/*
 * Diagnostic screen that fills collapsible tables with device, environment, URL, dependency and
 * game-list details. It lets a tester toggle the cheats and live-cheats settings, edit a live
 * cheats URL, and send everything by email. onCreate wires the cheats switch and then initContent
 * builds the rows. Each addRow call inflates a table row and appends the same data to emailBody,
 * so the email text follows the tables in the order the rows were added. The live URL is previewed
 * as it is typed and written back to Configuration in onDestroy.
 */
package com.bralevo.nativeclient.activities;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.bralevo.nativeclient.AdienceHelper;
import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.configuration.Configuration;
import com.bralevo.nativeclient.frontend.multidomain.MultiDomainImpl;
import com.bralevo.nativeclient.model.GameRecord;
import com.bralevo.nativeclient.model.GamesProvider;
import com.bralevo.nativeclient.network.Network;
import com.bralevo.nativeclient.network.NetworkConfig;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.webkit.WebUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ConfigurationHelpActivity extends Activity {

    /**
     * Layout ids for the cheats switch and for the row template. Single-value rows use the
     * template's title view; key/value rows use its key and value views.
     */
    private static final int ID_USE_CHEATS_SWITCH    = R.id.info_app_use_cheats_switch;

    private static final int LAYOUT_INFO_TABLE_ROW   = R.layout.info_screen_table_row;
    private static final int ID_INFO_ROW_TITLE       = R.id.info_screen_row_title;
    private static final int ID_INFO_ROW_KEY         = R.id.info_screen_row_key;
    private static final int ID_INFO_ROW_VALUE       = R.id.info_screen_row_value;

    /**
     * Static; initContent clears it before each instance appends its rows.
     */
    private static StringBuilder emailBody = new StringBuilder();

    private TableLayout deviceInfo;
    private TableLayout environmentInfo;
    private TableLayout defaultUrls;
    private TableLayout dependencies;
    private TableLayout gameList;
    private ViewGroup liveGameConfig;

    /**
     * Live cheats controls, bound in initLiveCheats. liveUrlParams is the suffix shown after the
     * typed URL in the preview.
     */
    private CompoundButton liveCheatsSwitch;
    private EditText liveUrlEditText;
    private TextView liveUrlPreview;
    private String liveUrlParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdienceHelper.appStarted(this);
        setContentView(R.layout.info_screen);
        initCheatsSwitch();
        initContent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The typed URL reaches Configuration only here, because the text watcher updates just the
        // preview. Edits are therefore stored when the activity is destroyed, not as they are
        // typed.
        saveLiveUrl();
        AdienceHelper.appClosed(this);
    }

    private void saveLiveUrl() {
        Configuration.setLiveCheatsUrl(liveUrlEditText.getText().toString());
    }

    private void initCheatsSwitch() {
        // The stored state is set before the listener is attached, so restoring it neither writes
        // Configuration again nor shows the toast.
        CompoundButton cheatsSwitch = (CompoundButton) findViewById(ID_USE_CHEATS_SWITCH);
        cheatsSwitch.setChecked(Configuration.isCheatsEnabled());
        cheatsSwitch.setOnCheckedChangeListener(mSwitchListener);
    }

    private void initContent(){
        emailBody.setLength(0);
        deviceInfo      = (TableLayout)findViewById(R.id.device_info);
        environmentInfo = (TableLayout)findViewById(R.id.environment_info);
        defaultUrls     = (TableLayout)findViewById(R.id.urls_info);
        dependencies    = (TableLayout)findViewById(R.id.dependencies_info);
        gameList        = (TableLayout)findViewById(R.id.game_list);
        liveGameConfig  = (ViewGroup)findViewById(R.id.live_game_tab);

        initLiveCheats();

        ((TextView)findViewById(R.id.build_date)).setText(getBuildDate());
        ((TextView)findViewById(R.id.nc_code_version)).setText("(" + AndroidUtils.getApplicationVersionCode(this) + ")");


        addRow(deviceInfo, "os", "Android");
        addRow(deviceInfo, "os_version", Build.VERSION.RELEASE);
        addRow(deviceInfo, "model", Build.MODEL);

        addRow(deviceInfo, "screen_width", getResources().getDisplayMetrics().widthPixels);
        addRow(deviceInfo, "screen_height", getResources().getDisplayMetrics().heightPixels);

        addRow(deviceInfo, "web_view_user_agent", WebUtils.getWebViewUserAgent());

        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(memoryInfo);
        // Integer division by 2^20 gives whole mebibytes; for example, 1,610,612,736 bytes of
        // available memory shows as 1536MB.
        long availableMegs = memoryInfo.availMem / 1048576L;
        addRow(deviceInfo, "free RAM ", availableMegs + "MB");

        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Multiplying by 1.0 first makes the product a double, so block count times block size
        // cannot overflow int. For example, 1,000,000 blocks of 4096 bytes is 4,096,000,000 bytes,
        // shown as about 3.81 GB.
        double gigAvailable = 1.0 * stat.getAvailableBlocks() * stat.getBlockSize() / 1073741824.0;
        addRow(deviceInfo, "SD card free space", gigAvailable + " GB");


        Debug.MemoryInfo androidDebugMemoryInfo = new Debug.MemoryInfo();
        Debug.getMemoryInfo(androidDebugMemoryInfo);
        // Shows the JVM's currently free heap in whole mebibytes, not the device's total memory.
        addRow(deviceInfo, "Free memory of JVM", Runtime.getRuntime().freeMemory() / 1048576L + "MB");


        NetworkConfig networkConfig = Network.getNetworkConfig();
        addRow(environmentInfo, "server_address",        networkConfig.getServerAddress());
        addRow(environmentInfo, "server_port",           networkConfig.getServerPort());
        addRow(environmentInfo, "securedConnection",     networkConfig.isSecuredConnection());
        addRow(environmentInfo, "usernameRegisterProcessing", networkConfig.getUsernameRegisterProcessing());
        addRow(environmentInfo, "casinoName",            networkConfig.getCasinoName());
        addRow(environmentInfo, "serviceType",           networkConfig.getServiceType());
        addRow(environmentInfo, "clientPlatform",        networkConfig.getClientPlatform());
        addRow(environmentInfo, "clientVersion",         networkConfig.getClientVersion());
        addRow(environmentInfo, "clientType",            networkConfig.getClientType());
        addRow(environmentInfo, "languageCode",          networkConfig.getLanguageCode());
        addRow(environmentInfo, "systemId",              networkConfig.getSystemId());
        addRow(environmentInfo, "serverTimeout",         networkConfig.getServerTimeout());
        // The PAS URL is passed through MultiDomainImpl.processUrl, so the row shows the processed
        // form rather than the raw resource.
        addRow(environmentInfo, "pas url", MultiDomainImpl.getInstance().processUrl(getString(R.string.pas_url)));

        // Each array entry is the name of a string resource, shown next to the value
        // getStringResource looks up for it.
        for(String key : getResources().getStringArray(R.array.hint_urls_configuration)) {
            addRow(defaultUrls, key, getStringResource(key));
        }

        Map<String, String> dependenciesMap = parseStringArray(R.array.hint_dependencies_configuration);
        // Rows follow HashMap iteration order, not the order of the resource array.
        for (Map.Entry<String, String> e : dependenciesMap.entrySet()) {
            addRow(dependencies, e.getKey(), e.getValue());
        }

        // Sorting a copy leaves the provider's collection untouched. String.compareTo is case
        // sensitive, so "Zeta" sorts before "alpha".
        List<GameRecord> gameRecords = new ArrayList<>(GamesProvider.getInstance().getAllGames());
        Collections.sort(gameRecords, new Comparator<GameRecord>() {
            @Override
            public int compare(GameRecord lhs, GameRecord rhs) {
                return lhs.getTitle().compareTo(rhs.getTitle());
            }
        });

        for (GameRecord g : gameRecords) {
            addRow(gameList, g.getTitle());
        }
    }

    private void initLiveCheats() {
        liveCheatsSwitch = (CompoundButton) findViewById(R.id.live_checkbox);
        liveUrlEditText = (EditText)findViewById(R.id.overriden_url_text);
        liveUrlPreview = (TextView)findViewById(R.id.live_example_url);

        liveCheatsSwitch.setChecked(Configuration.isLiveCheatsEnabled());
        liveCheatsSwitch.setOnCheckedChangeListener(mLiveSwitchListener);
        liveUrlEditText.setText(Configuration.getLiveCheatsUrl());
        liveUrlEditText.addTextChangedListener(liveUrlTextChanged);
        liveUrlParams = getString(R.string.live_url_params);
        liveUrlPreview.setText(liveUrlEditText.getText() + liveUrlParams);
    }

    /**
     * Single-column row: only the title view is made visible, and the title alone goes into the
     * email on its own line.
     */
    private void addRow(LinearLayout container, String title) {
        emailBody.append(title + "\n");
        View infoTableRowLayout = getLayoutInflater().inflate(LAYOUT_INFO_TABLE_ROW, null);

        TextView titleTextView = (TextView) infoTableRowLayout.findViewById(ID_INFO_ROW_TITLE);
        titleTextView.setText(title);
        titleTextView.setVisibility(View.VISIBLE);

        container.addView(infoTableRowLayout);
    }

    private void addRow(LinearLayout container, String key, Object value) {
        // The key is left-aligned and padded to 50 characters, followed by the trimmed value and
        // the platform line separator. A null value becomes empty both here and on screen; the
        // on-screen copy is not trimmed.
        emailBody.append(String.format("%1$-50s%2$s%n", key, (value == null ? "" : value.toString().trim())));
        View infoTableRowLayout = getLayoutInflater().inflate(LAYOUT_INFO_TABLE_ROW, null);

        TextView keyTextView = (TextView) infoTableRowLayout.findViewById(ID_INFO_ROW_KEY);
        TextView valueTextView = (TextView) infoTableRowLayout.findViewById(ID_INFO_ROW_VALUE);

        valueTextView.setText((value != null ? value.toString() : ""));
        // The value gets zero width with weight 1, so it takes the width left over after the key,
        // which wraps its content.
        valueTextView.setLayoutParams(new TableRow.LayoutParams(0,  ViewGroup.LayoutParams.MATCH_PARENT, 1));

        keyTextView.setText(key);
        keyTextView.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.MATCH_PARENT));

        valueTextView.setVisibility(View.VISIBLE);
        keyTextView.setVisibility(View.VISIBLE);

        container.addView(infoTableRowLayout);
    }

    private String getBuildDate() {
        // The build date is the modification time of the classes.dex entry inside the installed
        // package file, formatted with the default locale's short date-time format. Any exception,
        // including a missing entry, leaves s null.
        String s = null;
        ApplicationInfo        ai = null;
        try {
            ai = getPackageManager().getApplicationInfo(getPackageName(), 0);
            ZipFile zf  = new ZipFile(ai.sourceDir);
            try {
                ZipEntry ze = zf.getEntry("classes.dex");
                s = SimpleDateFormat.getInstance().format(new Date(ze.getTime()));
            } finally {
                // The zip is closed in finally so it is released even if reading the entry throws.
                zf.close();
            }
        } catch (Exception e) {}
        return s;
    }

    /**
     * Looks the name up as a string resource in the package that owns res_helper. An unknown name
     * yields id 0, and getString then throws Resources.NotFoundException.
     */
    public String getStringResource(String name) {
        Resources resources = NativeClient.app().getResources();
        String packageName = resources.getResourcePackageName(R.string.res_helper);
        int resourceId = resources.getIdentifier(name, "string", packageName);
        return getString(resourceId);
    }

    /**
     * Each entry is split at its first '|' into key and value; for example, "a|b|c" gives key a
     * and value b|c. When a key repeats, the last entry's value is kept.
     */
    public Map<String, String> parseStringArray(int resourceId) {
        String[] stringArray = getResources().getStringArray(resourceId);
        Map<String, String> map = new HashMap<>(stringArray.length);

        for (String s : stringArray) {
            String[] splitResult = s.split("\\|", 2);
            map.put(splitResult[0], splitResult[1]);
        }
        return map;
    }

    /**
     * Each section button toggles its table between VISIBLE and GONE. The send button shares
     * emailBody through a chooser and shows a toast when no activity can take the intent.
     */
    public void onClick(View view){
        final int id = view.getId();
        if (id == R.id.device_info_button) {
            deviceInfo.setVisibility((deviceInfo.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
        } else if (id == R.id.environment_button) {
            environmentInfo.setVisibility((environmentInfo.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
        } else if (id == R.id.live_config_button) {
            liveGameConfig.setVisibility((liveGameConfig.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
        } else if (id == R.id.urls_button) {
            defaultUrls.setVisibility((defaultUrls.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
        } else if (id == R.id.dependencies_button) {
            dependencies.setVisibility((dependencies.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
        } else if (id == R.id.game_list_button) {
            gameList.setVisibility((gameList.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
        } else if (id == R.id.send) {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("message/rfc822");
            // The subject is the app name, a space, the version name, the version code in
            // parentheses, then "config".
            i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.com_pt_app_name) + " " + getString(R.string.com_pt_versionName) + "(" + AndroidUtils.getApplicationVersionCode(this)+ ")config" );
            i.putExtra(Intent.EXTRA_TEXT   , emailBody.toString());
            try {
                startActivity(Intent.createChooser(i, "Send mail..."));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
            }
        }

    }


    /**
     * Writes the cheats flag to Configuration on every user toggle and confirms it with a short
     * toast.
     */
    private CompoundButton.OnCheckedChangeListener mSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Configuration.setCheatsEnabled(isChecked);
            Toast.makeText(NativeClient.app(), isChecked ? "God mode on" : "God mode off", Toast.LENGTH_SHORT).show();
        }
    };

    private CompoundButton.OnCheckedChangeListener mLiveSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Configuration.setLiveCheatsEnabled(isChecked);
        }
    };

    /**
     * Only the preview is refreshed on each change, showing the typed text followed by
     * liveUrlParams.
     */
    private TextWatcher liveUrlTextChanged = new TextWatcher() {
        @Override public void afterTextChanged(Editable s) {}
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            liveUrlPreview.setText(s.toString() + liveUrlParams);
        }
    };
}
