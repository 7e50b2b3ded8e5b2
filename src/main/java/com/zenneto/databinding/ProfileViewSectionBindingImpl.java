/*
 * Binds a profile section's edit icon to a user, a field configuration and a view model. Each of
 * the four setters sets its own dirty bit and requests a rebind. executeBindings takes the bits
 * under the lock and updates the icon's tint, click listener and visibility, each only when a bit
 * it depends on has changed. One click listener, created in the constructor, sends edit clicks to
 * _internalCallbackOnClick, which reads the view model and field at click time rather than at bind
 * time.
 */
package com.zenneto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;

public class ProfileViewSectionBindingImpl extends ProfileViewSectionBinding implements com.zenneto.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives the title slot 2 and the container slot 3. The root (slot 0) and the edit icon (slot
     * 1) are located without this map.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.profile_section_container, 3);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * A single listener instance, reused on every pass, that reports source id 1 back to this
     * binding.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback14;

    public ProfileViewSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, edit icon, title and container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ProfileViewSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.edit.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Built before invalidateAll, so the first pass, driven by bit 0x10, has a non-null
        // listener to attach.
        mCallback14 = new com.zenneto.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is the only bit that installs the click listener. It also matches 0x19 (tint)
            // and 0x11 (visibility), so a full invalidation refreshes everything: 0x10 & 0x19 =
            // 0x10 and 0x10 & 0x11 = 0x10.
            mDirtyFlags = 0x10L;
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
        // Each id maps to one setter, using the same id that setter notifies with. Unknown ids
        // return false, and a wrongly typed value throws at the cast.
        if (30 == variableId) {
            setUser((com.zenneto.data.user.User) variable);
        }
        else if (22 == variableId) {
            setProfileScreenViewModel((com.zenneto.ui.profile.ProfileScreenViewModel) variable);
        }
        else if (3 == variableId) {
            setConfigProfileField((com.zenneto.data.config.profileField.ConfigProfileField) variable);
        }
        else if (5 == variableId) {
            setEditConfigProfileField((com.zenneto.data.config.profileField.ConfigProfileField) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.zenneto.data.user.User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setProfileScreenViewModel(@Nullable com.zenneto.ui.profile.ProfileScreenViewModel ProfileScreenViewModel) {
        this.mProfileScreenViewModel = ProfileScreenViewModel;
        synchronized(this) {
            // Bit 0x2 appears in no mask that executeBindings tests, so this rebind changes no
            // view. The click handler reads the view model directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setConfigProfileField(@Nullable com.zenneto.data.config.profileField.ConfigProfileField ConfigProfileField) {
        this.mConfigProfileField = ConfigProfileField;
        synchronized(this) {
            // Bit 0x4 is likewise never tested; this field is used only when the edit icon is
            // clicked.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setEditConfigProfileField(@Nullable com.zenneto.data.config.profileField.ConfigProfileField EditConfigProfileField) {
        this.mEditConfigProfileField = EditConfigProfileField;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.data.user.User user = mUser;
        com.zenneto.data.config.profileField.ConfigProfileField editConfigProfileField = mEditConfigProfileField;
        int userEditVisibility = 0;
        int editConfigProfileFieldProfileEditIconTint = 0;

        // Mask 0x19 combines user (0x1), editConfigProfileField (0x8) and full invalidation
        // (0x10), because the tint depends on both values. For example, setUser alone gives flags
        // 0x1, and 0x1 & 0x19 = 1, so the tint is recomputed.
        if ((dirtyFlags & 0x19L) != 0) {
                // Visibility depends only on the user. For example, setEditConfigProfileField
                // alone gives flags 0x8, and 0x8 & 0x11 = 0, so visibility is neither read nor
                // reapplied.
                if((dirtyFlags & 0x11L) != 0) {
                    if (user != null) {
                        userEditVisibility = user.getEditVisibility();
                    }
                }
                if (editConfigProfileField != null) {
                    // The user is passed as it is, including when it is null.
                    editConfigProfileFieldProfileEditIconTint = editConfigProfileField.getProfileEditIconTint(user);
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // When there is no edit config, the tint argument stays 0.
            com.zenneto.data.config.profileField.ConfigProfileFieldKt.setTintColor(this.edit, editConfigProfileFieldProfileEditIconTint);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.edit.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // With a null user, visibility stays 0, which equals View.VISIBLE.
            this.edit.setVisibility(userEditVisibility);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // Both values are read when the click happens, so a view model or field set after binding
        // is still used.
        com.zenneto.ui.profile.ProfileScreenViewModel callbackVm = mProfileScreenViewModel;
        com.zenneto.data.config.profileField.ConfigProfileField callbackCallConfigProfileField = mConfigProfileField;
        // callbackVm != null
        boolean callbackVmJavaLangObjectNull = false;

        callbackVmJavaLangObjectNull = (callbackVm) != (null);
        // A click does nothing until a view model is set. A null field config is still passed on.
        if (callbackVmJavaLangObjectNull) {
            callbackVm.onClickEditProfile(callbackCallConfigProfileField);
        }
    }
    /**
     * Starts with all bits set until the constructor's invalidateAll replaces it with 0x10. Always
     * accessed under the object lock.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): profileScreenViewModel
        flag 2 (0x4L): configProfileField
        flag 3 (0x8L): editConfigProfileField
        flag 4 (0x10L): null
    flag mapping end*/
}
