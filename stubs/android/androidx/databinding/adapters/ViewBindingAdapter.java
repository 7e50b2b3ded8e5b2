// Stand-in for the DataBinding runtime (androidx.databinding), which no registry serves here: only the members this app calls.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

/** Binding adapters for View attributes used by this app's layouts. */
public class ViewBindingAdapter {

    private ViewBindingAdapter() {
    }

    /** android:background: sets (or with null, clears) the view's background drawable. */
    public static void setBackground(View view, @Nullable Drawable drawable) {
        view.setBackground(drawable);
    }
}
