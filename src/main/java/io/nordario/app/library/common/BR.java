/*
 * Integer ids for binding variables, which DataBinderMapperImpl.InnerBrLookup maps back to names.
 */
package io.nordario.app.library.common;

public class BR {
      public static final int _all = 0;
      public static final int icon = 1;
      public static final int message = 2;
      public static final int tutorial = 3;
      public static final int viewModel = 4;
}
