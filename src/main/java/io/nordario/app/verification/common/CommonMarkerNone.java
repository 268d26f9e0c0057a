/*
 * Marker subtype with one shared instance built at class initialization, passing an ignored 0.
 */
package io.nordario.app.verification.common;

final public class CommonMarkerNone extends CommonMarkerBase {

    public static final CommonMarkerNone instance = new CommonMarkerNone();

    public CommonMarkerNone() {
        super(0);
    }
}
