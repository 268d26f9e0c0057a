/*
 * Resolves data-binding classes for this module's three layouts. A framework layout id is first
 * turned into a local constant 1 to 3 through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag must
 * then name the matching layout before a binding is built, and any layout id not in the table
 * yields null. getLayoutId and convertBrIdToString answer reverse lookups from the resources maps,
 * and collectDependencies returns the mappers of the base adapters and the common library module.
 */
package io.nordario.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.nordario.core.databinding.ActivityDeadEndErrorBinding;
import io.nordario.core.databinding.FragmentDeadEndErrorBinding;
import io.nordario.core.databinding.TutorialViewBindingImpl;

import java.util.ArrayList;
import java.util.List;

import resources.BindingIdMap;
import io.nordario.app.verification.LayoutIds;
import resources.LayoutNameMap;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_TRUSTDOCKACTIVITYDEADENDERROR = 1;

  private static final int LAYOUT_TRUSTDOCKFRAGMENTDEADENDERROR = 2;

  private static final int LAYOUT_TRUSTDOCKVIEWTUTORIAL = 3;

  /**
   * Capacity 3 matches the three entries put below; SparseIntArray.get returns 0 for an id that
   * was never put, which is why the local constants start at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__activity_dead_end_error, LAYOUT_TRUSTDOCKACTIVITYDEADENDERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__fragment_dead_end_error, LAYOUT_TRUSTDOCKFRAGMENTDEADENDERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__view_tutorial, LAYOUT_TRUSTDOCKVIEWTUTORIAL);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new io.nordario.app.library.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout is not one of this module's three, so control falls through to return
    // null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_TRUSTDOCKACTIVITYDEADENDERROR: {
          // Only this exact tag string is accepted; any other non-null tag, such as one from a
          // different layout file, throws IllegalArgumentException instead of returning null.
          if("layout/nordario__activity_dead_end_error_0".equals(tag)) {
            return new ActivityDeadEndErrorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for nordario__activity_dead_end_error is invalid. Received: " + tag);
        }
        case  LAYOUT_TRUSTDOCKFRAGMENTDEADENDERROR: {
          if("layout/nordario__fragment_dead_end_error_0".equals(tag)) {
            return new FragmentDeadEndErrorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for nordario__fragment_dead_end_error is invalid. Received: " + tag);
        }
        case  LAYOUT_TRUSTDOCKVIEWTUTORIAL: {
          if("layout/nordario__view_tutorial_0".equals(tag)) {
            // The tutorial binding takes a view array, so the single root is wrapped in a
            // one-element array.
            return new TutorialViewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for nordario__view_tutorial is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag and an unknown tag both map to 0, the same value the lookup table uses for a
      // layout it does not hold.
      return 0;
    }
    Integer tmpVal = LayoutNameMap.layouts.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Guards the views[0] read below: null or empty input returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only the tutorial layout is handled for several root views; the two dead-end layouts
      // return null here even though their ids are in the table.
      switch(localizedLayoutId) {
        case  LAYOUT_TRUSTDOCKVIEWTUTORIAL: {
          if("layout/nordario__view_tutorial_0".equals(tag)) {
            return new TutorialViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for nordario__view_tutorial is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return BindingIdMap.ids.get(localId);
  }
}
