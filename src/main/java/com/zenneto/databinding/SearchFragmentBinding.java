/*
 * Holds typed references to the views of the search_fragment layout, so callers reach them without
 * their own ID lookups. inflate builds the view tree without attaching it, optionally adds it to
 * the parent, then hands the root to bind. bind looks up each required child by ID in a fixed
 * order and either builds the holder or throws, naming the first ID it could not find. The
 * toolbar_animation child is wrapped in its own BlocToolbarAnimationBinding, and getRoot returns
 * the ConstraintLayout the lookups were made under.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.customView.MagicSearchEditText;
import com.zenneto.ui.customView.RecyclerViewCustom;

/**
 * All fields are final and set once in the constructor, so an instance stays tied to the one view
 * tree it was bound to; inflating the layout again needs a new binding.
 */
public final class SearchFragmentBinding implements ViewBinding {
  /**
   * Top of the layout and the value getRoot returns; bind casts the root to this type, so the
   * layout's root element must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout audioRetryExplain;

  @NonNull
  public final TextView audioRetryExplainMessage;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final RecyclerViewCustom list;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ProgressBar loaderMore;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final ImageView searchAudioBtn;

  @NonNull
  public final ImageButton searchCross;

  @NonNull
  public final ImageButton searchGeoloc;

  @NonNull
  public final RelativeLayout searchQuery;

  @NonNull
  public final MagicSearchEditText searchQueryText;

  @NonNull
  public final ImageView searchQueryTextClean;

  @NonNull
  public final ImageButton searchSearch;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A nested binding rather than a View, so the views inside the included toolbar block are
   * reached through its own fields.
   */
  @NonNull
  public final BlocToolbarAnimationBinding toolbarAnimation;

  /**
   * Each kept argument goes to its like-named field; bind only calls this after every lookup has
   * returned a non-null view.
   */
  public SearchFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout audioRetryExplain, @NonNull TextView audioRetryExplainMessage,
      @NonNull LinearLayout errorContainer, @NonNull ConstraintLayout root,
      @NonNull RecyclerViewCustom list, @NonNull ProgressBar loader, @NonNull ProgressBar loaderMore,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull ImageView searchAudioBtn,
      @NonNull ImageButton searchCross, @NonNull ConstraintLayout searchFilter,
      @NonNull ImageButton searchGeoloc, @NonNull RelativeLayout searchQuery,
      @NonNull MagicSearchEditText searchQueryText, @NonNull ImageView searchQueryTextClean,
      @NonNull ImageButton searchSearch, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull BlocToolbarAnimationBinding toolbarAnimation) {
    this.rootView = rootView;
    this.audioRetryExplain = audioRetryExplain;
    this.audioRetryExplainMessage = audioRetryExplainMessage;
    this.errorContainer = errorContainer;
    this.list = list;
    this.loader = loader;
    this.loaderMore = loaderMore;
    this.pullToRefresh = pullToRefresh;
    this.searchAudioBtn = searchAudioBtn;
    this.searchCross = searchCross;
    this.searchGeoloc = searchGeoloc;
    this.searchQuery = searchQuery;
    this.searchQueryText = searchQueryText;
    this.searchQueryTextClean = searchQueryTextClean;
    this.searchSearch = searchSearch;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarAnimation = toolbarAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params, and it keeps the
    // return value the layout root; passing true would return the parent instead, which bind
    // cannot use.
    View root = inflater.inflate(R.layout.search_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws even though the
    // parameter is marked @Nullable.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so after a break it names the view that was
    // missing.
    int id;
    // Every failed lookup breaks out of this labeled block to the single error path below; the
    // block itself can only end through its return.
    missingId: {
      id = R.id.audio_retry_explain;
      // findChildViewById returns null when no descendant of rootView carries the ID, which is
      // what sends control to the error path.
      LinearLayout audioRetryExplain = ViewBindings.findChildViewById(rootView, id);
      if (audioRetryExplain == null) {
        break missingId;
      }

      id = R.id.audio_retry_explain_message;
      TextView audioRetryExplainMessage = ViewBindings.findChildViewById(rootView, id);
      if (audioRetryExplainMessage == null) {
        break missingId;
      }

      id = R.id.error_container;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root of another type throws ClassCastException here
      // instead of the missing-view error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.list;
      RecyclerViewCustom list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loader_more;
      ProgressBar loaderMore = ViewBindings.findChildViewById(rootView, id);
      if (loaderMore == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh;
      SwipeRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.search_audio_btn;
      ImageView searchAudioBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchAudioBtn == null) {
        break missingId;
      }

      id = R.id.search_cross;
      ImageButton searchCross = ViewBindings.findChildViewById(rootView, id);
      if (searchCross == null) {
        break missingId;
      }

      id = R.id.search_filter;
      // search_filter is checked like every other view, so a layout without it fails binding even
      // though no field exposes it.
      ConstraintLayout searchFilter = ViewBindings.findChildViewById(rootView, id);
      if (searchFilter == null) {
        break missingId;
      }

      id = R.id.search_geoloc;
      ImageButton searchGeoloc = ViewBindings.findChildViewById(rootView, id);
      if (searchGeoloc == null) {
        break missingId;
      }

      id = R.id.search_query;
      RelativeLayout searchQuery = ViewBindings.findChildViewById(rootView, id);
      if (searchQuery == null) {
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

      id = R.id.search_search;
      ImageButton searchSearch = ViewBindings.findChildViewById(rootView, id);
      if (searchSearch == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_animation;
      // Looked up as a plain View because its concrete type comes from the included layout;
      // BlocToolbarAnimationBinding.bind then resolves the views inside it.
      View toolbarAnimation = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAnimation == null) {
        break missingId;
      }
      BlocToolbarAnimationBinding binding_toolbarAnimation = BlocToolbarAnimationBinding.bind(toolbarAnimation);

      // rootView is cast again here; root above is the same object.
      return new SearchFragmentBinding((ConstraintLayout) rootView, audioRetryExplain,
          audioRetryExplainMessage, errorContainer, root, list, loader, loaderMore, pullToRefresh,
          searchAudioBtn, searchCross, searchFilter, searchGeoloc, searchQuery, searchQueryText,
          searchQueryTextClean, searchSearch, title, toolbar, binding_toolbarAnimation);
    }
    // getResourceName turns the numeric ID into its package:type/entry form; for example, a
    // missing list view gives a message ending in id/list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
