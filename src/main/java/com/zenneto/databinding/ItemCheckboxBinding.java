/*
 * Binds the item_checkbox layout, whose root is a LinearLayout: bind requires a CheckboxCustom and
 * a TextView label among its children and returns an ItemCheckboxBinding, or throws naming the
 * first missing id.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.customView.CheckboxCustom;

public final class ItemCheckboxBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckboxCustom checkbox;

  @NonNull
  public final TextView label;

  /**
   * The root again, stored under a second name; bind passes the same object for rootView and
   * layout.
   */
  @NonNull
  public final LinearLayout layout;

  public ItemCheckboxBinding(@NonNull LinearLayout rootView, @NonNull CheckboxCustom checkbox,
      @NonNull TextView label, @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.label = label;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckboxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checkbox id constant comes from another package's R class, so the layout's checkbox
      // must carry an id equal to that constant's value.
      id = com.facebook.login.R.id.checkbox;
      CheckboxCustom checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Cast rather than searched, because the child search skips the root; a root that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new ItemCheckboxBinding((LinearLayout) rootView, checkbox, label, rootLayout);
    }
    // Reached via a break; if both views were missing, only checkbox is named, since it is looked
    // up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
