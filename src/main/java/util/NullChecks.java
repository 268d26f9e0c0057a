package util;

/** Argument checks. */
public final class NullChecks {

  private NullChecks() {}

  /**
   * Returns {@code reference} when it is not null.
   *
   * @throws NullPointerException carrying {@code String.valueOf(errorMessage)} when it is null.
   */
  public static <T> T checkNotNull(T reference, Object errorMessage) {
    if (reference == null) {
      throw new NullPointerException(String.valueOf(errorMessage));
    }
    return reference;
  }
}
