/*
 * Full-screen, non-cancelable dialog that collects a loss limit plus a session-timer choice and a
 * gambling-interval choice. The timer and the loss go to the lobby network helper, and an event
 * carries all three values. showWidget builds the views and fills both spinners from "label:value"
 * string arrays. It also attaches a text watcher that enables OK only while the loss text parses
 * to a number inside the min/max range. On OK, the spinner labels are mapped back to their integer
 * values. Cancel dismisses the dialog and forwards the click to the listener passed to the
 * constructor.
 */
package com.bralevo.nativeclient.regulations.spain.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.event.regulation.SetSpainRegulationsLimitsEvent;
import com.bralevo.nativeclient.network.Network;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.widget.AbstractBoxWidget;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class GameLimitBoxWidget extends AbstractBoxWidget {
    /**
     * Inclusive bounds on the typed loss, checked in isValid; values outside them disable OK and
     * show an error.
     */
    private static float minLoss = 0.01f;
    private static float maxLoss = 100000f;
    /**
     * Float concatenation makes the initial field text "10.0".
     */
    private static float defaultLoss = 10;
    private Spinner spinnerSessionTimer;
    private Spinner spinnerGamblingInterval;
    private View btnOk;
    private EditText editLoss;
    private TextView textError;
    /**
     * LinkedHashMap keeps the resource array order, so the spinner lists labels in array order. A
     * duplicate label keeps its first position but takes the later value.
     */
    private Map<String, Integer> mapTimer = new LinkedHashMap<>();
    private Map<String, Integer> mapInterval = new LinkedHashMap<>();
    private Dialog dialog;
    private View.OnClickListener cancelOnClickListener = null;

    public GameLimitBoxWidget(View.OnClickListener cancelOnClickListener) {
        this.cancelOnClickListener = cancelOnClickListener;
    }

    @Override
    protected void showWidget(Activity activity) {
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(getLayout());
        dialog.setCancelable(false);
        textError = (TextView) dialog.findViewById(R.id.error_notification);
        editLoss = (EditText) dialog.findViewById(R.id.edit_loss);
        // The watcher is attached only after setText, so the default text is not validated. The
        // order also matters because isValid uses btnOk, which is looked up further down.
        editLoss.setText(defaultLoss + "");
        editLoss.addTextChangedListener(lossValidationWatcher);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is dismissed first, and then the constructor's listener receives the
                // same click.
                dismiss(GameLimitBoxWidget.this, dialog);
                cancelOnClickListener.onClick(v);
            }
        });
        btnOk = dialog.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(okOnClickListener);
        // The maps are not cleared, so a repeated showWidget overwrites same-label entries instead
        // of adding duplicates.
        parseArrayToMap(activity.getResources().getStringArray(R.array.com_pt_limitation_dialog_timer_array), mapTimer);
        parseArrayToMap(activity.getResources().getStringArray(R.array.com_pt_limitation_dialog_interval), mapInterval);
        spinnerSessionTimer = (Spinner) dialog.findViewById(R.id.session_timer);
        setSpinner(activity, spinnerSessionTimer, mapTimer);
        spinnerGamblingInterval = (Spinner) dialog.findViewById(R.id.spinner_interval);
        setSpinner(activity, spinnerGamblingInterval, mapInterval);
        final ImageView dropdownArow = (ImageView) dialog.findViewById(R.id.dropdown_panel_image);
        final View dropdownPanel = dialog.findViewById(R.id.dropdown_panel);
        final View dropdownView = dialog.findViewById(R.id.dropdown);
        final View dropdownText = dialog.findViewById(R.id.dropdown_text);
        // Toggles the dropdown section. Opening it flips the arrow up and hides the summary text;
        // closing reverses both.
        dropdownPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dropdownView.getVisibility() == View.VISIBLE) {
                    dropdownView.setVisibility(View.GONE);
                    dropdownArow.setImageResource(R.drawable.arrow_down_light);
                    dropdownText.setVisibility(View.VISIBLE);
                } else {
                    dropdownView.setVisibility(View.VISIBLE);
                    dropdownArow.setImageResource(R.drawable.arrow_up);
                    dropdownText.setVisibility(View.GONE);
                }
            }
        });

        View mainContainer = dialog.findViewById(R.id.container_main);
        // The content width is the screen width divided by 1.75 on tablets and by 1.5 otherwise; a
        // 1200 px screen gives 685 or 800.
        if (AndroidUtils.isTablet()) {
            mainContainer.getLayoutParams().width = (int) (AndroidUtils.getWidth(activity) / 1.75);
        } else {
            mainContainer.getLayoutParams().width = (int) (AndroidUtils.getWidth(activity) / 1.50);
        }

        dialog.show();
        dialogOnScreen = true;
    }

    // Each entry has the form "label:value".
    private void parseArrayToMap(String[] strArray, Map<String, Integer> map) {
        // Each entry needs a colon followed by an integer; for example, "1 hour:60" maps "1 hour"
        // to 60. A missing colon throws ArrayIndexOutOfBoundsException, and a non-numeric value
        // throws NumberFormatException.
        for (int i = 0; i < strArray.length; i++) {
            String[] pair = strArray[i].split(":");
            map.put(pair[0], Integer.parseInt(pair[1]));
        }
    }
    private TextWatcher lossValidationWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Validation runs on every edit, including deletions that leave the field empty.
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            isValid(s.toString());
        }

        public void afterTextChanged(Editable s) {
        }
    };

    private void setSpinner(Activity activity, Spinner spinner, Map<String, Integer> map) {
        String[] arrayTimer = null;
        Set<String> setKey = map.keySet();
        // The spinner shows the keys in map order, so the selected item's text is exactly the key
        // used for lookup on OK.
        arrayTimer = setKey.toArray(new String[setKey.size()]);
        ArrayAdapter<String> adapterTimer = new ArrayAdapter<>(
                activity,
                R.layout.time_limit_spinner_title_item,
                arrayTimer);
        adapterTimer.setDropDownViewResource(R.layout.time_limit_spiner_item);
        spinner.setAdapter(adapterTimer);
    }

    /**
     * Reads the loss in hundredths ("25.5" becomes 2550) and maps both selected labels back to
     * their integer values.
     */
    private View.OnClickListener okOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The conversion truncates, so "12.345" becomes 1234.
            long loss = BigDecimal.valueOf(Double.parseDouble(editLoss.getText().toString()))
                    .movePointRight(2).longValue();
            String strTimer = spinnerSessionTimer.getSelectedItem().toString();
            String strInterval = spinnerGamblingInterval.getSelectedItem().toString();
            // Only the timer minutes and the loss go to the network helper; the interval is
            // carried only by the event.
            Network.getLobbyOgpHelper().sendLimits(mapTimer.get(strTimer), loss);
            EventBus.getDefault().post(new SetSpainRegulationsLimitsEvent(
                    loss,
                    mapTimer.get(strTimer),
                    mapInterval.get(strInterval)));
            dismiss(GameLimitBoxWidget.this, dialog);
        }
    };

    /**
     * The result is applied to the OK button and the error text rather than returned. Empty or
     * unparsable text disables OK without changing the message, so the previous message stays on
     * screen.
     */
    public void isValid(String str) {
        if (!str.isEmpty()) {
            double value;
            try {
                value = Double.parseDouble(str);
            } catch (NumberFormatException e) {
                btnOk.setEnabled(false);
                return;
            }
            // For example, 0.005 shows the minimum error and 150000 the maximum error, both in
            // red, while 0.01 and 100000 are accepted.
            if (value < minLoss || value > maxLoss) {
                if (value < minLoss) {
                    textError.setText(R.string.com_pt_limitation_dialog_error_min);
                } else {
                    textError.setText(R.string.com_pt_limitation_dialog_error_max);
                }
                textError.setTextColor(Color.RED);
                btnOk.setEnabled(false);
            } else {
                // An in-range value restores the normal hint text and its resource color.
                textError.setText(R.string.com_pt_limitation_dialog_maximum);
                textError.setTextColor(NativeClient.app().getResources().getColor(R.color.dialog_limitation_text_error));

                btnOk.setEnabled(true);
            }
        } else {
            btnOk.setEnabled(false);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_game_limitation;
    }

    /**
     * Returns the dialog built by the latest showWidget call, or null before the first one.
     */
    public Dialog getDialog() {
        return dialog;
    }
}
