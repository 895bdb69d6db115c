/*
 * Declares a binding mapper with no layouts of its own. Its lookups check a tag only for layouts
 * listed in layoutIds and then return null, while collectDependencies returns two other mappers:
 * the base-adapter one and the utils one.
 */
package com.altanex.billing;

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
        ArrayList result = new ArrayList(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.altanex.utils.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final BindingHolder getDataBinder(View view, int layoutId) {
        // With layoutIds empty in this class, get returns 0 and the tag is not read.
        if (layoutIds.get(layoutId) > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
    
    @Override
    public final BindingHolder getDataBinderForViews(View[] bindingMap, int layoutId) {
        // Guards the bindingMap[0] read below.
        if (bindingMap.length == 0) {
            return null;
        }
        if (layoutIds.get(layoutId) > 0 && bindingMap[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
}
