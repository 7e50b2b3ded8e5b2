/*
 * Binds one tile of the picture edit list from three variables: a PictureScreenViewModel, a
 * position and a UserPicture. Each setter stores its value, ORs in a dirty bit and requests a
 * rebind. executeBindings reloads the image and badges when the picture or a full rebind is dirty,
 * and sets the click listener only on a full rebind. A click reads the current view model,
 * position and picture at tap time and forwards them to the view model.
 */
package com.zenneto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;
import com.zenneto.data.user.picture.UserPicture;
import com.zenneto.ui.picture.PictureScreenViewModel;

/**
 * Binds one picture of the profile edit list: the picture, its cover or other badge, its valid or
 * not-valid state, and the click that opens its edit choices.
 */
public class PictureMvvmItemBindingImpl extends PictureMvvmItemBinding implements com.zenneto.generated.callback.OnClickListener.Listener {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root, which is also the "layout" view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.picture, 1);
    sViewsWithIds.put(R.id.picture_ic_cover, 2);
    sViewsWithIds.put(R.id.picture_ic_other, 3);
    sViewsWithIds.put(R.id.picture_not_valid, 4);
    sViewsWithIds.put(R.id.picture_valid, 5);
  }

  @Nullable
  public final View.OnClickListener mCallback1;

  public PictureMvvmItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root at 0 and the five views mapped by id at 1 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public PictureMvvmItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the slot numbers: picture 1, cover icon 2, other icon 3, not-valid box
    // 4, valid box 5. Several share a type, so a wrong index would still cast.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[5]);
    this.layout.setTag(null);
    setRootTag(root);
    mCallback1 = new com.zenneto.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The branch is chosen by runtime type and ignores variableId. An Integer goes to setPosition,
    // and a null variable matches no branch and returns false.
    if (variable instanceof PictureScreenViewModel) {
      setPictureScreenViewModel((PictureScreenViewModel) variable);
    } else if (variable instanceof UserPicture) {
      setUserPicture((UserPicture) variable);
    } else if (variable instanceof Integer) {
      setPosition((Integer) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setPictureScreenViewModel(@Nullable PictureScreenViewModel pictureScreenViewModel) {
    this.mPictureScreenViewModel = pictureScreenViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void setPosition(int position) {
    this.mPosition = position;
    synchronized (this) {
      // Bit 0x2 is not in the 0xc mask, so a position change alone redraws nothing. The new value
      // is read only when the tile is clicked.
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  public void setUserPicture(@Nullable UserPicture userPicture) {
    this.mUserPicture = userPicture;
    synchronized (this) {
      // Bit 0x4 falls inside the 0xc mask (0x4 & 0xc = 0x4), so a new picture reloads the image
      // and badges on the next pass.
      mDirtyFlags |= 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    UserPicture userPicture = mUserPicture;
    java.lang.String urlSmall = null;
    boolean cover = false;
    boolean valid = false;

    // 0xc covers the picture (flag 2) and a full invalidate (flag 3).
    if ((dirtyFlags & 0xcL) != 0) {
      // With a null picture the defaults stand: no URL, cover false and valid false. The other
      // icon and the not-valid box then get true, and the cover and valid views get false.
      if (userPicture != null) {
        // read userPicture.urlSmall
        urlSmall = userPicture.getUrlSmall();
        // read userPicture.cover
        cover = userPicture.getCover();
        // read userPicture.valid
        valid = userPicture.getValid();
      }
      com.zenneto.helper.glide.GlideHelperKt.loadImage(this.picture, urlSmall);
      com.zenneto.helper.BindingHelperKt.setVisibility(this.pictureIcCover, cover);
      // The cover and other icons get opposite values, so exactly one of them is passed true; the
      // same holds for the valid and not-valid boxes.
      com.zenneto.helper.BindingHelperKt.setVisibility(this.pictureIcOther, !cover);
      com.zenneto.helper.BindingHelperKt.setVisibility(this.pictureValid, valid);
      com.zenneto.helper.BindingHelperKt.setVisibility(this.pictureNotValid, !valid);
    }
    // The listener reads the variables at click time, so it is set once on a full rebind and not
    // on variable changes.
    if ((dirtyFlags & 0x8L) != 0) {
      this.layout.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    PictureScreenViewModel pictureScreenViewModel = mPictureScreenViewModel;
    int position = mPosition;
    UserPicture userPicture = mUserPicture;

    // pictureScreenViewModel.onClickPictureToEdit(position, userPicture)
    if (pictureScreenViewModel != null && userPicture != null) {
      // A tap does nothing until both the view model and the picture are set. Position is an int,
      // so it needs no null check.
      pictureScreenViewModel.onClickPictureToEdit(position, userPicture);
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): pictureScreenViewModel
      flag 1 (0x2L): position
      flag 2 (0x4L): userPicture
      flag 3 (0x8L): null
  flag mapping end*/
}
