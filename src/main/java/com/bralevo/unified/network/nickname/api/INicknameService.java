/*
 * Declares the nickname call. The method names UpdateNicknameRequest as its request, and
 * @ResolverTypes lists that request with its response and error response.
 */
package com.bralevo.unified.network.nickname.api;

import com.bralevo.casino.gateway.game.messages.common.UpdateNicknameErrorResponse;
import com.bralevo.casino.gateway.game.messages.common.UpdateNicknameRequest;
import com.bralevo.casino.gateway.game.messages.common.UpdateNicknameResponse;
import com.bralevo.core.client.api.IService;
import com.bralevo.core.client.api.annotations.BindToMethod;
import com.bralevo.core.client.api.annotations.RequestPOJO;
import com.bralevo.core.client.api.annotations.ResolverTypes;

/**
 * Sets the player's nickname in the casino.
 */
@ResolverTypes(messages = {
        UpdateNicknameRequest.class, UpdateNicknameResponse.class, UpdateNicknameErrorResponse.class,
})
public interface INicknameService extends IService {

    // The nickname is bound to the request's setNickname. The method returns nothing.
    @RequestPOJO(UpdateNicknameRequest.class)
    void updateNickname(@BindToMethod("setNickname") String nickname);
}
