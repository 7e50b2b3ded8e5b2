/*
 * Drives a three-view separator block from two nullable Boolean variables. The visibility variable
 * controls the whole separator, and isMe picks which of two side labels is on. Each setter sets
 * its own dirty bit, and executeBindings applies only the parts whose bits are set, turning null
 * into false.
 */
package com.zenneto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MessageSeparatorBlocBindingImpl extends MessageSeparatorBlocBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Neither table is needed, since all three views are filled by mapBindings without id
        // lookups or includes.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public MessageSeparatorBlocBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are used: the root container at 0 and the two labels at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public MessageSeparatorBlocBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero local fields nothing is observed, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.messageSeparator.setTag(null);
        this.messageSeparatorMe.setTag(null);
        this.messageSeparatorOther.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, covered by both the 0x5 and 0x6 masks in
                // executeBindings, so both parts are redrawn.
                mDirtyFlags = 0x4L;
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
    public void setIsMe(@Nullable java.lang.Boolean IsMe) {
        this.mIsMe = IsMe;
        synchronized(this) {
            // Bit 0x1 marks isMe as changed; 13 is the property id passed to listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setVisibility(@Nullable java.lang.Boolean Visibility) {
        this.mVisibility = Visibility;
        synchronized(this) {
            // Bit 0x2 marks visibility as changed; 36 is the property id passed to listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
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
            // Snapshot and clear under the lock so that setter calls made during the pass are
            // picked up by the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isMe = mIsMe;
        boolean isMeMboundView1IsMe = false;
        boolean isMeMboundView2IsMe = false;
        java.lang.Boolean visibility = mVisibility;
        boolean visibilityMessageSeparatorJavaLangObjectNull = false;

        // 0x5 covers an isMe change or a full refresh; safeUnbox turns null into false.
        if ((dirtyFlags & 0x5L) != 0) {
                isMeMboundView1IsMe = androidx.databinding.ViewDataBinding.safeUnbox(isMe);
            // The two labels always get opposite values. Example: isMe null unboxes to false, so
            // the "me" label gets false and the "other" label gets true.
            isMeMboundView2IsMe = !isMeMboundView1IsMe;
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // A null visibility unboxes to false before being passed to the helper.
                visibilityMessageSeparatorJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(visibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.zenneto.helper.BindingHelperKt.setVisibility(this.messageSeparator, visibilityMessageSeparatorJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            com.zenneto.helper.BindingHelperKt.setVisibility(this.messageSeparatorMe, isMeMboundView1IsMe);
            com.zenneto.helper.BindingHelperKt.setVisibility(this.messageSeparatorOther, isMeMboundView2IsMe);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isMe
        flag 1 (0x2L): visibility
        flag 2 (0x4L): null
    flag mapping end*/
}
