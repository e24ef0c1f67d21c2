package com.bralevo.casino.common.types.gts.requests.fo;

import com.bralevo.casino.common.types.gts.pojo.request.CommonBet;
import java.util.List;

/**
 * A GTS game request. Implemented by: CommonFOPlaceBetsRequest, CommonFOStartSpinRequest.
 */
public interface IPlaceBetsRequest {

    List<CommonBet> getBets();

    Long getDrawId();
}
