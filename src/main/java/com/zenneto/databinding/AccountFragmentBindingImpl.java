/*
 * Connects an account screen layout to two view models and keeps its views in step with account
 * data. The constructor has mapBindings fill a 51-slot array from the view tree, passes most slots
 * to the superclass, keeps the rest in its own fields and builds nine click listeners whose
 * numeric ids lead back to _internalCallbackOnClick. A bit mask, mDirtyFlags, guarded by
 * synchronized(this), records what changed: the setters, invalidateAll and the account LiveData's
 * change callback set bits and request a rebind. executeBindings then takes and clears the mask,
 * reads the account and its subscription through the view-model chain, and writes texts,
 * visibilities and listeners only for the groups whose bits were set.
 */
package com.zenneto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adopteunmec.androidmx.R;

/**
 * The Listener interface lets the shared OnClickListener class call back into this object with the
 * id it was built with, so one method serves every clickable view.
 */
public class AccountFragmentBindingImpl extends AccountFragmentBinding implements com.zenneto.generated.callback.OnClickListener.Listener {

    /**
     * Left null, so mapBindings is given no included layouts; the separator rows in slots 29 to 35
     * are instead wrapped one by one with SeparatorHorizontalBlocBinding.bind in the constructor.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the R.id of each view found by id to the slot mapBindings stores it in, and the
     * constructor reads those slots back: R.id.toolbar goes to slot 36, which is cast to Toolbar,
     * and R.id.toolbar_title goes to slot 37, which is cast to TextView.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 33 is not kept as a bare view: when it is present, the constructor wraps it as a
        // separator binding.
        sViewsWithIds.put(R.id.account_support_title_separator, 33);
        sViewsWithIds.put(R.id.toolbar, 36);
        sViewsWithIds.put(R.id.toolbar_title, 37);
        sViewsWithIds.put(R.id.account_sub_charms_bloc, 38);
        sViewsWithIds.put(R.id.account_push_settings, 39);
        sViewsWithIds.put(R.id.account_email_settings, 40);
        sViewsWithIds.put(R.id.account_support_title, 41);
        sViewsWithIds.put(R.id.account_support_arrow, 42);
        sViewsWithIds.put(R.id.account_support_manage_subscription, 43);
        sViewsWithIds.put(R.id.account_support_account_deactivation, 44);
        sViewsWithIds.put(R.id.account_support_account_deletion, 45);
        sViewsWithIds.put(R.id.account_support_bug_report, 46);
        sViewsWithIds.put(R.id.activity_dev_settings, 47);
        sViewsWithIds.put(R.id.activity_dev_settings_arrow, 48);
        sViewsWithIds.put(R.id.account_tracking_settings_arrow, 49);
        sViewsWithIds.put(R.id.account_privacy_explanation, 50);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * From here down, the fields hold views the superclass does not keep. Each separator binding
     * is null when its slot was empty, because the constructor checks each slot before calling
     * bind.
     */
    @NonNull
    public final com.zenneto.databinding.SeparatorHorizontalBlocBinding mboundView1;
    @NonNull
    public final com.zenneto.databinding.SeparatorHorizontalBlocBinding mboundView2;
    @NonNull
    public final com.zenneto.databinding.SeparatorHorizontalBlocBinding mboundView20;
    @NonNull
    public final com.zenneto.databinding.SeparatorHorizontalBlocBinding mboundView21;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView22;
    @NonNull
    public final android.widget.LinearLayout mboundView23;
    @NonNull
    public final com.zenneto.databinding.SeparatorHorizontalBlocBinding mboundView231;
    @NonNull
    public final com.zenneto.databinding.SeparatorHorizontalBlocBinding mboundView7;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView8;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback27;
    /**
     * Each listener field carries a fixed id that picks the branch in _internalCallbackOnClick,
     * and the number in the field name is not that id: mCallback30, for example, carries id 7 and
     * leads to onClickPrivacyPolicy.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback30;
    @Nullable
    public final android.view.View.OnClickListener mCallback28;
    @Nullable
    public final android.view.View.OnClickListener mCallback24;
    @Nullable
    public final android.view.View.OnClickListener mCallback32;
    @Nullable
    public final android.view.View.OnClickListener mCallback31;
    @Nullable
    public final android.view.View.OnClickListener mCallback25;
    @Nullable
    public final android.view.View.OnClickListener mCallback29;
    @Nullable
    public final android.view.View.OnClickListener mCallback26;

    /**
     * mapBindings walks root and fills 51 slots, which covers the highest index used here, 50.
     * Views are placed by their tag or, for the ids listed in sViewsWithIds, by id.
     */
    public AccountFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    public AccountFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields and matches the one LiveData registered
        // under local field 0 in executeBindings. The slot order below must follow the superclass
        // constructor's parameters; a swapped slot yields a ClassCastException or a view stored in
        // the wrong field.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (com.zenneto.ui.base.customView.TextViewCustom) bindings[27]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[21]
            , (com.zenneto.ui.base.customView.TextViewCustom) bindings[25]
            , (com.zenneto.ui.base.customView.TextViewCustom) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (com.zenneto.ui.base.customView.TextViewCustom) bindings[50]
            , (com.zenneto.ui.base.customView.TextViewCustom) bindings[26]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (com.zenneto.ui.base.customView.TextViewCustom) bindings[44]
            , (com.zenneto.ui.base.customView.TextViewCustom) bindings[45]
            , (android.widget.ImageView) bindings[42]
            , (com.zenneto.ui.base.customView.TextViewCustom) bindings[46]
            , (com.zenneto.ui.base.customView.TextViewCustom) bindings[43]
            , (android.widget.TextView) bindings[41]
            , bindings[33] != null ? com.zenneto.databinding.SeparatorHorizontalBlocBinding.bind((android.view.View) bindings[33]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.ImageView) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[36]
            , (android.widget.TextView) bindings[37]
            );
        // Each view that later gets text, visibility or a listener has its tag reset to null once
        // it has been located.
        this.accountBirthdate.setTag(null);
        this.accountBirthdateContainer.setTag(null);
        this.accountCookiesPolicy.setTag(null);
        this.accountEmail.setTag(null);
        this.accountEmailSettingsContainer.setTag(null);
        this.accountGeneralConditionOfUse.setTag(null);
        this.accountLegalNotices.setTag(null);
        this.accountPassword.setTag(null);
        this.accountPersonalDataBloc.setTag(null);
        this.accountPrivacyPolicy.setTag(null);
        this.accountPushSettingsContainer.setTag(null);
        this.accountSubBloc.setTag(null);
        this.accountSubBlocArrow.setTag(null);
        this.accountSubBoostsBloc.setTag(null);
        this.accountSubBoostsNb.setTag(null);
        this.accountSubCharmsByPeriod.setTag(null);
        this.accountSubCharmsExtraBloc.setTag(null);
        this.accountSubCharmsExtraNb.setTag(null);
        this.accountSubCharmsNb.setTag(null);
        this.accountSubExpiration.setTag(null);
        this.accountSubExpirationBloc.setTag(null);
        this.accountSubName.setTag(null);
        this.accountSubNameBloc.setTag(null);
        this.accountTrackingSettings.setTag(null);
        this.container.setTag(null);
        // Slot 0 is the root layout. It is kept here with its tag cleared, and setRootTag below
        // records this binding on root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // When slot 35 holds no view, mboundView1 stays null and bind is never called on null. The
        // same check guards slots 29, 31, 32, 34 and 30 below.
        this.mboundView1 = bindings[35] != null ? com.zenneto.databinding.SeparatorHorizontalBlocBinding.bind((android.view.View) bindings[35]) : null;
        this.mboundView2 = bindings[29] != null ? com.zenneto.databinding.SeparatorHorizontalBlocBinding.bind((android.view.View) bindings[29]) : null;
        this.mboundView20 = bindings[31] != null ? com.zenneto.databinding.SeparatorHorizontalBlocBinding.bind((android.view.View) bindings[31]) : null;
        this.mboundView21 = bindings[32] != null ? com.zenneto.databinding.SeparatorHorizontalBlocBinding.bind((android.view.View) bindings[32]) : null;
        this.mboundView22 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.LinearLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView231 = bindings[34] != null ? com.zenneto.databinding.SeparatorHorizontalBlocBinding.bind((android.view.View) bindings[34]) : null;
        this.mboundView7 = bindings[30] != null ? com.zenneto.databinding.SeparatorHorizontalBlocBinding.bind((android.view.View) bindings[30]) : null;
        this.mboundView8 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
        this.mboundView8.setTag(null);
        // Runs after every field is set, linking root to this fully built binding.
        setRootTag(root);
        // listeners
        mCallback27 = new com.zenneto.generated.callback.OnClickListener(this, 4);
        mCallback30 = new com.zenneto.generated.callback.OnClickListener(this, 7);
        mCallback28 = new com.zenneto.generated.callback.OnClickListener(this, 5);
        mCallback24 = new com.zenneto.generated.callback.OnClickListener(this, 1);
        mCallback32 = new com.zenneto.generated.callback.OnClickListener(this, 9);
        mCallback31 = new com.zenneto.generated.callback.OnClickListener(this, 8);
        mCallback25 = new com.zenneto.generated.callback.OnClickListener(this, 2);
        mCallback29 = new com.zenneto.generated.callback.OnClickListener(this, 6);
        mCallback26 = new com.zenneto.generated.callback.OnClickListener(this, 3);
        // Ends construction with a full rebind request, so the first executeBindings both reads
        // data and attaches listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assigns the mask rather than ORing into it, which drops any pending bits and
        // replaces the field's all-ones start value. Nothing is lost, because 0x8 alone passes
        // both the 0xd data test and the 0x8 listener test in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the mask under the same lock the writers take. Any set bit counts as pending,
        // including a lone 0x2.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setGlobalViewModel(@Nullable com.zenneto.ui.GlobalViewModel GlobalViewModel) {
        // The field is written before the lock is taken. executeBindings and each click copy it
        // into a local when they start, so a click after this call already sees the new value.
        this.mGlobalViewModel = GlobalViewModel;
        synchronized(this) {
            // Bit 0x2 is tested by neither block of executeBindings, so this setter changes no
            // view. The global view model is used only when a click with an id from 4 to 9 reads
            // it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setAccountScreenViewModel(@Nullable com.zenneto.ui.account.AccountScreenViewModel AccountScreenViewModel) {
        this.mAccountScreenViewModel = AccountScreenViewModel;
        synchronized(this) {
            // Bit 0x4 is part of the 0xd mask, so the next executeBindings re-reads
            // accountDataViewModel.data from the new view model and moves the LiveData observation
            // over to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the account LiveData registered in executeBindings and is the only
        // observed field. Any other id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeAccountScreenViewModelAccountDataViewModelData((androidx.lifecycle.LiveData<com.zenneto.data.account.Account>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeAccountScreenViewModelAccountDataViewModelData(androidx.lifecycle.LiveData<com.zenneto.data.account.Account> AccountScreenViewModelAccountDataViewModelData, int fieldId) {
        // A LiveData change arrives here with fieldId 0. Setting bit 0x1 and returning true makes
        // the base class schedule a rebind that reruns the 0xd block.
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
        // The mask is copied and cleared in one locked step. A bit set while this pass runs is
        // therefore kept for the next pass instead of being wiped at the end.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so the whole pass works on one instance even
        // if the setter runs meanwhile.
        com.zenneto.ui.account.AccountScreenViewModel accountScreenViewModel = mAccountScreenViewModel;
        // Every value keeps its default when any link of the chain is null: texts stay null,
        // booleans stay false and the visibility ints stay 0, which equals View.VISIBLE.
        java.lang.String accountDataViewModelDataFormattedBirthdate = null;
        boolean accountDataViewModelDataCanGoShop = false;
        java.lang.String accountDataViewModelDataSubscriptionName = null;
        java.lang.String accountDataViewModelDataSubscriptionSubCharmsByPeriod = null;
        androidx.lifecycle.LiveData<com.zenneto.data.account.Account> accountDataViewModelData = null;
        java.lang.String accountDataViewModelDataSubscriptionSubExpiration = null;
        java.lang.String accountDataViewModelDataSubscriptionCharmsStockString = null;
        java.lang.String accountDataViewModelDataSubscriptionCharmsExtraString = null;
        int accountDataViewModelDataSubscriptionBoostStockVisibilityViewVISIBLEViewGONE = 0;
        java.lang.String accountDataViewModelDataSubscriptionBoostStockString = null;
        java.lang.String accountDataViewModelDataEmail = null;
        com.zenneto.data.account.AccountSubscription accountDataViewModelDataSubscription = null;
        com.zenneto.data.base.BaseDataViewModel AccountScreenViewModelAccountDataViewModel = null;
        boolean accountDataViewModelDataIsSubBlocVisible = false;
        int accountDataViewModelDataSubscriptionSubCharmsByPeriodVisibilityViewVISIBLEViewGONE = 0;
        int accountDataViewModelDataSubscriptionCharmsExtraStockVisibilityViewVISIBLEViewGONE = 0;
        int accountDataViewModelDataSubscriptionSubExpirationVisibilityViewVISIBLEViewGONE = 0;
        int accountDataViewModelDataSubscriptionSubNameVisibilityViewVISIBLEViewGONE = 0;

        // 0xd covers bits 0x1, 0x4 and 0x8. After only setGlobalViewModel the mask is 0x2, and 0x2
        // & 0xd is 0, so nothing is read. After a LiveData change the mask is 0x1, and 0x1 & 0xd
        // is 1, so the chain is read again.
        if ((dirtyFlags & 0xdL) != 0) {



                if (accountScreenViewModel != null) {
                    // read AccountScreenViewModel.accountDataViewModel
                    AccountScreenViewModelAccountDataViewModel = accountScreenViewModel.getAccountDataViewModel();
                }


                if (AccountScreenViewModelAccountDataViewModel != null) {
                    // read AccountScreenViewModel.accountDataViewModel.data
                    accountDataViewModelData = AccountScreenViewModelAccountDataViewModel.getData();
                }
            // This runs even when the chain yields null. A null stops observation of the previous
            // LiveData, while a new LiveData is observed so its changes come back through
            // onFieldChange as local field 0.
            updateLiveDataRegistration(0, accountDataViewModelData);


            // getValue can be null before the LiveData holds a value; every account field then
            // keeps its default.
            if (accountDataViewModelData != null) {
                // read AccountScreenViewModel.accountDataViewModel.data.value
                com.zenneto.data.account.Account accountDataViewModelDataValue = accountDataViewModelData.getValue();


                if (accountDataViewModelDataValue != null) {
                    // read AccountScreenViewModel.accountDataViewModel.data.value.isSubBlocVisible
                    accountDataViewModelDataIsSubBlocVisible = accountDataViewModelDataValue.isSubBlocVisible();
                    // read AccountScreenViewModel.accountDataViewModel.data.value.subscription
                    accountDataViewModelDataSubscription = accountDataViewModelDataValue.getSubscription();
                    // read AccountScreenViewModel.accountDataViewModel.data.value.canGoShop
                    accountDataViewModelDataCanGoShop = accountDataViewModelDataValue.canGoShop();
                    // read AccountScreenViewModel.accountDataViewModel.data.value.email
                    accountDataViewModelDataEmail = accountDataViewModelDataValue.getEmail();
                    // read AccountScreenViewModel.accountDataViewModel.data.value.formattedBirthdate
                    accountDataViewModelDataFormattedBirthdate = accountDataViewModelDataValue.getFormattedBirthdate();
                }


                // The subscription can be non-null here only when the account value was, since it
                // is read from that value. When it is null, all subscription texts stay null and
                // their visibility ints stay 0.
                if (accountDataViewModelDataSubscription != null) {
                    // read AccountScreenViewModel.accountDataViewModel.data.value.subscription.boostStockString
                    accountDataViewModelDataSubscriptionBoostStockString = accountDataViewModelDataSubscription.getBoostStockString();
                    // read AccountScreenViewModel.accountDataViewModel.data.value.subscription.name
                    accountDataViewModelDataSubscriptionName = accountDataViewModelDataSubscription.getName();
                    // read AccountScreenViewModel.accountDataViewModel.data.value.subscription.charmsExtraString
                    accountDataViewModelDataSubscriptionCharmsExtraString = accountDataViewModelDataSubscription.getCharmsExtraString();
                    // read AccountScreenViewModel.accountDataViewModel.data.value.subscription.subCharmsByPeriod
                    accountDataViewModelDataSubscriptionSubCharmsByPeriod = accountDataViewModelDataSubscription.getSubCharmsByPeriod();
                    // read AccountScreenViewModel.accountDataViewModel.data.value.subscription.subCharmsByPeriodVisibility
                    accountDataViewModelDataSubscriptionSubCharmsByPeriodVisibilityViewVISIBLEViewGONE = accountDataViewModelDataSubscription.getSubCharmsByPeriodVisibility();
                    // read AccountScreenViewModel.accountDataViewModel.data.value.subscription.charmsExtraStockVisibility
                    accountDataViewModelDataSubscriptionCharmsExtraStockVisibilityViewVISIBLEViewGONE = accountDataViewModelDataSubscription.getCharmsExtraStockVisibility();
                    // read AccountScreenViewModel.accountDataViewModel.data.value.subscription.subExpirationVisibility
                    accountDataViewModelDataSubscriptionSubExpirationVisibilityViewVISIBLEViewGONE = accountDataViewModelDataSubscription.getSubExpirationVisibility();
                    // read AccountScreenViewModel.accountDataViewModel.data.value.subscription.boostStockVisibility
                    accountDataViewModelDataSubscriptionBoostStockVisibilityViewVISIBLEViewGONE = accountDataViewModelDataSubscription.getBoostStockVisibility();
                    // read AccountScreenViewModel.accountDataViewModel.data.value.subscription.charmsStockString
                    accountDataViewModelDataSubscriptionCharmsStockString = accountDataViewModelDataSubscription.getCharmsStockString();
                    // read AccountScreenViewModel.accountDataViewModel.data.value.subscription.subExpiration
                    accountDataViewModelDataSubscriptionSubExpiration = accountDataViewModelDataSubscription.getSubExpiration();
                    // read AccountScreenViewModel.accountDataViewModel.data.value.subscription.subNameVisibility
                    accountDataViewModelDataSubscriptionSubNameVisibilityViewVISIBLEViewGONE = accountDataViewModelDataSubscription.getSubNameVisibility();
                }
            }
        }
        // This block uses the same mask as the read block, so views are written only on passes
        // that re-read the values. Writing on other passes would overwrite them with the defaults.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountBirthdate, accountDataViewModelDataFormattedBirthdate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountEmail, accountDataViewModelDataEmail);
            // The sub bloc and its arrow get booleans through BindingHelperKt.setVisibility. The
            // blocks below take an int straight from the subscription through View.setVisibility.
            com.zenneto.helper.BindingHelperKt.setVisibility(this.accountSubBloc, accountDataViewModelDataIsSubBlocVisible);
            com.zenneto.helper.BindingHelperKt.setVisibility(this.accountSubBlocArrow, accountDataViewModelDataCanGoShop);
            this.accountSubBoostsBloc.setVisibility(accountDataViewModelDataSubscriptionBoostStockVisibilityViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountSubBoostsNb, accountDataViewModelDataSubscriptionBoostStockString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountSubCharmsByPeriod, accountDataViewModelDataSubscriptionSubCharmsByPeriod);
            this.accountSubCharmsByPeriod.setVisibility(accountDataViewModelDataSubscriptionSubCharmsByPeriodVisibilityViewVISIBLEViewGONE);
            this.accountSubCharmsExtraBloc.setVisibility(accountDataViewModelDataSubscriptionCharmsExtraStockVisibilityViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountSubCharmsExtraNb, accountDataViewModelDataSubscriptionCharmsExtraString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountSubCharmsNb, accountDataViewModelDataSubscriptionCharmsStockString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountSubExpiration, accountDataViewModelDataSubscriptionSubExpiration);
            this.accountSubExpirationBloc.setVisibility(accountDataViewModelDataSubscriptionSubExpirationVisibilityViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountSubName, accountDataViewModelDataSubscriptionName);
            this.accountSubNameBloc.setVisibility(accountDataViewModelDataSubscriptionSubNameVisibilityViewVISIBLEViewGONE);
        }
        // Listeners are set only on a full rebind. The callback fields are final and look up the
        // view model at click time, so later setter calls need no re-attachment.
        if ((dirtyFlags & 0x8L) != 0) {

            // Click ids by view: email 1, password 2, birthdate container 3, mboundView8 4, legal
            // notices 5, terms 6, privacy policy 7, cookies policy 8, tracking settings 9.
            this.accountBirthdateContainer.setOnClickListener(mCallback26);
            this.accountCookiesPolicy.setOnClickListener(mCallback31);
            this.accountEmail.setOnClickListener(mCallback24);
            this.accountGeneralConditionOfUse.setOnClickListener(mCallback29);
            this.accountLegalNotices.setOnClickListener(mCallback28);
            this.accountPassword.setOnClickListener(mCallback25);
            this.accountPrivacyPolicy.setOnClickListener(mCallback30);
            this.accountTrackingSettings.setOnClickListener(mCallback32);
            this.mboundView8.setOnClickListener(mCallback27);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // globalViewModel
        com.zenneto.ui.GlobalViewModel globalViewModel = mGlobalViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // accountScreenViewModel
        com.zenneto.ui.account.AccountScreenViewModel accountScreenViewModel = mAccountScreenViewModel;



        // sourceId is the id a listener was built with, and both view models were read into locals
        // once, so one click sees a single value of each. Ids 1 to 3 go to the account screen view
        // model and ids 4 to 9 to the global one. A null view model turns the click into a no-op,
        // and an id outside 1 to 9 matches no case.
        switch(sourceId) {
            case 1: {
                // accountScreenViewModel != null
                viewModelJavaLangObjectNull = (accountScreenViewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    accountScreenViewModel.onClickModifyEmail();
                }
                break;
            }
            case 2: {
                // accountScreenViewModel != null
                viewModelJavaLangObjectNull = (accountScreenViewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    accountScreenViewModel.onClickModifyPassword();
                }
                break;
            }
            case 3: {
                // accountScreenViewModel != null
                viewModelJavaLangObjectNull = (accountScreenViewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    accountScreenViewModel.onClickModifyBirthdate();
                }
                break;
            }
            // Id 4 comes from mCallback27, which executeBindings attaches to mboundView8, the
            // layout in slot 8.
            case 4: {
                // globalViewModel != null
                viewModelJavaLangObjectNull = (globalViewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    globalViewModel.onClickShop();
                }
                break;
            }
            case 5: {
                // globalViewModel != null
                viewModelJavaLangObjectNull = (globalViewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    globalViewModel.onClickLegalNotices();
                }
                break;
            }
            case 6: {
                // globalViewModel != null
                viewModelJavaLangObjectNull = (globalViewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    globalViewModel.onClickTerms();
                }
                break;
            }
            case 7: {
                // globalViewModel != null
                viewModelJavaLangObjectNull = (globalViewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    globalViewModel.onClickPrivacyPolicy();
                }
                break;
            }
            case 8: {
                // globalViewModel != null
                viewModelJavaLangObjectNull = (globalViewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    globalViewModel.onClickCookiesPolicy();
                }
                break;
            }
            case 9: {
                // globalViewModel != null
                viewModelJavaLangObjectNull = (globalViewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    globalViewModel.onClickTrackingSettings();
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): accountScreenViewModel.accountDataViewModel.data
        flag 1 (0x2L): globalViewModel
        flag 2 (0x4L): accountScreenViewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
