/*
 * Assigns a fixed numeric id to each named message type and exposes it through getId, with getName
 * returning the constant's declared identifier. Each constant's id is set once by the private
 * constructor while the enum class initialises, and nothing here changes it afterwards. Constants
 * are grouped by their name prefix (System, Live, UMS, Chat_, Casino, TV, Poker, and the
 * route-prefixed CASHIER_, WEBAPI_, REGTRACK_, OAPIGW_ and UMSGW_ copies), but neither declaration
 * order nor ordinal() follows the id. Ids are not unique across constants, so any table built from
 * id back to constant keeps only one constant per key.
 */
package com.bralevo.system.common.types.messages;

/**
 * values() returns the constants in declaration order, which here is grouped by area and not
 * sorted by id, so a caller that needs id order must sort on getId itself. The ids span 9000
 * (LobbyQueryRequest) to 91008 (WEBAPI_UMS_FinalizeQuickRegistrationDepositResponse) and are far
 * from dense. Reordering constants changes ordinal() and values() order but never what getId
 * returns. valueOf matches an identifier exactly and throws IllegalArgumentException for any other
 * string.
 */
public enum MessagesEnum  {

    /**
     * The System constants hold 10000 to 10043 in ascending declaration order. No constant
     * anywhere holds 10012 to 10014 or 10023 to 10027, so a plain range test such as 10000 <= id
     * <= 10043 also accepts ids that map to no constant.
     */
    SystemLoginRequest(10000),
    SystemLoginWithTokenRequest(10001),
    SystemLoginResponse(10002),
    SystemLoginErrorResponse(10003),
    SystemTermsAndCondsNotification(10004),
    SystemAcceptTermAndCondsRequest(10005),
    SystemUserBalanceNotification(10006),
    SystemLogoutRequest(10007),
    SystemLogoutNotification(10008),
    SystemGameServerDisconnectNotification(10009),
    SystemGetUrlsRequest(10010),
    SystemGetUrlsResponse(10011),
    SystemGetLoginTokenRequest(10015),
    SystemGetLoginTokenResponse(10016),
    SystemSetSessionParametersRequest(10017),
    SystemSetSessionParametersResponse(10018),
    SystemSetSessionParametersErrorResponse(10019),
    SystemHttpErrorResponse(10020),
    SystemStatCollectRequest(10021),
    SystemUserNicknameNotification(10022), // {@link #LiveUpdateNicknameResponse}
    /**
     * These two start with "Sytem", not "System". Because valueOf matches identifiers exactly, a
     * name built from the "System" prefix used around them throws IllegalArgumentException for
     * these two.
     */
    SytemRGCodesGroupsForLiveRequest(10028),
    SytemRGCodesGroupsForLiveResponse(10029),
    SystemGetAllBonusesErrorResponse(10030),
    /**
     * The context operations come in triads: for one operation the request holds n, the response n
     * + 1 and the error response n + 2. Create is 10031 to 10033, and join, leave and
     * last-known-message-id follow at 10034, 10037 and 10040. The context-changed notification at
     * 10043 closes the System run.
     */
    SystemCreateContextRequest(10031),
    SystemCreateContextResponse(10032),
    SystemCreateContextErrorResponse(10033),
    SystemJoinContextRequest(10034),
    SystemJoinContextResponse(10035),
    SystemJoinContextErrorResponse(10036),
    SystemLeaveContextRequest(10037),
    SystemLeaveContextResponse(10038),
    SystemLeaveContextErrorResponse(10039),
    SystemGetLastKnownMessageIdRequest(10040),
    SystemGetLastKnownMessageIdResponse(10041),
    SystemGetLastKnownMessageIdErrorResponse(10042),
    SystemContextChangedNotification(10043),
    //Live casino
    LiveLoginRequest(21000),
    LiveLoginResponse(21001),
    LiveLoginErrorResponse(21002),
    LiveLoginWithTokenRequest(23518),
    LiveLogoutRequest(21003),
    LiveTermsAndCondsNotification(21004),
    LiveAcceptTermAndCondsRequest(21005),
    LiveMultiNetInfoRequest(21006),

    /**
     * From 21500 the ids run without a gap to 21531. Notifications are mixed with request/response
     * pairs on adjacent ids, for example lobby info at 21514 and 21515, virtual room at 21522 and
     * 21523, and video stream keys at 21525 and 21526.
     */
    LiveMultiNetInfoNotification(21500),
    LiveAvailableGamesNotification(21501),
    LiveUserBalanceNotification(21502),
    LiveLogoutNotification(21503),
    LiveRouletteLobbyIDNotification(21504),
    LiveGameServerDisconnectNotification(21505),
    LiveBlackjackLobbyIDNotification(21506),
    LiveUBlackjackLobbyIDNotification(21507),
    LiveBaccaratLobbyIDNotification(21508),
    LiveAvailableGamesRequest(21509),
    LiveLimitsEnabledNotification(21510),
    LiveMobileRouletteLobbyIDNotification(21511),
    LiveFrenchRouletteLobbyIDNotification(21512),
    LiveLobbyNotification(21513),
    LiveLobbyInfoRequest(21514),
    LiveLobbyInfoResponse(21515),
    LiveBaccarat7SeatLobbyIDNotification(21516),
    LiveWinnerListNotification(21517),
    LivePublisherAddTableNotification(21518),
    LivePublisherUpdateTableNotification(21519),
    LivePublisherRemoveTableNotification(21520),
    LiveExclusiveRouletteLobbyIDNotification(21521),
    LiveVirtualRoomRequest(21522),
    LiveVirtualRoomResponse(21523),
    LiveVirtualRoomActionNotification(21524),
    LiveLobbyVideoStreamKeysRequest(21525),
    LiveLobbyVideoStreamKeysResponse(21526),
    LiveReportIssueSubmissionRequest(21527),
    LiveReportIssueSubmissionResponse(21528),
    LiveReportIssueSaveRequest(21529),
    LiveUpdateNicknameRequest(21530), // {@link #SystemUserNicknameNotification}
    LiveUpdateNicknameResponse(21531),

    /**
     * Table-level messages start at 22001. A request and its response are not always adjacent
     * here: LiveJoinTableRequest is 22001, but LiveJoinTableResponse is 22005 and its error 22006,
     * with the confirm-bets triad (22002 to 22004) numbered in between. Code that finds a response
     * by adding a fixed step to a request id would pick the wrong constant.
     */
    LiveJoinTableRequest(22001),
    LiveConfirmBetsRequest(22002),
    LiveConfirmBetsResponse(22003),
    LiveConfirmBetsErrorResponse(22004),
    LiveJoinTableResponse(22005),
    LiveJoinTableErrorResponse(22006),
    LiveLeaveTableRequest(22007),
    LiveDealerTipRequest(22008),
    LiveDealerTipResponse(22009),
    LiveDealerTipErrorResponse(22010),
    LiveGameActionRequest(22011),
    LiveActionNotification(22012),
    LiveGameActionErrorResponse(22013),
    LiveUpdatePlayerNotification(22014),
    LiveRemovePlayerNotification(22015),
    LiveDigitalMaskOverlay(22016),
    LiveBrandedTableTexturesNotification(22017),
    LivePlayerMaxHandsNotification(22018),
    LiveShoeHistoryNotification(22019),
    LiveShoeHistoryUnsibscribeRequest(22020),
    LiveUpdateLobbyNotification(22021),
    LiveLogDeviceInfoRequest(22022),
    LiveMultipositionNotification(22023),
    LiveLobbyTableNewHistoryRequest(22024),
    LiveLobbyTableHistorySubscribeRequest(22025),
    LiveLobbyTableHistoryUnsubscribeRequest(22026),
    LiveLobbyTableHistoryFetchRequest(22027),
    LiveSpinDealRequest(22028),
    LiveSpinDealResponse(22029),
    LiveLuckyCardNotification(22030),
    LiveSystemNotification(22031),
    /**
     * After 22031 the ids jump to 22050 to 22052 and then to 22100 and 22101. No constant holds
     * 22032 to 22049 or 22053 to 22099.
     */
    LiveVideoSettingsNotification(22050),
    LiveNetworkLoggedInNotification(22051),
    LiveCDNAuthKeyNotification(22052),
    LiveChatMessageSendRequest(22100),
    LiveChatMessageReceiveResponse(22101),

    /**
     * The game-round constants run from 23500 to 23542 in ascending declaration order. Within that
     * span only 23527 has no constant.
     */
    LiveFinishGameNotification(23500),
    LiveSkipWinningNotification(23501),
    LiveStartNewGameNotification(23502),
    LiveFullStatsNotification(23503),
    LiveNoMoreBetsNotification(23504),
    /**
     * Dealer info shows a split triad. The request is 23505 and the response 23506, but the error
     * response is 23510, after the bet-limits, dealer-change and cancel-game constants that take
     * 23507 to 23509.
     */
    LiveDealerInfoRequest(23505),
    LiveDealerInfoResponse(23506),
    LiveRouletteBetLimitsNotification(23507),
    LiveDealerChangeNotification(23508),
    LiveCancelGameNotification(23509),
    LiveDealerInfoErrorResponse(23510),
    LiveCloseGameNotification(23511),
    LiveServerTimeRequest(23512),
    LiveServerTimeResponse(23513),
    LiveTableBetInfoNotification(23514),
    LiveGameStateNotification(23515),
    LiveChangeShoeNotification(23516),
    LiveCapabilitiesMessageNotification(23517),
    LiveCapabilitiesMessageRequest(23518),
    LiveCardNotification(23519),
    LiveHouseRiskNotification(23520),
    LiveShoeBetStatsNotification(23521),
    /**
     * Both seat-request variants, single table at 23522 and multi table at 23523, are followed by
     * one response constant (23524) and one error constant (23525). The enum does not link them;
     * the pairing shows only in names and ids.
     */
    LiveWaitListRequestSeatSingleTableRequest(23522),
    LiveWaitListRequestSeatMultiTableRequest(23523),
    LiveWaitListRequestSeatResponse(23524),
    LiveWaitListRequestSeatErrorResponse(23525),
    LiveBlackjackChangeSeatNotification(23526),
    LiveWaitListCancelSeatSingleTableRequest(23528),
    LiveWaitListCancelSeatMultiTableRequest(23529),
    LiveWaitListSeatOfferNotification(23530),
    LiveWaitListSeatOfferNotificationResponse(23531),
    LiveInviteNotification(23532),
    LiveWaitListJoinedNotification(23533),
    LiveCDNAuthKeyRequest(23534),
    LiveBlackjackCancelHandResponse(23535),
    LiveBlackjackTakeSeatRequest(23536),
    LiveBlackjackTakeSeatResponse(23537),
    LiveBlackjackTakeSeatErrorResponse(23538),
    LiveWaitListSeatOfferNotificationErrorResponse(23539),
    LiveChangeSeatRequest(23540),
    LiveChangeSeatErrorResponse(23541),
    LiveShowBetsRequest(23542),

    /**
     * Live lobby query takes 24000 and 24001, which are the highest ids among the Live constants.
     */
    LiveLobbyQueryRequest(24000),
    LiveLobbyQueryResponse(24001),

    /**
     * LobbyQueryRequest holds 9000, the lowest id in the enum, even though it is declared after
     * ids above 24000. Sorting values() by getId puts this pair (9000, 9001) first.
     */
    LobbyQueryRequest(9000),
    LobbyQueryResponse(9001),


    /**
     * The UMS constants open with the temporary-token triad at 30001 to 30003, and the main UMS
     * run starts at 31001. No constant holds 30004 to 31000.
     */
    UMSGetTemporaryAuthenticationTokenRequest(30001),
    UMSGetTemporaryAuthenticationTokenResponse(30002),
    UMSGetTemporaryAuthenticationTokenError(30003),
    UMSLoginRequest(31001),
    UMSLoginResponse(31002),
    UMSCheckUsernameAvailabilityRequest(31003),
    UMSCheckUsernameAvailabilityResponse(31004),
    UMSGetUmsPlayerDataRequest(31005),
    UMSGetUmsPlayerDataResponse(31006),
    UMSCreatePlayerInfoRequest(31007),
    UMSSetPlayerInfoResponse(31008),
    UMSLoginErrorResponse(31009),
    UMSTermsAndConditionsNotification(31010),
    UMSTermsAndConditionsRequest(31011),
    UMSPaswordChangeRequiredNotification(31012),
    UMSLogoutRequest(31013),
    UMSLogoutResponse(31014),
    UMSLogoutErrorResponse(31015),
    /**
     * No constant holds 31016 or 31017, so the waiting-messages pair starts at 31018.
     */
    UMSGetWaitingMessagesRequest(31018),
    UMSGetWaitingMessagesResponse(31019),
    UMSGetDynamicBalancesRequest(31020),
    UMSGetDynamicBalancesResponse(31021),
    UMSSubmitDialogRequest(31022),
    UMSSubmitDialogErrorResponse(31023),
    UMSSubmitDialogResponse(31024),
    /**
     * Dynamic balances is another split triad. The request is 31020 and the response 31021, but
     * the error response is 31025, after the three submit-dialog constants at 31022 to 31024.
     */
    UMSGetDynamicBalancesErrorResponse(31025),
    UMSShowMessage(31026),
    UMSShowLoginMessage(31027),
    UMSChangePasswordRequest(31028),
    UMSChangePasswordResponse(31029),
    UMSChangePasswordErrorResponse(31030),
    UMSGetURLSRequest(31031),
    UMSGetURLSResponse(31032),
    UMSGetURLSErrorResponse(31033),
    /**
     * Deposit limit takes 31034 and 31035. The three constants that follow jump to 31165 to 31167,
     * and then the list returns to 31036, so declaration order is not id order inside the UMS
     * block either.
     */
    UMSSetPlayerDepositLimitRequest(31034),
    UMSSetPlayerDepositLimitResponse(31035),

    UMSSetPlayerDepositLimitGalaxyRequest(31165),
    UMSSetPlayerDepositLimitGalaxyResponse(31166),
    UMSSetPlayerDepositLimitGalaxyErrorResponse(31167),

    UMSLoginByNetworkNicknameRequest(31036),
    UMSGetPlayerLimitsInfoRequest(31037),
    UMSGetPlayerLimitsInfoResponse(31038),
    UMSPlayerLimitsErrorResponse(31039),
    UMSSetPlayerAutomaticWithdrawRequest(31040),
    UMSSetPlayerAutomaticWithdrawResponse(31041),
    UMSSetPlayerBetLimitRequest(31042),
    UMSSetPlayerBetLimitResponse(31043),
    UMSSetPlayerLossLimitRequest(31044),
    UMSSetPlayerLossLimitResponse(31045),
    UMSSetPlayerRemainderRequest(31046),
    UMSSetPlayerRemainderResponse(31047),
    UMSSetPlayerSessionTimerRequest(31048),
    UMSSetPlayerSessionTimerResponse(31049),
    UMSSetPlayerSingleBetLimitRequest(31050),
    UMSSetPlayerSingleBetLimitResponse(31051),
    UMSSelfExclusionRequest(31052),
    UMSSelfExclusionResponse(31053),
    UMSSelfExclusionErrorResponse(31054),
    UMSGetSelfExclusionRequest(31055),
    UMSGetSelfExclusionResponse(31056),
    UMSGetSelfExclusionErrorResponse(31057),
    UMSForgotPasswordRequest(31058),
    UMSForgotPasswordResponse(31059),
    UMSForgotPasswordErrorResponse(31060),
    UMSGetUmsPlayerDataErrorResponse(31061),
    UMSGetPlayerBonusInfoRequest(31062),
    UMSGetPlayerBonusInfoResponse(31063),
    UMSGetPlayerBonusInfoErrorResponse(31064),
    UMSBonusTriggerRequest(31065),
    UMSBonusTriggerResponse(31066),
    UMSBonusTriggerErrorResponse(31067),
    UMSGetOptedInBonusTemplatesRequest(31068),
    UMSGetOptedInBonusTemplatesResponse(31069),
    UMSGetOptedInBonusTemplatesErrorResponse(31070),
    UMSNotifyNetworkBonusInfoChangeRequest(31071),
    UMSNotifyNetworkBonusInfoChangeResponse(31072),
    UMSNotifyNetworkBonusInfoChangeErrorResponse(31073),
    UMSGetNetworkBonusInfoNotification(31074),
    UMSGetNetworkBonusInfoNotificationResponse(31075),
    /**
     * No constant holds 31076 to 31078, so the bonus template details triad starts at 31079. From
     * there to 31108 each operation fills request, response and error at n, n + 1 and n + 2.
     */
    UMSGetBonusTemplateDetailsRequest(31079),
    UMSGetBonusTemplateDetailsResponse(31080),
    UMSGetBonusTemplateDetailsErrorResponse(31081),
    UMSGetPlayerInfoRequest(31082),
    UMSGetPlayerInfoResponse(31083),
    UMSGetPlayerInfoErrorResponse(31084),
    UMSGetBonusesRequest(31085),
    UMSGetBonusesResponse(31086),
    UMSGetBonusesErrorResponse(31087),
    UMSGetAvailableBonusesRequest(31088),
    UMSGetAvailableBonusesResponse(31089),
    UMSGetAvailableBonusesErrorResponse(31090),
    UMSOptInToBonusTemplateRequest(31091),
    UMSOptInToBonusTemplateResponse(31092),
    UMSOptInToBonusTemplateErrorResponse(31093),
    UMSOptOutFromBonusTemplateRequest(31094),
    UMSOptOutFromBonusTemplateResponse(31095),
    UMSOptOutFromBonusTemplateErrorResponse(31096),
    UMSGetNetworkPlayerDataRequest(31097),
    UMSGetNetworkPlayerDataResponse(31098),
    UMSGetNetworkPlayerDataErrorResponse(31099),
    UMSGetBonusInfoRequest(31100),
    UMSGetBonusInfoResponse(31101),
    UMSGetBonusInfoErrorResponse(31102),
    UMSGetPlayerFavoritesRequest(31103),
    UMSGetPlayerFavoritesResponse(31104),
    UMSGetPlayerFavoritesErrorResponse(31105),
    UMSChangePlayerFavoritesRequest(31106),
    UMSChangePlayerFavoritesResponse(31107),
    UMSChangePlayerFavoritesErrorResponse(31108),
    /**
     * These names put underscores around the group, so getName returns for example
     * "UMS_BONUS_BuyBonusRequest". Code that splits names by prefix has to handle both the UMS and
     * the UMS_BONUS_ style.
     */
    UMS_BONUS_BuyBonusRequest(31109),
    UMS_BONUS_BuyBonusResponse(31110),
    UMS_BONUS_BuyBonusErrorResponse(31111),

    /**
     * UMS_BONUS_GetPlayersOptedInToBonusTemplateRequest (31112) and
     * UMSGetPlayersOptedInToBonusTemplateRequest (35510, further down) are separate constants with
     * separate ids. A lookup by a loosely matched name can return the wrong one of the two and so
     * send the wrong id.
     */
    UMS_BONUS_GetPlayersOptedInToBonusTemplateRequest(31112),
    UMS_BONUS_GetPlayersOptedInToBonusTemplateResponse(31113),
    UMS_BONUS_GetPlayersOptedInToBonusTemplateErrorResponse(31114),
    UMSInviteFriendsRequest(31115),
    UMSInviteFriendsResponse(31116),
    UMSInviteFriendsErrorResponse(31117),
    UMS_BONUS_GetBonusDetailsRequest(31118),
    UMS_BONUS_GetBonusDetailsResponse(31119),
    UMS_BONUS_GetBonusDetailsErrorResponse(31120),
    UMS_BONUS_DeclineBonusRequest(31121),
    UMS_BONUS_DeclineBonusResponse(31122),
    UMS_BONUS_DeclineBonusErrorResponse(31123),
    UMS_BONUS_AcceptBonusRequest(31124),
    UMS_BONUS_AcceptBonusResponse(31125),
    UMS_BONUS_AcceptBonusErrorResponse(31126),
    UMSStartWindowSessionRequest(31127),
    UMSStartWindowSessionResponse(31128),
    UMSStartWindowSessionErrorResponse(31129),
     UMSEndWindowSessionRequest(31130),
    UMSEndWindowSessionResponse(31131),
    UMSEndWindowSessionErrorResponse(31132),
    UMSNotifyActionOpenNotification(31133),
    UMSNotifyActionOpenNotificationResponse(31134),
    UMSNotifyActionClosedNotification(31135),
    UMSNotifyActionClosedNotificationResponse(31136),
    UMSSubmitActionClosedRequest(31137),
    UMSSubmitActionClosedResponse(31138),
    UMSSubmitActionClosedErrorResponse(31139),
    UMSSetSessionParametersRequest(31140),
    UMSSetSessionParametersResponse(31141),
    UMSSetSessionParametersErrorResponse(31142),
    UMSSearchPlayerAvailableBonusTemplatesRequest(31143),
    UMSSearchPlayerAvailableBonusTemplatesResponse(31144),
    UMSSearchPlayerAvailableBonusTemplatesErrorResponse(31145),
    /**
     * No constant holds 31146 to 31149, so the balance triad starts at 31150.
     */
    UMSGetBalanceRequest(31150),
    UMSGetBalanceResponse(31151),
    UMSGetBalanceErrorResponse(31152),
    /**
     * Session validation and player search are declared out of id order: 31160 and 31161, then
     * 31168 and 31169, then 31162 to 31164. The ids 31165 to 31167 in between belong to the
     * deposit-limit constants declared near 31034.
     */
    UMSSessionValidationByBirthdateRequest(31160),
    UMSSessionValidationByBirthdateResponse(31161),
    UMSSessionValidationByActivationCodeRequest(31168),
    UMSSessionValidationByActivationCodeResponse(31169),
    UMSSearchPlayersRequest(31162),
    UMSSearchPlayersResponse(31163),
    UMSSearchPlayersErrorResponse(31164),
    UMSValidateLoginSessionErrorResponse(31180),

    /**
     * Wallet messages sit in 32010 to 32034 as one notification/response pair and then
     * request/response/error triads. No constant holds 32018 or 32019, so buy-bonus starts at
     * 32020. The ids 32642 and 32942 to 32944 also fall in the 32000s, but those constants are
     * declared much further down.
     */
    UMS_WALLET_NotifyBalanceChangeNotification(32010),
    UMS_WALLET_NotifyBalanceChangeNotificationResponse(32011),
    UMS_WALLET_GetBalanceHistoryRequest(32012),
    UMS_WALLET_GetBalanceHistoryResponse(32013),
    UMS_WALLET_GetBalanceHistoryErrorResponse(32014),
    UMS_WALLET_InternalFundTransferRequest(32015),
    UMS_WALLET_InternalFundTransferResponse(32016),
    UMS_WALLET_InternalFundTransferErrorResponse(32017),
    UMS_WALLET_BuyBonusRequest(32020),
    UMS_WALLET_BuyBonusResponse(32021),
    UMS_WALLET_BuyBonusErrorResponse(32022),
    UMS_WALLET_GetGoldenChipsBalancesRequest(32023),
    UMS_WALLET_GetGoldenChipsBalancesResponse(32024),
    UMS_WALLET_GetGoldenChipsBalancesErrorResponse(32025),
    UMS_WALLET_FundTransferRequest(32026),
    UMS_WALLET_FundTransferResponse(32027),
    UMS_WALLET_FundTransferErrorResponse(32028),
    UMS_WALLET_GetPlayerYearlyStatisticsRequest(32029),
    UMS_WALLET_GetPlayerYearlyStatisticsResponse(32030),
    UMS_WALLET_GetPlayerYearlyStatisticsErrorResponse(32031),
    UMS_WALLET_GetPlayerLifetimeStatisticsRequest(32032),
    UMS_WALLET_GetPlayerLifetimeStatisticsResponse(32033),
    UMS_WALLET_GetPlayerLifetimeStatisticsErrorResponse(32034),

    /**
     * Inside a payment operation the order of request, response and error is not fixed. Method
     * list runs request 33001, response 33002, error 33003, but deposit runs the other way, with
     * error 33014, response 33015 and request 33016. A response id therefore can't be derived from
     * a request id by one fixed offset.
     */
    UMSPaymentMethodListRequest(33001),
    UMSPaymentMethodListResponse(33002),
    UMSPaymentMethodListResponseError(33003),
    UMSLogoutNotification(33004),
    UMSBonusNotification(33005),
    UMSSetPlayerInfoError(33006),
    UMSCheckUsernameAvailabilityErrorResponse(33007),
    UMSPaymentRegisterPaymentMethodsAccountRequest(33008),
    UMSPaymentRegisterPaymentMethodsAccountResponse(33009),
    UMSPaymentRegisterPaymentMethodsAccountError(33010),
    UMSPaymentGetPaymentMethodAccountsRequest(33011),
    UMSPaymentGetPaymentMethodAccountsResponse(33012),
    UMSPaymentGetPaymentMethodAccountsResponseError(33013),
    UMSPaymentDepositResponseError(33014),
    UMSPaymentDepositResponse(33015),
    UMSPaymentDepositRequest(33016),
    UMSPaymentWithdrawRequest(33017),
    UMSPaymentWithdrawResponse(33018),
    UMSPaymentWithdrawError(33019),
    UMSPaymentCancelWithdrawRequest(33020),
    UMSPaymentCancelWithdrawResponse(33021),
    UMSPaymentCancelWithdrawResponseError(33022),
    UMSUpdatePaymentMethodAccountRequest(33023),
    UMSUpdatePaymentMethodAccountResponse(33024),
    UMSUpdatePaymentMethodAccountErrorResponse(33025),
    UMSPaymentGetTransactionHistoryRequest(33026),
    UMSPaymentGetTransactionHistoryResponse(33027),
    UMSPaymentGetTransactionHistoryErrorResponse(33028),
    UMSPaymentDepositRedirectResponse(33029),
    /**
     * Configuration and authenticate also put the request last. Configuration is response 33030,
     * error 33031 and request 33032, and authenticate is response 33033, error 33034 and request
     * 33035.
     */
    UMSPaymentGetCasinoConfigurationResponse(33030),
    UMSPaymentGetCasinoConfigurationErrorResponse(33031),
    UMSPaymentGetCasinoConfigurationRequest(33032),
    UMSAuthenticateResponse(33033),
    UMSAuthenticateErrorResponse(33034),
    UMSAuthenticateRequest(33035),
    UMSLoginByTokenRequest(33036),
    UMSLoginByTokenResponse(33037),
    UMSLoginByTokenErrorResponse(33038),
    UMSGetRegistrationTrackingSessionRequest(33039),
    UMSGetRegistrationTrackingSessionResponse(33040),
    UMSGetRegistrationTrackingSessionErrorResponse(33041),
    UMSCreatePlayerRegistrationEventRequest(33042),
    UMSCreatePlayerRegistrationEventResponse(33043),
    UMSCreatePlayerRegistrationEventErrorResponse(33044),
    UMSUpdatePlayerInfoRequest(33045),
    UMSCheckDomainInWhiteListRequest(33046),
    UMSCheckDomainInWhiteListResponse(33047),
    UMSCheckDomainInWhiteListErrorResponse(33048),
    UMSGetWaitingMessagesErrorResponse(33049),
    /**
     * No constant holds 33051 to 33053, so the create-account triad starts at 33054. The 33000 run
     * ends at 33058, and the UMSPayment_ constants restart at 33100.
     */
    UMSLoginByExternalTokenRequest(33050),
    UMSCreatePaymentMethodAccountRequest(33054),
    UMSCreatePaymentMethodAccountResponse(33055),
    UMSCreatePaymentMethodAccountErrorResponse(33056),
    UMSPaymentWithdrawRedirectResponse(33057),
    UMSLogoutNotificationResponse(33058),
    /**
     * These names put an underscore after UMSPayment. They pair up as get-properties at 33100 to
     * 33102 and update-properties at 33103 to 33105, each in request, response, error order.
     */
    UMSPayment_GetPlayerPropertiesRequest(33100),
    UMSPayment_GetPlayerPropertiesResponse(33101),
    UMSPayment_GetPlayerPropertiesErrorResponse(33102),
    UMSPayment_UpdatePlayerPropertiesRequest(33103),
    UMSPayment_UpdatePlayerPropertiesResponse(33104),
    UMSPayment_UpdatePlayerPropertiesErrorResponse(33105),

    /**
     * The two constants at 34001 and 34002 are the only ids in the 34000s.
     */
    UMSServerDisconnectedNotification(34001),
    UMSSystemError(34002),

    /**
     * The send-chat triad takes 35001 to 35003, and the two notification responses continue the
     * same run at 35004 and 35005.
     */
    UMSSendChatMessageRequest(35001),
    UMSSendChatMessageResponse(35002),
    UMSSendChatMessageErrorResponse(35003),
    UMSChatMessageNotificationResponse(35004),
    UMSChatMessageNotificationErrorResponse(35005),

    /**
     * Four consecutive triads fill 35200 to 35211 with no gap: player balance, comp-point
     * information, comp-points into currency and payment statistics.
     */
    UMSLoyaltyGetPlayerBalanceRequest(35200),
    UMSLoyaltyGetPlayerBalanceResponse(35201),
    UMSLoyaltyGetPlayerBalanceErrorResponse(35202),
    UMSComppointsInformationRequest(35203),
    UMSComppointsInformationResponse(35204),
    UMSComppointsInformationErrorResponse(35205),
    UMSComppointsIntoCurrencyRequest(35206),
    UMSComppointsIntoCurrencyResponse(35207),
    UMSComppointsIntoCurrencyErrorResponse(35208),
    UMSGetPaymentsStatisticsRequest(35209),
    UMSGetPaymentsStatisticsResponse(35210),
    UMSGetPaymentsStatisticsErrorResponse(35211),

    /**
     * These two names are all upper case, so getName returns "UMS_PAYMENT_NOTIFY_DEPOSIT" and
     * "UMS_PAYMENT_NOTIFY_WITHDRAW". They hold 35500 and 35501.
     */
    UMS_PAYMENT_NOTIFY_DEPOSIT(35500),
    UMS_PAYMENT_NOTIFY_WITHDRAW(35501),

    UMSGetBonusContextGamesRequest(35502),
    UMSGetBonusContextGamesResponse(35503),
    UMSGetBonusContextGamesErrorResponse(35504),
    UMSBonusNoConfirmationNotification(35505),

    /**
     * Balance breakdown takes request 35506 and response 35507, but its error response is 35509.
     * The id 35508 in between is held by UMSPlayerBatchRequest below, whose response and error sit
     * at 35516 and 35517.
     */
    UMSGetBalanceBreakdownRequest(35506),
    UMSGetBalanceBreakdownResponse(35507),
    UMSGetBalanceBreakdownErrorResponse(35509),

    //UserAdministration
    UMSPlayerBatchRequest(35508),
    UMSPlayerBatchResponse(35516),
    UMSPlayerBatchErrorResponse(35517),

    UMSGetPlayersOptedInToBonusTemplateRequest(35510),
    UMSGetPlayersOptedInToBonusTemplateResponse(35511),
    UMSGetPlayersOptedInToBonusTemplateErrorResponse(35512),

    UMSSetPlayerContactPreferencesRequest(35513),
    UMSSetPlayerContactPreferencesResponse(35514),
    UMSSetPlayerContactPreferencesErrorResponse(35515),

    UMSForgotUsernameRequest(35520),
    UMSForgotUsernameResponse(35521),
    UMSForgotUsernameErrorResponse(35522),

    //FundTransfer
    UMSGetFundTransferLayoutRequest(35523),
    UMSGetFundTransferLayoutResponse(35524),
    UMSGetFundTransferLayoutErrorResponse(35525),

    //Galaxy
    UMSGetPlayerDepositLimitGalaxyRequest(35526),
    UMSGetPlayerDepositLimitGalaxyResponse(35527),
    UMSGetPlayerDepositLimitGalaxyErrorResponse(35528),

    /**
     * Player bonus search drops back to 31863 to 31865, below the 35000s declared around it.
     */
    UMSSearchPlayerBonusesRequest(31863),
    UMSSearchPlayerBonusesResponse(31864),
    UMSSearchPlayerBonusesErrorResponse(31865),

    /**
     * The login-info ids are not grouped by operation. Get is request 81111, response 81113 and
     * error 32642; change is request 81112, response 81114 and error 81100. The two requests share
     * adjacent ids, and so do the two responses.
     */
    UMSGetPlayerLoginInfoRequest(81111),
    UMSGetPlayerLoginInfoResponse(81113),
    UMSGetPlayerLoginInfoErrorResponse(32642),
    UMSChangePlayerLoginInfoRequest(81112),
    UMSChangePlayerLoginInfoResponse(81114),
    UMSChangePlayerLoginInfoErrorResponse(81100),

    // RG service
    UMSGetPlayerRealityCheckSettingsRequest(89913),
    UMSGetPlayerRealityCheckSettingsResponse(89914),

    UMSAcceptPlayerDepositLimitsRequest(89902),
    UMSAcceptPlayerDepositLimitsResponse(89906),
    UMSAcceptPendingLimitsSubmitDialogRequest(89903),
    UMSAcceptPendingLimitsSubmitDialogResponse(89907),

    /**
     * Reality-check set and dialog choice continue with adjacent pairs at 89915 and 89916, and
     * 89917 and 89918.
     */
    UMSSetPlayerRealityCheckSettingsRequest(89915),
    UMSSetPlayerRealityCheckSettingsResponse(89916),
    UMSSubmitRealityCheckDialogChoiceRequest(89917),
    UMSSubmitRealityCheckDialogChoiceResponse(89918),
    /**
     * These three go back to the 35000s (35529 to 35531) although they are declared among the
     * 89900s. They continue the run that ended at 35528.
     */
    UMSGetDynamicBalanceTypesRequest(35529),
    UMSGetDynamicBalanceTypesResponse(35530),
    UMSGetDynamicBalanceTypesErrorResponse(35531),

    // Galaxy
    UMSGetPlayerDepositLimitGalaxyNewRequest(89901),
    UMSGetPlayerDepositLimitGalaxyNewResponse(89905),
    UMSCommonResponsibleGamingNewErrorResponse(89900),

    UMSSetPlayerDepositLimitGalaxyNewRequest(89904),
    UMSSetPlayerDepositLimitGalaxyNewResponse(89908),

    /**
     * Timeout pairs use a gap of two. Get is 89909 with response 89911, and set, declared further
     * down, is 89910 with response 89912. With the gaps of one and four above, the 89900 block
     * uses three different request-to-response gaps.
     */
    UMSGetPlayerTimeoutRequest(89909),
    UMSGetPlayerTimeoutResponse(89911),

    /**
     * The RG configuration triad uses 32942 to 32944, in the 32000s, although it is declared among
     * the 89900 constants.
     */
    UMSGetRgConfigurationRequest(32942),
    UMSGetRgConfigurationResponse(32943),
    UMSGetRgConfigurationErrorResponse(32944),

    //Galaxy
    UMSSetPlayerTimeoutRequest(89910),
    UMSSetPlayerTimeoutResponse(89912),

    /**
     * From 35532 to 35576 every operation fills a triad of request, response and error at n, n + 1
     * and n + 2 with no gap. Remaining limits is at 35532, the two online forgot-password steps at
     * 35535 and 35538, tags from 35541, email from 35556, phone from 35562 and forgot-email from
     * 35568, and password validation ends the run at 35576.
     */
    UMSGetRemainingLimitsRequest(35532),
    UMSGetRemainingLimitsResponse(35533),
    UMSGetRemainingLimitsErrorResponse(35534),

    UMSStartOnlineForgotPasswordSessionRequest(35535),
    UMSStartOnlineForgotPasswordSessionResponse(35536),
    UMSStartOnlineForgotPasswordSessionErrorResponse(35537),
    UMSValidateOnlineForgotPasswordSessionRequest(35538),
    UMSValidateOnlineForgotPasswordSessionResponse(35539),
    UMSValidateOnlineForgotPasswordSessionErrorResponse(35540),
    UMSCreateTagsRequest(35541),
    UMSCreateTagsResponse(35542),
    UMSCreateTagsErrorResponse(35543),
    UMSSetPlayerTagsRequest(35544),
    UMSSetPlayerTagsResponse(35545),
    UMSSetPlayerTagsErrorResponse(35546),
    UMSGetPlayerTagsRequest(35547),
    UMSGetPlayerTagsResponse(35548),
    UMSGetPlayerTagsErrorResponse(35549),
    UMSSearchTagsRequest(35550),
    UMSSearchTagsResponse(35551),
    UMSSearchTagsErrorResponse(35552),
    UMSRemovePlayerTagsRequest(35553),
    UMSRemovePlayerTagsResponse(35554),
    UMSRemovePlayerTagsErrorResponse(35555),
    UMSChangeEmailRequest(35556),
    UMSChangeEmailResponse(35557),
    UMSChangeEmailErrorResponse(35558),
    UMSCreateEmailTokenRequest(35559),
    UMSCreateEmailTokenResponse(35560),
    UMSCreateEmailTokenErrorResponse(35561),
    UMSStartMobilePhoneVerificationRequest(35562),
    UMSStartMobilePhoneVerificationResponse(35563),
    UMSStartMobilePhoneVerificationErrorResponse(35564),
    UMSVerifyMobilePhoneRequest(35565),
    UMSVerifyMobilePhoneResponse(35566),
    UMSVerifyMobilePhoneErrorResponse(35567),
    UMSStartForgotEmailRequest(35568),
    UMSStartForgotEmailResponse(35569),
    UMSStartForgotEmailErrorResponse(35570),
    UMSCompleteForgotEmailRequest(35571),
    UMSCompleteForgotEmailResponse(35572),
    UMSCompleteForgotEmailErrorResponse(35573),
    UMSValidatePasswordRequest(35574),
    UMSValidatePasswordResponse(35575),
    UMSValidatePasswordErrorResponse(35576),

    //Chat
    Chat_AnonymousWebLoginRequest(36000),
    Chat_AnonymousWebLoginResponse(36001),
    Chat_AnonymousWebLoginErrorResponse(36002),
    Chat_PlayerWebLoginRequest(36003),
    Chat_PlayerWebLoginResponse(36004),
    Chat_PlayerWebLoginErrorResponse(36005),
    Chat_LogoutRequest(36006),
    Chat_LogoutNotification(36007),
    Chat_AdminAvailabilityNotification(36008),
    Chat_EndChatSessionNotification(36009),
    Chat_WindowStatusChangedNotificaiton(36010),
    Chat_OpenChatNotification(36011),
    Chat_BroadcastMessageNotification(36012),
    Chat_UpdatePlayerLocationRequest(36013),
    Chat_InitialChatRequest(36014),
    Chat_ClientMessageRequest(36015),
    Chat_InitialResponse(36016),
    Chat_InitialErrorResponse(36017),
    Chat_MessageResponse(36018),
    Chat_MessageErrorResponse(36019),
    Chat_ClientMessageResponse(36020),
    Chat_ClientMessageErrorResponse(36021),
    Chat_RejectRequest(36022),
    Chat_WindowStatusChangedRequest(36023),
    Chat_FeedbackRequest(36024),
    Chat_PlayerSessionRequest(36025),
    Chat_NotifyClientEventRequest(36026),
    Chat_ServerDisconnectNotification(36027),

    //slot game
    CasinoSlotGameLoginRequest(40020),
    CasinoSpinRequest(40021),
    CasinoSpinResponse(40022),
    CasinoSpinErrorResponse(40023),
    CasinoGameLimitsRequest(40024),
    CasinoGameLimitsResponse(40025),
    CasinoGameLoginResponse(40026),
    CasinoGameLoginErrorResponse(40027),
    CasinoGameLogoutRequest(40028),
    CasinoStartBonusGameRequest(40029),
    CasinoReserveBrokenGamesRequest(40030),
    CasinoReserveBrokenGamesResponse(40031),
    CasinoReserveBrokenGamesErrorResponse(40032),
    CasinoDialogNotification(40033),
    CasinoDialogRequest(40034),
    CasinoBrokenGamesNotification(40035),
    CasinoBrokenGamesListRequest(40036),
    CasinoBrokenGamesListResponse(40037),
    CasinoChatRequest(40039),
    CasinoJackpotUpdatesSubscribeRequest(40041),
    CasinoJackpotUpdatesNotification(40042),
    CasinoClientDebugRequest(40045),
    CasinoClearBrokenGamesRequest(40046),

    //Table game
    CasinoTableGameLoginRequest(40050),
    CasinoRouletteHistoryNotification(40059),
    CasinoRouletteAddCoinRequest(40060),
    CasinoTableGameRemoveCoinRequest(40061),
    CasinoTableGameClearBetsRequest(40065),

    //Special case games
    CasinoMarvelJackpotRequest(40070),
    CasinoMarvelJackpotNotification(40071),
    CasinoMarvelFinishRoundNotification(40072),


    //common to table and slots
    CasinoAlertNotification(40073),
    CasinoRespGamingSessionTimerNotification(40074),
    CasinoRespGamingSessionTimerExtendRequest(40075),
    CasinoRespGamingShowPanicButtonNotification(40076),
    CasinoRespGamingPanicButtonInUseRequest(40077),
    CasinoRespGamingLimitNotification(40078),
    CasinoRegulatorLoginResponse(40079),

    //tabel game money management
    CasinoTabelBalanceResponse(40080),
    CasinoTableMoneyTransactionResponse(40081),
    CasinoTableMoneyTransactionRequest(40082),
    CasinoDynamicBalanceChangeNotification(40083),
    CasinoTableMoneyTransactionErrorResponse(40084),
    CasinoGameDynamicBalanceChangeNotification(40085),

    //Game specific

    CasinoGSBBonusRequest(40086),
    CasinoGSBBonusResponse(40087),
    CasinoGSBBonusErrorResponse(40088),
    CasinoGSBBreakdownRequest(40089),
    CasinoGSBBreakdownResponse(40090),
    CasinoGSBBreakdownErrorResponse(40091),

    CasinoFreeSpinsBonusRequest(40092),
    CasinoFreeSpinsBonusResponse(40093),
    CasinoFreeSpinsBonusErrorResponse(40094),
    CasinoFreeSpinsBonusCoinsizeRequest(40095),
    CasinoFreeSpinsBonusCoinsizeResponse(40096),
    CasinoFreeSpinsBonusCoinsizeErrorResponse(40097),

    //hulk
    CasinoHulkBonusRequest(40100),
    CasinoHulkBonusFirstStageResponse(40101),
    CasinoHulkBonusSecondStageResponse(40102),
    CasinoHulkBonusErrorResponse(40103),

    //hulk
    CasinoHulkClientStateNotification(40104),

    //iron man
    CasinoIronManClientStateNotification(40105),
    CasinoIronManStartFreespinsRequest(40106),

    //roulette
    CasinoRouletteDealRequest(40110),
    CasinoRouletteDealResponse(40111),
    CasinoRouletteDealErrorResponse(40112),
    CasinoRouletteRebet(40113),
    CasinoRouletteAddCoinErrorResponse(40114),
    CasinoRouletteRemoveCoinErrorResponse(40115),

    //blackjack
    CasinoBlackJackBetRequest(40116),
    CasinoBlackJackDealRequest(40117),
    CasinoBlackJackDealResponse(40118),
    CasinoBlackJackDealErrorResponse(40119),
    CasinoBlackJackInputResponse(40120),
    CasinoBlackJackInputErrorResponse(40121),
    CasinoBlackJackInputResultResponse(40122),
    CasinoBlackJackInputResultErrorResponse(40123),
    CasinoBlackJackInputRequest(40124),
    CasinoBlackJackFinishNotification(40125),
    CasinoBlackJackClientStateNotification(40126),
    CasinoBlackJackBetErrorResponse(40127),
    CasinoInsuranceRoundOverNotification(40128),

    //fantastic 450
    CasinoFantastic450ClientStateNotification(40130),

    //baccarat
    CasinoBaccaratDealRequest(40131),
    CasinoBaccaratDealResponse(40132),
    CasinoBaccaratDealErrorResponse(40133),
    CasinoBaccaratAddCoinRequest(40134),
    CasinoBaccaratAddCoinResponse(40135),
    CasinoBaccaratAddCoinErrorResponse(40136),

    //blackjack side bet
    CasinoBlackJackSideBetRequest(40107),

    //Gladiator calliseum
    CasinoGladiatorCalliseumBonusRequest(40137),
    CasinoGladiatorCalliseumBonusResponse(40138),
    CasinoGladiatorCalliseumBonusErrorResponse(40139),
    CasinoGladiatorCalliseumBonusFinishResponse(40140),

    //Game Santa Special
    CasinoSantaSpClientStateNotification(40141),
    CasinoPajatsoShootRequest(40142),
    CasinoPajatsoShootResponse(40143),
    CasinoPajatsoShootErrorResponse(40144),
    CasinoSantaSpBonusRequest(40145),
    CasinoSantaSpBonusNotification(40146),
    CasinoSantaSpBonusErrorResponse(40147),
    CasinoGladiatorClientStateNotification(40148),
    //Game Gladiator, Game special bonus event
    CasinoGladiatorBonusResponse(40151),
    CasinoGladiatorBonusErrorResponse(40152),
    CasinoGladiatorBonusRequest(40153),
    //holdem
    CasinoHoldemDealRequest(40160),
    CasinoHoldemDealResponse(40161),
    CasinoHoldemDealErrorResponse(40162),
    CasinoHoldemCallRequest(40163),
    CasinoHoldemFoldRequest(40164),
    CasinoHoldemFinishNotification(40165),
    CasinoHoldemFinishErrorNotification(40166),
    CasinoHoldemClientStateNotification(40167),
    //new baccarat
    CasinoBaccaratGameLoginResponse(40168),
    //super match bet game
    CasinoBlackJackSupermatchbetRequest(40169),

    //video poker
    CasinoPokerDealRequest(40175),
    CasinoPokerDealResponse(40176),
    CasinoPokerDealErrorResponse(40177),
    CasinoPokerClientStateNotification(40178),
    CasinoPokerFinishRequest(40179),
    CasinoPokerFinishResponse(40180),
    CasinoPokerFinishErrorResponse(40181),
    CasinoPokerDoubleRequest(40182),
    CasinoPokerDoubleResponse(40183),
    CasinoPokerDoubleErrorResponse(40184),
    CasinoPokerCollectRequest(40185),
    CasinoPokerDoubleSelectRequest(40186),
    CasinoPokerDoubleSelectResponse(40187),
    CasinoPokerDoubleSelectErrorResponse(40188),
    CasinoPokerCollectErrorResponse(40189),
    //kong
    CasinoKongGameModeRequest(40190),
    CasinoKongGameModeResponse(40191),
    CasinoKongClientStateNotification(40192),
    CasinoKongBonusRequest(40193),
    CasinoKongBonusResponse(40194),
    CasinoKongBonusErrorResponse(40195),
    //safari heat
    CasinoSafariHeatInitFreespinsRequest(40196),
    CasinoSafariHeatInitFreespinsResponse(40197),
    CasinoSafariHeatInitFreespinsErrorResponse(40198),
    CasinoSafariHeatClientStateNotification(40199),
    //a night out
    CasinoANightOutBonusRequest(40200),
    CasinoANightOutBonusResponse(40201),
    CasinoANightOutBonusErrorResponse(40202),
    //halloween fortune
    CasinoHalloweenFortuneBonusRequest(40203),
    CasinoHalloweenFortuneBonusResponse(40204),
    CasinoHalloweenFortuneBonusErrorResponse(40205),
    CasinoHalloweenFortuneClientStateNotification(40206),
    //a night out
    CasinoANightOutClientStateNotification(40207),
    //fantastic 450
    CasinoFantastic450BonusRequest(40209),

    CasinoMrCahsbackStartFreespinsRequest(40210),
    CasinoMrCashbackIsPopupEnabledRequest(40211),
    CasinoMrCashbackIsPopupEnabledResponse(40212),
    CasinoMrCashbackShowPopupRequest(40213),
    CasinoMrCashbackClientStateResponse(40214),
    CasinoMrCashbackFreezingWildsResponse(40215),
    CasinoMrCashbackLineCounterRequest(40216),
    CasinoMrCashbackLineCounterResponse(40217),
    CasinoMrCashbackIsPopupEnabledErrorResponse(40218),
    //lotto madness
    CasinoLottomadnessBonusRequest(45002),
    CasinoLottomadnessBonusResponse(45003),
    CasinoLottomadnessBonusErrorResponse(45004),
    CasinoLottomadnessClientStateResponse(45005),
    //desert treasure
    CasinoDesertTreausreBonusRequest(40230),
    CasinoDesertTreasureBonusResponse(40231),
    CasinoDesertTreasureBonusErrorResponse(40232),
    CasinoDesertTreasureClientStateResponse(40233),
    //great blue
    CasinoGreatBlueBonusRequest(40240),
    CasinoGreatBlueBonusResponse(40241),
    CasinoGreatBlueBonusErrorResponse(40242),
    CasinoGreatBlueClientStateResponse(40243),
    //irish luck bonus requests
    CasinoIrishLuckBonusRequest(40250),
    CasinoIrishLuckBonusResponse(40251),
    CasinoIrishLuckBonusErrorResponse(40252),
    CasinoIrishLuckClientStateResponse(40253),
    //drlovemore
    CasinoDrLoveMoreClientStateResponse(40260),
    CasinoGameJackpotLoginNotification(40270),

    //Beach Life
    CasinoBeachLifeBonusRequest(40271),
    CasinoBeachLifeBonusResponse(40272),
    CasinoBeachLifeBonusErrorResponse(40273),
    CasinoBeachLifeClientStateResponse(40274),

    //N3 IronMan mult, wild from WarMachine,
    CasinoIronManN3PatriotMultiplierBonusResponse(40280),
    CasinoIronManN3WarmachineWildsBonusResponse(40281),
    CasinoIronManN3BonusRequest(40282),
    CasinoIronManN3BonusErrorResponse(40283),
    CasinoIronManN3ClientStateResponse(40284),
    CasinoIronManN3StartBonusRequest(40285),

    // close only same games in one sissions
    CasinoCloseSingleInstanceGameDuplicateRequest(40290),
    CasinoSindleSessionLoginElsewhereReponse(40291),
    CasinoCloseSingleInstanceGameDuplicateResponse(40292),
    CasinoCloseSingleInstanceGameDuplicateErrorResponse(40293),
    CasinoKillWindowSessionRequest(40294),
    CasinoKillWindowSessionReponse(40295),
    CasinoGameWindowSessionKilledResponse(40296),

    //Pink Panther bonus requests
    CasinoPinkPantherBonusPicksRequest(40300),
    CasinoPinkPantherBonusResponse(40301),
    CasinoPinkPantherBonusErrorResponse(40302),
    CasinoPinkPantherClientStateResponse(40303),
    CasinoPinkPantherStartBonusRequest(40304),

    //adventure jackpot
    CasinoAdventureJackpotRequest(40305),
    CasinoAdventureJackpotNotification(40306),
    CasinoAdventureJackpotFinishRoundNotification(40307),

    //Pink Panther bonus requests
    CasinoPinkPantherTriggerResponse(40308),
    CasinoPinkPantherVersionRequest(40309),

    //Pink Panther Pink A Boom
    CasinoPinkPantherPinkABoomNotification(40329),

    //Penguin bonus requests
    CasinoPenguinVacationBonusRequest(40320),
    CasinoPenguinVacationBonusResponse(40321),
    CasinoPenguinVacationBonusErrorResponse(40322),
    CasinoPenguinVacationClientStateResponse(40323),
    CasinoPenguinVacationStartBonusRequest(40324),
    CasinoPenguinVacationFreeSpinStartRequest(40325),
    CasinoPenguinVacationFreeSpinStartResponse(40326),

    //Glotiator jackpot bonus requests
    CasinoGladiatorJackpotBonusRequest(40310),
    CasinoGladiatorJackpotBonusResponse(40311),
    CasinoGladiatorJackpotBonusFinishResponse(40312),
    CasinoGladiatorJackpotBonusErrorResponse(40313),
    CasinoGladiatorJackpotClientStateResponse(40314),

    //Spider-Man bonus
    CasinoSpiderManBonusRequest(40330),
    CasinoSpiderManBonusErrorResponse(40331),
    CasinoSpiderManClientStateResponse(40332),
    CasinoSpiderManStartBonusRequest(40333),
    CasinoSpiderManSpinResponse(40334),
    CasinoSpiderManPlayBonusRequest(40335),
    CasinoSpiderManPlayBonusResponse(40336),

    //Wolverine
    CasinoWolverineStartBonusRequest(40340),
    CasinoWolverineStartBonusErrorResponse(40341),
    CasinoWolverineBonusResponse(40342),
    CasinoWolverineClientStateResponse(40343),

    //everybody
    CasinoEverybodyJackpotCompleteRequest(40350),
    CasinoEverybodyJackpotLampsRequest(40351),
    CasinoEverybodyJackpotPopUpRequest(40352),
    CasinoEverybodyJackpotStartBonusRequest(40353),
    CasinoEverybodyJackpotBonusError(40354),
    CasinoEverybodyJackpotClientStateResponse(40355),
    CasinoEverybodyJackpotLampsResponse(40356),
    CasinoEverybodyJackpotPopUpResponse(40357),
    CasinoEverybodyJackpotSpinResponse(40358),
    CasinoEverybodyJackpotJackpotWonResponse(40359),
    CasinoEverybodyJackpotSharedWinnerResponse(40369),

    CasinoAvengersFreeSpinResponse(40360),
    CasinoAvengersBonusStartRequest(40361),
    CasinoAvengersBonusError(40362),
    CasinoAvengersBonusPickRequest(40363),
    CasinoAvengersBonusResponse(40364),
    CasinoAvengersClientStateNotification(40365),

    //Burning cherry
    CasinoBurningCherryClientStateNotification(40370),
    CasinoDoubleCheckErrorResponse(40371),
    CasinoDoubleCheckResponse(40372),
    CasinoDoubleCheckRequest(40373),
    CasinoDoubleCollectErrorResponse(40374),
    CasinoDoubleCollectResponse(40375),
    CasinoDoubleCollectRequest(40376),
    CasinoDoubleColorSuitErrorResponse(40377),
    CasinoDoubleColorSuitResponse(40378),
    CasinoDoubleColorSuitRequest(40379),

    // italy fun bonus messages
    CasinoItalyFunBonusGameModeRequest(40380),
    CasinoItalyFunBonusGameModeResponse(40381),
    CasinoItalyGameListInfoNotification(40382),
    CasinoItalyFunBonusGameListErrorResponse(40383),

    // jacks or better game
    CasinoJacksOrBetterMultihandSelectHandRequest(40384),
    CasinoJacksOrBetterMultihandSelectHandResponse(40385),
    CasinoJacksOrBetterMultihandSelectHandErrorResponse(40386),
    CasinoJacksOrBetterMultihandClientStateNotification(40387),

    // Clover gold
    CasinoCloverGoldBonusRequest(40390),
    CasinoCloverGoldBonusNotification(40391),
    CasinoCloverGoldBonusErrorResponse(40392),
    CasinoCloverGoldClientStateNotification(40393),

    //Candy Party
    CasinoCandyPartyPlayRequest(40400),
    CasinoCandyPartyPlayResponse(40401),
    CasinoCandyPartyPlayErrorResponse(40402),
    CasinoCandyPartyCloseGameRequest(40403),
    CasinoCandyPartyPopupRequest(40404),
    CasinoCandyPartyPopupResponse(40405),
    CasinoCandyPartyClientStateNotification(40406),
    CasinoCandyPartyPopupErrorResponse(40407),

    //Maya
    CasinoMayaBonusRequest(40410),
    CasinoMayaBonusResponse(40411),
    CasinoMayaBonusErrorResponse(40412),
    CasinoMayaClientStateResponse(40413),
    CasinoMayaStartBonusRequest(40414),

    //50 lines
    CasinoBlade50LinesClientStateNotification(40420),

    //three MUSKETEERS
    CasinoThreeMusketeersBonusRequest(40430),
    CasinoThreeMusketeersBonusResponse(40431),
    CasinoThreeMusketeersBonusErrorResponse(40432),
    CasinoThreeMusketeersClientStateNotification(40433),

    //wu long
    CasinoWuLongBonusRequest(40440),
    CasinoWuLongBonusResponse(40441),
    CasinoWuLongClientStateNotification(40442),

    //Frankie Dettori
    CasinoFrankieDettoriBonusRequest(40450),
    CasinoFrankieDettoriBonusResponse(40451),
    CasinoFrankieDettoriBonusErrorResponse(40452),
    CasinoFrankieDettoriClientStateNotification(40453),

    //double high card
    CasinoDoubleHighCardRequest(40460),
    CasinoDoubleHighCardResponse(40461),
    CasinoDoubleHighCardErrorResponse(40462),
    CasinoDoubleHighCardPickRequest(40463),
    CasinoDoubleHighCardPickResponse(40464),
    CasinoDoubleHighCardPickErrorResponse(40465),

    CasinoGeishaStoryBonusRequest(40470),
    CasinoGeishaStoryBonusResponse(40471),
    CasinoGeishaStoryBonusErrorResponse(40472),
    CasinoGeishaStoryClientStateNotification(40473),

    CasinoGoldenTourBonusRequest(40480),
    CasinoGoldenTourBonusResponse(40481),
    CasinoGoldenTourBonusErrorResponse(40482),
    CasinoGoldenTourClientStateNotification(40483),

    //Fortune Hill
    CasinoFortuneHillBonusRequest(40490),
    CasinoFortuneHillBonusResponse(40491),
    CasinoFortuneHillBonusErrorResponse(40492),
    CasinoFortuneHillStartBonusRequest(40493),
    CasinoFortuneHillClientStateResponse(40494),
    CasinoFortuneHillSpinResponse(40495),
    CasinoFortuneHillPopupRequest(40496),
    CasinoFortuneHillPopupResponse(40497),


    /**
     * This group uses 40590 to 40597 and leaves 40592 empty. No constant holds any id from 40498
     * to 40589.
     */
    CasinoSherlocksMysteryBonusStartRequest(40590),
    CasinoSherlocksMysteryBonusPickRequest(40591),
    CasinoSherlocksMysteryBonusResponse(40593),
    CasinoSherlocksMysteryBonusErrorResponse(40594),
    CasinoSherlocksMysteryBonusNotification(40595),
    CasinoSherlocksMysteryClientStateNotification(40596),
    CasinoSherlocksMysteryFreespinStartRequest(40597),

    //Spamalot
    CasinoSpamalotBonusPickRequest(40690),
    CasinoSpamalotBonusCollectRequest(40691),
    CasinoSpamalotBonusContinueRequest(40692),
    CasinoSpamalotBonusStateRequest(40693),
    CasinoSpamalotBonusStartStormTheCastleRequest(40694),
    CasinoSpamalotBonusStartNoneShallPassRequest(40695),
    CasinoSpamalotBonusStartTheKnightsWhoSayNiRequest(40696),
    CasinoSpamalotBonusStartTheKillerRabbitRequest(40697),
    CasinoSpamalotBonusStartTheHolyGrailRequest(40698),
    CasinoSpamalotBonusStartStartFreespinsRequest(40699),
    CasinoSpamalotBonusResponse(40700),
    CasinoSpamalotBonusErrorResponse(40701),
    CasinoSpamalotClientStateNotification(40702),

    //Sunset beach
    CasinoSunsetBeachBonusResponse(40710),
    CasinoSunsetBeachBonusErrorResponse(40711),
    CasinoSunsetBeachClientStateNotification(40712),
    CasinoSunsetBeachStartFreespinsRequest(40713),
    CasinoSunsetBeachPopupRequest(40714),
    CasinoSunsetBeachSetPopupRequest(40715),
    //Notificaion from server about changed at client config params
    CasinoNotifyClientConfigurationNotification(40716),
    CasinoNotifyClientConfigurationError(40717),
    //streak of luck
    CasinoStreakOfLuckBonusResponse(40720),
    CasinoStreakOfLuckBonusErrorResponse(40721),
    CasinoStreakOfLuckClientStateNotification(40722),
    CasinoStreakOfLuckJackpotContinueRequest(40723),
    CasinoStreakOfLuckLevelsRequest(40724),
    CasinoStreakOfLuckPickRequest(40725),
    CasinoStreakOfLuckPopupRequest(40726),
    CasinoStreakOfLuckSetPopupRequest(40727),
    //rome andglory
    CasinoRomeAndGloryBonusResponse(40730),
    CasinoRomeAndGloryBonusErrorResponse(40731),
    CasinoRomeAndGloryClientStateNotification(40732),
    CasinoRomeAndGloryStartBonusRequest(40733),
    //silent samurai
    CasinoSilentSamuraiBonusResponse(40740),
    CasinoSilentSamuraiBonusErrorResponse(40741),
    CasinoSilentSamuraiClientStateNotification(40742),
    CasinoSilentSamuraiPickRequest(40743),
    /**
     * CasinoErrorNotification is declared inside a game group and takes the next id of that
     * group's run (40740 to 40744), despite its general name.
     */
    CasinoErrorNotification(40744),

    //PantherMoon
    CasinoPantherMoonStartRequest(40750),
    CasinoPantherMoonStartResponse(40751),
    CasinoPantherMoonStartErrorResponse(40753),
    CasinoPantherMoonClientStateNotification(40752),

    //thai paradise
    CasinoThaiParadiseBonusResponse(40760),
    CasinoThaiParadiseBonusErrorResponse(40761),
    CasinoThaiParadiseClientStateNotification(40762),
    CasinoThaiParadiseStartFreespinsRequest(40763),

    //pharaohSecret
    CasinoPharaohSecretBonusPickRequest(40764),
    CasinoPharaohSecretBonusPickResponse(40765),
    CasinoPharaohSecretBonusErrorResponse(40766),
    //extra win
    CasinoPharaohSecretXtraWinRequest(40767),
    CasinoPharaohSecretXtraWinResponse(40768),
    CasinoPharaohSecretXtraWinStatusRequest(40769),
    CasinoPharaohSecretXtraWinStatusResponse(40770),

    CasinoPharaohSecretClientStateNotification(40771),

    //Burning Cherry 3D
    CasinoBurningCherry3DClientStateNotification(40880),
    CasinoBurningCherry3DSpinResponse(40881),

    //Hotel Of Horror
    CasinoHotelOfHorrorClientStateNotification(40890),
    CasinoHotelOfHorrorSpinResponse(40891),

    //Pick Bonus
    CasinoPickBonusRequest(40900),
    CasinoPickBonusResponse(40901),
    CasinoPickBonusErrorResponse(40902),

    CasinoPopupRequest(40903),
    CasinoPopupResponse(40904),


    CasinoExtendedGameAdvisorRequest(40905), //Extended game advisor request
    CasinoExtendedGameAdvisorResponse(40906),
    CasinoExtendedGameAdvisorErrorResponse(40907),
    CasinoLogUserPreferencesRequest(40908), //Log User Preferences

    /* Shared Secrets of the Amazon */
    CasinoSecretsOfAmazonClientStateNotification(40910),
    CasinoSecretsOfAmazonSpinResponse(40911),
    CasinoSecretsOfAmazonFreeSpinResponse(40912),
    GetGameCategoriesRequest(40913),
    GetGameCategoriesResponse(40914),


    CasinoWhiteKingClientStateNotification(40920),

    //Jackpot Giant
    CasinoJackpotGiantClientStateNotification(40930),

    /**
     * These three start a new run at 40940. The request is named ...ParamsRequest, while
     * CasinoStartBonusGameRequest near the top of the Casino constants holds 40029, so matching
     * request to response by dropping a suffix does not land on these ids.
     */
    CasinoStartBonusGameParamsRequest(40940),
    CasinoStartBonusGameResponse(40941),
    CasinoStartBonusGameErrorResponse(40942),

    CasinoBetLimitsAllRequest(40943),

    //Cat In Vegas
    CasinoCatInVegasClientStateNotification(40950),
    CasinoCatInVegasSpinResponse(40951),

    //FoxyFortunes
    CasinoFoxyFortunesClientStateNotification(40960),


    //Easter
    CasinoEasterSpClientStateNotification(40970),
    CasinoEasterSpBonusRequest(40971),
    CasinoEasterSpBonusNotification(40972),
    CasinoEasterSpBonusErrorResponse(40973),

    //Love Boat
    CasinoLoveBoatClientStateNotification(40980),
    CasinoLoveBoatBonusRequest(40981),
    CasinoLoveBoatBonusErrorResponse(40982),
    CasinoLoveBoatBonusResponse(40983),
    CasinoLoveBoatStartBonusRequest(40984),
    CasinoLoveBoatCurrentTicketsRequest(40985),
    CasinoLoveBoatContinueRequest(40986),
    CasinoLoveBoatHistoryTicketsRequest(40987),
    CasinoLoveBoatJacpotHistoryRequest(40988),
    CasinoLoveBoatRaffleNotification(40989),
    CasinoLoveBoatPopupClickedNotification(40990),

    //Piggies And Wolf
    CasinoPiggiesAndWolfClientStateNotification(41000),
    CasinoPiggiesAndWolfBonusRequest(41001),
    CasinoPiggiesAndWolfBonusResponse(41002),
    CasinoPiggiesAndWolfBonusErrorResponse(41003),
    CasinoPiggiesAndWolfHuffNPuffResponse(41004),

    //Nian Nian You Yu
    CasinoNianNianYouYuClientStateNotification(41010),

    // Dragon Jackpot
    CasinoDragonJackpotRequest(41020),
    CasinoDragonJackpotNotification(41021),

    // FeiCuiGongZhu
    CasinoFeiCuiGongZhuClientStateNotification(41030),

    /**
     * Session limits and self-exclude use 41111 to 41116 as two request, response, error triads,
     * well apart from the game ids around 41000 to 41030.
     */
    CasinoSetSessionLimitsRequest(41111),
    CasinoSetSessionLimitsResponse(41112),
    CasinoSetSessionLimitsErrorResponse(41113),
    CasinoSelfExcludeRequest(41114),
    CasinoSelfExcludeResponse(41115),
    CasinoSelfExcludeErrorResponse(41116),

    //GTS
    CasinoGtsLoginWithTokenRequest(45900),
    CasinoGtsLoginResponse(45901),
    CasinoGtsLoginErrorResponse(45902),
    CasinoGtsLogiWithCredentialsRequest(45904),

    CasinoGtsCustomerAuthenticateRequest(45905),
    CasinoGtsCustomerAuthenticateResponse(45906),

    /**
     * The two authenticate requests (46000, 46001) are followed by one response at 46002 and one
     * error at 46003. After that, each operation from open game (46004) to settle bets (46025 to
     * 46027) holds request, response and error at n, n + 1 and n + 2.
     */
    CasinoGtsPasswordAuthenticateRequest(46000),
    CasinoGtsTokenAuthenticateRequest(46001),
    CasinoGtsAuthenticateResponse(46002),
    CasinoGtsAuthenticateErrorResponse(46003),

    CasinoGtsOpenGameRequest(46004),
    CasinoGtsOpenGameResponse(46005),
    CasinoGtsOpenGameErrorResponse(46006),

    CasinoGtsLoadWinLinesRequest(46007),
    CasinoGtsLoadWinLinesResponse(46008),
    CasinoGtsLoadWinLinesErrorResponse(46009),

    CasinoGtsLoadOddsRequest(46010),
    CasinoGtsLoadOddsResponse(46011),
    CasinoGtsLoadOddsErrorResponse(46012),

    CasinoGtsCloseGameRequest(46013),
    CasinoGtsCloseGameResponse(46014),
    CasinoGtsCloseGameErrorResponse(46015),

    CasinoGtsPlaceBetsRequest(46016),
    CasinoGtsPlaceBetsResponse(46017),
    CasinoGtsPlaceBetsErrorResponse(46018),

    CasinoGtsLoadResultsRequest(46019),
    CasinoGtsLoadResultsResponse(46020),
    CasinoGtsLoadResultsErrorResponse(46021),

    CasinoGtsActionRequest(46022),
    CasinoGtsActionResponse(46023),
    CasinoGtsActionErrorResponse(46024),

    CasinoGtsSettleBetsRequest(46025),
    CasinoGtsSettleBetsResponse(46026),
    CasinoGtsSettleBetsErrorResponse(46027),

    /**
     * This variant block repeats the eight operations above, each 56 higher. Open game moves from
     * 46004 to 46060, load odds from 46010 to 46066, and settle bets from 46025 to 46081, so
     * within this span base id + 56 gives the variant constant.
     */
    CasinoGtsOpenGameIceRunRequest(46060),
    CasinoGtsOpenGameIceRunResponse(46061),
    CasinoGtsOpenGameIceRunErrorResponse(46062),

    CasinoGtsLoadWinLinesIceRunRequest(46063),
    CasinoGtsLoadWinLinesIceRunResponse(46064),
    CasinoGtsLoadWinLinesIceRunErrorResponse(46065),

    CasinoGtsLoadOddsIceRunRequest(46066),
    CasinoGtsLoadOddsIceRunResponse(46067),
    CasinoGtsLoadOddsIceRunErrorResponse(46068),

    CasinoGtsCloseGameIceRunRequest(46069),
    CasinoGtsCloseGameIceRunResponse(46070),
    CasinoGtsCloseGameIceRunErrorResponse(46071),

    CasinoGtsPlaceBetsIceRunRequest(46072),
    CasinoGtsPlaceBetsIceRunResponse(46073),
    CasinoGtsPlaceBetsIceRunErrorResponse(46074),

    CasinoGtsLoadResultsIceRunRequest(46075),
    CasinoGtsLoadResultsIceRunResponse(46076),
    CasinoGtsLoadResultsIceRunErrorResponse(46077),

    CasinoGtsActionIceRunRequest(46078),
    CasinoGtsActionIceRunResponse(46079),
    CasinoGtsActionIceRunErrorResponse(46080),

    CasinoGtsSettleBetsIceRunRequest(46081),
    CasinoGtsSettleBetsIceRunResponse(46082),
    CasinoGtsSettleBetsIceRunErrorResponse(46083),

    /**
     * The following constants fill the 46028 to 46059 span between the base operations and the
     * variant block above. Ids in this part of the enum are therefore declared out of numeric
     * order.
     */
    CasinoGtsAliceInitGameRequest(46028),
    CasinoGtsAliceInitGameResponse(46029),
    CasinoGtsAliceInitGameErrorResponse(46030),

    CasinoGtsAlicePlaceBetsRequest(46031),
    CasinoGtsAlicePlaceBetsResponse(46032),
    CasinoGtsAlicePlaceBetsErrorResponse(46033),

    CasinoGtsCheatRequest(46034),

    CasinoGtsSaveStateRequest(46035),
    CasinoGtsSaveStateResponse(46036),
    CasinoGtsSaveStateErrorResponse(46037),

    CasinoGtsAliceErrorResponse(46038),

    CasinoGtsConfigRequest(46039),
    CasinoGtsConfigResponse(46040),
    CasinoGtsConfigErrorResponse(46041),

    CasinoGtsSopranosInitGameRequest(46042),
    CasinoGtsSopranosInitGameResponse(46043),
    CasinoGtsSopranosInitGameErrorResponse(46044),

    CasinoGtsSopranosPlaceBetsRequest(46045),
    CasinoGtsSopranosPlaceBetsResponse(46046),
    CasinoGtsSopranosPlaceBetsErrorResponse(46047),

    CasinoGtsSopranosBonusActionRequest(46048),
    CasinoGtsSopranosBonusActionResponse(46049),
    CasinoGtsSopranosBonusActionErrorResponse(46050),

    CasinoGtsCustomerBalanceRequest(46051),
    CasinoGtsCustomerBalanceResponse(46052),
    CasinoGtsCustomerBalanceErrorResponse(46053),

    CasinoGtsCustomerFunBalanceRequest(46054),
    CasinoGtsCustomerFunBalanceResponse(46055),
    CasinoGtsCustomerFunBalanceErrorResponse(46056),
    CasinoGtsLoadReelsRequest(46057),
    CasinoGtsLoadReelsResponse(46058),
    CasinoGtsLoadReelsErrorResponse(46059),

    /**
     * The common operations take 46090 to 46124. For open game, load results and action, the error
     * id is two above the request (46090 to 46092, 46105 to 46107, 46108 to 46110), and no
     * constant holds 46091, 46106 or 46109. The other operations use the full n, n + 1, n + 2
     * triad.
     */
    CasinoGtsCommonOpenGameRequest(46090),
    CasinoGtsCommonOpenGameErrorResponse(46092),

    CasinoGtsCommonLoadWinLinesRequest(46093),
    CasinoGtsCommonLoadWinLinesResponse(46094),
    CasinoGtsCommonLoadWinLinesErrorResponse(46095),

    CasinoGtsCommonLoadOddsRequest(46096),
    CasinoGtsCommonLoadOddsResponse(46097),
    CasinoGtsCommonLoadOddsErrorResponse(46098),

    CasinoGtsCommonCloseGameRequest(46099),
    CasinoGtsCommonCloseGameResponse(46100),
    CasinoGtsCommonCloseGameErrorResponse(46101),

    CasinoGtsCommonPlaceBetsRequest(46102),
    CasinoGtsCommonPlaceBetsResponse(46103),
    CasinoGtsCommonPlaceBetsErrorResponse(46104),

    CasinoGtsCommonLoadResultsRequest(46105),
    CasinoGtsCommonLoadResultsErrorResponse(46107),

    CasinoGtsCommonActionRequest(46108),
    CasinoGtsCommonActionErrorResponse(46110),

    CasinoGtsCommonSettleBetsRequest(46111),
    CasinoGtsCommonSettleBetsResponse(46112),
    CasinoGtsCommonSettleBetsErrorResponse(46113),

    CasinoGtsCommonLoadReelsRequest(46114),
    CasinoGtsCommonLoadReelsResponse(46115),
    CasinoGtsCommonLoadReelsErrorResponse(46116),

    CasinoGtsCommonConfigRequest(46117),
    CasinoGtsCommonConfigResponse(46118),
    CasinoGtsCommonConfigErrorResponse(46119),

    CasinoGtsCommonSaveStateRequest(46120),
    CasinoGtsCommonSaveStateResponse(46121),
    CasinoGtsCommonSaveStateErrorResponse(46122),

    CasinoGtsCommonStartSpinRequest(46123),
    CasinoGtsCommonFinishSpinRequest(46124),

    //############################ Plenty o fortune ####################

    CasinoGtsPlentyOFortuneLoadResultsResponse(46150),
    CasinoGtsPlentyOFortuneOpenGameResponse(46151),

    //******************************Football carnival**************************

    CasinoGtsFootballCarnivalLoadResultsResponse(46160),
    CasinoGtsFootballCarnivalOpenGameResponse(46161),

    //******************************Little Britain ***********************************

    CasinoGtsOpenGameLittleBritainRequest(46170),
    CasinoGtsOpenGameLittleBritainResponse(46171),
    CasinoGtsOpenGameLittleBritainErrorResponse(46172),

    CasinoGtsLoadOddsLittleBritainRequest(46173),
    CasinoGtsLoadOddsLittleBritainResponse(46174),
    CasinoGtsLoadOddsLittleBritainErrorResponse(46175),

    CasinoGtsCloseGameLittleBritainRequest(46176),
    CasinoGtsCloseGameLittleBritainResponse(46177),
    CasinoGtsCloseGameLittleBritainErrorResponse(46178),

    CasinoGtsPlaceBetsLittleBritainRequest(46179),
    CasinoGtsPlaceBetsLittleBritainResponse(46180),
    CasinoGtsPlaceBetsLittleBritainErrorResponse(46181),

    CasinoGtsLoadResultsLittleBritainRequest(46182),
    CasinoGtsLoadResultsLittleBritainResponse(46183),
    CasinoGtsLoadResultsLittleBritainErrorResponse(46184),

    CasinoGtsSettleBetsLittleBritainRequest(46185),
    CasinoGtsSettleBetsLittleBritainResponse(46186),
    CasinoGtsSettleBetsLittleBritainErrorResponse(46187),

    CasinoGtsConfigLittleBritainRequest(46188),
    CasinoGtsConfigLittleBritainResponse(46189),
    CasinoGtsConfigLittleBritainErrorResponse(46190),

    CasinoGtsSaveStateLittleBritainRequest(46191),
    CasinoGtsSaveStateLittleBritainResponse(46192),
    CasinoGtsSaveStateLittleBritainErrorResponse(46193),

    //********************** Roulette 3D********************************************

    CasinoGtsOpenGameRoulette3dRequest(46200),
    CasinoGtsOpenGameRoulette3dResponse(46201),
    CasinoGtsOpenGameRoulette3dErrorResponse(46202),

    CasinoGtsLoadOddsRoulette3dRequest(46203),
    CasinoGtsLoadOddsRoulette3dResponse(46204),
    CasinoGtsLoadOddsRoulette3dErrorResponse(46205),

    CasinoGtsCloseGameRoulette3dRequest(46206),
    CasinoGtsCloseGameRoulette3dResponse(46207),
    CasinoGtsCloseGameRoulette3dErrorResponse(46208),

    CasinoGtsPlaceBetsRoulette3dRequest(46209),
    CasinoGtsPlaceBetsRoulette3dResponse(46210),
    CasinoGtsPlaceBetsRoulette3dErrorResponse(46211),

    CasinoGtsLoadResultsRoulette3dRequest(46212),
    CasinoGtsLoadResultsRoulette3dResponse(46213),
    CasinoGtsLoadResultsRoulette3dErrorResponse(46214),

    CasinoGtsSettleBetsRoulette3dRequest(46215),
    CasinoGtsSettleBetsRoulette3dResponse(46216),
    CasinoGtsSettleBetsRoulette3dErrorResponse(46217),

    CasinoGtsConfigRoulette3dRequest(46218),
    CasinoGtsConfigRoulette3dResponse(46219),
    CasinoGtsConfigRoulette3dErrorResponse(46220),

    CasinoGtsSaveStateRoulette3dRequest(46221),
    CasinoGtsSaveStateRoulette3dResponse(46222),
    CasinoGtsSaveStateRoulette3dErrorResponse(46223),

    CasinoGtsCompositeRoulette3dErrorResponse(46224),

    //*************************  Samba Brazil **************************************

    CasinoGtsSambaBrazilLoadResultsResponse(46230),
    CasinoGtsSambaBrazilOpenGameResponse(46131),
    CasinoUpdateJackpotResponse(46132),
    //*************************  Life of brian **************************************
    CasinoGtsLifeOfBrianLoadResultsRequest(46240),
    CasinoGtsLifeOfBrianLoadResultsResponse(46241),
    CasinoGtsLifeOfBrianOpenGameResponse(46242),

    CasinoGtsLifeOfBrianDisplayJackpotRequest(46243),
    CasinoGtsLifeOfBrianDisplayJackpotResponse(46244),
    CasinoGtsLifeOfBrianDisplayJackpotErrorResponse(46245),

    CasinoGtsLifeOfBrianLoadOddsResponse(46246),

    CasinoGtsLifeOfBrianPlaceBetRequest(46247),
    CasinoGtsLifeOfBrianPlaceBetResponse(46248),

    CasinoGtsLifeOfBrianSettleBetsResponse(46249),

    /**
     * These three hold 50000 to 50002 although they are declared among the 46000 game groups. No
     * other constant holds an id from 50000 to 50999.
     */
    CasinoCommonRequest(50000),
    CasinoCommonNotification(50001),
    CasinoProxyModeRequest(50002),

    //*************************  Whacky waters **************************************
    CasinoGtsWackyWatersLoadResultsResponse(46250),
    CasinoGtsWackyWatersOpenGameResponse(46251),

/////////////////////////////////////   Wild Gambler

    CasinoGtsOpenGameWildGamblerRequest(46260),
    CasinoGtsOpenGameWildGamblerResponse(46261),
    CasinoGtsOpenGameWildGamblerErrorResponse(46262),

    CasinoGtsLoadOddsWildGamblerRequest(46263),
    CasinoGtsLoadOddsWildGamblerResponse(46264),
    CasinoGtsLoadOddsWildGamblerErrorResponse(46265),

    CasinoGtsCloseGameWildGamblerRequest(46266),
    CasinoGtsCloseGameWildGamblerResponse(46267),
    CasinoGtsCloseGameWildGamblerErrorResponse(46268),

    CasinoGtsPlaceBetsWildGamblerRequest(46269),
    CasinoGtsPlaceBetsWildGamblerResponse(46270),
    CasinoGtsPlaceBetsWildGamblerErrorResponse(46271),

    CasinoGtsLoadResultsWildGamblerRequest(46272),
    CasinoGtsLoadResultsWildGamblerResponse(46273),
    CasinoGtsLoadResultsWildGamblerErrorResponse(46274),

    CasinoGtsSettleBetsWildGamblerRequest(46275),
    CasinoGtsSettleBetsWildGamblerResponse(46276),
    CasinoGtsSettleBetsWildGamblerErrorResponse(46277),

    CasinoGtsConfigWildGamblerRequest(46278),
    CasinoGtsConfigWildGamblerResponse(46279),
    CasinoGtsConfigWildGamblerErrorResponse(46280),

    CasinoGtsSaveStateWildGamblerRequest(46281),
    CasinoGtsSaveStateWildGamblerResponse(46282),
    CasinoGtsSaveStateWildGamblerErrorResponse(46283),

    //*******************************************Hot gems *****************************
    CasinoGtsOpenGameHotGemsRequest(46290),
    CasinoGtsOpenGameHotGemsResponse(46291),
    CasinoGtsOpenGameHotGemsErrorResponse(46292),

    CasinoGtsLoadOddsHotGemsRequest(46293),
    CasinoGtsLoadOddsHotGemsResponse(46294),
    CasinoGtsLoadOddsHotGemsErrorResponse(46295),

    CasinoGtsCloseGameHotGemsRequest(46296),
    CasinoGtsCloseGameHotGemsResponse(46297),
    CasinoGtsCloseGameHotGemsErrorResponse(46298),

    CasinoGtsPlaceBetsHotGemsRequest(46299),
    CasinoGtsPlaceBetsHotGemsResponse(46300),
    CasinoGtsPlaceBetsHotGemsErrorResponse(46301),

    CasinoGtsLoadResultsHotGemsRequest(46302),
    CasinoGtsLoadResultsHotGemsResponse(46303),
    CasinoGtsLoadResultsHotGemsErrorResponse(46304),

    CasinoGtsSettleBetsHotGemsRequest(46305),
    CasinoGtsSettleBetsHotGemsResponse(46306),
    CasinoGtsSettleBetsHotGemsErrorResponse(46307),

    CasinoGtsConfigHotGemsRequest(46308),
    CasinoGtsConfigHotGemsResponse(46309),
    CasinoGtsConfigHotGemsErrorResponse(46310),

    CasinoGtsSaveStateHotGemsRequest(46311),
    CasinoGtsSaveStateHotGemsResponse(46312),
    CasinoGtsSaveStateHotGemsErrorResponse(46313),

    CasinoGtsCompositeHotGemsErrorResponse(46314),

    //*************************************JAKYLL AND HYDE *************************
    CasinoGtsJakyllAndHydeOpenGameResponse(46510),
    CasinoGtsJakyllAndHydeLoadResultsResponse(46511),
    CasinoGtsJakyllAndHydeSettleBetsResponse(46512),
    ///////////////////////////// ELEKTRA ///////////////////////////////////////
    CasinoElektraBonusRequest(46320),
    CasinoElektraBonusResponse(46321),
    CasinoElektraClientStateNotification(46322),
////////////////////////// GREATEST ODYSSEY ////////////////////////////////////
    CasinoGreatestOdysseyBonusRequest(46330),
    CasinoGreatestOdysseyBonusResponce(46331),
    CasinoGreatestOdysseyClientStateNotification(46332),
//Cat Queen
    CasinoCatQueenClientStateNotification(46340),
    CasinoCatQueenFreeSpinsRequest(46341),
//Magic Stacks
    CasinoMagicStacksClientStateNotification(46350),
    CasinoMagicStacksSpinResponse(46351),

//Esmeralda
    CasinoEsmeraldaClientStateNotification(46360),

//Rocky
    CasinoRockyClientStateNotification(46400),
    CasinoRockyStartBonusRequest(46401),
    CasinoRockyStartBonusResponse(46402),
    CasinoRockyStartBonusErrorResponse(46403),
    CasinoRockyBonusRequest(46404),

//Forest Of Wonders
    CasinoForestOfWondersClientStateNotification(46430),
    CasinoForestOfWondersBonusRequest(46431),
    CasinoForestOfWondersBonusResponse(46432),
    CasinoForestOfWondersScattersRequest(46433),
    CasinoForestOfWondersScattersResponse(46434),
//X-men
    CasinoXmen50LinesClientStateNotification(46440),
//Football Rules
    CasinoFootballRulesClientStateNotification(46410),
    CasinoFootballRulesBonusRequest(46411),
    CasinoFootballRulesBonusResponse(46412),
//Funky fruits farm
    CasinoFunkyFruitsFarmClientStateNotification(46460),
    CasinoFunkyFruitsFarmBonusRequest(46461),
    CasinoFunkyFruitsFarmBonusResponse(46462),
    CasinoFunkyFruitsFarmBonusErrorResponse(46463),
//Ocean princess
    CasinoOceanPrincessClientStateNotification(46420),
    CasinoOceanPrincessHoldRequest(46422),
    CasinoOceanPrincessHoldResponse(46423),

//Don Quixote
    CasinoDonQuixoteClientStateNotification(46600),

    //*************************  btg ***********************************
    CasinoGtsbtgOpenGameResponse(46490),
    CasinoGtsbtgLoadResultsResponse(46491),

    //*************************  atq ***********************************
    CasinoGtsatqOpenGameResponse(47180),
    CasinoGtsatqLoadResultsResponse(47181),

    //*************************  ASH sub games group     ******************************
    //ashsbd
    CasinoAshsbdOpenGameResponse(46580),
    CasinoAshsbdLoadResultsResponse(46581),
    CasinoAshsbdLoadReelsResponse(46582),
    CasinoAshsbdStartSpinRequest(46583),
    CasinoAshsbdFinishSpinRequest(46584),
    CasinoAshsbdStartSpinResponse(46585),
    CasinoAshsbdFinishSpinResponse(46586),
    CasinoAshsbdStartSpinErrorResponse(46587),
    CasinoAshsbdFinishSpinErrorResponse(46588),

    //ashwgaa
    CasinoAshwgaaPlaceBetsRequest(46620),
    CasinoAshwgaaLoadResultsRequest(46621),
    CasinoAshwgaaOpenGameResponse(46622),
    CasinoAshwgaaPlaceBetsResponse(46623),
    CasinoAshwgaaLoadResultsResponse(46624),
    CasinoAshwgaaSettleBetsResponse(46625),
    CasinoAshwgaaLoadOddsResponse(46626),
    CasinoAshwgaaStartSpinRequest(46627),
    CasinoAshwgaaFreeSpinRequest(46628),
    CasinoAshwgaaFinishSpinRequest(46629),
    CasinoAshwgaaStartSpinResponse(46630),
    CasinoAshwgaaFinishSpinResponse(46631),
        //Benchwarmer
    CasinoGtsBenchwarmerLoadResultsResponse(46470),
    CasinoGtsBenchwarmerOpenGameResponse(46471),
    CasinoGtsBenchwarmerActionResponse(46472),
    //Bonus Bears
    CasinoBonusBearsBonusRequest(46450),
    CasinoBonusBearsBonusResponse(46451),
    CasinoBonusBearsTreeRequest(46452),
    CasinoBonusBearsTreeError(46453),
    CasinoBonusBearsBonusError(46454),
    CasinoBonusBearsClientStateNotification(46455),

    // ************************* Amazon Wild **************************************
    CasinoGtsOpenGameAmazonWildRequest(46530),
    CasinoGtsOpenGameAmazonWildResponse(46531),
    CasinoGtsOpenGameAmazonWildErrorResponse(46532),

    CasinoGtsLoadOddsAmazonWildRequest(46533),
    CasinoGtsLoadOddsAmazonWildResponse(46534),
    CasinoGtsLoadOddsAmazonWildErrorResponse(46535),

    CasinoGtsCloseGameAmazonWildRequest(46536),
    CasinoGtsCloseGameAmazonWildResponse(46537),
    CasinoGtsCloseGameAmazonWildErrorResponse(46538),

    CasinoGtsPlaceBetsAmazonWildRequest(46539),
    CasinoGtsPlaceBetsAmazonWildResponse(46540),
    CasinoGtsPlaceBetsAmazonWildErrorResponse(46541),

    CasinoGtsLoadResultsAmazonWildRequest(46542),
    CasinoGtsLoadResultsAmazonWildResponse(46543),
    CasinoGtsLoadResultsAmazonWildErrorResponse(46544),

    CasinoGtsSettleBetsAmazonWildRequest(46545),
    CasinoGtsSettleBetsAmazonWildResponse(46546),
    CasinoGtsSettleBetsAmazonWildErrorResponse(46547),

    CasinoGtsConfigAmazonWildRequest(46548),
    CasinoGtsConfigAmazonWildResponse(46549),
    CasinoGtsConfigAmazonWildErrorResponse(46550),

    CasinoGtsSaveStateAmazonWildRequest(46551),
    CasinoGtsSaveStateAmazonWildResponse(46552),
    CasinoGtsSaveStateAmazonWildErrorResponse(46553),

    CasinoGtsCompositeAmazonWildErrorResponse(46554),

    //********************************common FO ***********************************
    CasinoGtsOpenGameCommonFORequest(52000),
    CasinoGtsOpenGameCommonFOResponse(52001),
    CasinoGtsOpenGameCommonFOErrorResponse(52002),

    CasinoGtsLoadOddsCommonFORequest(52003),
    CasinoGtsLoadOddsCommonFOResponse(52004),
    CasinoGtsLoadOddsCommonFOErrorResponse(52005),

    CasinoGtsCloseGameCommonFORequest(52006),
    CasinoGtsCloseGameCommonFOResponse(52007),
    CasinoGtsCloseGameCommonFOErrorResponse(52008),

    CasinoGtsPlaceBetsCommonFORequest(52009),
    CasinoGtsPlaceBetsCommonFOResponse(52010),
    CasinoGtsPlaceBetsCommonFOErrorResponse(52011),

    CasinoGtsLoadResultsCommonFORequest(52012),
    CasinoGtsLoadResultsCommonFOResponse(52013),
    CasinoGtsLoadResultsCommonFOErrorResponse(52014),

    CasinoGtsSettleBetsCommonFORequest(52015),
    CasinoGtsSettleBetsCommonFOResponse(52016),
    CasinoGtsSettleBetsCommonFOErrorResponse(52017),

    CasinoGtsConfigCommonFORequest(52018),
    CasinoGtsConfigCommonFOResponse(52019),
    CasinoGtsConfigCommonFOErrorResponse(52020),

    CasinoGtsSaveStateCommonFORequest(52021),
    CasinoGtsSaveStateCommonFOResponse(52022),
    CasinoGtsSaveStateCommonFOErrorResponse(52023),

    CasinoGtsCompositeCommonFOErrorResponse(52024),
    //********************************common FO ***********************************

    //********************************LOVE GAME***********************************
    CasinoCherryLoveBonusRequest(46721),
    CasinoCherryLoveBonusResponse(46722),
    CasinoCherryLoveDoubleUpRedBlackRequest(46723),
    CasinoCherryLoveDoubleUpRedBlackResponse(46724),
    CasinoCherryLoveClientStateNotification(46725),
    CasinoCherryLoveBonusErrorResponse(46726),
    CasinoCherryLoveDoubleUpRedBlackErrorResponse(46727),
    //********************************LOVE GAME***********************************


    //******************************** mrln **************************
    CasinoGtsmrlnLoadResultsResponse(46680),
    CasinoGtsmrlnOpenGameResponse(46681),

    /////////////////// WSFFR ////

    CasinoWSFFRClientStateNotification(46740),
    CasinoWSFFRBonusRequest(46741),
    CasinoWSFFRBonusResponse(46742),

    //////////////////// Golden Games
    CasinoGoldenGamesClientStateNotification(46700),


// Sultan's Gold
    CasinoGtsSultansGoldLoadResultsResponse(46760),
    CasinoGtsSultansGoldOpenGameResponse(46761),

    //Art bonus game
    CasinoArtBonusRequest(46780),
    CasinoArtBonusResponse(46781),
    CasinoArtBonusError(46785),

    CasinoArtFreeSpinsRequest(46782),
    CasinoArtFreeSpinsResponse(46783),

    CasinoArtClientStateNotification(46784),

    //                  Tennis Stars
    CasinoTennisStarsBonusRequest(46840),
    CasinoTennisStarsBonusResponse(46841),
    CasinoTennisStarsBonusErrorResponse(46844),
    CasinoTennisStarsClientStateNotification(46842),

    CasinoTennisStarsClick2StartRequest(46843),

        //ashwwm
    CasinoAshwwmPlaceBetsRequest(46860),
    CasinoAshwwmLoadResultsRequest(46861),
    CasinoAshwwmOpenGameResponse(46862),
    CasinoAshwwmPlaceBetsResponse(46863),
    CasinoAshwwmLoadResultsResponse(46864),
    CasinoAshwwmSettleBetsResponse(46865),
    CasinoAshwwmLoadOddsResponse(46866),
//ashcpl
    CasinoAshcplDisplayJackpotRequest(46880),
    CasinoAshcplDisplayJackpotResponse(46881),
    CasinoAshcplOpenGameResponse(46882),
    CasinoAshcplLoadResultsResponse(46883),
    CasinoAshcplSettleBetsResponse(46884),

    //ashfmf
    CasinoAshfmfPlaceBetsRequest(46900),
    CasinoAshfmfLoadResultsRequest(46901),
    CasinoAshfmfOpenGameResponse(46902),
    CasinoAshfmfPlaceBetsResponse(46903),
    CasinoAshfmfLoadResultsResponse(46904),
    CasinoAshfmfSettleBetsResponse(46905),
    CasinoAshfmfLoadOddsResponse(46906),
//ashfta
    CasinoAshftaPlaceBetsRequest(46940),
    CasinoAshftaLoadResultsRequest(46941),
    CasinoAshftaOpenGameResponse(46942),
    CasinoAshftaPlaceBetsResponse(46943),
    CasinoAshftaLoadResultsResponse(46944),
    CasinoAshftaSettleBetsResponse(46945),
    CasinoAshftaLoadOddsResponse(46946),
    /**
     * The group at 47000 to 47006 has no heading of its own and is declared between groups in the
     * 46900s and the 46800s.
     */
    CasinoAztecaBonusRequest(47000),
    CasinoAztecaBonusResponse(47001),
    CasinoAztecaBonusError(47002),
    CasinoAztecaInitFreeSpinsRequest(47003),
    CasinoAztecaInitFreeSpinsResponse(47004),
    CasinoAztecaInitFreeSpinsError(47005),
    CasinoAztecaClientStateNotification(47006),
    /**
     * Ids 46800 to 46812 combine CasinoGts-named responses (46800 to 46804) with a sub-game's spin
     * messages. As in the 46580 group, the start and finish spin requests, responses and errors
     * are each two ids apart, for example start request 46805, response 46807 and error 46809.
     */
    CasinoGtsHeartOfTheJungleOpenGameResponse(46800),
    CasinoGtsHeartOfTheJunglePlaceBetResponse(46801),
    CasinoGtsHeartOfTheJungleLoadResultsRequest(46802),
    CasinoGtsHeartOfTheJungleLoadResultsResponse(46803),
    CasinoGtsHeartOfTheJungleLoadOddsResponse(46804),
    CasinoAshhotjStartSpinRequest(46805),
    CasinoAshhotjFinishSpinRequest(46806),
    CasinoAshhotjStartSpinResponse(46807),
    CasinoAshhotjFinishSpinResponse(46808),
    CasinoAshhotjStartSpinErrorResponse(46809),
    CasinoAshhotjFinishSpinErrorResponse(46810),
    CasinoAshhotjPlaceBetsRequest(46811),
    CasinoAshhotjFreeSpinRequest(46812),


    CasinoThtClientStateNotification(46950),

    //ashglss
    CasinoAshglssPlaceBetsRequest(47220),
    CasinoAshglssLoadResultsRequest(47221),
    CasinoAshglssOpenGameResponse(47222),
    CasinoAshglssPlaceBetsResponse(47223),
    CasinoAshglssLoadResultsResponse(47224),
    CasinoAshglssSettleBetsResponse(47225),
    CasinoAshglssLoadOddsResponse(47226),
// Ttwfs
    CasinoTtwfsClick2StartRequest(46980),
    CasinoTtwfsBonusRequest(46981),
    CasinoTtwfsBonusResponse(46982),
    CasinoTtwfsBonusErrorResponse(46983),
    CasinoTtwfsFreeGamesXWildRequest(46984),
    CasinoTtwfsClientStateNotification(46985),
    CasinoTtwfsShufflePlayersRequest(46986),

    //TTC messages
    CasinoTtcGetSelectedCelebsRequest(47020),
    CasinoTtcGetSelectedCelebsResponse(47021),
    CasinoTtcSetSelectedCelebsRequest(47022),
    CasinoTtcStartFreeSpinsRequest(47023),
    CasinoTtcPickFreeSpinsExtraWildRequest(47024),
    CasinoTtcStartBonusRequest(47025),
    CasinoTtcShuffleCelebsRequest(47026),
    CasinoTtcPickCelebRequest(47027),
    CasinoTtcPickCelebResponse(47028),
    CasinoTtcFinishBonusResponse(47029),
    CasinoTtcClientStateNotification(47030),
    CasinoTtcErrorResponse(47031),
///////////////////////// Dolphins Reef
    CasinoDolphinsReefClientStateNotification(46390),
/////////// ================ Ashtbx ================
    CasinoAshtbxOpenGameResponse(46660),
    CasinoAshtbxConfigResponse(46661),
    CasinoAshtbxLoadReelsResponse(46662),
    CasinoAshtbxLoadResultsResponse(46663),
    //Ashbob
    CasinoAshbobOpenGameRequest(46840),
    CasinoAshbobOpenGameResponse(46841),
    CasinoAshbobPlaceBetsRequest(46842),
    CasinoAshbobPlaceBetsResponse(46843),
    CasinoAshbobLoadResultsRequest(46844),
    CasinoAshbobLoadResultsResponse(46845),
    CasinoAshbobSettleBetsResponse(46846),
    CasinoAshbobLoadOddsResponse(46847),

    // Ashadv
    CasinoAshadvDisplayJackpotRequest(46920),
    CasinoAshadvDisplayJackpotResponse(46921),
    CasinoAshadvOpenGameResponse(46922),
    CasinoAshadvLoadResultsResponse(46923),
    CasinoGtscnbLoadResultsResponse(46470),
    CasinoGtscnbOpenGameResponse(46471),
    //FRTF
    CasinoFRTFClientStateNotification(46960),
    CasinoFRTFJackpotRequest(46961),
    CasinoFRTFJackpotResponse(46962),
    CasinoFRTFJackpotErrorResponse(46963),
    CasinoFRTFFreeSpinResponse(46964),
    CasinoFRTFPickBonusResponse(46965),

    //Pbro
    CasinoPbroPlayRequest(47120),
    CasinoPbroPlayResponse(47121),
    CasinoPbroPlayError(47122),
    CasinoPbroCollectRequest(47123),
    CasinoPbroGambleRequest(47124),
    CasinoPbroGambleResponse(47125),
    CasinoPbroGambleError(47126),
    CasinoPbroClientStateNotification(47127),

    // Phot
    CasinoPhotClientStateNotification(46815),

    //Wild Spirit
    CasinoWildSpiritClientStateNotification(46405),

///////////////////////////////Cash Bandit
    CasinoGtscblOpenGameResponse(47140),
    CasinoGtscblLoadResultsResponse(47141),
    CasinoGtscblActionResponse(47142),
//////////////////////////////////////Baywatch///////////////////////////////////
    CasinoGtsBaywatchOpenGameResponse(46705),
    CasinoGtsBaywatchLoadResultsResponse(46706),
    CasinoGtsBaywatchActionResponse(46707),

///////////////////////////////dgk

    CasinoGtsdgkOpenGameResponse(47160),
    CasinoGtsdgkLoadResultsResponse(47161),


    ////////////////////////// CAM ////////////////////////////
    CasinoCamClick2StartRequest(47080),
    CasinoCamClick2EndRequest(47081),
    CasinoCamPickRequest(47082),
    CasinoCamBonusResponse(47083),
    CasinoCamBonusErrorResponse(47084),
    CasinoCamClientStateNotification(47085),
////////////////////////// WINNINGS OF OZ ////////////
    CasinoGtsWinningsOfOzOpenGameResponse(46560),
    CasinoGtsWinningsOfOzLoadOddsResponse(46561),
    CasinoGtsWinningsOfOzPlaceBetsResponse(46562),
    CasinoGtsWinningsOfOzLoadResultsResponse(46563),
    CasinoGtsWinningsOfOzSettleBetsResponse(46564),
    //TV
    TVLoginByMasterTokenRequest(51000),
    TVLoginByMasterTokenResponse(51001),
    TVLoginByMasterTokenErrorResponse(51002),
    TVLogoutRequest(51003),
    TVLogoutResponse(51004),
    TVLogoutErrorResponse(51005),
    TVCompetitionOptInRequest(51006),
    TVCompetitionOptInErorrResponse(51007),
    TVCompetitionOptInResponse(51008),
    TVGameSettingsRequest(51009),
    TVGameSettingsResponse(51010),
    TVGameSettingsErrorResponse(51011),
    TVPlayerBalanceRequest(51012),
    TVPlayerBalanceResponse(51013),
    TVPlayerBalanceErrorResponse(51014),
    TVKeepAliveRequest(51015),
    TVKeepAliveResponse(51016),
    TVKeepAliveErrorResponse(51017),
    TVBetRequest(51018),
    TVBetResponse(51019),
    TVBetErrorResponse(51020),
    TVClearBetRequest(51021),
    TVClearBetResponse(51022),
    TVClearBetErrorResponse(51023),
    TVGetBetsRequest(51024),
    TVGetBetsResponse(51025),
    TVGetBetsErrorResponse(51026),
    TVJoinGameRequest(51027),
    TVJoinGameErrorResponse(51028),
    TVJoinGameResponse(51029),
    TVLeaveGameRequest(51030),
    TVLeaveGameResponse(51031),
    TVLeaveGameErrorResponse(51032),
    TVBuyInRequest(51033),
    TVBuyInResponse(51034),
    TVBuyInErrorResponse(51035),
    TVStatisticsRequest(51036),
    TVStatisticsResponse(51037),
    TVStatisticsErrorResponse(51038),
    TVGameStatusRequest(51039),
    TVGameStatusResponse(51040),
    TVGameStatusErrorResponse(51041),
    TVLoginByPasswordRequest(51042),
    TVGetVideoTokenRequest(51043),
    TVGetVideoTokenResponse(51044),
    TVGetVideoTokenErrorResponse(51045),

    //Poker
    PokerLoginRequest(61000),
    PokerLoginResponse(61001),
    PokerLoginErrorResponse(61002),
    PokerLoginInfoResponse(61005),
    PokerUserBalanceNotification(61500),
    PokerTermsAndCondsNotification(61501),
    PokerLogoutRequest(61003),
    PokerTermsAndCondsAcceptRequest(61004),
    PokerLogoutNotification(61502),
    PokerGameServerDisconnectNotification(61503),

    /**
     * Table operations from 62001 to 62021 mostly fill request, response, error triads. The three
     * notifications at 62501 to 62503 are declared in the order 62502, 62501, 62503.
     */
    PokerJoinTableRequest(62001),
    PokerJoinTableResponse(62002),
    PokerJoinTableErrorResponse(62003),
    PokerLeaveTableRequest(62004),
    PokerLeaveTableResponse(62005),
    PokerLeaveTableErrorResponse(62006),
    PokerQuickSeatRequest(62007),
    PokerQuickSeatResponse(62008),
    PokerQuickSeatErrorResponse(62009),
    PokerSitDownRequest(62010),
    PokerSitDownResponse(62011),
    PokerSitDownErrorResponse(62012),
    PokerSitInRequest(62013),
    PokerSitInResponse(62014),
    PokerSitInErrorResponse(62015),
    PokerBuyChipsRequest(62016),
    PokerBuyChipsResponse(62017),
    PokerBuyChipsErrorResponse(62018),
    PokerSitOutRequest(62019),
    PokerSitOutErrorResponse(62020),
    PokerAskSitDownRequest(62021),
    PokerAskSitDownNotification(62502),
    PokerPlayerEventNotification(62501),
    PokerJoinTableOfferNotification(62503),

    /**
     * Game messages relate by fixed steps in a few places. The game action request is 64010, its
     * notification 64510 (plus 500) and its error 64610 (plus 600).
     */
    PokerLobbyRequest(63000),
    PokerLobbyResponse(63001),
    PokerGameRequest(64000),
    PokerAutoPostBlindsRequest(64001),
    PokerClearPreselectedActionRequest(64002),
    PokerPreselectedGameActionRequest(64004),
    PokerShowOrMuckRequest(64005),
    PokerGameActionRequest(64010),
    PokerCardsNotification(64502),
    PokerGameStartedNotification(64503),
    PokerInputRequestNotification(64504),
    PokerShowOrMuckNotification(64505),
    PokerGameEndedNotification(64506),
    PokerNextRoundNotification(64507),
    PokerConnectionLostErrorResponse(64509),
    PokerGameActionNotification(64510),
    PokerGameActionErrorResponse(64610),
    PokerLobbyQueryRequest(65000),
    PokerLobbyQueryResponse(65001),
    /**
     * Cashier-, web-API-, registration-tracking- and open-API-routed UMS messages (CASHIER_, WEBAPI_,
     * REGTRACK_, OAPIGW_): a name declared above without its route prefix has that id; the few
     * declared nowhere take 91001 up.
     */
    CASHIER_UMSGetPlayerLimitsInfoRequest(31037),
    CASHIER_UMSGetPlayerLimitsInfoResponse(31038),
    CASHIER_UMSSetPlayerSessionTimerRequest(31048),
    CASHIER_UMSSetPlayerSessionTimerResponse(31049),
    /**
     * UMSGetPlayerLimitsErrorResponse is declared nowhere above (the unprefixed constant is
     * UMSPlayerLimitsErrorResponse at 31039), so this constant takes 91001.
     */
    CASHIER_UMSGetPlayerLimitsErrorResponse(91001),
    CASHIER_UMSComppointsIntoCurrencyRequest(35206),
    CASHIER_UMSComppointsIntoCurrencyResponse(35207),
    CASHIER_UMSComppointsIntoCurrencyErrorResponse(35208),
    WEBAPI_UMSPaymentGetTransactionHistoryRequest(33026),
    WEBAPI_UMSPaymentGetTransactionHistoryResponse(33027),
    WEBAPI_UMSPaymentGetTransactionHistoryErrorResponse(33028),
    WEBAPI_UMSPaymentDepositRequest(33016),
    /**
     * The web-API deposit copies keep the unprefixed order exactly: request 33016, response 33015
     * and error 33014.
     */
    WEBAPI_UMSPaymentDepositResponse(33015),
    WEBAPI_UMSPaymentDepositResponseError(33014),
    CASHIER_UMSSetPlayerDepositLimitRequest(31034),
    CASHIER_UMSSetPlayerDepositLimitResponse(31035),
    CASHIER_UMSSetPlayerAutomaticWithdrawRequest(31040),
    CASHIER_UMSSetPlayerAutomaticWithdrawResponse(31041),
    CASHIER_UMSSetPlayerBetLimitRequest(31042),
    CASHIER_UMSSetPlayerBetLimitResponse(31043),
    CASHIER_UMSSetPlayerLossLimitRequest(31044),
    CASHIER_UMSSetPlayerLossLimitResponse(31045),
    CASHIER_UMSSetPlayerRemainderRequest(31046),
    CASHIER_UMSSetPlayerRemainderResponse(31047),
    CASHIER_UMSSetPlayerSingleBetLimitRequest(31050),
    CASHIER_UMSSetPlayerSingleBetLimitResponse(31051),
    CASHIER_UMSSelfExclusionRequest(31052),
    CASHIER_UMSSelfExclusionResponse(31053),
    CASHIER_UMSSelfExclusionErrorResponse(31054),
    CASHIER_UMSGetSelfExclusionRequest(31055),
    CASHIER_UMSGetSelfExclusionResponse(31056),
    CASHIER_UMSGetSelfExclusionErrorResponse(31057),
    CASHIER_UMSInviteFriendsRequest(31115),
    CASHIER_UMSInviteFriendsResponse(31116),
    CASHIER_UMSInviteFriendsErrorResponse(31117),
    WEBAPI_UMSPaymentMethodListRequest(33001),
    WEBAPI_UMSPaymentMethodListResponse(33002),
    WEBAPI_UMSPaymentMethodListResponseError(33003),
    WEBAPI_UMSPaymentRegisterPaymentMethodsAccountRequest(33008),
    WEBAPI_UMSPaymentRegisterPaymentMethodsAccountResponse(33009),
    WEBAPI_UMSPaymentRegisterPaymentMethodsAccountError(33010),
    WEBAPI_UMSPaymentGetPaymentMethodAccountsRequest(33011),
    WEBAPI_UMSPaymentGetPaymentMethodAccountsResponse(33012),
    WEBAPI_UMSPaymentGetPaymentMethodAccountsResponseError(33013),
    WEBAPI_UMSPaymentWithdrawRequest(33017),
    WEBAPI_UMSPaymentWithdrawResponse(33018),
    WEBAPI_UMSPaymentWithdrawError(33019),
    WEBAPI_UMSPaymentCancelWithdrawRequest(33020),
    WEBAPI_UMSPaymentCancelWithdrawResponse(33021),
    WEBAPI_UMSPaymentCancelWithdrawResponseError(33022),
    WEBAPI_UMSUpdatePaymentMethodAccountRequest(33023),
    WEBAPI_UMSUpdatePaymentMethodAccountResponse(33024),
    WEBAPI_UMSUpdatePaymentMethodAccountErrorResponse(33025),
    WEBAPI_UMSPaymentGetCasinoConfigurationRequest(33032),
    WEBAPI_UMSPaymentGetCasinoConfigurationResponse(33030),
    WEBAPI_UMSPaymentGetCasinoConfigurationErrorResponse(33031),
    REGTRACK_UMSGetRegistrationTrackingSessionRequest(33039),
    REGTRACK_UMSGetRegistrationTrackingSessionResponse(33040),
    REGTRACK_UMSGetRegistrationTrackingSessionErrorResponse(33041),
    REGTRACK_UMSCreatePlayerRegistrationEventRequest(33042),
    REGTRACK_UMSCreatePlayerRegistrationEventResponse(33043),
    REGTRACK_UMSCreatePlayerRegistrationEventErrorResponse(33044),
    OAPIGW_UMSCheckDomainInWhiteListRequest(33046),
    OAPIGW_UMSCheckDomainInWhiteListResponse(33047),
    OAPIGW_UMSCheckDomainInWhiteListErrorResponse(33048),
    WEBAPI_UMSCreatePaymentMethodAccountRequest(33054),
    WEBAPI_UMSCreatePaymentMethodAccountResponse(33055),
    WEBAPI_UMSCreatePaymentMethodAccountErrorResponse(33056),
    CASHIER_UMSComppointsInformationRequest(35203),
    CASHIER_UMSComppointsInformationResponse(35204),
    CASHIER_UMSComppointsInformationErrorResponse(35205),
    WEBAPI_UMSGetPaymentsStatisticsRequest(35209),
    WEBAPI_UMSGetPaymentsStatisticsResponse(35210),
    WEBAPI_UMSGetPaymentsStatisticsErrorResponse(35211),
    /**
     * The quick-registration deposit constants fill 91002 to 91008 with no gap, and none of them
     * has an unprefixed namesake above.
     */
    WEBAPI_UMS_InitiateQuickRegistrationDepositRequest(91002),
    WEBAPI_UMS_InitiateQuickRegistrationDepositResponse(91003),
    WEBAPI_UMS_MWS_PaymentsCommonErrorResponse(91004),
    WEBAPI_UMS_GetQuickRegistrationDepositDetailsRequest(91005),
    WEBAPI_UMS_GetQuickRegistrationDepositDetailsResponse(91006),
    WEBAPI_UMS_FinalizeQuickRegistrationDepositRequest(91007),
    WEBAPI_UMS_FinalizeQuickRegistrationDepositResponse(91008),
    /**
     * UMS-gateway (UMSGW_) messages: the UMS messages as the game gateway carries them. Their ids are
     * this project's own, 90001 up, and stand the same in the stand-in backend's MessageIds.
     */
    UMSGW_UMSLoginByTokenRequest(90001),
    UMSGW_UMSLoginResponse(90002),
    UMSGW_UMSLoginErrorResponse(90003),
    UMSGW_UMSGetPlayerInfoRequest(90004),
    UMSGW_UMSGetPlayerInfoResponse(90005),
    UMSGW_UMSGetPlayerInfoErrorResponse(90006),
    UMSGW_UMSLogoutRequest(90007),
    UMSGW_UMSLogoutResponse(90008),
    UMSGW_UMSDynamicBalancesNotification(90009),
    UMSGW_UMS_WALLET_NotifyBalanceChangeNotification(90010),
    /**
     * From 90013 to 90276 the ids rise by one in declaration order, with names roughly sorted so
     * each operation lists error, request, response. No constant holds 90011 or 90012.
     */
    UMSGW_GetIpInfoErrorResponse(90013),
    UMSGW_GetIpInfoRequest(90014),
    UMSGW_GetIpInfoResponse(90015),
    UMSGW_GetTermsAndConditionsFileRequest(90016),
    UMSGW_GetTermsAndConditionsFileRequestErrorResponse(90017),
    UMSGW_GetTermsAndConditionsFileResponse(90018),
    UMSGW_SearchCasinoBonusTemplatesErrorResponse(90019),
    UMSGW_SearchCasinoBonusTemplatesRequest(90020),
    UMSGW_SearchCasinoBonusTemplatesResponse(90021),
    UMSGW_SubmitAdvancedDialogErrorResponse(90022),
    UMSGW_SubmitAdvancedDialogRequest(90023),
    UMSGW_UMSAcceptPendingLimitsSubmitDialogRequest(90024),
    UMSGW_UMSAcceptPendingLimitsSubmitDialogResponse(90025),
    UMSGW_UMSAcceptPlayerDepositLimitsRequest(90026),
    UMSGW_UMSAcceptPlayerDepositLimitsResponse(90027),
    UMSGW_UMSAuthenticateErrorResponse(90028),
    UMSGW_UMSAuthenticateRequest(90029),
    UMSGW_UMSAuthenticateResponse(90030),
    UMSGW_UMSBonusTriggerErrorResponse(90031),
    UMSGW_UMSBonusTriggerRequest(90032),
    UMSGW_UMSBonusTriggerResponse(90033),
    UMSGW_UMSChangeEmailErrorResponse(90034),
    UMSGW_UMSChangeEmailRequest(90035),
    UMSGW_UMSChangeEmailResponse(90036),
    UMSGW_UMSChangePasswordErrorResponse(90037),
    UMSGW_UMSChangePasswordRequest(90038),
    UMSGW_UMSChangePasswordResponse(90039),
    UMSGW_UMSChangePlayerFavoritesErrorResponse(90040),
    UMSGW_UMSChangePlayerFavoritesRequest(90041),
    UMSGW_UMSChangePlayerFavoritesResponse(90042),
    UMSGW_UMSChangePlayerLoginInfoErrorResponse(90043),
    UMSGW_UMSChangePlayerLoginInfoRequest(90044),
    UMSGW_UMSChangePlayerLoginInfoResponse(90045),
    UMSGW_UMSCheckUsernameAvailabilityErrorResponse(90046),
    UMSGW_UMSCheckUsernameAvailabilityRequest(90047),
    UMSGW_UMSCheckUsernameAvailabilityResponse(90048),
    UMSGW_UMSCommonResponsibleGamingNewErrorResponse(90049),
    UMSGW_UMSCompleteForgotEmailErrorResponse(90050),
    UMSGW_UMSCompleteForgotEmailRequest(90051),
    UMSGW_UMSCompleteForgotEmailResponse(90052),
    UMSGW_UMSCreateEmailTokenErrorResponse(90053),
    UMSGW_UMSCreateEmailTokenRequest(90054),
    UMSGW_UMSCreateEmailTokenResponse(90055),
    UMSGW_UMSCreatePlayerInfoRequest(90056),
    UMSGW_UMSCreateTagsErrorResponse(90057),
    UMSGW_UMSCreateTagsRequest(90058),
    UMSGW_UMSCreateTagsResponse(90059),
    UMSGW_UMSEndWindowSessionErrorResponse(90060),
    UMSGW_UMSEndWindowSessionRequest(90061),
    UMSGW_UMSEndWindowSessionResponse(90062),
    UMSGW_UMSForgotPasswordErrorResponse(90063),
    UMSGW_UMSForgotPasswordRequest(90064),
    UMSGW_UMSForgotPasswordResponse(90065),
    UMSGW_UMSForgotUsernameErrorResponse(90066),
    UMSGW_UMSForgotUsernameRequest(90067),
    UMSGW_UMSForgotUsernameResponse(90068),
    UMSGW_UMSGetBalanceBreakdownErrorResponse(90069),
    UMSGW_UMSGetBalanceBreakdownRequest(90070),
    UMSGW_UMSGetBalanceBreakdownResponse(90071),
    UMSGW_UMSGetBalanceErrorResponse(90072),
    UMSGW_UMSGetBalanceRequest(90073),
    UMSGW_UMSGetBalanceResponse(90074),
    UMSGW_UMSGetBonusContextGamesErrorResponse(90075),
    UMSGW_UMSGetBonusContextGamesRequest(90076),
    UMSGW_UMSGetBonusContextGamesResponse(90077),
    UMSGW_UMSGetBonusTemplateDetailsErrorResponse(90078),
    UMSGW_UMSGetBonusTemplateDetailsRequest(90079),
    UMSGW_UMSGetBonusTemplateDetailsResponse(90080),
    UMSGW_UMSGetBonusesErrorResponse(90081),
    UMSGW_UMSGetBonusesRequest(90082),
    UMSGW_UMSGetBonusesResponse(90083),
    UMSGW_UMSGetDynamicBalanceTypesErrorResponse(90084),
    UMSGW_UMSGetDynamicBalanceTypesRequest(90085),
    UMSGW_UMSGetDynamicBalanceTypesResponse(90086),
    UMSGW_UMSGetDynamicBalancesErrorResponse(90087),
    UMSGW_UMSGetDynamicBalancesRequest(90088),
    UMSGW_UMSGetDynamicBalancesResponse(90089),
    UMSGW_UMSGetFundTransferLayoutErrorResponse(90090),
    UMSGW_UMSGetFundTransferLayoutRequest(90091),
    UMSGW_UMSGetFundTransferLayoutResponse(90092),
    UMSGW_UMSGetNetworkPlayerDataErrorResponse(90093),
    UMSGW_UMSGetNetworkPlayerDataRequest(90094),
    UMSGW_UMSGetNetworkPlayerDataResponse(90095),
    UMSGW_UMSGetOptedInBonusTemplatesErrorResponse(90096),
    UMSGW_UMSGetOptedInBonusTemplatesRequest(90097),
    UMSGW_UMSGetOptedInBonusTemplatesResponse(90098),
    UMSGW_UMSGetPaymentsUserInfoErrorResponse(90099),
    UMSGW_UMSGetPaymentsUserInfoRequest(90100),
    UMSGW_UMSGetPaymentsUserInfoResponse(90101),
    UMSGW_UMSGetPlayerDepositLimitGalaxyErrorResponse(90102),
    UMSGW_UMSGetPlayerDepositLimitGalaxyNewRequest(90103),
    UMSGW_UMSGetPlayerDepositLimitGalaxyNewResponse(90104),
    UMSGW_UMSGetPlayerDepositLimitGalaxyRequest(90105),
    UMSGW_UMSGetPlayerDepositLimitGalaxyResponse(90106),
    UMSGW_UMSGetPlayerFavoritesErrorResponse(90107),
    UMSGW_UMSGetPlayerFavoritesRequest(90108),
    UMSGW_UMSGetPlayerFavoritesResponse(90109),
    UMSGW_UMSGetPlayerLoginInfoErrorResponse(90110),
    UMSGW_UMSGetPlayerLoginInfoRequest(90111),
    UMSGW_UMSGetPlayerLoginInfoResponse(90112),
    UMSGW_UMSGetPlayerProductLimitsErrorResponse(90113),
    UMSGW_UMSGetPlayerProductLimitsRequest(90114),
    UMSGW_UMSGetPlayerProductLimitsResponse(90115),
    UMSGW_UMSGetPlayerRealityCheckSettingsRequest(90116),
    UMSGW_UMSGetPlayerRealityCheckSettingsResponse(90117),
    UMSGW_UMSGetPlayerTagsErrorResponse(90118),
    UMSGW_UMSGetPlayerTagsRequest(90119),
    UMSGW_UMSGetPlayerTagsResponse(90120),
    UMSGW_UMSGetPlayerTimeoutRequest(90121),
    UMSGW_UMSGetPlayerTimeoutResponse(90122),
    UMSGW_UMSGetPlayersOptedInToBonusTemplateErrorResponse(90123),
    UMSGW_UMSGetPlayersOptedInToBonusTemplateRequest(90124),
    UMSGW_UMSGetPlayersOptedInToBonusTemplateResponse(90125),
    UMSGW_UMSGetRemainingLimitsRequest(90126),
    UMSGW_UMSGetRemainingLimitsResponse(90127),
    UMSGW_UMSGetRgConfigurationErrorResponse(90128),
    UMSGW_UMSGetRgConfigurationRequest(90129),
    UMSGW_UMSGetRgConfigurationResponse(90130),
    UMSGW_UMSGetTemporaryAuthenticationTokenError(90131),
    UMSGW_UMSGetTemporaryAuthenticationTokenErrorResponse(90132),
    UMSGW_UMSGetTemporaryAuthenticationTokenRequest(90133),
    UMSGW_UMSGetTemporaryAuthenticationTokenResponse(90134),
    /**
     * The transaction-total-amounts error and response take 90135 and 90136, but the request is
     * appended near the end at 90277.
     */
    UMSGW_UMSGetTransactionTotalAmountsErrorResponse(90135),
    UMSGW_UMSGetTransactionTotalAmountsResponse(90136),
    UMSGW_UMSGetURLSErrorResponse(90137),
    UMSGW_UMSGetURLSRequest(90138),
    UMSGW_UMSGetURLSResponse(90139),
    UMSGW_UMSGetUmsPlayerDataErrorResponse(90140),
    UMSGW_UMSGetUmsPlayerDataRequest(90141),
    UMSGW_UMSGetUmsPlayerDataResponse(90142),
    UMSGW_UMSGetWaitingMessagesErrorResponse(90143),
    UMSGW_UMSGetWaitingMessagesRequest(90144),
    UMSGW_UMSGetWaitingMessagesResponse(90145),
    UMSGW_UMSLoginRequest(90146),
    UMSGW_UMSLogoutErrorResponse(90147),
    UMSGW_UMSNotifyActionClosedNotification(90148),
    UMSGW_UMSNotifyActionOpenNotification(90149),
    UMSGW_UMSOptInToBonusTemplateErrorResponse(90150),
    UMSGW_UMSOptInToBonusTemplateRequest(90151),
    UMSGW_UMSOptInToBonusTemplateResponse(90152),
    UMSGW_UMSOptOutFromBonusTemplateErrorResponse(90153),
    UMSGW_UMSOptOutFromBonusTemplateRequest(90154),
    UMSGW_UMSOptOutFromBonusTemplateResponse(90155),
    UMSGW_UMSPlayerBatchErrorResponse(90156),
    UMSGW_UMSPlayerBatchRequest(90157),
    UMSGW_UMSPlayerBatchResponse(90158),
    /**
     * The push-application error and response take 90159 and 90160, and the request is the last
     * constant, at 90278.
     */
    UMSGW_UMSRegisterPushApplicationErrorResponse(90159),
    UMSGW_UMSRegisterPushApplicationResponse(90160),
    UMSGW_UMSRemoveBonusErrorResponse(90161),
    UMSGW_UMSRemoveBonusRequest(90162),
    UMSGW_UMSRemoveBonusResponse(90163),
    UMSGW_UMSRemovePlayerTagsErrorResponse(90164),
    UMSGW_UMSRemovePlayerTagsRequest(90165),
    UMSGW_UMSRemovePlayerTagsResponse(90166),
    UMSGW_UMSResetAuthenticationPinErrorResponse(90167),
    UMSGW_UMSResetAuthenticationPinRequest(90168),
    UMSGW_UMSResetAuthenticationPinResponse(90169),
    UMSGW_UMSSearchPlayerAvailableBonusTemplatesErrorResponse(90170),
    UMSGW_UMSSearchPlayerAvailableBonusTemplatesRequest(90171),
    UMSGW_UMSSearchPlayerAvailableBonusTemplatesResponse(90172),
    UMSGW_UMSSearchPlayerBonusesErrorResponse(90173),
    UMSGW_UMSSearchPlayerBonusesRequest(90174),
    UMSGW_UMSSearchPlayerBonusesResponse(90175),
    UMSGW_UMSSearchPlayersErrorResponse(90176),
    UMSGW_UMSSearchPlayersRequest(90177),
    UMSGW_UMSSearchPlayersResponse(90178),
    UMSGW_UMSSearchTagsErrorResponse(90179),
    UMSGW_UMSSearchTagsRequest(90180),
    UMSGW_UMSSearchTagsResponse(90181),
    UMSGW_UMSSessionValidationByActivationCodeRequest(90182),
    UMSGW_UMSSessionValidationByActivationCodeResponse(90183),
    UMSGW_UMSSessionValidationByBirthdateRequest(90184),
    UMSGW_UMSSessionValidationByBirthdateResponse(90185),
    UMSGW_UMSSetPaymentsUserInfoErrorResponse(90186),
    UMSGW_UMSSetPaymentsUserInfoRequest(90187),
    UMSGW_UMSSetPaymentsUserInfoResponse(90188),
    UMSGW_UMSSetPlayerContactPreferencesErrorResponse(90189),
    UMSGW_UMSSetPlayerContactPreferencesRequest(90190),
    UMSGW_UMSSetPlayerContactPreferencesResponse(90191),
    UMSGW_UMSSetPlayerDepositLimitGalaxyErrorResponse(90192),
    UMSGW_UMSSetPlayerDepositLimitGalaxyNewRequest(90193),
    UMSGW_UMSSetPlayerDepositLimitGalaxyNewResponse(90194),
    UMSGW_UMSSetPlayerDepositLimitGalaxyRequest(90195),
    UMSGW_UMSSetPlayerDepositLimitGalaxyResponse(90196),
    UMSGW_UMSSetPlayerInfoError(90197),
    UMSGW_UMSSetPlayerInfoResponse(90198),
    UMSGW_UMSSetPlayerProductLimitsErrorResponse(90199),
    UMSGW_UMSSetPlayerProductLimitsRequest(90200),
    UMSGW_UMSSetPlayerProductLimitsResponse(90201),
    UMSGW_UMSSetPlayerRealityCheckSettingsRequest(90202),
    UMSGW_UMSSetPlayerRealityCheckSettingsResponse(90203),
    UMSGW_UMSSetPlayerTagsErrorResponse(90204),
    UMSGW_UMSSetPlayerTagsRequest(90205),
    UMSGW_UMSSetPlayerTagsResponse(90206),
    UMSGW_UMSSetPlayerTimeoutRequest(90207),
    UMSGW_UMSSetPlayerTimeoutResponse(90208),
    UMSGW_UMSSetSessionParametersErrorResponse(90209),
    UMSGW_UMSSetSessionParametersRequest(90210),
    UMSGW_UMSSetSessionParametersResponse(90211),
    UMSGW_UMSShowMessageNotification(90212),
    UMSGW_UMSStartForgotEmailErrorResponse(90213),
    UMSGW_UMSStartForgotEmailRequest(90214),
    UMSGW_UMSStartForgotEmailResponse(90215),
    UMSGW_UMSStartMobilePhoneVerificationErrorResponse(90216),
    UMSGW_UMSStartMobilePhoneVerificationRequest(90217),
    UMSGW_UMSStartMobilePhoneVerificationResponse(90218),
    UMSGW_UMSStartOnlineForgotPasswordSessionErrorResponse(90219),
    UMSGW_UMSStartOnlineForgotPasswordSessionRequest(90220),
    UMSGW_UMSStartOnlineForgotPasswordSessionResponse(90221),
    UMSGW_UMSStartWindowSessionErrorResponse(90222),
    UMSGW_UMSStartWindowSessionRequest(90223),
    UMSGW_UMSStartWindowSessionResponse(90224),
    UMSGW_UMSSubmitActionClosedErrorResponse(90225),
    UMSGW_UMSSubmitActionClosedRequest(90226),
    UMSGW_UMSSubmitActionClosedResponse(90227),
    UMSGW_UMSSubmitDialogErrorResponse(90228),
    UMSGW_UMSSubmitDialogRequest(90229),
    UMSGW_UMSSubmitDialogResponse(90230),
    UMSGW_UMSSubmitRealityCheckDialogChoiceRequest(90231),
    UMSGW_UMSSubmitRealityCheckDialogChoiceResponse(90232),
    UMSGW_UMSTermsAndCondsNotification(90233),
    UMSGW_UMSValidateLoginSessionErrorResponse(90234),
    UMSGW_UMSValidateOnlineForgotPasswordSessionErrorResponse(90235),
    UMSGW_UMSValidateOnlineForgotPasswordSessionRequest(90236),
    UMSGW_UMSValidateOnlineForgotPasswordSessionResponse(90237),
    UMSGW_UMSValidatePasswordErrorResponse(90238),
    UMSGW_UMSValidatePasswordRequest(90239),
    UMSGW_UMSValidatePasswordResponse(90240),
    UMSGW_UMSVerifyMobilePhoneErrorResponse(90241),
    UMSGW_UMSVerifyMobilePhoneRequest(90242),
    UMSGW_UMSVerifyMobilePhoneResponse(90243),
    UMSGW_UMS_BONUS_AcceptBonusErrorResponse(90244),
    UMSGW_UMS_BONUS_AcceptBonusRequest(90245),
    UMSGW_UMS_BONUS_AcceptBonusResponse(90246),
    UMSGW_UMS_BONUS_DeclineBonusErrorResponse(90247),
    UMSGW_UMS_BONUS_DeclineBonusRequest(90248),
    UMSGW_UMS_BONUS_DeclineBonusResponse(90249),
    UMSGW_UMS_BONUS_GetBonusDetailsErrorResponse(90250),
    UMSGW_UMS_BONUS_GetBonusDetailsRequest(90251),
    UMSGW_UMS_BONUS_GetBonusDetailsResponse(90252),
    UMSGW_UMS_BONUS_GetPlayersOptedInToBonusTemplateErrorResponse(90253),
    UMSGW_UMS_BONUS_GetPlayersOptedInToBonusTemplateRequest(90254),
    UMSGW_UMS_BONUS_GetPlayersOptedInToBonusTemplateResponse(90255),
    UMSGW_UMS_WALLET_BuyBonusErrorResponse(90256),
    UMSGW_UMS_WALLET_BuyBonusRequest(90257),
    UMSGW_UMS_WALLET_BuyBonusResponse(90258),
    UMSGW_UMS_WALLET_FundTransferErrorResponse(90259),
    UMSGW_UMS_WALLET_FundTransferRequest(90260),
    UMSGW_UMS_WALLET_FundTransferResponse(90261),
    UMSGW_UMS_WALLET_GetBalanceHistoryErrorResponse(90262),
    UMSGW_UMS_WALLET_GetBalanceHistoryRequest(90263),
    UMSGW_UMS_WALLET_GetBalanceHistoryResponse(90264),
    UMSGW_UMS_WALLET_GetGoldenChipsBalancesErrorResponse(90265),
    UMSGW_UMS_WALLET_GetGoldenChipsBalancesRequest(90266),
    UMSGW_UMS_WALLET_GetGoldenChipsBalancesResponse(90267),
    UMSGW_UMS_WALLET_GetPlayerLifetimeStatisticsErrorResponse(90268),
    UMSGW_UMS_WALLET_GetPlayerLifetimeStatisticsRequest(90269),
    UMSGW_UMS_WALLET_GetPlayerLifetimeStatisticsResponse(90270),
    UMSGW_UMS_WALLET_GetPlayerYearlyStatisticsErrorResponse(90271),
    UMSGW_UMS_WALLET_GetPlayerYearlyStatisticsRequest(90272),
    UMSGW_UMS_WALLET_GetPlayerYearlyStatisticsResponse(90273),
    UMSGW_UMS_WALLET_InternalFundTransferErrorResponse(90274),
    UMSGW_UMS_WALLET_InternalFundTransferRequest(90275),
    UMSGW_UMS_WALLET_InternalFundTransferResponse(90276),
    UMSGW_UMSGetTransactionTotalAmountsRequest(90277),
    /**
     * The semicolon here ends the constant list. A new constant goes before it, and this line then
     * needs a comma.
     */
    UMSGW_UMSRegisterPushApplicationRequest(90278);

    /**
     * Each constant's id is assigned only in the constructor and read through getId. No method
     * shown here writes it after construction.
     */
    private Integer id;
    /**
     * Each int literal in the constant list is autoboxed to an Integer here. Enum constructors are
     * private whether or not the modifier is written, so only the constants above can call it.
     */
    private MessagesEnum(Integer Id) {
        this.id = Id;
    }

    /**
     * Returns the boxed id. Every id here is at least 9000, outside the range Integer.valueOf is
     * required to cache, so comparing two results with == can be false even for equal ids (for
     * example CASHIER_UMSSelfExclusionRequest and UMSSelfExclusionRequest, both 31052). Compare
     * with equals or intValue instead.
     */
    public Integer getId() {
        return this.id;
    }

    /**
     * Returns the declared identifier exactly, underscores and case included, so
     * valueOf(getName()) gives back the same constant.
     */
    public String getName() {
        return this.name();
    }
}
