package com.bralevo.ums.common.types.authentication.request;

import com.bralevo.system.common.types.galaxy.IUMSRequest;

import java.util.List;

/**
 * Устанавливает параметры сессии пользователя
 */
public interface ISetSessionParametersRequest extends IUMSRequest {

    /**
     * Возвращает параметры сессии юзера, чьи значения нужно задать
     */
    public List<UMSStringKeyValuePair> getMappings();

    /**
     * Token sent with the mappings. This interface sets no format and no null rule for it.
     */
    public String getToken();
}
