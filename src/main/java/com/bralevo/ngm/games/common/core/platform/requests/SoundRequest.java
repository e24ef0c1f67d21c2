package com.bralevo.ngm.games.common.core.platform.requests;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.games.common.core.platform.PlatformRequest;
import com.bralevo.ngm.games.common.core.platform.events.MuteSoundEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.ngm.uicore.events.EventBus;

/**
 * This is IPlatform requestor for "ISetSoundRequest" request.
 */
public class SoundRequest extends PlatformRequest {

    public SoundRequest(EventBus targetBus) {
        super(targetBus, "ISetSoundRequest");
    }

    /**
     * This method receives request object from platform and fires {@link com.bralevo.ngm.games.common.core.platform.events.MuteSoundEvent}.
     * @param object request object; a "volume" of 0 means muted
     * @param callback platform callback
     */
    @Override
    public void execute(JMObject<JMNode> object, IMessageCallback<String> callback) {
        // A missing "volume" defaults to 1, so that request unmutes. Only exactly 0 mutes; any
        // other value, negative included, counts as unmuted.
        int volume = object.getInt("volume", 1);
        boolean isMuted = (volume == 0);
        // The mute state goes out as an event on the target bus; the callback is not used here.
        fireEvent(new MuteSoundEvent(isMuted));
    }
}
