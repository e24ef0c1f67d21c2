package com.bralevo.ums.common.types.authentication.request;

import com.bralevo.system.common.types.galaxy.IUMSRequest;

import java.util.List;

/**
 * Запрос ожидающих сообщений
 */
public interface IGetWaitingMessages extends IUMSRequest {

    /**
     * @return типы запрашиваемых сообщений
     */
    public List<String> getMessageTypes();

}
