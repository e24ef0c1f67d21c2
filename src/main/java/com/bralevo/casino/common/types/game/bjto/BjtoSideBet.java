/*
 * Data for one side-bet position: the side bet and plusThree amounts, the golden chips sent with
 * each in a request, and the golden chips reported back in a response. BjtoMarshaller reads the
 * two amounts and the two request chip fields; the response chip fields are only stored and
 * printed here.
 */
package com.bralevo.casino.common.types.game.bjto;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.requests.tablegames.GoldenChipsRequestData;
import com.bralevo.casino.common.types.game.response.tablegames.GoldenChipsResponseData;
import com.bralevo.core.common.types.api.IInfo;

public class BjtoSideBet implements IInfo {
    public Long sideBet;
    /**
     * Null means no plusThree bet, and BjtoMarshaller then writes only the side bet part.
     */
    public Long plusThree;

    /**
     * When set, the side bet is written as a golden chip bet, and sideBet must then be non-null
     * because it gets unboxed.
     */
    public GoldenChipsRequestData sideBetGC;
    public GoldenChipsRequestData plusThreeGC;

    public GoldenChipsResponseData sideBetResponseChips;
    public GoldenChipsResponseData plusThreeResponseChips;

    public Long getPlusThree() {
        return plusThree;
    }

    public GoldenChipsRequestData getPlusThreeGC() {
        return plusThreeGC;
    }

    public GoldenChipsResponseData getPlusThreeResponseChips() {
        return plusThreeResponseChips;
    }

    public Long getSideBet() {
        return sideBet;
    }

    public GoldenChipsRequestData getSideBetGC() {
        return sideBetGC;
    }

    public GoldenChipsResponseData getSideBetResponseChips() {
        return sideBetResponseChips;
    }

    public void setPlusThree(final Long plusThree) {
        this.plusThree = plusThree;
    }

    public void setPlusThreeGC(final GoldenChipsRequestData plusThreeGC) {
        this.plusThreeGC = plusThreeGC;
    }

    public void setPlusThreeResponseChips(final GoldenChipsResponseData plusThreeResponseChips) {
        this.plusThreeResponseChips = plusThreeResponseChips;
    }

    public void setSideBet(final Long sideBet) {
        this.sideBet = sideBet;
    }

    public void setSideBetGC(final GoldenChipsRequestData sideBetGC) {
        this.sideBetGC = sideBetGC;
    }

    public void setSideBetResponseChips(final GoldenChipsResponseData sideBetResponseChips) {
        this.sideBetResponseChips = sideBetResponseChips;
    }

    /**
     * Prints the amounts and the response chips, but not sideBetGC or plusThreeGC.
     */
    @Override
    @GwtIncompatible
    public String toString() {
        return "BjtoSideBet{" +
                "sideBet=" + sideBet +
                ", sideBetResponseChips=" + sideBetResponseChips +
                ", plusThree=" + plusThree +
                ", plusThreeResponseChips=" + plusThreeResponseChips +
                '}';
    }
}
