/*
 * Binds the home search bar row. bind checks for the edit-text container, the search button and
 * the query text in that order, and fails on the first one missing. inflate creates the layout
 * without attaching it, adds it to the parent on request, then delegates to bind, so both entry
 * paths run the same checks.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.customView.MagicSearchEditText;

public final class ItemHomeSearchBarBinding
  implements ViewBinding
{
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final ImageView searchButton;
  @NonNull
  public final MagicSearchEditText searchQueryText;
  
  public ItemHomeSearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout editTextContainer, @NonNull ImageView searchButton, @NonNull MagicSearchEditText searchQueryText)
  {
    this.rootView = rootView;
    this.searchButton = searchButton;
    this.searchQueryText = searchQueryText;
  }
  
  @NonNull
  public static ItemHomeSearchBarBinding bind(@NonNull View view)
  {
    // The root is cast first, so a root of the wrong type fails with ClassCastException before any
    // child lookup.
    ConstraintLayout rootLayout = (ConstraintLayout)view;
    // Tracks the id of the next required child so a missing one can be reported
    int missingId = R.id.edittext_container;
    // The container must be present for binding to continue; if it is absent, the error names
    // edittext_container.
    ConstraintLayout editTextContainer = (ConstraintLayout)ViewBindings.findChildViewById(view, R.id.edittext_container);
    if (editTextContainer != null)
    {
      missingId = com.facebook.login.R.id.search_button;
      ImageView searchButton = (ImageView)ViewBindings.findChildViewById(view, com.facebook.login.R.id.search_button);
      if (searchButton != null)
      {
        missingId = R.id.search_query_text;
        MagicSearchEditText searchQueryText = (MagicSearchEditText)ViewBindings.findChildViewById(view, R.id.search_query_text);
        if (searchQueryText != null) {
          return new ItemHomeSearchBarBinding(rootLayout, rootLayout, editTextContainer, searchButton, searchQueryText);
        }
      }
    }
    // missingId holds the id of the first lookup that returned null. For example, a found
    // container but no button reports search_button.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
  }
  
  @NonNull
  public static ItemHomeSearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    // Passing the parent with attachToRoot false lets it supply layout params without adding the
    // view. The explicit addView below does the attaching, and it throws if attachToParent is true
    // and parent is null.
    View view = inflater.inflate(R.layout.item_home_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
  
  @Override
  @NonNull
  public ConstraintLayout getRoot()
  {
    return this.rootView;
  }
}
