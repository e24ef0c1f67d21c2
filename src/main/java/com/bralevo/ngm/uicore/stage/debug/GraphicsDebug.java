package com.bralevo.ngm.uicore.stage.debug;

import com.bralevo.ngm.uicore.events.common.ActionEvent;
import com.bralevo.ngm.uicore.stage.DebugScene;
import com.bralevo.utils.concurrent.Handler;

/**
 * Graphics section of the debug panel: the FPS meter and its switch. The meter counts only while
 * the debug scene is shown.
 */
public class GraphicsDebug extends DebugScene.Section {

    private final FPSMeter fpsMeter = new FPSMeter();

    public GraphicsDebug() {
        super("Graphics");
        addButton("FPS", new Handler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                fpsMeter.setVisible(!fpsMeter.isVisible());
            }
        });
    }

    public FPSMeter getFpsMeter() {
        return fpsMeter;
    }

    public void onShow() {
        fpsMeter.start();
    }

    public void onHide() {
        fpsMeter.stop();
    }
}
