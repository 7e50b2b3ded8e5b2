/*
 * Writes the values of one DevSettingsItem into a setting row and sends the row's switch and
 * button events back to that item. The constructor maps the row's six views into an array, creates
 * two listener objects and calls invalidateAll. Setting the item raises bit 0x1 of mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears the flags under a lock, reads each item
 * getter once and writes the results to the views. Bit 0x2, raised by invalidateAll, also installs
 * the listeners.
 */
package com.zenneto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenneto.generated.callback.OnCheckedChangeListener;
import com.zenneto.generated.callback.OnClickListener;

public class DevSettingItemBindingImpl extends DevSettingItemBinding implements OnCheckedChangeListener.Listener, OnClickListener.Listener {

    /**
     * Both stay null: the row has no included layouts and no extra views looked up by id, so
     * mapBindings places views by their binding tags alone.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    public final android.widget.CompoundButton.OnCheckedChangeListener mCallback16;
    @Nullable
    public final android.view.View.OnClickListener mCallback17;

    public DevSettingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the array mapBindings fills: index 0 is the root ConstraintLayout and 1
        // to 5 are the bound child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public DevSettingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are tracked, and onFieldChange returns
        // false for any call. Index 1 is the key text, 2 the value text, 3 the switch, 4 the edit
        // text and 5 the button.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.zenneto.ui.base.customView.SwitchCompatCustom) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The tags used to map the views are cleared once each view is held in a field.
        this.devSettingButton.setTag(null);
        this.devSettingEdittext.setTag(null);
        this.devSettingKey.setTag(null);
        this.devSettingSwitch.setTag(null);
        this.devSettingValue.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback16 = new OnCheckedChangeListener(this, 1);
        mCallback17 = new OnClickListener(this, 2);
        // Sets the flags to 0x2 so the first executeBindings installs the listeners and applies
        // the item, which is still null at this point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough because the item branch tests 0x3: flags 0x2
                // give 0x2 & 0x3 = 0x2, nonzero, so a full invalidation rereads the item as well
                // as setting listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is between a set or invalidate call and the
            // executeBindings that clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the variable id this row accepts, the same id notified in setDevSettingItem; any
        // other id returns false and changes nothing, and a value that is not a DevSettingsItem
        // fails the cast with ClassCastException.
        if (4 == variableId) {
            setDevSettingItem((com.zenneto.helper.dev.DevSettingsHelper.DevSettingsItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDevSettingItem(@Nullable com.zenneto.helper.dev.DevSettingsHelper.DevSettingsItem DevSettingItem) {
        // The field is written before the flag so the rebind that follows sees the new item;
        // notifyPropertyChanged informs property observers and requestRebind schedules
        // executeBindings.
        this.mDevSettingItem = DevSettingItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the same lock the setters use, so a set arriving while
        // views are updated raises its bit again and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String devSettingItemEditTextValue = null;
        com.zenneto.helper.dev.DevSettingsHelper.DevSettingsItem devSettingItem = mDevSettingItem;
        int devSettingItemEditTextVisibility = 0;
        int devSettingItemButtonVisibility = 0;
        java.lang.String devSettingItemButtonTitle = null;
        java.lang.Boolean devSettingItemSwitchIsChecked = null;
        int devSettingItemValueVisibility = 0;
        java.lang.String devSettingItemValueString = null;
        int devSettingItemSwitchVisibility = 0;
        java.lang.String devSettingItemKey = null;
        int devSettingItemValueColor = 0;
        kotlin.jvm.functions.Function1<android.widget.TextView,kotlin.Unit> devSettingItemEditTextOnEditorAction = null;
        boolean SafeUnboxDevSettingItemSwitchIsChecked = false;

        // 0x3 covers both a new item (0x1) and a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every local keeps its default: null texts, visibility 0
                // (View.VISIBLE), text color 0, which is fully transparent, and no editor action;
                // safeUnbox turns the null Boolean into false, so the switch shows unchecked.
                if (devSettingItem != null) {
                    // read devSettingItem.editTextValue
                    devSettingItemEditTextValue = devSettingItem.getEditTextValue();
                    // read devSettingItem.editTextVisibility
                    devSettingItemEditTextVisibility = devSettingItem.getEditTextVisibility();
                    // read devSettingItem.buttonVisibility
                    devSettingItemButtonVisibility = devSettingItem.getButtonVisibility();
                    // read devSettingItem.buttonTitle
                    devSettingItemButtonTitle = devSettingItem.getButtonTitle();
                    // read devSettingItem.switchIsChecked
                    devSettingItemSwitchIsChecked = devSettingItem.getSwitchIsChecked();
                    // read devSettingItem.valueVisibility
                    devSettingItemValueVisibility = devSettingItem.getValueVisibility();
                    // read devSettingItem.valueString
                    devSettingItemValueString = devSettingItem.getValueString();
                    // read devSettingItem.switchVisibility
                    devSettingItemSwitchVisibility = devSettingItem.getSwitchVisibility();
                    // read devSettingItem.key
                    devSettingItemKey = devSettingItem.getKey();
                    // read devSettingItem.valueColor
                    devSettingItemValueColor = devSettingItem.getValueColor();
                    // read devSettingItem.editTextOnEditorAction
                    devSettingItemEditTextOnEditorAction = devSettingItem.getEditTextOnEditorAction();
                }


                // read SafeUnbox.unbox(devSettingItem.switchIsChecked)
                SafeUnboxDevSettingItemSwitchIsChecked = androidx.databinding.ViewDataBinding.safeUnbox(devSettingItemSwitchIsChecked);
        }
        // Listeners do not depend on the item, so they are set only on full invalidation; a new
        // item alone (0x1) skips this branch.
        if ((dirtyFlags & 0x2L) != 0) {

            this.devSettingButton.setOnClickListener(mCallback17);
            // A null inverse listener means switch changes reach the item only through
            // mCallback16, with no two-way binding back into a variable.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.devSettingSwitch, mCallback16, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.devSettingButton, devSettingItemButtonTitle);
            this.devSettingButton.setVisibility(devSettingItemButtonVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.devSettingEdittext, devSettingItemEditTextValue);
            this.devSettingEdittext.setVisibility(devSettingItemEditTextVisibility);
            com.zenneto.extension.EditTextExtensionKt.onEditorAction(this.devSettingEdittext, devSettingItemEditTextOnEditorAction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.devSettingKey, devSettingItemKey);
            com.zenneto.ui.base.customView.SwitchCompatCustomKt.setCheckedWithoutNotify(this.devSettingSwitch, SafeUnboxDevSettingItemSwitchIsChecked);
            this.devSettingSwitch.setVisibility(devSettingItemSwitchVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.devSettingValue, devSettingItemValueString);
            this.devSettingValue.setTextColor(devSettingItemValueColor);
            this.devSettingValue.setVisibility(devSettingItemValueVisibility);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // devSettingItem
        com.zenneto.helper.dev.DevSettingsHelper.DevSettingsItem devSettingItem = mDevSettingItem;
        // devSettingItem != null
        boolean devSettingItemJavaLangObjectNull = false;



        // The item is read at event time, so the latest one set receives the new checked state;
        // with no item the change is dropped.
        devSettingItemJavaLangObjectNull = (devSettingItem) != (null);
        if (devSettingItemJavaLangObjectNull) {


            devSettingItem.onCheckedChanged(callbackArg_1);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // devSettingItem
        com.zenneto.helper.dev.DevSettingsHelper.DevSettingsItem devSettingItem = mDevSettingItem;
        // devSettingItem != null
        boolean devSettingItemJavaLangObjectNull = false;



        // Same pattern as the switch: the current item gets the click, and with no item set the
        // click does nothing.
        devSettingItemJavaLangObjectNull = (devSettingItem) != (null);
        if (devSettingItemJavaLangObjectNull) {


            devSettingItem.onButtonClick();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): devSettingItem
        flag 1 (0x2L): null
    flag mapping end*/
}
