/*
 * Abstract base with no state; the int constructor ignores its argument and just runs the
 * no-argument one.
 */
package io.nordario.app.verification.tutorial.individualcardreading.tis;

public abstract class IndividualCardReadingTisBase {

  public IndividualCardReadingTisBase() {}

  public IndividualCardReadingTisBase(int i) {
    this();
  }
}
