package font;

import com.google.android.material.internal.TextDrawableHelper.TextDrawableDelegate;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the private state of Material's TextDrawableHelper that ChipFontCallback's
 * non-chip kind reads: dirty = its text-width-dirty flag, owner = its weak reference to the
 * drawable that draws the text.
 */
public final class PendingFont {
    public boolean dirty;
    public final WeakReference<TextDrawableDelegate> owner;

    public PendingFont(TextDrawableDelegate owner) {
        this.owner = new WeakReference<>(owner);
    }
}
