/*
 * Declares a binding mapper with no layouts of its own. Both lookup methods return null, and
 * collectDependencies hands back the base-adapter and utils mappers for the caller to consult.
 */
package com.altanex.ads;

import bindingbase.BindingHolder;
import bindingbase.DataBinderMapper;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Nothing in this class adds entries, so get yields 0 and the tag checks below pass without
     * throwing.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(0);
    
    public DataBinderMapperImpl() {
    }

    @Override
    public final List collectDependencies() {
        ArrayList result = new ArrayList(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.altanex.utils.DataBinderMapperImpl());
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
        // An empty array returns null before bindingMap[0] is read.
        if (bindingMap.length == 0) {
            return null;
        }
        if (layoutIds.get(layoutId) > 0 && bindingMap[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
}
