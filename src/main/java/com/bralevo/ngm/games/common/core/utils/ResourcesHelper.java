package com.bralevo.ngm.games.common.core.utils;

import com.bralevo.ngm.uicore.project.Project;

/**
 * Makes a group of the game's resources ready before what needs it runs. The project's resources
 * are set up when the game starts, so a group is ready on the next frame.
 */
public class ResourcesHelper {

    public void load(String group, Runnable onLoaded) {
        Project.runLater(onLoaded);
    }
}
