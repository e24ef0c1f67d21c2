/*
 * Binds the main scene's settings panel by identifier: its content and close button, the turbo and
 * dealer voice check boxes, and the table colour buttons together with the marker of the selected
 * colour.
 */
package com.bralevo.ngm.game.common.table.ui.view;

import com.bralevo.game.view.View;
import com.bralevo.game.view.identify.Identifier;
import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.controls.ButtonWidget;
import com.bralevo.game.widget.controls.CheckBoxWidget;
import com.bralevo.game.widget.parents.PanelWidget;

import java.util.List;

/** The settings panel of a table game: turbo, dealer voice and the table colours. */
@Identifier("main-scene")
public interface ISettingsView extends View {

    @Identifier("settings")
    PanelWidget settings();

    @Identifier("settings_content")
    PanelWidget settingsContent();

    @Identifier("settings_close")
    ButtonWidget settingsClose();

    @Identifier("settings_turbo")
    CheckBoxWidget settingsTurbo();

    /**
     * Returns a list, so every widget under this identifier is bound, not just one.
     */
    @Identifier("settings_turbo_paragraph")
    List<Widget> settingsTurboParagraph();

    @Identifier("settings_dealer_voice")
    CheckBoxWidget settingsDealerVoice();

    /**
     * One button per table colour, all bound under a single identifier.
     */
    @Identifier("settings_table_colors")
    List<ButtonWidget> settingsTableColors();

    @Identifier("settings_selected_color")
    Widget settingsSelectedColor();
}
