/*
 * Builds once, at class load, an int table indexed by BackType ordinal: PopBackStack maps to 1,
 * SuperOnBackPressed to 2 and BackToTutorial to 3, while any other ordinal stays 0 and so matches
 * no case in a switch over it.
 */
package io.nordario.app.verification.tutorial.individualcardreading.tis;

import io.nordario.app.verification.tutorial.BackType;

/**
 * Lookup table from {@link BackType} ordinals to switch case indices.
 */
public abstract class IndividualCardReadingTisBackTypeSwitchMap {
  public static final int[] $SwitchMap$io$nordario$app$verification$tutorial$BackType;

  static {
    int[] ordinals = new int[BackType.values().length];
    // Each store has its own try block, so a constant that is absent at run time
    // (NoSuchFieldError) leaves only its own slot at 0.
    try {
      ordinals[BackType.PopBackStack.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      ordinals[BackType.SuperOnBackPressed.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      ordinals[BackType.BackToTutorial.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$io$nordario$app$verification$tutorial$BackType = ordinals;
  }
}
