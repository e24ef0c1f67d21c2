/*
 * Request to place a list of bets on a draw. It extends CommonFOGtsGameRequest and satisfies
 * IPlaceBetsRequest through getBets and getDrawId.
 */
package com.bralevo.casino.gateway.gts.messages.fo;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.pojo.request.CommonBet;
import com.bralevo.casino.common.types.gts.requests.fo.IPlaceBetsRequest;

import java.util.List;

public class CommonFOPlaceBetsRequest extends CommonFOGtsGameRequest implements IPlaceBetsRequest {
	public static final long serialVersionUID = 4268995206049210542L;
	public static final int ID = MessagesEnumCasino.CasinoGtsPlaceBetsCommonFORequest.getId();

	/**
	 * Stored by reference: setBets keeps the caller's own list, so later changes to that list show
	 * through getBets.
	 */
	public List<CommonBet> bets;

    /**
     * Nullable, and nothing in this class ties it to the bets.
     */
    public Long drawId;

    public CommonFOPlaceBetsRequest() {
        super(ID);
    }

    @Override
	public List<CommonBet> getBets() {
        return bets;
    }

    @Override
    public Long getDrawId() {
        return drawId;
    }

    public void setBets(List<CommonBet> bets) {
        this.bets = bets;
    }

    public void setDrawId(Long drawId) {
        this.drawId = drawId;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // A null list prints as bets=null. Otherwise the list's own toString renders each bet.
        return "CommonFOPlaceBetsRequest [bets=" + bets + ", drawId=" + drawId + ", " + super.toString() + "]";
    }
}
