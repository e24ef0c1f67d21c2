/*
 * Declares the client call that starts a window session on the gateway. The single method has no
 * body. Each of its arguments is bound, through the setter named in its @BindToMethod, onto a
 * StartWindowSessionRequest. @ResolverTypes lists that request class together with the success and
 * error response classes the service uses.
 */
package com.bralevo.middle.windowsession;

import com.bralevo.core.client.api.IService;
import com.bralevo.core.client.api.annotations.BindToMethod;
import com.bralevo.core.client.api.annotations.RequestPOJO;
import com.bralevo.core.client.api.annotations.ResolverTypes;
import com.bralevo.ums.gateway.authentication.messages.StartWindowSessionRequest;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_StartWindowSessionErrorResponse;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_StartWindowSessionResponse;

import java.util.List;

/**
 * The gateway's start of a window session with the player tags it subscribes to as well.
 */
@ResolverTypes( messages = {
				StartWindowSessionRequest.class,
				UMSGW_StartWindowSessionResponse.class,
				UMSGW_StartWindowSessionErrorResponse.class
} )
public interface WindowSessionAuthService extends IService {

	// Each argument is passed to the StartWindowSessionRequest setter named in its annotation, so
	// renaming a setter there means renaming it here too. The requested player data is a list of
	// integers, while the other subscription lists are strings.
	@RequestPOJO( value = StartWindowSessionRequest.class )
	public void startWindowSession( @BindToMethod( "setWindowSessionId" ) String windowSessionId, @BindToMethod( "setName" ) String name, @BindToMethod( "setGameType" ) String gameType, @BindToMethod( "setSubscriptionBalanceTypes" ) List<String> subscriptionBalanceTypes,
			@BindToMethod( "setSubscriptionActionTypes" ) List<String> subscriptionActionTypes, @BindToMethod( "setSubscriptionRequestedPlayerData" ) List<Integer> subscriptionRequestedPlayerData, @BindToMethod( "setSubscriptionBonusEvents" ) List<String> subscriptionBonusEvents,
			@BindToMethod( "setSubscriptionPlayerTags" ) List<String> subscriptionPlayerTags );
}
