/*
 * Wraps a dropdown row whose root view is itself the value TextView, so bind casts the same view
 * into both fields and getRoot returns it.
 */
package com.zenneto.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemDropdownBinding
  implements ViewBinding
{
  @NonNull
  public final TextView rootView;
  @NonNull
  public final TextView value;
  
  public ItemDropdownBinding(@NonNull TextView rootView, @NonNull TextView value)
  {
    this.rootView = rootView;
    this.value = value;
  }
  
  @NonNull
  public static ItemDropdownBinding bind(@NonNull View view)
  {
    // A null view fails with a NullPointerException naming rootView, and a root that isn't a
    // TextView fails the cast.
    if (view != null) {
      return new ItemDropdownBinding((TextView)view, (TextView)view);
    }
    throw new NullPointerException("rootView");
  }
  
  @Override
  @NonNull
  public TextView getRoot()
  {
    return this.rootView;
  }
}
