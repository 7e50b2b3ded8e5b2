/*
 * Binds a lab-article row made of a picture and a title under a ConstraintLayout root. bind looks
 * up the picture, then the title, throwing with the id of the first one not found. It casts the
 * root only when both exist. inflate inflates without attaching, adds the view to the parent if
 * asked, and returns bind's result.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;

public final class ItemLabarticleBinding
  implements ViewBinding
{
  @NonNull
  public final ImageView homeLabPicture;
  @NonNull
  public final TextView homeLabTitle;
  @NonNull
  public final ConstraintLayout rootView;
  
  public ItemLabarticleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView homeLabPicture, @NonNull TextView homeLabTitle)
  {
    this.rootView = rootView;
    this.homeLabPicture = homeLabPicture;
    this.homeLabTitle = homeLabTitle;
  }
  
  @NonNull
  public static ItemLabarticleBinding bind(@NonNull View view)
  {
    // Tracks the id of the next required child so a missing one can be reported
    int missingId = R.id.home_lab_picture;
    ImageView homeLabPicture = (ImageView)ViewBindings.findChildViewById(view, R.id.home_lab_picture);
    if (homeLabPicture != null)
    {
      // The picture was found, so from here a failure names home_lab_title instead.
      missingId = R.id.home_lab_title;
      TextView homeLabTitle = (TextView)ViewBindings.findChildViewById(view, R.id.home_lab_title);
      if (homeLabTitle != null) {
        // The root cast comes last, so a missing child is reported before a wrong root type.
        return new ItemLabarticleBinding((ConstraintLayout)view, homeLabPicture, homeLabTitle);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
  }
  
  @NonNull
  public static ItemLabarticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    // With a null parent and attachToParent true, addView below throws.
    View view = inflater.inflate(R.layout.item_labarticle, parent, false);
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
