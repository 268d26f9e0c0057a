/*
 * Abstract base for marker singletons; the int constructor ignores its argument and calls the
 * no-argument one.
 */
package io.nordario.app.verification.common;

/**
 * モジュール内共通マーカー定義
 */
abstract public class CommonMarkerBase {

    public CommonMarkerBase() {}

    public CommonMarkerBase(int i) {
        this();
    }
}
