/*
 * Holds one frame layout view for a binding and inflates the fragment_pdf_export layout through
 * DataBindingUtil, which returns the binding type the data binding library maps to that layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.altanex.feature.R;

import bindingbase.BindingHolder;

public abstract class BaseFrameBinding extends BindingHolder {
    public static final int NONE = 0;
    public final FrameLayout frame;

    public BaseFrameBinding(Object bindingComponent, View view, FrameLayout frameLayout) {
        super(0, view, bindingComponent);
        this.frame = frameLayout;
    }

    /**
     * attachToParent decides whether the inflated root is added to parent, the same as a normal
     * layout inflation call.
     */
    public static BaseFrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_pdf_export, parent, attachToParent);
    }
}
