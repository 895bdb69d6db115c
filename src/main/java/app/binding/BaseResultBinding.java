/*
 * Declares the views of a result screen as final fields fixed at construction: a frame, a bar
 * chart, a pie chart and a button. It also declares a view model slot that a concrete binding
 * assigns through setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.altanex.feature.presentation.page.result.ResultViewModel;

import bindingbase.BindingHolder;

public abstract class BaseResultBinding extends BindingHolder {
    public static final int NONE = 0;
    public final BarChart barChart;
    public final Button button;
    public final FrameLayout frame;
    public final PieChart pieChart;
    /**
     * Not final, so it stays null until an implementation of setViewModel stores a view model.
     */
    public ResultViewModel viewModel;

    public BaseResultBinding(Object bindingComponent, View view, FrameLayout frameLayout, BarChart barChart, Button button, PieChart pieChart) {
        super(3, view, bindingComponent);
        this.frame = frameLayout;
        this.barChart = barChart;
        this.button = button;
        this.pieChart = pieChart;
    }

    public abstract void setViewModel(ResultViewModel resultViewModel);
}
