package com.bralevo.casino.common.types.gts.requests;

import com.bralevo.casino.common.types.gts.pojo.request.CommonSavedState;
import java.util.List;

/**
 * A GTS game request. Implemented by: CommonSaveStateRequest.
 */
public interface ISaveStateRequest {

    Long getGameId();

    String getGameTitle();

    List<CommonSavedState> getSavedStates();

    String getVer();
}
