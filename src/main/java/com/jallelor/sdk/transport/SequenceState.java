/*
 * Holds counters and a scale value for a sequence. nextFrame() and nextEvent() hand out indices
 * starting at 0, and the AtomicInteger is shared with callers through its getter. The other fields
 * are plain and unsynchronized.
 */
package com.jallelor.sdk.transport;

import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;

public final class SequenceState {
    private int frameCounter;
    private double scale;
    private int eventCounter;
    private int nextIndex;

    @NotNull
    private final AtomicInteger atomicCounter = new AtomicInteger();

    /**
     * Stores one past the argument: setNextIndex(4) makes getNextIndex() return 5.
     */
    public final void setNextIndex(int index) {
        nextIndex = index + 1;
    }

    public final void setScale(double scale) {
        this.scale = scale;
    }

    /**
     * Returns the value before incrementing, so the first call gives 0 and getFrameCounter() then
     * reads 1.
     */
    public final int nextFrame() {
        return frameCounter++;
    }

    public final int nextEvent() {
        return eventCounter++;
    }

    public final int getNextIndex() {
        return nextIndex;
    }

    public final int getFrameCounter() {
        return frameCounter;
    }

    public final double getScale() {
        return scale;
    }

    public final int getEventCounter() {
        return eventCounter;
    }

    @NotNull
    public final AtomicInteger getAtomicCounter() {
        return atomicCounter;
    }
}
