/*
 * Fills a thread list item from a ThreadViewModel and forwards taps on the root to it. Changes set
 * dirty bits under the instance lock and request a rebind. executeBindings later takes and clears
 * the bits, reads the thread's title, status, timestamp, colors and the user's pseudo through a
 * null-checked chain, writes them into the text views, and then runs the included picture binding.
 * Bit 0x4 marks the first pass, which also installs the click listener. Bit 0x2 marks a new view
 * model, and bit 0x1, set when the included binding reports field 0, changes nothing in this
 * class's own views.
 */
package com.zenneto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the callback listener interface so the click listener built in the constructor can
 * route taps back to _internalCallbackOnClick.
 */
public class ItemThreadBindingImpl extends ItemThreadBinding implements com.zenneto.generated.callback.OnClickListener.Listener {

    @NonNull
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root, 1 to 4 the text views and 5 the included picture layout,
        // matching the indexes the second constructor reads; the include is registered on slot 0,
        // the root that contains it.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"bloc_list_picture_user"},
            new int[] {5},
            new int[] {com.adopteunmec.androidmx.R.layout.bloc_list_picture_user});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @NonNull
    public final android.view.View.OnClickListener mCallback3;

    public ItemThreadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the view array that the second
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemThreadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only the included binding, local field 0.
        super(bindingComponent, root, 1
            , (com.zenneto.databinding.BlocListPictureUserBinding) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Registers the included binding as a child so changes it reports come back through
        // onFieldChange.
        setContainedBinding(this.blocListPictureUser);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags the data-binding runtime used to locate these views during mapBindings.
        this.mboundView0.setTag(null);
        this.threadPseudo.setTag(null);
        this.threadStatus.setTag(null);
        this.threadTimestamp.setTag(null);
        this.threadTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.zenneto.generated.callback.OnClickListener(this, 1);
        // Sets the initial-pass bit and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits collapse to 0x4; that is still
                // enough, because executeBindings tests the view-model values against the 0x6
                // mask, which includes 0x4.
                mDirtyFlags = 0x4L;
        }
        // Cascades so the included picture layout also rebinds in full.
        blocListPictureUser.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this binding's own flags and outside the lock, so work still pending only
        // in the included layout also reports true.
        if (blocListPictureUser.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id of the threadViewModel variable
        if (4 == variableId) {
            // Null is accepted; a value of another type throws ClassCastException at this cast.
            setThreadViewModel((com.zenneto.uimvvm.thread.ThreadViewModel) variable);
        }
        else {
            // Any other ID is ignored and reported as not handled by returning false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setThreadViewModel(@Nullable com.zenneto.uimvvm.thread.ThreadViewModel ThreadViewModel) {
        this.mThreadViewModel = ThreadViewModel;
        synchronized(this) {
            // 0x2 alone passes the 0x6 mask in executeBindings, so a new view model refreshes all
            // texts and colors but leaves the click listener as it is.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding with variable ID 4, the same ID that setVariable
        // accepts.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included picture binding registered in the constructor; any
                // other ID returns false.
                return onChangeBlocListPictureUser((com.zenneto.databinding.BlocListPictureUserBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeBlocListPictureUser(com.zenneto.databinding.BlocListPictureUserBinding BlocListPictureUser, int fieldId) {
        // Only field ID 0 marks this binding dirty; other field IDs return false and cause no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets changes that arrive mid-pass set fresh bits
            // for the next pass instead of being wiped at the end of this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String threadViewModelThreadTitle = null;
        int threadViewModelThreadTitleColor = 0;
        java.lang.String threadViewModelThreadTimestampString = null;
        int threadViewModelThreadStatusColor = 0;
        java.lang.String threadViewModelThreadStatusTranslate = null;
        com.zenneto.datamvvm.thread.Thread threadViewModelThread = null;
        java.lang.String threadViewModelThreadUserSummaryPseudo = null;
        // Read once into a local so every value in this pass comes from the same view model, even
        // if the setter runs during the pass.
        com.zenneto.uimvvm.thread.ThreadViewModel threadViewModel = mThreadViewModel;
        com.zenneto.data.realmAum.user.UserSummary threadViewModelThreadUserSummary = null;
        com.zenneto.datamvvm.user.User threadViewModelThreadUser = null;

        // Example: after setThreadViewModel, dirtyFlags is 0x2 and 0x2 & 0x6 is nonzero, so this
        // block runs; with only 0x1 set it is skipped and the text views keep their values.
        if ((dirtyFlags & 0x6L) != 0) {



                // Each link is read only when the previous one is non-null; a missing view model,
                // thread, user or summary leaves the remaining values at null or 0.
                if (threadViewModel != null) {
                    // read threadViewModel.thread
                    threadViewModelThread = threadViewModel.getThread();
                }


                if (threadViewModelThread != null) {
                    // read threadViewModel.thread.statusColor
                    threadViewModelThreadStatusColor = threadViewModelThread.getStatusColor();
                    // read threadViewModel.thread.user
                    threadViewModelThreadUser = threadViewModelThread.getUser();
                    // read threadViewModel.thread.statusTranslate
                    threadViewModelThreadStatusTranslate = threadViewModelThread.getStatusTranslate();
                    // read threadViewModel.thread.title
                    threadViewModelThreadTitle = threadViewModelThread.getTitle();
                    // read threadViewModel.thread.titleColor
                    threadViewModelThreadTitleColor = threadViewModelThread.getTitleColor();
                    // read threadViewModel.thread.timestampString
                    threadViewModelThreadTimestampString = threadViewModelThread.getTimestampString();
                }


                if (threadViewModelThreadUser != null) {
                    // read threadViewModel.thread.user.summary
                    threadViewModelThreadUserSummary = threadViewModelThreadUser.getSummary();
                }


                if (threadViewModelThreadUserSummary != null) {
                    // read threadViewModel.thread.user.summary.pseudo
                    threadViewModelThreadUserSummaryPseudo = threadViewModelThreadUserSummary.getPseudo();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only on the first pass; mCallback3 never changes, so later passes need not reinstall
            // it.
            this.mboundView0.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null value, as when the view model or thread is missing, leaves the view with
            // empty text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.threadPseudo, threadViewModelThreadUserSummaryPseudo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.threadStatus, threadViewModelThreadStatusTranslate);
            // With no thread the color is 0, which as an ARGB int is fully transparent, so the
            // status text becomes invisible.
            this.threadStatus.setTextColor(threadViewModelThreadStatusColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.threadTimestamp, threadViewModelThreadTimestampString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.threadTitle, threadViewModelThreadTitle);
            this.threadTitle.setTextColor(threadViewModelThreadTitleColor);
        }
        // Runs on every pass, whatever bits were set, so the included picture layout can apply its
        // own pending changes.
        executeBindingsOn(blocListPictureUser);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The field is read at click time, so a tap before any view model is set does nothing.
        com.zenneto.uimvvm.thread.ThreadViewModel threadViewModel = mThreadViewModel;
        boolean threadViewModelNotNull = false;

        threadViewModelNotNull = (threadViewModel) != (null);
        if (threadViewModelNotNull) {




            threadViewModel.onClick();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): blocListPictureUser
        flag 1 (0x2L): threadViewModel
        flag 2 (0x4L): initial binding
    flag mapping end*/
}
