/*
 * Binds the local message row: a single required text view under a LinearLayout root. bind casts
 * the root first, then looks up message_local_text and throws naming it if it is absent. inflate
 * inflates detached, attaches to the parent on request, and delegates to bind.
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

public final class ItemMessageLocalBinding
  implements ViewBinding
{
  @NonNull
  public final TextView messageLocalText;
  @NonNull
  public final LinearLayout rootView;
  
  public ItemMessageLocalBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout, @NonNull TextView messageLocalText)
  {
    this.rootView = rootView;
    this.messageLocalText = messageLocalText;
  }
  
  @NonNull
  public static ItemMessageLocalBinding bind(@NonNull View view)
  {
    // A root of another type fails here, before the child lookup.
    LinearLayout rootLayout = (LinearLayout)view;
    TextView messageLocalText = (TextView)ViewBindings.findChildViewById(view, R.id.message_local_text);
    if (messageLocalText != null) {
      // The root is passed twice, as rootView and as the layout argument.
      return new ItemMessageLocalBinding(rootLayout, rootLayout, messageLocalText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.message_local_text)));
  }
  
  @NonNull
  public static ItemMessageLocalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    // Inflated detached; if attachToParent is true, parent must be non-null for addView.
    View view = inflater.inflate(R.layout.item_message_local, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
  
  @Override
  @NonNull
  public LinearLayout getRoot()
  {
    return this.rootView;
  }
}
