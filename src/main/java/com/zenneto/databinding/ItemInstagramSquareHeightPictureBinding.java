/*
 * Binds a square picture cell holding one required ImageView. Its SquareHeightLayout root also
 * serves as the layout field. bind finds the picture first and casts the root only after that.
 * inflate creates the view detached, adds it to the parent on request, then binds it.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.customView.SquareHeightLayout;

public final class ItemInstagramSquareHeightPictureBinding
  implements ViewBinding
{
  @NonNull
  public final ImageView itemPicture;
  @NonNull
  public final SquareHeightLayout layout;
  @NonNull
  public final SquareHeightLayout rootView;
  
  public ItemInstagramSquareHeightPictureBinding(@NonNull SquareHeightLayout rootView, @NonNull ImageView itemPicture, @NonNull SquareHeightLayout layout)
  {
    this.rootView = rootView;
    this.itemPicture = itemPicture;
    this.layout = layout;
  }
  
  @NonNull
  public static ItemInstagramSquareHeightPictureBinding bind(@NonNull View view)
  {
    // This is the only required child; if it is absent, the exception names item_picture.
    ImageView itemPicture = (ImageView)ViewBindings.findChildViewById(view, R.id.item_picture);
    if (itemPicture != null)
    {
      // The root fills both rootView and layout, so the two fields refer to the same view.
      SquareHeightLayout layout = (SquareHeightLayout)view;
      return new ItemInstagramSquareHeightPictureBinding(layout, itemPicture, layout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.item_picture)));
  }
  
  @NonNull
  public static ItemInstagramSquareHeightPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    View view = inflater.inflate(R.layout.item_instagram_square_height_picture, parent, false);
    // A true attachToParent with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
  
  @Override
  @NonNull
  public SquareHeightLayout getRoot()
  {
    return this.rootView;
  }
}
