/*
 * Binds the profile header. Values read from the user view model's User LiveData set the
 * visibility of the picture controls, the online marker and the hashtags, the id text, and the
 * pictures pager with its indicator. Four click listeners forward previous, gallery, next and edit
 * clicks to the user view model. Setters and the LiveData callback set bits in mDirtyFlags and
 * request a rebind. executeBindings clears the bits, re-reads the User chain when 0x1, 0x2 or 0x8
 * is set, and attaches listeners only on a full invalidation.
 */
package com.zenneto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adopteunmec.androidmx.R;

public class ProfileHeaderBlocBindingImpl extends ProfileHeaderBlocBinding implements com.zenneto.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The pager indicator has no binding expression and reaches slot 9 only through its id.
        sViewsWithIds.put(R.id.pager_indicator, 9);
    }
    /**
     * Source ids: 4 is the edit picture button, 1 previous, 3 next and 2 gallery;
     * _internalCallbackOnClick switches on these ids.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback11;
    @Nullable
    public final android.view.View.OnClickListener mCallback8;
    @Nullable
    public final android.view.View.OnClickListener mCallback10;
    @Nullable
    public final android.view.View.OnClickListener mCallback9;

    public ProfileHeaderBlocBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the bound views sit in 0 to 8 and the indicator in 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ProfileHeaderBlocBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: slot 0, the user view model's LiveData.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (com.zenneto.pagerindicator.PagerIndicator) bindings[9]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (com.zenneto.ui.base.customView.ViewPagerClickableLooping) bindings[1]
            );
        this.blocProfileHeader.setTag(null);
        this.btnToEditPicture.setTag(null);
        this.pagerNextPicture.setTag(null);
        this.pagerPreviousPicture.setTag(null);
        this.pagerToGallery.setTag(null);
        this.profileHashtags.setTag(null);
        this.profileId.setTag(null);
        this.profileOnline.setTag(null);
        this.profilePagerPictures.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.zenneto.generated.callback.OnClickListener(this, 4);
        mCallback8 = new com.zenneto.generated.callback.OnClickListener(this, 1);
        mCallback10 = new com.zenneto.generated.callback.OnClickListener(this, 3);
        mCallback9 = new com.zenneto.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidation bit; it attaches the listeners and also lies inside
                // the 0xb read mask.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x2 is inside the 0xb mask, so the next pass re-reads the User from the new view model.
     */
    public void setUserViewModel(@Nullable com.zenneto.ui.user.UserViewModel UserViewModel) {
        this.mUserViewModel = UserViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is outside both masks, so no view is refreshed; the value is used only when a
     * picture click is handled.
     */
    public void setFrom(@Nullable java.lang.String From) {
        this.mFrom = From;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserViewModelData((androidx.lifecycle.LiveData<com.zenneto.data.user.User>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeUserViewModelData(androidx.lifecycle.LiveData<com.zenneto.data.user.User> UserViewModelData, int fieldId) {
        // Only fieldId 0 sets 0x1, which tells the next pass to re-read the LiveData value.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.data.user.User userViewModelDataValue = null;
        // The visibility ints default to 0, which is View.VISIBLE, so with no User the arrows,
        // edit button and online marker are shown. Hashtags default to false.
        int userViewModelDataPicturesControlVisibility = 0;
        boolean userSummaryIsHashtagsVisibleJavaLangBooleanFalse = false;
        int userViewModelDataPicturesEditControlVisibility = 0;
        java.lang.String userSummaryGetIdAtStringFormat = null;
        java.util.ArrayList<java.lang.String> userViewModelDataPicturesLarge = null;
        int userSummaryGetOnlineVisibility = 0;
        com.zenneto.ui.user.UserViewModel userViewModel = mUserViewModel;
        com.zenneto.data.user.user.UserSummary userViewModelDataSummary = null;
        androidx.lifecycle.LiveData<com.zenneto.data.user.User> userViewModelData = null;

        // 0xb is 0x1 | 0x2 | 0x8. For example, setFrom alone leaves 0x4, and 0x4 & 0xb is 0, so
        // nothing is re-read.
        if ((dirtyFlags & 0xbL) != 0) {



                if (userViewModel != null) {
                    // read userViewModel.data
                    userViewModelData = userViewModel.getData();
                }


                // Moves the observation of slot 0 to the current LiveData, or drops it when null,
                // so User changes come back through onFieldChange(0, ...).
                updateLiveDataRegistration(0, userViewModelData);


                if (userViewModelData != null) {
                    // read userViewModel.data.value
                    userViewModelDataValue = userViewModelData.getValue();
                }


                if (userViewModelDataValue != null) {
                    // read userViewModel.data.value.picturesControlVisibility
                    userViewModelDataPicturesControlVisibility = userViewModelDataValue.getPicturesControlVisibility();
                    // read userViewModel.data.value.picturesEditControlVisibility
                    userViewModelDataPicturesEditControlVisibility = userViewModelDataValue.getPicturesEditControlVisibility();
                    // read userViewModel.data.value.summary
                    userViewModelDataSummary = userViewModelDataValue.getSummary();
                    // read userViewModel.data.value.idAtStringFormat
                    userSummaryGetIdAtStringFormat = userViewModelDataValue.getIdAtStringFormat();
                    // read userViewModel.data.value.picturesLarge
                    userViewModelDataPicturesLarge = userViewModelDataValue.getPicturesLarge();
                }


                if (userViewModelDataSummary != null) {
                    // read userViewModel.data.value.summary.getOnlineVisibility()
                    userSummaryGetOnlineVisibility = userViewModelDataSummary.getOnlineVisibility();
                    // read userViewModel.data.value.summary.isHashtagsVisible()
                    userSummaryIsHashtagsVisibleJavaLangBooleanFalse = userViewModelDataSummary.isHashtagsVisible();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnToEditPicture.setOnClickListener(mCallback11);
            this.pagerNextPicture.setOnClickListener(mCallback10);
            this.pagerPreviousPicture.setOnClickListener(mCallback8);
            this.pagerToGallery.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.btnToEditPicture.setVisibility(userViewModelDataPicturesEditControlVisibility);
            // Both arrows share one visibility value.
            this.pagerNextPicture.setVisibility(userViewModelDataPicturesControlVisibility);
            this.pagerPreviousPicture.setVisibility(userViewModelDataPicturesControlVisibility);
            com.zenneto.helper.BindingHelperKt.setVisibility(this.profileHashtags, userSummaryIsHashtagsVisibleJavaLangBooleanFalse);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileId, userSummaryGetIdAtStringFormat);
            this.profileOnline.setVisibility(userSummaryGetOnlineVisibility);
            // The list is null when there is no User; the pager and its indicator are bound
            // together.
            com.zenneto.ui.picture.PicturesViewPagerAdapterKt.bindAdapter(this.profilePagerPictures, this.pagerIndicator, userViewModelDataPicturesLarge, true);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.zenneto.ui.user.UserViewModel userViewModel = mUserViewModel;
        // Both fields are copied to locals once, so every case works on the same values even if a
        // setter runs meanwhile.
        java.lang.String from = mFrom;

        // A click whose user view model is null is ignored.
        switch(sourceId) {
            case 4: {

                // userViewModel != null
                boolean userViewModelJavaLangObjectNull = false;
                userViewModelJavaLangObjectNull = (userViewModel) != (null);
                if (userViewModelJavaLangObjectNull) {


                    userViewModel.onClickOnEditPicture();
                }
                break;
            }
            case 1: {

                // userViewModel != null
                boolean userViewModelJavaLangObjectNull = false;
                userViewModelJavaLangObjectNull = (userViewModel) != (null);
                if (userViewModelJavaLangObjectNull) {




                    userViewModel.onClickOnPreviousPicture(from);
                }
                break;
            }
            case 3: {

                // userViewModel != null
                boolean userViewModelJavaLangObjectNull = false;
                userViewModelJavaLangObjectNull = (userViewModel) != (null);
                if (userViewModelJavaLangObjectNull) {




                    userViewModel.onClickOnNextPicture(from);
                }
                break;
            }
            case 2: {

                // userViewModel != null
                boolean userViewModelJavaLangObjectNull = false;
                userViewModelJavaLangObjectNull = (userViewModel) != (null);
                if (userViewModelJavaLangObjectNull) {




                    userViewModel.onClickOnGallery(from);
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userViewModel.data
        flag 1 (0x2L): userViewModel
        flag 2 (0x4L): from
        flag 3 (0x8L): null
    flag mapping end*/
}
