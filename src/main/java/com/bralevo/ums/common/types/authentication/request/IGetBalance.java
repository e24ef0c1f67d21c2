package com.bralevo.ums.common.types.authentication.request;

import com.bralevo.system.common.types.galaxy.IUMSRequest;

/**
 * Запрос на получение баланса
 */
public interface IGetBalance extends IUMSRequest {

}
