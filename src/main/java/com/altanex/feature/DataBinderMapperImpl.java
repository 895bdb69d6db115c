/*
 * Maps the feature module's ten layout resource ids to binding objects and lists nine other
 * mappers to consult. The static layoutIds table turns each layout id into an index from 1 to 10.
 * getDataBinder switches on that index, checks the root view's tag against the single string its
 * layout accepts, and builds the matching binding. Most cases build the binding straight from the
 * view. The settings and year-item cases first call BindingHolder.mapBindings for one child view,
 * fill the binding, store it on the root view under R.id.dataBinding and call updateBindings.
 * Unknown ids and the view-array path return null.
 */
package com.altanex.feature;

import bindingbase.BindingHolder;
import bindingbase.DataBinderMapper;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

import bindings.BalanceItemBinding;
import app.binding.ExtraPayBinding;
import app.binding.NavigationBindingImpl;
import app.binding.PdfExportBinding;
import app.binding.ReportBinding;
import bindings.ReportItemBinding;
import bindings.ResultBinding;
import bindings.SettingsBinding;
import bindings.SplashBinding;
import bindings.YearItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to the internal layout index used below.
    public static final SparseIntArray layoutIds = new SparseIntArray(10);

    static {
        // Indexes start at 1 because SparseIntArray.get returns 0 for an absent key, and the
        // checks below read 0 as an unknown layout.
        layoutIds.put(R.layout.bottom_navigation, 1);
        layoutIds.put(R.layout.fragment_home, 2);
        layoutIds.put(R.layout.fragment_pdf_export, 3);
        layoutIds.put(R.layout.fragment_report, 4);
        layoutIds.put(R.layout.fragment_result, 5);
        layoutIds.put(R.layout.fragment_settings, 6);
        layoutIds.put(R.layout.fragment_splash, 7);
        layoutIds.put(R.layout.item_balance, 8);
        layoutIds.put(R.layout.item_report, 9);
        layoutIds.put(R.layout.item_year, 10);
    }

    public DataBinderMapperImpl() {
    }

    @Override
    public final List collectDependencies() {
        // Capacity 9 matches the nine mappers added: the base-adapter one and eight com.altanex
        // module mappers.
        ArrayList result = new ArrayList(9);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.altanex.ads.DataBinderMapperImpl());
        result.add(new com.altanex.billing.DataBinderMapperImpl());
        result.add(new com.altanex.datastore.DataBinderMapperImpl());
        result.add(new com.altanex.navigation.DataBinderMapperImpl());
        result.add(new com.altanex.network.DataBinderMapperImpl());
        result.add(new com.altanex.simplypdf.DataBinderMapperImpl());
        result.add(new com.altanex.ui.DataBinderMapperImpl());
        result.add(new com.altanex.utils.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final BindingHolder getDataBinder(View view, int layoutResID) {
        // Example: R.layout.fragment_report gives 4 and reaches case 4. An id not put in the
        // static block gives 0, so the view is not touched and null is returned.
        int localizedLayoutId = layoutIds.get(layoutResID);
        if (localizedLayoutId > 0) {
            // A listed layout whose root view has no tag fails here with RuntimeException, before
            // any case runs.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1:
                    // Each case accepts only its own layout's tag string. A view tagged for
                    // another layout throws IllegalArgumentException naming the expected layout
                    // and the tag received.
                    if ("layout/bottom_navigation_0".equals(tag)) {
                        return new NavigationBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_navigation is invalid. Received: " + tag);
                case 2:
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new ExtraPayBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                case 3:
                    if ("layout/fragment_pdf_export_0".equals(tag)) {
                        return new PdfExportBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_pdf_export is invalid. Received: " + tag);
                case 4:
                    if ("layout/fragment_report_0".equals(tag)) {
                        return new ReportBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_report is invalid. Received: " + tag);
                case 5:
                    if ("layout/fragment_result_0".equals(tag)) {
                        return new ResultBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_result is invalid. Received: " + tag);
                case 6:
                    if ("layout/fragment_settings_0".equals(tag)) {
                        // mapBindings is called with a count of 1 and two nulls, and res[0] is
                        // cast to LinearLayout, so a child of another type throws
                        // ClassCastException here.
                        Object[] res = BindingHolder.mapBindings(view, 1, null, null);
                        LinearLayout linearLayout = (LinearLayout) res[0];
                        {
                            SettingsBinding binding = new SettingsBinding(null, view, linearLayout);
                            // -1L has all 64 bits set, so every bit of dirtyFlags is on when
                            // updateBindings runs.
                            binding.dirtyFlags = -1L;
                            binding.linearLayout.setTag(null);
                            // This keyed tag is a separate slot from the plain tag compared above,
                            // so the layout tag string stays in place.
                            view.setTag(R.id.dataBinding, binding);
                            // Runs only after the flags, the child tag and the root's keyed tag
                            // are set.
                            binding.updateBindings();
                            return binding;
                        }
                    }
                    throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
                case 7:
                    if ("layout/fragment_splash_0".equals(tag)) {
                        return new SplashBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
                case 8:
                    if ("layout/item_balance_0".equals(tag)) {
                        return new BalanceItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_balance is invalid. Received: " + tag);
                case 9:
                    if ("layout/item_report_0".equals(tag)) {
                        return new ReportItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_report is invalid. Received: " + tag);
                case 10:
                    if ("layout/item_year_0".equals(tag)) {
                        Object[] res = BindingHolder.mapBindings(view, 1, null, null);
                        AppCompatTextView textView = (AppCompatTextView) res[0];
                        {
                            // The constructor receives null for the text view, so yearText is
                            // assigned right after and before updateBindings.
                            YearItemBinding binding = new YearItemBinding(0, view, null);
                            binding.yearText = textView;
                            binding.dirtyFlags = -1L;
                            textView.setTag(null);
                            view.setTag(R.id.dataBinding, binding);
                            binding.updateBindings();
                            return binding;
                        }
                    }
                    throw new IllegalArgumentException("The tag for item_year is invalid. Received: " + tag);
                // An index listed in layoutIds but without a case here falls through to return
                // null.
                default:
                    break;
            }
        }
        return null;
    }

    @Override
    public final BindingHolder getDataBinderForViews(View[] bindingMap, int layoutResID) {
        // An empty array returns null before bindingMap[0] is read.
        if (bindingMap.length == 0) {
            return null;
        }
        // Only the first view's tag is checked, and a tagged view still gets null because no
        // layout here binds from a view array.
        if (layoutIds.get(layoutResID) > 0 && bindingMap[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
}
