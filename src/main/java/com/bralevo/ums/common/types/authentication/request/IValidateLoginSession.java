package com.bralevo.ums.common.types.authentication.request;

import com.bralevo.system.common.types.galaxy.IUMSRequest;

/**
 * Базовый интерфейс для запросов, требующих проверки сессии.
 */
public interface IValidateLoginSession extends IUMSRequest {

}
