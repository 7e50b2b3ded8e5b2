/*
 * Abstract data-binding base for the profile_fragment layout. It holds final references to twelve
 * of its views, one of which is a nested binding rather than a plain view, plus two nullable
 * view-model fields. A concrete subclass implements the abstract setters and the getters read the
 * fields back. The static inflate methods obtain the concrete binding for this layout id through
 * ViewDataBinding.inflateInternal.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;

/**
 * Own profile screen: toolbar pseudo, header pictures, contact and charms buttons, then sections and ratings.
 */
public abstract class ProfileFragmentBinding extends ViewDataBinding {
  /**
   * A child binding, not a view, so the header's own views are reached through its fields.
   */
  @NonNull
  public final com.zenneto.databinding.ProfileHeaderBlocBinding blocProfileHeader;

  @NonNull
  public final android.widget.LinearLayout inappupdateSnackbar;

  @NonNull
  public final android.widget.ProgressBar loader;

  @NonNull
  public final android.widget.TextView profileBtnCharm;

  @NonNull
  public final android.widget.TextView profileBtnContact;

  @NonNull
  public final android.view.View profileBtnSeparator;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout profileContent;

  @NonNull
  public final android.widget.LinearLayout profileRatingsContent;

  @NonNull
  public final android.widget.LinearLayout profileSectionsContent;

  @NonNull
  public final android.widget.TextView profileToolbarPseudo;

  @NonNull
  public final android.widget.ScrollView scrollview;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Java leaves this null until something assigns it; because setGlobalViewModel is abstract, the
   * concrete binding decides how a new value is stored.
   */
  @Nullable
  public com.zenneto.ui.GlobalViewModel mGlobalViewModel;

  @Nullable
  public com.zenneto.ui.profile.ProfileScreenViewModel mProfileScreenViewModel;

  /**
   * The subclass passes in the views it located during inflation; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  public ProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zenneto.databinding.ProfileHeaderBlocBinding blocProfileHeader, android.widget.LinearLayout inappupdateSnackbar, android.widget.ProgressBar loader, android.widget.TextView profileBtnCharm, android.widget.TextView profileBtnContact, android.view.View profileBtnSeparator, androidx.constraintlayout.widget.ConstraintLayout profileContent, android.widget.LinearLayout profileRatingsContent, android.widget.LinearLayout profileSectionsContent, android.widget.TextView profileToolbarPseudo, android.widget.ScrollView scrollview, androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blocProfileHeader = blocProfileHeader;
    this.inappupdateSnackbar = inappupdateSnackbar;
    this.loader = loader;
    this.profileBtnCharm = profileBtnCharm;
    this.profileBtnContact = profileBtnContact;
    this.profileBtnSeparator = profileBtnSeparator;
    this.profileContent = profileContent;
    this.profileRatingsContent = profileRatingsContent;
    this.profileSectionsContent = profileSectionsContent;
    this.profileToolbarPseudo = profileToolbarPseudo;
    this.scrollview = scrollview;
    this.toolbar = toolbar;
  }

  /**
   * Abstract: the concrete binding decides whether a new value triggers a rebind.
   */
  public abstract void setGlobalViewModel(@Nullable com.zenneto.ui.GlobalViewModel globalViewModel);

  @Nullable
  public com.zenneto.ui.GlobalViewModel getGlobalViewModel() {
    return mGlobalViewModel;
  }

  /**
   * Same contract as setGlobalViewModel, for the profile screen view model.
   */
  public abstract void setProfileScreenViewModel(@Nullable com.zenneto.ui.profile.ProfileScreenViewModel profileScreenViewModel);

  @Nullable
  public com.zenneto.ui.profile.ProfileScreenViewModel getProfileScreenViewModel() {
    return mProfileScreenViewModel;
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Default-component overload that delegates to the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Unless attachToRoot is true, root only supplies layout params and is not given the inflated
    // view.
    return ViewDataBinding.<ProfileFragmentBinding>inflateInternal(inflater, R.layout.profile_fragment, root, attachToRoot, component);
  }
}
