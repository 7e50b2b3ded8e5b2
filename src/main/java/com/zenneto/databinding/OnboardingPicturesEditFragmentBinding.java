/*
 * Binds the onboarding_pictures_edit_fragment layout, whose single required child is an included
 * block handled by ProfileEditPicturesBlocBinding. inflate creates the view unattached, optionally
 * adds it to the parent, then calls bind. bind finds the included block by ID and hands it to the
 * nested binding's bind, which does its own lookups, then wraps both in this binding. A missing
 * block ID ends in a NullPointerException naming it.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;

public final class OnboardingPicturesEditFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProfileEditPicturesBlocBinding blocPicturesEditMvvm;

  public OnboardingPicturesEditFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProfileEditPicturesBlocBinding blocPicturesEditMvvm) {
    this.rootView = rootView;
    this.blocPicturesEditMvvm = blocPicturesEditMvvm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingPicturesEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboarding_pictures_edit_fragment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingPicturesEditFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Set before the lookup so the error path can name this ID if the block is absent.
      id = R.id.bloc_pictures_edit_mvvm;
      View blocPicturesEditMvvm = ViewBindings.findChildViewById(rootView, id);
      if (blocPicturesEditMvvm == null) {
        break missingId;
      }
      // Any exception from the nested bind, such as a view missing inside the block, propagates
      // unchanged because nothing here catches it.
      ProfileEditPicturesBlocBinding binding_blocPicturesEditMvvm = ProfileEditPicturesBlocBinding.bind(blocPicturesEditMvvm);

      return new OnboardingPicturesEditFragmentBinding((ConstraintLayout) rootView,
          binding_blocPicturesEditMvvm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
