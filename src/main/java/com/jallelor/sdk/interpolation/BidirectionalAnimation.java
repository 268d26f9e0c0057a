package com.jallelor.sdk.interpolation;

/**
 * This class encapsulates a bidirectional animation between two float arrays.
 */
public class BidirectionalAnimation {


    /**
     *
     * @param forwardDuration - the duration between the 'from' point and the 'to' point.
     * @param backwardDuration - the duration between the 'to' point and the 'from' point.
     * @param toValues - the 'to' components.
     * @param fromValues - the 'from' components (the starting point).
     */
    public BidirectionalAnimation(long forwardDuration, long backwardDuration, float[] toValues, float[] fromValues) {
        this.toValues = toValues;
        this.fromValues = fromValues;
        this.forwardDuration = forwardDuration;
        this.backwardDuration = backwardDuration;
        // Nothing runs yet: until forward() or reverse() is called, getCurrentValues() returns
        // fromValues itself.
        interpolator = new FloatArrayInterpolator(forwardDuration, fromValues, toValues);

    }

    public void reverse() {
        // Always restarts from the 'to' end, so reversing mid-animation jumps instead of turning
        // back from the current value.
        interpolator = new FloatArrayInterpolator(backwardDuration, toValues, fromValues);
        interpolator.start();
    }

    public void forward() {
        interpolator = new FloatArrayInterpolator(forwardDuration, fromValues, toValues);
        interpolator.start();
    }


    private final float[] fromValues;
    private final float[] toValues;
    private final long forwardDuration;
    private final long backwardDuration;

    private FloatArrayInterpolator interpolator;

    /**
     * Return the current values of the animation as an array of float values.
     * @return - the interpolated float components.
     */
    public float[] getCurrentValues() {
        // Once started, each call returns a new array.
        return interpolator.getValue();
    }


}
