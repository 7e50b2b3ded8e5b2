/*
 * Binds a square picture cell built on a SquareWidthLayout root with a single required ImageView
 * child; the root is stored as both rootView and layout. bind looks up the picture, then casts the
 * root. inflate inflates without attaching, adds the view to the parent when asked, and passes it
 * to bind.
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
import com.zenneto.ui.customView.SquareWidthLayout;

public final class ItemInstagramSquareWidthPictureBinding
  implements ViewBinding
{
  @NonNull
  public final ImageView itemPicture;
  @NonNull
  public final SquareWidthLayout layout;
  @NonNull
  public final SquareWidthLayout rootView;
  
  public ItemInstagramSquareWidthPictureBinding(@NonNull SquareWidthLayout rootView, @NonNull ImageView itemPicture, @NonNull SquareWidthLayout layout)
  {
    this.rootView = rootView;
    this.itemPicture = itemPicture;
    this.layout = layout;
  }
  
  @NonNull
  public static ItemInstagramSquareWidthPictureBinding bind(@NonNull View view)
  {
    // When item_picture is missing, the NullPointerException below names that id.
    ImageView itemPicture = (ImageView)ViewBindings.findChildViewById(view, R.id.item_picture);
    if (itemPicture != null)
    {
      // The cast happens only after the child lookup succeeds; a root of another type throws
      // ClassCastException here.
      SquareWidthLayout layout = (SquareWidthLayout)view;
      return new ItemInstagramSquareWidthPictureBinding(layout, itemPicture, layout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.item_picture)));
  }
  
  @NonNull
  public static ItemInstagramSquareWidthPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    // The parent supplies layout params only. Attaching goes through addView, which throws if it
    // is requested with a null parent.
    View view = inflater.inflate(R.layout.item_instagram_square_width_picture, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
  
  @Override
  @NonNull
  public SquareWidthLayout getRoot()
  {
    return this.rootView;
  }
}
