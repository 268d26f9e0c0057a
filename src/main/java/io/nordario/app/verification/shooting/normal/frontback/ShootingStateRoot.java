/*
 * Common stateless root of the front/back shooting states; the int constructor's argument is
 * ignored.
 */
package io.nordario.app.verification.shooting.normal.frontback;

public abstract class ShootingStateRoot {
    public ShootingStateRoot() {
    }

    public ShootingStateRoot(int i10) {
        this();
    }
}
