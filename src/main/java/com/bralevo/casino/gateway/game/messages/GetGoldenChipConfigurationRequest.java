/*
 * Request message on AbstractGameRequest, under the SystemGetGoldenChipConfigurationRequest id,
 * that carries one bonusId string exposed through IGetGoldenChipConfigurationRequest; the
 * no-argument constructor leaves it null, so callers set it afterwards.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IGetGoldenChipConfigurationRequest;

/**
 * Request for configuration of golden chip.
 */
public class GetGoldenChipConfigurationRequest extends AbstractGameRequest implements IGetGoldenChipConfigurationRequest {

    public static final long serialVersionUID = 7631765827337202620L;

    public static final int ID  = MessagesEnumCasino.SystemGetGoldenChipConfigurationRequest.getId();

    /**
     * Public, so it can be assigned without the setter; the constructor does not set it.
     */
    public String bonusId;

    public GetGoldenChipConfigurationRequest() {
        super(ID);
    }

    @Override
    public String getBonusId() {
        return bonusId;
    }

    public void setBonusId(String bonusId) {
        this.bonusId = bonusId;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("GetGoldenChipConfigurationRequest [");
        // Uses a colon separator, e.g. bonusId "B1" gives "GetGoldenChipConfigurationRequest
        // [bonusId: B1, <parent text>]", and a null id prints as null.
        builder.append("bonusId: ");
        builder.append(bonusId);
        builder.append(", ");
        builder.append(super.toString());
        builder.append("]");
        return builder.toString();
    }

}
