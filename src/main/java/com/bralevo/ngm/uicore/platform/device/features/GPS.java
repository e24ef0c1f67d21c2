/*
 * GPS feature that always reports itself unsupported. Its Position class holds latitude,
 * longitude, altitude, both accuracies, heading, speed and time.
 */
package com.bralevo.ngm.uicore.platform.device.features;

import com.bralevo.ngm.uicore.platform.device.Feature;

public class GPS extends Feature {


    @Override
    public String getTitle() {
        return "GPS";
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    static class Position {
        float latitude;
        float longitude;
        float altitude;
        float posAccuracy;
        float altAccuracy;
        float heading;
        float speed;
        int time;
    }
    
}
