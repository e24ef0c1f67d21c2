/*
 * Request to start a spin that carries both a draw ID and a bet list. Because of this, one object
 * satisfies both IPlaceBetsRequest and ILoadResultsRequest and can be passed to code expecting
 * either. It extends CommonFOGtsGameRequest under its own start-spin message ID.
 */
package com.bralevo.casino.gateway.gts.messages.fo;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.pojo.request.CommonBet;
import com.bralevo.casino.common.types.gts.requests.fo.ILoadResultsRequest;
import com.bralevo.casino.common.types.gts.requests.fo.IPlaceBetsRequest;

import java.util.List;

public class CommonFOStartSpinRequest extends CommonFOGtsGameRequest implements IPlaceBetsRequest, ILoadResultsRequest
{
	public static final long serialVersionUID = -4435057201931037883L;
	public static final int ID = MessagesEnumCasino.CasinoGtsStartSpinCommonFORequest.getId();

    public Long drawId;

    public List<CommonBet> bets;

    public CommonFOStartSpinRequest()
    {
        super(ID);
    }

    @Override
	public List<CommonBet> getBets()
    {
        return bets;
    }

    @Override
	public Long getDrawId()
    {
        // One field answers getDrawId for both interfaces, so bet placement and result loading see
        // the same draw.
        return drawId;
    }

    public void setBets(List<CommonBet> bets)
    {
        // Keeps the caller's list itself rather than a copy.
        this.bets = bets;
    }

    public void setDrawId(Long drawId)
    {
        this.drawId = drawId;
    }

    @Override
    @GwtIncompatible
    public String toString()
    {
        return "CommonStartSpinRequest [drawId=" + drawId + ", bets=" + bets + ", " + super.toString() + "]";
    }
}
