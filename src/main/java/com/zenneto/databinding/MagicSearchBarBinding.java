/*
 * Binds the magic_search_bar layout, which holds a search text field, a clear button and an audio
 * button inside a ConstraintLayout root. inflate() inflates the layout and passes it to bind().
 * bind() finds each of the three children by id and returns a binding with all fields non-null, or
 * throws naming the first id it could not find.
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
import com.zenneto.ui.base.customView.MagicSearchEditText;

public final class MagicSearchBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the root view itself, cast by bind(), so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout containerSearch;

  @NonNull
  public final ImageView searchAudioBtn;

  @NonNull
  public final MagicSearchEditText searchQueryText;

  /**
   * Bound by the id search_query_text_clean and kept separate from the audio button.
   */
  @NonNull
  public final ImageView searchQueryTextClean;

  public MagicSearchBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerSearch, @NonNull ImageView searchAudioBtn,
      @NonNull MagicSearchEditText searchQueryText, @NonNull ImageView searchQueryTextClean) {
    this.rootView = rootView;
    this.containerSearch = containerSearch;
    this.searchAudioBtn = searchAudioBtn;
    this.searchQueryText = searchQueryText;
    this.searchQueryTextClean = searchQueryTextClean;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate entry point here, so callers always say whether to attach and may
   * pass a null parent only when attachToParent is false.
   */
  @NonNull
  public static MagicSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so a later addView cannot add the root to the
    // parent twice.
    View root = inflater.inflate(R.layout.magic_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MagicSearchBarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves id pointing at the child that
    // failed.
    missingId: {
      ConstraintLayout containerSearch = (ConstraintLayout) rootView;

      id = R.id.search_audio_btn;
      ImageView searchAudioBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchAudioBtn == null) {
        break missingId;
      }

      id = R.id.search_query_text;
      MagicSearchEditText searchQueryText = ViewBindings.findChildViewById(rootView, id);
      if (searchQueryText == null) {
        break missingId;
      }

      id = R.id.search_query_text_clean;
      ImageView searchQueryTextClean = ViewBindings.findChildViewById(rootView, id);
      if (searchQueryTextClean == null) {
        break missingId;
      }

      return new MagicSearchBarBinding((ConstraintLayout) rootView, containerSearch,
          searchAudioBtn, searchQueryText, searchQueryTextClean);
    }
    // The resource name makes the exception readable, for example "...:id/search_audio_btn" when
    // the audio button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
