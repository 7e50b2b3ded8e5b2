/*
 * Declares the binding for the profile header bloc. It holds the header's ten views and two bound
 * variables: a user view model and a from string. Subclasses implement the setters, and the
 * constructor only stores the views it receives, so callers must pass them in parameter order.
 */
package com.zenneto.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenneto.pagerindicator.PagerIndicator;
import com.zenneto.ui.base.customView.ViewPagerClickableLooping;
import com.zenneto.ui.user.UserViewModel;

public abstract class ProfileHeaderBlocBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout blocProfileHeader;

  @NonNull
  public final ImageView btnToEditPicture;

  @NonNull
  public final PagerIndicator pagerIndicator;

  @NonNull
  public final View pagerNextPicture;

  @NonNull
  public final View pagerPreviousPicture;

  @NonNull
  public final View pagerToGallery;

  @NonNull
  public final LinearLayout profileHashtags;

  @NonNull
  public final TextView profileId;

  @NonNull
  public final View profileOnline;

  @NonNull
  public final ViewPagerClickableLooping profilePagerPictures;

  /**
   * ProfileHeaderBlocBindingImpl passes this string to the previous, next and gallery actions of
   * the user view model.
   */
  public String mFrom;

  public UserViewModel mUserViewModel;

  /**
   * _localFieldCount is the number of observed slots used by the subclass;
   * ProfileHeaderBlocBindingImpl passes 1.
   */
  public ProfileHeaderBlocBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout blocProfileHeader, ImageView btnToEditPicture,
      PagerIndicator pagerIndicator, View pagerNextPicture, View pagerPreviousPicture,
      View pagerToGallery, LinearLayout profileHashtags, TextView profileId, View profileOnline,
      ViewPagerClickableLooping profilePagerPictures) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blocProfileHeader = blocProfileHeader;
    this.btnToEditPicture = btnToEditPicture;
    this.pagerIndicator = pagerIndicator;
    this.pagerNextPicture = pagerNextPicture;
    this.pagerPreviousPicture = pagerPreviousPicture;
    this.pagerToGallery = pagerToGallery;
    this.profileHashtags = profileHashtags;
    this.profileId = profileId;
    this.profileOnline = profileOnline;
    this.profilePagerPictures = profilePagerPictures;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind.
   */
  public abstract void setFrom(@Nullable String from);

  public abstract void setUserViewModel(@Nullable UserViewModel userViewModel);
}
