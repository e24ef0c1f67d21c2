/*
 * Error reply for a nickname update, wrapping an UpdateNicknameError payload in a data response
 * under its casino enum identifier.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.error.UpdateNicknameError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class UpdateNicknameErrorResponse extends DataResponseMessage<UpdateNicknameError> {
	public static final long serialVersionUID = 2326551327319466270L;
	public static final int ID = MessagesEnumCasino.CasinoUpdateNicknameErrorResponse.getId();

	/**
	 * The two constructors differ only in whether the payload starts null or holds the given
	 * error.
	 */
	public UpdateNicknameErrorResponse() { super(ID, null); }
	public UpdateNicknameErrorResponse(UpdateNicknameError data) { super(ID, data); }
}
