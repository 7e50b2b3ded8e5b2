/*
 * Concrete binding for the first robot message, with the header bloc's binding nested inside it.
 * mapBindings fills three slots (root 0, text 1, header 2), and the header is linked as contained.
 * invalidateAll, hasPendingBindings and executeBindings each also act on the header, so a rebind
 * of this row refreshes the included bloc in the same pass.
 */
package com.zenneto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adopteunmec.androidmx.R;

public class MessageRobotFirstItemBindingImpl extends MessageRobotFirstItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // Index 0 means the include sits in the root. Its binding is placed in slot 2, which the
        // constructor casts to the header type.
        sIncludes.setIncludes(0, 
            new String[] {"message_header_bloc"},
            new int[] {2},
            new int[] {R.layout.message_header_bloc});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.message_robot_text, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public MessageRobotFirstItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MessageRobotFirstItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field id 0 for the header, which onFieldChange
        // handles.
        super(bindingComponent, root, 1
            , (com.zenneto.databinding.MessageHeaderBlocBinding) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.messageHeader);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-rebind flag here. Bit 0x1 is kept for header changes, so the
                // two never collide.
                mDirtyFlags = 0x2L;
        }
        messageHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The row reports pending work even when its own flags are clear, as long as the header
        // still has some. For example, flags of 0 with a header that was invalidated on its own
        // gives true.
        if (messageHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMessageHeader((com.zenneto.databinding.MessageHeaderBlocBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMessageHeader(com.zenneto.databinding.MessageHeaderBlocBinding MessageHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // OR-ing keeps any full-rebind bit already set: 0x2 | 0x1 = 0x3.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(messageHeader);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): messageHeader
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
