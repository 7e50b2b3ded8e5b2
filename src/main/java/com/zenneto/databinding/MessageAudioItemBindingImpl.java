/*
 * Concrete binding for the audio message item: it fills its views and the nested audio bloc
 * binding from one array, and ties the bloc binding to itself so a rebind covers both.
 * invalidateAll and executeBindings each act on this binding first and then on messageAudio, and
 * hasPendingBindings reports work left in either. mDirtyFlags uses bit 0x1 for a change in
 * messageAudio and bit 0x2 for a full invalidation, as the flag map below records.
 */
package com.zenneto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adopteunmec.androidmx.R;

public class MessageAudioItemBindingImpl extends MessageAudioItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: the root at 0, the bubble at 1, three views with ids at 2 to 4, and the
        // included layout at 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // The include sits inside the view at slot 1, the bubble, and its binding is placed in
        // slot 5.
        sIncludes.setIncludes(1, 
            new String[] {"message_audio_bloc"},
            new int[] {5},
            new int[] {R.layout.message_audio_bloc});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.audio_delete_duration, 2);
        sViewsWithIds.put(R.id.audio_upload_loader, 3);
        sViewsWithIds.put(R.id.message_hour, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public MessageAudioItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 6 slots, and for the include it stores a binding object instead of a
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Example of the mapping: the include registered above for slot 5 becomes messageAudio, and
     * the view at slot 1, which holds that include, becomes messageBubble.
     */
    private MessageAudioItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, for messageAudio, matching case 0 of onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (com.zenneto.databinding.MessageAudioBlocBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers messageAudio as contained in this binding so its rebinds follow this one.
        setContainedBinding(this.messageAudio);
        // The bubble's tag is cleared like the root's, after mapBindings has read both.
        this.messageBubble.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2, the full-invalidation flag, then invalidates the nested binding
                // too, so both rebind on the next pass.
                mDirtyFlags = 0x2L;
        }
        messageAudio.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work left in the nested binding counts as pending here even when this binding's own
        // flags are clear.
        if (messageAudio.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is messageAudio; any other id falls through to false.
                return onChangeMessageAudio((com.zenneto.databinding.MessageAudioBlocBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMessageAudio(com.zenneto.databinding.MessageAudioBlocBinding MessageAudio, int fieldId) {
        // Only field id 0, the id for a change of the whole object, marks bit 0x1; other field ids
        // are not tracked and return false.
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
            // Flags are cleared under the lock before the nested rebind, so a change reported
            // during it sets a fresh bit.
            mDirtyFlags = 0;
        }
        // Runs any pending bindings of messageAudio as part of this pass.
        executeBindingsOn(messageAudio);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): messageAudio
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
