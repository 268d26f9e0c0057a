package com.microblink.blinkcard.view.viewfinder;

/**
 * A view that shows what the scanner detects. Detection views of one kind extend it with their
 * own setters (e.g. {@code IOcrResultView}).
 */
public interface IDetectionView {
}
