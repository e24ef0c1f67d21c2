/*
 * Requests URLs for the menu's IMS pages and stores the answer in ImsPagesUrlProvider. The
 * constructor registers the GetURLsResponse handler on the network manager, and that handler is
 * the only place the URLs come in. Each URL is stored before its sticky ImsPageMenuUpdateEvent is
 * posted, so a subscriber can look the URL up when the event arrives. Because the post is sticky,
 * a subscriber that registers later still gets the last such event.
 */
package com.bralevo.nativeclient.ims;

import com.bralevo.casino.client.game.proxy.api.IGameService;
import com.bralevo.casino.gateway.game.messages.GetURLsResponse;
import com.bralevo.core.client.api.IEventHandler;
import com.bralevo.core.client.api.INetworkManager;
import com.bralevo.nativeclient.affiliate.AffiliateData;
import com.bralevo.nativeclient.network.Network;
import com.bralevo.nativeclient.network.NetworkConfig;
import com.bralevo.nativeclient.overlay.view.menu.event.ImsPageMenuUpdateEvent;
import com.bralevo.nativeclient.overlay.view.menu.model.MenuModel;
import com.bralevo.nativeclient.overlay.view.menu.model.PojoMenuItem;
import com.bralevo.nativeclient.configuration.constants.Action;
import com.bralevo.ums.common.types.clientconfig.GetUrlsResponseUrlWrapper;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Asks the game server for the URLs of the IMS pages the menu names, stores them in
 * ImsPagesUrlProvider and posts a sticky ImsPageMenuUpdateEvent for each page that came back.
 */
public class ImsPagesRequester {

    private final INetworkManager networkManager;

    public ImsPagesRequester(INetworkManager networkManager) {
        this.networkManager = networkManager;
        networkManager.registerEventHandler(new IEventHandler<GetURLsResponse>() {
            @Override
            public void onEvent(GetURLsResponse response) {
                // A response with no data or no URL list is ignored, so stored URLs and menu
                // events stay as they were.
                if (response.getData() == null || response.getData().getUrlList() == null) {
                    return;
                }
                for (GetUrlsResponseUrlWrapper wrapper : response.getData().getUrlList()) {
                    ImsPagesUrlProvider.get().setUrlForId(wrapper.getUrlType(), wrapper.getUrl());
                    EventBus.getDefault().postSticky(new ImsPageMenuUpdateEvent(wrapper.getUrlType()));
                }
            }
        }, GetURLsResponse.class);
    }

    public void requestImsPages() {
        List<String> ids = new ArrayList<String>();
        for (PojoMenuItem item : MenuModel.getMenu().getMenuItems()) {
            // Only items whose action is IMS_PAGE and that name a page id are requested; for
            // example, a menu with two IMS pages and one other item sends two ids.
            if (Action.IMS_PAGE.name().equals(item.getAction()) && item.getActionValue() != null) {
                ids.add(item.getActionValue());
            }
        }
        // With no IMS page in the menu, no request is sent.
        if (ids.isEmpty()) {
            return;
        }
        NetworkConfig config = Network.getNetworkConfig();
        // The call's return value is not used; the URLs arrive only through the handler registered
        // in the constructor.
        networkManager.getServiceImplementation(IGameService.class).getURLs(ids, config.getCasinoName(),
                config.getCasinoName(), config.getClientPlatform(), config.getClientType(),
                config.getLanguageCode(), AffiliateData.getCRefereFromPreferences());
    }
}
