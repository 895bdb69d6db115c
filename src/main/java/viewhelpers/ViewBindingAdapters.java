package viewhelpers;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

/**
 * View binding adapters of the ui module: visibility from a flag and a text style by name.
 */
public final class ViewBindingAdapters {
    private ViewBindingAdapters() {
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * "bold", "italic", "bold_italic" or "normal"; null leaves the typeface as it is.
     */
    public static void applyTextStyle(TextView view, String style) {
        if (style == null) {
            return;
        }
        int typefaceStyle;
        switch (style) {
            case "bold":
                typefaceStyle = Typeface.BOLD;
                break;
            case "italic":
                typefaceStyle = Typeface.ITALIC;
                break;
            case "bold_italic":
                typefaceStyle = Typeface.BOLD_ITALIC;
                break;
            default:
                typefaceStyle = Typeface.NORMAL;
                break;
        }
        view.setTypeface(Typeface.create(view.getTypeface(), typefaceStyle));
    }
}
