package com.bralevo.ngm.games.common.slot.ui.stage;

import com.bralevo.ngm.games.common.slot.ui.view.BasePayTableView;

/**
 * The slot's paytable scene, laid out by the project ("paytable").
 */
public class PaytableScene extends BasePaytableScene<BasePayTableView> {
}
