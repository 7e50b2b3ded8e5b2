/*
 * Binds the f_profile_other layout and gives typed access to an included profile block, an error
 * container, a profile pseudo text, the toolbar, and the included toolbar animation block. bind
 * builds two nested bindings while it walks the required ids. The first id that cannot be found is
 * turned into a NullPointerException carrying its resource name. inflate only inflates the layout
 * and optionally attaches it before calling bind, and the public constructor stores the references
 * it receives without checking them.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;

public final class FProfileOtherBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BlocProfileOtherBinding blocProfileOther;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView profilePseudo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BlocToolbarAnimationBinding toolbarAnimation;

  public FProfileOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlocProfileOtherBinding blocProfileOther, @NonNull LinearLayout errorContainer,
      @NonNull ConstraintLayout layout, @NonNull TextView profilePseudo,
      @NonNull Toolbar toolbar, @NonNull BlocToolbarAnimationBinding toolbarAnimation) {
    this.rootView = rootView;
    this.blocProfileOther = blocProfileOther;
    this.errorContainer = errorContainer;
    this.layout = layout;
    this.profilePseudo = profilePseudo;
    this.toolbar = toolbar;
    this.toolbarAnimation = toolbarAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FProfileOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached separately below, so
    // attachToParent true with a null parent cannot work.
    View root = inflater.inflate(R.layout.f_profile_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FProfileOtherBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before it is searched for, so a break leaves the id of the first missing
    // view for the message after this block.
    missingId: {
      id = R.id.bloc_profile_other;
      View blocProfileOther = ViewBindings.findChildViewById(rootView, id);
      if (blocProfileOther == null) {
        break missingId;
      }
      // The included block is bound at once through its own binding, so its inner views are
      // reached through blocProfileOther.
      BlocProfileOtherBinding binding_blocProfileOther = BlocProfileOtherBinding.bind(blocProfileOther);

      id = R.id.error_container;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      // layout is the root view itself, so layout and rootView are the same object, and a change
      // made through one shows through the other.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.profile_pseudo;
      TextView profilePseudo = ViewBindings.findChildViewById(rootView, id);
      if (profilePseudo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_animation;
      View toolbarAnimation = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAnimation == null) {
        break missingId;
      }
      // Building this nested binding is the last step before the constructor, so once it succeeds
      // all six child lookups have passed.
      BlocToolbarAnimationBinding binding_toolbarAnimation = BlocToolbarAnimationBinding.bind(toolbarAnimation);

      return new FProfileOtherBinding((ConstraintLayout) rootView, binding_blocProfileOther,
          errorContainer, layout, profilePseudo, toolbar, binding_toolbarAnimation);
    }
    // getResourceName gives the full package:type/entry name of the recorded id; with only
    // profile_pseudo missing, the message ends in id/profile_pseudo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
