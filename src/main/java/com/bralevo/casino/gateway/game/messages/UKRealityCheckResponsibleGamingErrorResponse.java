/*
 * Error response wrapping a UKRealityCheckResponsibleGamingError payload under the reality-check
 * error ID from MessagesEnumCasino; the constructor with an argument stores that error, and the
 * no-argument one stores null.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.UKRealityCheckResponsibleGamingError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class UKRealityCheckResponsibleGamingErrorResponse extends DataResponseMessage<UKRealityCheckResponsibleGamingError> {
    /**
     * Serialization ID for this class; changing it makes previously serialized instances
     * unreadable by Java serialization.
     */
    public static final long serialVersionUID = -849762990936069831L;
    public static final int ID = MessagesEnumCasino.CasinoUKRealityCheckResponsibleGamingErrorResponse.getId();

    public UKRealityCheckResponsibleGamingErrorResponse(UKRealityCheckResponsibleGamingError data) {
        super(ID, data);
    }

    public UKRealityCheckResponsibleGamingErrorResponse() {
        super(ID, null);
    }

}
