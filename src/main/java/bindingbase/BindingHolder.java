package bindingbase;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

/**
 * The one holder every hand-kept binding class extends: the real ViewDataBinding with the
 * constructor order, mapBindings arity, onFieldChange arguments and root fields the binding
 * classes of this app use.
 */
public abstract class BindingHolder extends ViewDataBinding {
    public final View root;
    protected final View mRoot;
    public final View rootView;

    protected BindingHolder(int localFieldCount, View root, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
        this.root = root;
        this.mRoot = root;
        this.rootView = root;
    }

    /**
     * Walks the views under root and returns them by slot: the root tag, "binding_N" tags and the
     * ids in viewsWithIds. includes is null or a ViewDataBinding.IncludedLayouts.
     */
    public static Object[] mapBindings(View root, int numBindings, Object includes, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(null, root, numBindings, (IncludedLayouts) includes, viewsWithIds);
    }

    public abstract boolean onFieldChange(int localFieldId, int fieldId, Object object);

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return onFieldChange(localFieldId, fieldId, object);
    }

    protected boolean updateRegistration(int localFieldId, LiveData<?> liveData) {
        return updateLiveDataRegistration(localFieldId, liveData);
    }
}
