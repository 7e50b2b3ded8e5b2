/*
 * Concrete binding for the audio bloc layout: it maps the layout's views into an array, casts each
 * slot into the matching field of the parent class, and keeps a dirty-flag word for the rebind
 * cycle. The layout has no binding expressions, observable variables or included layouts, so the
 * only state is mDirtyFlags, and executeBindings just clears it. The public constructor gathers
 * the views and the private one assigns them. invalidateAll, hasPendingBindings and
 * executeBindings then share mDirtyFlags under the binding's own lock.
 */
package com.zenneto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adopteunmec.androidmx.R;

public class MessageAudioBlocBindingImpl extends MessageAudioBlocBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is taken by the root, so the
        // eight ids fill slots 1 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.audio_player_container, 1);
        sViewsWithIds.put(R.id.audio_player_button_container, 2);
        sViewsWithIds.put(R.id.audio_play_button, 3);
        sViewsWithIds.put(R.id.audio_download_loader, 4);
        sViewsWithIds.put(R.id.audio_seek_bar, 5);
        sViewsWithIds.put(R.id.audio_chrono, 6);
        sViewsWithIds.put(R.id.audio_deleted_message_icon, 7);
        sViewsWithIds.put(R.id.audio_deleted_message, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public MessageAudioBlocBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an array of 9 slots, the root plus
        // the eight ids above. sIncludes is null because this layout includes no other layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type its view has in the layout, so a layout change that alters a
     * view's type fails here with a ClassCastException. Example: audio_chrono is registered as
     * slot 6, so bindings[6] becomes audioChrono.
     */
    private MessageAudioBlocBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, since nothing in this layout is observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (com.zenneto.ui.base.customView.SeekBarNotTouchable) bindings[5]
            );
        // The root LinearLayout is kept privately because no public field exposes it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root once mapBindings has read it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the library can find the binding from the view
        // later.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x1, the single flag of the flag map below, so hasPendingBindings
                // reports true until the next executeBindings.
                mDirtyFlags = 0x1L;
        }
        // Asks the library to schedule executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No case exists because the binding observes no fields, so every change notice is ignored
        // and false is returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind: there are no expressions whose values would
            // be pushed into the views.
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
