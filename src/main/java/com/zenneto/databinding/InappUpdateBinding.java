/*
 * Holds typed references to the views of the inapp_update layout: a root ConstraintLayout holding
 * two texts, a downloading container and a SeekBar. Both inflate methods inflate the layout and
 * pass the root to bind. bind looks up each child by id and builds the instance, or throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;

public final class InappUpdateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView inappUpdateExplain;

  @NonNull
  public final ConstraintLayout inappUpdatePopupDownloading;

  @NonNull
  public final SeekBar inappUpdateProgressbar;

  @NonNull
  public final TextView inappUpdateText;

  public InappUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView inappUpdateExplain, @NonNull ConstraintLayout inappUpdatePopupDownloading,
      @NonNull SeekBar inappUpdateProgressbar, @NonNull TextView inappUpdateText) {
    this.rootView = rootView;
    this.inappUpdateExplain = inappUpdateExplain;
    this.inappUpdatePopupDownloading = inappUpdatePopupDownloading;
    this.inappUpdateProgressbar = inappUpdateProgressbar;
    this.inappUpdateText = inappUpdateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InappUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InappUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards. If attachToParent is true while
    // parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.inapp_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InappUpdateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order written, so when several views are absent only the first one is
    // reported.
    missingId: {
      id = R.id.inapp_update_explain;
      TextView inappUpdateExplain = ViewBindings.findChildViewById(rootView, id);
      if (inappUpdateExplain == null) {
        break missingId;
      }

      id = R.id.inapp_update_popup_downloading;
      ConstraintLayout inappUpdatePopupDownloading = ViewBindings.findChildViewById(rootView, id);
      if (inappUpdatePopupDownloading == null) {
        break missingId;
      }

      id = R.id.inapp_update_progressbar;
      SeekBar inappUpdateProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (inappUpdateProgressbar == null) {
        break missingId;
      }

      id = R.id.inapp_update_text;
      TextView inappUpdateText = ViewBindings.findChildViewById(rootView, id);
      if (inappUpdateText == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout. Any other root type fails this cast after all
      // lookups have succeeded.
      return new InappUpdateBinding((ConstraintLayout) rootView, inappUpdateExplain,
          inappUpdatePopupDownloading, inappUpdateProgressbar, inappUpdateText);
    }
    // getResourceName turns the numeric id left by the failed lookup into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
