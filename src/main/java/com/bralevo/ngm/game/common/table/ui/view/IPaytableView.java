/*
 * Binds the main scene's paytable panel and its close button to these methods through their
 * identifiers.
 */
package com.bralevo.ngm.game.common.table.ui.view;

import com.bralevo.game.view.View;
import com.bralevo.game.view.identify.Identifier;
import com.bralevo.game.widget.controls.ButtonWidget;
import com.bralevo.game.widget.parents.PanelWidget;

/** The paytable panel of a table game. */
@Identifier("main-scene")
public interface IPaytableView extends View {

    @Identifier("paytable")
    PanelWidget paytable();

    @Identifier("paytable_close")
    ButtonWidget paytableClose();
}
