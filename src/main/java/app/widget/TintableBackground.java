/*
 * Lets a view have its background tint mode and tint list set.
 */
package app.widget;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface TintableBackground {
    void setBackgroundTintMode(PorterDuff.Mode tintMode);

    void setBackgroundTintList(ColorStateList tintList);
}
