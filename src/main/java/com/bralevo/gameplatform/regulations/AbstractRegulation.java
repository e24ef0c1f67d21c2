package com.bralevo.gameplatform.regulations;

import android.content.Context;
import android.os.Bundle;

import com.bralevo.casino.common.types.game.notification.ErrorNotificationInfo;
import com.bralevo.casino.gateway.game.messages.CasinoAlertNotification;
import com.bralevo.nativeclient.model.regulations.RegulationRecord;
import com.bralevo.nativeclient.model.regulations.RegulationType;
import com.bralevo.nativeclient.regulations.RegulationAction;
import com.bralevo.nativeclient.regulations.RegulationListener;

import rx.Completable;

/**
 * Base of a running game's regulation (one per jurisdiction): its record, the listener that takes
 * the player back to the lobby, and the hooks a game host calls. By default no action is taken, no
 * notification is handled and every spin is allowed.
 */
public abstract class AbstractRegulation {

    protected final RegulationRecord mRecord;
    protected RegulationListener mListener;

    public AbstractRegulation(Context context, RegulationRecord record) {
        this.mRecord = record;
    }

    public abstract RegulationType getType();

    public void setListener(RegulationListener listener) {
        this.mListener = listener;
    }

    public void onResume(Completable gameLoadedCompletable) {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /**
     * @return whether this regulation took the action (and will call the callback itself)
     */
    public boolean sendAction(RegulationAction action, RegulationCallback callback) {
        return false;
    }

    public void onAlertButtonClicked(int requestId, int button, Bundle extras) {
    }

    public boolean handleCasinoAlertNotification(CasinoAlertNotification response) {
        return false;
    }

    public boolean handleErrorNotification(ErrorNotificationInfo response) {
        return false;
    }

    public void handleGameErrorNotification(boolean isFatal) {
    }

    public boolean canSpin(long betIncrease) {
        return true;
    }
}
