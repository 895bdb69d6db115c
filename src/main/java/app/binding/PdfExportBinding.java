/*
 * Binds the PDF export layout, which has no bound values. It maps the views and passes the ad view
 * container in slot 2 to the base class as frame. It keeps the dirty flag protocol, but every
 * rebind only clears the flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.altanex.feature.R;

public final class PdfExportBinding extends BaseFrameBinding {
    /**
     * Slot 1 is the shadow view and slot 2 the ad view container; slot 0 is the root constraint
     * layout, whose tag the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.shadowView, 1);
        sViewsWithIds.put(R.id.adView_container, 2);
    }

    public PdfExportBinding(View view) {
        // the views are mapped once so they can be handed to the superclass constructor
        this(view, mapBindings(view, 3, null, sViewsWithIds));
    }

    private PdfExportBinding(View view, Object[] bindings) {
        super(null, view, (FrameLayout) bindings[2]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            long j = this.dirtyFlags;
            return j != 0;
        }
    }

    /**
     * Bit 2 is the only flag ever set; executeBindings has nothing to write and just resets the
     * flags to zero.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * No LiveData is registered, so no field change is ever taken and no rebind follows one.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (3 != variableId) {
            return false;
        }
        return true;
    }
}
