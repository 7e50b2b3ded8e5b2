/*
 * Holds typed references to the views of the searchfilter_fragment layout. inflate creates the
 * tree unattached, optionally adds it to parent, and passes the root to bind. bind checks
 * filter_content, filter_search, search_reset, toolbar and toolbar_animation in that order and
 * throws on the first one absent. The included toolbar block gets its own nested binding.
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
import com.zenneto.ui.customView.LottieAnimationViewCustom;

public final class SearchfilterFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout filterContent;

  @NonNull
  public final TextView filterSearch;

  @NonNull
  public final LottieAnimationViewCustom searchReset;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BlocToolbarAnimationBinding toolbarAnimation;

  /**
   * Stores only the arguments that have fields; root is the same object as rootView once bind has
   * run.
   */
  public SearchfilterFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout filterContent, @NonNull TextView filterSearch,
      @NonNull ConstraintLayout root, @NonNull LottieAnimationViewCustom searchReset,
      @NonNull Toolbar toolbar, @NonNull BlocToolbarAnimationBinding toolbarAnimation) {
    this.rootView = rootView;
    this.filterContent = filterContent;
    this.filterSearch = filterSearch;
    this.searchReset = searchReset;
    this.toolbar = toolbar;
    this.toolbarAnimation = toolbarAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchfilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the layout root, which bind needs; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.searchfilter_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchfilterFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Any missing view breaks here, leaving id set to that view's ID for the message below.
    missingId: {
      id = R.id.filter_content;
      LinearLayout filterContent = ViewBindings.findChildViewById(rootView, id);
      if (filterContent == null) {
        break missingId;
      }

      id = R.id.filter_search;
      TextView filterSearch = ViewBindings.findChildViewById(rootView, id);
      if (filterSearch == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.search_reset;
      LottieAnimationViewCustom searchReset = ViewBindings.findChildViewById(rootView, id);
      if (searchReset == null) {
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
      // The included block is bound only after every plain view of this layout has been found.
      BlocToolbarAnimationBinding binding_toolbarAnimation = BlocToolbarAnimationBinding.bind(toolbarAnimation);

      return new SearchfilterFragmentBinding((ConstraintLayout) rootView, filterContent, filterSearch,
          root, searchReset, toolbar, binding_toolbarAnimation);
    }
    // Converts the failing ID to its resource name, so the message identifies the view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
