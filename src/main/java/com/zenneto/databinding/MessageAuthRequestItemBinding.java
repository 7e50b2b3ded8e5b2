/*
 * Binds the message_auth_request_item layout to three text views without data binding: bind looks
 * each view up by id under a given root and builds the object only when all three are found. The
 * inflate overloads create the root from the layout and hand it to bind, so every path ends in
 * bind. The object holds only final references, and getRoot returns the LinearLayout that was
 * bound.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;

/**
 * Authorization request shown in a thread: its description and the accept and refuse buttons.
 */
public final class MessageAuthRequestItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView threadFeatureAccept;

  @NonNull
  public final TextView threadFeatureRefuse;

  @NonNull
  public final TextView threadNewFeatureDesc;

  private MessageAuthRequestItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView threadFeatureAccept, @NonNull TextView threadFeatureRefuse,
      @NonNull TextView threadNewFeatureDesc) {
    this.rootView = rootView;
    this.threadFeatureAccept = threadFeatureAccept;
    this.threadFeatureRefuse = threadFeatureRefuse;
    this.threadNewFeatureDesc = threadNewFeatureDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAuthRequestItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAuthRequestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so it returns the layout's own root. Attaching is then done by
    // hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.message_auth_request_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks one of the three ids.
    return bind(root);
  }

  @NonNull
  public static MessageAuthRequestItemBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the first view that was
    // missing.
    int id;
    // A labeled block lets each failed lookup jump straight to the error path below without nested
    // ifs.
    missingId: {
      id = R.id.thread_feature_accept;
      // findChildViewById searches the children of rootView for the id and returns null when none
      // has it.
      TextView threadFeatureAccept = ViewBindings.findChildViewById(rootView, id);
      if (threadFeatureAccept == null) {
        break missingId;
      }

      id = R.id.thread_feature_refuse;
      TextView threadFeatureRefuse = ViewBindings.findChildViewById(rootView, id);
      if (threadFeatureRefuse == null) {
        break missingId;
      }

      id = R.id.thread_new_feature_desc;
      TextView threadNewFeatureDesc = ViewBindings.findChildViewById(rootView, id);
      if (threadNewFeatureDesc == null) {
        break missingId;
      }

      // Only reached when all three views were found; rootView must be a LinearLayout or the cast
      // throws ClassCastException.
      return new MessageAuthRequestItemBinding((LinearLayout) rootView, threadFeatureAccept,
          threadFeatureRefuse, threadNewFeatureDesc);
    }
    // Example: if thread_feature_accept is found but thread_feature_refuse is not, id holds the
    // refuse id here and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
