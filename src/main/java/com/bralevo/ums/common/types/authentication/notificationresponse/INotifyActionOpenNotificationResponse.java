package com.bralevo.ums.common.types.authentication.notificationresponse;

/**
 * Ответ на уведомление об открытии действия
 */
public interface INotifyActionOpenNotificationResponse {

    /**
     * Идентификатор отправителя уведомления, на которое пришел ответ
     */
    public byte[] getReplyToAddress();

}
