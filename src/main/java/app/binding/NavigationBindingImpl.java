/*
 * Binds two tab entries of a navigation card to NavigationViewModel. A click on either tab layout
 * reaches handleAction through OnClickListener; it marks that tab selected, clears the other tab
 * flags and sends the tab's destination. LiveData changes come in through onFieldChange and set
 * bits in dirtyFlags. executeBindings then reads firstTabSelected and secondTabSelected and copies
 * each value into the selected state of that tab's icon and title. All reads and writes of
 * dirtyFlags take the lock on this binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.MutableLiveData;

import callbacks.ExtraPayActionListener;
import com.altanex.feature.generated.callback.OnClickListener;
import bindingbase.BindingHolder;
import destinations.FirstTabDestination;
import destinations.SecondTabDestination;

import com.google.android.material.card.MaterialCardView;
import com.altanex.feature.R;
import com.altanex.feature.presentation.page.navigation.NavigationViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationBindingImpl extends NavigationBindingBase implements ExtraPayActionListener {
    /**
     * Maps divider_view to slot 7 of the array that mapBindings fills; the constructor reads that
     * slot but keeps no field for it.
     */
    public static final SparseIntArray VIEW_IDS;
    /**
     * Bit 1 means firstTabSelected changed, 2 means secondTabSelected changed, 4 means a new view
     * model was set and 8 means a full invalidate.
     */
    public long dirtyFlags;
    public final LinearLayout firstLayout;
    public final AppCompatImageView firstIcon;
    public final AppCompatTextView firstTitle;
    public final OnClickListener listener1;
    public final OnClickListener listener2;
    public final LinearLayout secondLayout;
    public final AppCompatImageView secondIcon;
    public final TextView secondTitle;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.divider_view, 7);
    }

    public NavigationBindingImpl(View view) {
        // Asks for 8 slots, which matches the indices 0 to 7 the private constructor reads.
        this(view, BindingHolder.mapBindings(view, 8, null, VIEW_IDS));
    }

    private NavigationBindingImpl(View view, Object[] views) {
        super(null, view, (MaterialCardView) views[0]);
        LinearLayout linearLayout = (LinearLayout) views[7];
        // All bits are set at first; invalidateAll, called at the end of the constructor, replaces
        // them with 8.
        this.dirtyFlags = -1L;
        this.cardView.setTag(null);
        LinearLayout linearLayout2 = (LinearLayout) views[1];
        this.firstLayout = linearLayout2;
        linearLayout2.setTag(null);
        AppCompatImageView appCompatImageView = (AppCompatImageView) views[2];
        this.firstIcon = appCompatImageView;
        appCompatImageView.setTag(null);
        AppCompatTextView appCompatTextView = (AppCompatTextView) views[3];
        this.firstTitle = appCompatTextView;
        appCompatTextView.setTag(null);
        LinearLayout linearLayout3 = (LinearLayout) views[4];
        this.secondLayout = linearLayout3;
        linearLayout3.setTag(null);
        AppCompatImageView appCompatImageView2 = (AppCompatImageView) views[5];
        this.secondIcon = appCompatImageView2;
        appCompatImageView2.setTag(null);
        TextView textView = (TextView) views[6];
        this.secondTitle = textView;
        textView.setTag(null);
        // Stores the binding on its root view under R.id.dataBinding so it can be retrieved from
        // that view.
        view.setTag(R.id.dataBinding, this);
        // handleAction branches on 1 and 2, the first arguments given to these listeners.
        this.listener1 = new OnClickListener(1, 1, this);
        this.listener2 = new OnClickListener(2, 1, this);
        // The first pass therefore runs with bit 8, which installs the click listeners and reads
        // both tab values.
        invalidateAll();
    }

    @Override
    public final void handleAction(int action) {
        // Does nothing when there is no view model or the first tab is already TRUE. A null value
        // does not equal TRUE, so a tab that was never set does get selected and triggers
        // navigation.
        if (action == 1) {
            NavigationViewModel navigationViewModel = this.viewModel;
            if (navigationViewModel != null) {
                MutableLiveData liveData = navigationViewModel.firstTabSelected;
                Boolean selected = Boolean.TRUE;
                if (!Intrinsics.areEqual(liveData.getValue(), selected)) {
                    liveData.setValue(selected);
                    Boolean deselected = Boolean.FALSE;
                    navigationViewModel.thirdTabSelected.setValue(deselected);
                    navigationViewModel.fourthTabSelected.setValue(deselected);
                    navigationViewModel.secondTabSelected.setValue(deselected);
                    FirstTabDestination destination = FirstTabDestination.INSTANCE;
                    navigationViewModel.navigation.send(destination);
                    return;
                }
                return;
            }
            return;
        }
        // Same steps for the second tab: it is set to TRUE, the first, third and fourth tabs are
        // cleared, and SecondTabDestination is sent.
        if (action == 2) {
            NavigationViewModel navigationViewModel = this.viewModel;
            if (navigationViewModel != null) {
                MutableLiveData liveData2 = navigationViewModel.secondTabSelected;
                Boolean selected = Boolean.TRUE;
                if (!Intrinsics.areEqual(liveData2.getValue(), selected)) {
                    liveData2.setValue(selected);
                    Boolean deselected = Boolean.FALSE;
                    navigationViewModel.thirdTabSelected.setValue(deselected);
                    navigationViewModel.firstTabSelected.setValue(deselected);
                    navigationViewModel.fourthTabSelected.setValue(deselected);
                    SecondTabDestination destination = SecondTabDestination.INSTANCE;
                    navigationViewModel.navigation.send(destination);
                }
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // The flags are copied and zeroed under the lock, so bits set during this pass stay set
        // for the next one.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        NavigationViewModel navigationViewModel = this.viewModel;
        boolean firstSelected = false;
        boolean secondSelected = false;
        // 15 is the union of all four bits; 13 is 1|4|8, so the first tab is re-read when its
        // LiveData, the view model or everything changed, and 14 is 2|4|8 for the second tab. For
        // example, setViewModel sets 4, which runs both branches.
        if ((15 & dirty) != 0) {
            if ((13 & dirty) != 0) {
                MutableLiveData liveData = navigationViewModel != null ? navigationViewModel.firstTabSelected : null;
                // Local id 0 matches the branch in onFieldChange that sets bit 1. With no view
                // model, null is registered and the tab reads as false.
                updateLiveDataRegistration(0, liveData);
                Boolean value = liveData != null ? (Boolean) liveData.getValue() : null;
                firstSelected = value != null ? value.booleanValue() : false;
            }
            if ((14 & dirty) != 0) {
                MutableLiveData liveData2 = navigationViewModel != null ? navigationViewModel.secondTabSelected : null;
                updateLiveDataRegistration(1, liveData2);
                Boolean value2 = liveData2 != null ? (Boolean) liveData2.getValue() : null;
                secondSelected = value2 != null ? value2.booleanValue() : false;
            }
        }
        // Only invalidateAll sets bit 8, so the listeners are attached on the first pass and after
        // a full invalidate, not on each LiveData change.
        if ((8 & dirty) != 0) {
            this.firstLayout.setOnClickListener(this.listener1);
            this.secondLayout.setOnClickListener(this.listener2);
        }
        if ((dirty & 13) != 0) {
            View firstIconView = this.firstIcon;
            // Throws if the view is null; setSelected follows only when it is not.
            Intrinsics.checkNotNullParameter(firstIconView, "view");
            firstIconView.setSelected(firstSelected);
            View firstTitleView = this.firstTitle;
            Intrinsics.checkNotNullParameter(firstTitleView, "view");
            firstTitleView.setSelected(firstSelected);
        }
        if ((dirty & 14) != 0) {
            View secondIconView = this.secondIcon;
            Intrinsics.checkNotNullParameter(secondIconView, "view");
            secondIconView.setSelected(secondSelected);
            View secondTitleView = this.secondTitle;
            Intrinsics.checkNotNullParameter(secondTitleView, "view");
            secondTitleView.setSelected(secondSelected);
        }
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
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            MutableLiveData liveData = (MutableLiveData) object;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        MutableLiveData liveData2 = (MutableLiveData) object;
        return onChangeFirstTabSelected(fieldId);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // 3 is the id for viewModel, and setViewModel notifies with the same id. Any other id is
        // not handled here and returns false.
        if (3 == variableId) {
            setViewModel((NavigationViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(NavigationViewModel navigationViewModel) {
        this.viewModel = navigationViewModel;
        synchronized (this) {
            // Bit 4 falls in both masks 13 and 14, so on the next pass both tabs re-register their
            // LiveData with the new view model.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    /**
     * Sets bit 1 only for fieldId 0, so executeBindings re-reads just the first tab.
     */
    public final boolean onChangeFirstTabSelected(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }
}
