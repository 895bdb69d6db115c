// Stand-in for ResourcesCompat's private per-thread TypedValue cache (sTempTypedValue), which the
// kept-by-hand ToolbarBindingImpl reads before each ResourcesCompat call; nothing uses the value.
package res;

import android.util.TypedValue;

public final class TypedValueCache {
    public static final ThreadLocal<TypedValue> cache = new ThreadLocal<>();

    private TypedValueCache() {
    }
}
