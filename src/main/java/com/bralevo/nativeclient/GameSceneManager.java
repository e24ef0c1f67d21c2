/*
 * Decides what the back button does inside a game and drives the game's logout confirmation. The
 * scene name pushed in through updateCurrentScene selects the path. Closable scenes get a
 * back-button request sent to the game messenger, and any other scene falls through to the logout
 * confirmation flow. Both public methods return true when they sent a request, which tells the
 * caller to treat the event as consumed.
 */
package com.bralevo.nativeclient;

import com.bralevo.nativeclient.messengers.RemoteMessengerAndroid;
import com.bralevo.nativeclient.network.Network;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.ngm.messenger.api.IMessenger;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class GameSceneManager {

    /**
     * Matched against the lowercased scene name, so "Settings" or "HELP" also count as closable.
     */
    private static final List<String> CLOSABLE_SCENES = Arrays.asList(new String[]{"settings", "paytable", "help"});

    private final RemoteMessengerAndroid<String> remoteMessenger;
    private final IMessenger<String> messenger;
    private final Runnable closeRunnable;

    private String currentSceneName;

    public GameSceneManager(IMessenger<String> messenger, RemoteMessengerAndroid<String> remoteMessenger, Runnable closeRunnable) {
        this.remoteMessenger = remoteMessenger;
        this.messenger = messenger;
        this.closeRunnable = closeRunnable;
    }

    public void updateCurrentScene(final String sceneName) {
        this.currentSceneName = sceneName;
    }

    public boolean handleBackButton() {
        //consume event in the case if on a closable scene
        if (currentSceneName != null && CLOSABLE_SCENES.contains(currentSceneName.toLowerCase(java.util.Locale.ROOT))) {
            String backButtonRequest = "{\"classifier\":\"IBackButtonRequest\", \"sceneName\":\"" + currentSceneName + "\"}";
            // No callback is passed, so no reply is awaited.
            messenger.request(backButtonRequest,null);
            return true;
        } else {
            //check for logout from game with confirm dialog required
            return sendGameLogoutMessage(false);
        }
    }

    /**
     * Returns false without sending anything when the game model does not require confirmation,
     * leaving the caller to handle the event. Otherwise the answer arrives later in the callback.
     * A true confirm field first runs closeRunnable and then logs out of the lobby, the logout
     * happening only when logout was requested. A false confirm or an unparsable reply changes
     * nothing.
     */
    public boolean sendGameLogoutMessage(final boolean logout) {
        //check for logout from game with confirm dialog required
        if (remoteMessenger.getGameModel().isGameLogoutConfirmRequired()) {
            messenger.request("{\"classifier\":\"LogoutConfirmRequest\"}", new IMessageCallback<String>() {
                @Override
                public void done(String response) {
                    try {
                        JSONTokener tokener = new JSONTokener(response);
                        final JSONObject iLogoutConfirmResponse = (JSONObject) tokener.nextValue();
                        boolean confirm = iLogoutConfirmResponse.getBoolean("confirm");
                        if (confirm) {
                            closeRunnable.run();
                        }
                        if (confirm && logout) {
                            Network.getLobbyOgpHelper().logout();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            return true;
        } else {
            return false;
        }
    }
}
