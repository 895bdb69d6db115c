package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.altanex.feature.presentation.page.report.ReportViewModel;
import com.altanex.ui.components.segment.SegmentedControlGroup;

import databinding.BindingHolder;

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

    /**
     * The arguments arrive as first list, segment control, second list.
     */
    public BaseReportBinding(Object obj, View view, RecyclerView recyclerView, SegmentedControlGroup segmentedControlGroup, RecyclerView recyclerView2) {
        super(1, view, obj);
        this.firstList = recyclerView;
        this.segmentedControl = segmentedControlGroup;
        this.secondList = recyclerView2;
    }

    public abstract void setViewModel(ReportViewModel reportViewModel);
}
