/*
 * Lets the user edit their address in one of two modes, chosen by whether a "zip" profile field is
 * stored. In zip mode, typing a zip requests the matching cities into a city dropdown. In region
 * mode, a region dropdown and a typed city text request the cities of that region. Countries come
 * from the local geo store, and when it is empty they are fetched, stored, and initUi(true) runs
 * again. The network callbacks refill the dropdowns and keep the chosen country, zip, region and
 * city in fields, which saveInfo reads to send only changed values through editAccount.
 */
package com.zenneto.ui.profile.edit

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenneto.data.account.Account
import com.zenneto.data.account.AccountDao
import com.zenneto.data.api.ApiReturn
import com.zenneto.data.config.geo.GeoResult
import com.zenneto.data.config.geo.GeoResultDao
import com.zenneto.data.config.profileField.ProfileField
import com.zenneto.data.config.profileField.ProfileFieldDao
import com.zenneto.databinding.ProfileEditAddressFragmentBinding
import com.zenneto.extension.CallbackStatus
import com.zenneto.extension.getStatus
import com.zenneto.helper.FragmentHelper
import com.zenneto.helper.KeyboardHelper
import com.zenneto.helper.animation.AnimationHelper
import com.zenneto.helper.kotlin.Let
import com.zenneto.helper.parser.ParserGeo
import com.zenneto.network.APIError
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.ui.base.TalravanActivity
import com.zenneto.ui.base.customView.SpinnerCustom
import com.zenneto.ui.onboarding.OnboardingFragment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * isOnboardingLastStep is only passed on to editAccount when saving.
 */
class ProfileEditAddressFragment(var isOnboardingLastStep: Boolean = false) : BaseProfileEditFragment() {

    /**
     * Inflated in onCreateView; every listener and callback below reads views through it, so none
     * may run before that.
     */
    lateinit var bind: ProfileEditAddressFragmentBinding

    /**
     * A single country hides the country dropdown, and the zip lookup then uses the account's
     * country instead.
     */
    private var mCountries: List<GeoResult> = arrayListOf()
    /**
     * Parsed regions of the selected country; getRegionId searches them, and setSelectedCountry
     * clears them on a real country change.
     */
    private var mRegions: ArrayList<GeoResult>? = null
    /**
     * City labels for the zip mode dropdown, replaced on each cities answer.
     */
    private var mCitiesString: ArrayList<String>? = null

    private var mRegionsString: ArrayList<String>? = null
    private var mRegionCitiesString: ArrayList<String>? = null

    private var mAccount: Account? = null

    /**
     * Non-null selects zip mode, null selects region mode, in setView, setSelectedCountry and
     * saveInfo alike.
     */
    private var mProfileFieldZip: ProfileField? = null

    /**
     * Current country id, zip and zip-mode city; canSave compares them with the stored account.
     */
    private var mCountry: String? = null
    private var mZip: String? = null
    private var mCity: String? = null

    private var mRegion: String? = null
    /**
     * City chosen in region mode; stays null until a region cities answer or a dropdown pick sets
     * it, so nothing can be saved before that.
     */
    private var mRegionCity: String? = null
    private var mRegionCities: ArrayList<GeoResult>? = null

    private lateinit var mActivity: TalravanActivity

    /**
     * Last text typed in the region city field, put back when the regions answer rebuilds the
     * region dropdown.
     */
    private var mRegionCityEditText: String? = null

    // =============================================================================================
    // Base Class
    // =============================================================================================

    override fun setScrollBar() {
        bind.dataContainer.isVerticalScrollBarEnabled = true
    }

    override fun hideScrollBar() {
        bind.dataContainer.isVerticalScrollBarEnabled = false
    }

    override fun closeKeyboard() {
        // Closes the keyboard for both text inputs, whichever of them is visible.
        KeyboardHelper.closeKeyboard(bind.zipcode, bind.regionCityText)
    }

    override fun initOnClickListeners() {
        bind.container.setOnClickListener { closeKeyboard() }
        bind.countryDropdownContainer.setOnClickListener { closeKeyboard() }
    }

    override fun initOtherListeners() {
        // Zip Code
        bind.zipcode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // With one country the dropdown is hidden, so the account's country is used;
                // otherwise the id comes from the dropdown's label. mCountry is not read here.
                val countryId = if (mCountries.size == 1) mAccount?.country
                else GeoResultDao.getIdFromLabel(bind.countryDropdown.selectedItem as? String)
                mZip = bind.zipcode.text.toString()
                // A blank zip becomes null, so saveInfo leaves "zip" out of the map.
                if (mZip.isNullOrBlank()) mZip = null
                // Every text change sends a new request with a fresh callback, even for blank
                // text.
                ApiCall.getCities(countryId, bind.zipcode.text.toString(), getCitiesCallback())
            }
        })

        // Zip Code
        bind.zipcode.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardHelper.closeKeyboard(bind.zipcode)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // Region City
        bind.regionCityText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Remembered so that a later regions answer can restore the typed text.
                mRegionCityEditText = bind.regionCityText.text.toString()
                // Each keystroke asks for the cities of the current mCountry and mRegion that
                // match the typed text.
                ApiCall.getCitiesInRegion(
                    mCountry,
                    mRegion,
                    bind.regionCityText.text.toString(),
                    getCitiesFromRegionCallback()
                )
            }
        })

        // Region City
        bind.regionCityText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardHelper.closeKeyboard(bind.regionCityText)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    // =============================================================================================
    // Methods
    // =============================================================================================

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = ProfileEditAddressFragmentBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated, so mActivity is already set if that call reaches
        // initUi, which reads it.
        mActivity = activity as TalravanActivity
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initUi(fromViewCreated: Boolean) {
        // Found by tag; outside onboarding this is null and the guideline call is skipped.
        val onboardingFragment = FragmentHelper.findFragment(mActivity, "Onboarding") as OnboardingFragment?
        onboardingFragment?.setChildFragmentGuideline()

        // Only this path reloads the zip field and the account; the countries callback also comes
        // through here with true.
        if (fromViewCreated) {
            mProfileFieldZip = ProfileFieldDao.get("zip")
            mAccount = AccountDao.get()
            setView(mAccount)
        }
    }

    fun setView(account: Account?) {
        // With no stored countries, the fetch answer stores them and calls initUi(true), which
        // brings the flow back here.
        mCountries = GeoResultDao.getAllCountries()
        if (mCountries.isEmpty()) {
            ApiCall.getCountry(getCountriesCallback())
            return
        }

        when {
            mCountries.size == 1 -> bind.countryDropdownContainer.visibility = View.GONE
            else -> {
                bind.countryDropdownContainer.visibility = View.VISIBLE
                setSpinner(
                    bind.countryDropdown,
                    bind.countryDropdownContainer,
                    bind.countryArrow,
                    GeoResult.getStrings(mCountries),
                    GeoResultDao.getLabelFromId(account?.country)
                ) { setSelectedCountry(account?.country, it) }
            }
        }

        mCountry = account?.country

        when (mProfileFieldZip != null) {
            true -> {
                setContainerVisibility(true)
                mZip = mAccount?.zip
                // Setting the text fires the zip watcher, which requests the cities for this zip.
                bind.zipcode.setText(mZip)
                // mCitiesString may still be null here, which leaves the city spinner disabled
                // until getCitiesCallback sets it up again.
                setSpinner(bind.cityDropdown, bind.cityDropdownContainer, bind.cityArrow, mCitiesString, null) {
                    mCity = it
                }
            }
            else -> {
                setContainerVisibility(false)
                // In region mode the regions of the account's country are loaded first.
                ApiCall.getRegion(mAccount?.country, getRegionsCallback())
            }
        }
    }

    fun setSpinner(
        spinner: SpinnerCustom,
        container: ConstraintLayout,
        arrow: ImageView,
        list: ArrayList<String>?,
        defaultValue: String?,
        onSelected: ((selected: String) -> Unit)
    ) {
        Let.bothLet(spinner, list) { bindSpinner, values ->
            SpinnerCustom.setSpinner(
                container = container,
                spinner = bindSpinner,
                list = values,
                defaultValue = defaultValue,
                manualEdit = true,
                onOpen = { closeKeyboard() },
                callback = onSelected
            )
        }

        // Only a list of more than one entry makes the spinner usable: null, empty or one entry
        // disables it and hides the arrow.
        spinner.isEnabled = (list?.size ?: 0) > 1
        arrow.visibility = if ((list?.size ?: 0) > 1) View.VISIBLE else View.GONE
    }

    /**
     * Zip mode shows the zip field and city dropdown; region mode shows the region dropdown, the
     * typed city and the region city dropdown.
     */
    fun setContainerVisibility(isZip: Boolean) {
        bind.zipcode.visibility = if (isZip) View.VISIBLE else View.GONE
        bind.cityDropdownContainer.visibility = if (isZip) View.VISIBLE else View.GONE

        bind.regionDropdownContainer.visibility = if (isZip) View.GONE else View.VISIBLE
        bind.regionCityText.visibility = if (isZip) View.GONE else View.VISIBLE
        bind.regionCityDropdownContainer.visibility = if (!isZip) View.VISIBLE else View.GONE
    }

    fun setSelectedCountry(preferredCountry: String?, selectedValue: String?) {
        // Turns the chosen label back into a country id.
        mCountry = GeoResultDao.getIdFromLabel(selectedValue)

        // Regions are dropped only when the pick differs from the preferred country and there is
        // more than one country to pick from.
        if (preferredCountry != mCountry && mCountries.size > 1) mRegions = null
        // In region mode the regions of the selected country are requested; their answer refills
        // the region dropdown and looks the typed city up again.
        if (mProfileFieldZip == null) ApiCall.getRegion(mCountry, getRegionsCallback())
        // Clearing the zip fires the zip watcher, which sends a cities request for the empty text.
        bind.zipcode.setText("")
        // Both city choices are reset, so canSave needs a new city before anything is sent.
        mCity = null
        mRegionCity = null
        bind.cityDropdownContainer.visibility = View.GONE
    }

    // =============================================================================================
    // API
    // =============================================================================================

    fun getCountriesCallback(): BaseCallback<ApiReturn> {
        return BaseCallback(activity, object: Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                when (val callbackStatus = response.getStatus()) {
                    CallbackStatus.SUCCESS -> {
                        val ar = response.body()
                        // A missing body or data gives an empty list, which is still stored.
                        mCountries = ar?.data?.let { ParserGeo.parseGeo(it, "country") } ?: arrayListOf()
                        GeoResultDao.updateAll(mCountries)
                        // Runs initUi(true) again, which reloads the account and rebuilds the view
                        // from the stored countries.
                        initUi(true)
                    }
                    else -> APIError.logWrongResponseParsing(callbackStatus)
                }
            }
            override fun onFailure(call: Call<ApiReturn>, t: Throwable) { APIError.showFailureMessage(t) }
        })
    }

    fun getRegionsCallback(): BaseCallback<ApiReturn> {
        return BaseCallback(activity, object: Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                when (val callbackStatus = response.getStatus()) {
                    CallbackStatus.SUCCESS -> {
                        val ar = response.body()
                        mRegions = ar?.data?.let { ParserGeo.parseGeo(it, "region") }

                        mRegionsString = GeoResult.getStrings(mRegions)
                        if (!mRegionsString.isNullOrEmpty()) {
                            // -1 when the account's region is not among the regions; e.g. regions
                            // [A(id 1), B(id 2)] with account regionId 2 give index 1.
                            val userRegionIndex = mRegionsString?.indexOf(mRegions?.firstOrNull { it.id == mAccount?.regionId }?.label) ?: -1
                            // Preselects the account's region, or the first one (which the
                            // dropdown then shows) when it is not listed, as for another country,
                            // so city lookups and saving use it before the user touches the dropdown.
                            mRegion = getRegionId(mRegionsString?.getOrNull(userRegionIndex) ?: mRegionsString?.firstOrNull())
                            setSpinner(
                                bind.regionDropdown,
                                bind.regionDropdownContainer,
                                bind.regionArrow,
                                mRegionsString,
                                if (userRegionIndex != -1) mRegionsString?.get(userRegionIndex) else null
                            ) {
                                // A new region clears the typed city, and that change makes the
                                // watcher request the new region's cities.
                                mRegion = getRegionId(it)
                                bind.regionCityText.setText("")
                                mRegionCity = null
                            }

                            // Keeps typed text if any; otherwise empty for a country other than
                            // the account's, else the account's city. This text change also fires
                            // the region city watcher.
                            bind.regionCityText.setText(if (!mRegionCityEditText.isNullOrEmpty()) mRegionCityEditText else
                                if (mAccount?.country != mCountry) "" else mAccount?.user?.summary?.city)
                            // Updated from the field as it now reads, whichever branch above
                            // filled it.
                            mRegionCityEditText = bind.regionCityText.text.toString()

                            AnimationHelper.toggleAlphaAnimation(200, View.VISIBLE, bind.regionCityText)
                        }
                    }

                    CallbackStatus.ERROR -> {
                        // On an error answer the typed city field fades out.
                        AnimationHelper.toggleAlphaAnimation(200, View.GONE, bind.regionCityText)
                    }
                    else -> APIError.logWrongResponseParsing(callbackStatus)
                }
            }
            override fun onFailure(call: Call<ApiReturn>, t: Throwable) { APIError.showFailureMessage(t) }
        })
    }

    fun getRegionId(regionValue: String?): String? {
        // Matches a region by label; with no match, or no regions loaded, it falls back to the
        // account's region id.
        mRegions?.firstOrNull { it.label == regionValue }?.id?.let { return it }
        return mAccount?.regionId
    }

    fun getCitiesFromRegionCallback(): BaseCallback<ApiReturn> {
        return BaseCallback(activity, object: Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                when (val callbackStatus = response.getStatus()) {
                    CallbackStatus.SUCCESS -> {
                        val ar = response.body()
                        mRegionCities = ar?.data?.let { ParserGeo.parseGeo(it, "city") }
                        mRegionCitiesString = GeoResult.getStrings(mRegionCities)

                        val user = mAccount?.user

                        // Compared case-insensitively, so "paris" matches a listed "Paris"; the
                        // current choice wins over the account's city.
                        val defaultRegionCity = mRegionCities
                            ?.firstOrNull { it.label?.lowercase() == (mRegionCity ?: user?.summary?.city)?.lowercase() }
                        var index = mRegionCitiesString?.indexOf(defaultRegionCity?.label) ?: -1
                        when (index != -1) {
                            // A match is taken as listed only once regions have loaded; no match
                            // falls back to the first city, or null for an empty list.
                            true -> if (mRegionsString != null) mRegionCity = mRegionCitiesString?.get(index)
                            else -> mRegionCity = mRegionCitiesString?.firstOrNull()
                        }

                        when {
                            !mRegionCitiesString.isNullOrEmpty() -> {
                                setSpinner(
                                    bind.regionCityDropdown,
                                    bind.regionCityDropdownContainer,
                                    bind.regionCityArrow,
                                    mRegionCitiesString,
                                    mRegionCity
                                ) {
                                    // Stored as listed, so saveInfo sends and compares the city's
                                    // own label.
                                    mRegionCity = it
                                    // Writing the pick into the text field fires its watcher,
                                    // which sends another region cities request.
                                    bind.regionCityText.setText(it)
                                }

                                AnimationHelper.toggleAlphaAnimation(200, View.VISIBLE, bind.regionCityDropdownContainer)
                            }
                            else -> AnimationHelper.toggleAlphaAnimation(200, View.GONE, bind.regionCityDropdownContainer)
                        }
                    }
                    CallbackStatus.ERROR -> AnimationHelper.toggleAlphaAnimation(200, View.GONE, bind.regionCityDropdownContainer)
                    else -> APIError.logWrongResponseParsing(callbackStatus)
                }
            }
            override fun onFailure(call: Call<ApiReturn>, t: Throwable) { APIError.showFailureMessage(t) }
        })
    }

    fun getCitiesCallback(): BaseCallback<ApiReturn> {
        return BaseCallback(activity, object: Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                when (val callbackStatus = response.getStatus()) {
                    CallbackStatus.SUCCESS -> {
                        val ar = response.body()
                        mCitiesString = ar?.data?.let { ParserGeo.parseGeo(it, "city") }.let { GeoResult.getStrings(it) }
                        // For another country the account's city is not used; -1 is an Int, so it
                        // is never found in this list of labels.
                        val user = if (mCountry == mAccount?.country) mAccount?.user?.summary?.city else -1

                        // The current city is kept if it is listed again; otherwise the first city
                        // is chosen, or null for an empty list.
                        val index = mCitiesString?.indexOf(mCity ?: user) ?: -1
                        when {
                            index != -1 -> mCity = mCitiesString?.get(index)
                            else -> mCity = mCitiesString?.firstOrNull()
                        }

                        when {
                            // An empty list leaves the city dropdown as it was, without hiding it.
                            !mCitiesString.isNullOrEmpty() -> {
                                setSpinner(
                                    bind.cityDropdown,
                                    bind.cityDropdownContainer,
                                    bind.cityArrow,
                                    mCitiesString,
                                    mCity
                                ) { mCity = it }

                                AnimationHelper.toggleAlphaAnimation(200, View.VISIBLE, bind.cityDropdownContainer)
                            }
                        }
                    }
                    CallbackStatus.ERROR -> AnimationHelper.toggleAlphaAnimation(200, View.GONE, bind.cityDropdownContainer)
                    else -> APIError.logWrongResponseParsing(callbackStatus)
                }
            }
            override fun onFailure(call: Call<ApiReturn>, t: Throwable) { APIError.showFailureMessage(t) }
        })
    }

    // =============================================================================================
    // SaveInfo
    // =============================================================================================

    fun canSave(account: Account?): Boolean = mCity != null && (mCity != account?.user?.summary?.city || mZip != account?.zip || mCountry != account?.country)
        || mRegionCity != null && (mRegionCity != account?.user?.summary?.city || mCountry != account?.country)

    override fun saveInfo() {
        // Compared with the account as freshly read from the store, not with mAccount.
        val account = AccountDao.get()
        // Nothing is sent while isEditing() is true or when the selected city, the country and
        // (in zip mode) the zip all equal the stored ones.
        if (isEditing() || !canSave(account))
            return

        val map = hashMapOf<String, String>()

        // A null country simply leaves "country" out of the request.
        mCountry?.let { map["country"] = it }

        when (mProfileFieldZip != null) {
            true -> {
                // The zip is optional; a null mZip sends no "zip" key.
                mZip?.let { map["zip"] = it }
                // Without a chosen city the method returns and nothing is sent.
                map["city"] = mCity ?: return
                // In zip mode the save stops only when the city, zip and country are unchanged.
                if (mCity == account?.user?.summary?.city && mZip == account?.zip && mCountry == account?.country) return
            }
            else -> {
                // Sent only when a region id is known.
                mRegion?.let { map["region_id"] = it }
                // Region mode needs a chosen region city, or nothing is sent.
                map["city"] = mRegionCity ?: return
                if (mRegionCity == account?.user?.summary?.city && mCountry == account?.country) return
            }
        }

        // Sends the collected fields, together with whether this is the last onboarding step.
        editAccount(map, isOnboardingLastStep)
    }
}
