/*
 * Concrete binding for the special mail row, with the header bloc's binding nested inside it.
 * Views and the included header are mapped into a four-slot array, and the header is linked as a
 * contained binding. invalidateAll, hasPendingBindings and executeBindings each also act on the
 * header, so both bind together. Bit 0x2 marks a full rebind and bit 0x1 a change reported by the
 * header.
 */
package com.zenneto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adopteunmec.androidmx.R;

public class MessageMailSpecialItemBindingImpl extends MessageMailSpecialItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are four slots: root 0, mail 1, hour 2 and header 3. Index 0 says the root holds
        // one include, message_header_special_bloc, whose binding goes into slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"message_header_special_bloc"},
            new int[] {3},
            new int[] {R.layout.message_header_special_bloc});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.message_mail, 1);
        sViewsWithIds.put(R.id.message_hour, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public MessageMailSpecialItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MessageMailSpecialItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field id 0 for the header, which matches the case in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.zenneto.databinding.MessageHeaderSpecialBlocBinding) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Linking the header as contained ties its rebind requests to this binding.
        setContainedBinding(this.messageHeader);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The header is invalidated as well, so a full rebind also refreshes the included views.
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
        if (messageHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMessageHeader((com.zenneto.databinding.MessageHeaderSpecialBlocBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMessageHeader(com.zenneto.databinding.MessageHeaderSpecialBlocBinding MessageHeader, int fieldId) {
        // Only field id 0 marks this binding dirty with 0x1. Any other field id returns false and
        // leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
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
        // The header's pending bindings run here, after this binding's own flags are cleared, so
        // the nested views refresh in the same pass.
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
