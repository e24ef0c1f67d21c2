/*
 * Request to open a game, built directly on RequestMessage rather than on CommonFOGtsGameRequest.
 * It holds a game title, a real-mode flag stored as an int, and a nullable ssVer, all reachable
 * through IOpenGameRequest getters and plain setters. isPlay4Fun derives its boolean from realMode
 * alone.
 */
package com.bralevo.casino.gateway.gts.messages.fo;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.requests.fo.IOpenGameRequest;
import com.bralevo.core.messages.api.RequestMessage;

public class CommonFOOpenGameRequest extends RequestMessage implements IOpenGameRequest {

	public static final long serialVersionUID = -7692212704344716969L;

	public static final int ID = MessagesEnumCasino.CasinoGtsOpenGameCommonFORequest.getId();

	public String gameTitle;
    /**
     * Left at the int default of 0 until set, which isPlay4Fun reads as play-for-fun mode.
     */
    public int realMode;

    /**
     * Nullable. A null value prints as ssVer=null in toString.
     */
    public Long ssVer;

    public CommonFOOpenGameRequest() {
        super(ID);
    }

    /*
	 * (non-Javadoc)
	 * 
	 * @see com.bralevo.casino.common.types.gts.requests.fo.IOpenGameRequest#
	 * getGameTitle()
	 */
    @Override
	public String getGameTitle() {
        return gameTitle;
    }

    /*
	 * (non-Javadoc)
	 * 
	 * @see com.bralevo.casino.common.types.gts.requests.fo.IOpenGameRequest#
	 * getRealMode()
	 */
    @Override
	public int getRealMode() {
        return realMode;
    }

    /*
	 * (non-Javadoc)
	 * 
	 * @see com.bralevo.casino.common.types.gts.requests.fo.IOpenGameRequest#
	 * getSsVer()
	 */
    @Override
	public Long getSsVer() {
        return ssVer;
    }

	public boolean isPlay4Fun() {
        // Only 0 counts as play-for-fun. A value of 1, -1 or anything else returns false.
        return realMode == 0;
    }

    public void setGameTitle(String gameTitle) {
        this.gameTitle = gameTitle;
    }

    public void setRealMode(int realMode) {
        this.realMode = realMode;
    }

    public void setSsVer(Long ssVer) {
        this.ssVer = ssVer;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "OpenGameRequest [gameTitle=" + gameTitle + ", realMode=" + realMode + ", ssVer=" + ssVer + ", " + super.toString() + "]";
    }
}
