/*
 * Feeds Android accelerometer and magnetic-field readings into the Locus acceleration and
 * orientation properties. One SensorActivity listener receives both sensors. Each event's values
 * are copied and handed to Project.runLater. There, accelerometer events update a low-pass gravity
 * estimate and publish linear acceleration. Magnetic events combine with the latest raw
 * accelerometer reading to compute orientation, which stays unset until an accelerometer event has
 * been processed.
 */
package com.bralevo.ngm.uicore.platform.device.features;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.bralevo.ngm.uicore.project.Project;

import playn.android.GameActivity;

public class AndroidLocus extends Locus {

    private final GameActivity activity;
    
    private SensorManager mSensorManager;
    private Sensor mAccelerometer;
    /**
     * Magnetic-field sensor; its readings are paired with the raw acceleration to build the
     * rotation matrix.
     */
    private Sensor mOrientation;

    /**
     * Latest raw accelerometer reading, gravity included. It is null until the first accelerometer
     * event, and the magnetic branch skips all work while it is null.
     */
    private float[] acceleration;

    private SensorActivity listener;

    public AndroidLocus(GameActivity context) {
        activity = context;
        initSensors();
    }

    @Override
    public boolean isSupported() {
        return true;
    }
    
    protected void initSensors() {
        // Both sensors are registered at construction with a single listener. onPause unregisters
        // it and onResume registers it again.
        mSensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mOrientation = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        listener = new SensorActivity();
        mSensorManager.registerListener(listener, 
                mAccelerometer,  
                SensorManager.SENSOR_DELAY_GAME);
        mSensorManager.registerListener(listener, 
                mOrientation,  
                SensorManager.SENSOR_DELAY_GAME);
    }

    protected void onResume() {
        mSensorManager.registerListener(listener, 
                mAccelerometer,  
                SensorManager.SENSOR_DELAY_GAME);
        mSensorManager.registerListener(listener, 
                mOrientation,  
                SensorManager.SENSOR_DELAY_GAME);
    }

    protected void onPause() {
        mSensorManager.unregisterListener(listener);
    }

    class SensorActivity implements SensorEventListener {

        /**
         * Holds the last linear acceleration between events.
         */
        float[] lin = new float[]{0,0,0};
        /**
         * Running gravity estimate kept across events. It starts at zero, so early linear values
         * are large until the filter settles.
         */
        float[] grav = new float[]{0,0,0};
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {}

        @Override
        public void onSensorChanged(final SensorEvent event) {
            // The values are copied because the runnable reads them later and the framework can
            // reuse the event's array. Readings with fewer than three axes are dropped.
            final float[] vals = event.values.clone();
            final int type = event.sensor.getType();
            if (vals.length < 3) return;
            Project.runLater(new Runnable() {
                @Override
                public void run() {
                    if (Sensor.TYPE_ACCELEROMETER == type) {
                        acceleration = new float[] {vals[0], vals[1], vals[2]};

                        // low-pass filter to isolate gravity, leaving linear acceleration
                        final float alpha = 0.7f;
                        // Each step keeps 70% of the old estimate and adds 30% of the new reading.
                        // With z = 9.8 twice from zero, gravity z goes 2.94 then 5.0, and linear z
                        // goes 6.86 then 4.8.
                        float[] gravity = grav;
                        gravity[0] = alpha * gravity[0] + (1 - alpha) * vals[0];
                        gravity[1] = alpha * gravity[1] + (1 - alpha) * vals[1];
                        gravity[2] = alpha * gravity[2] + (1 - alpha) * vals[2];

                        lin[0] = vals[0] - gravity[0];
                        lin[1] = vals[1] - gravity[1];
                        lin[2] = vals[2] - gravity[2];
                        setAcceleration(lin[0], lin[1], lin[2]);
                    } else if (Sensor.TYPE_MAGNETIC_FIELD == type) {
                        if (acceleration != null) {
                            float[] R = new float[9];
                            float[] I = new float[9];
                            // Uses the unfiltered acceleration, because the rotation matrix needs
                            // the gravity direction. It returns false for unusable inputs such as
                            // free fall, and then nothing is published.
                            boolean success = SensorManager.getRotationMatrix(R, I, acceleration, vals);

                            if (success) {
                                float[] orientation = new float[3];
                                // Fills azimuth, pitch and roll in radians, which reach
                                // setOrientation as x, y and z.
                                SensorManager.getOrientation(R, orientation);
                                setOrientation(orientation[0], orientation[1], orientation[2]);
                            }
                        }
                    }
                }
            });
        }

    }
    

}
