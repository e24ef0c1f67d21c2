package com.bralevo.ngm.games.common.core.ui.stage;

import com.bralevo.ngm.uicore.stage.Scene;
import com.bralevo.ngm.uicore.stage.views.View;

/**
 * The Marvel jackpot bonus round's scene, laid out by the project.
 */
public class MarvelScene extends Scene<View> {
}
