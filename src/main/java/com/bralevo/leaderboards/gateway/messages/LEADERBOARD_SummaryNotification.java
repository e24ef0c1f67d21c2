/*
 * Wraps a LeaderboardSummaryNotificationInfo payload in a message with the summary-notification
 * type ID. It extends the same response base class as the reply messages rather than a request
 * type.
 */
package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.notification.LeaderboardSummaryNotificationInfo;

public class LEADERBOARD_SummaryNotification extends DataResponseMessage<LeaderboardSummaryNotificationInfo> {

    public static final long serialVersionUID = 1L;
    public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_SummaryNotification.id;

    public LEADERBOARD_SummaryNotification() {
        super(ID, null);
    }

    public LEADERBOARD_SummaryNotification(LeaderboardSummaryNotificationInfo response) {
        super(ID, response);
    }
}
