/*
 * Declares the responsible gaming calls as annotated IService methods, and none of them returns a
 * value. Each method names a request class through @RequestPOJO and ties every argument to a
 * setter on that class by name. The @ResolverTypes list at the top registers the message classes,
 * grouped per operation. The limit methods take boxed Double and Integer values, while
 * setPlayerRemainder takes primitive booleans, so only the boxed parameters can be passed as null.
 */
package com.bralevo.ums.client.responsiblegaming.proxy.api;

import com.bralevo.core.client.api.IService;
import com.bralevo.core.client.api.annotations.BindToMethod;
import com.bralevo.core.client.api.annotations.RequestPOJO;
import com.bralevo.core.client.api.annotations.ResolverTypes;
import com.bralevo.ums.gateway.responsiblegaming.messages.GetPlayerDepositLimitGalaxyErrorResponse;
import com.bralevo.ums.gateway.responsiblegaming.messages.GetPlayerDepositLimitGalaxyRequest;
import com.bralevo.ums.gateway.responsiblegaming.messages.GetPlayerDepositLimitGalaxyResponse;
import com.bralevo.ums.gateway.responsiblegaming.messages.GetPlayerLimitsInfoRequest;
import com.bralevo.ums.gateway.responsiblegaming.messages.GetPlayerLimitsInfoResponse;
import com.bralevo.ums.gateway.responsiblegaming.messages.GetSelfExclusionErrorResponse;
import com.bralevo.ums.gateway.responsiblegaming.messages.GetSelfExclusionRequest;
import com.bralevo.ums.gateway.responsiblegaming.messages.GetSelfExclusionResponse;
import com.bralevo.ums.gateway.responsiblegaming.messages.InviteFriendsErrorResponse;
import com.bralevo.ums.gateway.responsiblegaming.messages.InviteFriendsRequest;
import com.bralevo.ums.gateway.responsiblegaming.messages.InviteFriendsResponse;
import com.bralevo.ums.gateway.responsiblegaming.messages.PlayerLimitsInfoErrorResponse;
import com.bralevo.ums.gateway.responsiblegaming.messages.SelfExclusionErrorResponse;
import com.bralevo.ums.gateway.responsiblegaming.messages.SelfExclusionRequest;
import com.bralevo.ums.gateway.responsiblegaming.messages.SelfExclusionResponse;
import com.bralevo.ums.gateway.responsiblegaming.messages.SetPlayerAutomaticWithdrawRequest;
import com.bralevo.ums.gateway.responsiblegaming.messages.SetPlayerAutomaticWithdrawResponse;
import com.bralevo.ums.gateway.responsiblegaming.messages.SetPlayerBetLimitRequest;
import com.bralevo.ums.gateway.responsiblegaming.messages.SetPlayerBetLimitResponse;
import com.bralevo.ums.gateway.responsiblegaming.messages.SetPlayerDepositLimitRequest;
import com.bralevo.ums.gateway.responsiblegaming.messages.SetPlayerDepositLimitResponse;
import com.bralevo.ums.gateway.responsiblegaming.messages.SetPlayerLossLimitRequest;
import com.bralevo.ums.gateway.responsiblegaming.messages.SetPlayerLossLimitResponse;
import com.bralevo.ums.gateway.responsiblegaming.messages.SetPlayerRemainderRequest;
import com.bralevo.ums.gateway.responsiblegaming.messages.SetPlayerRemainderResponse;
import com.bralevo.ums.gateway.responsiblegaming.messages.SetPlayerSessionTimerRequest;
import com.bralevo.ums.gateway.responsiblegaming.messages.SetPlayerSessionTimerResponse;
import com.bralevo.ums.gateway.responsiblegaming.messages.SetPlayerSingleBetLimitRequest;
import com.bralevo.ums.gateway.responsiblegaming.messages.SetPlayerSingleBetLimitResponse;

import java.util.List;

/**
 * For GetPlayerLimitsInfo the error class is PlayerLimitsInfoErrorResponse, which lacks the Get
 * prefix. The seven set operations list only a request and a response class. The two self
 * exclusion operations, inviteFriends and getPlayerDepositLimitGalaxy each also list an error
 * response class.
 */
@ResolverTypes(messages = {
        SetPlayerDepositLimitRequest.class, SetPlayerDepositLimitResponse.class,
        GetPlayerLimitsInfoRequest.class, GetPlayerLimitsInfoResponse.class, PlayerLimitsInfoErrorResponse.class,
        SetPlayerAutomaticWithdrawRequest.class, SetPlayerAutomaticWithdrawResponse.class,
        SetPlayerLossLimitRequest.class, SetPlayerLossLimitResponse.class,
        SetPlayerRemainderRequest.class, SetPlayerRemainderResponse.class,
        SetPlayerSessionTimerRequest.class, SetPlayerSessionTimerResponse.class,
        SetPlayerBetLimitRequest.class, SetPlayerBetLimitResponse.class,
        SetPlayerSingleBetLimitRequest.class, SetPlayerSingleBetLimitResponse.class,

        SelfExclusionRequest.class, SelfExclusionResponse.class, SelfExclusionErrorResponse.class,
        GetSelfExclusionRequest.class, GetSelfExclusionResponse.class, GetSelfExclusionErrorResponse.class,

        InviteFriendsRequest.class, InviteFriendsResponse.class, InviteFriendsErrorResponse.class,
        
        GetPlayerDepositLimitGalaxyRequest.class, GetPlayerDepositLimitGalaxyResponse.class, GetPlayerDepositLimitGalaxyErrorResponse.class,
})
public interface IResponsibleGamingService extends IService {

    // Takes one amount with a timePeriod string and also separate day, week and month values, each
    // bound to its own setter. All five parameters are boxed and so accept null.
    @RequestPOJO(SetPlayerDepositLimitRequest.class)
    void setPlayerDepositLimit(
            @BindToMethod("setAmount") Double amount,
            @BindToMethod("setTimePeriod") String timePeriod,
            @BindToMethod("setDepositLimitDay") Double depositLimitDay,
            @BindToMethod("setDepositLimitWeek") Double depositLimitWeek,
            @BindToMethod("setDepositLimitMonth") Double depositLimitMonth
    );

    // With no parameters nothing is bound, and the call names only GetPlayerLimitsInfoRequest.
    @RequestPOJO(GetPlayerLimitsInfoRequest.class)
    void getPlayerLimitsInfo();

    // Both values are Double, bound to setAutoWithdrawLimit and setAutoWithdrawAmountLeftOnBalance
    // in that order. Swapping the two arguments still compiles, but each value then goes to the
    // other setter.
    @RequestPOJO(SetPlayerAutomaticWithdrawRequest.class)
    void setPlayerAutomaticWithdraw(
            @BindToMethod("setAutoWithdrawLimit") Double autoWithdrawLimit,
            @BindToMethod("setAutoWithdrawAmountLeftOnBalance") Double autoWithdrawAmountLeftOnBalance
    );

    // Four Double limits run from session to month, followed by a String action. setPlayerBetLimit
    // has the same shape, so the two are easy to confuse at call sites.
    @RequestPOJO(SetPlayerLossLimitRequest.class)
    void setPlayerLossLimit(
            @BindToMethod("setLossLimitSession") Double lossLimitSession,
            @BindToMethod("setLossLimitDay") Double lossLimitDay,
            @BindToMethod("setLossLimitWeek") Double lossLimitWeek,
            @BindToMethod("setLossLimitMonth") Double lossLimitMonth,
            @BindToMethod("setLossLimitAction") String lossLimitAction
    );

    // Primitive booleans cannot be null, so every call supplies all three reminder flags, false
    // included.
    @RequestPOJO(SetPlayerRemainderRequest.class)
    void setPlayerRemainder(
            @BindToMethod("setRemindGameLimitsOnLogin") boolean remindGameLimitsOnLogin,
            @BindToMethod("setRemindGameLimitsDuringSession") boolean remindGameLimitsDuringSession,
            @BindToMethod("setRemindGameLimitsDuringSessionRecur") boolean remindGameLimitsDuringSessionRecur
    );

    // sessionDuration is an Integer, which makes it one of only two boxed integer parameters here;
    // the other is periodtype in selfExclusionRequest. The action and the activation period are
    // free strings.
    @RequestPOJO(SetPlayerSessionTimerRequest.class)
    void setPlayerSessionTimer(
            @BindToMethod("setSessionDuration") Integer sessionDuration,
            @BindToMethod("setSessionDurationAction") String sessionDurationAction,
            @BindToMethod("setSessionActivationPeriod") String sessionActivationPeriod
    );

    @RequestPOJO(SetPlayerBetLimitRequest.class)
    void setPlayerBetLimit(
            @BindToMethod("setBetLimitSession") Double betLimitSession,
            @BindToMethod("setBetLimitDay") Double betLimitDay,
            @BindToMethod("setBetLimitWeek") Double betLimitWeek,
            @BindToMethod("setBetLimitMonth") Double betLimitMonth,
            @BindToMethod("setBetLimitAction") String betLimitAction
    );

    // Pairs one amount with a period string, unlike the per-period limit methods above.
    @RequestPOJO(SetPlayerSingleBetLimitRequest.class)
    void setPlayerSingleBetLimit(
            @BindToMethod("setSingleBetAmount") Double singleBetAmount,
            @BindToMethod("setSingleBetPeriod") String singleBetPeriod
    );

    // The end date and timezone are plain strings, so nothing here checks their format. periodtype
    // is the one Integer among the six bound parameters.
    @RequestPOJO(SelfExclusionRequest.class)
    void selfExclusionRequest(
            @BindToMethod("setPeriod") String period,
            @BindToMethod("setEnddate") String enddate,
            @BindToMethod("setProduct") String product,
            @BindToMethod("setPeriodtype") Integer periodtype,
            @BindToMethod("setTimezone") String timezone,
            @BindToMethod("setAction") String action
    );

    // Despite the name it takes no arguments; it names GetSelfExclusionRequest.
    @RequestPOJO(GetSelfExclusionRequest.class)
    void getSelfExclusionRequest();

    // The emails go in as one List<String> bound to setEmails. The other four parameters are
    // strings, including secretKey, which the IComppointsService calls also take.
    @RequestPOJO(InviteFriendsRequest.class)
    void inviteFriends(
            @BindToMethod("setEmails") List<String> emails,
            @BindToMethod("setMode") String mode,
            @BindToMethod("setSecretKey") String secretKey,
            @BindToMethod("setRemoteCreate") String remoteCreate,
            @BindToMethod("setPokerNickName") String pokerNickName
    );

    // Takes no parameters, like getPlayerLimitsInfo.
    @RequestPOJO(GetPlayerDepositLimitGalaxyRequest.class)
    void getPlayerDepositLimitGalaxy();
}
