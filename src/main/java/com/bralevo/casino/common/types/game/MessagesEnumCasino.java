/*
 * Lists message kinds, each tied to a fixed integer id that the constructor stores when the enum
 * class is initialised. Data flows one way: an int literal in the list is boxed, kept in the
 * private id field and handed out unchanged by getId, while getName hands out the declared
 * identifier. No method here maps an id back to a constant or checks ids for clashes, so callers
 * that receive a number must build that lookup themselves, for example by walking values() once
 * into a map. After class initialisation the constants hold no changing state, as id is written
 * only in the constructor.
 */
package com.bralevo.casino.common.types.game;

/**
 * Each constant pairs its declared name with a fixed integer id. The listing is not in id order:
 * CasinoRouletteAutospinRequest(40000) is declared after
 * CasinoRouletteRemoveCoinErrorResponse(40115), and the Casino ids jump between the 40000s and the
 * 48000s throughout. So values(), ordinal() and the compareTo that every enum inherits follow the
 * listing, not the numbers. Anything that needs ids sorted, or searched by halving, has to sort
 * them first, and finding a constant from an id means scanning all of values(). Moving a constant
 * changes its ordinal but keeps its id. Renaming it keeps the id but changes name(), getName() and
 * what valueOf accepts. Java does not check that two constants carry different numbers, so a new
 * id has to be checked against the whole list by hand.
 */
public enum MessagesEnumCasino {

	/**
	 * The System ids 10023-10027 are the only ones below 30000. By name, 10024 with 10025 and
	 * 10026 with 10027 form request/response pairs.
	 */
	SystemGoldenChipBalanceNotification(10023),

	/**
	 * Bonus lookups appear under several names and ranges: SystemGetAllBonuses at 10024-10025,
	 * SystemGetBonusDetails at 40447-40448 and CasinoGetBonusesByContext at 48465-48467. A handler
	 * that recognises bonus messages by prefix or by id range would miss some of them.
	 */
	SystemGetAllBonusesRequest(10024),

	SystemGetAllBonusesResponses(10025),

	SystemGetGoldenChipConfigurationRequest(10026),

	/**
	 * The golden-chip configuration pair ends at 10027 with no error constant by name, while
	 * SystemGetBonusDetails further down has one at 40446. Code that expects every System request
	 * to have an error partner will find none here.
	 */
	SystemGetGoldenChipConfigurationResponse(10027),

	/**
	 * 40913 and 40914 fall between the CasinoSecretsOfAmazon ids (40910-40912) and
	 * CasinoWhiteKingClientStateNotification (40920), although they are declared here. Neighbours
	 * by number are not neighbours in the listing.
	 */
	GetGameCategoriesRequest(40913),

	/**
	 * GetGameCategoriesRequest and this response are the only two constants whose names start with
	 * none of System, Casino or UMS, so grouping messages by name prefix needs a separate case for
	 * them.
	 */
	GetGameCategoriesResponse(40914),

	/**
	 * The error id 40446 is one below its request (40447) and its response (40448). This reverses
	 * the +1/+2 run many blocks below use, so an error id cannot be derived from a request id.
	 */
	SystemBalanceBreakdownErrorResponse(40446),

	/**
	 * The System prefix covers two separate ranges, 10023-10027 and 40446-40448. The second sits
	 * inside the span of the Casino ids, so a System name does not place an id below 30000.
	 */
	SystemGetBonusDetailsRequest(40447),

	SystemGetBonusDetailsResponse(40448),

	/**
	 * A bare generic name with id 46500. By number it falls between the Gtsbtg responses (46490,
	 * 46491) and the JakyllAndHyde responses (46510-46512), both declared much later. It is a
	 * different constant from CasinoCommonRequest at 50000.
	 */
	CasinoRequest(46500),

	/**
	 * From here the early blocks mostly run Request, Response, ErrorResponse. CasinoSpinRequest is
	 * 40021, its response 40022 and its error 40023. Treat that offset as a habit, not a rule.
	 * CasinoSlotGameLoginRequest is 40020, while the login response is 40026 and its error 40027,
	 * and elsewhere errors sit below their request or far from it.
	 */
	CasinoSlotGameLoginRequest(40020),

	CasinoSpinRequest(40021),

	CasinoSpinResponse(40022),

	CasinoSpinErrorResponse(40023),

	/**
	 * The game-limits pair has no error constant anywhere in the list. Other names containing
	 * GameLimits, such as CasinoMathlessGetGameLimitsRequest (90328) and
	 * CasinoSmartGameLimitsRequest (90347), are separate constants in the 90300s.
	 */
	CasinoGameLimitsRequest(40024),

	CasinoGameLimitsResponse(40025),

	/**
	 * By name there is one generic login response for two login requests, the slot one at 40020
	 * and CasinoTableGameLoginRequest at 40050. Other login responses carry their own prefixes,
	 * such as CasinoBaccaratGameLoginResponse (40168), CasinoRegulatorLoginResponse (40079),
	 * CasinoGtsLoginResponse (45901) and CasinoCarLoginResponse (48070).
	 */
	CasinoGameLoginResponse(40026),

	CasinoGameLoginErrorResponse(40027),

	/**
	 * No constant is named as a response or error to the logout request, so a caller that waits
	 * for one has no id to match.
	 */
	CasinoGameLogoutRequest(40028),

	CasinoStartBonusGameRequest(40029),

	/**
	 * The broken-games messages cover 40030-40037, with the two dialog messages at 40033 and 40034
	 * in between, and then CasinoClearBrokenGamesRequest at 40046. The reserve and list operations
	 * have responses by name; only the reserve one also has an error, at 40032.
	 */
	CasinoReserveBrokenGamesRequest(40030),

	CasinoReserveBrokenGamesResponse(40031),

	CasinoReserveBrokenGamesErrorResponse(40032),

	CasinoDialogNotification(40033),

	/**
	 * These two Dialog messages, 40033 and 40034, are apart from the CasinoDialogMessage and
	 * CasinoDialogClose group in the 47590s; sharing the word Dialog does not put them in one
	 * range.
	 */
	CasinoDialogRequest(40034),

	CasinoBrokenGamesNotification(40035),

	CasinoBrokenGamesListRequest(40036),

	CasinoBrokenGamesListResponse(40037),

	CasinoChatRequest(40039),

	/**
	 * The jackpot-update group is one subscribe request and two notifications, 40042 and the
	 * Redesign variant 40043. No response, error or unsubscribe constant carries this name, and
	 * CasinoUpdateJackpotResponse at 46132 is a separate constant.
	 */
	CasinoJackpotUpdatesSubscribeRequest(40041),

	CasinoJackpotUpdatesNotification(40042),

	CasinoJackpotUpdatesRedesignNotification(40043),

	CasinoClientDebugRequest(40045),

	CasinoClearBrokenGamesRequest(40046),

	CasinoTableGameLoginRequest(40050),

	CasinoRouletteHistoryNotification(40059),

	/**
	 * The coin messages split across prefixes and ranges. Adding uses this Roulette request,
	 * CasinoRouletteAddCoinErrorResponse (40114) and CasinoRouletteAddCoinResponse (90340).
	 * Removing uses CasinoTableGameRemoveCoinRequest (40061) with the Roulette-named error 40115
	 * and response 90345. Matching request to reply by prefix or by offset fails for both.
	 */
	CasinoRouletteAddCoinRequest(40060),

	CasinoTableGameRemoveCoinRequest(40061),

	/**
	 * Its replies by name are CasinoRouletteClearBetsErrorResponse (90341) and
	 * CasinoRouletteClearBetsResponse (90342), in the block at the end of the list and under the
	 * Roulette prefix, not TableGame.
	 */
	CasinoTableGameClearBetsRequest(40065),

	/**
	 * The Marvel ids are split. The jackpot request, notification and finish-round message are
	 * 40070-40072, while the other-win notification and the two errors are 48240, 48244 and 48245.
	 * A shared prefix in the name does not mean a shared id range.
	 */
	CasinoMarvelJackpotRequest(40070),

	CasinoMarvelJackpotNotification(40071),

	CasinoMarvelOtherWinNotification(48240),

	CasinoMarvelOtherWinError(48244),

	CasinoMarvelJackpotError(48245),

	CasinoMarvelFinishRoundNotification(40072),

	CasinoAlertNotification(40073),

	/**
	 * 40098 is declared between 40073 and 40074. At this point the listing follows neither the ids
	 * nor the name prefix.
	 */
	CasinoLionJackpotFinishRoundRequest(40098),

	CasinoRespGamingSessionTimerNotification(40074),

	/**
	 * The responsible-gaming ids 40074-40078 mix two requests, the timer extension at 40075 and
	 * the panic button in use at 40077, with three notifications. Neither request has a response
	 * or error constant by name.
	 */
	CasinoRespGamingSessionTimerExtendRequest(40075),

	CasinoRespGamingShowPanicButtonNotification(40076),

	CasinoRespGamingPanicButtonInUseRequest(40077),

	CasinoRespGamingLimitNotification(40078),

	CasinoRegulatorLoginResponse(40079),

	CasinoTabelBalanceResponse(40080),

	/**
	 * The money-transaction trio follows none of the usual offsets: the response 40081 is one
	 * below its request 40082, and the error 40084 is two above it, with
	 * CasinoDynamicBalanceChangeNotification taking 40083 between them.
	 */
	CasinoTableMoneyTransactionResponse(40081),

	CasinoTableMoneyTransactionRequest(40082),

	CasinoDynamicBalanceChangeNotification(40083),

	CasinoTableMoneyTransactionErrorResponse(40084),

	/**
	 * There are two dynamic-balance notifications, 40083 and this Game variant at 40085, separated
	 * by the money-transaction error 40084.
	 */
	CasinoGameDynamicBalanceChangeNotification(40085),

	/**
	 * From 40086 to 40097 the list is four clean triples in request, response, error order: GSB
	 * bonus at 40086, GSB breakdown at 40089, free-spins bonus at 40092 and its coin-size variant
	 * at 40095. For each of them the response is the request plus 1 and the error the request plus
	 * 2, so the breakdown error is 40089 + 2 = 40091.
	 */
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

	/**
	 * These two triples, 48465-48470, continue numerically straight after the Ririjc ids
	 * 48460-48464 declared near the end of the list. The next id in use above them is 48475,
	 * CasinoDrgrClientStateNotification.
	 */
	CasinoGetBonusesByContextRequest(48465),

	CasinoGetBonusesByContextResponse(48466),

	CasinoGetBonusesByContextError(48467),

	CasinoTableBroughtAmountRequest(48468),

	CasinoTableBroughtAmountResponse(48469),

	CasinoTableBroughtAmountError(48470),

	/**
	 * This name ends in Error, while most blocks use ErrorResponse (CasinoHulkBonusErrorResponse,
	 * 40103), and some names end in neither, like CasinoRouletteRebet (40113). Code that sorts
	 * these messages into requests, responses and errors by suffix has to allow for all of these
	 * forms.
	 */
	CasinoBonusError(48350),

	/**
	 * 47900 is a lone request with no response or error by name. It sits one below the Aogro ids
	 * 47901-47904, declared much further down, whose names do not share its prefix.
	 */
	CasinoAgeOfGodsJackpotRequest(47900),

	/**
	 * The Hulk bonus has one request (40100) answered by two stage responses (40101, 40102) and
	 * one error (40103). Requests and responses do not always pair one to one.
	 */
	CasinoHulkBonusRequest(40100),

	CasinoHulkBonusFirstStageResponse(40101),

	CasinoHulkBonusSecondStageResponse(40102),

	CasinoHulkBonusErrorResponse(40103),

	/**
	 * 40104-40106 finish the run the Hulk bonus starts at 40100. The next id, 40107, is
	 * CasinoBlackJackSideBetRequest, declared after the Baccarat block rather than here.
	 */
	CasinoHulkClientStateNotification(40104),

	CasinoIronManClientStateNotification(40105),

	/**
	 * IronMan here and IronManN3 at 40280-40285 share part of a name but use unrelated ranges.
	 * This free-spins start request at 40106 has no response by name.
	 */
	CasinoIronManStartFreespinsRequest(40106),

	/**
	 * The roulette deal is a clean triple: request 40110, response 40111, error 40112.
	 */
	CasinoRouletteDealRequest(40110),

	CasinoRouletteDealResponse(40111),

	CasinoRouletteDealErrorResponse(40112),

	/**
	 * Its replies by name are CasinoRouletteRebetErrorResponse (90343) and
	 * CasinoRouletteRebetResponse (90344), in the block at the end of the list, where the error
	 * sits one below the response.
	 */
	CasinoRouletteRebet(40113),

	CasinoRouletteAddCoinErrorResponse(40114),

	CasinoRouletteRemoveCoinErrorResponse(40115),

	/**
	 * These Roulette ids (40000-40010) are the lowest Casino ids, yet they are declared after
	 * 40115.
	 */
	CasinoRouletteAutospinRequest(40000),

	/**
	 * The autospin pair 40000-40001 has no error constant by name; CasinoRouletteErrorResponse at
	 * 40010 is the only error in this 40000-40010 group.
	 */
	CasinoRouletteAutospinResponse(40001),

	CasinoRouletteParamsNotification(40003),

	/**
	 * Reading and writing client parameters are two request/response pairs, 40004-40005 and
	 * 40006-40007, each request one below its response, with no error constant of their own.
	 */
	CasinoRouletteReadClientParamRequest(40004),

	CasinoRouletteReadClientParamResponse(40005),

	CasinoRouletteWriteClientParamRequest(40006),

	CasinoRouletteWriteClientParamResponse(40007),

	CasinoRouletteBettingTypesNotification(40008),

	CasinoRouletteErrorResponse(40010),

	/**
	 * The BlackJack ids 40116-40127 are consecutive, but its other bets lie elsewhere:
	 * CasinoBlackJackSideBetRequest is 40107 and CasinoBlackJackSupermatchbetRequest is 40169.
	 */
	CasinoBlackJackBetRequest(40116),

	/**
	 * The BlackJack input request is 40124, after its response 40120, its error 40121 and the
	 * result pair 40122-40123, so requests here do not always sit below their responses. The deal
	 * trio 40117-40119 does keep the request, response, error order.
	 */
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

	/**
	 * The bet request is 40116 and this error 40127, eleven apart. A bet response exists only as
	 * CasinoBlackJackBetResponse at 90012, in the block at the end.
	 */
	CasinoBlackJackBetErrorResponse(40127),

	CasinoInsuranceRoundOverNotification(40128),

	/**
	 * Fantastic450 has two ids, this client-state notification at 40130 and
	 * CasinoFantastic450BonusRequest at 40209, with no response or error constant for the bonus
	 * request.
	 */
	CasinoFantastic450ClientStateNotification(40130),

	/**
	 * Baccarat deal 40131-40133 and add-coin 40134-40136 are clean request, response, error
	 * triples. Its login response is apart at 40168, and the squeeze errors at 90301-90302 use the
	 * shorter Bacc prefix, so a search for Baccarat misses them.
	 */
	CasinoBaccaratDealRequest(40131),

	CasinoBaccaratDealResponse(40132),

	CasinoBaccaratDealErrorResponse(40133),

	CasinoBaccaratAddCoinRequest(40134),

	CasinoBaccaratAddCoinResponse(40135),

	CasinoBaccaratAddCoinErrorResponse(40136),

	/**
	 * The side-bet request sits at 40107, inside the Hulk and IronMan run. Its replies by name are
	 * CasinoBlackJackSideBetError (90303) and CasinoBlackJackSideBetResponse (90304) at the end of
	 * the list.
	 */
	CasinoBlackJackSideBetRequest(40107),

	/**
	 * The Calliseum bonus takes four ids: request 40137, response 40138, error 40139 and a finish
	 * response 40140 after the error. The Gladiator jackpot block at 40310 puts its finish
	 * response before its error instead.
	 */
	CasinoGladiatorCalliseumBonusRequest(40137),

	CasinoGladiatorCalliseumBonusResponse(40138),

	CasinoGladiatorCalliseumBonusErrorResponse(40139),

	CasinoGladiatorCalliseumBonusFinishResponse(40140),

	CasinoSantaSpClientStateNotification(40141),

	/**
	 * Pajatso's shoot triple 40142-40144 sits inside the SantaSp ids, between its client state
	 * 40141 and its bonus messages 40145-40147.
	 */
	CasinoPajatsoShootRequest(40142),

	CasinoPajatsoShootResponse(40143),

	CasinoPajatsoShootErrorResponse(40144),

	/**
	 * Here the second id of the bonus trio is a notification, not a response: request 40145,
	 * notification 40146, error 40147. EasterSp (40971-40973) and CloverGold (40390-40392) use the
	 * same shape.
	 */
	CasinoSantaSpBonusRequest(40145),

	CasinoSantaSpBonusNotification(40146),

	CasinoSantaSpBonusErrorResponse(40147),

	CasinoGladiatorClientStateNotification(40148),

	CasinoGladiatorBonusResponse(40151),

	CasinoGladiatorBonusErrorResponse(40152),

	/**
	 * The Gladiator bonus request 40153 comes after its response 40151 and error 40152, so the
	 * request cannot be found by subtracting one from the response.
	 */
	CasinoGladiatorBonusRequest(40153),

	CasinoHoldemDealRequest(40160),

	CasinoHoldemDealResponse(40161),

	CasinoHoldemDealErrorResponse(40162),

	CasinoHoldemCallRequest(40163),

	/**
	 * The Holdem call and fold requests are 40163 and 40164, but their errors are 48200 and 48201,
	 * so the errors cannot be found by offset from the requests.
	 */
	CasinoHoldemCallErrorResponse(48200),

	CasinoHoldemFoldRequest(40164),

	CasinoHoldemFoldErrorResponse(48201),

	/**
	 * The Holdem finish has a notification at 40165 and an error sent as a notification at 40166
	 * rather than an ErrorResponse, so error detection by suffix has to check for this name as
	 * well.
	 */
	CasinoHoldemFinishNotification(40165),

	CasinoHoldemFinishErrorNotification(40166),

	CasinoHoldemClientStateNotification(40167),

	CasinoBaccaratGameLoginResponse(40168),

	CasinoBlackJackSupermatchbetRequest(40169),

	/**
	 * The Poker block 40175-40189 holds three clean triples, deal 40175, finish 40179 and double
	 * 40182, plus double-select 40186-40188. The collect request 40185 and its error 40189 are
	 * split by the double-select triple, and no collect response exists by name.
	 */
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

	/**
	 * Kong's game-mode request and response, 40190-40191, have no error constant; its bonus at
	 * 40193-40195 is a full triple. Its client state at 40192 sits between the two groups.
	 */
	CasinoKongGameModeRequest(40190),

	CasinoKongGameModeResponse(40191),

	CasinoKongClientStateNotification(40192),

	CasinoKongBonusRequest(40193),

	CasinoKongBonusResponse(40194),

	CasinoKongBonusErrorResponse(40195),

	/**
	 * SafariHeat 40196-40199 is a free-spins triple plus client state, ending just before the
	 * ANightOut ids at 40200.
	 */
	CasinoSafariHeatInitFreespinsRequest(40196),

	CasinoSafariHeatInitFreespinsResponse(40197),

	CasinoSafariHeatInitFreespinsErrorResponse(40198),

	CasinoSafariHeatClientStateNotification(40199),

	/**
	 * The Dirtd block uses 48220-48229, though it is declared among ids in the 40000s.
	 */
	CasinoDirtdBeforeBonusInfoResponse(48220),

	CasinoDirtdClientStateNotification(48221),

	/**
	 * The Dirtd ids follow alphabetical order of the part after the prefix, from BeforeBonusInfo
	 * through ClientState, FeaturePick, FeatureTimeout, FeatureWon, FreeSpin, JackpotSeen,
	 * PickFeature and Spin to StartFeature, not request/response pairing. So FeaturePickRequest
	 * 48222 and PickFeatureResponse 48227 are five apart.
	 */
	CasinoDirtdFeaturePickRequest(48222),

	CasinoDirtdFeatureTimeoutResponse(48223),

	CasinoDirtdFeatureWonResponse(48224),

	CasinoDirtdFreeSpinResponse(48225),

	CasinoDirtdJackpotSeenRequest(48226),

	CasinoDirtdPickFeatureResponse(48227),

	CasinoDirtdSpinResponse(48228),

	CasinoDirtdStartFeatureRequest(48229),

	/**
	 * ANightOut has its bonus triple at 40200-40202 but its client state at 40207, after the
	 * HalloweenFortune ids 40203-40206.
	 */
	CasinoANightOutBonusRequest(40200),

	CasinoANightOutBonusResponse(40201),

	CasinoANightOutBonusErrorResponse(40202),

	CasinoHalloweenFortuneBonusRequest(40203),

	CasinoHalloweenFortuneBonusResponse(40204),

	CasinoHalloweenFortuneBonusErrorResponse(40205),

	CasinoHalloweenFortuneClientStateNotification(40206),

	CasinoANightOutClientStateNotification(40207),

	CasinoFantastic450BonusRequest(40209),

	/**
	 * The MrCashback block spans 40210-40218. The popup-enabled request and response are 40211 and
	 * 40212, but their error is 40218, the last id in the block.
	 */
	CasinoMrCahsbackStartFreespinsRequest(40210),

	CasinoMrCashbackIsPopupEnabledRequest(40211),

	CasinoMrCashbackIsPopupEnabledResponse(40212),

	CasinoMrCashbackShowPopupRequest(40213),

	CasinoMrCashbackClientStateResponse(40214),

	CasinoMrCashbackFreezingWildsResponse(40215),

	CasinoMrCashbackLineCounterRequest(40216),

	CasinoMrCashbackLineCounterResponse(40217),

	CasinoMrCashbackIsPopupEnabledErrorResponse(40218),

	/**
	 * Lottomadness uses 45002-45005, apart from the 40000-series blocks declared around it.
	 */
	CasinoLottomadnessBonusRequest(45002),

	CasinoLottomadnessBonusResponse(45003),

	CasinoLottomadnessBonusErrorResponse(45004),

	CasinoLottomadnessClientStateResponse(45005),

	/**
	 * From here many slot blocks use a four-id layout: bonus request at base, response at base+1,
	 * error at base+2 and client state at base+3. DesertTreasure 40230, GreatBlue 40240, IrishLuck
	 * 40250, ThreeMusketeers 40430, FrankieDettori 40450, GeishaStory 40470 and GoldenTour 40480
	 * follow it, as do Lottomadness from 45002 and BeachLife from 40271.
	 */
	CasinoDesertTreausreBonusRequest(40230),

	CasinoDesertTreasureBonusResponse(40231),

	CasinoDesertTreasureBonusErrorResponse(40232),

	/**
	 * Client state appears under two suffixes. This block, GreatBlue, IrishLuck, Maya, PinkPanther
	 * and others end in ClientStateResponse, while most later blocks end in
	 * ClientStateNotification, so code that picks out client-state messages by one suffix misses
	 * the other.
	 */
	CasinoDesertTreasureClientStateResponse(40233),

	CasinoGreatBlueBonusRequest(40240),

	CasinoGreatBlueBonusResponse(40241),

	CasinoGreatBlueBonusErrorResponse(40242),

	CasinoGreatBlueClientStateResponse(40243),

	CasinoIrishLuckBonusRequest(40250),

	CasinoIrishLuckBonusResponse(40251),

	CasinoIrishLuckBonusErrorResponse(40252),

	CasinoIrishLuckClientStateResponse(40253),

	/**
	 * DrLoveMore has a single client-state response at 40260; the jackpot login notification at
	 * 40270 then sits just below the BeachLife ids.
	 */
	CasinoDrLoveMoreClientStateResponse(40260),

	CasinoGameJackpotLoginNotification(40270),

	CasinoBeachLifeBonusRequest(40271),

	CasinoBeachLifeBonusResponse(40272),

	CasinoBeachLifeBonusErrorResponse(40273),

	CasinoBeachLifeClientStateResponse(40274),

	/**
	 * IronManN3 starts with two different bonus responses, 40280 and 40281, before its request
	 * 40282 and error 40283, like the Hulk block where one request has more than one response.
	 */
	CasinoIronManN3PatriotMultiplierBonusResponse(40280),

	CasinoIronManN3WarmachineWildsBonusResponse(40281),

	CasinoIronManN3BonusRequest(40282),

	CasinoIronManN3BonusErrorResponse(40283),

	CasinoIronManN3ClientStateResponse(40284),

	CasinoIronManN3StartBonusRequest(40285),

	/**
	 * The single-instance trio is split by another message: request 40290, response 40292, error
	 * 40293, with the login-elsewhere response at 40291 between. The kill-window pair 40294-40295
	 * follows, then a session-killed response at 40296 with no request by name.
	 */
	CasinoCloseSingleInstanceGameDuplicateRequest(40290),

	CasinoSindleSessionLoginElsewhereReponse(40291),

	CasinoCloseSingleInstanceGameDuplicateResponse(40292),

	CasinoCloseSingleInstanceGameDuplicateErrorResponse(40293),

	CasinoKillWindowSessionRequest(40294),

	CasinoKillWindowSessionReponse(40295),

	CasinoGameWindowSessionKilledResponse(40296),

	/**
	 * PinkPanther spans 40300-40309, plus 40329 for the PinkABoom notification, which lies past
	 * the Penguin block 40320-40326. The Gladiator jackpot ids 40310-40314, declared below, fill
	 * the numbers between them.
	 */
	CasinoPinkPantherBonusPicksRequest(40300),

	CasinoPinkPantherBonusResponse(40301),

	CasinoPinkPantherBonusErrorResponse(40302),

	CasinoPinkPantherClientStateResponse(40303),

	CasinoPinkPantherStartBonusRequest(40304),

	/**
	 * The Adventure jackpot ids 40305-40307 sit inside the PinkPanther run, so PinkPanther uses
	 * 40300-40304 and 40308-40309. CasinoFdtroAdventureJackpotResponse (48610) and
	 * CasinoFdtroAdventureJackpotWinResponse (48611) near the end share part of the name but not
	 * the range.
	 */
	CasinoAdventureJackpotRequest(40305),

	CasinoAdventureJackpotNotification(40306),

	CasinoAdventureJackpotFinishRoundNotification(40307),

	CasinoPinkPantherTriggerResponse(40308),

	CasinoPinkPantherVersionRequest(40309),

	CasinoPinkPantherPinkABoomNotification(40329),

	CasinoPenguinVacationBonusRequest(40320),

	CasinoPenguinVacationBonusResponse(40321),

	CasinoPenguinVacationBonusErrorResponse(40322),

	CasinoPenguinVacationClientStateResponse(40323),

	CasinoPenguinVacationStartBonusRequest(40324),

	/**
	 * The free-spin start pair 40325-40326 has no error of its own; the only Penguin error by name
	 * is the bonus error at 40322.
	 */
	CasinoPenguinVacationFreeSpinStartRequest(40325),

	CasinoPenguinVacationFreeSpinStartResponse(40326),

	/**
	 * Here the finish response 40312 comes before the error 40313, the reverse of the Calliseum
	 * bonus at 40137-40140.
	 */
	CasinoGladiatorJackpotBonusRequest(40310),

	CasinoGladiatorJackpotBonusResponse(40311),

	CasinoGladiatorJackpotBonusFinishResponse(40312),

	CasinoGladiatorJackpotBonusErrorResponse(40313),

	CasinoGladiatorJackpotClientStateResponse(40314),

	/**
	 * SpiderMan has a bonus request 40330 and error 40331 but no constant named as the bonus
	 * response; the play-bonus pair 40335-40336 is the only request/response pair by name in the
	 * block.
	 */
	CasinoSpiderManBonusRequest(40330),

	CasinoSpiderManBonusErrorResponse(40331),

	CasinoSpiderManClientStateResponse(40332),

	CasinoSpiderManStartBonusRequest(40333),

	CasinoSpiderManSpinResponse(40334),

	CasinoSpiderManPlayBonusRequest(40335),

	CasinoSpiderManPlayBonusResponse(40336),

	/**
	 * Wolverine puts its start request 40340 and error 40341 first, then a bonus response 40342
	 * whose name does not match the start request, then client state 40343.
	 */
	CasinoWolverineStartBonusRequest(40340),

	CasinoWolverineStartBonusErrorResponse(40341),

	CasinoWolverineBonusResponse(40342),

	CasinoWolverineClientStateResponse(40343),

	/**
	 * EverybodyJackpot runs 40350-40359, and its shared-winner response takes 40369, after the
	 * Avengers ids 40360-40365.
	 */
	CasinoEverybodyJackpotCompleteRequest(40350),

	/**
	 * EverybodyJackpot is grouped by kind: four requests 40350-40353, one error 40354, then five
	 * responses 40355-40359, the first of them client state. The lamps request 40351 pairs by name
	 * with the response 40356, and the pop-up request 40352 with 40357.
	 */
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

	/**
	 * Avengers mixes kinds in its six ids: a free-spin response 40360, start request 40361, error
	 * 40362, pick request 40363, bonus response 40364 and client state 40365.
	 */
	CasinoAvengersFreeSpinResponse(40360),

	CasinoAvengersBonusStartRequest(40361),

	CasinoAvengersBonusError(40362),

	CasinoAvengersBonusPickRequest(40363),

	CasinoAvengersBonusResponse(40364),

	CasinoAvengersClientStateNotification(40365),

	CasinoBurningCherryClientStateNotification(40370),

	/**
	 * The three double-up trios run in reverse: error first, then response, then request. Check is
	 * 40371-40373, collect 40374-40376 and colour-suit 40377-40379, so each request is its error
	 * plus 2, e.g. collect 40374 + 2 = 40376. CasinoDoubleHighCard at 40460 uses the forward
	 * order.
	 */
	CasinoDoubleCheckErrorResponse(40371),

	CasinoDoubleCheckResponse(40372),

	CasinoDoubleCheckRequest(40373),

	CasinoDoubleCollectErrorResponse(40374),

	CasinoDoubleCollectResponse(40375),

	CasinoDoubleCollectRequest(40376),

	CasinoDoubleColorSuitErrorResponse(40377),

	CasinoDoubleColorSuitResponse(40378),

	CasinoDoubleColorSuitRequest(40379),

	/**
	 * The ItalyFunBonus game mode is a request/response pair, 40380-40381; the game-list
	 * notification 40382 and game-list error 40383 follow with names that do not match the mode
	 * pair.
	 */
	CasinoItalyFunBonusGameModeRequest(40380),

	CasinoItalyFunBonusGameModeResponse(40381),

	CasinoItalyGameListInfoNotification(40382),

	CasinoItalyFunBonusGameListErrorResponse(40383),

	/**
	 * JacksOrBetterMultihand is a forward triple, 40384-40386, with client state at 40387.
	 */
	CasinoJacksOrBetterMultihandSelectHandRequest(40384),

	CasinoJacksOrBetterMultihandSelectHandResponse(40385),

	CasinoJacksOrBetterMultihandSelectHandErrorResponse(40386),

	CasinoJacksOrBetterMultihandClientStateNotification(40387),

	CasinoCloverGoldBonusRequest(40390),

	CasinoCloverGoldBonusNotification(40391),

	CasinoCloverGoldBonusErrorResponse(40392),

	CasinoCloverGoldClientStateNotification(40393),

	/**
	 * 47010 and 47011 lie between the Azteca ids (47000-47006) and the Ttc ids (47020-47031),
	 * though they are declared among ids in the 40390s.
	 */
	CasinoSetIpAddressRequest(47010),

	CasinoSetIpAddressResponse(47011),

	/**
	 * CandyParty mixes operations: play is a forward triple 40400-40402, while the popup request
	 * 40404 and response 40405 have their error at 40407, after the client state 40406. The
	 * close-game request at 40403 has no reply by name.
	 */
	CasinoCandyPartyPlayRequest(40400),

	CasinoCandyPartyPlayResponse(40401),

	CasinoCandyPartyPlayErrorResponse(40402),

	CasinoCandyPartyCloseGameRequest(40403),

	CasinoCandyPartyPopupRequest(40404),

	CasinoCandyPartyPopupResponse(40405),

	CasinoCandyPartyClientStateNotification(40406),

	CasinoCandyPartyPopupErrorResponse(40407),

	CasinoMayaBonusRequest(40410),

	CasinoMayaBonusResponse(40411),

	CasinoMayaBonusErrorResponse(40412),

	CasinoMayaClientStateResponse(40413),

	CasinoMayaStartBonusRequest(40414),

	CasinoBlade50LinesClientStateNotification(40420),

	CasinoThreeMusketeersBonusRequest(40430),

	CasinoThreeMusketeersBonusResponse(40431),

	CasinoThreeMusketeersBonusErrorResponse(40432),

	CasinoThreeMusketeersClientStateNotification(40433),

	/**
	 * WuLong has request, response and client state at 40440-40442 with no error constant. Elektra
	 * (46320) and GreatestOdyssey (46330) use the same three-id shape.
	 */
	CasinoWuLongBonusRequest(40440),

	CasinoWuLongBonusResponse(40441),

	CasinoWuLongClientStateNotification(40442),

	CasinoFrankieDettoriBonusRequest(40450),

	CasinoFrankieDettoriBonusResponse(40451),

	CasinoFrankieDettoriBonusErrorResponse(40452),

	CasinoFrankieDettoriClientStateNotification(40453),

	/**
	 * DoubleHighCard keeps the forward order, request, response, error, for both its deal trio
	 * 40460-40462 and its pick trio 40463-40465, unlike the reversed Double trios at 40371-40379.
	 */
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

	/**
	 * FortuneHill fills 40490-40497: a bonus triple, a start request, a client-state response, a
	 * spin response and a popup pair. The popup pair at 40496-40497 has no error constant.
	 */
	CasinoFortuneHillBonusRequest(40490),

	CasinoFortuneHillBonusResponse(40491),

	CasinoFortuneHillBonusErrorResponse(40492),

	CasinoFortuneHillStartBonusRequest(40493),

	CasinoFortuneHillClientStateResponse(40494),

	CasinoFortuneHillSpinResponse(40495),

	CasinoFortuneHillPopupRequest(40496),

	CasinoFortuneHillPopupResponse(40497),

	/**
	 * The ids jump from FortuneHill's 40497 to 40590 here and again to 40690 for Spamalot. Within
	 * this block the response 40593 is two above the pick request 40591, and no constant takes
	 * 40592.
	 */
	CasinoSherlocksMysteryBonusStartRequest(40590),

	CasinoSherlocksMysteryBonusPickRequest(40591),

	CasinoSherlocksMysteryBonusResponse(40593),

	CasinoSherlocksMysteryBonusErrorResponse(40594),

	CasinoSherlocksMysteryBonusNotification(40595),

	CasinoSherlocksMysteryClientStateNotification(40596),

	CasinoSherlocksMysteryFreespinStartRequest(40597),

	/**
	 * Spamalot has ten requests, 40690-40699, and one shared response 40700 and error 40701 by
	 * name. The response id alone does not say which of the ten requests it follows.
	 */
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

	/**
	 * A second layout starts here: bonus response at a multiple of ten, error one above, client
	 * state two above, then requests from base+3. SunsetBeach 40710, StreakOfLuck 40720,
	 * RomeAndGlory 40730, SilentSamurai 40740 and ThaiParadise 40760 all fit, so the RomeAndGlory
	 * start request is 40730 + 3 = 40733.
	 */
	CasinoSunsetBeachBonusResponse(40710),

	CasinoSunsetBeachBonusErrorResponse(40711),

	CasinoSunsetBeachClientStateNotification(40712),

	CasinoSunsetBeachStartFreespinsRequest(40713),

	CasinoSunsetBeachPopupRequest(40714),

	CasinoSunsetBeachSetPopupRequest(40715),

	/**
	 * The client-configuration notification 40716 and its error 40717 carry no game name, yet take
	 * the two ids right after the SunsetBeach popup requests.
	 */
	CasinoNotifyClientConfigurationNotification(40716),

	CasinoNotifyClientConfigurationError(40717),

	CasinoStreakOfLuckBonusResponse(40720),

	CasinoStreakOfLuckBonusErrorResponse(40721),

	CasinoStreakOfLuckClientStateNotification(40722),

	CasinoStreakOfLuckJackpotContinueRequest(40723),

	/**
	 * StreakOfLuck has five requests, 40723-40727, after its client state, and no responses to
	 * them by name beyond the bonus response at 40720.
	 */
	CasinoStreakOfLuckLevelsRequest(40724),

	CasinoStreakOfLuckPickRequest(40725),

	CasinoStreakOfLuckPopupRequest(40726),

	CasinoStreakOfLuckSetPopupRequest(40727),

	CasinoRomeAndGloryBonusResponse(40730),

	CasinoRomeAndGloryBonusErrorResponse(40731),

	CasinoRomeAndGloryClientStateNotification(40732),

	CasinoRomeAndGloryStartBonusRequest(40733),

	CasinoSilentSamuraiBonusResponse(40740),

	CasinoSilentSamuraiBonusErrorResponse(40741),

	CasinoSilentSamuraiClientStateNotification(40742),

	CasinoSilentSamuraiPickRequest(40743),

	/**
	 * A generic error notification at 40744, right after the SilentSamurai ids 40740-40743 and
	 * with no game name in it.
	 */
	CasinoErrorNotification(40744),

	/**
	 * The error 40753 is declared before the client-state notification 40752. Even inside one
	 * block, the order of this list does not match id order.
	 */
	CasinoPantherMoonStartRequest(40750),

	CasinoPantherMoonStartResponse(40751),

	CasinoPantherMoonStartErrorResponse(40753),

	CasinoPantherMoonClientStateNotification(40752),

	CasinoThaiParadiseBonusResponse(40760),

	CasinoThaiParadiseBonusErrorResponse(40761),

	CasinoThaiParadiseClientStateNotification(40762),

	/**
	 * CasinoThaiParadiseFreespinsWonRequest (40772) sits one past the Pharaoh ids 40764-40771, not
	 * next to the other ThaiParadise ids 40760-40763.
	 */
	CasinoThaiParadiseStartFreespinsRequest(40763),

	CasinoThaiParadiseFreespinsWonRequest(40772),

	/**
	 * PharaohSecret 40764-40771 has the pick pair and its error at 40764-40766, then two XtraWin
	 * request/response pairs 40767-40770 without errors, then client state.
	 */
	CasinoPharaohSecretBonusPickRequest(40764),

	CasinoPharaohSecretBonusPickResponse(40765),

	CasinoPharaohSecretBonusErrorResponse(40766),

	CasinoPharaohSecretXtraWinRequest(40767),

	CasinoPharaohSecretXtraWinResponse(40768),

	CasinoPharaohSecretXtraWinStatusRequest(40769),

	CasinoPharaohSecretXtraWinStatusResponse(40770),

	CasinoPharaohSecretClientStateNotification(40771),

	/**
	 * Several blocks use a two-id shape: client state at base, spin response at base+1.
	 * BurningCherry3D 40880, HotelOfHorror 40890, CatInVegas 40950 and MagicStacks 46350 fit it,
	 * and SecretsOfAmazon adds a free-spin response at base+2.
	 */
	CasinoBurningCherry3DClientStateNotification(40880),

	CasinoBurningCherry3DSpinResponse(40881),

	CasinoHotelOfHorrorClientStateNotification(40890),

	CasinoHotelOfHorrorSpinResponse(40891),

	/**
	 * These game-neutral messages fill 40900-40908: a pick-bonus triple, a popup pair without
	 * error, an extended game advisor triple and a user-preferences request with no reply by name.
	 */
	CasinoPickBonusRequest(40900),

	CasinoPickBonusResponse(40901),

	CasinoPickBonusErrorResponse(40902),

	CasinoPopupRequest(40903),

	CasinoPopupResponse(40904),

	CasinoExtendedGameAdvisorRequest(40905),

	CasinoExtendedGameAdvisorResponse(40906),

	CasinoExtendedGameAdvisorErrorResponse(40907),

	CasinoLogUserPreferencesRequest(40908),

	CasinoSecretsOfAmazonClientStateNotification(40910),

	CasinoSecretsOfAmazonSpinResponse(40911),

	CasinoSecretsOfAmazonFreeSpinResponse(40912),

	CasinoWhiteKingClientStateNotification(40920),

	CasinoJackpotGiantClientStateNotification(40930),

	/**
	 * By id, the response 40941 and error 40942 follow this params request at 40940, while
	 * CasinoStartBonusGameRequest sits at 40029 near the top. By name alone the two replies could
	 * match either request.
	 */
	CasinoStartBonusGameParamsRequest(40940),

	CasinoStartBonusGameResponse(40941),

	CasinoStartBonusGameErrorResponse(40942),

	/**
	 * CasinoBetLimitsAllRequest at 40943 has no response or error by name, and is apart from the
	 * game-limits pair at 40024-40025.
	 */
	CasinoBetLimitsAllRequest(40943),

	CasinoCatInVegasClientStateNotification(40950),

	CasinoCatInVegasSpinResponse(40951),

	CasinoFoxyFortunesClientStateNotification(40960),

	CasinoEasterSpClientStateNotification(40970),

	CasinoEasterSpBonusRequest(40971),

	CasinoEasterSpBonusNotification(40972),

	CasinoEasterSpBonusErrorResponse(40973),

	/**
	 * LoveBoat has its bonus error 40982 before its response 40983. Its other requests,
	 * 40984-40988, have no responses or errors by name, and the raffle and popup-clicked messages
	 * at 40989-40990 are notifications.
	 */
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

	/**
	 * PiggiesAndWolf puts client state first at 41000, then a forward bonus triple 41001-41003 and
	 * an extra response at 41004.
	 */
	CasinoPiggiesAndWolfClientStateNotification(41000),

	CasinoPiggiesAndWolfBonusRequest(41001),

	CasinoPiggiesAndWolfBonusResponse(41002),

	CasinoPiggiesAndWolfBonusErrorResponse(41003),

	CasinoPiggiesAndWolfHuffNPuffResponse(41004),

	CasinoNianNianYouYuClientStateNotification(41010),

	/**
	 * The Dragon jackpot is request, notification, error at 41020-41022, like the Marvel jackpot
	 * request and notification at 40070-40071. The CasinoDragonPlayJackpot pair at 90317-90318 is
	 * a separate group.
	 */
	CasinoDragonJackpotRequest(41020),

	CasinoDragonJackpotNotification(41021),

	CasinoDragonJackpotError(41022),

	CasinoFeiCuiGongZhuClientStateNotification(41030),

	/**
	 * Session limits (41111-41113) and self-exclusion (41114-41116) each follow the Request,
	 * Response, ErrorResponse order.
	 */
	CasinoSetSessionLimitsRequest(41111),

	CasinoSetSessionLimitsResponse(41112),

	CasinoSetSessionLimitsErrorResponse(41113),

	CasinoSelfExcludeRequest(41114),

	CasinoSelfExcludeResponse(41115),

	CasinoSelfExcludeErrorResponse(41116),

	/**
	 * The Gts login and authentication ids occupy 45900-45906 and 46000-46003. The eight-operation
	 * block below starts at 46004, right after the last of these.
	 */
	CasinoGtsLoginWithTokenRequest(45900),

	/**
	 * The token and credentials login requests, 45900 and 45904, share the response 45901 and
	 * error 45902 by name. No constant takes 45903.
	 */
	CasinoGtsLoginResponse(45901),

	CasinoGtsLoginErrorResponse(45902),

	CasinoGtsLogiWithCredentialsRequest(45904),

	/**
	 * The customer-authenticate pair 45905-45906 has no error by name, unlike the authenticate
	 * pair at 46002-46003.
	 */
	CasinoGtsCustomerAuthenticateRequest(45905),

	CasinoGtsCustomerAuthenticateResponse(45906),

	/**
	 * The password and token requests, 46000 and 46001, share the response 46002 and error 46003
	 * by name, the same two-requests-one-reply form as the login ids above.
	 */
	CasinoGtsPasswordAuthenticateRequest(46000),

	CasinoGtsTokenAuthenticateRequest(46001),

	CasinoGtsAuthenticateResponse(46002),

	CasinoGtsAuthenticateErrorResponse(46003),

	/**
	 * These are eight operations in a fixed order: OpenGame, LoadWinLines, LoadOdds, CloseGame,
	 * PlaceBets, LoadResults, Action, SettleBets. Each is a Request, Response, ErrorResponse
	 * triple. For operation number k, counted from 0, the request is 46004 + 3k, the response one
	 * more and the error two more. PlaceBets is k = 4, which gives 46016, 46017 and 46018.
	 */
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

	/**
	 * Action is operation k = 6, so its request is 46004 + 18 = 46022 and its error 46024.
	 */
	CasinoGtsActionRequest(46022),

	CasinoGtsActionResponse(46023),

	CasinoGtsActionErrorResponse(46024),

	CasinoGtsSettleBetsRequest(46025),

	CasinoGtsSettleBetsResponse(46026),

	CasinoGtsSettleBetsErrorResponse(46027),

	/**
	 * The same eight operations in the same order as 46004-46027, shifted up by 56. The IceRun
	 * request for operation k is 46060 + 3k, so SettleBets (k = 7) is 46081, 46082 and 46083.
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
	 * The ids 46028-46059 mostly go in triples. CasinoGtsCheatRequest (46034) and
	 * CasinoGtsAliceErrorResponse (46038) stand alone, and after each one the triples restart:
	 * SaveState begins at 46035 and Config at 46039.
	 */
	CasinoGtsAliceInitGameRequest(46028),

	CasinoGtsAliceInitGameResponse(46029),

	CasinoGtsAliceInitGameErrorResponse(46030),

	CasinoGtsAlicePlaceBetsRequest(46031),

	CasinoGtsAlicePlaceBetsResponse(46032),

	CasinoGtsAlicePlaceBetsErrorResponse(46033),

	CasinoGtsCheatRequest(46034),

	/**
	 * SaveState here is a forward triple at 46035-46037. The Common block repeats the operation at
	 * 46120-46122, and the 46170 layout puts it last at base + 21.
	 */
	CasinoGtsSaveStateRequest(46035),

	CasinoGtsSaveStateResponse(46036),

	CasinoGtsSaveStateErrorResponse(46037),

	CasinoGtsAliceErrorResponse(46038),

	CasinoGtsConfigRequest(46039),

	CasinoGtsConfigResponse(46040),

	CasinoGtsConfigErrorResponse(46041),

	/**
	 * Sopranos uses the InitGame-then-PlaceBets order of Alice at 46042-46047 and adds a
	 * BonusAction triple at 46048-46050. The customer-balance and fun-balance triples at
	 * 46051-46056 and LoadReels at 46057-46059 then fill up to the IceRun base 46060.
	 */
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
	 * The Common block keeps each error two above its request, as in OpenGame 46090 and 46092,
	 * LoadResults 46105 and 46107, and Action 46108 and 46110. StartSpin, FinishSpin and InitGame
	 * (46123-46125) are single requests.
	 */
	CasinoGtsCommonOpenGameRequest(46090),

	CasinoGtsCommonOpenGameErrorResponse(46092),

	/**
	 * Requests here sit at 46090 + 3k: the eight operations of the 46004 layout in the same order
	 * for k = 0 to 7, then LoadReels, Config and SaveState for k = 8 to 10. SaveState is 46090 +
	 * 30 = 46120.
	 */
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

	CasinoGtsCommonInitGameRequest(46125),

	/**
	 * Here the LoadResults response takes the base id and the OpenGame response base+1, the
	 * reverse of Gtsbtg at 46490-46491. FootballCarnival 46160, WackyWaters 46250, Gtsmrln 46680,
	 * SultansGold 46760 and Gts52 47370 use this reversed order too.
	 */
	CasinoGtsPlentyOFortuneLoadResultsResponse(46150),

	CasinoGtsPlentyOFortuneOpenGameResponse(46151),

	CasinoGtsFootballCarnivalLoadResultsResponse(46160),

	CasinoGtsFootballCarnivalOpenGameResponse(46161),

	/**
	 * This is a second eight-operation layout, different from the one at 46004: OpenGame,
	 * LoadOdds, CloseGame, PlaceBets, LoadResults, SettleBets, Config, SaveState. Each is a
	 * Request, Response, ErrorResponse triple, and the request for operation k is 46170 + 3k.
	 * SaveState, k = 7, gives 46191-46193. Roulette3d (46200), WildGambler (46260), HotGems
	 * (46290), AmazonWild (46530) and CommonFO (52000) repeat this layout from their own base.
	 */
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

	/**
	 * The 46170 layout from base 46200, so SaveState is 46221-46223. The composite error 46224 is
	 * one extra id after the 24 triple slots.
	 */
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

	CasinoGtsSambaBrazilLoadResultsResponse(46230),

	CasinoGtsSambaBrazilOpenGameResponse(46131),

	/**
	 * CasinoUpdateJackpotResponse at 46132 lies between the Common block's last id 46125 and
	 * PlentyOFortune at 46150; it is not part of the jackpot-update subscribe and notification ids
	 * 40041-40043.
	 */
	CasinoUpdateJackpotResponse(46132),

	/**
	 * The LifeOfBrian ids run 46240-46249 and then 46252. They step over 46250 and 46251, which
	 * the WackyWaters constants declared below use.
	 */
	CasinoGtsLifeOfBrianLoadResultsRequest(46240),

	CasinoGtsLifeOfBrianLoadResultsResponse(46241),

	CasinoGtsLifeOfBrianOpenGameResponse(46242),

	/**
	 * The LifeOfBrian display-jackpot trio 46243-46245 is the only full request, response, error
	 * set in this block; the rest are single requests or responses in no fixed operation order.
	 */
	CasinoGtsLifeOfBrianDisplayJackpotRequest(46243),

	CasinoGtsLifeOfBrianDisplayJackpotResponse(46244),

	CasinoGtsLifeOfBrianDisplayJackpotErrorResponse(46245),

	CasinoGtsLifeOfBrianLoadOddsResponse(46246),

	CasinoGtsLifeOfBrianPlaceBetRequest(46247),

	CasinoGtsLifeOfBrianPlaceBetResponse(46248),

	CasinoGtsLifeOfBrianSettleBetsResponse(46249),

	CasinoGtsLifeOfBrianInitGameResponse(46252),

	/**
	 * The ids 50000-50002 form their own range, apart from both the 40000s and the 52000s.
	 */
	CasinoCommonRequest(50000),

	CasinoCommonNotification(50001),

	CasinoProxyModeRequest(50002),

	CasinoGtsWackyWatersLoadResultsResponse(46250),

	CasinoGtsWackyWatersOpenGameResponse(46251),

	/**
	 * The 46170 layout from base 46260, ending with SaveState at 46281-46283.
	 */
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

	/**
	 * The 46170 layout from base 46290: SaveState is 46311-46313, followed by the composite error
	 * at 46314.
	 */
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

	/**
	 * JakyllAndHyde has OpenGame, LoadResults and SettleBets responses at 46510-46512, with no
	 * requests or errors by name.
	 */
	CasinoGtsJakyllAndHydeOpenGameResponse(46510),

	CasinoGtsJakyllAndHydeLoadResultsResponse(46511),

	CasinoGtsJakyllAndHydeSettleBetsResponse(46512),

	CasinoElektraBonusRequest(46320),

	CasinoElektraBonusResponse(46321),

	CasinoElektraClientStateNotification(46322),

	CasinoGreatestOdysseyBonusRequest(46330),

	CasinoGreatestOdysseyBonusResponce(46331),

	CasinoGreatestOdysseyClientStateNotification(46332),

	CasinoCatQueenClientStateNotification(46340),

	CasinoCatQueenFreeSpinsRequest(46341),

	CasinoMagicStacksClientStateNotification(46350),

	CasinoMagicStacksSpinResponse(46351),

	CasinoEsmeraldaClientStateNotification(46360),

	/**
	 * Rocky uses 46400-46404 and 46406. The id between, 46405, is
	 * CasinoWildSpiritClientStateNotification, declared far below.
	 */
	CasinoRockyClientStateNotification(46400),

	CasinoRockyStartBonusRequest(46401),

	CasinoRockyStartBonusResponse(46402),

	CasinoRockyStartBonusErrorResponse(46403),

	CasinoRockyBonusRequest(46404),

	CasinoRockyInitFreeSpinsRequest(46406),

	/**
	 * ForestOfWonders 46430-46434 runs straight into the Thor ids 46435-46438 declared further
	 * down. The scatters request and response at 46433-46434 have no error.
	 */
	CasinoForestOfWondersClientStateNotification(46430),

	CasinoForestOfWondersBonusRequest(46431),

	CasinoForestOfWondersBonusResponse(46432),

	CasinoForestOfWondersScattersRequest(46433),

	CasinoForestOfWondersScattersResponse(46434),

	CasinoXmen50LinesClientStateNotification(46440),

	/**
	 * FootballRules (46410-46412) and OceanPrincess (46420, 46422, 46423) are declared after
	 * Xmen50Lines at 46440, though their ids are lower.
	 */
	CasinoFootballRulesClientStateNotification(46410),

	CasinoFootballRulesBonusRequest(46411),

	CasinoFootballRulesBonusResponse(46412),

	/**
	 * FunkyFruitsFarm 46460-46463 is followed numerically by the GtsAshjut ids 46465-46469,
	 * declared much later.
	 */
	CasinoFunkyFruitsFarmClientStateNotification(46460),

	CasinoFunkyFruitsFarmBonusRequest(46461),

	CasinoFunkyFruitsFarmBonusResponse(46462),

	CasinoFunkyFruitsFarmBonusErrorResponse(46463),

	CasinoOceanPrincessClientStateNotification(46420),

	CasinoOceanPrincessHoldRequest(46422),

	CasinoOceanPrincessHoldResponse(46423),

	CasinoDonQuixoteClientStateNotification(46600),

	/**
	 * Gtsbtg puts OpenGame at the base id and LoadResults next, the forward order, as do Gtsatq
	 * 47180 and Gts51 47190.
	 */
	CasinoGtsbtgOpenGameResponse(46490),

	CasinoGtsbtgLoadResultsResponse(46491),

	CasinoGtsatqOpenGameResponse(47180),

	CasinoGtsatqLoadResultsResponse(47181),

	CasinoGts51OpenGameResponse(47190),

	CasinoGts51LoadResultsResponse(47191),

	CasinoGts51StartSpinResponse(47192),

	CasinoGts51FinishSpinResponse(47193),

	/**
	 * The Ashsbd spin messages are grouped by kind, not by operation: both requests first (46583,
	 * 46584), then both responses (46585, 46586), then both errors (46587, 46588). Here a request
	 * is paired with its response by name, not by a step of one.
	 */
	CasinoAshsbdOpenGameResponse(46580),

	CasinoAshsbdLoadResultsResponse(46581),

	CasinoAshsbdLoadReelsResponse(46582),

	CasinoAshsbdStartSpinRequest(46583),

	CasinoAshsbdFinishSpinRequest(46584),

	CasinoAshsbdStartSpinResponse(46585),

	CasinoAshsbdFinishSpinResponse(46586),

	CasinoAshsbdStartSpinErrorResponse(46587),

	CasinoAshsbdFinishSpinErrorResponse(46588),

	/**
	 * A seven-id layout shared by Ashwwm 46860, Ashfmf 46900, Ashfta 46940 and Ashglss 47220:
	 * PlaceBets request at base, LoadResults request base+1, then the OpenGame, PlaceBets,
	 * LoadResults, SettleBets and LoadOdds responses at base+2 to base+6. The PlaceBets request
	 * and response are three apart, e.g. 46620 and 46623.
	 */
	CasinoAshwgaaPlaceBetsRequest(46620),

	CasinoAshwgaaLoadResultsRequest(46621),

	CasinoAshwgaaOpenGameResponse(46622),

	CasinoAshwgaaPlaceBetsResponse(46623),

	CasinoAshwgaaLoadResultsResponse(46624),

	CasinoAshwgaaSettleBetsResponse(46625),

	CasinoAshwgaaLoadOddsResponse(46626),

	/**
	 * The spin requests come first here, StartSpin 46627, FreeSpin 46628 and FinishSpin 46629,
	 * then StartSpin and FinishSpin responses at 46630-46631; the free-spin request has no
	 * response by name.
	 */
	CasinoAshwgaaStartSpinRequest(46627),

	CasinoAshwgaaFreeSpinRequest(46628),

	CasinoAshwgaaFinishSpinRequest(46629),

	CasinoAshwgaaStartSpinResponse(46630),

	CasinoAshwgaaFinishSpinResponse(46631),

	CasinoGtsBenchwarmerLoadResultsResponse(46470),

	CasinoGtsBenchwarmerOpenGameResponse(46471),

	CasinoGtsBenchwarmerActionResponse(46472),

	/**
	 * BonusBears has two errors: the tree error 46453, next to its tree request 46452, and the
	 * bonus error 46454, three above the bonus response 46451.
	 */
	CasinoBonusBearsBonusRequest(46450),

	CasinoBonusBearsBonusResponse(46451),

	CasinoBonusBearsTreeRequest(46452),

	CasinoBonusBearsTreeError(46453),

	CasinoBonusBearsBonusError(46454),

	CasinoBonusBearsClientStateNotification(46455),

	/**
	 * The 46170 layout from base 46530, with SaveState at 46551-46553. After it come the composite
	 * error 46554 and an init-game response at 46555.
	 */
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

	CasinoGtsInitGameAmazonWildResponse(46555),

	/**
	 * CherryLove starts at 46721, not a multiple of ten. Its two errors come last, 46726 and
	 * 46727, in the same order as the requests they match by name: bonus at 46721, then double-up
	 * at 46723.
	 */
	CasinoCherryLoveBonusRequest(46721),

	CasinoCherryLoveBonusResponse(46722),

	CasinoCherryLoveDoubleUpRedBlackRequest(46723),

	CasinoCherryLoveDoubleUpRedBlackResponse(46724),

	CasinoCherryLoveClientStateNotification(46725),

	CasinoCherryLoveBonusErrorResponse(46726),

	CasinoCherryLoveDoubleUpRedBlackErrorResponse(46727),

	CasinoGtsmrlnLoadResultsResponse(46680),

	CasinoGtsmrlnOpenGameResponse(46681),

	/**
	 * WSFFR has client state at base 46740 and a request/response pair at 46741-46742 without an
	 * error.
	 */
	CasinoWSFFRClientStateNotification(46740),

	CasinoWSFFRBonusRequest(46741),

	CasinoWSFFRBonusResponse(46742),

	/**
	 * GoldenGames has one id, 46700; the Baywatch ids 46705-46707 follow numerically but are
	 * declared far below.
	 */
	CasinoGoldenGamesClientStateNotification(46700),

	CasinoGtsSultansGoldLoadResultsResponse(46760),

	CasinoGtsSultansGoldOpenGameResponse(46761),

	CasinoArtBonusRequest(46780),

	CasinoArtBonusResponse(46781),

	/**
	 * The Art error is declared third but holds the block's highest id, 46785, after the
	 * free-spins pair 46782-46783 and client state 46784.
	 */
	CasinoArtBonusError(46785),

	CasinoArtFreeSpinsRequest(46782),

	CasinoArtFreeSpinsResponse(46783),

	CasinoArtClientStateNotification(46784),

	CasinoTennisStarsBonusRequest(46840),

	CasinoTennisStarsBonusResponse(46841),

	/**
	 * Likewise the TennisStars error 46844 is declared before client state 46842 and the
	 * click-to-start request 46843, yet has the highest id in the block.
	 */
	CasinoTennisStarsBonusErrorResponse(46844),

	CasinoTennisStarsClientStateNotification(46842),

	CasinoTennisStarsClick2StartRequest(46843),

	CasinoAshwwmPlaceBetsRequest(46860),

	CasinoAshwwmLoadResultsRequest(46861),

	CasinoAshwwmOpenGameResponse(46862),

	CasinoAshwwmPlaceBetsResponse(46863),

	CasinoAshwwmLoadResultsResponse(46864),

	CasinoAshwwmSettleBetsResponse(46865),

	CasinoAshwwmLoadOddsResponse(46866),

	/**
	 * Ashcpl opens with a display-jackpot request/response pair at 46880-46881, then three
	 * responses. Ashadv at 46920 opens the same way; neither has a display-jackpot error, unlike
	 * Ashlcl at 47504-47506.
	 */
	CasinoAshcplDisplayJackpotRequest(46880),

	CasinoAshcplDisplayJackpotResponse(46881),

	CasinoAshcplOpenGameResponse(46882),

	CasinoAshcplLoadResultsResponse(46883),

	CasinoAshcplSettleBetsResponse(46884),

	CasinoAshfmfPlaceBetsRequest(46900),

	CasinoAshfmfLoadResultsRequest(46901),

	CasinoAshfmfOpenGameResponse(46902),

	CasinoAshfmfPlaceBetsResponse(46903),

	CasinoAshfmfLoadResultsResponse(46904),

	CasinoAshfmfSettleBetsResponse(46905),

	CasinoAshfmfLoadOddsResponse(46906),

	CasinoAshftaPlaceBetsRequest(46940),

	CasinoAshftaLoadResultsRequest(46941),

	CasinoAshftaOpenGameResponse(46942),

	CasinoAshftaPlaceBetsResponse(46943),

	CasinoAshftaLoadResultsResponse(46944),

	CasinoAshftaSettleBetsResponse(46945),

	CasinoAshftaLoadOddsResponse(46946),

	/**
	 * Azteca is two forward triples with the Error suffix, bonus 47000-47002 and free-spin init
	 * 47003-47005, then client state. Spr repeats the init triple shape at 47171-47173.
	 */
	CasinoAztecaBonusRequest(47000),

	CasinoAztecaBonusResponse(47001),

	CasinoAztecaBonusError(47002),

	CasinoAztecaInitFreeSpinsRequest(47003),

	CasinoAztecaInitFreeSpinsResponse(47004),

	CasinoAztecaInitFreeSpinsError(47005),

	CasinoAztecaClientStateNotification(47006),

	/**
	 * The HeartOfTheJungle ids 46800-46804 run straight on into the Ashhotj ids 46805-46812, and
	 * CasinoPhotClientStateNotification takes 46815.
	 */
	CasinoGtsHeartOfTheJungleOpenGameResponse(46800),

	CasinoGtsHeartOfTheJunglePlaceBetResponse(46801),

	CasinoGtsHeartOfTheJungleLoadResultsRequest(46802),

	CasinoGtsHeartOfTheJungleLoadResultsResponse(46803),

	CasinoGtsHeartOfTheJungleLoadOddsResponse(46804),

	/**
	 * As with Ashsbd, the Ashhotj spin ids are grouped by kind: requests 46805 and 46806,
	 * responses 46807 and 46808, errors 46809 and 46810. The place-bets and free-spin requests
	 * follow at 46811 and 46812.
	 */
	CasinoAshhotjStartSpinRequest(46805),

	CasinoAshhotjFinishSpinRequest(46806),

	CasinoAshhotjStartSpinResponse(46807),

	CasinoAshhotjFinishSpinResponse(46808),

	CasinoAshhotjStartSpinErrorResponse(46809),

	CasinoAshhotjFinishSpinErrorResponse(46810),

	CasinoAshhotjPlaceBetsRequest(46811),

	CasinoAshhotjFreeSpinRequest(46812),

	CasinoThtClientStateNotification(46950),

	CasinoAshglssPlaceBetsRequest(47220),

	CasinoAshglssLoadResultsRequest(47221),

	CasinoAshglssOpenGameResponse(47222),

	CasinoAshglssPlaceBetsResponse(47223),

	CasinoAshglssLoadResultsResponse(47224),

	CasinoAshglssSettleBetsResponse(47225),

	CasinoAshglssLoadOddsResponse(47226),

	/**
	 * Here FinishSpin takes the base id, StartSpin base+1 and OpenGame base+2. Ashndm 47665,
	 * Ashspi 48100, Ashsak 48130 and Gtstpm 47670 start the same way and add LoadResults at
	 * base+3, with InitGame at base+4 in the first three. Ashicv 47280 and others put OpenGame
	 * first instead.
	 */
	CasinoAshaceFinishSpinResponse(47610),

	CasinoAshaceStartSpinResponse(47611),

	CasinoAshaceOpenGameResponse(47612),

	CasinoAshndmFinishSpinResponse(47665),

	CasinoAshndmStartSpinResponse(47666),

	CasinoAshndmOpenGameResponse(47667),

	CasinoAshndmLoadResultsResponse(47668),

	CasinoAshndmInitGameResponse(47669),

	CasinoAshspiFinishSpinResponse(48100),

	CasinoAshspiStartSpinResponse(48101),

	CasinoAshspiOpenGameResponse(48102),

	CasinoAshspiLoadResultsResponse(48103),

	CasinoAshspiInitGameResponse(48104),

	CasinoAshsakFinishSpinResponse(48130),

	CasinoAshsakStartSpinResponse(48131),

	CasinoAshsakOpenGameResponse(48132),

	CasinoAshsakLoadResultsResponse(48133),

	CasinoAshsakInitGameResponse(48134),

	/**
	 * Gemq client state 48135 follows the Ashsak ids 48130-48134 directly; the Gtsgemq spin ids
	 * are far away at 47715-47718.
	 */
	CasinoGemqClientStateNotification(48135),

	CasinoFkmjClientStateNotification(48170),

	CasinoTrpmnkClientStateNotification(48180),

	CasinoTrpmnkSpinResponse(48181),

	CasinoTrpmnkReSpinResponse(48182),

	CasinoGtstpmFinishSpinResponse(47670),

	CasinoGtstpmStartSpinResponse(47671),

	CasinoGtstpmOpenGameResponse(47672),

	CasinoGtstpmLoadResultsResponse(47673),

	/**
	 * Grel is numbered in alphabetical order of the rest of the name, so the pick error 47681
	 * comes before the pick request 47682 and response 47683. Qop, Spud, Flst and Ririshc follow
	 * the same order.
	 */
	CasinoGrelClientStateNotification(47680),

	CasinoGrelPickError(47681),

	CasinoGrelPickRequest(47682),

	CasinoGrelPickResponse(47683),

	/**
	 * Ght, Zeus and Roarw share a three-id shape: client state at base, bonus-won request base+1,
	 * bonus-started request base+2, as in 47685-47687. Furf at 47790 and Hlf2 at 47710 carry the
	 * same three names with client state last.
	 */
	CasinoGhtClientStateNotification(47685),

	CasinoGhtBonusWonRequest(47686),

	CasinoGhtBonusStartedRequest(47687),

	CasinoZeusClientStateNotification(47780),

	CasinoZeusBonusWonRequest(47781),

	CasinoZeusBonusStartedRequest(47782),

	/**
	 * Slion takes 47783-47785, right after Zeus at 47780-47782.
	 */
	CasinoSlionClientStateNotification(47783),

	CasinoSlionSpinResponse(47784),

	CasinoSlionJackpotFinishRequest(47785),

	CasinoQopBonusError(47690),

	CasinoQopBonusRequest(47691),

	CasinoQopBonusResponse(47692),

	CasinoQopClientStateNotification(47693),

	CasinoQopJpSetCoinError(47694),

	CasinoQopJPSetCoinRequest(47695),

	CasinoQopJPSetCoinResponse(47696),

	CasinoBsClientStateNotification(47697),

	CasinoTtwfsClick2StartRequest(46980),

	CasinoTtwfsBonusRequest(46981),

	CasinoTtwfsBonusResponse(46982),

	CasinoTtwfsBonusErrorResponse(46983),

	CasinoTtwfsFreeGamesXWildRequest(46984),

	CasinoTtwfsClientStateNotification(46985),

	CasinoTtwfsShufflePlayersRequest(46986),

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

	/**
	 * Ttc ends with one ErrorResponse named for the block, not for a single request. Ttl 47431,
	 * Fmn 47623 and Trl 47633 likewise end with a single block-wide ErrorResponse.
	 */
	CasinoTtcErrorResponse(47031),

	CasinoCsjpArrowsPickRequest(47820),

	CasinoCsjpClientStateNotification(47821),

	CasinoCsjpRepeaterBonusRequest(47822),

	CasinoCsjpRepeaterBonusResponse(47823),

	CasinoCsjpArrowsBonusResponse(47824),

	CasinoDolphinsReefClientStateNotification(46390),

	/**
	 * Ashtbx uses 46660-46663 in OpenGame, LoadResults, StartSpin, FinishSpin order; 46665 onwards
	 * belongs to Flst.
	 */
	CasinoAshtbxOpenGameResponse(46660),

	CasinoAshtbxLoadResultsResponse(46661),

	CasinoAshtbxStartSpinResponse(46662),

	CasinoAshtbxFinishSpinResponse(46663),

	CasinoFlstClientStateNotification(46665),

	CasinoFlstFreeSpinResponse(46666),

	CasinoFlstPickBonusError(46667),

	CasinoFlstPickBonusRequest(46668),

	CasinoFlstPickBonusResponse(46669),

	CasinoFlstPickFreespinsRequest(46670),

	CasinoFlstPickFreespinsResponse(46671),

	CasinoFlstSpinResponse(46672),

	CasinoFlstStartBonusError(46673),

	CasinoFlstStartBonusRequest(46674),

	CasinoFlstStartBonusResponse(46675),

	CasinoAshadvDisplayJackpotRequest(46920),

	CasinoAshadvDisplayJackpotResponse(46921),

	CasinoAshadvOpenGameResponse(46922),

	CasinoAshadvLoadResultsResponse(46923),

	CasinoGtscnbLoadResultsResponse(46470),

	CasinoGtscnbOpenGameResponse(46471),

	/**
	 * FRTF has client state at 46960, a forward jackpot triple at 46961-46963, then free-spin and
	 * pick-bonus responses.
	 */
	CasinoFRTFClientStateNotification(46960),

	CasinoFRTFJackpotRequest(46961),

	CasinoFRTFJackpotResponse(46962),

	CasinoFRTFJackpotErrorResponse(46963),

	CasinoFRTFFreeSpinResponse(46964),

	CasinoFRTFPickBonusResponse(46965),

	/**
	 * Pbro has a forward play triple 47120-47122 and gamble triple 47124-47126 with the Error
	 * suffix, and between them a collect request at 47123 with no reply by name. Numr at 47880
	 * opens with the same play triple and collect request.
	 */
	CasinoPbroPlayRequest(47120),

	CasinoPbroPlayResponse(47121),

	CasinoPbroPlayError(47122),

	CasinoPbroCollectRequest(47123),

	CasinoPbroGambleRequest(47124),

	CasinoPbroGambleResponse(47125),

	CasinoPbroGambleError(47126),

	CasinoPbroClientStateNotification(47127),

	CasinoPhotClientStateNotification(46815),

	/**
	 * 46405 falls inside the Rocky run, 46400-46406, declared much further up.
	 */
	CasinoWildSpiritClientStateNotification(46405),

	/**
	 * Gtscbl is OpenGame, LoadResults and Action responses at 47140-47142. Baywatch 46705 uses the
	 * same three, and Gtsdrdv 47160 adds StartSpin and FinishSpin responses at base+3 and base+4.
	 */
	CasinoGtscblOpenGameResponse(47140),

	CasinoGtscblLoadResultsResponse(47141),

	CasinoGtscblActionResponse(47142),

	CasinoGtsBaywatchOpenGameResponse(46705),

	CasinoGtsBaywatchLoadResultsResponse(46706),

	CasinoGtsBaywatchActionResponse(46707),

	CasinoGtsdgkOpenGameResponse(48045),

	CasinoGtsdgkLoadResultsResponse(48046),

	/**
	 * CasinoWaitClientStateNotification takes 48047, the id right after the Gtsdgk pair
	 * 48045-48046.
	 */
	CasinoWaitClientStateNotification(48047),

	/**
	 * Cam has two click requests and a pick request, then a single bonus response and bonus error,
	 * then client state at 47085.
	 */
	CasinoCamClick2StartRequest(47080),

	CasinoCamClick2EndRequest(47081),

	CasinoCamPickRequest(47082),

	CasinoCamBonusResponse(47083),

	CasinoCamBonusErrorResponse(47084),

	CasinoCamClientStateNotification(47085),

	/**
	 * The WinningsOfOz responses run OpenGame, LoadOdds, PlaceBets, LoadResults, SettleBets, the
	 * same relative order the 46170 layout uses for these five operations, though here only
	 * responses exist, one per operation at 46560-46564.
	 */
	CasinoGtsWinningsOfOzOpenGameResponse(46560),

	CasinoGtsWinningsOfOzLoadOddsResponse(46561),

	CasinoGtsWinningsOfOzPlaceBetsResponse(46562),

	CasinoGtsWinningsOfOzLoadResultsResponse(46563),

	CasinoGtsWinningsOfOzSettleBetsResponse(46564),

	/**
	 * Gtsswk's FinishSpin response is 47345, one past 47344, which no constant uses; Gtssmdm
	 * starts at 47348.
	 */
	CasinoGtsswkOpenGameResponse(47340),

	CasinoGtsswkLoadResultsResponse(47341),

	CasinoGtsswkActionResponse(47342),

	CasinoGtsswkStartSpinResponse(47343),

	CasinoGtsswkFinishSpinResponse(47345),

	/**
	 * These two continue the Ashglss ids declared above (47220-47226) with 47227 and 47228.
	 */
	CasinoAshglssStartSpinResponse(47227),

	CasinoAshglssFinishSpinResponse(47228),

	/**
	 * Ashhwt numbers its four responses in alphabetical order: FinishSpin 47540, LoadResults,
	 * OpenGame, StartSpin 47543.
	 */
	CasinoAshhwtFinishSpinResponse(47540),

	CasinoAshhwtLoadResultsResponse(47541),

	CasinoAshhwtOpenGameResponse(47542),

	CasinoAshhwtStartSpinResponse(47543),

	CasinoGtsdrdvOpenGameResponse(47160),

	CasinoGtsdrdvLoadResultsResponse(47161),

	CasinoGtsdrdvActionResponse(47162),

	CasinoGtsdrdvStartSpinResponse(47163),

	CasinoGtsdrdvFinishSpinResponse(47164),

	/**
	 * Gtsaod puts four responses first, 47600-47603, then two requests, 47604 and 47605, and an
	 * init response 47606. Each request is three above the response of the same name, e.g.
	 * LoadResults 47601 and 47604.
	 */
	CasinoGtsaodOpenGameResponse(47600),

	CasinoGtsaodLoadResultsResponse(47601),

	CasinoGtsaodStartSpinResponse(47602),

	CasinoGtsaodFinishSpinResponse(47603),

	CasinoGtsaodLoadResultsRequest(47604),

	CasinoGtsaodStartSpinRequest(47605),

	CasinoGtsaodInitGameResponse(47606),

	/**
	 * Ashhlg puts InitGame first at 48110, then StartSpin, FinishSpin and LoadResults responses.
	 */
	CasinoAshhlgInitGameResponse(48110),

	CasinoAshhlgStartSpinResponse(48111),

	CasinoAshhlgFinishSpinResponse(48112),

	CasinoAshhlgLoadResultsResponse(48113),

	/**
	 * From 47165 to 47178 five blocks, Lwh, Arc, Pyrr, Spr and Frl, take consecutive ids with no
	 * gaps; the next id in use is 47180 for Gtsatq.
	 */
	CasinoLwhPlayRequest(47165),

	CasinoLwhPlayResponse(47166),

	CasinoLwhPlayError(47167),

	CasinoArcClick2StartRequest(47168),

	CasinoArcClientStateNotification(47169),

	CasinoPyrrClientStateNotification(47170),

	CasinoSprInitFreeSpinsRequest(47171),

	CasinoSprInitFreeSpinsResponse(47172),

	CasinoSprInitFreeSpinsError(47173),

	CasinoSprClientStateNotification(47174),

	/**
	 * Frl's bonus is a notification at 47175, followed by a pick request 47176 and pick error
	 * 47177 with no pick response by name.
	 */
	CasinoFrlBonusNotification(47175),

	CasinoFrlPickBonusRequest(47176),

	CasinoFrlPickBonusError(47177),

	CasinoFrlClientStateNotification(47178),

	CasinoAshicvOpenGameResponse(47280),

	CasinoAshicvLoadResultsResponse(47281),

	CasinoAshicvStartSpinResponse(47282),

	CasinoAshicvFinishSpinResponse(47283),

	/**
	 * Ashlcl adds a full display-jackpot triple at 47504-47506 after its four game responses.
	 */
	CasinoAshlclOpenGameResponse(47500),

	CasinoAshlclLoadResultsResponse(47501),

	CasinoAshlclStartSpinResponse(47502),

	CasinoAshlclFinishSpinResponse(47503),

	CasinoAshlclDisplayJackpotRequest(47504),

	CasinoAshlclDisplayJackpotResponse(47505),

	CasinoAshlclDisplayJackpotErrorResponse(47506),

	CasinoEmmaClientStateNotification(47560),

	CasinoEmmaDoubleUpRequest(47561),

	CasinoEmmaDoubleUpResponse(47562),

	CasinoAshfmnOpenGameResponse(47300),

	CasinoAshfmnLoadResultsResponse(47301),

	CasinoAshfmnStartSpinResponse(47302),

	CasinoAshfmnFinishSpinResponse(47303),

	/**
	 * Thor continues the ForestOfWonders ids 46430-46434 at 46435-46438.
	 */
	CasinoThorClientStateNotification(46435),

	CasinoThorClick2StartRequest(46436),

	CasinoThorBonusNotification(46437),

	CasinoThorSelectGameRequest(46438),

	/**
	 * TopGun uses 47200, 47201 and 47205, with client state four ids past the mystery-wild
	 * response.
	 */
	CasinoTopGunClick2StartRequest(47200),

	CasinoTopGunMysteryWildResponse(47201),

	CasinoTopGunClientStateNotification(47205),

	/**
	 * Ashbob pairs request and response by step one for OpenGame 47240-47241, PlaceBets
	 * 47242-47243 and LoadResults 47244-47245, then adds SettleBets and LoadOdds responses; this
	 * differs from the seven-id Ash layout at 46620.
	 */
	CasinoAshbobOpenGameRequest(47240),

	CasinoAshbobOpenGameResponse(47241),

	CasinoAshbobPlaceBetsRequest(47242),

	CasinoAshbobPlaceBetsResponse(47243),

	CasinoAshbobLoadResultsRequest(47244),

	CasinoAshbobLoadResultsResponse(47245),

	CasinoAshbobSettleBetsResponse(47246),

	CasinoAshbobLoadOddsResponse(47247),

	CasinoGtsjxbOpenGameResponse(47380),

	CasinoGtsjxbLoadResultsResponse(47381),

	CasinoGtsjxbStartSpinResponse(47382),

	CasinoGtsjxbFinishSpinResponse(47383),

	/**
	 * Whc has two requests, 47480 and 47481, sharing the response 47482 and error 47483 by name.
	 */
	CasinoWhcBonusFreeSpinsRequest(47480),

	CasinoWhcBonusMultipliersRequest(47481),

	CasinoWhcBonusResponse(47482),

	CasinoWhcBonusErrorResponse(47483),

	CasinoWhcClientStateNotification(47484),

	/**
	 * Gtsje starts with StartSpin and FinishSpin responses at 47360-47361 and puts OpenGame at
	 * 47362.
	 */
	CasinoGtsjeStartSpinResponse(47360),

	CasinoGtsjeFinishSpinResponse(47361),

	CasinoGtsjeOpenGameResponse(47362),

	CasinoGtsjeLoadResultsResponse(47363),

	CasinoGts52LoadResultsResponse(47370),

	CasinoGts52OpenGameResponse(47371),

	/**
	 * Lndg keeps alphabetical order from client state 47440 through the start-bonus request 47446;
	 * the confirm-jackpot request 47447 comes after it out of that order.
	 */
	CasinoLndgClientStateNotification(47440),

	CasinoLndgJPWonResponse(47441),

	CasinoLndgPickBonusError(47442),

	CasinoLndgPickBonusRequest(47443),

	CasinoLndgPickBonusResponse(47444),

	CasinoLndgReelBonusResponse(47445),

	CasinoLndgStartBonusRequest(47446),

	CasinoLndgConfirmJackpotRequest(47447),

	CasinoSpudClientStateNotification(47550),

	CasinoSpudPickBonusError(47551),

	CasinoSpudPickBonusRequest(47552),

	CasinoSpudPickBonusResponse(47553),

	CasinoSpudStartBonusRequest(47554),

	/**
	 * Ashjah fills 47320-47327 with six responses and a free-spins request/response pair at the
	 * end.
	 */
	CasinoAshjahOpenGameResponse(47320),

	CasinoAshjahLoadResultsResponse(47321),

	CasinoAshjahActionResponse(47322),

	CasinoAshjahLoadReelsResponse(47323),

	CasinoAshjahStartSpinResponse(47324),

	CasinoAshjahFinishSpinResponse(47325),

	CasinoAshjahFreeSpinsRequest(47326),

	CasinoAshjahFreeSpinsResponse(47327),

	/**
	 * Multm's double-up request is 47330 and its response 47333, with the spin and pick-bonus
	 * responses between them.
	 */
	CasinoMultmDoubleUpRedBlackRequest(47330),

	CasinoMultmSpinResponse(47331),

	CasinoMultmPickBonusResponse(47332),

	CasinoMultmDoubleUpRedBlackResponse(47333),

	/**
	 * FOAsh3brg holds four responses, 47420-47423; Ttl takes over at 47425.
	 */
	CasinoFOAsh3brgOpenGameResponse(47420),

	CasinoFOAsh3brgLoadResultsResponse(47421),

	CasinoFOAsh3brgInitResponse(47422),

	CasinoFOAsh3brgConfigResponse(47423),

	CasinoGtssmdmOpenGameResponse(47348),

	CasinoGtssmdmLoadResultsResponse(47349),

	CasinoGtssmdmStartSpinResponse(47350),

	CasinoGtssmdmFinishSpinResponse(47351),

	CasinoAshjcbOpenGameResponse(47460),

	CasinoAshjcbLoadResultsResponse(47461),

	CasinoAshjcbDisplayJackpotRequest(47462),

	CasinoAshjcbDisplayJackpotResponse(47463),

	CasinoAshjcbPlaceBetsRequest(47464),

	CasinoGtsflztOpenGameResponse(47350),

	CasinoGtsflztLoadResultsResponse(47351),

	CasinoGtsflztStartSpinResponse(47352),

	CasinoGtsflztFinishSpinResponse(47353),

	/**
	 * GtsAshjut is OpenGame, LoadResults, Action, StartSpin and FinishSpin responses at
	 * 46465-46469, between FunkyFruitsFarm (46460-46463) and 46470.
	 */
	CasinoGtsAshjutOpenGameResponse(46465),

	CasinoGtsAshjutLoadResultsResponse(46466),

	CasinoGtsAshjutActionResponse(46467),

	CasinoGtsAshjutStartSpinResponse(46468),

	CasinoGtsAshjutFinishSpinResponse(46469),

	CasinoGtsAshneoOpenGameResponse(47740),

	CasinoGtsAshneoLoadResultsResponse(47741),

	CasinoGtsAshneoStartSpinResponse(47742),

	CasinoGtsAshneoFinishSpinResponse(47743),

	/**
	 * Dcv takes 47433-47434, just past the Ttl ids 47425-47431.
	 */
	CasinoDcvClientStateNotification(47433),

	CasinoDcvClick2StartRequest(47434),

	CasinoTtlClientStateNotification(47425),

	CasinoTtlClick2StartRequest(47426),

	CasinoTtlShufflePlayersRequest(47427),

	CasinoTtlPickPlayerRequest(47428),

	CasinoTtlPickPlayerResponse(47429),

	CasinoTtlStartFreeSpinsRequest(47430),

	CasinoTtlErrorResponse(47431),

	/**
	 * Fmn and Trl at 47630 share a shape: client state at base, request base+1, response base+2
	 * and a block-wide error base+3.
	 */
	CasinoFmnClientStateNotification(47620),

	CasinoFmnPickFruitRequest(47621),

	CasinoFmnPickFruitResponse(47622),

	CasinoFmnErrorResponse(47623),

	/**
	 * The 46170 layout once more, from base 52000. Config, k = 6, is 52018-52020, and SaveState is
	 * 52021-52023. After the 24 triple slots come the composite error 52024 and three single
	 * requests: StartSpin 52025, FinishSpin 52026 and InitGame 52027.
	 */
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

	CasinoGtsStartSpinCommonFORequest(52025),

	CasinoGtsFinishSpinCommonFORequest(52026),

	CasinoGtsInitGameCommonFORequest(52027),

	CasinoTrlClientStateNotification(47630),

	CasinoTrlInitFreeSpinsRequest(47631),

	CasinoTrlInitFreeSpinsResponse(47632),

	CasinoTrlErrorResponse(47633),

	/**
	 * Gtssl 47640, Gtsgoc 47650 and Gtsjhw 47655 each hold OpenGame, LoadResults, StartSpin and
	 * FinishSpin responses at base to base+3, so Gtsjhw's FinishSpin is 47655 + 3 = 47658.
	 */
	CasinoGtsslOpenGameResponse(47640),

	CasinoGtsslLoadResultsResponse(47641),

	CasinoGtsslStartSpinResponse(47642),

	CasinoGtsslFinishSpinResponse(47643),

	CasinoGtsgocOpenGameResponse(47650),

	CasinoGtsgocLoadResultsResponse(47651),

	CasinoGtsgocStartSpinResponse(47652),

	CasinoGtsgocFinishSpinResponse(47653),

	CasinoGtsjhwOpenGameResponse(47655),

	CasinoGtsjhwLoadResultsResponse(47656),

	CasinoGtsjhwStartSpinResponse(47657),

	CasinoGtsjhwFinishSpinResponse(47658),

	CasinoHlf2BonusWonRequest(47710),

	CasinoHlf2BonusStartedRequest(47711),

	CasinoHlf2ClientStateNotification(47712),

	CasinoAshwdwFinishSpinResponse(47700),

	CasinoAshwdwStartSpinResponse(47701),

	CasinoAshwdwOpenGameResponse(47702),

	/**
	 * Gtsgemq 47715-47718 and Gtsfkmj 47720-47723 use the same four-response order as Gtssl; the
	 * client-state ids with matching names, Gemq 48135 and Fkmj 48170, are in another range.
	 */
	CasinoGtsgemqOpenGameResponse(47715),

	CasinoGtsgemqLoadResultsResponse(47716),

	CasinoGtsgemqStartSpinResponse(47717),

	CasinoGtsgemqFinishSpinResponse(47718),

	CasinoGtsfkmjOpenGameResponse(47720),

	CasinoGtsfkmjLoadResultsResponse(47721),

	CasinoGtsfkmjStartSpinResponse(47722),

	CasinoGtsfkmjFinishSpinResponse(47723),

	CasinoJpClientStateNotification(47730),

	CasinoJpLoginResponse(47731),

	/**
	 * Tlsm has two forward request/response pairs for the double-up, 47580-47583, one shared error
	 * 47584 and client state 47585.
	 */
	CasinoTlsmDoubleUpStartRequest(47580),

	CasinoTlsmDoubleUpStartResponse(47581),

	CasinoTlsmDoubleUpPickRequest(47582),

	CasinoTlsmDoubleUpPickResponse(47583),

	CasinoTlsmDoubleUpError(47584),

	CasinoTlsmClientStateNotification(47585),

	CasinoDialogMessageRequest(47590),

	CasinoDialogMessageResponse(47591),

	CasinoDialogMessageErorResponse(47512),

	/**
	 * The close response 47594 and error 47595 have no close request by name, and 47592-47593
	 * carry no constant.
	 */
	CasinoDialogCloseResponse(47594),

	CasinoDialogCloseErrorResponse(47595),

	/**
	 * The reality-check ids 47596-47598 form a forward triple. The close-window notification at
	 * 47599 has a response with a similar name, CasinoCloseGameWindowResponse, at 90312.
	 */
	CasinoUKRealityCheckResponsibleGamingRequest(47596),

	CasinoUKRealityCheckResponsibleGamingResponse(47597),

	CasinoUKRealityCheckResponsibleGamingErrorResponse(47598),

	CasinoCloseGameWindowNotification(47599),

	/**
	 * The waiting-messages triple 48300-48302 ends in Error, not ErrorResponse.
	 */
	CasinoWaitingMessagesRequest(48300),

	CasinoWaitingMessagesResponse(48301),

	CasinoWaitingMessagesError(48302),

	CasinoBfbClientStateNotification(47750),

	CasinoBfbBonusWonRequest(47751),

	CasinoBfbFreespinsResponse(47752),

	CasinoBfbSpinResponse(47753),

	/**
	 * These blocks spell the start request ClickToStart, while TennisStars, Cam, Arc, Thor,
	 * TopGun, Dcv, Ttl and Ttwfs spell it Click2Start, so code that finds start requests by name
	 * needs both spellings.
	 */
	CasinoBatridSpinResponse(48430),

	CasinoBatridBonusWonResponse(48431),

	CasinoBatridClickToStartRequest(48432),

	CasinoBatridPickBonusRequest(48433),

	CasinoBatridPickBonusResponse(48434),

	CasinoBatridFreespinResponse(48435),

	CasinoBatridClientStateNotification(48436),

	CasinoManosBonusResponse(48490),

	CasinoManosClickToStartRequest(48491),

	CasinoManosClientStateNotification(48492),

	CasinoLegwldSpinResponse(48500),

	CasinoLegwldClickToStartRequest(48501),

	CasinoLegwldClientStateNotification(48502),

	CasinoAmdadSpinResponse(48540),

	CasinoAmdadBonusWonResponse(48541),

	CasinoAmdadClickToStartRequest(48542),

	CasinoAmdadClientStateNotification(48543),

	/**
	 * Oldmq uses all of 48590-48598: a spin response and click-to-start request, a replace-symbol
	 * pair, a jackpot sequence of triggered response, pick request, result response and seen
	 * request, and client state last.
	 */
	CasinoOldmqSpinResponse(48590),

	CasinoOldmqClickToStartRequest(48591),

	CasinoOldmqReplaceSymbolRequest(48592),

	CasinoOldmqReplaceSymbolResponse(48593),

	CasinoOldmqJackpotTriggeredResponse(48594),

	CasinoOldmqJackpotPickRequest(48595),

	CasinoOldmqJackpotResultResponse(48596),

	CasinoOldmqJackpotSeenRequest(48597),

	CasinoOldmqClientStateNotification(48598),

	CasinoAeolusSpinResponse(48600),

	CasinoAeolusClientStateNotification(48601),

	/**
	 * From here the declaration order runs against the ids in places: Hwilds 48740, Scrdstns
	 * 48720, Jnglg 48700, Mtrx 48710, Wildb 48730, Photk 48690, then Hotktv 48630.
	 */
	CasinoHwildsClientStateNotification(48740),

	CasinoScrdstnsSpinResponse(48720),

	CasinoScrdstnsClientStateNotification(48721),

	CasinoJnglgSpinResponse(48700),

	CasinoJnglgBonusWonResponse(48701),

	CasinoJnglgClickToStartRequest(48702),

	CasinoJnglgClientStateNotification(48703),

	CasinoMtrxSpinResponse(48710),

	CasinoMtrxBonusWonResponse(48711),

	CasinoMtrxClickToStartRequest(48712),

	CasinoMtrxPickRequest(48713),

	CasinoMtrxClientStateNotification(48714),

	CasinoWildbSpinResponse(48730),

	CasinoPhotkClientStateNotification(48690),

	CasinoHotktvBonusPickRequest(48630),

	CasinoHotktvBonusPickResponse(48631),

	CasinoHotktvSpinResponse(48632),

	CasinoHotktvClientStateNotification(48633),

	/**
	 * Ashabw alternates request and response for OpenGame, DisplayJackpot, StartSpin and
	 * FinishSpin, so each request is 48640 + 2k and its response one above; FinishSpin, k = 3, is
	 * 48646 and 48647.
	 */
	CasinoAshabwOpenGameRequest(48640),

	CasinoAshabwOpenGameResponse(48641),

	CasinoAshabwDisplayJackpotRequest(48642),

	CasinoAshabwDisplayJackpotResponse(48643),

	CasinoAshabwStartSpinRequest(48644),

	CasinoAshabwStartSpinResponse(48645),

	CasinoAshabwFinishSpinRequest(48646),

	CasinoAshabwFinishSpinResponse(48647),

	CasinoAshabwLoadResultsResponse(48648),

	CasinoAshabwLoadReelsResponse(48649),

	CasinoChotrSpinResponse(48620),

	CasinoChotrStartBonusGameResponse(48621),

	CasinoChotrPickBonusRequest(48622),

	CasinoChotrClientStateNotification(48623),

	CasinoStrsawkSpinResponse(48580),

	CasinoStrsawkClientStateNotification(48581),

	CasinoRbcpSpinResponse(48550),

	CasinoRbcpClientStateNotification(48551),

	CasinoRbcpSelectBonusTypeRequest(48552),

	CasinoRbcpSelectBonusTypeResponse(48553),

	CasinoRbcpPickBonusRequest(48554),

	CasinoRbcpPickBonusResponse(48555),

	/**
	 * Cashfi is five request/response pairs with no errors, request at 48560 + 2k and response one
	 * above; FeatureMode, k = 4, is 48568 and 48569.
	 */
	CasinoCashfiGameSelectionRequest(48560),

	CasinoCashfiGameSelectionResponse(48561),

	CasinoCashfiAttackFishRequest(48562),

	CasinoCashfiAttackFishResponse(48563),

	CasinoCashfiAttackBombRequest(48564),

	CasinoCashfiAttackBombResponse(48565),

	CasinoCashfiPendingStartRequest(48566),

	CasinoCashfiPendingStartResponse(48567),

	CasinoCashfiFeatureModeRequest(48568),

	CasinoCashfiFeatureModeResponse(48569),

	CasinoSonkinBonusWonResponse(48520),

	CasinoSonkinClickToStartRequest(48521),

	CasinoSonkinClientStateNotification(48522),

	CasinoSonkinSpinResponse(48523),

	CasinoTigstClickToStartRequest(48650),

	CasinoTigstPickBonusRequest(48651),

	CasinoTigstStartBonusGameResponse(48652),

	CasinoTigstClientStateNotification(48653),

	CasinoPiemModeChoiceRequest(48660),

	CasinoPiemModeChoiceResponse(48661),

	CasinoPiemMultiplierChoiceResponse(48662),

	CasinoPiemClientStateNotification(48663),

	/**
	 * Side-bet requests also appear in Bjbu 48666, Bjcb 48400, Bjto 47960 and Bjll 48674, besides
	 * CasinoBlackJackSideBetRequest at 40107. Of these four short blocks only Bjll has an error by
	 * name, at 48675.
	 */
	CasinoBjbuClientStateNotification(48665),

	CasinoBjbuSideBetRequest(48666),

	CasinoShifuModeChoiceRequest(48530),

	CasinoShifuModeChoiceResponse(48531),

	CasinoShifuClientStateNotification(48532),

	/**
	 * Multdr's client state is 48459, six past its pick-bonus response 48453.
	 */
	CasinoMultdrSpinResponse(48450),

	CasinoMultdrFreespinResponse(48451),

	CasinoMultdrPickBonusRequest(48452),

	CasinoMultdrPickBonusResponse(48453),

	CasinoMultdrClientStateNotification(48459),

	CasinoBjcbSideBetRequest(48400),

	CasinoBjcbDealResponse(48401),

	CasinoBjcbInputResponse(48402),

	CasinoBjcbClientStateNotification(48403),

	CasinoGrnltSpinResponse(48340),

	CasinoGrnltFreespinsResponse(48341),

	CasinoGrnltStartBonusGameRequest(48342),

	CasinoGrnltStartBonusGameResponse(48343),

	CasinoGrnltClientStateNotification(48344),

	/**
	 * Supman2 48360-48366 is a separate range from Supman at 48380-48382.
	 */
	CasinoSupman2SpinResponse(48360),

	CasinoSupman2BonusWonResponse(48361),

	CasinoSupman2ClickToStartRequest(48362),

	CasinoSupman2StartBonusGameRequest(48363),

	CasinoSupman2FreespinResponse(48364),

	CasinoSupman2PickBonusRequest(48365),

	CasinoSupman2ClientStateNotification(48366),

	/**
	 * Batfree opens with a spin request and response at 48410-48411, then a respin response,
	 * start-bonus request, free-spin response and client state.
	 */
	CasinoBatfreeSpinRequest(48410),

	CasinoBatfreeSpinResponse(48411),

	CasinoBatfreeRespinResponse(48412),

	CasinoBatfreeStartBonusRequest(48413),

	CasinoBatfreeFreespinResponse(48414),

	CasinoBatfreeClientStateNotification(48415),

	CasinoVamluSpinResponse(48310),

	CasinoVamluFreespinsResponse(48311),

	CasinoVamluClientStateNotification(48312),

	CasinoWargClientStateNotification(48290),

	CasinoWargFreespinsResponse(48291),

	/**
	 * Ashhof 48260-48265 puts its spin, free-spins, client-state and game-state messages first and
	 * the bonus-won and bonus-started requests last.
	 */
	CasinoAshhofSpinResponse(48260),

	CasinoAshhofFreespinsResponse(48261),

	CasinoAshhofClientStateNotification(48262),

	CasinoAshhofGameStateResponse(48263),

	CasinoAshhofBonusWonRequest(48264),

	CasinoAshhofBonusStartedRequest(48265),

	CasinoKjdupCheckDoubleUpRequest(48210),

	CasinoKjdupClientStateNotification(48211),

	CasinoKjdupCollectRequest(48212),

	CasinoKjdupStartDoubleUpRoundRequest(48213),

	/**
	 * In this first Kjdup range the three requests and client state come first, 48210-48213, then
	 * the check, collect and start-round responses at 48214-48216 in the same order as their
	 * requests.
	 */
	CasinoKjdupCheckDoubleUpResponse(48214),

	CasinoKjdupCollectResponse(48215),

	CasinoKjdupStartDoubleUpRoundResponse(48216),

	CasinoKjdupDoubleUpPickRequest(48217),

	CasinoKjdupDoubleUpPickResponse(48218),

	/**
	 * The Kjdup ids come in two ranges: 48210-48219 above, and 47793-47799 here, just past the
	 * Furf ids 47790-47792.
	 */
	CasinoKjdupChooseBonusGameRequest(48219),

	CasinoKjdupBonusGameResponse(47793),

	CasinoKjdupBonusGameErrorResponse(47794),

	CasinoKjdupStartDoubleUpRoundErrorResponse(47795),

	CasinoKjdupDoubleUpPickErrorResponse(47796),

	CasinoKjdupPickToolboxRequest(47797),

	CasinoKjdupDigTheTunnelRequest(47798),

	CasinoKjdupPickLouhoksenAarteetRequest(47799),

	CasinoHeavruClientStateNotification(48420),

	CasinoHeavruFreeSpinResponse(48421),

	CasinoJqwClientStateNotification(47760),

	CasinoFurfBonusWonRequest(47790),

	CasinoFurfBonusStartedRequest(47791),

	CasinoFurfClientStateNotification(47792),

	/**
	 * Mfrt's pick bonus 47767-47769 and cumulative bonus state 47775-47777 are forward triples
	 * ending in Error.
	 */
	CasinoMfrtBonusWonRequest(47765),

	CasinoMfrtBonusStartedRequest(47766),

	CasinoMfrtPickBonusRequest(47767),

	CasinoMfrtPickBonusResponse(47768),

	CasinoMfrtPickBonusError(47769),

	CasinoMfrtMainSpinResponse(47770),

	CasinoMfrtFreeSpinsWonRequest(47771),

	CasinoMfrtFreeSpinsStartedRequest(47772),

	CasinoMfrtFreeSpinResponse(47773),

	CasinoMfrtReSpinResponse(47774),

	CasinoMfrtCumulativeBonusStateRequest(47775),

	CasinoMfrtCumulativeBonusStateResponse(47776),

	CasinoMfrtCumulativeBonusStateError(47777),

	CasinoMfrtClientStateNotification(47778),

	CasinoQnwClientStateNotification(47800),

	/**
	 * Hrcls repeats the Hulk shape of 40100-40104: one request, first-stage and second-stage
	 * responses, an error, then client state, at 47850-47854.
	 */
	CasinoHrclsBonusRequest(47850),

	CasinoHrclsBonusFirstStageResponse(47851),

	CasinoHrclsBonusSecondStageResponse(47852),

	CasinoHrclsBonusErrorResponse(47853),

	CasinoHrclsClientStateNotification(47854),

	CasinoRoarwClientStateNotification(47810),

	CasinoRoarwBonusWonRequest(47811),

	CasinoRoarwBonusStartedRequest(47812),

	CasinoRta2ClientStateNotification(47830),

	/**
	 * The extra-deal and extra-finish requests, 47831 and 47833, have responses one above them,
	 * while their errors, 47836 and 47837, come after the collect response 47835.
	 */
	CasinoRta2ExtraDealRequest(47831),

	CasinoRta2ExtraDealResponse(47832),

	CasinoRta2ExtraFinishRequest(47833),

	CasinoRta2ExtraFinishResponse(47834),

	CasinoRta2CollectResponse(47835),

	CasinoRta2ExtraDealErrorResponse(47836),

	CasinoRta2ExtraFinishErrorResponse(47837),

	/**
	 * Rta2 uses three ranges: 47830-47837 above, 47923-47929 here, and 47873-47874 for the finish
	 * pair, which sits right after the Bella ids 47870-47872.
	 */
	CasinoRta2CollectRequest(47923),

	CasinoRta2DealRequest(47924),

	CasinoRta2DealResponse(47925),

	CasinoRta2DoubleRequest(47926),

	CasinoRta2DoubleResponse(47927),

	CasinoRta2DoubleSelectRequest(47928),

	CasinoRta2DoubleSelectResponse(47929),

	CasinoRta2FinishRequest(47873),

	CasinoRta2FinishResponse(47874),

	CasinoCarLoginResponse(48070),

	/**
	 * Car has ante and jackpot bet requests, a deal pair 48073-48074 and call and fold requests
	 * 48075-48076; the call and fold requests have errors by name but no responses.
	 */
	CasinoCarAnteBetRequest(48071),

	CasinoCarJackpotBetRequest(48072),

	CasinoCarDealRequest(48073),

	CasinoCarDealResponse(48074),

	CasinoCarCallRequest(48075),

	CasinoCarFoldRequest(48076),

	CasinoCarGameFinishResponse(48077),

	CasinoCarClientStateNotification(48078),

	CasinoCarAnteErrorResponse(48079),

	/**
	 * The Car errors are split the same way. 47917-47919 sit just past the Aogs ids 47910-47916,
	 * and the fold error is 48121, while the rest of Car is 48070-48079.
	 */
	CasinoCarJackpotErrorResponse(47917),

	CasinoCarDealErrorResponse(47918),

	CasinoCarCallErrorResponse(47919),

	CasinoCarFoldErrorResponse(48121),

	/**
	 * Bella 47870-47872 and Mkl 47890-47892 share a shape: client state, fishing request, bonus
	 * response.
	 */
	CasinoBellaClientStateNotification(47870),

	CasinoBellaFishingRequest(47871),

	CasinoBellaBonusResponse(47872),

	CasinoAogsClientStateNotification(47910),

	/**
	 * This name has no Aogs in it, though its id 47911 lies inside the Aogs run 47910-47916, so
	 * grouping by prefix puts it elsewhere.
	 */
	CasinoBonusStartedRequest(47911),

	CasinoAogsBonusWonRewuest(47912),

	CasinoAogsFreeGamesPicksResponse(47913),

	CasinoAogsFreeSpinsResponse(47914),

	CasinoAogsPickingRequest(47915),

	CasinoAogsStartBonusGameRequest(47916),

	CasinoFrtlnClientStateNotification(48120),

	/**
	 * Pdm uses 48090-48099 and, for its collect pair, 48005-48006, just past the Athn ids
	 * 48000-48004 declared below.
	 */
	CasinoPdmClientStateNotification(48090),

	CasinoPdmStartBonusGameRequest(48091),

	CasinoPdmBonusGameResponse(48092),

	CasinoPdmPickBonusRequest(48093),

	CasinoPdmPickBonusResponse(48094),

	CasinoPdmDoubleUpCheckRequest(48095),

	CasinoPdmDoubleUpCheckResponse(48096),

	CasinoPdmStartDoubleUpRequest(48097),

	CasinoPdmDoubleUpResponse(48098),

	CasinoPdmDoubleUpPickRequest(48099),

	CasinoPdmCollectRequest(48005),

	CasinoPdmCollectResponse(48006),

	CasinoAthnStartBonusRequest(48000),

	CasinoAthnPickBonusRequest(48001),

	CasinoAthnPickBonusResponse(48002),

	CasinoAthnPickBonusError(48003),

	CasinoAthnClientStateNotification(48004),

	CasinoFtsisStartBonusRequest(48020),

	CasinoFtsisPickBonusRequest(48021),

	CasinoFtsisAtroposInitialMultiplierNotification(48022),

	CasinoFtsisClothoSpinResponse(48023),

	CasinoFtsisClientStateNotification(48024),

	CasinoMklClientStateNotification(47890),

	CasinoMklFishingRequest(47891),

	CasinoMklBonusResponse(47892),

	CasinoTuprSpinRequest(47930),

	CasinoTuprSpinResponse(47931),

	CasinoTuprSpinErrorResponse(47932),

	CasinoTuprDoubleRequest(47933),

	CasinoTuprDoubleResponse(47934),

	CasinoTuprDoubleErrorResponse(47935),

	CasinoTuprCollectRequest(47936),

	/**
	 * Rta 47920-47922 is followed at once by Rta2's middle range 47923-47929.
	 */
	CasinoRtaClientStateNotification(47920),

	CasinoRtaBonusGameRequest(47921),

	CasinoRtaBonusGameResponse(47922),

	/**
	 * Wan has two forward triples with the Error suffix, mini bonus 47841-47843 and villain bonus
	 * 47844-47846, after its client state.
	 */
	CasinoWanClientStateNotification(47840),

	CasinoWanMiniBonusRequest(47841),

	CasinoWanMiniBonusResponse(47842),

	CasinoWanMiniBonusError(47843),

	CasinoWanVillainBonusRequest(47844),

	CasinoWanVillainBonusResponse(47845),

	CasinoWanVillainBonusError(47846),

	CasinoNumrPlayRequest(47880),

	CasinoNumrPlayResponse(47881),

	CasinoNumrPlayError(47882),

	CasinoNumrCollectRequest(47883),

	CasinoNumrDoubleUpStartRequest(47884),

	CasinoNumrDoubleUpStartResponse(47885),

	CasinoNumrDoubleUpPickRequest(47886),

	CasinoNumrDoubleUpPickResponse(47887),

	CasinoNumrDoubleUpCollectRequest(47888),

	CasinoNumrClientStateNotification(47889),

	CasinoVvpaClientStateNotification(48030),

	CasinoVvpaSpinResponse(48031),

	/**
	 * Tontl opens with three notifications, then two double-up request/response pairs 48373-48376,
	 * client state 48377 and a change-bet request 48378; the generic CasinoChangeBetRequest is
	 * apart at 90307.
	 */
	CasinoTontlGiftsNotification(48370),

	CasinoTontlWildNotification(48371),

	CasinoTontlBonusNotification(48372),

	CasinoTontlStartDoubleUpRoundRequest(48373),

	CasinoTontlStartDoubleUpRoundResponse(48374),

	CasinoTontlDoubleUpPickRequest(48375),

	CasinoTontlDoubleUpPickResponse(48376),

	CasinoTontlClientStateNotification(48377),

	CasinoTontlChangeBetRequest(48378),

	/**
	 * Hilop is four forward triples ending in Error at 47947 + 3k, Deal, Bet, Guess and SaveMoney,
	 * so SaveMoney, k = 3, is 47956-47958; client state closes the block at 47959.
	 */
	CasinoHilopDealRequest(47947),

	CasinoHilopDealResponse(47948),

	CasinoHilopDealError(47949),

	CasinoHilopBetRequest(47950),

	CasinoHilopBetResponse(47951),

	CasinoHilopBetError(47952),

	CasinoHilopGuessRequest(47953),

	CasinoHilopGuessResponse(47954),

	CasinoHilopGuessError(47955),

	CasinoHilopSaveMoneyRequest(47956),

	CasinoHilopSaveMoneyResponse(47957),

	CasinoHilopSaveMoneyError(47958),

	CasinoHilopClientStateNotification(47959),

	CasinoBjtoSideBetRequest(47960),

	CasinoBjtoClientStateNotification(47961),

	/**
	 * Pkp's deal request is its last id, 47998, though the deal response is 47991.
	 */
	CasinoPkpClientStateNotification(47990),

	CasinoPkpDealResponse(47991),

	CasinoPkpDoubleRequest(47992),

	CasinoPkpDoubleResponse(47993),

	CasinoPkpDoubleSelectRequest(47994),

	CasinoPkpDoubleSelectResponse(47995),

	CasinoPkpFinishResponse(47996),

	CasinoPkpJockerRoundResponse(47997),

	CasinoPkpDealRequest(47998),

	CasinoGtsfpcOpenGameResponse(48040),

	CasinoGtsfpcStartSpinRequest(48041),

	CasinoGtsfpcStartSpinResponse(48042),

	CasinoGtsfpcFinishSpinResponse(48043),

	/**
	 * The JP-state triple 48054-48056 runs error, request, response, following the alphabetical
	 * numbering of this block.
	 */
	CasinoRirishcBonusPickRequest(48050),

	CasinoRirishcBonusStartRequest(48051),

	CasinoRirishcBonusWonResponse(48052),

	CasinoRirishcClientStateNotification(48053),

	CasinoRirishcJpStateError(48054),

	CasinoRirishcJpStateRequest(48055),

	CasinoRirishcJpStateResponse(48056),

	/**
	 * Wlcsh at 48140-48145 and Ftg at 48150-48155 carry the same six suffixes in the same order,
	 * so each Ftg id is its Wlcsh match plus 10.
	 */
	CasinoWlcshClientStateNotification(48140),

	CasinoWlcshStartBonusRequest(48141),

	CasinoWlcshFinishJackpotRequest(48142),

	CasinoWlcshMainSpinNotification(48143),

	CasinoWlcshFreeSpinNotification(48144),

	CasinoWlcshSuperSpinNotification(48145),

	/**
	 * Svnfr takes 48241-48243, between the Marvel other-win notification 48240 and its error
	 * 48244.
	 */
	CasinoSvnfrPickBonusRequest(48241),

	CasinoSvnfrPickBonusResponse(48242),

	CasinoSvnfrClientStateNotification(48243),

	CasinoBatjokClientStateNotification(48250),

	CasinoBatjokFreeSpinResponse(48251),

	CasinoBatjokPickRequest(48252),

	CasinoBatjokSpinResponse(48253),

	CasinoGtsjdloFinishSpinResponse(48440),

	CasinoGtsjdloLoadResultsResponse(48441),

	CasinoGtsjdloOpenGameResponse(48442),

	CasinoGtsjdloStartSpinResponse(48443),

	CasinoGtsjdloInitGameResponse(48444),

	CasinoAshbmbgClientStateNotification(48445),

	CasinoAshbmbgSpinResponse(48446),

	CasinoAshbmbgStartFreespinsRequest(48447),

	CasinoAztecClientStateNotification(48270),

	CasinoAztecFinishJackpotRequest(48271),

	CasinoAztecPlayRequest(48272),

	CasinoAztecPlayResponse(48273),

	/**
	 * 48791 lies far past the other Aztec ids, 48270-48273.
	 */
	CasinoAztecClientResponseRequest(48791),

	CasinoVamqnClientStateNotification(48275),

	CasinoVamqnPickRequest(48276),

	CasinoVamqnPickResponse(48277),

	CasinoVamqnSpinNotification(48278),

	CasinoAsfaClientStateNotification(48279),

	/**
	 * CasinoAsfaSpinResponse takes 48274, between the Aztec and Vamqn ids, while its client-state
	 * notification is 48279.
	 */
	CasinoAsfaSpinResponse(48274),

	CasinoFirefClientStateNotification(48320),

	CasinoFirefSpinResponse(48321),

	/**
	 * The Firef jackpot-finish request is 48325, past the Tlows ids 48322-48323 declared after it.
	 */
	CasinoFirefJackpotFinishRequest(48325),

	CasinoTlowsClientStateNotification(48322),

	CasinoTlowsSpinResponse(48323),

	CasinoSupmanPickRequest(48380),

	CasinoSupmanClientStateNotification(48381),

	CasinoSupmanBonusResponse(48382),

	/**
	 * Batpen has its client state 48386 between its spin request 48385 and response 48387.
	 */
	CasinoBatpenSpinRequest(48385),

	CasinoBatpenClientStateNotification(48386),

	CasinoBatpenSpinResponse(48387),

	CasinoDvncvBonusResponse(48570),

	CasinoDvncvStartBonusRequest(48571),

	CasinoDvncvClientStateNotification(48572),

	CasinoFdtroAdventureJackpotResponse(48610),

	CasinoFdtroAdventureJackpotWinResponse(48611),

	CasinoFdtroBonusPickRequest(48612),

	CasinoFdtroBonusPickResponse(48613),

	CasinoFdtroClientStateNotification(48614),

	/**
	 * The UMS ids 31031-31033 sit in their own range, below every Casino id.
	 */
	UMSGetURLSRequest(31031),

	UMSGetURLSResponse(31032),

	UMSGetURLSErrorResponse(31033),

	CasinoCooldownTimerNotification(48576),

	/**
	 * Batcat starts at 48329 and runs to 48339; the Grnlt ids begin at 48340.
	 */
	CasinoBatcatClientStateNotification(48329),

	CasinoBatcatStartFsBonusRequest(48330),

	CasinoBatcatStartCbBonusRequest(48331),

	CasinoBatcatPickFsBonusRequest(48332),

	CasinoBatcatPickFsBonusResponse(48333),

	CasinoBatcatPickCbBonusRequest(48334),

	CasinoBatcatPickCbBonusResponse(48335),

	CasinoBatcatCumulativeBonusStateRequest(48336),

	CasinoBatcatCumulativeBonusStateResponse(48337),

	CasinoBatcatSpinResponse(48338),

	CasinoBatcatFreeSpinResponse(48339),

	CasinoFtgClientStateNotification(48150),

	CasinoFtgStartBonusRequest(48151),

	CasinoFtgFinishJackpotRequest(48152),

	CasinoFtgMainSpinNotification(48153),

	CasinoFtgFreeSpinNotification(48154),

	CasinoFtgSuperSpinNotification(48155),

	/**
	 * GtsAshjid and GtsAshmmy at 47970 use the same five-response order: OpenGame, StartSpin,
	 * Action, LoadResults, FinishSpin.
	 */
	CasinoGtsAshjidOpenGameResponse(47860),

	CasinoGtsAshjidStartSpinResponse(47861),

	CasinoGtsAshjidActionResponse(47862),

	CasinoGtsAshjidLoadResultsResponse(47863),

	CasinoGtsAshjidFinishSpinResponse(47864),

	/**
	 * GtsAshtmd and GtsAshtkp at 48160 share their first six responses in the same order,
	 * OpenGame, StartSpin, LoadResults, FinishSpin, Action, LoadReels, so each GtsAshtkp id is its
	 * GtsAshtmd match plus 180.
	 */
	CasinoGtsAshtmdOpenGameResponse(47980),

	CasinoGtsAshtmdStartSpinResponse(47981),

	CasinoGtsAshtmdLoadResultsResponse(47982),

	CasinoGtsAshtmdFinishSpinResponse(47983),

	CasinoGtsAshtmdActionResponse(47984),

	CasinoGtsAshtmdLoadReelsResponse(47985),

	CasinoGtsAshtmdDisplayJackpotRequest(47986),

	CasinoGtsAshtmdDisplayJackpotResponse(47987),

	CasinoGtsAshtmdDisplayJackpotErrorResponse(47988),

	/**
	 * Unlike the rest of the block, this name has no Gts part, so grouping by the GtsAshtmd prefix
	 * misses 47989.
	 */
	CasinoAshtmdInitGameResponse(47989),

	CasinoGtsAshtkpOpenGameResponse(48160),

	CasinoGtsAshtkpStartSpinResponse(48161),

	CasinoGtsAshtkpLoadResultsResponse(48162),

	CasinoGtsAshtkpFinishSpinResponse(48163),

	CasinoGtsAshtkpActionResponse(48164),

	CasinoGtsAshtkpLoadReelsResponse(48165),

	/**
	 * A game-neutral triple at 48166-48168 follows the GtsAshtkp ids directly.
	 */
	CasinoGetActivatedGameFeaturesRequest(48166),

	CasinoGetActivatedGameFeaturesResponse(48167),

	CasinoGetActivatedGameFeaturesErrorResponse(48168),

	CasinoGtslgmsOpenGameResponse(48010),

	CasinoGtslgmsStartSpinResponse(48011),

	CasinoGtslgmsLoadResultsResponse(48012),

	CasinoGtslgmsFinishSpinResponse(48013),

	CasinoGtslgmsSaveStateResponse(48014),

	CasinoGtsAshmmyOpenGameResponse(47970),

	CasinoGtsAshmmyStartSpinResponse(47971),

	CasinoGtsAshmmyActionResponse(47972),

	CasinoGtsAshmmyLoadResultsResponse(47973),

	CasinoGtsAshmmyFinishSpinResponse(47974),

	CasinoGtsAshdobOpenGameResponse(48060),

	CasinoGtsAshdobStartSpinResponse(48061),

	CasinoGtsAshdobLoadResultsResponse(48062),

	CasinoGtsAshdobFinishSpinResponse(48063),

	CasinoAshfofOpenGameResponse(48080),

	CasinoAshfofStartSpinResponse(48081),

	CasinoAshfofActionResponse(48082),

	CasinoAshfofLoadResultsResponse(48083),

	CasinoAshfofFreeSpinsRequest(48084),

	CasinoAshfofFreeSpinsResponse(48085),

	CasinoAshfofFinishSpinResponse(48086),

	CasinoGtsgmeOpenGameResponse(47940),

	CasinoGtsgmeStartSpinResponse(47941),

	CasinoGtsgmeFinishSpinResponse(47942),

	CasinoGtsgmeLoadResultsResponse(47943),

	/**
	 * Aogro follows CasinoAgeOfGodsJackpotRequest (47900) directly with a bonus-spin triple
	 * 47901-47903 and client state 47904.
	 */
	CasinoAogroBonusSpinRequest(47901),

	CasinoAogroBonusSpinResponse(47902),

	CasinoAogroBonusSpinError(47903),

	CasinoAogroClientStateNotification(47904),

	/**
	 * Kfp has a play triple and a client-response request at 48193; Aztec also has a
	 * client-response request, at 48791.
	 */
	CasinoKfpPlayRequest(48190),

	CasinoKfpPlayResponse(48191),

	CasinoKfpPlayError(48192),

	CasinoKfpClientResponseRequest(48193),

	CasinoKfpClientStateNotification(48194),

	/**
	 * Ashfgf starts at 48351, one past CasinoBonusError at 48350.
	 */
	CasinoAshfgfStartBonusRequest(48351),

	CasinoAshfgfBonusRequest(48352),

	CasinoAshfgfBonusResponse(48353),

	CasinoAshfgfCompleteBonusRequest(48354),

	CasinoAshfgfClientStateNotification(48355),

	CasinoWolfmStartBonusRequest(48390),

	CasinoWolfmFreespinsAwardNotification(48391),

	CasinoWolfmClientStateNotification(48392),

	CasinoRirijcCurrentDayNotification(48460),

	CasinoRirijcClientStateNotification(48461),

	CasinoRirijcBonusTriggeredNotification(48462),

	CasinoRirijcPickBonusRequest(48463),

	CasinoRirijcPickBonusResponse(48464),

	CasinoDrgrClientStateNotification(48475),

	CasinoDrgrFreeSpinResponse(48476),

	CasinoDbroDealResponse(48510),

	/**
	 * Sling's select-mode request 48482 sits among responses and has no reply by name.
	 */
	CasinoSlingSpinResponse(48480),

	CasinoSlingAdditionalChoiceResponse(48481),

	CasinoSlingSelectModeRequest(48482),

	CasinoSlingFreeSpinResponse(48483),

	CasinoSlingClientStateNotification(48484),

	/**
	 * Treasq 48670-48673, the Bjll side-bet pair 48674-48675 and Zcjbjp 48676 use consecutive ids.
	 */
	CasinoTreasqClientStateNotification(48670),

	CasinoTreasqFreeGamesWonNotification(48671),

	CasinoTreasqStartFreeGamesRequest(48672),

	CasinoTreasqSpinResponse(48673),

	CasinoBjllSideBetRequest(48674),

	CasinoBjllSideBetError(48675),

	CasinoZcjbjpClientStateNotification(48676),

	CasinoGtsAshaeoOpenGameResponse(48280),

	CasinoGtsAshaeoStartSpinResponse(48281),

	CasinoGtsAshaeoLoadResultsResponse(48282),

	CasinoGtsAshaeoFinishSpinResponse(48283),

	/**
	 * Messages the code names but the list above did not declare. Their ids are this project's own:
	 * 90011 and 90012 as the stand-in backend's MessageIds has them, the rest 90301 up, apart from
	 * the UMSGW_ block (90001-90300) of MessagesEnum.
	 */
	CasinoRefreshBalanceRequest(90011),

	CasinoBlackJackBetResponse(90012),

	/**
	 * From 90301 to 90354 the names run in alphabetical order and the ids rise by one each.
	 * Entries from 90355 on, starting with CasinoConvertedServerTimeResponse, are added past that
	 * run, so alphabetical position no longer predicts the id.
	 */
	CasinoBaccSetSqueezeCommandErrorResponse(90301),

	CasinoBaccSqueezeBetCommandErrorResponse(90302),

	CasinoBlackJackSideBetError(90303),

	CasinoBlackJackSideBetResponse(90304),

	CasinoBlazeRouletteBonusInitErrorResponse(90305),

	CasinoBlazeRouletteBonusSpinErrorResponse(90306),

	CasinoChangeBetRequest(90307),

	CasinoCircusLaunchStartRequest(90308),

	CasinoCircusLaunchSyncRequest(90309),

	CasinoClientResponseErrorResponse(90310),

	CasinoClientStateErrorResponse(90311),

	CasinoCloseGameWindowResponse(90312),

	CasinoConvertedServerTimeErrorResponse(90313),

	CasinoConvertedServerTimeRequest(90314),

	CasinoDragonBonusPositionsRequest(90315),

	CasinoDragonBonusPositionsResponse(90316),

	CasinoDragonPlayJackpotRequest(90317),

	CasinoDragonPlayJackpotResponse(90318),

	CasinoDragonRouletteConfigNotification(90319),

	CasinoGenericGameRequest(90320),

	CasinoGetGameVersionRequest(90321),

	CasinoJsonPlusOneCommandErrorResponse(90322),

	CasinoMathlessBonusStepResponse(90323),

	CasinoMathlessCheatRequest(90324),

	CasinoMathlessConfigedSpinRequest(90325),

	CasinoMathlessEmptyResponse(90326),

	CasinoMathlessGameErrorResponse(90327),

	CasinoMathlessGetGameLimitsRequest(90328),

	CasinoMathlessInitGameEngineRequest(90329),

	CasinoMathlessInitGameResponse(90330),

	CasinoMathlessOpenGameWindowRequest(90331),

	CasinoMathlessPickActionRequest(90332),

	CasinoMathlessSetGameLimitsRequest(90333),

	CasinoMathlessSpinResponse(90334),

	CasinoPickBonusConfirmationResponse(90335),

	CasinoPlayerDialogSubmitFailureRequest(90336),

	CasinoPlayerDialogSubmitRequest(90337),

	CasinoPlayerDialogSubscribeRequest(90338),

	/**
	 * Pairs by name with CasinoRefreshBalanceRequest at 90011; no refresh-balance response
	 * constant exists.
	 */
	CasinoRefreshBalanceErrorResponse(90339),

	CasinoRouletteAddCoinResponse(90340),

	CasinoRouletteClearBetsErrorResponse(90341),

	CasinoRouletteClearBetsResponse(90342),

	CasinoRouletteRebetErrorResponse(90343),

	CasinoRouletteRebetResponse(90344),

	CasinoRouletteRemoveCoinResponse(90345),

	CasinoSessionLimitsUpdateNotification(90346),

	CasinoSmartGameLimitsRequest(90347),

	CasinoSportingJegendsJackpotNotification(90348),

	CasinoSupermanRoulettePickBonusErrorResponse(90349),

	CasinoUpdateNicknameErrorResponse(90350),

	CasinoUpdateNicknameRequest(90351),

	CasinoUpdateNicknameResponse(90352),

	CasinoWopBonusSpinCommandErrorResponse(90353),

	CasinoWopSpinCommandErrorResponse(90354),

	/**
	 * The converted-server-time trio is spread: error 90313, request 90314 and this response
	 * 90355.
	 */
	CasinoConvertedServerTimeResponse(90355),

	CasinoGameSuitePendingFeaturesRequest(90356),

	CasinoGameSuitePendingFeaturesResponse(90357),

	CasinoGameSuitePendingFeaturesErrorResponse(90358),

	CasinoPlayerGameSuitInfoRequest(90359),

	CasinoPlayerGameSuitInfoResponse(90360),

	CasinoPlayerDialogNotification(90361),

	CasinoPlayerToasterDialogNotification(90362),

	/**
	 * The semicolon after this constant closes the list; a constant added after it needs a comma
	 * here and the semicolon moved. 48680 falls between the Zcjbjp id 48676 and Photk at 48690.
	 */
	CasinoDohapClientStateNotification(48680);

	/**
	 * Boxed rather than int, so callers get an Integer object; see getId for what that means when
	 * comparing. In this file it is assigned only in the constructor.
	 */
	private Integer id;

	/**
	 * Enum constructors are private whatever modifier is written, so the ids are fixed by the list
	 * above. Each int literal is autoboxed through Integer.valueOf on the way in.
	 */
	private MessagesEnumCasino(Integer Id) {
		// Runs once per constant during class initialisation, in declaration order, before any
		// constant is handed to callers.
		this.id=Id;
		}


	/**
	 * Returns the boxed id set by the constructor. It is non-null for every constant listed, since
	 * each one passes an int literal. Compare ids with equals() or intValue(), not ==. Every id
	 * here is above 127, outside the range Integer.valueOf caches by default, so an Integer built
	 * elsewhere with the same value is normally a different object. For example,
	 * Integer.valueOf(40022) == CasinoSpinResponse.getId() is false under default settings, while
	 * equals() is true.
	 */
	public Integer getId() {
		// Hands back the same Integer object on every call for a given constant, so two getId()
		// results from one constant are == to each other; the warning about == applies to Integers
		// made elsewhere.
		return id;
	}

	/**
	 * Returns name(), the identifier exactly as declared, letter for letter, so
	 * MessagesEnumCasino.valueOf(x.getName()) always gives back x. In the other direction, valueOf
	 * throws IllegalArgumentException for a string that matches no constant and
	 * NullPointerException for null. Anything stored or sent by name stops matching when a
	 * constant is renamed, even though its id stays the same.
	 */
	public String getName() {
		// name() is final in Enum, so a constant body cannot change what this returns, unlike
		// toString.
		return name();
	}
}
