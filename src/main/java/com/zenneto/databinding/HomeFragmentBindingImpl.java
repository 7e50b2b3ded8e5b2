/*
 * Binds the home screen layout to a HomeViewModel through the Android data binding library. The
 * static tables tell mapBindings where to place each view in a 34-slot array, and the constructors
 * hand that array to the superclass. Setters and LiveData callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings later clears those bits, walks homeViewModel.getData()
 * down to the account's user, and pushes the results into the confirm-account view, the included
 * reminder banner and the list. The banner's own binding is registered as a child, so
 * invalidation, pending checks, the lifecycle owner and execution are all passed on to it.
 */
package com.zenneto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.home.HomeViewModel;

public class HomeFragmentBindingImpl extends HomeFragmentBinding  {

    /**
     * Describes the one included layout: inside the view at slot 1, the reminder_bloc layout is
     * placed, and its binding is stored at slot 4 of the bindings array.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 34 is the size of the bindings array. It matches the count passed to mapBindings in the
        // first constructor and must cover every slot index used in these tables.
        sIncludes = new ViewDataBinding.IncludedLayouts(34);
        sIncludes.setIncludes(1, 
            new String[] {"reminder_bloc"},
            new int[] {4},
            new int[] {R.layout.reminder_bloc});
        // Maps view ids to bindings-array slots 5 to 33. Slots 0 to 3 have no entry here, and slot
        // 4 holds the included banner.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_magicmode_container, 5);
        sViewsWithIds.put(R.id.home_magicmode_icon, 6);
        sViewsWithIds.put(R.id.home_magicmode_counter, 7);
        sViewsWithIds.put(R.id.home_boost_container, 8);
        sViewsWithIds.put(R.id.home_boost_icon, 9);
        sViewsWithIds.put(R.id.home_boost_counter, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.toolbar_logo, 12);
        sViewsWithIds.put(R.id.home_visit, 13);
        sViewsWithIds.put(R.id.home_visit_icon, 14);
        sViewsWithIds.put(R.id.home_visit_nb, 15);
        sViewsWithIds.put(R.id.home_counter_margin_center, 16);
        sViewsWithIds.put(R.id.home_counter_margin_center_big, 17);
        sViewsWithIds.put(R.id.home_charm, 18);
        sViewsWithIds.put(R.id.home_charm_icon, 19);
        sViewsWithIds.put(R.id.home_charm_nb, 20);
        sViewsWithIds.put(R.id.container_search, 21);
        sViewsWithIds.put(R.id.subtitle, 22);
        sViewsWithIds.put(R.id.search_bar, 23);
        sViewsWithIds.put(R.id.search_setting_button, 24);
        sViewsWithIds.put(R.id.search_audio_retry_explain, 25);
        sViewsWithIds.put(R.id.arrow, 26);
        sViewsWithIds.put(R.id.audio_retry_explain_message, 27);
        sViewsWithIds.put(R.id.dev_static_ids_spinner_container, 28);
        sViewsWithIds.put(R.id.dev_static_ids_spinner, 29);
        sViewsWithIds.put(R.id.pull_to_refresh, 30);
        sViewsWithIds.put(R.id.loader_more, 31);
        sViewsWithIds.put(R.id.loader, 32);
        sViewsWithIds.put(R.id.error_container, 33);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public HomeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the views under root into a 34-slot array, using sIncludes and
        // sViewsWithIds to choose each view's slot, then the second constructor takes over.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    public HomeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, matching ids 0 to 2 in onFieldChange. Each
        // argument is cast from a fixed slot, so any slot change in the static tables must be
        // mirrored here.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[3]
            , (com.zenneto.databinding.ReminderBlocBinding) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (com.zenneto.ui.base.customView.SpinnerCustom) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[10]
            , (com.zenneto.ui.base.customView.LottieAnimationViewCustom) bindings[9]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[7]
            , (com.zenneto.ui.base.customView.LottieAnimationViewCustom) bindings[6]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (com.zenneto.ui.base.customView.RecyclerViewCustom) bindings[2]
            , (android.widget.ProgressBar) bindings[32]
            , (android.widget.ProgressBar) bindings[31]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (com.zenneto.ui.base.customView.MagicSearchVoiceEditText) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (androidx.appcompat.widget.Toolbar) bindings[11]
            , (android.widget.ImageView) bindings[12]
            );
        // Slots 0 to 3 are not in sViewsWithIds, so those views were located by their tag. Each
        // tag is cleared once the view is captured.
        this.confirmAccount.setTag(null);
        // Registers the banner binding as a child so it follows this binding's rebind cycle.
        setContainedBinding(this.containerBanner);
        this.list.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 alone lies inside both masks tested in
                // executeBindings (0x1d and 0x1c), so every expression is recomputed on the next
                // pass.
                mDirtyFlags = 0x10L;
        }
        // The banner is invalidated too, because its variables are set from this binding.
        containerBanner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included banner also counts, since executeBindings ends by running
        // it.
        if (containerBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setHomeViewModel(@Nullable HomeViewModel HomeViewModel) {
        this.mHomeViewModel = HomeViewModel;
        synchronized(this) {
            // 0x8 lies in both 0x1d and 0x1c, so a new model refreshes the confirm view, the
            // banner and the list.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that LiveData read inside the banner is observed with the same owner.
        containerBanner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used when the source was registered: 0 for the account
        // LiveData, 1 for the banner, 2 for the home LiveData. Any other id returns false and
        // marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeHomeViewModelDataAccountData((androidx.lifecycle.LiveData<com.zenneto.data.account.Account>) object, fieldId);
            case 1 :
                return onChangeContainerBanner((com.zenneto.databinding.ReminderBlocBinding) object, fieldId);
            case 2 :
                return onChangeHomeViewModelData((androidx.lifecycle.LiveData<com.zenneto.ui.home.HomeViewModel.Home>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeHomeViewModelDataAccountData(androidx.lifecycle.LiveData<com.zenneto.data.account.Account> HomeViewModelDataAccountData, int fieldId) {
        // Only field id 0, the whole value changing, sets the bit. Any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeContainerBanner(com.zenneto.databinding.ReminderBlocBinding ContainerBanner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is outside both masks in executeBindings, so it recomputes nothing
                    // here. It only keeps hasPendingBindings true until the next pass.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHomeViewModelData(androidx.lifecycle.LiveData<com.zenneto.ui.home.HomeViewModel.Home> HomeViewModelData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. A change that arrives while views are being
        // updated then sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.zenneto.ui.home.HomeViewModel.Home> homeViewModelData = null;
        com.zenneto.data.account.Account accountDataValue = null;
        com.zenneto.data.base.BaseDataViewModel<com.zenneto.data.account.Account> homeViewModelGetDataAccountDataValue = null;
        androidx.lifecycle.LiveData<com.zenneto.data.account.Account> accountData = null;
        boolean isConfirmed = false;
        com.zenneto.ui.home.HomeViewModel.Home homeViewModelDataValue = null;
        java.util.List<com.zenneto.data.home.HomeCell> homeViewModelDataValueGetDataForAdapter = null;
        com.zenneto.ui.home.ReminderViewModel homeViewModelDataValueGetReminder = null;
        boolean reminderIsVisibleHomeViewModelDataValue = false;
        com.zenneto.ui.home.HomeViewModel homeViewModel = mHomeViewModel;
        java.lang.String coverSmall = null;
        boolean isNotConfirmed = false;
        com.zenneto.data.user.User user = null;

        // 0x1d covers flags 0, 2, 3 and 4. A change in the account LiveData alone (0x1) still
        // enters here and re-reads the whole chain. It fails the 0x1c tests, though, so only the
        // confirm view and the banner cover are updated.
        if ((dirtyFlags & 0x1dL) != 0) {



                if (homeViewModel != null) {
                    // read homeViewModel.getData()
                    homeViewModelData = homeViewModel.getData();
                }
                // Points observer slot 2 at the current home LiveData, or drops it when the model
                // is null, so later emissions reach onFieldChange with id 2.
                updateLiveDataRegistration(2, homeViewModelData);


                if (homeViewModelData != null) {
                    // read homeViewModel.getData().getValue()
                    homeViewModelDataValue = homeViewModelData.getValue();
                }


                if (((dirtyFlags & 0x1cL) != 0)) {

                        if (homeViewModelDataValue != null) {
                            // read homeViewModel.getData().getValue().getReminder()
                            homeViewModelDataValueGetReminder = homeViewModelDataValue.getReminder();
                            // read homeViewModel.getData().getValue().getDataForAdapter()
                            homeViewModelDataValueGetDataForAdapter = homeViewModelDataValue.getDataForAdapter();
                            // read homeViewModel.getData().getValue().reminderIsVisible()
                            reminderIsVisibleHomeViewModelDataValue = homeViewModelDataValue.reminderIsVisible();
                        }
                }


                if (homeViewModelDataValue != null) {
                    // read homeViewModel.getData().getValue().getAccount()
                    homeViewModelGetDataAccountDataValue = homeViewModelDataValue.getAccount();
                }


                if (homeViewModelGetDataAccountDataValue != null) {
                    // read homeViewModel.getData().getValue().getAccount().getData()
                    accountData = homeViewModelGetDataAccountDataValue.getData();
                }
                // Slot 0 follows the account LiveData, which can be a different object whenever
                // the home value changes. Registering it again here keeps the confirm view tied to
                // the current account.
                updateLiveDataRegistration(0, accountData);


                if (accountData != null) {
                    // read homeViewModel.getData().getValue().getAccount().getData().getValue()
                    accountDataValue = accountData.getValue();
                }


                // A null anywhere along the chain leaves the defaults. For example, with no model
                // isConfirmed stays false, isNotConfirmed becomes true, and the confirm view is
                // shown with a null cover.
                if (accountDataValue != null) {
                    // read homeViewModel.getData().getValue().getAccount().getData().getValue().isConfirmed()
                    isConfirmed = accountDataValue.isConfirmed();
                }


                if (accountDataValue != null) {
                    // read homeViewModel.getData().getValue().getAccount().getData().getValue().getUser()
                    user = accountDataValue.getUser();
                }


                if (user != null) {
                    // read homeViewModel.getData().getValue().getAccount().getData().getValue().getUser().getCoverSmall()
                    coverSmall = user.getCoverSmall();
                }


                // read (!accountDataValue.isConfirmed())
                isNotConfirmed = !isConfirmed;
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // The confirm view is visible exactly when the account is not confirmed.
            com.zenneto.helper.BindingHelperKt.setVisibility(this.confirmAccount, isNotConfirmed);
            this.containerBanner.setUserCover(coverSmall);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Banner visibility, the reminder and the list data share the 0x1c mask because they
            // come from the home value, not from the account.
            com.zenneto.helper.BindingHelperKt.setVisibility(this.containerBanner.getRoot(), reminderIsVisibleHomeViewModelDataValue);
            this.containerBanner.setReminderViewModel(homeViewModelDataValueGetReminder);
            // The adapter helper receives the model as well as the cell list. The list is null
            // when there is no home value.
            com.zenneto.ui.home.HomeAdapterKt.bindHomeAdapter(this.list, homeViewModel, homeViewModelDataValueGetDataForAdapter);
        }
        // Runs the banner's pending bindings after its cover and reminder have been set above.
        executeBindingsOn(containerBanner);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): homeViewModel.data.account.data
        flag 1 (0x2L): containerBanner
        flag 2 (0x4L): homeViewModel.data
        flag 3 (0x8L): homeViewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
