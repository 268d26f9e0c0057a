/*
 * Resolves six layouts of this module to their generated binding classes. getLayoutId maps a root
 * view's tag to a layout resource id, and getDataBinder maps a layout id through
 * INTERNAL_LAYOUT_ID_LOOKUP to a private constant from 1 to 6, checks the tag again and constructs
 * the matching binding. Layout ids from elsewhere come back as null, and collectDependencies names
 * the base-adapters mapper as the only dependency. The lookup tables are filled once during class
 * initialization and only read afterwards.
 */
package io.nordario.app.library.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.nordario.app.library.common.databinding.NordarioFragmentProgressDialogBindingImpl;
import io.nordario.app.library.common.databinding.NordarioFragmentQrErrorBindingImpl;
import io.nordario.app.library.common.databinding.NordarioFragmentQrHelpBindingImpl;
import io.nordario.app.library.common.databinding.NordarioFragmentSaveCompleteDialogBindingImpl;
import io.nordario.app.library.common.databinding.NordarioViewAnimationBindingImpl;
import io.nordario.app.library.common.databinding.NordarioViewMessageHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an absent key and the private constants start at 1, so 0
    // here means the layout is not one of this module's six and the method falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A root view without a tag cannot be matched, so this is a RuntimeException rather than
        // the IllegalArgumentException used for a wrong tag.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_TRUSTDOCKFRAGMENTPROGRESSDIALOG: {
          // The layout id and the tag must agree: a view tagged
          // "layout/nordario__fragment_qr_error_0" passed with the progress-dialog layout id still
          // reaches this case and throws below.
          if("layout/nordario__fragment_progress_dialog_0".equals(tag)) {
            return new NordarioFragmentProgressDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nordario__fragment_progress_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_TRUSTDOCKFRAGMENTQRERROR: {
          if("layout/nordario__fragment_qr_error_0".equals(tag)) {
            return new NordarioFragmentQrErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nordario__fragment_qr_error is invalid. Received: " + tag);
        }
        case  LAYOUT_TRUSTDOCKFRAGMENTQRHELP: {
          if("layout/nordario__fragment_qr_help_0".equals(tag)) {
            return new NordarioFragmentQrHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nordario__fragment_qr_help is invalid. Received: " + tag);
        }
        case  LAYOUT_TRUSTDOCKFRAGMENTSAVECOMPLETEDIALOG: {
          if("layout/nordario__fragment_save_complete_dialog_0".equals(tag)) {
            return new NordarioFragmentSaveCompleteDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nordario__fragment_save_complete_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_TRUSTDOCKVIEWANIMATION: {
          if("layout/nordario__view_animation_0".equals(tag)) {
            return new NordarioViewAnimationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nordario__view_animation is invalid. Received: " + tag);
        }
        case  LAYOUT_TRUSTDOCKVIEWMESSAGEHEADER: {
          if("layout/nordario__view_message_header_0".equals(tag)) {
            // The message-header binding's constructor takes a View array, so the single root is
            // wrapped; the array overload below passes its views straight through.
            return new NordarioViewMessageHeaderBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for nordario__view_message_header is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag reports 0, the same value as a tag absent from the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no first view whose tag could be read, so it returns null before
    // any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining views are handed to the binding
      // unchecked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Only the message-header layout is handled here; the other five layouts reach the null
        // return when passed as a view array.
        case  LAYOUT_TRUSTDOCKVIEWMESSAGEHEADER: {
          if("layout/nordario__view_message_header_0".equals(tag)) {
            return new NordarioViewMessageHeaderBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for nordario__view_message_header is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // InnerBrLookup holds ids 0–4, including BR.tutorial (3) and BR.viewModel (4).
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Private ids 1 to 6 used only as switch keys; they are independent of the R.layout values,
   * which INTERNAL_LAYOUT_ID_LOOKUP maps onto them.
   */
  private static final int LAYOUT_TRUSTDOCKFRAGMENTPROGRESSDIALOG = 1;

  private static final int LAYOUT_TRUSTDOCKFRAGMENTQRERROR = 2;

  private static final int LAYOUT_TRUSTDOCKFRAGMENTQRHELP = 3;

  private static final int LAYOUT_TRUSTDOCKFRAGMENTSAVECOMPLETEDIALOG = 4;

  private static final int LAYOUT_TRUSTDOCKVIEWANIMATION = 5;

  private static final int LAYOUT_TRUSTDOCKVIEWMESSAGEHEADER = 6;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nordario__fragment_progress_dialog, LAYOUT_TRUSTDOCKFRAGMENTPROGRESSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nordario__fragment_qr_error, LAYOUT_TRUSTDOCKFRAGMENTQRERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nordario__fragment_qr_help, LAYOUT_TRUSTDOCKFRAGMENTQRHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nordario__fragment_save_complete_dialog, LAYOUT_TRUSTDOCKFRAGMENTSAVECOMPLETEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nordario__view_animation, LAYOUT_TRUSTDOCKVIEWANIMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nordario__view_message_header, LAYOUT_TRUSTDOCKVIEWMESSAGEHEADER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Id-to-name table matching BR: convertBrIdToString(2) returns "message", and an id outside 0 to
   * 4 returns null because the SparseArray has no entry for it.
   */
  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "icon");
      sKeys.put(2, "message");
      sKeys.put(3, "tutorial");
      sKeys.put(4, "viewModel");
    }

    private InnerBrLookup() {
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Opposite direction to getDataBinder's tag checks: each tag string, with its "_0" suffix,
     * maps to its R.layout id, so a tag without the suffix is not found.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/nordario__fragment_progress_dialog_0", io.nordario.app.library.common.R.layout.nordario__fragment_progress_dialog);
      sKeys.put("layout/nordario__fragment_qr_error_0", io.nordario.app.library.common.R.layout.nordario__fragment_qr_error);
      sKeys.put("layout/nordario__fragment_qr_help_0", io.nordario.app.library.common.R.layout.nordario__fragment_qr_help);
      sKeys.put("layout/nordario__fragment_save_complete_dialog_0", io.nordario.app.library.common.R.layout.nordario__fragment_save_complete_dialog);
      sKeys.put("layout/nordario__view_animation_0", io.nordario.app.library.common.R.layout.nordario__view_animation);
      sKeys.put("layout/nordario__view_message_header_0", io.nordario.app.library.common.R.layout.nordario__view_message_header);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
