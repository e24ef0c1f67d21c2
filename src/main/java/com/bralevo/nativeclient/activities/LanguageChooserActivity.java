/*
 * Shows a list of languages read from a string-array resource. Tapping a list item only changes
 * the pending choice and the header texts; the OK button saves the choice and moves on. The next
 * activity depends on whether the starting intent carried a configJson extra, and username and
 * password extras are passed along when present. If permissions are missing, it instead relaunches
 * LauncherActivity in a cleared task and ends the process.
 */
package com.bralevo.nativeclient.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bralevo.nativeclient.AdienceHelper;
import com.bralevo.nativeclient.LobbyPreferences;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.affiliate.AffiliateTrackingActivity;
import com.bralevo.nativeclient.network.Network;
import com.bralevo.nativeclient.utils.AndroidUtils;

public class LanguageChooserActivity extends Activity implements AdapterView.OnItemClickListener {

    private String[] locales;
    private String[] langs;
    private String[] choosers;
    private ListView listView;
    private String defaultLang;
    private TextView textViewLang;
    private TextView textViewChooserTitle;
    private View bottomArrow;

    AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        private int preLast;

        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {

        }

        // Shows the bottom arrow only while items remain below the visible ones. For example, with
        // first item 5, 4 items visible and 9 in total, the last index plus one is 9, so the arrow
        // is hidden.
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            int lastItem = firstVisibleItem + visibleItemCount;
            if (lastItem == totalItemCount) {
                bottomArrow.setVisibility(View.GONE);
            } else {
                bottomArrow.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!AndroidUtils.hasAllPermissions(this)) {
            Intent intent = new Intent(this, LauncherActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            // The process is ended at once after starting the relaunch, so none of the setup below
            // runs.
            System.exit(0);
        } else {
            AdienceHelper.appStarted(this);
            setContentView(R.layout.activity_lang);

            View view = findViewById(R.id.button_ok);

            bottomArrow = findViewById(R.id.view_bottom_arrow);
            textViewLang = findViewById(R.id.text_lang);
            textViewChooserTitle = findViewById(R.id.text_lang_head);
            listView = findViewById(android.R.id.list);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The chosen locale must be stored before restoreServerLang is called, since
                    // the network language code is read back from the preferences.
                    LobbyPreferences.storeLang(defaultLang);
                    Network.getNetworkConfig().setLanguageCode(LobbyPreferences.restoreServerLang());
                    startActivity();
                }
            });

            String[] langStrings = getResources().getStringArray(R.array.languages);
            locales = new String[langStrings.length];
            langs = new String[langStrings.length];
            choosers = new String[langStrings.length];
            // Each entry is split on colons into locale code, display name and chooser title. An
            // entry with fewer than three parts throws ArrayIndexOutOfBoundsException, and an
            // empty array makes the index 0 reads below throw.
            for (int i = 0; i < langStrings.length; i++) {
                String[] parts = langStrings[i].split(":");
                locales[i] = parts[0];
                langs[i] = parts[1];
                choosers[i] = parts[2];
            }
            // The first entry is the preselected language until an item is tapped.
            defaultLang = locales[0];
            textViewLang.setText(langs[0]);
            textViewChooserTitle.setText(choosers[0]);

            ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.item_lang, langs);

            listView.setAdapter(adapter);

            listView.setOnScrollListener(onScrollListener);

            listView.setOnItemClickListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdienceHelper.appClosed(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes all three parallel arrays, which stay aligned because they were
        // filled from the same entry.
        defaultLang = locales[position];
        textViewLang.setText(langs[position]);
        textViewChooserTitle.setText(choosers[position]);
    }

    /**
     * A non-empty configJson extra routes to AffiliateTrackingActivity, and any other value routes
     * to ForceUpdateActivity. The password is copied only together with a non-null username, even
     * if it is null itself. finish() removes this screen from the back stack.
     */
    private void startActivity() {

        String username = getIntent().getStringExtra("Username");
        String password = getIntent().getStringExtra("Password");

        boolean requestUrlsAgain = false;
        if (!TextUtils.isEmpty(getIntent().getStringExtra("configJson"))) {
            requestUrlsAgain = true;
        }
        Intent intent = new Intent(getApplicationContext(), requestUrlsAgain ? AffiliateTrackingActivity.class : ForceUpdateActivity.class);

        if (username != null) {
            intent.putExtra("Username", username);
            intent.putExtra("Password", password);
        }
        startActivity(intent);
        finish();
    }
}
