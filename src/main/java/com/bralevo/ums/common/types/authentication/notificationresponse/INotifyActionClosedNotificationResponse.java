package com.bralevo.ums.common.types.authentication.notificationresponse;

/**
 * Ответ на уведомление о закрытии действия
 */
public interface INotifyActionClosedNotificationResponse {

    /**
     * Идентификатор отправителя уведомления, на которое пришел ответ
     */
    public byte[] getReplyToAddress();

}
