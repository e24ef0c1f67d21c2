/*
 * Declares the paytable scene view and binds its panel and quit button to widgets through the
 * identifiers given in the annotations.
 */
package com.bralevo.ngm.game.common.slot.ui.view;

import com.bralevo.game.view.View;
import com.bralevo.game.view.identify.Identifier;
import com.bralevo.game.widget.controls.ButtonWidget;
import com.bralevo.game.widget.parents.PanelWidget;

@Identifier("paytable-scene")
public interface IBasePaytableView extends View {

    @Identifier("payTablePanel")
    PanelWidget payTablePanel();

    @Identifier("payTableQuit")
    ButtonWidget quit();
}
