/*
 * Wraps a CommonFOSaveStateError as the data of a response message that carries the save-state
 * error ID from MessagesEnumCasino.
 */
package com.bralevo.casino.gateway.gts.messages.fo;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.response.fo.CommonFOSaveStateError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class CommonFOSaveStateErrorResponse extends DataResponseMessage<CommonFOSaveStateError> {
	public static final long serialVersionUID = 2929139260160233830L;
	/**
	 * Read from the enum when the class is initialised and shared by all instances.
	 */
	public static final int ID = MessagesEnumCasino.CasinoGtsSaveStateCommonFOErrorResponse.getId();

    /**
     * Creates the message with its ID but no error object.
     */
    public CommonFOSaveStateErrorResponse() {
        super(ID, null);
    }


    public CommonFOSaveStateErrorResponse(CommonFOSaveStateError saveStateErrorResponse) {
        super(ID, saveStateErrorResponse);
    }

}
