/*
 * Pairs each leaderboard message kind with a fixed integer id held in the public final field id.
 * Most operations come as a triple of request, response and error response whose ids run one after
 * another. The details-list triple sits apart in the 71101 block, and the two notifications have
 * no request or error partner. Every constant has its own id.
 */
package com.bralevo.leaderboards.common.types;

public enum MessagesEnumLeaderboards {

    /**
     * The main block runs from 71001 to 71038 with no gaps, apart from the details-list triple
     * below.
     */
    LEADERBOARD_DetailsRequest(71001),
    LEADERBOARD_DetailsResponse(71002),
    LEADERBOARD_DetailsErrorResponse(71003),

    /**
     * The details-list triple uses 71101 to 71103 rather than the next free numbers after 71038,
     * so any new constant has to be checked against both ranges to keep ids distinct.
     */
    LEADERBOARD_DetailsListRequest(71101),
    LEADERBOARD_DetailsListResponse(71102),
    LEADERBOARD_DetailsListErrorResponse(71103),

    LEADERBOARD_JoinRequest(71004),
    LEADERBOARD_JoinResponse(71005),
    LEADERBOARD_JoinErrorResponse(71006),

    LEADERBOARD_LeaveRequest(71007),
    LEADERBOARD_LeaveResponse(71008),
    LEADERBOARD_LeaveErrorResponse(71009),

    LEADERBOARD_SubscribeSummaryNotificationsRequest(71010),
    LEADERBOARD_SubscribeSummaryNotificationsResponse(71011),
    LEADERBOARD_SubscribeSummaryNotificationsErrorResponse(71012),

    LEADERBOARD_UnsubscribeSummaryNotificationsRequest(71013),
    LEADERBOARD_UnsubscribeSummaryNotificationsResponse(71014),
    LEADERBOARD_UnsubscribeSummaryNotificationsErrorResponse(71015),

    LEADERBOARD_SubscribeDetailsNotificationsRequest(71016),
    LEADERBOARD_SubscribeDetailsNotificationsResponse(71017),
    LEADERBOARD_SubscribeDetailsNotificationsErrorResponse(71018),

    LEADERBOARD_UnsubscribeDetailsNotificationsRequest(71019),
    LEADERBOARD_UnsubscribeDetailsNotificationsResponse(71020),
    LEADERBOARD_UnsubscribeDetailsNotificationsErrorResponse(71021),

    LEADERBOARD_ListActualRequest(71022),
    LEADERBOARD_ListActualResponse(71023),
    LEADERBOARD_ListActualErrorResponse(71024),

    LEADERBOARD_ListHistoricalRequest(71025),
    LEADERBOARD_ListHistoricalResponse(71026),
    LEADERBOARD_ListHistoricalErrorResponse(71027),

    LEADERBOARD_HealthCheckRequest(71028),
    LEADERBOARD_HealthCheckResponse(71029),
    LEADERBOARD_HealthCheckErrorResponse(71030),

    /**
     * The two notifications have only one constant each, because no request or error response is
     * paired with them.
     */
    LEADERBOARD_SummaryNotification(71031),
    LEADERBOARD_DetailsNotification(71032),

    LEADERBOARD_ListActualForGamesRequest(71033),
    LEADERBOARD_ListActualForGamesResponse(71034),
    LEADERBOARD_ListActualForGamesErrorResponse(71035),

    LEADERBOARD_NOAUTH_DetailsRequest(71036),
    LEADERBOARD_NOAUTH_DetailsResponse(71037),
    LEADERBOARD_NOAUTH_DetailsErrorResponse(71038),
    ;

    /**
     * The id is a boxed Integer that is set once in the constructor; reading the field directly
     * and calling getId give the same object.
     */
    public final Integer id;
    MessagesEnumLeaderboards(final Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return this.id;
    }
}
