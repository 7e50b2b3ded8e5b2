/*
 * Declares the typed holder for the profile header's first section: six view fields plus a
 * bindable User that the concrete subclass turns into text and visibility. The views reach the
 * fields through the constructor, which the subclass calls after mapping them from the layout.
 * inflate builds the whole binding from the layout through the data-binding framework, with no
 * parent. setUser is left abstract, so the subclass decides how a new user marks the binding dirty
 * and schedules a rebind.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;
import com.zenneto.data.user.User;
import com.zenneto.ui.base.customView.ChipCustom;

public abstract class ProfileViewHeaderFirstSectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView profileAge;

  @NonNull
  public final TextView profileCity;

  @NonNull
  public final ConstraintLayout profileContent;

  @NonNull
  public final ChipCustom profileDistance;

  @NonNull
  public final TextView profileLastConnexion;

  @NonNull
  public final TextView profilePseudo;

  /**
   * Holds the user last passed to setUser; null is allowed, and the subclass then writes null
   * texts to the views.
   */
  @Bindable
  public User mUser;

  /**
   * _localFieldCount is the number of observed objects the subclass tracks; the view arguments are
   * stored exactly as given.
   */
  public ProfileViewHeaderFirstSectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView profileAge, TextView profileCity,
      ConstraintLayout profileContent, ChipCustom profileDistance, TextView profileLastConnexion,
      TextView profilePseudo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileAge = profileAge;
    this.profileCity = profileCity;
    this.profileContent = profileContent;
    this.profileDistance = profileDistance;
    this.profileLastConnexion = profileLastConnexion;
    this.profilePseudo = profilePseudo;
  }

  public abstract void setUser(@Nullable User user);

  @NonNull
  public static ProfileViewHeaderFirstSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, using the default component held by DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileViewHeaderFirstSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<ProfileViewHeaderFirstSectionBinding>inflateInternal(inflater, R.layout.profile_view_header_first_section, null, false, component);
  }
}
