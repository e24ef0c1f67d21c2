package com.bralevo.ums.common.types.authentication.request;

import com.bralevo.system.common.types.galaxy.IUMSRequest;

import java.util.List;

/**
 * Запрос баланса
 */
public interface IDynamicBalancesRequest extends IUMSRequest {

    /**
     *
     * @return
     *         <p>Список balanceType для которых нужно получить актуальный баланс.</p>
     */
    public List<String> getBalanceTypes();

}
