/*
 * Binds a UserViewModel to the contact item: the user's summary supplies the pseudo and
 * contact-info texts, and a click on the root layout is forwarded to the view model. Setters and
 * invalidation set bits in mDirtyFlags under the instance lock and request a rebind.
 * executeBindings later takes and clears those bits and updates only the views they select. The
 * included picture block is a contained binding, and its own invalidation and pending work are
 * folded into this binding's checks.
 */
package com.zenneto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.adopteunmec.androidmx.R;
import com.zenneto.data.realmAum.user.UserSummary;
import com.zenneto.datamvvm.user.User;
import com.zenneto.generated.callback.OnClickListener;
import com.zenneto.uimvvm.user.UserViewModel;

public class ItemContactBindingImpl
  extends ItemContactBinding
  implements OnClickListener.Listener
{
  @NonNull
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
  @Nullable
  public static final SparseIntArray sViewsWithIds = null;
  public final View.OnClickListener mCallback1;
  // 0x1: included picture layout changed, 0x2: view model changed, 0x4: full rebind
  public long mDirtyFlags = -1L;
  @NonNull
  public final ConstraintLayout mboundView0;
  
  static
  {
    // The include sits under the root view (index 0), and its binding is stored in slot 3.
    sIncludes.setIncludes(0, new String[] { "bloc_list_picture_user" }, new int[] { 3 }, new int[] { R.layout.bloc_list_picture_user });
  }
  
  public ItemContactBindingImpl(@Nullable DataBindingComponent component, @NonNull View view)
  {
    // Maps the inflated hierarchy into the four slots and hands the array to the constructor
    // below.
    this(component, view, mapBindings(component, view, 4, sIncludes, sViewsWithIds));
  }
  
  public ItemContactBindingImpl(DataBindingComponent component, View view, Object[] bindings)
  {
    // One local field is declared, and onFieldChange treats local field 0 as the included picture
    // binding.
    super(component, view, 1, (BlocListPictureUserBinding)bindings[3], (TextView)bindings[2], (TextView)bindings[1]);
    setContainedBinding(this.blocListPictureUser);
    this.contactInfo.setTag(null);
    this.contactPseudo.setTag(null);
    this.mboundView0 = ((ConstraintLayout)bindings[0]);
    this.mboundView0.setTag(null);
    setRootTag(view);
    this.mCallback1 = new OnClickListener(this, 1);
    // Sets the full-rebind bit, so the first executeBindings fills the texts and installs the
    // click listener.
    invalidateAll();
  }
  
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackView)
  {
    // The source id is ignored, and with no view model set the click is dropped. Reading the field
    // once into a local keeps the null check and the call on the same object.
    boolean hasViewModel = false;
    UserViewModel userViewModel = this.mUserViewModel;
    if (userViewModel != null) {
      hasViewModel = true;
    }
    if (hasViewModel) {
      userViewModel.onClick();
    }
  }
  
  @Override
  public void executeBindings()
  {
    long dirtyFlags;
    String pseudo;
    String contactInfoText;
    User user;
    UserSummary userSummary;
    // Snapshot and clear under the lock, so a change that arrives during this pass sets fresh bits
    // for the next pass instead of being lost.
    synchronized (this)
    {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    UserViewModel userViewModel = this.mUserViewModel;
    user = null;
    pseudo = null;
    contactInfoText = null;
    // Mask 6 combines the view-model bit (0x2) and the full-rebind bit (0x4). A change only in the
    // included layout (0x1) leaves the texts untouched.
    long viewModelDirty = 6L & dirtyFlags;
    if (viewModelDirty != 0L)
    {
      if (userViewModel != null) {
        user = userViewModel.getUser();
      }
      if (user != null) {
        userSummary = user.getSummary();
      } else {
        userSummary = null;
      }
      // A null anywhere along view model, user and summary leaves both strings null, so both
      // TextViews receive null.
      if (userSummary != null)
      {
        pseudo = userSummary.getPseudo();
        contactInfoText = userSummary.getContactInfo();
      }
      else
      {
        pseudo = null;
      }
    }
    if (viewModelDirty != 0L)
    {
      TextViewBindingAdapter.setText(this.contactInfo, contactInfoText);
      TextViewBindingAdapter.setText(this.contactPseudo, pseudo);
    }
    // mCallback1 is final, so the listener is set only on a full rebind, such as the one requested
    // by the constructor or invalidateAll.
    if ((dirtyFlags & 4L) != 0L) {
      this.mboundView0.setOnClickListener(this.mCallback1);
    }
    // Runs the included binding's pending work on every pass, whatever flags were set here.
    ViewDataBinding.executeBindingsOn(this.blocListPictureUser);
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // Own flags are checked under the lock first; otherwise pending work in the included picture
      // binding also counts.
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }
    if (this.blocListPictureUser.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Replaces any pending bits with the full-rebind bit, which selects every update
      // executeBindings performs. The included binding is invalidated as well before the rebind is
      // scheduled.
      this.mDirtyFlags = 4L;
    }
    this.blocListPictureUser.invalidateAll();
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // Only local field 0, the included picture binding, is observed; any other id reports no
    // change.
    if (localFieldId != 0) {
      return false;
    }
    return onChangeBlocListPictureUser((BlocListPictureUserBinding)object, fieldId);
  }
  
  public final boolean onChangeBlocListPictureUser(BlocListPictureUserBinding binding, int fieldId)
  {
    // Field id 0 marks the included layout dirty (0x1) and returns true, so a rebind follows;
    // other field ids are ignored.
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x1;
        return true;
      }
    }
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)
  {
    // Variable id 7 is the only one accepted. Any other id returns false, so the caller knows it
    // was not set here.
    if (7 == variableId)
    {
      setUserViewModel((UserViewModel)variable);
      return true;
    }
    return false;
  }
  
  public void setUserViewModel(@Nullable UserViewModel userViewModel)
  {
    // Null is accepted: the next pass sets both texts to null and clicks are dropped. The
    // view-model bit is set before observers of id 7 are notified and the rebind is requested.
    this.mUserViewModel = userViewModel;
    synchronized (this)
    {
      this.mDirtyFlags |= 0x2;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }
}
