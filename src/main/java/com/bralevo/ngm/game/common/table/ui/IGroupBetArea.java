package com.bralevo.ngm.game.common.table.ui;

import java.util.Collection;

/** A bet area that stands for several others: a bet on it is a bet on each of them. */
public interface IGroupBetArea {

    Collection<BetArea> getBets();
}
