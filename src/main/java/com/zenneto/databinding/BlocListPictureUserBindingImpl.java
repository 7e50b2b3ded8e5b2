/*
 * Binds a UserPictureOnListViewModel to a list item: the view model's user supplies the online
 * indicator's visibility and the picture's cover, and a click on the root layout is forwarded to
 * the view model. State changes set bits in mDirtyFlags under a lock and then request a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose inputs are
 * marked dirty. Bit 0x1 marks a newly set view model, and bit 0x2 marks a full bind, which is also
 * the only case that attaches the click listener.
 */
package com.zenneto.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;

public class BlocListPictureUserBindingImpl extends BlocListPictureUserBinding implements com.zenneto.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the picture container's id to slot 3 of the array that mapBindings fills; the
        // second constructor casts that slot to RoundedLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_picture_container, 3);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    public BlocListPictureUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Resolves four views into an array, and the other constructor relies on the index of each
        // one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public BlocListPictureUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.zenneto.ui.customView.RoundedLayout) bindings[3]
            );
        this.itemOnline.setTag(null);
        this.itemPicture.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.zenneto.generated.callback.OnClickListener(this, 1);
        // Marks a full bind as pending, so the view values and the click listener are set on the
        // next rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 alone still passes the 0x3 mask in executeBindings,
                // so every view is refreshed and the listener is attached again.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the only variable id this binding accepts. Any other id leaves the state unchanged
        // and returns false, so the caller knows the variable was not applied.
        if (6 == variableId) {
            setUserPictureOnListViewModel((com.zenneto.uimvvm.user.UserPictureOnListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserPictureOnListViewModel(@Nullable com.zenneto.uimvvm.user.UserPictureOnListViewModel UserPictureOnListViewModel) {
        this.mUserPictureOnListViewModel = UserPictureOnListViewModel;
        synchronized(this) {
            // ORs in 0x1 so that a pending full bind (0x2) is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared inside the lock. A change made while the views update
        // then sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelUserSummaryOnlineVisibility = 0;
        com.zenneto.uimvvm.user.UserPictureOnListViewModel viewModel = mUserPictureOnListViewModel;
        com.zenneto.data.realmAum.user.UserSummary viewModelUserSummary = null;
        com.zenneto.datamvvm.user.User viewModelUser = null;
        java.lang.String viewModelUserCover = null;

        // Each step of the chain from view model to user to summary is null-checked. A null at any
        // step leaves visibility at 0 (View.VISIBLE) and the cover at null; for example, a user
        // with no summary still loads its cover, and the indicator stays visible.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.user
                    viewModelUser = viewModel.getUser();
                }


                if (viewModelUser != null) {
                    // read viewModel.user.summary
                    viewModelUserSummary = viewModelUser.getSummary();
                    // read viewModel.user.cover
                    viewModelUserCover = viewModelUser.getCover();
                }


                if (viewModelUserSummary != null) {
                    // read viewModel.user.summary.onlineVisibility
                    viewModelUserSummaryOnlineVisibility = viewModelUserSummary.getOnlineVisibility();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.itemOnline.setVisibility(viewModelUserSummaryOnlineVisibility);
            com.zenneto.uimvvm.user.UserPictureOnListViewModelKt.loadImage(this.itemPicture, viewModelUserCover);
        }
        // Only the full-bind bit attaches the listener. Setting a new view model (0x1) does not
        // need it, because the listener reads mUserPictureOnListViewModel at click time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback2);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.zenneto.uimvvm.user.UserPictureOnListViewModel viewModel = mUserPictureOnListViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Reads the view model when the click happens, so a click before any view model is set
        // does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onClick();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userPictureOnListViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
