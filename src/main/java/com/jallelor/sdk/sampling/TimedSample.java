/*
 * Holds a stage, a label, a timestamp and a float value in final fields.
 */
package com.jallelor.sdk.sampling;

public class TimedSample {
    public final Stage stage;
    public final long timestamp;
    public final String label;
    /**
     * Boxed, but the only constructor takes a primitive, so it is never null.
     */
    public final Float value;

    public TimedSample(Stage stage, long timestamp, String label, float value) {
        this.stage = stage;
        this.timestamp = timestamp;
        this.label = label;
        this.value = value;
    }
}
