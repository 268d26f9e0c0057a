/*
 * Turns the wall-clock time elapsed since start() into a progress fraction, which subclasses map
 * to a value between two endpoints.
 */
package com.jallelor.sdk.interpolation;

public abstract class TimedInterpolator<T> {
    final T fromValue;
    final T toValue;
    private final long duration;

    private long startTime = -1;


    TimedInterpolator(long duration, T fromValue, T toValue) {
        this.duration = duration;
        this.fromValue = fromValue;
        this.toValue = toValue;
    }

    protected abstract T interpolate(float progress);

    public T getValue() {
        // Until start() runs, the start value is returned unchanged.
        if (startTime == -1) {
            return fromValue;
        }

        // Capping at duration holds progress at 1 once the time runs out.
        long timeSinceStart = Math.min(System.currentTimeMillis() - startTime, duration);
        float progress = timeSinceStart / (float) duration;

        return interpolate(progress);
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }

}
