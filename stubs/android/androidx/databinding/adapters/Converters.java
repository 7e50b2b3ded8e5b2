// Stand-in for the DataBinding runtime (androidx.databinding), which no registry serves here: only the members this app calls.
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

/** Conversions the generated bindings apply between an expression's type and an attribute's. */
public class Converters {

    private Converters() {
    }

    /** A color int bound to a Drawable attribute (e.g. android:background) becomes a ColorDrawable. */
    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
