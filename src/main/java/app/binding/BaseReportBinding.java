package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.altanex.feature.R;

import com.altanex.feature.presentation.page.report.ReportViewModel;
import com.altanex.ui.components.segment.SegmentedControlGroup;

import bindingbase.BindingHolder;

/**
 * Base for the report screen: two lists and a segment control supplied by the subclass. viewModel
 * is set through setViewModel.
 */
public abstract class BaseReportBinding extends BindingHolder {
    public static final int NONE = 0;
    public ReportViewModel viewModel;
    public final RecyclerView firstList;
    public final SegmentedControlGroup segmentedControl;
    public final RecyclerView secondList;
    // ReportFragment's names: the schedule list and the loan summary list.
    public final RecyclerView depositRecyclerView;
    public final RecyclerView reportRecyclerView;

    /**
     * The arguments arrive as first list, segment control, second list.
     */
    public BaseReportBinding(Object obj, View view, RecyclerView recyclerView, SegmentedControlGroup segmentedControlGroup, RecyclerView recyclerView2) {
        super(1, view, obj);
        this.firstList = recyclerView;
        this.segmentedControl = segmentedControlGroup;
        this.secondList = recyclerView2;
        this.depositRecyclerView = recyclerView;
        this.reportRecyclerView = recyclerView2;
    }

    public static BaseReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_report, parent, attachToParent);
    }

    public abstract void setViewModel(ReportViewModel reportViewModel);
}
