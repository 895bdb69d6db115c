/*
 * Binds the report screen's segmented control to a ReportViewModel by passing its selectedIndex
 * value and updateCallback to SegmentBindingAdapters.bindSegmentGroup. Three dirty bits drive it:
 * 1 for a selectedIndex change, 2 for a new view model and 4 for invalidateAll. Any one of them
 * causes the same single rebind in executeBindings. The two recycler views are only looked up and
 * passed to the base class; nothing here binds data to them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.altanex.feature.R;
import com.altanex.feature.presentation.page.report.ReportViewModel;
import com.altanex.ui.components.segment.SegmentedControlGroup;

import app.report.AdDialogAction;
import segments.SegmentBindingAdapters;

public final class ReportBinding extends BaseReportBinding {
    /**
     * Slots 2 to 5 are found by id; slot 0, the root linear layout, and slot 1, the segmented
     * control, are the views whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.reportRecyclerView, 2);
        sViewsWithIds.put(R.id.labelSummaryList, 3);
        sViewsWithIds.put(R.id.labelSchedule, 4);
        sViewsWithIds.put(R.id.depositRecyclerView, 5);
    }

    public ReportBinding(View root) {
        // the views are mapped once so they can be handed to the superclass constructor
        this(root, mapBindings(root, 6, null, sViewsWithIds));
    }

    private ReportBinding(View root, Object[] bindings) {
        // Slots 5, 1 and 2 feed depositRecyclerView, segmentedControl and reportRecyclerView, in that order.
        super(null, root, (RecyclerView) bindings[5], (SegmentedControlGroup) bindings[1], (RecyclerView) bindings[2]);
        // All bits set until invalidateAll at the end replaces them with 4.
        dirtyFlags = -1L;

        LinearLayout layout = (LinearLayout) bindings[0];
        layout.setTag(null);

        segmentedControl.setTag(null);

        // Storing the binding on the root under R.id.dataBinding lets code that holds only the
        // root view get back to it.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Field 0 is the selectedIndex registration made in executeBindings. Only that field, reported
     * with localizedIndex 0, sets bit 1; anything else returns false and leaves the flags
     * unchanged.
     */
    @Override
    public final boolean onFieldChange(int fieldId, int localizedIndex, Object source) {
        if (fieldId != 0) {
            return false;
        }
        if (localizedIndex != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ReportViewModel vm = this.viewModel;
        // Mask 7 covers all three bits. A new view model (dirty = 2) therefore re-reads
        // selectedIndex and the callback just as a selectedIndex change (dirty = 1) or a full
        // invalidation (dirty = 4) does.
        long changed = dirty & 7L;
        int index = 0;
        Integer selectedValue = null;
        AdDialogAction updateCallback = null;
        if (changed != 0) {
            MutableLiveData selectedIndex = vm != null ? vm.selectedIndex : null;
            updateCallback = vm != null ? vm.updateCallback : null;
            updateLiveDataRegistration(0, selectedIndex);
            if (selectedIndex != null) {
                selectedValue = (Integer) selectedIndex.getValue();
            }
            // A missing view model or a null value leaves the index at 0.
            if (selectedValue != null) {
                index = selectedValue;
            }
        }
        if (changed != 0) {
            SegmentBindingAdapters.bindSegmentGroup(segmentedControl, updateCallback, index);
        }
    }

    /**
     * Only variable id 3 is taken; the cast throws ClassCastException if the object is not a
     * ReportViewModel.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (3 != variableId) {
            return false;
        }
        setViewModel((ReportViewModel) variable);
        return true;
    }

    /**
     * Bit 2 falls inside mask 7, so the next executeBindings re-reads selectedIndex and
     * updateCallback from the new view model.
     */
    @Override
    public final void setViewModel(ReportViewModel vm) {
        viewModel = vm;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }
}
