/*
 * Maps the app module's layout ids to bindings. getDataBinder looks the id up in
 * INTERNAL_LAYOUT_ID_LOOKUP and builds an ActivityMainBindingImpl when the root tag is
 * layout/activity_main_0. getLayoutId maps that tag back to the layout, and any other id or tag
 * gives null or 0. collectDependencies adds the base adapters mapper and the feature mapper.
 */
package com.zalvivan.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ActivityMainBindingImpl;

/**
 * Mapper of the app module: the main activity layout; the feature module's mapper (and through
 * it every other module's) is a dependency.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_ACTIVITYMAIN = 1;
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an unknown id, which never equals LAYOUT_ACTIVITYMAIN
        // (1), so any other layout falls through to null.
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) == LAYOUT_ACTIVITYMAIN) {
            Object tag = view.getTag();
            // A missing tag and a wrong tag fail with different exceptions, and the second one
            // names the tag it received.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_main_0".equals(tag)) {
                return new ActivityMainBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/activity_main_0".equals(tag) ? R.layout.activity_main : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.altanex.feature.DataBinderMapperImpl());
        return result;
    }
}
