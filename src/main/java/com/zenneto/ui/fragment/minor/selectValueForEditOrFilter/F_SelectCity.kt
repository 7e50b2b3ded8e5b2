/*
 * Lets the user type a city name and pick a match from a spinner. Once the text has two or more
 * characters, it asks the server for cities in the given region and the account's country, then
 * fills the spinner with the results. When the fragment is hidden, it passes the selected city to
 * the search-filter or profile-edit fragment, whichever is found. Title, region and current choice
 * survive recreation through the saved state. The text listener uses getCitiesCallback, so
 * initCallbacks must have run before any text is set.
 */
package com.zenneto.ui.fragment.minor.selectValueForEditOrFilter

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import com.adopteunmec.androidmx.R
import com.zenneto.data.model.api.ApiReturn
import com.zenneto.data.model.geo.GeoResult
import com.zenneto.data.parser.ParserGeo
import com.zenneto.data.realmAum.account.Account
import com.zenneto.databinding.FMinorSelectCityBinding
import com.zenneto.helper.FragmentHelper
import com.zenneto.helper.KeyboardHelper
import com.zenneto.helper.dropdown.SpinnerHelper
import com.zenneto.helper.kotlin.Let
import com.zenneto.network.APIError
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.network.apiCallback.CallbackStatus
import com.zenneto.ui.activity.base.Ac_Aum
import com.zenneto.ui.activity.main.Ac_Logged
import com.zenneto.ui.fragment.base.F_Base
import com.zenneto.ui.fragment.logged.acount.edit.F_ProfileEdit
import com.zenneto.ui.fragment.logged.secondary.SearchFilterFragment
import com.zenneto.util.Utils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class F_SelectCity : F_Base() {

    lateinit var bind: FMinorSelectCityBinding
    var mAccount: Account? = null
    var mTitle: String? = null
    var mDefaultValue: String? = null
    var mRegionId: String? = null
    lateinit var mActivity: Ac_Aum
    /**
     * Holds the city names shown in the spinner, in spinner order, so a spinner position indexes
     * straight into it for saving and handing back.
     */
    var mListValue: ArrayList<String>? = arrayListOf()
    /**
     * Declared lateinit, so starting a query before initCallbacks assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var getCitiesCallback: BaseCallback<ApiReturn>

    companion object {
        // Returns null when the bundle is null or has no EXTRA_REGION_ID, because the city query
        // needs a region; callers must handle null.
        fun newInstance(bundle: Bundle?): F_SelectCity? {
            val fragment = F_SelectCity()

            bundle?.let {
                fragment.mTitle = it.getString("EXTRA_TITLE")
                fragment.mDefaultValue = it.getString("EXTRA_DEFAULT_VALUE")
                fragment.mRegionId = it.getString("EXTRA_REGION_ID")
            }

            return when (fragment.mRegionId) {
                null -> null
                else -> fragment
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mActivity = activity as Ac_Aum

        // Restored values replace the ones set by newInstance and are read before
        // super.onViewCreated runs.
        savedInstanceState?.let {
            mTitle = it.getString("SAVEINSTANCE_TITLE")
            mDefaultValue = it.getString("SAVEINSTANCE_DEFAULT_VALUE")
            mRegionId = it.getString("SAVEINSTANCE_REGION_ID")
        }

        super.onViewCreated(view, savedInstanceState)

        // A hidden fragment skips all setup: no text listener, no default text and no keyboard.
        if (isHidden) return

        if (mActivity is Ac_Logged) {
            setActivityBottomNavigationVisibility(mActivity as Ac_Logged, false)
        }

        // Country comes from the first stored Account; with no account, the query is sent a null
        // country.
        mAccount = mActivity.realm.where<Account>(Account::class.java).findFirst()

        bind.spinner.visibility = View.INVISIBLE

        bind.selectCity.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // For example, "P" clears the spinner to an empty list titled with mTitle, while
                // "Pa" sends a request. Every later keystroke sends another request, and each
                // response overwrites the list.
                if (bind.selectCity.text.toString().length > 1) {
                    ApiCall.getCitiesInRegion(mAccount?.country, mRegionId, bind.selectCity.text.toString(), getCitiesCallback)
                } else {
                    mTitle?.let { SpinnerHelper.setSpinner(bind.spinner, arrayListOf(), it) }
                }
            }
        })

        // setText fires afterTextChanged, so a default of two or more characters starts a query at
        // once, and its response can then preselect that default.
        if (!mDefaultValue.isNullOrEmpty()) {
            bind.selectCity.setText(mDefaultValue)
            bind.selectCity.requestFocus()
            bind.selectCity.setSelection(bind.selectCity.text.length)
            KeyboardHelper.openKeyboard(mActivity, bind.selectCity)
        }
    }

    override fun initCallbacks() {
        val callback = object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                // Any status other than "callbackSuccess" leaves the list and spinner as they
                // were.
                if (CallbackStatus.NormalCallback.onResponse(response) != "callbackSuccess") return

                val r = response.body()
                mListValue = GeoResult.getStrings(ParserGeo.parseGeo(r?.data, "city"))

                when {
                    (mListValue?.size ?: 0) > 0 -> bind.spinner.visibility = View.VISIBLE
                    else -> bind.spinner.visibility = View.INVISIBLE
                }

                // Runs only when both the list and the title are non-null; picking a spinner item
                // closes the keyboard.
                Let.bothLet(mListValue, mTitle) { listValue, title ->
                    SpinnerHelper.setSpinner(bind.spinner, listValue, title) {
                        KeyboardHelper.closeKeyboard(activity, bind.selectCity)
                    }

                    // Preselects only on an exact match. For example, default "Lyon" with results
                    // ["Lyons", "Lyon"] selects index 1.
                    if (mDefaultValue.isNullOrEmpty() || !listValue.contains(mDefaultValue)) return@bothLet

                    bind.spinner.setSelection(listValue.indexOf(mDefaultValue))
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                APIError.showFailureMessage(t)
            }
        }

        getCitiesCallback = BaseCallback(mActivity, callback)
    }

    override fun initOtherListeners() {
        // Closes the keyboard when the "done" action is pressed
        bind.selectCity.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    KeyboardHelper.closeKeyboard(activity, bind.selectCity)
                    true
                }
                else -> false
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = FMinorSelectCityBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString("SAVEINSTANCE_TITLE", mTitle)
        // Saves the selected city in place of the first default, so after recreation it is typed
        // back and queried again. getOrNull falls back to mDefaultValue when the position is
        // outside the list, for example -1 with no selection.
        outState.putString("SAVEINSTANCE_DEFAULT_VALUE", mListValue?.getOrNull(bind.spinner.selectedItemPosition)
                ?: mDefaultValue)
        outState.putString("SAVEINSTANCE_REGION_ID", mRegionId)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Being shown hides the bottom navigation; being hidden shows it again and hands back the
        // choice.
        when (hidden) {
            false -> {
                if (mActivity is Ac_Logged) {
                    setActivityBottomNavigationVisibility(mActivity as Ac_Logged, false)
                }
            }
            true -> {
                if (mActivity is Ac_Logged) {
                    setActivityBottomNavigationVisibility(mActivity as Ac_Logged, true)

                    try {
                        // get throws when the position is outside the list, such as -1 on an empty
                        // list; the catch below swallows it, so nothing is handed back.
                        val value = mListValue?.get(bind.spinner.selectedItemPosition)

                        // A value equal to the title is not passed on. Each target fragment is
                        // found by its tag and updated only if it exists.
                        if ((mListValue?.size ?: 0) > 0 && value != mTitle) {

                            (FragmentHelper.findFragment(mActivity, "Search_Filter") as SearchFilterFragment?)?.setSelectedCity(value)
                            (FragmentHelper.findFragment(mActivity, "Profile_Edit") as F_ProfileEdit?)?.setSelectedCity(value)
                        }
                    } catch (ignored: Exception) {
                    }
                }

                // The keyboard closes on hide whatever the activity type.
                KeyboardHelper.closeKeyboard(activity, bind.selectCity)
            }
        }
    }

    override fun setToolbar() {
        mActivity.setSupportActionBar(bind.toolbar)
        bind.toolbar.title = null
        bind.toolbar.navigationIcon = Utils.getVectorDrawable(R.drawable.ic_arrow_left)
        bind.toolbar.setNavigationOnClickListener { mActivity.onBackPressed() }

        bind.toolbarTitle.text = mTitle
        // The title also serves as the input hint.
        bind.selectCity.hint = mTitle

        super.setToolbarAnimation(bind.toolbarAnimation.animation)
    }
}
