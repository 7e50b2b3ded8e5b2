/*
 * Lets the user edit one profile text field and saves the text when the screen is hidden.
 * newInstance reads the key, title, value and an optional length limit from the arguments.
 * onCreateView restores the title and limit, and onViewCreated restores the key and value. init
 * then fills the field, applies the limit and opens the keyboard. onHiddenChanged calls
 * onBackPressed, which saves only if the text differs from the decoded starting value, then closes
 * the keyboard.
 */
package com.zenneto.ui.fragment.logged.acount.edit

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.adopteunmec.androidmx.R
import com.zenneto.databinding.FProfileEditTextBinding
import com.zenneto.helper.KeyboardHelper
import com.zenneto.helper.user.profile.edit.IsModifiedHelper
import com.zenneto.helper.user.profile.edit.ProfileEditHelper
import com.zenneto.ui.activity.main.Ac_Logged
import com.zenneto.ui.fragment.base.F_Base
import com.zenneto.util.Utils
import com.google.gson.Gson

class F_ProfileEditText: F_Base() {
    var mKey: String? = null
    var mValue: String? = null
    var mTitle: String? = null
    /**
     * Maximum text length; null means no limit, because zero or absent values are never stored.
     */
    var mMax: Int? = null
    lateinit var mActivity: Ac_Logged

    lateinit var bind: FProfileEditTextBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (savedInstanceState != null) {
            mTitle = savedInstanceState.getString("SAVEINSTANCE_TITLE")
            // getInt yields 0 when the key is absent, so this check keeps mMax null when no limit
            // was saved.
            val max = savedInstanceState.getInt("SAVEINSTANCE_MAX")
            if (max > 0) mMax = max
        }
        bind = FProfileEditTextBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mActivity = activity as Ac_Logged
        super.onViewCreated(view, savedInstanceState)

        // do nothing if fragment is hidden
        if (isHidden) return

        setActivityBottomNavigationVisibility(mActivity, false)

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
        savedInstanceState.putString("SAVEINSTANCE_TITLE", mTitle)
        // The limit is written only when set, which matches the zero check on restore.
        mMax?.let { savedInstanceState.putInt("SAVEINSTANCE_MAX", it) }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onBackPressed()
            // Hiding also closes the keyboard that init opened.
            KeyboardHelper.closeKeyboard(activity, bind.edittext)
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

    fun init() {
        try {
            // mValue may arrive as a JSON string; the decoded text replaces it, so onBackPressed
            // compares against what the user saw. If decoding throws, the raw value is shown and
            // mValue is left unchanged.
            mValue = Gson().fromJson(mValue, String::class.java)
            bind.edittext.setText(mValue)
        } catch (e: Exception) {
            bind.edittext.setText(mValue)
        }

        if (mMax != null) {
            // Appends to the existing filters instead of replacing them; for example, mMax 50
            // stops input at 50 characters.
            bind.edittext.filters += InputFilter.LengthFilter(mMax!!)
        }

        bind.edittext.hint = mTitle
        bind.edittext.requestFocus()
        // Places the cursor after the last character so typing continues the existing text.
        bind.edittext.setSelection(bind.edittext.text.length)

        KeyboardHelper.openKeyboard(mActivity, bind.edittext)
    }

    fun onBackPressed() {
        // Saves only with a key and when the field text differs from mValue, as a map with the
        // single entry key to text.
        if (mKey != null && IsModifiedHelper.isTextModified(mValue, bind.edittext.text.toString())) {
            ProfileEditHelper.saveProfileModification(mActivity, HashMap<String, String>().apply {
                put(mKey!!, bind.edittext.text.toString())
            })
        }
    }

    companion object {
        fun newInstance(b: Bundle?): F_ProfileEditText? {
            val fragment = F_ProfileEditText()
            if (b != null) {
                fragment.mTitle = b.getString("EXTRA_TITLE")
                fragment.mKey = b.getString("EXTRA_KEY", null)
                fragment.mValue = b.getString("EXTRA_VALUE")
                // Zero or a missing EXTRA_MAX_LENGTH leaves mMax null, meaning no length limit.
                val max = b.getInt("EXTRA_MAX_LENGTH")
                if (max > 0) fragment.mMax = max
            }
            // Null when no key was given.
            return fragment.takeIf { fragment.mKey != null }
        }
    }
}
