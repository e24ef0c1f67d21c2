/*
 * Empty IData base type extended by BonusDataGSB, BonusDataFSB and BonusDataGCB.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.core.common.types.api.IData;

/**
 * Common Bonus Data class
 */
public class BonusData implements IData {

    public static final long serialVersionUID = -5813157858773673642L;

}
