/*
 * Wraps the home title row, whose root TextView is also the title field. inflate inflates it
 * detached, adds it to the parent when asked and returns bind's result.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.adopteunmec.androidmx.R;

public final class ItemHomeTitleBinding
  implements ViewBinding
{
  @NonNull
  public final TextView itemTitle;
  @NonNull
  public final TextView rootView;
  
  public ItemHomeTitleBinding(@NonNull TextView rootView, @NonNull TextView itemTitle)
  {
    this.rootView = rootView;
    this.itemTitle = itemTitle;
  }
  
  @NonNull
  public static ItemHomeTitleBinding bind(@NonNull View view)
  {
    // A null view throws a NullPointerException naming rootView, and a root that isn't a TextView
    // fails the cast.
    if (view != null) {
      return new ItemHomeTitleBinding((TextView)view, (TextView)view);
    }
    throw new NullPointerException("rootView");
  }
  
  @NonNull
  public static ItemHomeTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    // With attachToParent true, parent must be non-null, or addView below throws.
    View view = inflater.inflate(R.layout.item_home_title, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
  
  @Override
  @NonNull
  public TextView getRoot()
  {
    return this.rootView;
  }
}
