package com.bralevo.ngm.games.common.core.ui.controller;

import com.bralevo.ngm.games.common.core.ui.view.IMarvelView;
import com.bralevo.ngm.uicore.stage.Scene;

/**
 * The Age of Gods jackpots: shown and followed on the main view's jackpot display as the Marvel
 * jackpots are.
 */
public class AgeOfGodsController extends MarvelController {

    public AgeOfGodsController(Scene<?> mainScene, IMarvelView view) {
        super(mainScene, view);
    }
}
