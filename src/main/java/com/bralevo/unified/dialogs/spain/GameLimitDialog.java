/*
 * Shows a dialog where the player sets a loss limit, a session timer, a gambling-notice interval
 * and an optional self-exclusion period, and reports the result through the Rx subject that show
 * returns. onViewCreated fills the three option maps from paired string-array resources, and the
 * spinners list their keys in insertion order, so a selected label looks the configured integer
 * back up. The loss field and the session timer are validated as the user edits them. OK validates
 * both again, converts the loss to cents, stores the self-exclusion time in game preferences and
 * emits a limits event, while Cancel emits ExitToLobby; both buttons dismiss the dialog after
 * emitting.
 */
package com.bralevo.unified.dialogs.spain;

import androidx.fragment.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bralevo.gameplatform.NCGamePlatform;
import com.bralevo.gameplatform.regulations.CurrencyFilter;
import com.bralevo.middle.MiddleLayer;
import com.bralevo.middle.model.config.lobby.style.Style;
import com.bralevo.unified.LobbyApplication;
import com.bralevo.unified.R;
import com.bralevo.unified.commons.dialogs.spain.SpainDialogsEvent;
import com.bralevo.unified.commons.localization.I18N;
import com.bralevo.unified.dialogs.BaseDialogFragment;
import com.bralevo.unified.utils.StyleHelper;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.subjects.PublishSubject;

public class GameLimitDialog extends BaseDialogFragment {
    /**
     * Smallest accepted loss limit in currency units; validateLossLimitText rejects anything below
     * it with the invalid-amount message.
     */
    private static final float MIN_LOSS = 0.01f;

    private EditText editLoss;

    /**
     * Each map goes from a localized label to the integer in the resource array; LinkedHashMap
     * keeps the array order that the spinners show, and two entries whose keys localize to the
     * same text collapse into one, with the later value kept.
     */
    private Map<String, Integer> mapTimer = new LinkedHashMap<>();
    private Map<String, Integer> mapInterval = new LinkedHashMap<>();
    private Map<String, Integer> mapSelfExclusion = new LinkedHashMap<>();

    private Spinner spinnerSessionTimer;
    private Spinner spinnerGamblingInterval;
    private Spinner spinnerSelfExclusion;

    private ImageView selfExclusionCheckBox;
    /**
     * Set by the first session-timer selection callback, so the programmatic selection of the hint
     * shows no error; nothing resets it.
     */
    private boolean sessionTimerIsSelected;

    private Button cancelButton;
    private Button btnOk;

    private Style screenStyle;

    private TextView lossLimitError;
    private TextView sessionTimerError;

    /**
     * Creates and shows the dialog under the tag gameLimitDialog and returns its subject; a
     * PublishSubject delivers only events emitted after subscription, and events come only from
     * later button presses.
     */
    public static Observable<SpainDialogsEvent> show(FragmentManager fragmentManager) {
        GameLimitDialog gameLimitDialog = new GameLimitDialog();
        gameLimitDialog.show(fragmentManager, "gameLimitDialog");
        return gameLimitDialog.eventPublishSubject;
    }

    private PublishSubject<SpainDialogsEvent> eventPublishSubject = PublishSubject.create();

    private View.OnClickListener okOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The session timer is checked first, and a failure there skips the loss check, so the
            // loss error label keeps its previous state. On success the text is multiplied by 100
            // through BigDecimal, e.g. "12.34" gives 1234, and longValue drops any fraction beyond
            // cents.
            if(validateSessionTimer() && validateLossLimitText()) {
                // loss limit is sent in cents
                long loss = BigDecimal.valueOf(Double.parseDouble(editLoss.getText().toString())).multiply(BigDecimal.valueOf(100)).longValue();
                // The selected labels are the map keys, so the lookups in the event below give the
                // configured integer for each choice.
                String strTimer = spinnerSessionTimer.getSelectedItem().toString();
                String strInterval = spinnerGamblingInterval.getSelectedItem().toString();

                if (selfExclusionCheckBox.isSelected()) {
                    String strSelfExclusion = spinnerSelfExclusion.getSelectedItem().toString();
                    // The map value is divided by 60 with integer division before it is stored as
                    // minutes, e.g. 86400 gives 1440.
                    int exclusionTime = mapSelfExclusion.get(strSelfExclusion) / 60;
                    NCGamePlatform.get().getGamePreferences().storeSelfExclusionTimeInMinutes(exclusionTime);
                } else {
                    // -1 is stored when the checkbox is not selected, overwriting any earlier
                    // self-exclusion time.
                    NCGamePlatform.get().getGamePreferences().storeSelfExclusionTimeInMinutes(-1);
                }

                // The last two event arguments are always 0 from this dialog; the timer and
                // interval values come straight from the maps.
                eventPublishSubject.onNext(new SpainDialogsEvent(loss, mapTimer.get(strTimer), mapInterval.get(strInterval), 0L, 0L));
                dismissAllowingStateLoss();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_game_limitation, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The hosting activity's application must be a LobbyApplication; the dialog's style
        // configuration comes from its repository.
        MiddleLayer middleLayer = ((LobbyApplication) getActivity().getApplication()).getMiddleLayer();
        screenStyle = middleLayer.getRepository().getGameUiConfig().getSpainGameLimitsDialog();

        sessionTimerError = (TextView) findViewById(R.id.session_timer_error);
        lossLimitError = (TextView) findViewById(R.id.loss_limit_error);

        editLoss = (EditText) findViewById(R.id.edit_loss);
        editLoss.addTextChangedListener(lossValidationWatcher);
        editLoss.setFilters(new InputFilter[]{new CurrencyFilter()});

        cancelButton = (Button) findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventPublishSubject.onNext(new SpainDialogsEvent(SpainDialogsEvent.Type.ExitToLobby));
                dismissAllowingStateLoss();
            }
        });

        btnOk = (Button) findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(okOnClickListener);

        // The maps have to be filled before the spinners below are built from their key sets;
        // parseArrayToMap throws if an array has an odd length.
        parseArrayToMap(getResources().getStringArray(R.array.com_pt_limitation_dialog_timer_array), mapTimer);
        parseArrayToMap(getResources().getStringArray(R.array.com_pt_limitation_dialog_interval), mapInterval);
        parseArrayToMap(getResources().getStringArray(R.array.com_pt_limitation_dialog_self_exclusion_array), mapSelfExclusion);

        spinnerSessionTimer = (Spinner) findViewById(R.id.session_timer);
        // The session timer starts on a hint entry appended after the options, which
        // validateSessionTimer treats as no choice, so OK fails until a real time is picked.
        setSpinnerWithHintEnabled(getActivity(), spinnerSessionTimer, mapTimer, I18N.get("GAMEUI_SPAIN_LIMITS_DIALOG_TAP_TO_SELECT"),
                screenStyle.getContentStyle("session_time_field"));
        spinnerSessionTimer.setOnItemSelectedListener(sessionTimerListener);

        spinnerGamblingInterval = (Spinner) findViewById(R.id.spinner_interval);
        setSpinner(getActivity(), spinnerGamblingInterval, mapInterval, screenStyle.getContentStyle("gambling_notice_field"));
        // The gambling-notice spinner has no hint and starts on its last option, so it always has
        // a valid choice when the map is not empty.
        spinnerGamblingInterval.setSelection(mapInterval.size() - 1);

        spinnerSelfExclusion = (Spinner) findViewById(R.id.spinner_self_exclusion);
        setSpinner(getActivity(), spinnerSelfExclusion, mapSelfExclusion, screenStyle.getContentStyle("self_exclusion_field"));

        selfExclusionCheckBox = (ImageView) findViewById(R.id.selfexclusionCheckBox);
        selfExclusionCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ImageView works as a checkbox through its selected state, which the OK
                // handler reads to decide whether to store a self-exclusion time.
                v.setSelected(!v.isSelected());
                updateSelfExclusion();
            }
        });
        // Syncs the spinner's enabled state with the checkbox before any click.
        updateSelfExclusion();

        applyStyle();
    }

    /**
     * Views are restyled and labels and buttons get localized texts only when the style exists and
     * its id is not shared; otherwise the layout keeps its own look and texts.
     */
    private void applyStyle() {
        if (screenStyle != null && !"shared".equalsIgnoreCase(screenStyle.getId())) {
            TextView sessionTimerLabel = (TextView) findViewById(R.id.session_timer_label);
            TextView lossLimitLabel = (TextView) findViewById(R.id.loss_limit_label);
            TextView gamblingIntervalLabel = (TextView) findViewById(R.id.gambling_notice_interval_label);
            TextView selfExclusionLabel = (TextView) findViewById(R.id.self_exclusion_label);
            TextView dialogTitle = (TextView) findViewById(R.id.dialog_title);

            StyleHelper.applyViewStyle(findViewById(R.id.root_layout), screenStyle.getContentStyle("game_limitations_content"));
            StyleHelper.applyLabelStyle(dialogTitle, screenStyle.getContentStyle("game_limitations_label"));
            Style sessionTimeLabelStyle = screenStyle.getContentStyle("session_time_label");
            Style lossLimitLabelStyle = screenStyle.getContentStyle("loss_limit_label");
            Style gamblingNoticeLabelStyle = screenStyle.getContentStyle("gambling_notice_label");
            Style selfExclusionLabelStyle = screenStyle.getContentStyle("self_exclusion_label");
            Style errorLabelStyle = screenStyle.getContentStyle("error_label");
            StyleHelper.applyLabelStyle(sessionTimerLabel, sessionTimeLabelStyle);
            StyleHelper.applyLabelStyle(lossLimitLabel, lossLimitLabelStyle);
            StyleHelper.applyLabelStyle(gamblingIntervalLabel, gamblingNoticeLabelStyle);
            StyleHelper.applyLabelStyle(selfExclusionLabel, selfExclusionLabelStyle);
            StyleHelper.applyLabelStyle(sessionTimerError, errorLabelStyle);
            StyleHelper.applyLabelStyle(lossLimitError, errorLabelStyle);
            StyleHelper.applyButtonStyle(btnOk, screenStyle.getContentStyle("confirm_button"));
            StyleHelper.applyButtonStyle(cancelButton, screenStyle.getContentStyle("cancel_button"));
            StyleHelper.applyTextFieldStyle(editLoss, screenStyle.getContentStyle("loss_limit_text_field"));
            Style sessionTimeFieldStyle = screenStyle.getContentStyle("session_time_field");
            Style gamblingNoticeFieldStyle = screenStyle.getContentStyle("gambling_notice_field");
            Style selfExclusionFieldStyle = screenStyle.getContentStyle("self_exclusion_field");
            Style dropdownImage = screenStyle.getContentStyle("dropdown_image");
            // These calls change the field Style objects themselves, adding the dropdown image as
            // a right icon before the styles are applied to the spinners.
            sessionTimeFieldStyle.setButtonRightIcon(dropdownImage.getImageUrl());
            gamblingNoticeFieldStyle.setButtonRightIcon(dropdownImage.getImageUrl());
            selfExclusionFieldStyle.setButtonRightIcon(dropdownImage.getImageUrl());
            applySpinnerStyle(spinnerSessionTimer, sessionTimeFieldStyle);
            applySpinnerStyle(spinnerGamblingInterval, gamblingNoticeFieldStyle);
            applySpinnerStyle(spinnerSelfExclusion, selfExclusionFieldStyle);
            StyleHelper.applyButtonStyle(selfExclusionCheckBox, screenStyle.getContentStyle("self_exclusion_checkbox"));
            sessionTimerLabel.setText(I18N.get("GAMEUI_SPAIN_LIMITS_DIALOG_SESSION_TIMER"));
            lossLimitLabel.setText(I18N.get("GAMEUI_SPAIN_LIMITS_DIALOG_LOSS_LIMIT"));
            gamblingIntervalLabel.setText(I18N.get("GAMEUI_SPAIN_LIMITS_DIALOG_GAMBLING_NOTICE_INTERVAL"));
            selfExclusionLabel.setText(I18N.get("GAMEUI_SPAIN_LIMITS_DIALOG_SELF_EXCLUSION"));
            dialogTitle.setText(I18N.get("GAMEUI_SPAIN_LIMITS_DIALOG_TITLE"));
            btnOk.setText(I18N.get("LOBBY_BUTTON_OK"));
            cancelButton.setText(I18N.get("LOBBY_POPUP_CANCEL"));
        }
    }

    private void applySpinnerStyle(Spinner spinner, Style style) {
        // A field style of type text_field makes the spinner look like a text field; any other
        // type, null included, gets spinner styling.
        if ("text_field".equals(style.getType())) {
            StyleHelper.applySpinnerStyleAsTextField(spinner, style);
        } else {
            StyleHelper.applySpinnerStyle(spinner, style);
        }
    }

    // The first callback comes from the initial selection and is not validated
    private AdapterView.OnItemSelectedListener sessionTimerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The first call, from the initial selection, only sets the flag; later selections, or
            // a loss of selection, show or clear the session timer error.
            if (sessionTimerIsSelected) {
                validateSessionTimer();
            }
            sessionTimerIsSelected = true;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            if (sessionTimerIsSelected) {
                validateSessionTimer();
            }
            sessionTimerIsSelected = true;
        }
    };

    private TextWatcher lossValidationWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String string = s.toString();
            // Editing the Editable here runs this method again, so replaced or trimmed text is
            // validated on that second pass, e.g. "." becomes "0" and shows invalid amount, and
            // "05" becomes "5", which is then checked against the balance.
            if (".".equals(string)) {
                s.replace(0, s.length(), "0");
            } else if (string.length() > 1 && string.startsWith("0") && string.charAt(1) != '.') {
                // strip leading zero
                s.delete(0, 1);
            } else {
                validateLossLimitText();
            }
        }
    };

    private void updateSelfExclusion() {
        // The self-exclusion length can be picked only while the checkbox is selected.
        spinnerSelfExclusion.setEnabled(selfExclusionCheckBox.isSelected());
    }

    // Array holds pairs of (value, localization key)
    private void parseArrayToMap(String[] mapArray, Map<String, Integer> map) {
        // Even indices hold the integer value and the next odd index holds its localization key,
        // e.g. {"30", "KEY"} maps the I18N text of KEY to 30; a non-numeric value makes
        // Integer.parseInt throw.
        if (mapArray.length % 2 != 0) {
            throw new IllegalArgumentException("Array size must be an even number.");
        }

        for (int i = 0; i < mapArray.length; i += 2) {
            String value = mapArray[i];
            String key = I18N.get(mapArray[i + 1]);
            map.put(key, Integer.parseInt(value));
        }
    }

    /**
     * The hint is disabled, so every label is listed; hintStyle styles the collapsed spinner view
     * and the drop_down_item style styles the list rows.
     */
    private void setSpinner(Context activity, Spinner spinner, Map<String, Integer> map, Style hintStyle) {
        Set<String> set = map.keySet();
        String[] strings = set.toArray(new String[set.size()]);

        HintAdapter<String> adapter = new HintAdapter<>(activity ,R.layout.time_limit_spinner_title_item, strings, screenStyle.getContentStyle("drop_down_item"), hintStyle);
        adapter.setHintEnabled(false);
        adapter.setDropDownViewResource(R.layout.time_limit_spiner_item);

        spinner.setAdapter(adapter);
    }

    private void setSpinnerWithHintEnabled(Context activity, Spinner spinner, Map<String, Integer> map, String hint,
                                           Style hintStyle) {
        Set<String> set = map.keySet();
        // The array is one slot longer than the key set, so toArray copies the keys into it and
        // leaves the last slot for the hint, e.g. three options fill indices 0 to 2 and the hint
        // goes at 3.
        String[] strings = set.toArray(new String[set.size() + 1]);
        // hint is the last item, hidden from the list but selected initially
        strings[set.size()] = hint;

        ArrayAdapter<String> adapter = new HintAdapter<>(activity, R.layout.time_limit_spinner_title_item, strings, screenStyle.getContentStyle("drop_down_item"), hintStyle);

        adapter.setDropDownViewResource(R.layout.time_limit_spiner_item);
        spinner.setAdapter(adapter);
        // getCount leaves out the hint, so it equals the hint's index; with three options it is 3,
        // which selects the hint.
        spinner.setSelection(adapter.getCount());
    }

    private boolean validateLossLimitText() {
        boolean valid = false;
        String amountString = editLoss.getText().toString();
        // An empty field is invalid. Otherwise the amount must lie between MIN_LOSS and the game
        // balance, which arrives in cents and is converted to units, e.g. 5000 gives 50.0, so
        // entering 60 shows the higher-than-balance message.
        if (amountString.isEmpty()) {
            lossLimitError.setText(I18N.get("GAMEUI_SPAIN_INVALID_AMOUNT"));
            lossLimitError.setVisibility(View.VISIBLE);
        } else {
            double value = Double.parseDouble(amountString);
            final double balance = NCGamePlatform.get().getLobby().getGameBalance() / 100d;
            if (value < MIN_LOSS || value > balance) {
                String message;
                if (value < MIN_LOSS) {
                    message = I18N.get("GAMEUI_SPAIN_INVALID_AMOUNT");
                } else {
                    message = I18N.get("GAMEUI_SPAIN_AMOUNT_HIGHER_THAN_BALANCE");
                }
                lossLimitError.setText(message);
                lossLimitError.setVisibility(View.VISIBLE);
            } else {
                lossLimitError.setVisibility(View.INVISIBLE);
                valid = true;
            }
        }
        return valid;
    }

    private boolean validateSessionTimer() {
        int selectedItemPosition = spinnerSessionTimer.getSelectedItemPosition();
        boolean valid = false;
        // Valid positions run from 0 to mapTimer.size() - 1; the hint sits at mapTimer.size() and
        // -1 means nothing is selected, and both show the invalid session time error.
        if (selectedItemPosition < 0 || selectedItemPosition >= mapTimer.size()) {
            sessionTimerError.setText(I18N.get("GAMEUI_SPAIN_INVALID_SESSION_TIME"));
            sessionTimerError.setVisibility(View.VISIBLE);
        } else {
            sessionTimerError.setVisibility(View.GONE);
            valid = true;
        }
        return valid;
    }
}
