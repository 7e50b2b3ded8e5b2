/*
 * Keeps a reminder card in step with a ReminderViewModel's LiveData of Reminder and with a user
 * cover image URL. The setters and the LiveData change callback only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes those bits and refreshes just the views that
 * depend on them. Every read and write of mDirtyFlags happens under the instance lock, so updates
 * arriving during a bind are kept for the next pass. A click on the root is forwarded to the view
 * model's onClickOnReminder when a view model is set.
 */
package com.zenneto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adopteunmec.androidmx.R;

public class ReminderBlocBindingImpl extends ReminderBlocBinding implements com.zenneto.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts. reminder_icon_container is mapped to slot 7 of the eight-slot
     * array that mapBindings fills, and the constructor reads that slot among the views it passes
     * to the base class.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.reminder_icon_container, 7);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The single click callback, created with this instance as its listener and source id 1. It is
     * attached to the root only during the initial full bind.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback22;

    /**
     * The -1 start value is overwritten by invalidateAll in the constructor, so the first pass
     * sees exactly 0x8.
     */
    public long mDirtyFlags = -1L;

    public ReminderBlocBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 1 to 7 of bindings go to the base constructor in the order it declares. The local
     * field count of 1 covers the single observed LiveData.
     */
    public ReminderBlocBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (com.zenneto.ui.base.customView.LottieAnimationViewCustom) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (com.zenneto.ui.base.customView.RoundedLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags these views carried in the layout, after mapBindings has used them to
        // fill the array.
        this.container.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.reminderDescription.setTag(null);
        this.reminderIcon.setTag(null);
        this.reminderPicture.setTag(null);
        this.reminderPictureContainer.setTag(null);
        this.reminderTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback22 = new com.zenneto.generated.callback.OnClickListener(this, 1);
        // Runs after the callback is created, so the first rebind can attach that callback to the
        // root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed. 0x8 alone matches all three masks in executeBindings
                // (0xb, 0x8 and 0xc), so the first pass refreshes every view and sets the click
                // listener.
                mDirtyFlags = 8L;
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
     * Any call, including one passing the same model or null, sets bit 0x2. That bit is inside
     * mask 0xb but not 0xc, so the next pass re-subscribes to the model's LiveData and rewrites
     * every reminder view, but leaves the cover picture untouched.
     */
    @Override
    public void setReminderViewModel(@Nullable com.zenneto.ui.home.ReminderViewModel ReminderViewModel) {
        this.mReminderViewModel = ReminderViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setUserCover(@Nullable java.lang.String UserCover) {
        this.mUserCover = UserCover;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReminderViewModelData((androidx.lifecycle.LiveData<com.zenneto.data.reminder.Reminder>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeReminderViewModelData(androidx.lifecycle.LiveData<com.zenneto.data.reminder.Reminder> ReminderViewModelData, int fieldId) {
        // Field id 0 signals that the LiveData's value changed. Setting 0x1 and returning true
        // lets the base class schedule a rebind, and other field ids are ignored.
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
        // The flags are read and cleared together under the lock, so a setter that runs while
        // binding is in progress sets fresh bits for the following pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.ui.home.ReminderViewModel reminderViewModel = mReminderViewModel;
        java.lang.String userCover = mUserCover;
        // These defaults stand in when the view model, its LiveData or the value is null. The
        // views then get null text and background, text color 0, and hidden icon and picture.
        int reminderViewModelDataColorText = 0;
        java.lang.String reminderViewModelDataDescription = null;
        boolean reminderViewModelDataPictureIsVisible = false;
        java.lang.String reminderViewModelDataTitle = null;
        java.lang.Integer reminderViewModelDataLottieRes = null;
        android.graphics.drawable.Drawable reminderViewModelDataBackgroundColorDrawable = null;
        com.zenneto.data.reminder.Reminder reminderViewModelDataValue = null;
        boolean reminderViewModelDataIconIsVisible = false;
        androidx.lifecycle.LiveData reminderViewModelData = null;

        if ((dirtyFlags & 0xbL) != 0) {



                if (reminderViewModel != null) {
                    // read ReminderViewModel.data
                    reminderViewModelData = reminderViewModel.getData();
                }
                // Called even with a null LiveData, so switching view models drops the old
                // observation and observes the new LiveData under local field 0.
                updateLiveDataRegistration(0, reminderViewModelData);


                if (reminderViewModelData != null) {
                    // read ReminderViewModel.data.getValue()
                    reminderViewModelDataValue = (com.zenneto.data.reminder.Reminder) reminderViewModelData.getValue();
                }


                if (reminderViewModelDataValue != null) {
                    // read ReminderViewModel.data.getValue().description
                    reminderViewModelDataDescription = reminderViewModelDataValue.getDescription();
                    // read ReminderViewModel.data.getValue().colorText
                    reminderViewModelDataColorText = reminderViewModelDataValue.getColorText();
                    // read ReminderViewModel.data.getValue().pictureIsVisible()
                    reminderViewModelDataPictureIsVisible = reminderViewModelDataValue.pictureIsVisible();
                    // read ReminderViewModel.data.getValue().title
                    reminderViewModelDataTitle = reminderViewModelDataValue.getTitle();
                    // read ReminderViewModel.data.getValue().getBackgroundColorDrawable()
                    reminderViewModelDataBackgroundColorDrawable = reminderViewModelDataValue.getBackgroundColorDrawable();
                    // read ReminderViewModel.data.getValue().iconIsVisible()
                    reminderViewModelDataIconIsVisible = reminderViewModelDataValue.iconIsVisible();
                    // read ReminderViewModel.data.getValue().getLottieRes()
                    reminderViewModelDataLottieRes = reminderViewModelDataValue.getLottieRes();
                }
        }
        // Uses the same mask as the read block, so views are written only on a pass that has just
        // read fresh values; otherwise they keep what they already show.
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, reminderViewModelDataBackgroundColorDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reminderDescription, reminderViewModelDataDescription);
            this.reminderDescription.setTextColor(reminderViewModelDataColorText);
            com.zenneto.helper.BindingHelperKt.setVisibility(this.reminderIcon, reminderViewModelDataIconIsVisible);
            com.zenneto.extension.LottieExtensionKt.setLottieAnimation(this.reminderIcon, reminderViewModelDataLottieRes);
            com.zenneto.helper.BindingHelperKt.setVisibility(this.reminderPictureContainer, reminderViewModelDataPictureIsVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reminderTitle, reminderViewModelDataTitle);
            this.reminderTitle.setTextColor(reminderViewModelDataColorText);
        }
        // Only the invalidateAll pass carries 0x8, so the listener is attached once rather than on
        // every data change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback22);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.zenneto.helper.glide.GlideHelperKt.loadImage(this.reminderPicture, userCover);
        }
    }
    /**
     * sourceId and the clicked view are not used because there is one callback. A click that
     * arrives before any view model is set does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // reminderViewModel
        com.zenneto.ui.home.ReminderViewModel reminderViewModel = mReminderViewModel;
        // reminderViewModel != null
        boolean reminderViewModelJavaLangObjectNull = false;



        reminderViewModelJavaLangObjectNull = (reminderViewModel) != (null);
        if (reminderViewModelJavaLangObjectNull) {



            reminderViewModel.onClickOnReminder();
        }
    }
    /* flag mapping
        flag 0 (0x1L): reminderViewModel.data
        flag 1 (0x2L): reminderViewModel
        flag 2 (0x4L): userCover
        flag 3 (0x8L): null
    flag mapping end*/
}
