package com.bralevo.ums.common.types.authentication.notificationresponse;

import com.bralevo.system.common.types.galaxy.IUMSRequest;

/**
 * Ответ на уведомление о выходе
 */
public interface ILogoutNotificationResponse extends IUMSRequest {

    /**
     * Идентификатор отправителя уведомления, на которое пришел ответ
     */
    public byte[] getReplyToAddress();

}
