/*
 * Concrete binding for thread_fragment with no layout variables and no observed fields, so
 * executing bindings only clears the dirty state. The static table assigns each of the 27 view IDs
 * a slot in the array that mapBindings fills. Slot 0 is kept for the root ConstraintLayout. The
 * array constructor then casts each slot into the matching base-class field. mDirtyFlags tracks
 * whether a rebind is pending: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it, each under the instance lock.
 */
package com.zenneto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.base.customView.RecyclerViewCustom;
import com.zenneto.ui.base.customView.RoundedLayout;
import com.zenneto.ui.base.customView.SeekBarNotTouchable;

public class ThreadFragmentBindingImpl extends ThreadFragmentBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    @NonNull
    public final ConstraintLayout mboundView0;

    static {
        // Each slot here must match the index the array constructor casts. For example, R.id.list
        // maps to 7 and is read as RecyclerViewCustom from bindings[7].
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_container, 2);
        sViewsWithIds.put(R.id.thread_picture_container, 3);
        sViewsWithIds.put(R.id.thread_picture, 4);
        sViewsWithIds.put(R.id.thread_pseudo, 5);
        sViewsWithIds.put(R.id.loader_more, 6);
        sViewsWithIds.put(R.id.list, 7);
        sViewsWithIds.put(R.id.thread_push_incitation, 8);
        sViewsWithIds.put(R.id.thread_push_incitation_text, 9);
        sViewsWithIds.put(R.id.thread_new_message_pop, 10);
        sViewsWithIds.put(R.id.loader, 11);
        sViewsWithIds.put(R.id.error_container, 12);
        sViewsWithIds.put(R.id.audio_retry_explain, 13);
        sViewsWithIds.put(R.id.snackbar_position_thread, 14);
        sViewsWithIds.put(R.id.thread_edit_bloc, 15);
        sViewsWithIds.put(R.id.thread_compose_bar, 16);
        sViewsWithIds.put(R.id.thread_edittext, 17);
        sViewsWithIds.put(R.id.thread_record_audio, 18);
        sViewsWithIds.put(R.id.thread_record_timer, 19);
        sViewsWithIds.put(R.id.thread_audio_record_progress_bar, 20);
        sViewsWithIds.put(R.id.thread_edit_audio, 21);
        sViewsWithIds.put(R.id.thread_audio_play_button, 22);
        sViewsWithIds.put(R.id.thread_audio_timer, 23);
        sViewsWithIds.put(R.id.thread_audio_progress_bar, 24);
        sViewsWithIds.put(R.id.thread_audio_suppress_record_button, 25);
        sViewsWithIds.put(R.id.thread_audio_btn, 26);
        sViewsWithIds.put(R.id.thread_send, 27);
    }

    public ThreadFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the array length: slot 0 for the root plus the 27 IDs mapped above, numbered 1 to
        // 27.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    public ThreadFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order.
        // audioRetryExplain is read from slot 13, list from slot 7, threadSend from slot 27 and
        // toolbarContainer from slot 2. Swapping two indexes would either throw ClassCastException
        // or silently store the wrong view when both have the same type.
        super(bindingComponent, root, 0, (LinearLayout) bindings[13], (LinearLayout) bindings[12], (RecyclerViewCustom) bindings[7], (ProgressBar) bindings[11], (ProgressBar) bindings[6], (View) bindings[14], (ImageView) bindings[26], (ImageView) bindings[22], (SeekBarNotTouchable) bindings[24], (SeekBarNotTouchable) bindings[20], (ImageView) bindings[25], (Chronometer) bindings[23], (ConstraintLayout) bindings[16], (LinearLayout) bindings[21], (ConstraintLayout) bindings[15], (EditText) bindings[17], (ConstraintLayout) bindings[10], (ImageView) bindings[4], (RoundedLayout) bindings[3], (TextView) bindings[5], (ConstraintLayout) bindings[8], (TextView) bindings[9], (LinearLayout) bindings[18], (Chronometer) bindings[19], (Button) bindings[27], (Toolbar) bindings[1], (LinearLayout) bindings[2]);
        // All bits start set, so everything counts as dirty until invalidateAll below sets the
        // flags to 1.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on root, where it can be
        // found again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // This write shares the instance lock with executeBindings and hasPendingBindings, so
            // the flags are never read half-updated.
            this.mDirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings for later; it does not run it here.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variableId is accepted and the value is discarded. Nothing in this class reads a
        // variable.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given a field count of 0, so this method never asks for a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, executing bindings only clears the flags.
            // hasPendingBindings then returns false until the next invalidateAll.
            this.mDirtyFlags = 0L;
        }
    }
}
