/*
 * Binds the home carousel row: the looping pager and its page indicator are looked up as children
 * of a ConstraintLayout root. bind checks the pager first, then the indicator, and throws naming
 * whichever is missing first. The root is cast only after both are found. inflate creates the
 * layout detached, adds it to the parent when asked, then runs the same checks.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.zenneto.pagerindicator.PagerIndicator;
import com.zenneto.ui.customView.ViewPagerClickableLooping;

public final class ItemHomeViewpagerBinding
  implements ViewBinding
{
  @NonNull
  public final ViewPagerClickableLooping homeViewpager;
  @NonNull
  public final PagerIndicator pagerIndicator;
  @NonNull
  public final ConstraintLayout rootView;
  
  public ItemHomeViewpagerBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPagerClickableLooping homeViewpager, @NonNull PagerIndicator pagerIndicator)
  {
    this.rootView = rootView;
    this.homeViewpager = homeViewpager;
    this.pagerIndicator = pagerIndicator;
  }
  
  @NonNull
  public static ItemHomeViewpagerBinding bind(@NonNull View view)
  {
    // Tracks the id of the next required child so a missing one can be reported
    int missingId = R.id.home_viewpager;
    ViewPagerClickableLooping homeViewpager = (ViewPagerClickableLooping)ViewBindings.findChildViewById(view, R.id.home_viewpager);
    if (homeViewpager != null)
    {
      // The pager was found, so any failure from here on is reported against pager_indicator.
      missingId = R.id.pager_indicator;
      PagerIndicator pagerIndicator = (PagerIndicator)ViewBindings.findChildViewById(view, R.id.pager_indicator);
      if (pagerIndicator != null) {
        // A root that isn't a ConstraintLayout fails here, only after both lookups succeed.
        return new ItemHomeViewpagerBinding((ConstraintLayout)view, homeViewpager, pagerIndicator);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
  }
  
  @NonNull
  public static ItemHomeViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    // attachToRoot is false, so the inflater only uses parent for layout params. The addView below
    // attaches the view when asked and needs a non-null parent.
    View view = inflater.inflate(R.layout.item_home_viewpager, parent, false);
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
