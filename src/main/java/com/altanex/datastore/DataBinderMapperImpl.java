/*
 * Declares a binding mapper with no layouts of its own that depends only on the base-adapter
 * mapper. Both lookup methods end in null, throwing first only if layoutIds lists the layout and
 * the view has no tag.
 */
package com.altanex.datastore;

import bindingbase.BindingHolder;
import bindingbase.DataBinderMapper;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray layoutIds = new SparseIntArray(0);
    
    public DataBinderMapperImpl() {
    }

    @Override
    public final List collectDependencies() {
        // Capacity 1 matches the single mapper added.
        ArrayList result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final BindingHolder getDataBinder(View view, int layoutId) {
        if (layoutIds.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
    
    @Override
    public final BindingHolder getDataBinderForViews(View[] bindingMap, int layoutId) {
        // An empty array returns null before index 0 is read.
        if (bindingMap.length == 0) {
            return null;
        }
        if (layoutIds.get(layoutId) > 0 && bindingMap[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
}
