/*
 * Dialog that lets the user opt into a self-exclusion period: a checkbox enables it, and a spinner
 * picks one duration from an integer resource array of minutes. On OK with the box checked, the
 * minutes at the spinner's position are stored in lobby preferences. On Cancel, the optional
 * callback's onCancel runs. getTimes renders each minute count as months, weeks, days, hours and
 * minutes, keeping the array's order. Because of that, a spinner position indexes the array
 * directly.
 */
package com.bralevo.nativeclient.regulations.spain.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;

import com.bralevo.nativeclient.LobbyPreferences;
import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.regulations.RegulationCallback;
import com.bralevo.nativeclient.utils.log.NCLog;
import com.bralevo.nativeclient.widget.AbstractBoxWidget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelfExclusionDialog extends AbstractBoxWidget {

    /**
     * A month is counted as 30 days (30 × 1440 = 43200) and a week as 7 days (7 × 1440 = 10080).
     */
    public static final int MINUTES_IN_MONTH = 43200;
    public static final int MINUTES_IN_WEEK  = 10080;
    public static final int MINUTES_IN_DAY  = 1440;
    public static final int MINUTES_IN_HOUR = 60;

    private final static String LOG_TAG = SelfExclusionDialog.class.getSimpleName();
    RegulationCallback callback;
    private Dialog dialog;
    private CheckBox checkbox;
    private Spinner spinner;
    /**
     * Drawable resource shown in the dialog's image view.
     */
    private int imageId;

    public SelfExclusionDialog(RegulationCallback callback, int resIdImage) {
        this.callback = callback;
        this.imageId = resIdImage;
    }

    View.OnClickListener cancelClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NCLog.i(LOG_TAG, "Cancel button clicked");
            dismiss(SelfExclusionDialog.this, dialog);
            // The callback may be null; Cancel never touches the stored preference.
            if (callback != null) {
                callback.onCancel();
            }
        }
    };

    View.OnClickListener okClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // With the box unchecked, OK only dismisses: nothing is stored and the callback is not
            // called.
            if (checkbox.isChecked()) {
                int idx = spinner.getSelectedItemPosition();
                // The position indexes the same array getTimes read, and the labels keep that
                // array's order, so the stored minutes match the label the user saw.
                int value = NativeClient.app().getResources().getIntArray(R.array.com_pt_self_exclusion_values)[idx];
                LobbyPreferences.storeSelfExclusionTimeInMinutes(value);
                NCLog.i(LOG_TAG, "Ok button clicked, checkbox enabled, item : " + spinner.getSelectedItem().toString() + " value: " + value);
            } else {
                NCLog.i(LOG_TAG, "Ok button clicked, checkbox disabled");
            }
            dismiss(SelfExclusionDialog.this, dialog);
        }
    };

    @Override
    protected void showWidget(final Activity activity) {
        // The views are created inside runOnUiThread, so dialog, spinner and checkbox are assigned
        // only when this runnable runs, possibly after showWidget returns.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog = new Dialog(activity, R.style.CustomDialog);
                message = dialog;
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(getLayout());
                dialog.setCancelable(false);
                View okButton = dialog.findViewById(R.id.ok_button);
                View cancelButton = dialog.findViewById(R.id.cancel_button);
                ImageView image = (ImageView) dialog.findViewById(R.id.display_type);
                image.setImageResource(imageId);
                okButton.setOnClickListener(okClick);
                cancelButton.setOnClickListener(cancelClick);

                spinner = (Spinner) dialog.findViewById(R.id.spinner_time);
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(
                        activity,
                        R.layout.time_limit_spinner_title_item,
                        getTimes());
                dataAdapter.setDropDownViewResource(R.layout.time_limit_spiner_item);
                // Looked up here because okClick reads the checkbox state when OK is tapped.
                checkbox = (CheckBox) dialog.findViewById(R.id.enable_selfexclusion);
                spinner.setAdapter(dataAdapter);
                dialog.show();
                dialogOnScreen = true;
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.self_exclusion_widget;
    }

    /**
     * Splits each minute count greedily into units, largest first. For example, 11520 is 1 week
     * (10080) plus 1 day (1440), and 90 is 1 hour plus 30 minutes. A value of 0 appends nothing
     * and produces an empty label.
     */
    private List<String> getTimes() {
        List<String> times = new ArrayList<>();
        int[] convertedTimes = NativeClient.app().getResources().getIntArray(R.array.com_pt_self_exclusion_values);
        // The array is walked from its end and the list is reversed afterwards, so the final
        // labels come out in the array's own order.
        for (int i = convertedTimes.length - 1; i >= 0; i--) {

            StringBuilder item = new StringBuilder("");
            int value = convertedTimes[i];

            if (value >= MINUTES_IN_MONTH) {
                int months = value / MINUTES_IN_MONTH;
                item.append(String.format(NativeClient.app().getResources().getQuantityString(R.plurals.monthWord, months), months));
                // Only the remainder below a month moves on to the smaller units.
                value = value % MINUTES_IN_MONTH;
            }

            if (value >= MINUTES_IN_WEEK) {
                int weeks = value / MINUTES_IN_WEEK;
                item.append(String.format(NativeClient.app().getResources().getQuantityString(R.plurals.weekWord, weeks), weeks));
                value = value % MINUTES_IN_WEEK;
            }

            if (value >= MINUTES_IN_DAY) {
                int days = value / MINUTES_IN_DAY;
                item.append(String.format(NativeClient.app().getResources().getQuantityString(R.plurals.dayWord, days), days));
                value = value % MINUTES_IN_DAY;
            }

            if (value >= MINUTES_IN_HOUR) {
                int hours = value / MINUTES_IN_HOUR;
                item.append(String.format(NativeClient.app().getResources().getQuantityString(R.plurals.hourWord, hours), hours));
                value = value % MINUTES_IN_HOUR;
            }

            // Minutes left over below an hour are appended last, and only if nonzero.
            if (value > 0) {
                int minutes = value;
                item.append(String.format(NativeClient.app().getResources().getQuantityString(R.plurals.minuteWord, minutes), minutes));
            }
            times.add(item.toString());
        }
        Collections.reverse(times);
        return times;
    }
}
