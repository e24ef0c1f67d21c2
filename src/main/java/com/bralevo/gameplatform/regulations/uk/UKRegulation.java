/*
 * Enforces UK autoplay limits by listening on the event bus while the game is resumed. An autoplay
 * start event opens the limits dialog when the record enables it. The player's answer both
 * configures the UKLimitsManager and is sent back through the event's callback. Balance changes
 * and jackpot wins feed the limits; once one is reached a stop request goes to the game and a
 * message is prepared, then shown on the main thread when the game next reports it is not busy.
 * Autoplay stop, game errors and the dialog's exit reset the limits.
 */
package com.bralevo.gameplatform.regulations.uk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bralevo.gameplatform.ComponentProvider;
import com.bralevo.gameplatform.GameConfig;
import com.bralevo.gameplatform.NCGamePlatform;
import com.bralevo.gameplatform.context.GameContext;
import com.bralevo.nativeclient.event.GameAutoPlayStopEvent;
import com.bralevo.gameplatform.event.GameJackpotWonEvent;
import com.bralevo.nativeclient.event.regulation.GameAutoPlayStartEvent;
import com.bralevo.nativeclient.event.regulation.GameBalanceChangeEvent;
import com.bralevo.gameplatform.event.regulation.UKGameBusyEvent;
import com.bralevo.gameplatform.regulations.AbstractRegulation;
import com.bralevo.nativeclient.event.regulation.SendMessageToGameEvent;
import com.bralevo.nativeclient.model.regulations.RegulationRecord;
import com.bralevo.nativeclient.model.regulations.RegulationType;
import com.bralevo.nativeclient.regulations.uk.UKLimitsManager;
import com.bralevo.nativeclient.regulations.uk.limit.IUKLimit;
import com.bralevo.gameplatform.regulations.uk.limit.UKLimitComparator;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.unified.commons.dialogs.autoplay.AutoPlayDialogListener;
import com.bralevo.unified.commons.dialogs.autoplay.AutoPlayDialogParams;
import com.bralevo.unified.commons.localization.I18N;
import com.bralevo.unified.utils.Logger;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.EventListener;
import java.util.List;

import rx.Completable;

public class UKRegulation extends AbstractRegulation {

    private static final String LOG_TAG = UKRegulation.class.getSimpleName();

    private GameContext gameContext;
    private GameConfig gameConfig;
    private EventBus mBus;
    private UKLimitsManager mLimitsProvider;
    /**
     * Pending limit-reached message: set by handleReachedLimits, run once by the busy handler, and
     * dropped when a later balance update reaches no limit.
     */
    private Runnable mDefferedRunnable;
    private Activity activity;

    public UKRegulation(Context context, RegulationRecord record, ComponentProvider componentProvider) {
        super(context, record);
        gameContext = componentProvider.getGameContext();
        gameConfig = componentProvider.getGameConfig();
        mBus = componentProvider.getEventBus();
        mLimitsProvider = new UKLimitsManager();
        activity = componentProvider.getGameContext().getGameActivity();
    }

    @Override
    public RegulationType getType() {
        return RegulationType.UK;
    }

    @Override
    public void onResume(Completable gameLoadedCompletable) {
        // Registration here is paired with unregistration in onPause, so events arrive only while
        // resumed.
        mBus.register(mEventListener);
    }

    @Override
    public void onPause() {
        mBus.unregister(mEventListener);
    }

    @Override
    public boolean canSpin(long betIncrease) {
        // Each limit is updated with the bet in turn until the first one reports reached; limits
        // after it are not updated for this spin.
        List<IUKLimit> limitsCopy = mLimitsProvider.getLimits();
        boolean result = true;
        for (IUKLimit limit : limitsCopy) {
            limit.update(betIncrease);
            if (limit.isReached()) {
                result = false;
                // A reached limit also posts the bet as a balance change, which the listener below
                // turns into an autoplay stop and a message.
                mBus.post(new GameBalanceChangeEvent(betIncrease));
                break;
            }
        }
        
        return result;
    }

    @Override
    public void handleGameErrorNotification(boolean isFatal) {
        mLimitsProvider.reset();
    }

    private String createAutoplayStartResponse(boolean accept) {
        // With accept true this yields {"classifier":"AutoPlayStartResponse", "allow":true}.
        return String.format("{\"classifier\":\"%s\", \"allow\":%s}",
                "AutoPlayStartResponse",
                String.valueOf(accept));
    }

    private String createAutoplayStopRequest() {
        return String.format("{\"classifier\":\"%s\"}", "StopAutoPlayRequest");
    }

    /**
     * EventBus delivers each event to the public onEvent method whose parameter type matches it.
     */
    private EventListener mEventListener = new EventListener() {

        public void onEvent(final GameAutoPlayStartEvent event) {
            // With the dialog disabled, no response is sent through the event's callback.
            if (mRecord.isAutoplayDialogEnabled()) {
                NCGamePlatform.get().getLobby()
                        .showAutoPlayDialog(activity, new AutoPlayDialogListener() {
                            @Override
                            public void onConfirm(long lossLimitInCents, long singleWinLimitInCents, boolean singleWinLimitIsOn, boolean jackpotEnable, long totalBetInCents) {
                                // Confirming stores the chosen limits before allowing autoplay, so
                                // later balance changes are checked against them.
                                mLimitsProvider.init(lossLimitInCents, singleWinLimitInCents, singleWinLimitIsOn, jackpotEnable);
                                safeCreateAutoplayStartResponse(event.getCallback(), true);
                            }

                            @Override
                            public void onExit() {
                                mLimitsProvider.reset();
                                safeCreateAutoplayStartResponse(event.getCallback(), false);

                            }
                        }, new AutoPlayDialogParams(event.getTotalBetPerSpinCents(), gameConfig.getSettings().isJackpotEnable()));
            }
        }

        public void onEvent(GameAutoPlayStopEvent event) {
            mLimitsProvider.reset();
        }

        public void onEvent(GameJackpotWonEvent event) {
            Logger.INSTANCE.d(LOG_TAG, "GameJackpotWonEvent");
            // The jackpot flag is set before the balance change is applied to the limits.
            mLimitsProvider.updateJackpotWon(true);
            mLimitsProvider.updateLimitsWithDiff(event.getBalanceChange());
            if (mLimitsProvider.isLimitReached()) {
                mBus.post(new SendMessageToGameEvent(createAutoplayStopRequest()));
                handleReachedLimits(mLimitsProvider.getReachedLimits());
            } else {
                mDefferedRunnable = null;
            }
        }

        public void onEvent(final GameBalanceChangeEvent event) {
            Logger.INSTANCE.d(LOG_TAG, "GameBalanceChangeEvent " + event.getBalanceChangeInCents());
            mLimitsProvider.updateLimitsWithDiff(event.getBalanceChangeInCents());
            if (mLimitsProvider.isLimitReached()) {
                mBus.post(new SendMessageToGameEvent(createAutoplayStopRequest()));
                handleReachedLimits(mLimitsProvider.getReachedLimits());
            } else {
                // No limit is reached, so any message waiting from an earlier update is discarded.
                mDefferedRunnable = null;
            }
        }

        public void onEvent(UKGameBusyEvent event) {
            Logger.INSTANCE.d(LOG_TAG, "GameBusyEvent " + event.isBusy());
            // Only a not-busy event releases the pending message. It is posted to the main looper
            // because dialogs must be shown on the UI thread, and clearing the field afterwards
            // keeps it from running twice.
            if (mDefferedRunnable != null && !event.isBusy()) {
                new Handler(Looper.getMainLooper()).post(mDefferedRunnable);
                mDefferedRunnable = null;
            }
        }
    };

    private void handleReachedLimits(final List<IUKLimit> limits) {
        mDefferedRunnable = new Runnable() {
            @Override
            public void run() {
                Logger.INSTANCE.d(LOG_TAG, "mDefferedRunnable run");
                // Sorts the reached limits with UKLimitComparator, then joins their texts after
                // the translated prefix, capitalising the first letter of every text but the
                // first; texts a b and c d give prefix a b C d with a trailing space.
                Collections.sort(limits, new UKLimitComparator());
                StringBuilder message = new StringBuilder();
                message.append(I18N.get("GAMEUI_AUTOPLAY_STOPPED_PREFIX")).append(" ");
                for (int i = 0; i < limits.size(); i++) {
                    String s = limits.get(i).toString();
                    if (i > 0) {
                        char f = s.charAt(0);
                        s = String.valueOf(f).toUpperCase() + s.substring(1);
                    }
                    message.append(s).append(" ");
                }

                // Limits are reset once the message is built, so tracking starts fresh for the
                // next autoplay.
                mLimitsProvider.reset();

                NCGamePlatform.get().getLobby().getCommonDialogs().showMessageDialog(gameContext.getGameActivity(),
                        null,
                        0,
                        message.toString(),
                        null);
            }
        };

    }

    private void safeCreateAutoplayStartResponse(IMessageCallback callback, boolean accept) {
        // Exceptions from the callback are printed and swallowed so they do not propagate into the
        // dialog listener.
        try {
            callback.done(createAutoplayStartResponse(accept));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
