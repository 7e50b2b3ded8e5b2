// Stand-in for the DataBinding runtime (androidx.databinding), which no registry serves here: only the members this app calls.
package androidx.databinding.adapters;

import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

/** Binding adapters for CompoundButton attributes used by this app's layouts. */
public class CompoundButtonBindingAdapter {

    private CompoundButtonBindingAdapter() {
    }

    /**
     * android:onCheckedChanged together with the two-way android:checked: a checked change goes
     * to listener first, then tells attrChange (when there is one) to read the new state back.
     */
    public static void setListeners(CompoundButton view,
            @Nullable final CompoundButton.OnCheckedChangeListener listener,
            @Nullable final InverseBindingListener attrChange) {
        if (attrChange == null) {
            view.setOnCheckedChangeListener(listener);
            return;
        }
        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    listener.onCheckedChanged(buttonView, isChecked);
                }
                attrChange.onChange();
            }
        });
    }
}
