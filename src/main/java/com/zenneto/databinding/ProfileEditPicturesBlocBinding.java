/*
 * Declares the typed view fields and the view model variable of the profile_edit_pictures_bloc
 * data-binding layout, and leaves the binding of expressions to a concrete subclass that
 * implements setPictureScreenViewModel. The static inflate and bind methods go through
 * ViewDataBinding and DataBindingUtil with the default binding component, and these pick the
 * concrete class for the layout. Once a view model is set, its account pictures drive the views
 * held here.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.base.customView.RoundedLayout;
import com.zenneto.ui.base.customView.SwitchCompatCustom;
import com.zenneto.ui.picture.PictureScreenViewModel;

/**
 * Data-binding base for profile_edit_pictures_bloc: the cover, the pictures list, the smart photo
 * switch and the hints, bound to a PictureScreenViewModel.
 */
public abstract class ProfileEditPicturesBlocBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cover;

  @NonNull
  public final RoundedLayout coverBackground;

  @NonNull
  public final RoundedLayout coverContainer;

  @NonNull
  public final Guideline guidelineVerticalEnd;

  @NonNull
  public final Guideline guidelineVerticalStart;

  @NonNull
  public final RecyclerView picturesList;

  @NonNull
  public final ConstraintLayout smartchoice;

  @NonNull
  public final SwitchCompatCustom smartchoiceSwitch;

  @NonNull
  public final TextView smartchoiceTitle;

  @NonNull
  public final ConstraintLayout texts;

  @NonNull
  public final LinearLayout textsBloc;

  @NonNull
  public final TextView textsNeedMorePictures;

  @NonNull
  public final TextView textsNoCover;

  @NonNull
  public final TextView title;

  /**
   * Holds the last view model passed to setPictureScreenViewModel. It is null until one is set and
   * is read again on each rebind.
   */
  @Bindable
  public PictureScreenViewModel mPictureScreenViewModel;

  /**
   * The views arrive already looked up by the subclass, and _localFieldCount tells the base class
   * how many observable slots to track.
   */
  public ProfileEditPicturesBlocBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cover, RoundedLayout coverBackground, RoundedLayout coverContainer,
      Guideline guidelineVerticalEnd, Guideline guidelineVerticalStart, RecyclerView picturesList,
      ConstraintLayout smartchoice, SwitchCompatCustom smartchoiceSwitch, TextView smartchoiceTitle,
      ConstraintLayout texts, LinearLayout textsBloc, TextView textsNeedMorePictures,
      TextView textsNoCover, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.coverBackground = coverBackground;
    this.coverContainer = coverContainer;
    this.guidelineVerticalEnd = guidelineVerticalEnd;
    this.guidelineVerticalStart = guidelineVerticalStart;
    this.picturesList = picturesList;
    this.smartchoice = smartchoice;
    this.smartchoiceSwitch = smartchoiceSwitch;
    this.smartchoiceTitle = smartchoiceTitle;
    this.texts = texts;
    this.textsBloc = textsBloc;
    this.textsNeedMorePictures = textsNeedMorePictures;
    this.textsNoCover = textsNoCover;
    this.title = title;
  }

  /**
   * Implementations store the model and schedule a rebind rather than updating the views at once.
   */
  public abstract void setPictureScreenViewModel(@Nullable PictureScreenViewModel pictureScreenViewModel);

  @Nullable
  public PictureScreenViewModel getPictureScreenViewModel() {
    return mPictureScreenViewModel;
  }

  @NonNull
  public static ProfileEditPicturesBlocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so a component set through
    // DataBindingUtil.setDefaultComponent applies here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileEditPicturesBlocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its id, attaches it to root when attachToRoot is
    // true, and returns the binding created for it.
    return ViewDataBinding.<ProfileEditPicturesBlocBinding>inflateInternal(inflater, R.layout.profile_edit_pictures_bloc, root, attachToRoot, component);
  }

  public static ProfileEditPicturesBlocBinding bind(@NonNull View view) {
    // The view must be the root of an inflated profile_edit_pictures_bloc layout for the result to
    // be this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileEditPicturesBlocBinding bind(@NonNull View view, @Nullable Object component) {
    // The component is cast to DataBindingComponent, so any other non-null object throws
    // ClassCastException.
    return DataBindingUtil.bind(view, (androidx.databinding.DataBindingComponent) component);
  }
}
