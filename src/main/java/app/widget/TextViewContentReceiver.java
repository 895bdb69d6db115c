/*
 * Content listener that inserts clipboard or drag content into a TextView's editable text, while
 * content from the input method is handed back untouched. Each clip item is turned into text,
 * plain when FLAG_CONVERT_TO_PLAIN_TEXT is set and styled otherwise; the first non-null item
 * replaces the selection and each later one is added after a newline at the cursor. Returning null
 * reports that all content was consumed.
 */
package app.widget;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentListener;

public final class TextViewContentReceiver implements OnReceiveContentListener {
    @Override
    public final ContentInfoCompat onReceiveContent(View view, ContentInfoCompat payload) {
        if (Log.isLoggable("ReceiveContent", Log.DEBUG)) {
            Log.d("ReceiveContent", "onReceive: " + payload);
        }
        if (payload.getSource() == ContentInfoCompat.SOURCE_INPUT_METHOD) {
            // Returning the payload unchanged leaves it as remaining content for the caller to
            // handle.
            return payload;
        }
        ClipData clip = payload.getClip();
        int flags = payload.getFlags();
        TextView textView = (TextView) view;
        Editable text = (Editable) textView.getText();
        Context context = textView.getContext();
        boolean replaced = false;
        for (int i = 0; i < clip.getItemCount(); i++) {
            ClipData.Item item = clip.getItemAt(i);
            CharSequence itemText;
            if ((flags & ContentInfoCompat.FLAG_CONVERT_TO_PLAIN_TEXT) != 0) {
                itemText = item.coerceToText(context);
                if (itemText instanceof Spanned) {
                    // Spanned text is turned into a String so no styling is pasted.
                    itemText = itemText.toString();
                }
            } else {
                itemText = item.coerceToStyledText(context);
            }
            if (itemText != null) {
                if (replaced) {
                    text.insert(Selection.getSelectionEnd(text), "\n");
                    text.insert(Selection.getSelectionEnd(text), itemText);
                } else {
                    int selectionStart = Selection.getSelectionStart(text);
                    int selectionEnd = Selection.getSelectionEnd(text);
                    // Selection offsets of -1, when there is no selection, are clamped to 0, and a
                    // reversed selection is put in order.
                    int max = Math.max(0, Math.min(selectionStart, selectionEnd));
                    int max2 = Math.max(0, Math.max(selectionStart, selectionEnd));
                    // The cursor is parked at the end of the range so that, after the replace, it
                    // sits after the inserted text where later items are appended.
                    Selection.setSelection(text, max2);
                    text.replace(max, max2, itemText);
                    replaced = true;
                }
            }
        }
        return null;
    }
}
