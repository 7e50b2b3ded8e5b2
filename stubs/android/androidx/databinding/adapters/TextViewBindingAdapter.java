// Stand-in for the DataBinding runtime (androidx.databinding), which no registry serves here: only the members this app calls.
package androidx.databinding.adapters;

import android.text.Editable;
import android.text.Spanned;
import android.widget.TextView;

import androidx.annotation.Nullable;

/** Binding adapters for TextView attributes used by this app's layouts. */
public class TextViewBindingAdapter {

    private TextViewBindingAdapter() {
    }

    /**
     * android:text. The text is set only when it differs from what the view shows, so rebinding
     * the same value keeps an EditText's cursor and selection and fires no text watcher.
     */
    public static void setText(TextView view, @Nullable CharSequence text) {
        final CharSequence shown = view.getText();
        if (text == shown) {
            return;
        }
        if (text == null) {
            if (shown == null || shown.length() == 0) {
                return;
            }
        } else if (shown != null) {
            // Styled text counts as the same only with the same spans. Plain text counts as the
            // same by its characters, unless the view shows styled text that it would not clear
            // (an editable text's spans are its own: cursor, composing text).
            final boolean same = text instanceof Spanned
                    ? text.equals(shown)
                    : sameCharacters(text, shown) && (!(shown instanceof Spanned)
                            || shown instanceof Editable
                            || ((Spanned) shown).getSpans(0, shown.length(), Object.class).length == 0);
            if (same) {
                return;
            }
        }
        view.setText(text);
    }

    private static boolean sameCharacters(CharSequence a, CharSequence b) {
        final int length = a.length();
        if (length != b.length()) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (a.charAt(i) != b.charAt(i)) {
                return false;
            }
        }
        return true;
    }
}
