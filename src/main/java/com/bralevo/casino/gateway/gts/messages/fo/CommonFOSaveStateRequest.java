/*
 * Request to save game state. It extends CommonFOGtsGameRequest with a version number and a list
 * of saved states, both exposed through ISaveStateRequest. Besides the instance getters and
 * setters, two static methods return the class's message ID and serial version constant without
 * needing an instance.
 */
package com.bralevo.casino.gateway.gts.messages.fo;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.pojo.request.CommonSavedState;
import com.bralevo.casino.common.types.gts.requests.fo.ISaveStateRequest;

import java.util.List;

public class CommonFOSaveStateRequest extends CommonFOGtsGameRequest implements ISaveStateRequest {

	public static final long serialVersionUID = -7263511266495421461L;

	public static final int ID = MessagesEnumCasino.CasinoGtsSaveStateCommonFORequest.getId();

	/**
	 * Boxed, so it stays null until setVer is called.
	 */
	public Long ver;
    /**
     * Kept by reference, not copied, so changes to the caller's list are visible through
     * getSavedStates.
     */
    public List<CommonSavedState> savedStates;

    public CommonFOSaveStateRequest() {
        super(ID);
    }

    public static int getId() {
        return ID;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /*
	 * (non-Javadoc)
	 * 
	 * @see com.bralevo.casino.common.types.gts.requests.fo.ISaveStateRequest#
	 * getSavedStates()
	 */
    @Override
	public List<CommonSavedState> getSavedStates() {
        return savedStates;
    }

    /*
	 * (non-Javadoc)
	 * 
	 * @see com.bralevo.casino.common.types.gts.requests.fo.ISaveStateRequest#
	 * getVer()
	 */
    @Override
	public Long getVer() {
        return ver;
    }

    public void setSavedStates(List<CommonSavedState> savedStates) {
        this.savedStates = savedStates;
    }

    public void setVer(Long ver) {
        this.ver = ver;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Appends the parent's text after a comma outside the brackets, for example
        // SaveStateRequest [ver=3, savedStates=[...]], followed by the parent text.
        return "SaveStateRequest [ver=" + ver + ", savedStates=" + savedStates + "], " + super.toString();
    }
}
