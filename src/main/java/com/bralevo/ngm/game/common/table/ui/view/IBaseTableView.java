package com.bralevo.ngm.game.common.table.ui.view;

import com.bralevo.game.view.identify.Identifier;
import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.controls.ButtonWidget;
import com.bralevo.game.widget.custom.IMessageBox;
import com.bralevo.game.widget.parents.PanelWidget;
import com.bralevo.ngm.game.common.table.ui.widget.SelectLimitTable;

import java.util.List;

/**
 * The main scene of a table game: the round buttons, the select-limits dialog, the golden chips
 * popups and the panels of {@link IBottomPanelView}, {@link IPaytableView} and {@link ISettingsView}.
 */
@Identifier("main-scene")
public interface IBaseTableView extends IBottomPanelView, IPaytableView, ISettingsView {

    @Identifier("background")
    Widget background();

    @Identifier("content")
    PanelWidget content();

    @Identifier("message_box")
    IMessageBox messageBox();

    /** The round buttons (deal, clear, rebet...): all widgets of the group "buttons". */
    @Identifier("buttons")
    List<ButtonWidget> buttons();

    @Identifier("deal_button")
    ButtonWidget dealButton();

    @Identifier("clear_button")
    ButtonWidget clearButton();

    @Identifier("rebet_button")
    ButtonWidget rebetButton();

    @Identifier("rebet_deal_button")
    ButtonWidget rebetDealButton();

    @Identifier("select_limits_panel")
    PanelWidget selectLimitsPanel();

    @Identifier("select_limit_table")
    SelectLimitTable selectLimitTable();

    @Identifier("cancel_button")
    ButtonWidget cancelButton();

    @Identifier("join_button")
    ButtonWidget joinButton();

    @Identifier("gc_popup")
    PanelWidget gcPopup();

    @Identifier("gc_popup_close_button")
    ButtonWidget gcPopupCloseButton();

    @Identifier("gc_popup_info_button")
    ButtonWidget gcPopupInfoButton();

    @Identifier("gc_info")
    PanelWidget gcInfo();

    @Identifier("gc_info_close_button")
    ButtonWidget gcInfoCloseButton();
}
