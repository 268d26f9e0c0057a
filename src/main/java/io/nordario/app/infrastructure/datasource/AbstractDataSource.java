/*
 * Abstract base whose int constructor ignores its argument and delegates.
 */
package io.nordario.app.infrastructure.datasource;

public abstract class AbstractDataSource {
    public AbstractDataSource(){}

    public AbstractDataSource(int i) {
        this();
    }
}
