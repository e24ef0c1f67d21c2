/*
 * Background Android service that links game starts to advisor data through the default EventBus.
 * Event handlers only run between registering in onCreate and unregistering in onDestroy. A
 * game-start event, handled off the main thread, asks the network helper for advisor data when a
 * user is logged in. The response event, handled on the main thread, is parsed from JSON into
 * tabs, passed through the data manager and, when not empty, republished as a sticky change event.
 */
package com.bralevo.nativeclient.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.gson.Gson;
import com.bralevo.nativeclient.event.OnGameStartEvent;
import com.bralevo.nativeclient.event.advisor.AdvisorDataChangeEvent;
import com.bralevo.nativeclient.event.advisor.AdvisorDataResponseEvent;
import com.bralevo.nativeclient.model.filters.AdvisorDataManager;
import com.bralevo.nativeclient.model.gameadvisor.AdvisorTabs;
import com.bralevo.nativeclient.network.Network;
import com.bralevo.nativeclient.ogp.UserStateManager;
import com.bralevo.nativeclient.utils.log.NCLog;

import de.greenrobot.event.EventBus;

public class GameAdvisorService extends Service {
    
    static final String TAG = GameAdvisorService.class.getSimpleName();
    
    AdvisorDataManager mManager = new AdvisorDataManager();
    EventBus mBus = EventBus.getDefault();        
    

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {        
        // START_STICKY asks the system to recreate the service after it is killed, so the bus
        // registration comes back with it.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    
    @Override
    public void onCreate() {
        mBus.register(this);
    }    
    
    @Override
    public void onDestroy() {
        mBus.unregister(this);
    }
    
    public void onEventBackgroundThread(OnGameStartEvent event){        
        NCLog.i(TAG, "OnGameStartEvent: " + event);

        if (UserStateManager.isLoggedIn()) {
            Network.getLobbyOgpHelper().requestAdvisorData(event.getGameId());
        }
    }
    
    public void onEventMainThread(AdvisorDataResponseEvent event){

        String strTabs = event.getAdvisorTabs();
        // The JSON arrives as a string; Gson maps it onto AdvisorTabs, and the manager calls below
        // work on that object's tab list.
        AdvisorTabs tabs = new Gson().fromJson(strTabs, AdvisorTabs.class);

        mManager.filterTabs(tabs.getTabs());
        mManager.provideNamesForTabs(tabs.getTabs());

        if (!tabs.isEmpty()) {
            // Posted sticky so a subscriber that registers later still receives the latest tabs.
            mBus.postSticky(new AdvisorDataChangeEvent(tabs));
        }

        NCLog.i(TAG, "AdvisorDataResponseEvent: received -> " + strTabs);
        NCLog.i(TAG, "AdvisorDataResponseEvent: filtered ->  " + tabs);
    }          
}
