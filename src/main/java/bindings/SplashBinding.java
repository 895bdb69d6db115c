/*
 * Binds the splash layout's root only. The constructor maps one slot, clears the root's binding
 * tag, registers itself on the root and schedules the first rebind, which binds nothing.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;

import com.altanex.feature.R;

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
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
