/*
 * Binds one robot message row: the message text goes into a text view, and two included
 * sub-bindings (a header block and a date block) are kept in step with this one. Changes are
 * tracked as bits in a dirty-flag mask. The setter and the change callbacks set bits,
 * invalidateAll resets the mask, and executeBindings takes a snapshot of the mask and clears it,
 * then refreshes only what the set bits cover before cascading to the included bindings.
 */
package com.zenneto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.adopteunmec.androidmx.R;

public class MessageRobotOtherItemBindingImpl extends MessageRobotOtherItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root view (index 0) holds two included layouts, and their bindings land in slots 2
        // and 3 of the five-slot array built by mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"message_header_bloc", "message_date_bloc"},
            new int[] {2, 3},
            new int[] {R.layout.message_header_bloc,
                R.layout.message_date_bloc});
        // Only the separator needs an id lookup, at slot 4; slot 1 (the message text view) is
        // filled by mapBindings without an entry in either table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.message_robot_separator, 4);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MessageRobotOtherItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns a five-element array whose indices
        // match the tables above; the second constructor then casts each slot to its view or
        // binding type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public MessageRobotOtherItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 2 declares two observed local fields, which onFieldChange maps to 0 for the
        // header binding and 1 for the date binding.
        super(bindingComponent, root, 2
            , (com.zenneto.databinding.MessageDateBlocBinding) bindings[3]
            , (com.zenneto.databinding.MessageHeaderBlocBinding) bindings[2]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering the included bindings lets their changes come back through onFieldChange
        // with the ids 0 and 1.
        setContainedBinding(this.messageDate);
        setContainedBinding(this.messageHeader);
        this.messageRobotText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting mask with the full-refresh bit and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit; executeBindings tests 0xc (0x4 | 0x8), so this
                // refreshes the text even if setThreadMessage was never called.
                mDirtyFlags = 0x8L;
        }
        // Included bindings keep their own flags, so they must be invalidated separately to be
        // redrawn too.
        messageHeader.invalidateAll();
        messageDate.invalidateAll();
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
        if (messageDate.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setThreadMessage(@Nullable com.zenneto.data.thread.messages.ThreadMessage threadMessage) {
        this.mThreadMessage = threadMessage;
        synchronized(this) {
            // Bit 0x4 marks the message as changed; 27 below is the property id passed to
            // listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Unknown local field ids return false, so no rebind is triggered for them.
        switch (localFieldId) {
            case 0 :
                return onChangeMessageHeader((com.zenneto.databinding.MessageHeaderBlocBinding) object, fieldId);
            case 1 :
                return onChangeMessageDate((com.zenneto.databinding.MessageDateBlocBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMessageHeader(com.zenneto.databinding.MessageHeaderBlocBinding MessageHeader, int fieldId) {
        // fieldId 0 means the whole included binding changed; returning true tells the caller a
        // rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageDate(com.zenneto.databinding.MessageDateBlocBinding MessageDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so any change that arrives during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.data.thread.messages.ThreadMessage threadMessage = mThreadMessage;
        java.lang.String threadMessageContent = null;

        // Example: after only a header change the mask is 0x1, and 0x1 & 0xc is 0, so the text is
        // left as it is; after setThreadMessage it is 0x4 and the text is refreshed.
        if ((dirtyFlags & 0xcL) != 0) {
                // A null message leaves the content null, so the text view is set to null rather
                // than skipped.
                if (threadMessage != null) {
                    // read threadMessage.content
                    threadMessageContent = threadMessage.getContent();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.messageRobotText, threadMessageContent);
        }
        // Runs any pending bindings of the included layouts after this binding's own views are
        // updated.
        executeBindingsOn(messageHeader);
        executeBindingsOn(messageDate);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): messageHeader
        flag 1 (0x2L): messageDate
        flag 2 (0x4L): threadMessage
        flag 3 (0x8L): null
    flag mapping end*/
}
