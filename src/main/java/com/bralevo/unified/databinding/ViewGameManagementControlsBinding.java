/*
 * Wraps the game management controls layout so callers reach its select, delete and
 * clear-selection buttons, game limit seek bar with label and value texts, and Wi-Fi switch as
 * typed fields instead of repeated lookups. Either inflate method builds the view tree and hands
 * its root to bind, which resolves each child once and constructs the holder; bind can also be
 * called directly on a root inflated elsewhere. Fields are final and set only in the constructor,
 * so a binding reflects the tree as it was at bind time. When a required child is absent, bind
 * throws instead of returning a partial binding.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class ViewGameManagementControlsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout buttonsContainer;
    @NonNull
    public final Button clearSelectionButton;
    @NonNull
    public final LinearLayout controls;
    @NonNull
    public final Button deleteButton;
    @NonNull
    public final TextView gameLimitLabel;
    @NonNull
    public final SeekBar gameLimitSeekBar;
    @NonNull
    public final TextView gameLimitValue;
    @NonNull
    public final TextView onlyWifiLabel;
    @NonNull
    public final Button selectButton;
    /**
     * The only field that may be null: bind looks it up but never requires it, so any code
     * touching it must check for null first.
     */
    @androidx.annotation.Nullable
    public final LinearLayout wifiOptionContainer;
    @NonNull
    public final SwitchCompat wifiSwitch;
    public ViewGameManagementControlsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttonsContainer, @NonNull Button clearSelectionButton, @NonNull LinearLayout controls, @NonNull Button deleteButton, @NonNull TextView gameLimitLabel, @NonNull SeekBar gameLimitSeekBar, @NonNull TextView gameLimitValue, @NonNull TextView onlyWifiLabel, @NonNull Button selectButton, @androidx.annotation.Nullable LinearLayout wifiOptionContainer, @NonNull SwitchCompat wifiSwitch) {
        this.rootView = rootView;
        this.buttonsContainer = buttonsContainer;
        this.clearSelectionButton = clearSelectionButton;
        this.controls = controls;
        this.deleteButton = deleteButton;
        this.gameLimitLabel = gameLimitLabel;
        this.gameLimitSeekBar = gameLimitSeekBar;
        this.gameLimitValue = gameLimitValue;
        this.onlyWifiLabel = onlyWifiLabel;
        this.selectButton = selectButton;
        this.wifiOptionContainer = wifiOptionContainer;
        this.wifiSwitch = wifiSwitch;
    }
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
    @NonNull
    public static ViewGameManagementControlsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the root comes back detached and the caller
        // must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ViewGameManagementControlsBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the layout root rather than the
        // parent; attaching happens afterwards, which means attachToParent true with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.view_game_management_controls, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ViewGameManagementControlsBinding bind(@NonNull View rootView) {
        int id;
        // Each required lookup assigns id before searching, so a break leaves id naming the
        // missing view; checks run in this fixed order, so if deleteButton and wifiSwitch are both
        // absent only deleteButton is reported.
        missingId: {
            id = R.id.buttonsContainer;
            LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonsContainer == null) {
                break missingId;
            }
            id = R.id.clearSelectionButton;
            Button clearSelectionButton = ViewBindings.findChildViewById(rootView, id);
            if (clearSelectionButton == null) {
                break missingId;
            }
            // The root itself becomes controls and is never searched for by id; a root that is not
            // a LinearLayout raises ClassCastException here, after the first two lookups have
            // passed.
            LinearLayout controls = (LinearLayout) rootView;
            id = R.id.deleteButton;
            Button deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }
            id = R.id.gameLimitLabel;
            TextView gameLimitLabel = ViewBindings.findChildViewById(rootView, id);
            if (gameLimitLabel == null) {
                break missingId;
            }
            id = R.id.gameLimitSeekBar;
            SeekBar gameLimitSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (gameLimitSeekBar == null) {
                break missingId;
            }
            id = R.id.gameLimitValue;
            TextView gameLimitValue = ViewBindings.findChildViewById(rootView, id);
            if (gameLimitValue == null) {
                break missingId;
            }
            id = R.id.onlyWifiLabel;
            TextView onlyWifiLabel = ViewBindings.findChildViewById(rootView, id);
            if (onlyWifiLabel == null) {
                break missingId;
            }
            id = R.id.selectButton;
            Button selectButton = ViewBindings.findChildViewById(rootView, id);
            if (selectButton == null) {
                break missingId;
            }
            // id is not reassigned and no null check follows, so a layout without this container
            // still binds, leaving the field null.
            LinearLayout wifiOptionContainer = ViewBindings.findChildViewById(rootView, R.id.wifi_option_container);
            id = R.id.wifiSwitch;
            SwitchCompat wifiSwitch = ViewBindings.findChildViewById(rootView, id);
            if (wifiSwitch == null) {
                break missingId;
            }
            // controls appears twice because the same root view fills both the rootView and
            // controls fields.
            return new ViewGameManagementControlsBinding(controls, buttonsContainer, clearSelectionButton, controls, deleteButton, gameLimitLabel, gameLimitSeekBar, gameLimitValue, onlyWifiLabel, selectButton, wifiOptionContainer, wifiSwitch);
        }
        // Reached only through a break; getResourceName turns the numeric id into a name such as
        // com.bralevo.unified:id/wifiSwitch for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
