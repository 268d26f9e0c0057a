/*
 * Fills, at class load, an int table indexed by CameraLensFacing ordinal: LENS_FACING_FRONT gives
 * 1, LENS_FACING_BACK gives 2, and any other constant stays 0, which matches no case in a switch
 * over it.
 */
package io.nordario.app.verification.util;

import io.nordario.app.domain.model.document.CameraLensFacing;

/**
 * Lookup table from {@link CameraLensFacing} ordinals to switch case indices.
 */
public abstract class CameraLensFacingSwitchMap {
  public static final int[] $SwitchMap$io$nordario$app$domain$model$document$CameraLensFacing;

  static {
    // Sized from values() so every ordinal has a slot, including any not mapped below.
    int[] ordinals = new int[CameraLensFacing.values().length];
    try {
      ordinals[CameraLensFacing.LENS_FACING_FRONT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      ordinals[CameraLensFacing.LENS_FACING_BACK.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$io$nordario$app$domain$model$document$CameraLensFacing = ordinals;
  }
}
