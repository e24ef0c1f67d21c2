/*
 * Wraps a list of GoldenChipRequestData entries as an IData payload, which BaccaratCoinRequestData
 * carries in its goldenChipsData field. The list is stored as a shared reference and is never
 * copied.
 */
package com.bralevo.casino.common.types.game.requests.tablegames;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

import java.util.List;

public class GoldenChipsRequestData implements IData{

    public static final long serialVersionUID = 5694857734330080291L;
    
    public List<GoldenChipRequestData> goldenChips;
    
    public GoldenChipsRequestData() {
    }
    
    public List<GoldenChipRequestData> getGoldenChips() {
        return goldenChips;
    }

    public void setGoldenChips(List<GoldenChipRequestData> goldenChips) {
        this.goldenChips = goldenChips;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // A null list prints as "null" through StringBuilder.append. Otherwise the list's own
        // toString supplies the entries. The label reads GoldenChipData.
        return new StringBuilder("GoldenChipData [goldenChips=")
                .append(goldenChips).append("]").toString();
    }

    public GoldenChipsRequestData(
            List<GoldenChipRequestData> goldenChips) {
        super();
        // Keeps the caller's list itself, so later changes to that list show up here.
        this.goldenChips = goldenChips;
    }
    
    
}
