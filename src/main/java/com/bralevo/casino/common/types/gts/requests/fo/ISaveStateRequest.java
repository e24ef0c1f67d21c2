package com.bralevo.casino.common.types.gts.requests.fo;

import com.bralevo.casino.common.types.gts.pojo.request.CommonSavedState;
import java.util.List;

/**
 * A GTS game request. Implemented by: CommonFOSaveStateRequest.
 */
public interface ISaveStateRequest {

    List<CommonSavedState> getSavedStates();

    Long getVer();
}
