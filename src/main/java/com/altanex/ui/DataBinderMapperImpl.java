/*
 * Turns six of this module's R.layout ids into binding objects and names six further mappers
 * through collectDependencies. getDataBinder translates the layout id into a local constant
 * through layoutIds, checks the root view's tag and builds the binding for the matching case. An
 * id not in the table gets null, and a known layout with an unexpected tag throws.
 * getDataBinderForViews only performs the tag check and never builds a binding.
 */
package com.altanex.ui;

import bindingbase.DataBinderMapper;
import bindingbase.BindingHolder;

import ui.binding.CommonSettingBindingImpl;
import ui.binding.ConstraintBindingImpl;
import ui.binding.ConstraintItemBindingImpl;
import ui.binding.ImageTextItemBindingImpl;
import ui.binding.SingleViewBindingImpl;
import ui.binding.ToolbarBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an unknown layout id. The > 0
   * check in both lookups reads 0 as "not this module's layout", so a new layout needs a new nonzero
   * constant.
   */
  private static final int LAYOUT_FRAGMENTCOMMONSETTINGS = 1;

  /**
   * Each value must stay distinct, since all of them serve as case labels in the switch in
   * getDataBinder.
   */
  private static final int LAYOUT_ITEMEMPTY = 2;

  private static final int LAYOUT_ITEMMOREAPP = 3;

  private static final int LAYOUT_ITEMNETWORKSTATE = 4;

  private static final int LAYOUT_ITEMPAGINGSEPARATOR = 5;

  private static final int LAYOUT_TOOLBAR = 6;

  @Override
  public final List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // The navigation mapper added below has an empty layout table of its own and contributes only
    // its base adapters dependency.
    ArrayList<androidx.databinding.DataBinderMapper> dependencies = new ArrayList<androidx.databinding.DataBinderMapper>(6);
    dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    dependencies.add(new com.altanex.ads.DataBinderMapperImpl());
    dependencies.add(new com.altanex.billing.DataBinderMapperImpl());
    dependencies.add(new com.altanex.datastore.DataBinderMapperImpl());
    dependencies.add(new com.altanex.navigation.DataBinderMapperImpl());
    dependencies.add(new com.altanex.utils.DataBinderMapperImpl());
    return dependencies;
  }

  @Override
  public final BindingHolder getDataBinder(View view, int layoutId) {
    // Example: R.layout.item_empty maps to 2 and reaches the LAYOUT_ITEMEMPTY case, while an id
    // from another module maps to 0 and falls through to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag fails here, before any case is tried.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCOMMONSETTINGS: {
          // The tag must equal the layout name with the _0 suffix exactly; any other tag string
          // reaches the throw below.
          if("layout/fragment_common_settings_0".equals(tag)) {
            // Every case except the network-state one hands the view straight to the binding's
            // one-argument constructor.
            return new CommonSettingBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for fragment_common_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMPTY: {
          if("layout/item_empty_0".equals(tag)) {
            return new ConstraintItemBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for item_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOREAPP: {
          if("layout/item_more_app_0".equals(tag)) {
            return new ImageTextItemBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for item_more_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNETWORKSTATE: {
          if("layout/item_network_state_0".equals(tag)) {
            // Map the item's child views and set up the binding on its root view.
            Object[] bindings = BindingHolder.mapBindings(view, 4, null, ConstraintBindingImpl.viewIdMap);
            // mapBindings fills four slots, matching the count passed in: slot 0 is the root
            // ConstraintLayout, 1 the text view, 2 the progress bar and 3 the button.
            MaterialTextView textView = (MaterialTextView) bindings[1];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) bindings[2];
            MaterialButton button = (MaterialButton) bindings[3];
            ConstraintBindingImpl binding = new ConstraintBindingImpl(null, view, rootLayout);
            // -1L sets all 64 bits of mDirtyFlags, marking every flag dirty before the first
            // invalidateAll.
            binding.mDirtyFlags = -1L;
            // The root's layout tag was already matched in the case test above, so it is cleared
            // before the binding is stored under R.id.dataBinding.
            binding.rootLayout.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            // invalidateAll runs last, after the binding has been attached to the view.
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_network_state is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAGINGSEPARATOR: {
          if("layout/item_paging_separator_0".equals(tag)) {
            return new SingleViewBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for item_paging_separator is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBAR: {
          if("layout/tool_bar_0".equals(tag)) {
            return new ToolbarBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for tool_bar is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final BindingHolder getDataBinderForViews(View[] view, int layoutId) {
    // An empty array returns null before view[0] is read. A non-empty one also ends in null after
    // the tag check, because no multi-view binding is built here.
    if(view.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Keys are R.layout ids and values the local constants above. The static block fills six
   * entries; each new layout needs an entry here and a case in getDataBinder.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(6);

  static {
    // Each put links an R.layout id to its local constant. A layout left out here reads as 0, so
    // getDataBinder returns null for it even if a case exists.
    layoutIds.put(R.layout.fragment_common_settings, LAYOUT_FRAGMENTCOMMONSETTINGS);
    layoutIds.put(R.layout.item_empty, LAYOUT_ITEMEMPTY);
    layoutIds.put(R.layout.item_more_app, LAYOUT_ITEMMOREAPP);
    layoutIds.put(R.layout.item_network_state, LAYOUT_ITEMNETWORKSTATE);
    layoutIds.put(R.layout.item_paging_separator, LAYOUT_ITEMPAGINGSEPARATOR);
    layoutIds.put(R.layout.tool_bar, LAYOUT_TOOLBAR);
  }
}
