/*
 * Holds the two text views of the magic_mode_informations_item layout for direct access. inflate
 * creates the layout and passes its root to bind. bind looks up both views by id and throws,
 * naming the first one absent, if either is missing.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;

public final class MagicModeInformationsItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView magicModeDescText;

  @NonNull
  public final TextView magicModeDescTitle;

  public MagicModeInformationsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView magicModeDescText, @NonNull TextView magicModeDescTitle) {
    this.rootView = rootView;
    this.magicModeDescText = magicModeDescText;
    this.magicModeDescTitle = magicModeDescTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MagicModeInformationsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done after inflation so that bind gets the item's own root; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.magic_mode_informations_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MagicModeInformationsItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id naming it. If both views are present, the
    // root is cast to ConstraintLayout for rootView.
    missingId: {
      id = R.id.magic_mode_desc_text;
      TextView magicModeDescText = ViewBindings.findChildViewById(rootView, id);
      if (magicModeDescText == null) {
        break missingId;
      }

      id = R.id.magic_mode_desc_title;
      TextView magicModeDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (magicModeDescTitle == null) {
        break missingId;
      }

      return new MagicModeInformationsItemBinding((ConstraintLayout) rootView, magicModeDescText,
          magicModeDescTitle);
    }
    // If magic_mode_desc_text is absent, the title is never checked and only the text view's
    // resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
