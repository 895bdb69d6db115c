/*
 * Reacts to the results of asynchronous font loading, branching on a kind code. Kind 0 re-applies
 * a Chip's text so it lays out and redraws with the loaded font. Every other kind marks a
 * PendingFont dirty and asks its owning ChipDrawable to recompute text size and redraw.
 */
package chip;

import font.PendingFont;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.internal.TextDrawableHelper.TextDrawableDelegate;
import com.google.android.material.resources.TextAppearanceFontCallback;

public final class ChipFontCallback extends TextAppearanceFontCallback {
        /**
         * 0 means the target is a Chip; any other value means a PendingFont, cast without a check
         * in each callback.
         */
        public final int kind;

        public final Object target;

        public ChipFontCallback(Object target, int kind) {
            this.kind = kind;
            this.target = target;
        }
        @Override
        public final void onFontRetrieved(Typeface typeface, boolean fontResolved) {
            switch (kind) {
                default:
                PendingFont pendingFontReference = (PendingFont) target;
                // Only an unresolved font reaches the refresh below; a resolved one leaves the
                // PendingFont untouched.
                if (!fontResolved) {
                    pendingFontReference.dirty = true;
                    // The owner may already be gone, in which case only the dirty flag is kept;
                    // otherwise the owner is cast to ChipDrawable.
                    TextDrawableDelegate ownerCallback = pendingFontReference.owner.get();
                    if (ownerCallback != null) {
                        ChipDrawable ownerCallbackDrawable = (ChipDrawable) ownerCallback;
                        ownerCallbackDrawable.onTextSizeChange();
                        ownerCallbackDrawable.invalidateSelf();
                    }
                }
                break;
                case 0:
                    final Chip chip = (Chip) target;
                    ChipDrawable chipDrawable = (ChipDrawable) chip.getChipDrawable();
                    // Pending text takes precedence over the chip's current text (the drawable keeps
                    // the text it draws; the chip's own text may be empty then).
                    chip.setText(chipDrawable.getText() != null ? chipDrawable.getText() : chip.getText());
                    // Layout is requested because new text or a new font can change the chip's
                    // measured size, and invalidate forces a redraw.
                    chip.requestLayout();
                    chip.invalidate();
                    break;
            }
        }

        @Override
        public final void onFontRetrievalFailed(int reason) {
            // A failed load for a Chip changes nothing, while for a PendingFont it takes the same
            // dirty-and-refresh path as an unresolved font.
            switch (kind) {
                default:
                    PendingFont pendingFontReference = (PendingFont) target;
                    pendingFontReference.dirty = true;
                    TextDrawableDelegate ownerCallback = pendingFontReference.owner.get();
                    if (ownerCallback != null) {
                        ChipDrawable ownerCallbackDrawable = (ChipDrawable) ownerCallback;
                        ownerCallbackDrawable.onTextSizeChange();
                        ownerCallbackDrawable.invalidateSelf();
                    }
                    break;
                case 0:
                    break;
            }
        }
    }
