package com.bralevo.ngm.uicore.stage.debug;

import com.bralevo.ngm.uicore.autotest.AutotestApi;
import com.bralevo.ngm.uicore.common.Background;
import com.bralevo.ngm.uicore.events.common.ActionEvent;
import com.bralevo.ngm.uicore.widget.controls.Button;
import com.bralevo.utils.concurrent.Handler;

/**
 * Shown by the debug scene when the autotest flag is on: drops the autotest request handlers'
 * state so a test run starts afresh.
 */
public class AutotestButton extends Button {

    public AutotestButton() {
        super("Autotest reset");
        setId("autotestButton");
        setBackground(new Background("#333,#c82", "0,1"));
        setMinSize(70, 30);
        setMaxSize(70, 30);
        setOnAction(new Handler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                AutotestApi.reset();
            }
        });
    }
}
