/*
 * Mapper of a module with no binding layouts: both lookups return null for every layout id. Its
 * one dependency is the library's base adapters mapper.
 */
package com.altanex.utils;

import bindingbase.BindingHolder;
import bindingbase.DataBinderMapper;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper of the utils module, which has no data-binding layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    public DataBinderMapperImpl() {
    }

    @Override
    public final List collectDependencies() {
        ArrayList result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final BindingHolder getDataBinder(View view, int layoutId) {
        return null;
    }

    @Override
    public final BindingHolder getDataBinderForViews(View[] views, int layoutId) {
        return null;
    }
}
