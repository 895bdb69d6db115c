/*
 * Data binding mapper for a module with no layouts of its own: every lookup returns null, and the
 * base adapters mapper is its only dependency.
 */
package com.altanex.simplypdf;

import bindingbase.DataBinderMapper;
import bindingbase.BindingHolder;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * layoutIds is empty, so every lookup gets 0 and both lookups always return null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public final List<androidx.databinding.DataBinderMapper> collectDependencies() {
    ArrayList<androidx.databinding.DataBinderMapper> dependencies = new ArrayList<androidx.databinding.DataBinderMapper>(1);
    dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return dependencies;
  }

  @Override
  public final BindingHolder getDataBinder(View view, int layoutId) {
    // Nothing is ever mapped, so this is 0 for any layoutId and no tag is read.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final BindingHolder getDataBinderForViews(View[] view, int layoutId) {
    // Guards view[0] against an empty array; the result is null either way.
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
   * Capacity 0 and there is no static block, so no id is ever added.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(0);
}
