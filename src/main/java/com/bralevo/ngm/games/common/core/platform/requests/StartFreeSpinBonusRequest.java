/*
 * PlatformRequest parses each message and compares its classifier with the constant passed up from
 * the constructor; the parsed object then reaches execute below.
 */
package com.bralevo.ngm.games.common.core.platform.requests;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.game.common.core.platformrequests.IPlatformRequest;
import com.bralevo.ngm.games.common.core.platform.PlatformRequest;
import com.bralevo.ngm.games.common.core.platform.events.StartFreeSpinsBonusEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.ngm.uicore.events.EventBus;

/**
 * The platform starts a free-spins bonus ("PlatformStartFSBRequest"): fires
 * {@link StartFreeSpinsBonusEvent} with the bonus's "freeSpinsCount".
 */
public class StartFreeSpinBonusRequest extends PlatformRequest {

    /**
     * A null bus makes fireEvent go through the project's Events instead.
     */
    public StartFreeSpinBonusRequest(EventBus targetBus) {
        super(targetBus, IPlatformRequest.PLATFORM_START_FSB_REQUEST);
    }

    @Override
    public void execute(JMObject<JMNode> object, IMessageCallback<String> callback) {
        // A message without freeSpinsCount gives an event of 0 spins instead of failing; the
        // callback is not answered.
        fireEvent(new StartFreeSpinsBonusEvent(object.getInt("freeSpinsCount", 0)));
    }
}
