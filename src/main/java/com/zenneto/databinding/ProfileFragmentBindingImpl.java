/*
 * Binds the profile fragment layout. The account held by the profile screen view model sets the
 * contact button's style and the toolbar pseudo, and the contact and charm buttons forward clicks
 * to the global view model. Setters and LiveData callbacks set bits in mDirtyFlags and request a
 * rebind. executeBindings then snapshots and clears those bits and refreshes only the views whose
 * bits were set. The included header bloc binding shares the lifecycle owner, is invalidated along
 * with this binding, and runs its own bindings at the end of every executeBindings pass.
 */
package com.zenneto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adopteunmec.androidmx.R;

public class ProfileFragmentBindingImpl extends ProfileFragmentBinding implements com.zenneto.generated.callback.OnClickListener.Listener {

    /**
     * Declares that the view in binding slot 2 includes the header bloc layout, whose binding
     * lands in slot 5 of the array built by mapBindings.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 14 to match the 14 binding slots passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(2, 
            new String[] {"profile_header_bloc"},
            new int[] {5},
            new int[] {R.layout.profile_header_bloc});
        // Views with an id but no binding expression get fixed slots 6 to 13, which the
        // constructor reads back out of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.scrollview, 7);
        sViewsWithIds.put(R.id.profile_btn_separator, 8);
        sViewsWithIds.put(R.id.loader, 9);
        sViewsWithIds.put(R.id.profile_content, 10);
        sViewsWithIds.put(R.id.profile_sections_content, 11);
        sViewsWithIds.put(R.id.profile_ratings_content, 12);
        sViewsWithIds.put(R.id.inappupdate_snackbar, 13);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    /**
     * Source id 1; executeBindings attaches it to the contact button, and _internalCallbackOnClick
     * routes id 1 to onClickContactButton.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback19;
    /**
     * Source id 2; it is attached to the charm button and routed to onClickCharmsButton.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback20;

    public ProfileFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills 14 slots: the bound views and the
        // include in slots 0 to 5, and the id-only views in slots 6 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ProfileFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: field 0 is the account LiveData and field 1
        // the header binding, matching the cases of onFieldChange.
        super(bindingComponent, root, 2
            , (com.zenneto.databinding.ProfileHeaderBlocBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ScrollView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        setContainedBinding(this.blocProfileHeader);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that was used to locate this view during mapBindings.
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.profileBtnCharm.setTag(null);
        this.profileBtnContact.setTag(null);
        this.profileToolbarPseudo.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback19 = new com.zenneto.generated.callback.OnClickListener(this, 1);
        // Both listeners exist before invalidateAll, so the first pass, driven by bit 0x10, can
        // attach them.
        mCallback20 = new com.zenneto.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 is the full-invalidation bit; it alone attaches
                // the listeners, and it also lies inside the 0x19 mask, so the account-driven
                // views are recomputed too.
                mDirtyFlags = 0x10L;
        }
        // The header is invalidated as well, so a full rebind covers its views.
        blocProfileHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A binding counts as pending if its own flags are non-zero or if the header still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (blocProfileHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 lies outside both the 0x19 and the 0x10 masks, so this rebind refreshes no view; the
     * click handlers read mGlobalViewModel only when a click happens.
     */
    public void setGlobalViewModel(@Nullable com.zenneto.ui.GlobalViewModel GlobalViewModel) {
        this.mGlobalViewModel = GlobalViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is inside the 0x19 mask, so the next pass re-reads the whole account chain from the
     * new view model.
     */
    public void setProfileScreenViewModel(@Nullable com.zenneto.ui.profile.ProfileScreenViewModel ProfileScreenViewModel) {
        this.mProfileScreenViewModel = ProfileScreenViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the header, so its LiveData observers follow the same lifecycle.
        blocProfileHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the caller that a rebind is needed; an unknown local field id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeProfileScreenViewModelAccountDataViewModelData((androidx.lifecycle.LiveData<com.zenneto.data.account.Account>) object, fieldId);
            case 1 :
                return onChangeBlocProfileHeader((com.zenneto.databinding.ProfileHeaderBlocBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeProfileScreenViewModelAccountDataViewModelData(androidx.lifecycle.LiveData<com.zenneto.data.account.Account> ProfileScreenViewModelAccountDataViewModelData, int fieldId) {
        // Only fieldId 0 marks the account as dirty (0x1, inside the 0x19 mask); any other id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBlocProfileHeader(com.zenneto.databinding.ProfileHeaderBlocBinding BlocProfileHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is tested by no mask here; the header refreshes its own views
                    // through executeBindingsOn.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock, so a change that arrives during the pass sets
        // new bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what reach the views when any link in the chain is null: style 0 and
        // a null pseudo.
        int profileScreenViewModelAccountGetContactStyleButton = 0;
        com.zenneto.data.base.BaseDataViewModel profileScreenViewModelAccountDataViewModel = null;
        androidx.lifecycle.LiveData<com.zenneto.data.account.Account> profileScreenViewModelAccountDataViewModelData = null;
        java.lang.String profileScreenViewModelAccountUserSummaryPseudo = null;
        com.zenneto.data.account.Account profileScreenViewModelAccount = null;
        com.zenneto.data.user.User profileScreenViewModelAccountUser = null;
        com.zenneto.ui.profile.ProfileScreenViewModel profileScreenViewModel = mProfileScreenViewModel;
        com.zenneto.data.user.user.UserSummary profileScreenViewModelAccountUserSummary = null;

        // 0x19 combines the LiveData bit 0x1, the view model bit 0x8 and the full bit 0x10. For
        // example, after setProfileScreenViewModel the flags are 0x8, 0x8 & 0x19 is non-zero, and
        // the chain is re-read.
        if ((dirtyFlags & 0x19L) != 0) {



                if (profileScreenViewModel != null) {
                    // read profileScreenViewModel.accountDataViewModel
                    profileScreenViewModelAccountDataViewModel = profileScreenViewModel.getAccountDataViewModel();
                }


                if (profileScreenViewModelAccountDataViewModel != null) {
                    // read profileScreenViewModel.accountDataViewModel.data
                    profileScreenViewModelAccountDataViewModelData = profileScreenViewModelAccountDataViewModel.getData();
                }


                // Moves the observation of local field 0 to the current LiveData, or drops it when
                // that is null, so later value changes come back as onFieldChange(0, ...).
                updateLiveDataRegistration(0, profileScreenViewModelAccountDataViewModelData);


                if (profileScreenViewModelAccountDataViewModelData != null) {
                    // read profileScreenViewModel.accountDataViewModel.data.value
                    profileScreenViewModelAccount = profileScreenViewModelAccountDataViewModelData.getValue();
                }


                if (profileScreenViewModelAccount != null) {
                    // read profileScreenViewModel.accountDataViewModel.data.value.contactStyleButton
                    profileScreenViewModelAccountGetContactStyleButton = profileScreenViewModelAccount.getContactStyleButton();
                    // read profileScreenViewModel.accountDataViewModel.data.value.user
                    profileScreenViewModelAccountUser = profileScreenViewModelAccount.getUser();
                }


                if (profileScreenViewModelAccountUser != null) {
                    // read profileScreenViewModel.accountDataViewModel.data.value.user.summary
                    profileScreenViewModelAccountUserSummary = profileScreenViewModelAccountUser.getSummary();
                }


                if (profileScreenViewModelAccountUserSummary != null) {
                    // read profileScreenViewModel.accountDataViewModel.data.value.user.summary.pseudo
                    profileScreenViewModelAccountUserSummaryPseudo = profileScreenViewModelAccountUserSummary.getPseudo();
                }
        }
        // Listeners are attached only on a full invalidation, because they never change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.profileBtnCharm.setOnClickListener(mCallback20);
            this.profileBtnContact.setOnClickListener(mCallback19);
        }
        // Uses the same mask as the read block, so the views receive exactly the values computed
        // above.
        if ((dirtyFlags & 0x19L) != 0) {

            com.zenneto.ui.profile.ProfileScreenViewModelKt.setStyle(this.profileBtnContact, profileScreenViewModelAccountGetContactStyleButton);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileToolbarPseudo, profileScreenViewModelAccountUserSummaryPseudo);
        }
        // The header's pending bindings run after this binding's own views are set.
        executeBindingsOn(blocProfileHeader);
    }
    /**
     * Called by the two click listeners with their source id. The global view model is read at
     * click time, and when it is null the click does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety

        switch(sourceId) {
            case 1: {

                com.zenneto.ui.GlobalViewModel globalViewModel = mGlobalViewModel;
                // globalViewModel == null
                boolean globalViewModelJavaLangObjectNull = false;
                globalViewModelJavaLangObjectNull = (globalViewModel) == (null);








                if (!globalViewModelJavaLangObjectNull) {






                    globalViewModel.onClickContactButton();
                }
                break;
            }
            case 2: {

                com.zenneto.ui.GlobalViewModel globalViewModel = mGlobalViewModel;
                // globalViewModel == null
                boolean globalViewModelJavaLangObjectNull = false;
                globalViewModelJavaLangObjectNull = (globalViewModel) == (null);








                if (!globalViewModelJavaLangObjectNull) {






                    globalViewModel.onClickCharmsButton();
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profileScreenViewModel.accountDataViewModel.data
        flag 1 (0x2L): blocProfileHeader
        flag 2 (0x4L): globalViewModel
        flag 3 (0x8L): profileScreenViewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
