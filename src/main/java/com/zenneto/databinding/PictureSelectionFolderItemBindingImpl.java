/*
 * Implements the folder-row binding. Each setter stores its value, sets one dirty bit and requests
 * a rebind. executeBindings later reads and clears the bits under the object's lock and updates
 * only the views whose inputs changed. Text colour depends on all three inputs, alignment and
 * thumbnail visibility on the folder and the dropdown flag, and the name and thumbnail path on the
 * folder alone. Bit 0x8 is set by invalidateAll, which the constructor calls, so the first pass
 * refreshes every view.
 */
package com.zenneto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.adopteunmec.androidmx.R;
import com.zenneto.data.picture.PictureSelectionFolder;
import com.zenneto.helper.BindingHelperKt;
import com.zenneto.helper.glide.GlideHelperKt;

public class PictureSelectionFolderItemBindingImpl extends PictureSelectionFolderItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Puts the text container's id in slot 3 of the bindings array so that mapBindings records
        // it, even though no expression targets it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_picture_text, 3);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public PictureSelectionFolderItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array from the view tree. Slot 0 is the root, slot 1 the
        // picture, slot 2 the text view and slot 3 the text container, matching the casts in the
        // next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public PictureSelectionFolderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[3]
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            );
        this.folderValue.setTag(null);
        this.itemPicture.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding with every input treated as changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flag. 0x8 alone matches every mask in
                // executeBindings (0xa, 0xe and 0xf), so all views are refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-refresh bit, means executeBindings still has work to
            // do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids must match the ones each setter passes to notifyPropertyChanged. An unknown id
        // returns false and changes nothing, and a value of the wrong type throws
        // ClassCastException.
        if (14 == variableId) {
            setIsSelected((Boolean) variable);
        }
        else if (6 == variableId) {
            setFolder((PictureSelectionFolder) variable);
        }
        else if (11 == variableId) {
            setIsDropdownView((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsSelected(@Nullable Boolean IsSelected) {
        // Bits are ORed, so several setter calls made before executeBindings merge into a single
        // pass.
        this.mIsSelected = IsSelected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setFolder(@Nullable PictureSelectionFolder Folder) {
        this.mFolder = Folder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setIsDropdownView(@Nullable Boolean IsDropdownView) {
        this.mIsDropdownView = IsDropdownView;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is tracked and there is nothing to
        // react to.
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock. A setter that runs meanwhile therefore marks
        // a fresh pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isSelected = mIsSelected;
        int textColor = 0;
        boolean isPictureVisibility = false;
        PictureSelectionFolder folder = mFolder;
        java.lang.Boolean isDropdownView = mIsDropdownView;
        java.lang.String folderPathFirstPicture = null;
        boolean javaLangBooleanIsDropdownView = false;
        int folderTextAlignment = 0;
        java.lang.String folderName = null;
        boolean javaLangBooleanIsSelected = false;

        // The mask 0xf matches any input or a full refresh. For example, if only setIsSelected was
        // called, dirtyFlags is 0x1: it matches 0xf but neither 0xa nor 0xe, so only the colour is
        // recomputed. With a null folder, textColor stays 0.
        if ((dirtyFlags & 0xfL) != 0) {
                // null flags count as false
                javaLangBooleanIsSelected = safeUnbox(isSelected);
                javaLangBooleanIsDropdownView = safeUnbox(isDropdownView);

                if (folder != null) {
                    // read folder.getTextColor(isDropdownView, isSelected)
                    textColor = folder.getTextColor(javaLangBooleanIsDropdownView, javaLangBooleanIsSelected);
                }
        }
        // The mask 0xa is the folder bit 0x2 plus the refresh bit 0x8. With a null folder, the
        // name and path stay null and are still passed to the views.
        if ((dirtyFlags & 0xaL) != 0) {



                if (folder != null) {
                    // read folder.pathFirstPicture
                    folderPathFirstPicture = folder.getPathFirstPicture();
                    // read folder.name
                    folderName = folder.getName();
                }
        }
        // The mask 0xe adds the dropdown bit 0x4. It reuses javaLangBooleanIsDropdownView from the
        // 0xf block, which always ran whenever this block runs, because 0xe lies within 0xf.
        if ((dirtyFlags & 0xeL) != 0) {



                if (folder != null) {
                    // read folder.getTextAlignment(isDropdownView)
                    folderTextAlignment = folder.getTextAlignment(javaLangBooleanIsDropdownView);
                    // read folder.isPictureVisibility(isDropdownView)
                    isPictureVisibility = folder.isPictureVisibility(javaLangBooleanIsDropdownView);
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.folderValue, folderName);
            GlideHelperKt.loadImage(this.itemPicture, folderPathFirstPicture, true);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // View.setTextAlignment exists only from API 17, so older builds keep the alignment
            // set in the layout.
            if (getBuildSdkInt() >= 17) {
                this.folderValue.setTextAlignment(folderTextAlignment);
            }
            // A null folder leaves isPictureVisibility false here.
            BindingHelperKt.setVisibility(this.itemPicture, isPictureVisibility);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            this.folderValue.setTextColor(textColor);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then narrows it to 0x8.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isSelected
        flag 1 (0x2L): folder
        flag 2 (0x4L): isDropdownView
        flag 3 (0x8L): null
    flag mapping end*/
}
