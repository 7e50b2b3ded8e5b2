/*
 * Wraps the recent-visits row, whose inflated root is a RecyclerView that also serves as the list
 * field. inflate builds the layout detached, adds it to the parent when asked, then hands it to
 * bind.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.adopteunmec.androidmx.R;

public final class ItemHomeRecentVisitRecyclerviewBinding
  implements ViewBinding
{
  @NonNull
  public final RecyclerView homeRecentVisitRecyclerview;
  @NonNull
  public final RecyclerView rootView;
  
  public ItemHomeRecentVisitRecyclerviewBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView homeRecentVisitRecyclerview)
  {
    this.rootView = rootView;
    this.homeRecentVisitRecyclerview = homeRecentVisitRecyclerview;
  }
  
  @NonNull
  public static ItemHomeRecentVisitRecyclerviewBinding bind(@NonNull View view)
  {
    // A null view throws a NullPointerException naming rootView; a root that isn't a RecyclerView
    // fails the cast instead.
    if (view != null)
    {
      RecyclerView recyclerView = (RecyclerView)view;
      return new ItemHomeRecentVisitRecyclerviewBinding(recyclerView, recyclerView);
    }
    throw new NullPointerException("rootView");
  }
  
  @NonNull
  public static ItemHomeRecentVisitRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    // With attachToRoot false, the parent only supplies layout params and the view is not added.
    // Attaching happens in the explicit addView below, which throws if attachToParent is true and
    // parent is null.
    View view = inflater.inflate(R.layout.item_home_recent_visit_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
  
  @Override
  @NonNull
  public RecyclerView getRoot()
  {
    return this.rootView;
  }
}
