/*
 * Concrete binding that loads the small cover image of a notification's user into an ImageView.
 * setNotification (or setVariable with id 17) stores the notification and sets a dirty bit.
 * executeBindings then walks notification to user to cover URL, treating any null link as a null
 * URL, and passes the result to the image-loading helper.
 */
package com.zenneto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adopteunmec.androidmx.R;

public class NotificationWithPictureBindingImpl extends NotificationWithPictureBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The picture container goes in slot 2 and the text in slot 3; the root (0) and the
        // ImageView (1) are filled without id entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.notification_picture_container, 2);
        sViewsWithIds.put(R.id.notification_text, 3);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.ImageView mboundView1;

    public NotificationWithPictureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots whose indices match the casts in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public NotificationWithPictureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zenneto.ui.base.customView.RoundedLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, covered by the 0x3 mask, so the image is reloaded
                // even if no notification was set.
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 17 is accepted, and a value of the wrong type fails the cast; any other
        // id returns false so the caller knows it was not handled.
        if (17 == variableId) {
            setNotification((com.zenneto.data.notification.Notification) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNotification(@Nullable com.zenneto.data.notification.Notification Notification) {
        this.mNotification = Notification;
        synchronized(this) {
            // Bit 0x1 marks the notification as changed before listeners are told about property
            // 17.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so that a notification set during this pass
            // triggers another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.data.notification.Notification notification = mNotification;
        java.lang.String notificationPictureImageViewLoadImageNotificationUserCoverSmall = null;
        com.zenneto.data.user.User notificationUser = null;
        java.lang.String notificationUserCoverSmall = null;

        // 0x3 means either the notification changed or a full refresh is due.
        if ((dirtyFlags & 0x3L) != 0) {
                if (notification != null) {
                    // read notification.getUser()
                    notificationUser = notification.getUser();
                }

                // If the notification is null, notificationUser stays null and this step is
                // skipped, so the URL stays null.
                if (notificationUser != null) {
                    // read notification.getUser().getCoverSmall()
                    notificationUserCoverSmall = notificationUser.getCoverSmall();
                }

                notificationPictureImageViewLoadImageNotificationUserCoverSmall = notificationUserCoverSmall;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The helper is called even with a null URL, for example when the user has no small
            // cover.
            com.zenneto.helper.glide.GlideHelperKt.loadImage(this.mboundView1, notificationPictureImageViewLoadImageNotificationUserCoverSmall);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): notification
        flag 1 (0x2L): null
    flag mapping end*/
}
