/*
 * Abstract base for error variant singletons; the int constructor ignores its argument.
 */
package io.nordario.app.verification.common.error;

/**
 * モジュール内のエラーバリアント種
 */
abstract public class ErrorVariantBase {

    public ErrorVariantBase() {}

    public ErrorVariantBase(int i) {
        this();
    }
}
