/*
 * Three consecutive font identifiers, 2131296262 to 2131296264, held as compile-time constants.
 */
package resources;

public final class FontIds {
  public static final int roboto_bold = 2131296262;

  public static final int roboto_medium = 2131296263;

  public static final int roboto_regular = 2131296264;
}
