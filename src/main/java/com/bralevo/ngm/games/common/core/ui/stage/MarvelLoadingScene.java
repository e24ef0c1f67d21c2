package com.bralevo.ngm.games.common.core.ui.stage;

import com.bralevo.ngm.games.common.core.ui.BaseLoadingScene;
import com.bralevo.ngm.uicore.stage.views.View;

/**
 * The loading scene shown while the Marvel jackpot bonus round loads.
 */
public class MarvelLoadingScene extends BaseLoadingScene<View> {
}
