/*
 * Binds the extra payment home screen to a HomeViewModel. Eleven LiveData values fill the edit
 * texts, the result labels and two segment groups, while six text listeners and three click
 * listeners send input and actions back. A long of dirty bits records what changed. onFieldChange,
 * setViewModel and invalidateAll set bits under the object's lock and request a rebind.
 * executeBindings then takes and clears the bits, reads only the affected view model values and
 * writes them to their views. Clicks arrive in handleAction, which shows an info dialog, runs the
 * calculation or posts a report event.
 */
package app.binding;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.altanex.feature.R;
import com.altanex.feature.domain.entity.ReportResult;
import com.altanex.feature.presentation.page.home.HomeViewModel;
import com.altanex.ui.components.segment.SegmentedControlGroup;

import java.util.Objects;

import adapters.BindingAdapters;
import callbacks.ExtraPayActionListener;
import com.altanex.feature.generated.callback.OnClickListener;
import clicks.ClickListenerAdapter;
import app.rating.RateResult;
import app.home.background.HomeIntSetter;
import segments.SegmentBindingAdapters;

public final class ExtraPayBinding extends HomeBindingBase implements ExtraPayActionListener {
    /**
     * Maps ids of views that carry no binding to slots 15 to 24 of the 25-entry array mapBindings
     * fills; slots 0 to 14 hold the views this binding wires up itself.
     */
    public static final SparseIntArray sViewsWithIds;

    public final Button calculateButton;

    public final AppCompatEditText yearsView;

    /**
     * Bit 1 << i, for i from 0 to 10, marks a change in the LiveData registered under index i. Bit
     * 2048 marks a new view model and 4096 a full rebind; all writes happen inside synchronized
     * (this).
     */
    public long dirtyFlags;

    public final Button generateReportButton;

    public final OnClickListener reportClickListener;

    public final OnClickListener calculateClickListener;

    public final OnClickListener infoClickListener;

    public final TextAttrChangedListener listener0;

    public final TextAttrChangedListener listener1;

    public final TextAttrChangedListener listener2;

    public final TextAttrChangedListener listener3;

    public final TextAttrChangedListener listener4;

    public final TextAttrChangedListener listener5;

    public final AppCompatTextView summaryText;

    public final AppCompatTextView totalPaidText;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.shadowView, 15);
        sViewsWithIds.put(R.id.labelAmount, 16);
        sViewsWithIds.put(R.id.labelPayment, 17);
        sViewsWithIds.put(R.id.labelTerm, 18);
        sViewsWithIds.put(R.id.labelRate, 19);
        sViewsWithIds.put(R.id.labelExtra, 20);
        sViewsWithIds.put(R.id.labelExtraType, 21);
        sViewsWithIds.put(R.id.extraPaySwitch, 22);
        sViewsWithIds.put(R.id.extraPayContainerView, 23);
        sViewsWithIds.put(R.id.labelResults, 24);
    }

    /**
     * Builds the binding for an already inflated root view; the private constructor does all of
     * the wiring.
     */
    public ExtraPayBinding(View root) {
        // the views are mapped once so they can be handed to the superclass constructor
        this(root, mapBindings(root, 25, null, sViewsWithIds));
    }

    private ExtraPayBinding(View root, Object[] bindings) {
        // Each cast throws ClassCastException if the layout puts a different view type in that
        // slot.
        super(null, root, (AppCompatEditText) bindings[6], (AppCompatEditText) bindings[5],
                (ConstraintLayout) bindings[23], (AppCompatImageView) bindings[7], (SwitchMaterial) bindings[22],
                (AppCompatEditText) bindings[2], (SegmentedControlGroup) bindings[8], (AppCompatEditText) bindings[3],
                (SegmentedControlGroup) bindings[1], (AppCompatTextView) bindings[13], (AppCompatEditText) bindings[9]);
        // Ids 0 to 5 give each text listener its own number. executeBindings attaches them to
        // interestRateView, monthsView, loanAmountView, yearsView, monthlyPaymentView and extraPaymentView in that
        // order.
        listener0 = new TextAttrChangedListener(this, 0);
        listener1 = new TextAttrChangedListener(this, 1);
        listener2 = new TextAttrChangedListener(this, 2);
        listener3 = new TextAttrChangedListener(this, 3);
        listener4 = new TextAttrChangedListener(this, 4);
        listener5 = new TextAttrChangedListener(this, 5);
        // All bits set, so hasPendingBindings is true during construction; invalidateAll at the
        // end replaces this with 4096.
        dirtyFlags = -1L;
        // Each view taken from the binding array, including the root scroll view in slot 0, has
        // its tag reset to null.
        interestRateView.setTag(null);
        monthsView.setTag(null);
        extraPayInfoButton.setTag(null);
        loanAmountView.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        Button button = (Button) bindings[10];
        calculateButton = button;
        button.setTag(null);
        Button button2 = (Button) bindings[11];
        generateReportButton = button2;
        button2.setTag(null);
        AppCompatTextView textView = (AppCompatTextView) bindings[12];
        summaryText = textView;
        textView.setTag(null);
        AppCompatTextView textView2 = (AppCompatTextView) bindings[14];
        totalPaidText = textView2;
        textView2.setTag(null);
        AppCompatEditText appCompatEditText = (AppCompatEditText) bindings[4];
        yearsView = appCompatEditText;
        appCompatEditText.setTag(null);
        extraTypeSegment.setTag(null);
        monthlyPaymentView.setTag(null);
        payOptionSegment.setTag(null);
        totalInterestText.setTag(null);
        extraPaymentView.setTag(null);
        // Storing this binding on the root under R.id.dataBinding lets code that holds only the
        // root view get back to the binding.
        root.setTag(R.id.dataBinding, this);
        // Numbered 3, 2 and 1, the same numbers handleAction uses for the report, calculate and
        // info branches.
        reportClickListener = new OnClickListener(3, 1, this);
        calculateClickListener = new OnClickListener(2, 1, this);
        infoClickListener = new OnClickListener(1, 1, this);
        // Runs last so the first bind sees every field assigned; it sets the full rebind bit and
        // requests a rebind.
        invalidateAll();
    }

    /**
     * True while any dirty bit is still set, that is, until executeBindings has taken the bits.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    /**
     * Replaces the flags instead of ORing them: 4096 alone is enough because every mask in
     * executeBindings includes it, so every value is re-read and all listeners are attached again.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4096L;
        }
        requestRebind();
    }

    /**
     * index is the registration index used by updateLiveDataRegistration in executeBindings, and
     * index i sets bit 1 << i; for example index 3 (yearsLive) sets 8. Only a change reported with
     * localizedIndex 0 counts. Any other id, or an index above 10, returns false and leaves the
     * flags unchanged.
     */
    @Override
    public final boolean onFieldChange(int index, int localizedIndex, Object source) {
        switch (index) {
            case 0:
                return onFieldChanged0(localizedIndex);
            case 1:
                return onFieldChanged1(localizedIndex);
            case 2:
                return onFieldChanged2(localizedIndex);
            case 3:
                return onFieldChanged3(localizedIndex);
            case 4:
                return onFieldChanged4(localizedIndex);
            case 5:
                return onFieldChanged5(localizedIndex);
            case 6:
                return onFieldChanged6(localizedIndex);
            case 7:
                return onFieldChanged7(localizedIndex);
            case 8:
                return onFieldChanged8(localizedIndex);
            case 9:
                return onFieldChanged9(localizedIndex);
            case 10:
                // Index 10 is totalInterestLive, handled inline with bit 1024.
                if (localizedIndex == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1024L;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * Accepts only variable id 3, the id setViewModel announces. The cast throws
     * ClassCastException for anything that is not a HomeViewModel, and other ids return false
     * without touching the binding.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (3 != variableId) {
            return false;
        }
        setViewModel((HomeViewModel) variable);
        return true;
    }

    /**
     * Bit 2048 is in every read mask but not in the listener block, which is guarded by 4096
     * alone. A new view model therefore re-reads all eleven values without attaching the listeners
     * again.
     */
    @Override
    public final void setViewModel(HomeViewModel vm) {
        // Assigns the inherited field that both executeBindings and handleAction read.
        super.viewModel = vm;
        synchronized (this) {
            dirtyFlags |= 2048L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    /**
     * Bit 1 is summaryText, shown in the summaryText view.
     */
    public final boolean onFieldChanged0(int localizedIndex) {
        if (localizedIndex == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2 is firstSelection, which drives extraTypeSegment.
     */
    public final boolean onFieldChanged1(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        return true;
    }


    /**
     * Bit 4 is paymentLive, written to monthlyPaymentView.
     */
    public final boolean onFieldChanged2(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        return true;
    }


    /**
     * Bit 8 is yearsLive, written to yearsView.
     */
    public final boolean onFieldChanged3(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        return true;
    }


    /**
     * Bit 16 is monthsLive, written to monthsView.
     */
    public final boolean onFieldChanged4(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 16L;
        }
        return true;
    }


    /**
     * Bit 32 is amountLive, written to loanAmountView.
     */
    public final boolean onFieldChanged5(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 32L;
        }
        return true;
    }


    /**
     * Bit 64 is rateLive, written to interestRateView.
     */
    public final boolean onFieldChanged6(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 64L;
        }
        return true;
    }


    /**
     * Bit 128 is totalPaidLive, written to totalPaidText.
     */
    public final boolean onFieldChanged7(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 128L;
        }
        return true;
    }


    /**
     * Bit 256 is extraLive, written to extraPaymentView.
     */
    public final boolean onFieldChanged8(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 256L;
        }
        return true;
    }


    /**
     * Bit 512 is secondSelection, which drives payOptionSegment.
     */
    public final boolean onFieldChanged9(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 512L;
        }
        return true;
    }


    // action 1 shows the extra pay info dialog, 2 runs the calculation, 3 opens the report
    @Override
    public final void handleAction(int action) {
        // Reads the view model at click time. When none is set every branch does nothing, and any
        // action other than 1, 2 or 3 returns at once.
        View view = root;
        if (action != 1) {
            if (action != 2) {
                if (action != 3) {
                    return;
                }
                // Computes two schedules: baseRows with the extra flag forced to false, then
                // extraRows with vm.includeExtra. The event is posted only when both arrays are
                // non-empty, so an empty result ends the click without any feedback.
                HomeViewModel vm = viewModel;
                if (vm != null) {
                    Context ctx = view.getContext();
                    Object[] baseRows = HomeViewModel.calculate(vm, ctx, false, false, 14);
                    if (!(baseRows.length == 0)) {
                        Object[] extraRows = HomeViewModel.calculate(vm, ctx, vm.includeExtra, false, 12);
                        if (!(extraRows.length == 0)) {
                            Object obj = vm.summaryText.getValue();
                            // A null summaryText value throws NullPointerException here, after
                            // both calculations have run, and no event is posted.
                            Objects.requireNonNull(obj);
                            ReportResult reportResult = new ReportResult(extraRows, baseRows, (String) obj);
                            RateResult rateResult = new RateResult(reportResult);
                            // Setting the RateResult, which wraps the ReportResult, on
                            // reportResultEvent hands the report to whatever observes the view
                            // model.
                            vm.reportResultEvent.setValue(rateResult);
                        }
                    }
                }

            } else {
                HomeViewModel vm = viewModel;
                if (vm != null) {
                    Context ctx = view.getContext();
                    // isLoading is set to true before calculate runs; this branch does not use the
                    // returned array.
                    vm.isLoading.setValue(Boolean.valueOf(true));
                    HomeViewModel.calculate(vm, ctx, vm.includeExtra, false, 12);
                }
            }
        } else {
            HomeViewModel vm = viewModel;
            if (vm != null) {
                Context ctx = view.getContext();
                // firstSelection picks the text: 0 gives monthly, 1 yearly and 2 one time. A null
                // or any other value leaves msg empty, so no dialog appears.
                Integer num = (Integer) vm.firstSelection.getValue();
                String msg = "";
                if (num != null) {
                    if (num.intValue() == 0) {
                        msg = "Monthly Extra Pay refer to an extra payment made towards your loan each month. This payment reduces your loan's principal balance, which can result in lower interest costs and a faster pay-off time.";
                    } else {


                        if (num.intValue() == 1) {
                            msg = "Yearly Extra Pay are payments made to reduce the total amount of your loan by the end of the year. Extra pay help you pay off your loan faster and can lower the total cost of your loan.";
                        } else {

                            if (num.intValue() == 2) {
                                msg = "One time extra payments refer to additional payments that are made to the principal balance of a loan. These payments are usually made to reduce the loan balance and reduce the total amount of interest paid over the lifetime of the loan.";
                            }
                        }
                    }
                }

                if (msg.length() > 0) {
                    // The dialog is built on the Activity found from the root view's context.
                    Activity hostActivity = util.ScreenHelpers.activityOf(ctx);
                    AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
                    builder.setTitle("Info");
                    builder.setMessage(msg);
                    builder.setIcon((Drawable) null);
                    builder.setCancelable(true);
                    builder.setIcon(0);
                    AlertDialog dialog = builder.create();
                    dialog.show();

                }
            }

        }
    }

    /**
     * Takes and clears the flags under the lock, so a change that arrives during this pass sets
     * new bits and leads to another pass instead of being lost. All reads come first, then all
     * writes. Each value's read and write share a mask, so a view is written only in a pass that
     * read its value. With no view model every string stays null and each segment index stays 0.
     */
    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        HomeViewModel vm = this.viewModel;
        String summary = null;
        HomeIntSetter firstSetter = null;
        int firstIndex = 0;
        String phone = null;
        String input = null;
        String password = null;
        String email = null;
        String username = null;
        String detail = null;
        String note = null;
        HomeIntSetter secondSetter = null;
        int secondIndex = 0;
        String title = null;
        // 8191 covers bits 0 to 12. Each mask below is 4096 | 2048 | one field bit, e.g. 6145 =
        // 4096 + 2048 + 1 for summaryText and 7168 = 4096 + 2048 + 1024 for totalInterestLive.
        if ((dirty & 8191L) != 0) {
            if ((dirty & 6145L) != 0) {
                MutableLiveData summaryData = vm != null ? vm.summaryText : null;
                // Index 0 matches the onFieldChange case for summaryText and bit 1.
                updateLiveDataRegistration(0, summaryData);
                if (summaryData != null) {
                    summary = (String) summaryData.getValue();
                }
            }
            if ((dirty & 6146L) != 0) {
                MutableLiveData firstSelection = vm != null ? vm.firstSelection : null;
                firstSetter = vm != null ? vm.firstSetter : null;
                updateLiveDataRegistration(1, firstSelection);
                Integer firstValue = firstSelection != null ? (Integer) firstSelection.getValue() : null;
                // A null selection falls back to segment 0.
                firstIndex = firstValue != null ? firstValue : 0;
            }
            if ((dirty & 6148L) != 0) {
                // phone holds paymentLive's text, later written to monthlyPaymentView.
                MutableLiveData phoneData = vm != null ? vm.paymentLive : null;
                updateLiveDataRegistration(2, phoneData);
                if (phoneData != null) {
                    phone = (String) phoneData.getValue();
                }
            }
            // For example, a yearsLive change gives dirty = 8. Among the read masks only 6152
            // matches (8 & 6152 = 8), so only yearsLive is re-read and only yearsView is
            // rewritten.
            if ((dirty & 6152L) != 0) {
                // input holds yearsLive's text for yearsView.
                MutableLiveData inputData = vm != null ? vm.yearsLive : null;
                updateLiveDataRegistration(3, inputData);
                if (inputData != null) {
                    input = (String) inputData.getValue();
                }
            }
            if ((dirty & 6160L) != 0) {
                // password holds monthsLive's text for monthsView.
                MutableLiveData passwordData = vm != null ? vm.monthsLive : null;
                updateLiveDataRegistration(4, passwordData);
                if (passwordData != null) {
                    password = (String) passwordData.getValue();
                }
            }
            if ((dirty & 6176L) != 0) {
                // email holds amountLive's text for loanAmountView.
                MutableLiveData emailData = vm != null ? vm.amountLive : null;
                updateLiveDataRegistration(5, emailData);
                if (emailData != null) {
                    email = (String) emailData.getValue();
                }
            }
            if ((dirty & 6208L) != 0) {
                // username holds rateLive's text for interestRateView.
                MutableLiveData usernameData = vm != null ? vm.rateLive : null;
                updateLiveDataRegistration(6, usernameData);
                if (usernameData != null) {
                    username = (String) usernameData.getValue();
                }
            }
            if ((dirty & 6272L) != 0) {
                // detail holds totalPaidLive's text for totalPaidText.
                MutableLiveData detailData = vm != null ? vm.totalPaidLive : null;
                updateLiveDataRegistration(7, detailData);
                if (detailData != null) {
                    detail = (String) detailData.getValue();
                }
            }
            if ((dirty & 6400L) != 0) {
                // note holds extraLive's text for extraPaymentView.
                MutableLiveData noteData = vm != null ? vm.extraLive : null;
                updateLiveDataRegistration(8, noteData);
                if (noteData != null) {
                    note = (String) noteData.getValue();
                }
            }
            if ((dirty & 6656L) != 0) {
                MutableLiveData secondSelection = vm != null ? vm.secondSelection : null;
                secondSetter = vm != null ? vm.secondSetter : null;
                updateLiveDataRegistration(9, secondSelection);
                // As with firstSelection, a null value gives index 0 for payOptionSegment.
                Integer secondValue = secondSelection != null ? (Integer) secondSelection.getValue() : null;
                secondIndex = secondValue != null ? secondValue : 0;
            }
            if ((dirty & 7168L) != 0) {
                // title holds totalInterestLive's text for totalInterestText.
                MutableLiveData titleData = vm != null ? vm.totalInterestLive : null;
                updateLiveDataRegistration(10, titleData);
                if (titleData != null) {
                    title = (String) titleData.getValue();
                }
            }
        }
        if ((dirty & 6208L) != 0) {
            BindingAdapters.setText(interestRateView, username);
        }
        // Runs only on a full invalidation, which the constructor triggers, so the text and click
        // listeners are attached once per invalidateAll and not on a view model change.
        if ((dirty & 4096L) != 0) {
            BindingAdapters.setTextListener(interestRateView, listener0);
            BindingAdapters.setTextListener(monthsView, listener1);
            extraPayInfoButton.setOnClickListener(infoClickListener);
            BindingAdapters.setTextListener(loanAmountView, listener2);
            View calculateView = this.calculateButton;
            OnClickListener calculateCallback = calculateClickListener;
            calculateView.setOnClickListener(calculateCallback == null ? null : new ClickListenerAdapter(calculateCallback));
            View reportView = this.generateReportButton;
            OnClickListener reportCallback = reportClickListener;
            reportView.setOnClickListener(reportCallback == null ? null : new ClickListenerAdapter(reportCallback));
            BindingAdapters.setTextListener(yearsView, listener3);
            BindingAdapters.setTextListener(monthlyPaymentView, listener4);
            BindingAdapters.setTextListener(extraPaymentView, listener5);
        }
        if ((dirty & 6160L) != 0) {
            BindingAdapters.setText(monthsView, password);
        }
        if ((dirty & 6176L) != 0) {
            BindingAdapters.setText(loanAmountView, email);
        }
        if ((dirty & 6145L) != 0) {
            BindingAdapters.setText(this.summaryText, summary);
        }
        if ((dirty & 6272L) != 0) {
            BindingAdapters.setText(this.totalPaidText, detail);
        }
        if ((dirty & 6152L) != 0) {
            BindingAdapters.setText(this.yearsView, input);
        }
        if ((dirty & 6146L) != 0) {
            // The setter and index come from the same read, so with no view model bindSegmentGroup
            // gets a null setter and index 0.
            SegmentBindingAdapters.bindSegmentGroup(extraTypeSegment, firstSetter, firstIndex);
        }
        if ((dirty & 6148L) != 0) {
            BindingAdapters.setText(monthlyPaymentView, phone);
        }
        if ((dirty & 6656L) != 0) {
            SegmentBindingAdapters.bindSegmentGroup(payOptionSegment, secondSetter, secondIndex);
        }
        if ((dirty & 7168L) != 0) {
            BindingAdapters.setText(totalInterestText, title);
        }
        if ((dirty & 6400L) != 0) {
            BindingAdapters.setText(extraPaymentView, note);
        }
    }

}
