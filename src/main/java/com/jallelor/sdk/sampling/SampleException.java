/*
 * Checked exception that holds another exception as its cause.
 */
package com.jallelor.sdk.sampling;

public class SampleException extends Exception {
    public SampleException(Exception e) {
        super(e);
    }
}
