package com.bralevo.game.widget.controls;

import com.bralevo.game.widget.IWidget;
import com.bralevo.utils.concurrent.Callback;

import java.util.Map;

/**
 * Contains a project file, scene and specific actor
 */
public interface IComposite extends IWidget {
    /** returns template name of the child object */
    String widget();

    /** returns template name of the scene from the project */
    String scene();

    /** returns a map with overlap parameters [name, type] */
    Map<String, String> overlap();

    /** returns true if snapshot is available and ready for the drawing */
    boolean snapshotReady();

    /** calls callback when the snapshot is available */
    void onSnapshotReady(Callback<Boolean> snapshotReadyCallback);
}
