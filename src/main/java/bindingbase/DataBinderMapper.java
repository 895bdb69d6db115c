package bindingbase;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The real DataBinderMapper with the two-argument lookups the module mappers of this app
 * implement; the binding component is not used by any binding here.
 */
public abstract class DataBinderMapper extends androidx.databinding.DataBinderMapper {
    public abstract BindingHolder getDataBinder(View view, int layoutId);

    public abstract BindingHolder getDataBinderForViews(View[] views, int layoutId);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return getDataBinder(view, layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return getDataBinderForViews(views, layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
