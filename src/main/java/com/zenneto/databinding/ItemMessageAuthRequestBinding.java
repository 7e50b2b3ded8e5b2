/*
 * Binds the message row that asks to accept or refuse a feature: a description plus accept and
 * refuse TextViews under a LinearLayout root. bind casts the root, then requires accept, refuse
 * and description in that order, throwing with the id of the first one missing. inflate creates
 * the view detached, attaches it on request, then binds it, so both paths share the checks.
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

public final class ItemMessageAuthRequestBinding
  implements ViewBinding
{
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final TextView threadFeatureAccept;
  @NonNull
  public final TextView threadFeatureRefuse;
  @NonNull
  public final TextView threadNewFeatureDesc;
  
  public ItemMessageAuthRequestBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout, @NonNull TextView threadFeatureAccept, @NonNull TextView threadFeatureRefuse, @NonNull TextView threadNewFeatureDesc)
  {
    this.rootView = rootView;
    this.threadFeatureAccept = threadFeatureAccept;
    this.threadFeatureRefuse = threadFeatureRefuse;
    this.threadNewFeatureDesc = threadNewFeatureDesc;
  }
  
  @NonNull
  public static ItemMessageAuthRequestBinding bind(@NonNull View view)
  {
    // The cast comes before any lookup, so a non-LinearLayout root fails with ClassCastException
    // even when all children are present.
    LinearLayout rootLayout = (LinearLayout)view;
    // Tracks the id of the next required child so a missing one can be reported
    int missingId = R.id.thread_feature_accept;
    TextView threadFeatureAccept = (TextView)ViewBindings.findChildViewById(view, R.id.thread_feature_accept);
    if (threadFeatureAccept != null)
    {
      // Accept was found, so a failure now names thread_feature_refuse, and after the next step
      // thread_new_feature_desc.
      missingId = R.id.thread_feature_refuse;
      TextView threadFeatureRefuse = (TextView)ViewBindings.findChildViewById(view, R.id.thread_feature_refuse);
      if (threadFeatureRefuse != null)
      {
        missingId = R.id.thread_new_feature_desc;
        TextView threadNewFeatureDesc = (TextView)ViewBindings.findChildViewById(view, R.id.thread_new_feature_desc);
        if (threadNewFeatureDesc != null) {
          // The root is passed for both the root and the layout parameters.
          return new ItemMessageAuthRequestBinding(rootLayout, rootLayout, threadFeatureAccept, threadFeatureRefuse, threadNewFeatureDesc);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
  }
  
  @NonNull
  public static ItemMessageAuthRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    // The inflater uses parent only for layout params. If attachToParent is true and parent is
    // null, addView below throws.
    View view = inflater.inflate(R.layout.item_message_auth_request, parent, false);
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
