/*
 * Holds a request message with a Long coin value and optional golden-chip data. Both fields are
 * public, so callers may set them directly, through the setters or through the two-argument
 * constructor. Nothing checks either value, so null is kept as given.
 */
package com.bralevo.casino.common.types.game.requests.tablegames;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.messages.api.RequestMessage;

public class BaccaratCoinRequestData extends RequestMessage{

    public static final long serialVersionUID = -3676008370668230357L;

    public Long coin;
    public GoldenChipsRequestData goldenChipsData;
    
    public BaccaratCoinRequestData(){
        // Both constructors pass the same fixed value 1 to the RequestMessage constructor, so an
        // instance built either way starts with that base value.
        super(1);
    }
    
    public Long getCoin() {
        return coin;
    }

    public GoldenChipsRequestData getGoldenChipsData() {
        return goldenChipsData;
    }
    public void setCoin(Long coin) {
        this.coin = coin;
    }

    public void setGoldenChipsData(GoldenChipsRequestData goldenChipsData) {
        this.goldenChipsData = goldenChipsData;
    }
    

    @Override
    @GwtIncompatible
    public String toString() {
        // The label printed for the second field is goldenChipsRequestData, not the field name, so
        // any log search must match that text.
        return "BaccaratCoinRequestData [coin=" + coin
                + ", goldenChipsRequestData=" + goldenChipsData + "]";
    }

    public BaccaratCoinRequestData(Long coin,
            GoldenChipsRequestData goldenChipsRequestData) {
        super(1);
        this.coin = coin;
        this.goldenChipsData = goldenChipsRequestData;
    }

    
}
