package com.bralevo.ngm.uicore.stage.debug;

import com.bralevo.ngm.uicore.project.Device;
import com.bralevo.ngm.uicore.widget.controls.Label;

/**
 * The older one-line device label of the debug scene (superseded by {@link EnvironmentInfo}).
 */
public class DeviceInfo extends Label {

    public DeviceInfo() {
        super(Device.getInfo().getOS().getName() + " " + Device.getInfo().getOS().getVersion()
                + (Device.getInfo().isMobile() ? ", mobile" : ""));
    }
}
