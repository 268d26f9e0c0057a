/*
 * Linearly blends a start and an end float array element by element into a new array, so 2 to 6 at
 * progress 0.25 gives 2 + 4 * 0.25 = 3.
 */
package com.jallelor.sdk.interpolation;

public class FloatArrayInterpolator extends TimedInterpolator<float[]> {


    @Override
    protected float[] interpolate(float progress) {
        // The end array must be at least as long as the start array.
        final int nComponents = fromValue.length;
        float[] newValues = new float[nComponents];
        for (int i = 0; i <  nComponents; i++) {
            float from = fromValue[i];
            float to = toValue[i];
            float range = to-from;
            newValues[i] = (from + (range*progress));
        }

        return newValues;
    }

    public FloatArrayInterpolator(long duration, float[] fromValues, float[] toValues) {
        super(duration, fromValues, toValues);
    }

}
