/*
 * Lets the user pick one profile field value from a configured list and saves the choice when the
 * screen is hidden. newInstance fills the key, title and current value from the arguments.
 * onViewCreated restores the key and value from saved state and calls init. init picks the gender
 * list from the first stored Account and the ConfigField whose id is the key, then hands that list
 * to the adapter. When the fragment is hidden, onHiddenChanged calls onBackPressed, which writes
 * the adapter's value only if it differs from the initial one.
 */
package com.zenneto.ui.fragment.logged.acount.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.adopteunmec.androidmx.R
import com.zenneto.data.realmAum.account.Account
import com.zenneto.data.realmAum.user.UserProfileItem
import com.zenneto.data.realmConfig.ConfigField
import com.zenneto.data.realmConfig.ConfigValue
import com.zenneto.databinding.FProfileEditListBinding
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.user.profile.edit.IsModifiedHelper
import com.zenneto.helper.user.profile.edit.ProfileEditHelper
import com.zenneto.ui.activity.main.Ac_Logged
import com.zenneto.ui.adapter.recyclerview.edit.Ad_EditPicker
import com.zenneto.ui.fragment.base.F_Base
import com.zenneto.util.Utils
import com.google.gson.Gson

import io.realm.RealmList

class F_ProfileEditPicker: F_Base() {
    /**
     * Id used to look up the ConfigField and the key under which the chosen value is saved;
     * newInstance returns null when it is missing.
     */
    var mKey: String? = null
    /**
     * Incoming value, either JSON holding an id or plain text; init derives initValue from it.
     */
    var mValue: String? = null
    var mTitle: String? = null
    lateinit var mActivity: Ac_Logged
    var mAdapter: Ad_EditPicker? = null

    lateinit var bind: FProfileEditListBinding

    /**
     * Initial selection given to the adapter and the baseline for the modified check; stays empty
     * when the JSON parses but carries no id.
     */
    var initValue: String? = ""

    fun init() {
        val account = mActivity.realm.where(Account::class.java).findFirst()
        val fieldConfig = mActivity.realmConfig.where(ConfigField::class.java).equalTo("id", mKey).findFirst()

        // Gender-specific values are used unless the list exists but is empty
        val list: RealmList<ConfigValue>? = when {
            account?.sex == 0 && fieldConfig?.valuesBoy?.isEmpty() != true -> { fieldConfig?.valuesBoy }
            account?.sex == 1 && fieldConfig?.valuesGirl?.isEmpty() != true -> { fieldConfig?.valuesGirl }
            else -> { fieldConfig?.valuesBoth }
        }

        // No usable list, for example when an unknown key gives a null fieldConfig: show an error
        // and leave before any adapter is built.
        if (list == null) {
            NotificationHelper.displayNotification(R.string.error)
            mActivity.onBackPressed()
            return
        }

        // Example: mValue {"id":3} gives initValue "3", and text that does not parse is kept as it
        // is. A null mValue makes fromJson return null, so reading id throws and initValue becomes
        // null.
        try {
            val displayValue = Gson().fromJson(mValue, UserProfileItem.UserProfileItemValue::class.java)
            if (displayValue.id != null) {
                initValue = displayValue.id.toString()
            }
        } catch (e: Exception) {
            initValue = mValue
        }

        // The adapter is attached before updateData hands it the list; onBackPressed reads its
        // value back.
        mAdapter = Ad_EditPicker(bind.list, initValue)
        bind.list.adapter = mAdapter

        mAdapter?.updateData(list)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bind = FProfileEditListBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned first because init and setToolbar both read it.
        mActivity = activity as Ac_Logged
        super.onViewCreated(view, savedInstanceState)

        // do nothing if fragment is hidden
        if (isHidden) return

        setActivityBottomNavigationVisibility(mActivity, false)

        // Saved key and value override the ones set from the arguments.
        if (savedInstanceState != null) {
            mValue = savedInstanceState.getString("SAVEINSTANCE_VALUE")
            mKey = savedInstanceState.getString("SAVEINSTANCE_KEY")
        }

        init()
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        savedInstanceState.putString("SAVEINSTANCE_VALUE", mValue)
        savedInstanceState.putString("SAVEINSTANCE_KEY", mKey)
    }

    /**
     * Hiding counts as leaving the screen: the edit is saved and the bottom navigation is shown
     * again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onBackPressed()
            setActivityBottomNavigationVisibility(mActivity, true)
        }
    }

    override fun setToolbar() {
        mActivity.setSupportActionBar(bind.toolbar)
        bind.toolbar.title = null
        bind.toolbar.navigationIcon = Utils.getVectorDrawable(R.drawable.ic_arrow_left)
        bind.toolbar.setNavigationOnClickListener { mActivity.onBackPressed() }

        setHasOptionsMenu(false)

        bind.toolbarTitle.text = mTitle

        val animation = bind.toolbarAnimation.animation
        super.setToolbarAnimation(animation)
    }

    /**
     * Not an override and does not navigate; it only saves. It sends a one-entry map of key to
     * value only when there is a key and a non-null adapter value that differs from initValue.
     */
    fun onBackPressed() {
        if (mKey != null && mAdapter?.value != null && IsModifiedHelper.isTextModified(initValue, mAdapter?.value)) {
            ProfileEditHelper.saveProfileModification(mActivity, HashMap<String, String?>().apply {
                put(mKey!!, mAdapter?.value)
            })
        }
    }

    companion object {
        fun newInstance(b: Bundle?): F_ProfileEditPicker? {
            val fragment = F_ProfileEditPicker()
            if (b != null) {
                fragment.mTitle = b.getString("EXTRA_TITLE")
                fragment.mKey = b.getString("EXTRA_KEY")
                fragment.mValue = b.getString("EXTRA_VALUE")
            }
            // Null when the arguments held no key, so callers must handle a missing fragment.
            return fragment.takeIf { fragment.mKey != null }
        }
    }
}
