/*
 * Declares the data-binding type for the astrolove_bsd layout: it holds five view references and a
 * bindable UserViewModel. The static inflate methods build the layout through
 * ViewDataBinding.inflateInternal and cast the result to this abstract type, so the layout must
 * map to a subclass such as AstroloveBsdBindingImpl. Callers inflate first and then call
 * setUserViewModel, after which the subclass fills the two text views.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.user.UserViewModel;

public abstract class AstroloveBsdBinding extends ViewDataBinding {
  @NonNull
  public final TextView astroBlocText;

  @NonNull
  public final TextView bsdUserAstroTitle;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final View separator;

  @NonNull
  public final ImageView topBar;

  /**
   * Holds the model last passed to setUserViewModel and is read when bindings run; it stays null
   * until a model is set.
   */
  @Bindable
  public UserViewModel mUserViewModel;

  public AstroloveBsdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView astroBlocText, TextView bsdUserAstroTitle, ConstraintLayout layout, View separator,
      ImageView topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.astroBlocText = astroBlocText;
    this.bsdUserAstroTitle = bsdUserAstroTitle;
    this.layout = layout;
    this.separator = separator;
    this.topBar = topBar;
  }

  /**
   * The subclass stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setUserViewModel(@Nullable UserViewModel userViewModel);

  @NonNull
  public static AstroloveBsdBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component held by DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AstroloveBsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root gets no layout params from a
    // container and the caller must attach it.
    return (AstroloveBsdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.astrolove_bsd, null, false, component);
  }
}
