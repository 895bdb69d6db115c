package bindings;

import android.util.SparseIntArray;
import android.view.View;

/**
 * Binding of fragment_splash: a static logo and title, no variables.
 */
public class SplashBinding extends StaticBinding {
    public SplashBinding(View root) {
        this(root, mapBindings(root, 1, null, (SparseIntArray) null));
    }

    private SplashBinding(View root, Object[] bindings) {
        super(null, root);
        ((View) bindings[0]).setTag(null);
        root.setTag(2131230878, this);
        invalidateAll();
    }
}
