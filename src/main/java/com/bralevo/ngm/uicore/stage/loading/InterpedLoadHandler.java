package com.bralevo.ngm.uicore.stage.loading;

import com.bralevo.ngm.uicore.common.LoadHandler;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.utils.timer.Timer;

/**
 * "Interpolated" load handler. Tries to show load progress correctly. Can be
 * used when one of the phases takes significant proportion of the time and
 * platform does not allow to track it properly. Usage: as regular load handler.
 *
 * @param <T> type of data item
 */
public class InterpedLoadHandler<T> implements LoadHandler<T> {

    /**
     * Animator tick period in milliseconds.
     */
    public static final int DEFAULT_UPDATE_INTERVAL = 20;

    public static final float DEFAULT_SPEED_RATIO = 0.8f;

    /**
     * Progress fraction per second. 1 means the bar can fill in one second at most.
     */
    public static final float DEFAULT_MAX_SPEED = 1f;

    /**
     * Above this fraction, fake progress may not run ahead of real progress.
     */
    public static final float DEFAULT_INTERRUPTIONS_FROM = 0.95f;

    /**
     * Interval in milliseconds how often progress handler will be called
     */
    private int updateInterval = DEFAULT_UPDATE_INTERVAL;

    /**
     * In average our progress increments at this ratio
     */
    private float speedRatio = DEFAULT_SPEED_RATIO;

    /**
     * Maximum allowed speed in ratio/second.
     */
    private float maxSpeed = DEFAULT_MAX_SPEED;

    /**
     * Real progress value where interpolation behavior has to be changed
     */
    private float interruptionsFrom = DEFAULT_INTERRUPTIONS_FROM;

    private Timer.Handle animatorHandle;

    private float realProgress;

    private float averageSpeed;

    private float fakeProgress;

    private boolean finished;

    //milliseconds, as returned by Project.now()
    private double lastTickTime;

    //milliseconds, as returned by Project.now()
    private double startTime;

    private LoadHandler<T> realHandler;

    public InterpedLoadHandler(LoadHandler<T> realHandler) {
        this.realHandler = realHandler;
    }

    public InterpedLoadHandler(LoadHandler<T> realHandler, int updateInterval, float speedRatio) {
        this(realHandler);
        this.updateInterval = updateInterval;
        this.speedRatio = speedRatio;
    }

    public float getSpeedRatio() {
        return speedRatio;
    }

    public void setSpeedRatio(float speedRatio) {
        this.speedRatio = speedRatio;
    }

    public int getUpdateInterval() {
        return updateInterval;
    }

    public void setUpdateInterval(int updateInterval) {
        this.updateInterval = updateInterval;
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public float getInterruptionsFrom() {
        return interruptionsFrom;
    }

    public void setInterruptionsFrom(float interruptionsFrom) {
        this.interruptionsFrom = interruptionsFrom;
    }

    @Override
    public void onStart(T item) {
        realHandler.onStart(item);
        startTime = Project.now();
    }

    @Override
    public void onProgress(final T item, float real, final float total) {
        // total must be non-zero. Float division by zero yields Infinity or NaN rather than
        // throwing.
        this.realProgress = real / total;
        final float dt = (float) (Project.now() - startTime);
        if (dt != 0.0f) {
            // Speed is a fraction per millisecond, capped at maxSpeed/1000. For example, 0.5 done
            // after 2000 ms gives 0.00025, which is below the 0.001 cap.
            this.averageSpeed = Math.min(this.realProgress / dt, maxSpeed / 1000.0f);
        } else {
            // Progress arriving in the same millisecond as onStart uses the cap.
            this.averageSpeed = maxSpeed / 1000.0f;
        }

        //start fake animator if it's not started yet
        if (animatorHandle == null) {
            lastTickTime = Project.now();

            // The animator starts once, on the first progress call. Later calls only refresh
            // realProgress and averageSpeed, which the ticks read.
            animatorHandle = Project.runEvery(updateInterval, new Runnable() {
                @Override
                public void run() {
                    /**
                     * The algorithm is pretty raw. During the interpolation there could be
                     * progress backtracking situations, the second derivative could be discontinuous.
                     */
                    double currentTime = Project.now();
                    // Example: 0.00025 × 20 ms × 0.8 gives 0.004 per tick.
                    final float delta = averageSpeed * (float) (currentTime - lastTickTime) * speedRatio;

                    // The tick time is updated even when the tick below returns early, so waiting
                    // time does not pile up into one jump.
                    lastTickTime = currentTime;

                    float newFakeProgress = fakeProgress + delta;
                    newFakeProgress = Math.min(1.0f, newFakeProgress);

                    //interrupt interpolation if required
                    if (newFakeProgress > realProgress && newFakeProgress > interruptionsFrom) {
                        return; //wait until the real progress grows
                    } else {
                        fakeProgress = newFakeProgress;
                    }

                    //real progress == 1 and interpolation == 1 and real handler's onFinish() is called
                    if (fakeProgress == 1.0f && realProgress == 1.0f && finished) {
                        //stop and forget the time handler
                        animatorHandle.cancel();

                        realHandler.onFinish(item);
                    }

                    // Progress is reported in the caller's units by scaling back by total. It is
                    // also sent on the tick that finishes.
                    realHandler.onProgress(item, fakeProgress * total, total);
                }
            });
        }
    }

    @Override
    public void onFinish(T item) {
        // If no progress was ever reported, there is no animation to wait for, so finish passes
        // straight through.
        if (animatorHandle == null) {
            realHandler.onFinish(item);
        } else {
            //loader said about finish before fake progress reached 1.0
            realProgress = 1.0f;
            finished = true;
        }
    }

}
