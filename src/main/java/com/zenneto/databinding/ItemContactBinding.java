/*
 * Declares the data-binding base for the contact item layout. It holds the included picture-block
 * binding, the two contact TextViews and the bindable UserViewModel slot that a subclass reads
 * when it binds. Callers get an instance through inflate, which inflates R.layout.item_contact and
 * casts the binding the framework returns. The concrete subclass does the value and click wiring.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;
import com.zenneto.uimvvm.user.UserViewModel;

public abstract class ItemContactBinding
  extends ViewDataBinding
{
  /**
   * Read by the subclass on each rebind; assigning this field directly skips the dirty-flag
   * marking that setUserViewModel in the subclass performs.
   */
  @Bindable
  public UserViewModel mUserViewModel;
  @NonNull
  public final BlocListPictureUserBinding blocListPictureUser;
  @NonNull
  public final TextView contactInfo;
  @NonNull
  public final TextView contactPseudo;
  
  public ItemContactBinding(Object bindingComponent, View root, int localFieldCount, BlocListPictureUserBinding blocListPictureUser, TextView contactInfo, TextView contactPseudo)
  {
    super(bindingComponent, root, localFieldCount);
    this.blocListPictureUser = blocListPictureUser;
    this.contactInfo = contactInfo;
    this.contactPseudo = contactPseudo;
  }
  
  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent)
  {
    // Delegates to the four-argument overload, passing the framework's default binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component)
  {
    return (ItemContactBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_contact, parent, attachToParent, component);
  }
}
