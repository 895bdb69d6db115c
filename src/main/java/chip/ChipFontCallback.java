package chip;

import font.ChipCallback;
import font.PendingFont;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import app.support.AppHelpers;

public final class ChipFontCallback extends AppHelpers {
        public final int kind;

        public final Object target;

        public ChipFontCallback(Object target, int kind) {
            this.kind = kind;
            this.target = target;
        }
        @Override
        public final void onTypefaceResolved(Typeface typeface, boolean fontResolved) {
            // Kind 0 refreshes a chip's text; any other kind treats the target as a pending font.
            switch (kind) {
                default:
                PendingFont pendingFontReference = (PendingFont) target;
                // Only a failed resolution marks the font dirty and redraws the owner; a resolved
                // typeface changes nothing here.
                if (!fontResolved) {
                    pendingFontReference.dirty = true;
                    // The owner may be gone, in which case only the dirty flag is set.
                    ChipCallback ownerCallback = pendingFontReference.owner.get();
                    if (ownerCallback != null) {
                        ChipContentDrawable ownerCallbackDrawable = (ChipContentDrawable) ownerCallback;
                        ownerCallbackDrawable.updateTextLayout();
                        ownerCallbackDrawable.invalidateSelf();
                    }
                }
                break;
                case 0:
                    final Chip chip = (Chip) target;
                    ChipContentDrawable chipDrawable = chip.j;
                    // Pending text takes precedence over the chip's current text.
                    chip.setText(chipDrawable.hasPendingText ? chipDrawable.pendingText : chip.getText());
                    chip.requestLayout();
                    chip.invalidate();
                    break;
            }
        }

        @Override
        public final void onStatus(int i) {
            // Other kinds mark the font dirty on every status report; kind 0 ignores status
            // reports.
            switch (kind) {
                default:
                    PendingFont pendingFontReference = (PendingFont) target;
                    pendingFontReference.dirty = true;
                    ChipCallback ownerCallback = pendingFontReference.owner.get();
                    if (ownerCallback != null) {
                        ChipContentDrawable ownerCallbackDrawable = (ChipContentDrawable) ownerCallback;
                        ownerCallbackDrawable.updateTextLayout();
                        ownerCallbackDrawable.invalidateSelf();
                    }
                    break;
                case 0:
                    break;
            }
        }
    }
