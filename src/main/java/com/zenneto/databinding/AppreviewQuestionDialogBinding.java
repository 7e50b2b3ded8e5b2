/*
 * Binds an app-review question dialog whose ConstraintLayout root holds a description, yes and no
 * texts, the appreview_pseudo text, an inner dialog container and two separator views. inflate
 * creates the tree and passes its root to bind. bind looks up all seven children by id in a fixed
 * order and wraps them in one object with final fields. No field is ever null, because a missing
 * child stops bind with an exception instead.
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
import com.zenneto.ui.base.customView.TextViewCustom;

public final class AppreviewQuestionDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextViewCustom appreviewDesc;

  @NonNull
  public final TextView appreviewNo;

  @NonNull
  public final TextView appreviewPseudo;

  @NonNull
  public final TextView appreviewYes;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final View separatorHorizontal;

  @NonNull
  public final View separatorVertical;

  public AppreviewQuestionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewCustom appreviewDesc, @NonNull TextView appreviewNo,
      @NonNull TextView appreviewPseudo, @NonNull TextView appreviewYes,
      @NonNull ConstraintLayout dialogContainer, @NonNull View separatorHorizontal,
      @NonNull View separatorVertical) {
    this.rootView = rootView;
    this.appreviewDesc = appreviewDesc;
    this.appreviewNo = appreviewNo;
    this.appreviewPseudo = appreviewPseudo;
    this.appreviewYes = appreviewYes;
    this.dialogContainer = dialogContainer;
    this.separatorHorizontal = separatorHorizontal;
    this.separatorVertical = separatorVertical;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppreviewQuestionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed to inflate only so the root gets its layout parameters. With attachToParent
    // true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.appreview_question_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppreviewQuestionDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and search below rootView; the first missing view breaks
    // out, so later ids are never checked. For example, with appreview_no absent, id still equals
    // R.id.appreview_no when the block is left.
    missingId: {
      id = R.id.appreview_desc;
      TextViewCustom appreviewDesc = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.dialog_container;
      ConstraintLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.separator_horizontal;
      View separatorHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (separatorHorizontal == null) {
        break missingId;
      }

      id = R.id.separator_vertical;
      View separatorVertical = ViewBindings.findChildViewById(rootView, id);
      if (separatorVertical == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root type throws
      // ClassCastException even when all seven children were found.
      return new AppreviewQuestionDialogBinding((ConstraintLayout) rootView, appreviewDesc,
          appreviewNo, appreviewPseudo, appreviewYes, dialogContainer, separatorHorizontal,
          separatorVertical);
    }
    // getResourceName turns the failed id into its full resource name, so the message ends with
    // something like id/appreview_no. This lookup runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
