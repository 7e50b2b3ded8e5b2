/*
 * Binds the d_appreview_question layout into final fields: a RelativeLayout root with four
 * TextViews, appreviewDesc, appreviewNo, appreviewPseudo and appreviewYes. inflate creates the
 * layout detached and hands it to bind. bind finds each view by ID in a fixed order and throws
 * with the resource name of the first one missing.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;

public final class DAppreviewQuestionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView appreviewDesc;

  @NonNull
  public final TextView appreviewNo;

  @NonNull
  public final TextView appreviewPseudo;

  @NonNull
  public final TextView appreviewYes;

  public DAppreviewQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView appreviewDesc, @NonNull TextView appreviewNo,
      @NonNull TextView appreviewPseudo, @NonNull TextView appreviewYes) {
    // Stores the views without checks; bind is the path that guarantees none is null.
    this.rootView = rootView;
    this.appreviewDesc = appreviewDesc;
    this.appreviewNo = appreviewNo;
    this.appreviewPseudo = appreviewPseudo;
    this.appreviewYes = appreviewYes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DAppreviewQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the result is the layout's own root. When attachToParent is
    // true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.d_appreview_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DAppreviewQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Lookups go in the order desc, no, pseudo, yes. If appreview_no and appreview_yes are both
    // absent, the message names appreview_no.
    missingId: {
      id = R.id.appreview_desc;
      TextView appreviewDesc = ViewBindings.findChildViewById(rootView, id);
      if (appreviewDesc == null) {
        break missingId;
      }

      id = R.id.appreview_no;
      TextView appreviewNo = ViewBindings.findChildViewById(rootView, id);
      if (appreviewNo == null) {
        break missingId;
      }

      id = R.id.appreview_pseudo;
      TextView appreviewPseudo = ViewBindings.findChildViewById(rootView, id);
      if (appreviewPseudo == null) {
        break missingId;
      }

      id = R.id.appreview_yes;
      TextView appreviewYes = ViewBindings.findChildViewById(rootView, id);
      if (appreviewYes == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. All four children are TextViews, so
      // only argument order keeps them apart.
      return new DAppreviewQuestionBinding((RelativeLayout) rootView, appreviewDesc, appreviewNo,
          appreviewPseudo, appreviewYes);
    }
    // getResourceName gives the readable name of the ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
