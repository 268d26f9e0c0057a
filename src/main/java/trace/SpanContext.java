package trace;

/**
 * The identity of a span that an {@code propagation.Injector} carries downstream. Injectors take
 * it whole; nothing in this tree reads its parts, so it declares none.
 */
public final class SpanContext {
}
