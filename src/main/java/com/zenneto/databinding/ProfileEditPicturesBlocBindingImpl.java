/*
 * Binds the pictures screen view model to the pictures bloc views and reruns those bindings when
 * either the view model or its account LiveData changes. State lives in mDirtyFlags: setters and
 * LiveData notifications set bits under the object's lock and request a rebind. executeBindings
 * then takes and clears the bits and recomputes every bound value from the current account. The
 * cover's click listener is set only on a full invalidation, and its clicks come back through
 * _internalCallbackOnClick to the view model.
 */
package com.zenneto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.adopteunmec.androidmx.R;
import com.zenneto.data.account.Account;
import com.zenneto.data.account.AccountFeatures;
import com.zenneto.data.user.picture.UserPicture;
import com.zenneto.ui.base.customView.RoundedLayout;
import com.zenneto.ui.base.customView.SwitchCompatCustom;
import com.zenneto.ui.picture.PictureScreenViewModel;

import java.util.List;

/**
 * Binds the account pictures of pictureScreenViewModel (through its account data, observed as
 * local field 0): the cover, the list, the hints and the smart photo switch. The cover opens its
 * edit choices.
 */
public class ProfileEditPicturesBlocBindingImpl extends ProfileEditPicturesBlocBinding implements com.zenneto.generated.callback.OnClickListener.Listener {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array that mapBindings fills. Slot 0 is the
   * root, so the 14 ids take slots 1 to 14 and the array has 15 entries.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cover, 1);
    sViewsWithIds.put(R.id.cover_background, 2);
    sViewsWithIds.put(R.id.cover_container, 3);
    sViewsWithIds.put(R.id.guideline_vertical_end, 4);
    sViewsWithIds.put(R.id.guideline_vertical_start, 5);
    sViewsWithIds.put(R.id.pictures_list, 6);
    sViewsWithIds.put(R.id.smartchoice, 7);
    sViewsWithIds.put(R.id.smartchoice_switch, 8);
    sViewsWithIds.put(R.id.smartchoice_title, 9);
    sViewsWithIds.put(R.id.texts, 10);
    sViewsWithIds.put(R.id.texts_bloc, 11);
    sViewsWithIds.put(R.id.texts_need_more_pictures, 12);
    sViewsWithIds.put(R.id.texts_no_cover, 13);
    sViewsWithIds.put(R.id.title, 14);
  }

  @NonNull
  public final ConstraintLayout mboundView0;

  @Nullable
  public final View.OnClickListener mCallback1;

  public ProfileEditPicturesBlocBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  public ProfileEditPicturesBlocBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is declared, for the account LiveData observed in executeBindings.
    super(bindingComponent, root, 1,
        (ImageView) bindings[1],
        (RoundedLayout) bindings[2],
        (RoundedLayout) bindings[3],
        (Guideline) bindings[4],
        (Guideline) bindings[5],
        (RecyclerView) bindings[6],
        (ConstraintLayout) bindings[7],
        (SwitchCompatCustom) bindings[8],
        (TextView) bindings[9],
        (ConstraintLayout) bindings[10],
        (LinearLayout) bindings[11],
        (TextView) bindings[12],
        (TextView) bindings[13],
        (TextView) bindings[14]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // setRootTag stores this binding on the root so it can be found again from the view.
    setRootTag(root);
    // Source id 1 is the only callback, and every click it reports reaches
    // _internalCallbackOnClick.
    mCallback1 = new com.zenneto.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This assigns instead of or-ing. 0x4 alone still satisfies the 0x7 mask in executeBindings,
      // so a full invalidation recomputes everything and also reattaches the cover listener.
      mDirtyFlags = 0x4L;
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
    // variableId is not checked. Any PictureScreenViewModel is accepted and returns true; any
    // other object, including null, returns false.
    if (variable instanceof PictureScreenViewModel) {
      setPictureScreenViewModel((PictureScreenViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setPictureScreenViewModel(@Nullable PictureScreenViewModel pictureScreenViewModel) {
    this.mPictureScreenViewModel = pictureScreenViewModel;
    synchronized (this) {
      // Bit 0x2 marks the model as changed; the value itself is read again in executeBindings, not
      // here.
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field 0 is pictureScreenViewModel.pictureDataViewModel.accountDataViewModel.data.
    if (localFieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Flags are taken and cleared under the lock, so a change that arrives while bindings run sets
    // new bits and schedules another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PictureScreenViewModel pictureScreenViewModel = mPictureScreenViewModel;
    LiveData<Account> accountData = null;
    Account account = null;
    List<UserPicture> pictures = null;
    AccountFeatures features = null;
    UserPicture cover = null;
    java.lang.String coverUrl = null;
    boolean hasPictures = false;
    boolean isLoading = false;

    if ((dirtyFlags & 0x7L) != 0) {
      if (pictureScreenViewModel != null) {
        // read pictureScreenViewModel.pictureDataViewModel.accountDataViewModel.data
        accountData = pictureScreenViewModel.getPictureDataViewModel().getAccountDataViewModel().getData();
      }
      // Registers the LiveData as local field 0 so its updates reach onFieldChange. Passing null
      // when there is no view model drops any earlier registration.
      updateLiveDataRegistration(0, accountData);

      if (accountData != null) {
        account = accountData.getValue();
      }
      if (account != null) {
        features = account.getFeatures();
        // A null user or summary leaves pictures null, which gives the same visibilities below as
        // an empty list.
        if (account.getUser() != null && account.getUser().getSummary() != null) {
          // read account.user.summary.pictures
          pictures = account.getUser().getSummary().getPictures();
        }
      }
      if (pictures != null) {
        cover = com.zenneto.helper.EditPicturesHelper.INSTANCE.getCover(pictures);
        hasPictures = !pictures.isEmpty();
        // One picture with getLoading true is enough to set isLoading; the loop keeps going but
        // never clears it.
        for (UserPicture picture : pictures) {
          if (picture.getLoading()) {
            isLoading = true;
          }
        }
      }
      if (cover != null) {
        coverUrl = cover.getUrlSmall();
      }

      // With no cover, coverUrl stays null and loadImage is still called with it.
      com.zenneto.helper.glide.GlideHelperKt.loadImage(this.cover, coverUrl);
      if (pictureScreenViewModel != null) {
        com.zenneto.ui.picture.PictureAdapterKt.bindPictureAdapter(this.picturesList, pictureScreenViewModel, pictures);
      }
      com.zenneto.helper.BindingHelperKt.setVisibility(this.textsNoCover, !hasPictures);
      // The two hints are exclusive: an empty or missing list shows the no-cover text, and any
      // picture shows the need-more text. With one idle picture, for example, the need-more text
      // shows and textsBloc stays visible because 1 is under 2.
      com.zenneto.helper.BindingHelperKt.setVisibility(this.textsNeedMorePictures, hasPictures);
      // The hints show while nothing uploads and there are fewer than 2 pictures.
      com.zenneto.helper.BindingHelperKt.setVisibility(this.textsBloc, !isLoading && (pictures == null || pictures.size() < 2));
      // Without an account, the smart photo row falls back to hidden and its switch to unchecked.
      com.zenneto.helper.BindingHelperKt.setVisibility(this.smartchoice, features != null && features.getSmartphotoUserAvailable());
      com.zenneto.ui.base.customView.SwitchCompatCustomKt.setCheckedWithoutNotify(this.smartchoiceSwitch, features != null && features.getSmartphotoUserEnabled());
    }
    // Only invalidateAll sets 0x4, so the listener is not set again when just the model or the
    // account changes.
    if ((dirtyFlags & 0x4L) != 0) {
      this.cover.setOnClickListener(mCallback1);
    }
  }

  /**
   * sourceId is ignored because mCallback1 is the only callback.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    PictureScreenViewModel pictureScreenViewModel = mPictureScreenViewModel;
    // A click while no model is set does nothing.
    if (pictureScreenViewModel != null) {
      pictureScreenViewModel.onClickOnSetCover();
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): pictureScreenViewModel.pictureDataViewModel.accountDataViewModel.data
      flag 1 (0x2L): pictureScreenViewModel
      flag 2 (0x4L): null
  flag mapping end*/
}
