/*
 * Shows an onboarding step where the user confirms their location, then saves it through a
 * user-edit request and moves on through the hosting activity. The mode depends on whether the
 * config realm holds a ConfigField with id "zip". In zip mode, typing a zipcode of valid length
 * requests the matching cities for the city spinner. In region mode, the regions of the country
 * fill one spinner, and each edit of the free-text city field requests matching cities for a
 * second spinner. The mFirstInit* flags mark selections made from restored state or the account
 * rather than by the user. Every selection change recomputes isCityValid, which enables or
 * disables the validate button.
 */
package com.zenneto.ui.fragment.launch.onboarding

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import com.adopteunmec.androidmx.R
import com.zenneto.data.model.geo.GeoResult
import com.zenneto.data.parser.ParserGeo
import com.zenneto.data.realmAum.account.Account
import com.zenneto.data.realmConfig.Config
import com.zenneto.data.realmConfig.ConfigField
import com.zenneto.databinding.FOnboardingConfirmCityBinding
import com.zenneto.data.model.api.ApiReturn
import com.zenneto.extension.StringExtension
import com.zenneto.helper.KeyboardHelper
import com.zenneto.helper.animation.AnimationHelper
import com.zenneto.helper.dropdown.ConfirmCitySpinnerHelper
import com.zenneto.helper.dropdown.ConfirmCitySpinnerHelper.SpinnerType
import com.zenneto.helper.onboarding.OnBoardingHelper
import com.zenneto.network.APIError
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.ApiCallbackResponse
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.ui.activity.main.LaunchActivity
import com.zenneto.ui.fragment.base.F_Base
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The fragment must be attached to a LaunchActivity, because onViewCreated casts activity to that
 * type without a check.
 */
class F_OnboardingConfirmCity : F_Base() {
    private lateinit var mActivity: LaunchActivity
    private lateinit var bind: FOnboardingConfirmCityBinding

    /**
     * These are lateinit, so any ApiCall that passes one before initCallbacks has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userEditCallback: BaseCallback<ApiReturn>
    private lateinit var getCitiesCallback: BaseCallback<ApiReturn>
    private lateinit var getRegionsCallback: BaseCallback<ApiReturn>
    private lateinit var getCitiesFromRegionCallback: BaseCallback<ApiReturn>

    /**
     * Set only from the newInstance extras, and passed unchanged to onboardingNext on both success
     * and skip.
     */
    private var mFromFacebook: Boolean = false

    /**
     * mCountryCode feeds the region-city requests. mCity holds the city the user picked in zip
     * mode. mZipcodeText holds the restored zipcode text that init puts back into the field.
     */
    private var mCountryCode:   String? = null
    private var mRegionId:      String? = null
    private var mCity:          String? = null
    private var mZipcodeText:   String? = null

    /**
     * mRegionCityEditText is restored free text that the regions callback uses once and then sets
     * to null. mRegionCityString holds the region-city label the user picked.
     */
    private var mRegionCityEditText:    String? = null
    private var mRegionCityString:      String? = null

    private var mAccount:       Account? = null
    private var mConfig:        Config? = null
    /**
     * A non-null value selects zip mode and supplies the zip format (type and min/max length). A
     * null value selects region mode.
     */
    private var mConfigFieldZip: ConfigField? = null


    private var mCities:    ArrayList<String>?      = null
    /**
     * Keeps the parsed regions with their ids, so a selected label can be mapped back to a region
     * id. mRegionsString holds only the labels shown in the spinner.
     */
    private var mRegions:   ArrayList<GeoResult>?   = null
    private var mRegionsString:     ArrayList<String>? = null
    private var mRegionCities:      ArrayList<GeoResult>? = null
    private var mRegionCitiesString: ArrayList<String>? = null

    /**
     * onHiddenChanged runs init on show only if no spinner selection and no setSelected* call has
     * cleared this flag since the previous show, because each show sets it back to true.
     */
    private var mNeedInit: Boolean =                    true
    /**
     * Each flag is true while its spinner is being preset from saved state or the account. While a
     * flag is set, the listeners do not treat the selection as a user change.
     */
    private var mFirstInitCountry: Boolean =            false
    private var mFirstInitCity: Boolean =               false
    private var mFirstInitRegion: Boolean =             false
    private var mFirstInitRegionCity: Boolean =         false

    /*************
     * LIFECYCLE *
     *************/

    companion object {
        /**
         * extras.getBoolean returns false for a missing key, and null extras also leave
         * mFromFacebook false.
         */
        fun newInstance(extras: Bundle?): F_OnboardingConfirmCity {
            val fragment = F_OnboardingConfirmCity()
            if (extras != null) {
                fragment.mFromFacebook = extras.getBoolean("EXTRA_FROM_FACEBOOK")
            }

            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated without attaching it to the container, and the binding root is
        // returned as the fragment view.
        bind = FOnboardingConfirmCityBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mActivity = activity as LaunchActivity

        // Saved values are restored before init runs, so the presets come from them first and from
        // the account only as a fallback.
        if(savedInstanceState != null) {
            mCountryCode =          savedInstanceState.getString("SAVEINSTANCE_COUNTRY")
            mZipcodeText =          savedInstanceState.getString("SAVEINSTANCE_ZIPCODE")
            mCity =                 savedInstanceState.getString("SAVEINSTANCE_CITY")
            mRegionId =             savedInstanceState.getString("SAVEINSTANCE_REGION_ID")
            mRegionCityEditText =   savedInstanceState.getString("SAVEINSTANCE_REGIONCITY_EDITTEXT")
            mRegionCityString =     savedInstanceState.getString("SAVEINSTANCE_REGIONCITY")
        }

        super.onViewCreated(view, savedInstanceState)

        // findFirst yields null when the realm has no match. A null mAccount or mConfig then turns
        // the lookups that follow into null values.
        mAccount = mActivity.getRealm().where(Account::class.java).findFirst()
        mConfig = mActivity.getRealmConfig().where(Config::class.java).findFirst()
        mConfigFieldZip = mActivity.getRealmConfig().where(ConfigField::class.java)
            .equalTo("id", "zip").findFirst()

        // While hidden, init() is skipped; onHiddenChanged runs init() when the
        // fragment is shown, since mNeedInit starts true.
        if (isHidden) return

        init()
    }

    /**
     * The live text of the zipcode and region-city fields is saved instead of the last restored
     * values, so edits made since then survive recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString("SAVEINSTANCE_COUNTRY",                  mCountryCode)
        outState.putString("SAVEINSTANCE_ZIPCODE",                  bind.zipcode.text.toString())
        outState.putString("SAVEINSTANCE_CITY",                     mCity)
        outState.putString("SAVEINSTANCE_REGION_ID",                mRegionId)
        outState.putString("SAVEINSTANCE_REGIONCITY_EDITTEXT",      bind.regionCityText.text.toString())
        outState.putString("SAVEINSTANCE_REGIONCITY",               mRegionCityString)
    }

    /**
     * The keyboard is closed on every visibility change, both when the fragment is hidden and when
     * it is shown.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden) {
            if (mNeedInit) init()
            mNeedInit = true
        }

        KeyboardHelper.closeKeyboard(activity, bind.zipcode)
    }

    override fun initCallbacks() {
        // The loader is hidden whatever the outcome. Any result string other than the two matched
        // here does nothing further.
        userEditCallback = BaseCallback(mActivity, object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                setLoader(false)

                when (ApiCallbackResponse.AccountCallback.onResponse(response)) {
                    "callbackSuccess"  -> mActivity.onboardingNext("Brd_ConfirmCity", mActivity.getRealm().where(Account::class.java).findFirst(), mFromFacebook)
                    "callbackError"    -> AnimationHelper.temporaryDisclaimer(bind.disclaimerBloc, bind.disclaimer, APIError.getErrorMessage(response))
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                setLoader(false)
                APIError.showFailureMessage(t)

            }
        })

        // Fills the city spinner from a zip lookup. It selects position 1 first, then on the first
        // load picks mCity or else the account's city. For example, if "Lyon" is at index 3 it is
        // selected; if it is absent, indexOf gives -1 and index 0 is used.
        getCitiesCallback = BaseCallback(mActivity, object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                if (response.isSuccessful) {
                    mCities = GeoResult.getStrings(ParserGeo.parseGeo(response.body()?.data, "city"))

                    if (!mCities.isNullOrEmpty()) {
                        ConfirmCitySpinnerHelper.setSpinner(mActivity, SpinnerType.CITY, bind, mCities!!)
                        setSelectedCity(1)

                        if (mFirstInitCity) {
                            mFirstInitCity = false
                            val position =
                                if      (mCity != null) mCities!!.indexOf(mCity)
                                else                    mCities!!.indexOf(mAccount?.user?.summary?.city)

                            setSelectedCity(if (position > -1) position else 0)
                        }

                        AnimationHelper.toggleAlphaAnimation(200, View.VISIBLE, bind.city)

                    }

                    // Any successful response hides the disclaimer, even one whose city list is
                    // empty.
                    disableTemporaryDisclaimer()
                } else {
                    // A non-success response empties the city spinner and shows the server's error
                    // message.
                    ConfirmCitySpinnerHelper.setSpinner(mActivity, SpinnerType.CITY, bind, ArrayList())
                    AnimationHelper.temporaryDisclaimer(bind.disclaimerBloc, bind.disclaimer, APIError.getErrorMessage(response))
                }
            }

            // A network failure only shows a message and leaves the spinner unchanged.
            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                APIError.showFailureMessage(t)
            }

        })

        // Loads the regions of the current country. On the first load it selects the region whose
        // id equals mRegionId, or else the account's regionId. When no id matches, firstOrNull
        // gives null, indexOf gives -1, and index 0 is used.
        getRegionsCallback = BaseCallback(mActivity, object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                if (response.isSuccessful) {
                    mRegions = ParserGeo.parseGeo(response.body()?.data, "region")
                    mRegionsString = GeoResult.getStrings(mRegions)

                    if (!mRegionsString.isNullOrEmpty()) {
                        ConfirmCitySpinnerHelper.setSpinner(mActivity, SpinnerType.REGION, bind, mRegionsString!!)
                        setSelectedRegion(1)

                        if (mFirstInitRegion) {
                            val position = if (mRegionsString != null)
                                mRegionsString!!.indexOf(mRegions?.firstOrNull { region -> region.id == (mRegionId ?: mAccount?.regionId) }?.label)
                            else -1

                            setSelectedRegion(if (position > -1) position else 0)

                            // Setting this text fires the region-city TextWatcher, which sends
                            // getCitiesInRegion for the prefilled city.
                            if (!mRegionCityEditText.isNullOrEmpty()) bind.regionCityText.setText(mRegionCityEditText)
                            else                                      bind.regionCityText.setText(mAccount?.user?.summary?.city)
                            // Cleared so that later region responses prefill from the account city
                            // instead of the stale restored text.
                            mRegionCityEditText = null
                        }

                        AnimationHelper.toggleAlphaAnimation(200, View.VISIBLE, bind.regionCityTextContainer)

                    }
                } else {
                    ConfirmCitySpinnerHelper.setSpinner(mActivity, SpinnerType.REGION, bind, ArrayList())
                    AnimationHelper.temporaryDisclaimer(bind.disclaimerBloc, bind.disclaimer, APIError.getErrorMessage(response))
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                APIError.showFailureMessage(t)
            }
        })

        // Fills the region-city spinner for the typed text. On the first load it matches the saved
        // or account city while ignoring case, so a saved "paris" selects the label "Paris".
        getCitiesFromRegionCallback = BaseCallback(mActivity, object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                if (response.isSuccessful) {
                    mRegionCities = ParserGeo.parseGeo(response.body()?.data, "city")
                    mRegionCitiesString = GeoResult.getStrings(mRegionCities)

                    if (!mRegionCitiesString.isNullOrEmpty()) {

                        ConfirmCitySpinnerHelper.setSpinner(mActivity, SpinnerType.REGION_CITY, bind, mRegionCitiesString!!)
                        setSelectedRegionCity(1)

                        if (mFirstInitRegionCity) {
                            // Both flags are cleared here, which ends the preset phase of region
                            // mode even if the region listener has not cleared mFirstInitRegion
                            // yet.
                            mFirstInitRegion = false
                            mFirstInitRegionCity = false
                            // Case-insensitive lookup of the saved or account city
                            val position = if     (mRegionCitiesString != null) mRegionCitiesString!!.indexOf(mRegionCities?.firstOrNull { it.label?.lowercase() == (mRegionCityString ?: mAccount?.user?.summary?.city)?.lowercase() }?.label)
                                           else -1

                            setSelectedRegionCity(if (position > -1) position else 0)
                        }

                        AnimationHelper.toggleAlphaAnimation(200, View.VISIBLE, bind.regionCity)

                    } else {
                        // An empty result clears and hides the region-city spinner, so no earlier
                        // city stays selected.
                        ConfirmCitySpinnerHelper.setSpinner(mActivity, SpinnerType.REGION_CITY, bind, ArrayList())
                        AnimationHelper.toggleAlphaAnimation(200, View.GONE, bind.regionCity)
                        isCityValid()
                    }
                } else {
                    // On a non-success response the previous region-city list stays in place and
                    // only the error is shown.
                    AnimationHelper.temporaryDisclaimer(bind.disclaimerBloc, bind.disclaimer, APIError.getErrorMessage(response))
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                APIError.showFailureMessage(t)
            }
        })
    }

    override fun initOnClickListeners() {
        // Validity is checked again on click, so editUser runs only when isCityValid passes at
        // that moment.
        bind.brdCityValidate.setOnClickListener {
            KeyboardHelper.closeKeyboard(activity, bind.zipcode)

            if (isCityValid()) editUser()
            else               AnimationHelper.temporaryDisclaimer(bind.disclaimerBloc, bind.disclaimer, getString(R.string.confirm_country_error))
        }

        bind.skip.setOnClickListener {
            // Skip moves on with the stored mAccount and sends no request.
            mActivity.onboardingNext("Brd_ConfirmCity", mAccount, mFromFacebook)
        }
    }

    override fun initOtherListeners() {
        bind.country.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The safe cast gives null for an item that is not a String.
                val countrySelected = parent?.selectedItem as? String

                // The zipcode and city list are cleared only on a real user change after init,
                // detected by comparing with the item the adapter last stored; in region mode the
                // regions of the new country are requested then.
                if (!mFirstInitCountry && ConfirmCitySpinnerHelper.countriesSpinnerAdapter?.selectedItem != countrySelected) {
                    bind.zipcode.setText("")
                    ConfirmCitySpinnerHelper.setSpinner(mActivity, SpinnerType.CITY, bind, ArrayList())
                    // Only region mode requests regions here, because in zip mode the cleared
                    // zipcode must be typed again.
                    if (mConfigFieldZip == null) ApiCall.getRegion(mConfig?.getCountryKeyFromLabel(countrySelected), getRegionsCallback)
                }

                // The adapter's stored item is updated on every selection, so the next comparison
                // sees the latest choice.
                ConfirmCitySpinnerHelper.countriesSpinnerAdapter?.selectedItem = countrySelected

                mCountryCode = mConfig?.getCountryKeyFromLabel(countrySelected)
                mNeedInit = false
                mFirstInitCountry = false
                isCityValid()
            }

            override fun onNothingSelected(p0: AdapterView<*>?) { }
        }
        bind.region.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val countrySelected = parent?.selectedItem as? String

                // A real region change clears the free text. Through the TextWatcher, that sends a
                // new getCitiesInRegion request with empty text.
                if (!mFirstInitRegion && ConfirmCitySpinnerHelper.regionsSpinnerAdapter?.selectedItem != countrySelected)
                    bind.regionCityText.setText("")

                ConfirmCitySpinnerHelper.regionsSpinnerAdapter?.selectedItem = countrySelected

                // mRegionId is null when the label is not among mRegions, and requests then fall
                // back to the account's regionId.
                mRegionId = mRegions?.firstOrNull { it.label == countrySelected }?.id
                mNeedInit = false
                mFirstInitRegion = false
                isCityValid()
            }

            override fun onNothingSelected(p0: AdapterView<*>?) { }
        }
        bind.city.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val citySelected = parent?.selectedItem as? String

                // While the preset runs, the selection is not stored in mCity or the adapter, so a
                // restored mCity is not overwritten.
                if (!mFirstInitCity) {
                    ConfirmCitySpinnerHelper.citiesSpinnerAdapter?.selectedItem = citySelected
                    mCity = citySelected
                }

                mNeedInit = false
                isCityValid()
            }

            override fun onNothingSelected(p0: AdapterView<*>?) { }
        }
        bind.regionCity.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val regionCitySelected = parent?.selectedItem as? String

                if (!mFirstInitRegionCity) {
                    ConfirmCitySpinnerHelper.regionCitiesSpinnerAdapter?.selectedItem = regionCitySelected
                    mRegionCityString = regionCitySelected
                }

                mNeedInit = false
                isCityValid()
            }

            override fun onNothingSelected(p0: AdapterView<*>?) { }
        }
        bind.zipcode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // verifZip runs only when the length lies within the configured bounds. With min 5
                // and max 5, typing "7500" does nothing and "75001" triggers the lookup.
                if (mConfigFieldZip?.format != null && (editable.length >= mConfigFieldZip?.format!!.minLength && editable.length <= mConfigFieldZip?.format!!.maxLength)) verifZip()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Done closes the keyboard and consumes the action, and other actions keep their default
        // handling.
        bind.zipcode.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardHelper.closeKeyboard(activity, bind.zipcode)
                true
            } else false
        }
        bind.regionCityText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Each text change sends a request with the current text, using mRegionId or else
                // the account's regionId.
                ApiCall.getCitiesInRegion(mCountryCode, mRegionId ?: mAccount?.regionId, bind.regionCityText.text.toString(), getCitiesFromRegionCallback)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        bind.regionCityText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardHelper.closeKeyboard(activity, bind.regionCityText)
                true
            } else false
        }
    }

    /**
     * Maps a region label to its id. When mRegions is null or has no matching label, the account's
     * regionId is returned.
     */
    fun getRegionId(region: String?): String? =
        mRegions?.firstOrNull { it.label == region }?.id ?: mAccount?.regionId

    /****************
     * INITIALIZERS *
     ****************/

    fun init() {
        // Prepares the screen for the current mode. In zip mode the prefilled zipcode can trigger
        // a city lookup through its TextWatcher; in region mode a regions request is sent
        // directly.
        mActivity.hideLogo(true)
        bind.root.background = OnBoardingHelper.getBrdBackground(mActivity)
        bind.skip.setText(StringExtension.underlineString(bind.skip.text.toString()))

        // With a single country the spinner is hidden and the account's country is used as the
        // code.
        if (mConfig?.countriesNumber == 1) {
            bind.country.visibility = View.GONE
            mCountryCode = mAccount?.country
        } else {
            bind.country.visibility = View.VISIBLE
            val labels = mConfig?.countriesLabels ?: ArrayList()
            ConfirmCitySpinnerHelper.setSpinner(mActivity, SpinnerType.COUNTRY, bind, labels)

            // The code is turned into its label to find its position, and a restored code takes
            // priority over the account's. An unknown label gives -1, which falls back to index 0.
            val position = labels.indexOf(mConfig?.getCountryLabelFromKey(mCountryCode ?: mAccount?.country))

            // The flag is set before setSelection so that the country listener treats this
            // selection as a preset.
            mFirstInitCountry = true
            bind.country.setSelection(if (position > -1) position else 0)

            // The code is read back from the item actually selected, which may be index 0 after
            // the fallback.
            mCountryCode = mConfig?.getCountryKeyFromLabel(bind.country.selectedItem as? String)
        }

        if (mConfigFieldZip != null) {
            mFirstInitCity = true
            bind.zipcode.visibility = View.VISIBLE
            bind.city.visibility = View.VISIBLE
            bind.region.visibility = View.GONE
            bind.regionCityTextContainer.visibility = View.GONE
            bind.regionCity.visibility = View.GONE

            // A format type of "num" gives a numeric keyboard, and any other value gives a text
            // keyboard.
            bind.zipcode.inputType       =
                if       (mConfigFieldZip?.format?.type == "num") InputType.TYPE_CLASS_NUMBER
                else                                              InputType.TYPE_CLASS_TEXT

            // Setting this text fires the zipcode TextWatcher, which calls verifZip and so
            // getCities when the length is within bounds.
            bind.zipcode.setText(                                                     mZipcodeText ?: mAccount?.zip)
            // The city spinner stays empty until the lookup response fills it.
            ConfirmCitySpinnerHelper.setSpinner(mActivity, SpinnerType.CITY, bind, ArrayList())


        } else {
            mFirstInitRegion = true
            mFirstInitRegionCity = true
            bind.zipcode.visibility = View.GONE
            bind.city.visibility = View.GONE

            bind.region.visibility = View.VISIBLE
            bind.regionCityTextContainer.visibility = View.VISIBLE
            bind.regionCity.visibility = View.VISIBLE

            // This request uses the code resolved above, either the single account country or the
            // selected spinner item.
            ApiCall.getRegion(mCountryCode, getRegionsCallback)
        }
    }

    /***********
     * METHODS *
     ***********/

    fun verifZip() {
        // Without a zip format the check fails silently. Otherwise a length outside min/max shows
        // the matching error message.
        val valid = when {
            mConfigFieldZip?.format == null                                                -> false
            bind.zipcode.length() < mConfigFieldZip?.format!!.minLength                    -> {
                AnimationHelper.temporaryDisclaimer(bind.disclaimerBloc, bind.disclaimer, getString(R.string.zipcode_min_length_error))
                false
            }
            bind.zipcode.length() > mConfigFieldZip?.format!!.maxLength                    -> {
                AnimationHelper.temporaryDisclaimer(bind.disclaimerBloc, bind.disclaimer, getString(R.string.zipcode_max_length_error))
                false
            }
            else                                                                           -> true
        }

        if (valid) {
            // The country is resolved the same way as in init: the account's country for a
            // single-country config, else the spinner label.
            val country =
                if (mConfig?.countriesNumber == 1)
                    mAccount?.country
                else                mConfig?.getCountryKeyFromLabel(bind.country.selectedItem as? String)

            // An invalid zipcode sends no request and empties the city spinner.
            ApiCall.getCities(country, bind.zipcode.text.toString(), getCitiesCallback)
        } else
            ConfirmCitySpinnerHelper.setSpinner(mActivity, SpinnerType.CITY, bind, ArrayList())
    }

    fun editUser() {
        setLoader(true)

        // The country is taken from the spinner only when the config has more than one country,
        // and a null count is treated as 1. Values read from empty spinners are sent as null.
        val params = HashMap<String, String?>().apply {
            if ((mConfig?.countriesNumber ?: 1) > 1) this["country"] = mConfig?.getCountryKeyFromLabel(bind.country.selectedItem as? String)
            else this["country"] = mAccount?.country

            // Zip mode sends zip and city, while region mode sends region_id and the region-city
            // label.
            if (mConfigFieldZip != null) {
                this["zip"] = bind.zipcode.text.toString()
                this["city"] = bind.city.selectedItem as? String
            } else {
                this["region_id"] = getRegionId(bind.region.selectedItem as? String)
                this["city"] = bind.regionCity.selectedItem as? String
            }
        }

        ApiCall.userEdit(params, userEditCallback)
    }

    /**
     * INVISIBLE swaps the button and loader while both keep their layout space, so the screen does
     * not shift during the request.
     */
    fun setLoader(loader: Boolean) {
        bind.brdCityValidate.visibility = if (loader) View.INVISIBLE else View.VISIBLE
        bind.loader.visibility = if (loader) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Only the message view is hidden, and its container keeps its visibility.
     */
    fun disableTemporaryDisclaimer() {
        bind.disclaimer.visibility = View.GONE
    }



    /**
     * Each setSelected* method selects the position, clears mNeedInit so the next show does not
     * rerun init, and recomputes the button state.
     */
    fun setSelectedRegion(position: Int) {
        bind.region.setSelection(position)
        mNeedInit = false
        isCityValid()
    }

    fun setSelectedCity(position: Int) {
        bind.city.setSelection(position)
        mNeedInit = false
        isCityValid()
    }

    fun setSelectedRegionCity(position: Int) {
        bind.regionCity.setSelection(position)
        mNeedInit = false
        isCityValid()
    }

    /**
     * Checks the current selections and enables or disables the validate button
     *
     * @return isCityValid
     */
    fun isCityValid(): Boolean {
        // A multi-country config also needs the country adapter to be selected. A null adapter
        // counts as not selected because of the == true checks. For example, with one country in
        // zip mode, zip "75001" plus a selected city enables the button.
        var valid = when {
            (mConfig?.countriesNumber ?: 1) > 1             -> ConfirmCitySpinnerHelper.countriesSpinnerAdapter?.isSelected == true
            else                                            -> true
        }

        // Zip mode requires non-empty zipcode text and a selected city.
        if (mConfigFieldZip != null) valid = valid && bind.zipcode.text.toString().isNotEmpty() && ConfirmCitySpinnerHelper.citiesSpinnerAdapter?.isSelected == true

        // Region mode requires both a selected region and a selected region city.
        if (mConfigFieldZip == null) valid = valid && ConfirmCitySpinnerHelper.regionsSpinnerAdapter?.isSelected == true && ConfirmCitySpinnerHelper.regionCitiesSpinnerAdapter?.isSelected == true

        bind.brdCityValidate.isEnabled = valid
        return valid
    }
}
