/*
 * Holds typed references to the views of the item_radiobutton layout: the LinearLayout root, a
 * label TextView, and a RadioButtonCustom. inflate builds the tree and passes it to bind. bind
 * checks for the label and then the radio button, with the root cast between the two checks, and
 * builds the binding or throws naming the first missing id. getRoot returns the root view.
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
import com.zenneto.ui.customView.RadioButtonCustom;

public final class ItemRadiobuttonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView label;

  /**
   * bind fills layout with the same cast root it passes as rootView, so both fields point to one
   * view.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RadioButtonCustom radiobutton;

  public ItemRadiobuttonBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull LinearLayout layout, @NonNull RadioButtonCustom radiobutton) {
    this.rootView = rootView;
    this.label = label;
    this.layout = layout;
    this.radiobutton = radiobutton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadiobuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_radiobutton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadiobuttonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The label check comes before the root cast. A missing label is therefore reported even
      // when the root is not a LinearLayout.
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // This throws ClassCastException if the root is some other ViewGroup type, and does so
      // before the radio button is looked up.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.radiobutton;
      // The found view is assigned as RadioButtonCustom, so a view with this id of a different
      // class would raise ClassCastException here.
      RadioButtonCustom radiobutton = ViewBindings.findChildViewById(rootView, id);
      if (radiobutton == null) {
        break missingId;
      }

      return new ItemRadiobuttonBinding((LinearLayout) rootView, label, layout, radiobutton);
    }
    // Example: with the label present but no radiobutton view, id still holds R.id.radiobutton,
    // and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
