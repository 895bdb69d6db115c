/*
 * Declares the views of the report screen: two recycler views and a segmented control, fixed at
 * construction. It also declares a view model slot that the concrete binding fills through
 * setViewModel. inflate reaches that concrete binding by inflating fragment_report through
 * DataBindingUtil.
 */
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

public abstract class BaseReportBinding extends BindingHolder {
    public static final int NONE = 0;
    /**
     * Not final: assigned by setViewModel implementations after construction, so it is null until
     * a view model is set.
     */
    public ReportViewModel viewModel;
    public final RecyclerView depositRecyclerView;
    public final SegmentedControlGroup segmentedControl;
    public final RecyclerView reportRecyclerView;

    public BaseReportBinding(Object bindingComponent, View view, RecyclerView depositRecyclerView, SegmentedControlGroup segmentedControl, RecyclerView reportRecyclerView) {
        super(1, view, bindingComponent);
        this.depositRecyclerView = depositRecyclerView;
        this.segmentedControl = segmentedControl;
        this.reportRecyclerView = reportRecyclerView;
    }

    public static BaseReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_report, parent, attachToParent);
    }

    /**
     * Implementations store the view model and schedule a rebind so the views pick up its values.
     */
    public abstract void setViewModel(ReportViewModel reportViewModel);
}
