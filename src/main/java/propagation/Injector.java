package propagation;

import java.util.Objects;
import trace.SpanContext;

/** Injects a {@link SpanContext} into a carrier. */
public abstract class Injector {

  private static final NoopInjector NOOP_INJECTOR = new NoopInjector();

  /**
   * Injects the value downstream.
   *
   * @param spanContext the {@code SpanContext} to be injected.
   * @param carrier holds propagation fields. For example, an outgoing message or http request.
   * @param setter invoked for each propagation key to add.
   */
  public abstract <C> void inject(SpanContext spanContext, C carrier, Injector.Setter<C> setter);

  /** Writes a string value into a carrier. */
  public abstract static class Setter<C> {
    /**
     * Sets a string value on the carrier.
     *
     * @param carrier holds propagation fields. For example, an outgoing message or http request.
     * @param key the key of the string value.
     * @param value the string value.
     */
    public abstract void set(C carrier, String key, String value);
  }

  /** Injects nothing; only checks its arguments. */
  private static final class NoopInjector extends Injector {

    @Override
    public <C> void inject(SpanContext spanContext, C carrier, Injector.Setter<C> setter) {
      // Each argument goes through a null check, in the order spanContext, carrier, setter. The
      // setter is never invoked, so no propagation key is ever added and the carrier comes back
      // exactly as it was passed.
      Objects.requireNonNull(spanContext, "spanContext");
      Objects.requireNonNull(carrier, "carrier");
      Objects.requireNonNull(setter, "setter");
    }
  }
}
