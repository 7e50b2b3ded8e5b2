/*
 * Binds the astrolove_viewpager_fragment layout, exposing its root ConstraintLayout and eight
 * child views as final fields. inflate creates the view without attaching it, adds the root to the
 * parent when asked, and passes it to bind. bind looks up each child by id in a fixed order and
 * either builds the binding or throws for the first id it cannot find. No field changes after
 * construction.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;

@SuppressWarnings("ALL")
public final class AstroloveViewpagerFragmentBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ScrollView dataContainer;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView percent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView title;

  public AstroloveViewpagerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView dataContainer, @NonNull TextView desc, @NonNull TextView errorText,
      @NonNull ProgressBar loader, @NonNull TextView percent, @NonNull ProgressBar progressBar,
      @NonNull View separator, @NonNull TextView title) {
    this.rootView = rootView;
    this.dataContainer = dataContainer;
    this.desc = desc;
    this.errorText = errorText;
    this.loader = loader;
    this.percent = percent;
    this.progressBar = progressBar;
    this.separator = separator;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AstroloveViewpagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only for layout params; the root is then added
    // explicitly, so a parent must be supplied when attachToParent is true.
    View root = inflater.inflate(R.layout.astrolove_viewpager_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AstroloveViewpagerFragmentBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so the error path can name the view that is missing.
    int id;
    // A break leaves this labeled block, skips the return and falls through to the exception.
    missingId: {
      id = R.id.data_container;
      // findChildViewById searches the root's descendants and returns null when no view has this
      // id.
      ScrollView dataContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataContainer == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.percent;
      TextView percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AstroloveViewpagerFragmentBinding((ConstraintLayout) rootView, dataContainer, desc,
          errorText, loader, percent, progressBar, separator, title);
    }
    // id still holds the failed lookup, for example R.id.percent when only that view is absent,
    // and getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
