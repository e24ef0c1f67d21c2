/*
 * Routes each incoming platform message string to one request handler. The constructor fills a
 * single ordered list of request objects, most of them given the shared event bus from
 * GameContext. onMessage walks that list and hands the message and callback to the first entry
 * whose checkRequestType accepts it, then stops. If no entry accepts a message, nothing runs and
 * the callback is not touched here. The list is filled once during construction and is not changed
 * afterwards.
 */
package com.bralevo.ngm.game.common.core.platformrequests.handlers;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.game.common.core.platformrequests.CasinoLoggedInRequest;
import com.bralevo.ngm.game.common.core.platformrequests.CloseSceneRequest;
import com.bralevo.ngm.game.common.core.platformrequests.CloseTutorialRequest;
import com.bralevo.ngm.game.common.core.platformrequests.DeviceSpecificResizeRequest;
import com.bralevo.ngm.game.common.core.platformrequests.DisableGameScreenRequest;
import com.bralevo.ngm.game.common.core.platformrequests.GameButtonActionRequest;
import com.bralevo.ngm.game.common.core.platformrequests.GameLogoutRequest;
import com.bralevo.ngm.game.common.core.platformrequests.GameModeNotification;
import com.bralevo.ngm.game.common.core.platformrequests.GoldenChipsInfoNotification;
import com.bralevo.ngm.game.common.core.platformrequests.GoldenChipsNotification;
import com.bralevo.ngm.game.common.core.platformrequests.IRequest;
import com.bralevo.ngm.game.common.core.platformrequests.LoadingProgressRequest;
import com.bralevo.ngm.game.common.core.platformrequests.LogoutConfirmRequest;
import com.bralevo.ngm.game.common.core.platformrequests.OpenMenuRequest;
import com.bralevo.ngm.game.common.core.platformrequests.PauseGameRequest;
import com.bralevo.ngm.game.common.core.platformrequests.SetGameBalanceRequest;
import com.bralevo.ngm.game.common.core.platformrequests.ShowHelpRequest;
import com.bralevo.ngm.game.common.core.platformrequests.ShowPaytableRequest;
import com.bralevo.ngm.game.common.core.platformrequests.ShowSettingsRequest;
import com.bralevo.ngm.game.common.core.platformrequests.ShowTutorialButtonRequest;
import com.bralevo.ngm.game.common.core.platformrequests.ShowTutorialPageRequest;
import com.bralevo.ngm.game.common.core.platformrequests.ShowTutorialRequest;
import com.bralevo.ngm.game.common.core.platformrequests.SoundRequest;
import com.bralevo.ngm.game.common.core.platformrequests.StartFreeSpinBonusRequest;
import com.bralevo.ngm.game.common.core.platformrequests.StopAutoplayRequest;
import com.bralevo.ngm.game.common.core.platformrequests.SwitchGameModeRequest;
import com.bralevo.ngm.game.common.core.platformrequests.SwitchToRealRequest;
import com.bralevo.ngm.game.common.core.platformrequests.UpdateFreeSpinBonusRequest;
import com.bralevo.ngm.game.common.core.platformrequests.WidgetMoveEndRequest;
import com.bralevo.ngm.game.common.core.platformrequests.WidgetMoveStartRequest;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.ngm.messenger.api.IMessageHandler;

import java.util.ArrayList;
import java.util.List;

public class MessageHandler implements IMessageHandler<String> {

    /**
     * Holds the handlers in registration order; that order decides which handler wins when more
     * than one could accept the same message.
     */
    private final List<IRequest> requests = new ArrayList<IRequest>();

    /**
     * Registration happens eagerly, so GameContext must already provide its event bus when this
     * handler is created.
     */
    public MessageHandler() {
        initRequests();
    }

    @Override
    public void onMessage(String request, IMessageCallback<String> callback) {
        // This is a linear scan in list order; the break means at most one handler executes per
        // message, even if later entries would also match.
        for (IRequest platformRequest : requests) {
            if (platformRequest.checkRequestType(request)) {
                // The chosen request receives the raw string unchanged together with the callback,
                // so any reply to the platform is up to that request.
                platformRequest.execute(request, callback);
                break;
            }
        }
    }

    /**
     * Init list of all requests by adding all new platform requests
     * here
     */
    private void initRequests() {
        // A single event bus instance is fetched and shared by every request that takes one;
        // PauseGameRequest, GameLogoutRequest, UpdateFreeSpinBonusRequest, GameModeNotification
        // and the two golden chips notifications are built without it.
        EventBus eventBus = GameContext.eventBus();
        //add all new Platform requests here
        requests.add(new ShowHelpRequest(eventBus));
        // A new request type becomes reachable only once it is added to this list, and it should
        // go before any entry whose checkRequestType would also accept its messages, since the
        // first match wins.
        requests.add(new ShowPaytableRequest(eventBus));
        requests.add(new ShowSettingsRequest(eventBus));
        requests.add(new WidgetMoveStartRequest(eventBus));
        requests.add(new WidgetMoveEndRequest(eventBus));
        requests.add(new OpenMenuRequest(eventBus));
        requests.add(new LoadingProgressRequest(eventBus));
        requests.add(new DisableGameScreenRequest(eventBus));
        requests.add(new SoundRequest(eventBus));
        requests.add(new SetGameBalanceRequest(eventBus));
        requests.add(new CasinoLoggedInRequest(eventBus));
        requests.add(new SwitchToRealRequest(eventBus));
        requests.add(new ShowTutorialRequest(eventBus));
        requests.add(new ShowTutorialPageRequest(eventBus));
        requests.add(new CloseTutorialRequest(eventBus));
        requests.add(new DeviceSpecificResizeRequest(eventBus));
        requests.add(new SwitchGameModeRequest(eventBus));
        requests.add(new ShowTutorialButtonRequest(eventBus));
        requests.add(new GameButtonActionRequest(eventBus));
        requests.add(new LogoutConfirmRequest(eventBus));
        requests.add(new PauseGameRequest());
        requests.add(new StartFreeSpinBonusRequest(eventBus));
        requests.add(new CloseSceneRequest(eventBus));
        requests.add(new GameLogoutRequest());
        requests.add(new UpdateFreeSpinBonusRequest());
        requests.add(new GameModeNotification());
        requests.add(new StopAutoplayRequest(eventBus));
        requests.add(new GoldenChipsInfoNotification());
        requests.add(new GoldenChipsNotification());
    }


}
