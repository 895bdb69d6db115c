package bindings;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Binding of fragment_settings: the root LinearLayout is the container the common settings
 * fragment is added to. It has no variables and observes nothing.
 */
public class SettingsBinding extends StaticBinding {
    public final LinearLayout linearLayout;

    public SettingsBinding(Object bindingComponent, View root, LinearLayout linearLayout) {
        super(bindingComponent, root);
        this.linearLayout = linearLayout;
    }

    /**
     * Marks everything dirty and schedules a rebind, which has nothing to bind.
     */
    public void updateBindings() {
        invalidateAll();
    }
}
