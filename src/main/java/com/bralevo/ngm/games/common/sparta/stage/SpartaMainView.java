package com.bralevo.ngm.games.common.sparta.stage;

import com.bralevo.ngm.games.common.core.ui.view.IMarvelView;
import com.bralevo.ngm.games.common.slot.ui.view.IBaseMainView;
import com.bralevo.ngm.uicore.stage.views.JMM;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.controls.ImageButton;
import com.bralevo.ngm.uicore.widget.controls.ImageToggle;
import com.bralevo.ngm.uicore.widget.parents.Pane;

/**
 * The sparta slot's main scene (its layout "main"): the slot's, its jackpot display, plus its splash screen (the player tip) with its
 * continue button and "don't display again" checkbox and message.
 */
@JMM("main")
public interface SpartaMainView extends IBaseMainView, IMarvelView {

    @JMM("splash_continue_btn")
    ImageButton splashContinueBtn();

    @JMM("sparta_splash_checkbox")
    ImageToggle spartaSplashCheckbox();

    @JMM("sparta_splash_screen")
    Pane spartaSplashScreen();

    @JMM("sparta_splash_do_not_show_again_msg")
    Widget spartaSplashDoNotShowAgainMsg();
}
