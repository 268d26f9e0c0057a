/*
 * Marker subtype with one shared instance built at class initialization, passing an ignored 0 to
 * the base.
 */
package io.nordario.app.verification.common;

final public class CommonMarkerDefault extends CommonMarkerBase {

    public static final CommonMarkerDefault instance = new CommonMarkerDefault();

    public CommonMarkerDefault() {
        super(0);
    }
}
