/*
 * Builds a search-filter screen by reading a list of filter entries from a bundled JSON asset and
 * inflating one row per entry: range sliders, a geolocation switch, country and region dropdowns,
 * and value rows that open other screens. Every choice is saved in shared preferences under keys
 * prefixed "Pref_SearchFilter_v1_", and most setters write there and then call init(), which
 * clears and rebuilds every row from those preferences. Region and subregion lists arrive through
 * two chained network callbacks that fill mRegions and mDepartements and then rebuild. The
 * geolocation switch and the country or region picks each clear the preferences that depend on the
 * other.
 */
package com.zenneto.ui.fragment.logged.secondary

import android.Manifest
import android.content.pm.PackageManager
import android.location.Geocoder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.model.api.ApiReturn
import com.zenneto.data.model.geo.GeoResult
import com.zenneto.data.parser.ParserGeo
import com.zenneto.data.realmAum.account.Account
import com.zenneto.data.realmConfig.Config
import com.zenneto.data.realmConfig.ConfigField
import com.zenneto.data.realmConfig.ConfigValueSetup
import com.zenneto.data.realmConfig.locale.ConfigSearchFilter
import com.zenneto.databinding.BlocSearchfilterDropdownBinding
import com.zenneto.databinding.BlocSearchfilterLocalizeBinding
import com.zenneto.databinding.BlocSearchfilterMultiseekbarBinding
import com.zenneto.databinding.BlocSearchfilterValueBinding
import com.zenneto.databinding.SearchfilterFragmentBinding
import com.zenneto.databinding.SearchfilterSeparatorHorizontalBinding
import com.zenneto.extension.LottieExtension
import com.zenneto.helper.FragmentHelper
import com.zenneto.helper.PermissionHelper
import com.zenneto.helper.dropdown.SearchSpinnerHelper
import com.zenneto.helper.kotlin.Let
import com.zenneto.helper.location.LocationHelper
import com.zenneto.helper.log.LogHelper
import com.zenneto.helper.log.tracking.FirebaseCrashlyticsHelper
import com.zenneto.helper.motionsensor.HapticHelper
import com.zenneto.network.APIError
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.network.apiCallback.CallbackStatus
import com.zenneto.ui.activity.main.Ac_Logged
import com.zenneto.ui.fragment.base.F_Base
import com.zenneto.ui.fragment.logged.menu.SearchFragment
import com.zenneto.util.Utils
import com.zenneto.util.ui.UIUtils
import com.zenneto.multiseekbar.MultiSeekBar
import com.google.android.gms.maps.model.LatLng
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * mActivity is assigned in onViewCreated, so any method that touches it, including the network
 * callbacks, must run after that.
 */
class SearchFilterFragment : F_Base() {

    /**
     * Loaded in onViewCreated, or lazily at the top of init when still null.
     */
    var mConfig: Config? = null
    var mAccount: Account? = null

    /**
     * Cast from activity, so hosting this fragment in any other activity type throws
     * ClassCastException.
     */
    lateinit var mActivity: Ac_Logged
    lateinit var bind: SearchfilterFragmentBinding

    /**
     * Replaced with a fresh inflation on every init that builds the region row; stays at the last
     * value when the row is skipped.
     */
    var bindRegionSpinner: BlocSearchfilterDropdownBinding? = null
    var bindCountrySpinner: BlocSearchfilterDropdownBinding? = null

    /**
     * Created in initCallbacks; enableRegion and enableDepartement read these lateinit fields and
     * throw if they run before the assignment.
     */
    lateinit var getRegionsCallback: BaseCallback<ApiReturn>
    lateinit var getDepartementsCallback: BaseCallback<ApiReturn>

    /**
     * Null means not fetched yet or cleared by cleanRegion; while it is null or empty, init skips
     * the region dropdown.
     */
    var mRegions: ArrayList<GeoResult>? = null
    /**
     * Controls whether the subregion row is shown; it is set to null whenever the country, region
     * or geolocation choice changes.
     */
    var mDepartements: ArrayList<GeoResult>? = null
    /**
     * Stops a second back navigation while the first is in progress; init sets it back to false.
     */
    var mBackPressedCalled = false
    /**
     * When true, the next init requests regions once and then clears the flag.
     */
    var mForceRefresh = false

    ///////////////////////////////////////////////////////////////////////////
    // BIND INIT
    ///////////////////////////////////////////////////////////////////////////

    override fun initCallbacks() {
        // CallBack Get Region
        getRegionsCallback = BaseCallback(mActivity, object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                // Only the "callbackSuccess" status is handled; any other status leaves mRegions
                // unchanged and triggers no rebuild.
                if (CallbackStatus.NormalCallback.onResponse(response) == "callbackSuccess") {
                    val ar: ApiReturn? = response.body()
                    mRegions = ParserGeo.parseGeo(ar?.data, "region")
                    // Chains the subregion request for the stored region before rebuilding, so the
                    // region dropdown appears now and the subregion row appears after the second
                    // response.
                    enableDepartement()
                    init()
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                // Failures only show a message; there is no retry, and the cached lists keep their
                // previous values.
                APIError.showFailureMessage(t)
            }
        })
        // CallBack Get Departements
        getDepartementsCallback = BaseCallback(mActivity, object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                if (CallbackStatus.NormalCallback.onResponse(response) == "callbackSuccess") {
                    val ar: ApiReturn? = response.body()
                    mDepartements = ParserGeo.parseGeo(ar?.data, "subregion")
                    // init runs with mForceRefresh already false, so this rebuild does not start
                    // another region request.
                    init()
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                APIError.showFailureMessage(t)
            }
        })
    }

    override fun initOnClickListeners() {
        // true tells onBackPressed to scroll the search list to the top and reload it with the new
        // filters.
        bind.filterSearch.setOnClickListener { onBackPressed(true) }
        bind.searchReset.setOnClickListener {
            LottieExtension.playLottieAnimation(bind.searchReset)
            resetFilter()
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // LIFECYCLE
    ///////////////////////////////////////////////////////////////////////////

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = SearchfilterFragmentBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mActivity = activity as Ac_Logged
        super.onViewCreated(view, savedInstanceState)
        // Set even when the fragment is hidden, so the first init after it becomes visible still
        // fetches regions.
        mForceRefresh = true
        // Hidden fragments build nothing here; onHiddenChanged builds the rows when the fragment
        // is shown.
        if (isHidden) return
        mConfig = Config.getConfig()
        mAccount = Account.getAccount()
        init()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Rebuilt each time the fragment is shown, so values saved by the screens opened from the
        // value rows show up in their badges.
        if (!hidden) init()
    }

    override fun setToolbar() {
        mActivity.setSupportActionBar(bind.toolbar)
        bind.toolbar.title = null
        // The back arrow is added only outside tablet landscape; there, the search button is the
        // way out.
        if (!UIUtils.isTabletLandscape()) {
            bind.toolbar.setNavigationIcon(Utils.getVectorDrawable(R.drawable.ic_arrow_left))
            bind.toolbar.setNavigationOnClickListener { onBackPressed(false) }
        }
        setHasOptionsMenu(false)
        super.setToolbarAnimation(bind.toolbarAnimation.animation)
    }

    ///////////////////////////////////////////////////////////////////////////
    // PRIVATE METHODS
    ///////////////////////////////////////////////////////////////////////////

    fun init() {
        // Covers init calls that come from onHiddenChanged or from a network callback before
        // onViewCreated has loaded these.
        if (mConfig == null) mConfig = Config.getConfig()
        if (mAccount == null) mAccount = Account.getAccount()

        mBackPressedCalled = false

        // The region request is asynchronous; its callback calls init again, and because the flag
        // is false by then, no loop forms.
        if (mForceRefresh) {
            enableRegion()
            mForceRefresh = false
        }

        // A full rebuild: every row, listener and spinner binding is recreated from the current
        // preferences on each call.
        bind.filterContent.removeAllViews()

        // The asset is read and parsed again on every init; a null parse result gives an empty
        // screen.
        val json = ConfigSearchFilter.getJsonFromAssets("config_searchfilter_v2.json")
        for (configSearchFilter in ConfigSearchFilter.getObjectFromJson(json) ?: emptyList()) {

            // SEPARATOR
            if (configSearchFilter.setup?.separator == true) {
                val seperator = SearchfilterSeparatorHorizontalBinding.inflate(mActivity.layoutInflater)
                bind.filterContent.addView(seperator.root)
            }

            // MULTISEEKBAR
            if (configSearchFilter.type == ConfigSearchFilter.Type.MULTISEEKBAR.type) {
                val multiSeekbarField = ConfigField.getConfigField(configSearchFilter.id)
                // The block runs only when both the field and its valueSetup exist; otherwise this
                // slider row is silently left out.
                Let.bothLet(multiSeekbarField, multiSeekbarField?.valueSetup) { configField: ConfigField, configValueSetup: ConfigValueSetup ->

                    val multiSeekbar = BlocSearchfilterMultiseekbarBinding.inflate(mActivity.layoutInflater)

                    val min = configValueSetup.min
                    val max = configValueSetup.max
                    val step = configValueSetup.step
                    // Falls back to the years string when the config gives no unit.
                    val unit = configValueSetup.unit ?: AumApp.getString(R.string.years)

                    multiSeekbar.title.text = configField.displaySearch?.label?.lowercase()
                    multiSeekbar.leftUnit.text = "$min $unit"
                    multiSeekbar.rightUnit.text = "$max $unit"

                    try {
                        // Keys are built per field; for a field with id "age" they are
                        // Pref_SearchFilter_v1_age_Min and Pref_SearchFilter_v1_age_Max.
                        val prefMin = "Pref_SearchFilter_v1_" + configField.id + "_Min"
                        val prefMax = "Pref_SearchFilter_v1_" + configField.id + "_Max"

                        multiSeekbar.multi.setRange(min, max, step)

                        // Bounds are stored as strings. Both must be present to restore the
                        // thumbs; otherwise the label shows the full min-max span. A value that is
                        // not a number makes toInt throw, the catch below runs, and the row is not
                        // added.
                        val valuePrefMin = getSharedPref().getString(prefMin, null)
                        val valuePrefMax = getSharedPref().getString(prefMax, null)
                        if (valuePrefMin == null || valuePrefMax == null) {
                            multiSeekbar.unit.text = "$min - $max $unit"
                        } else {
                            multiSeekbar.multi.setCurrentValues(valuePrefMin.toInt(), valuePrefMax.toInt())
                            multiSeekbar.unit.text = "$valuePrefMin - $valuePrefMax $unit"
                        }

                        // The post listener saves both bounds when a change ends, so the next init
                        // restores them.
                        multiSeekbar.multi.setListenerPost(object : MultiSeekBar.OnRangeSeekBarPostListener {
                            override fun onValuesChanged(v_min: Int, v_max: Int) {
                                getSharedPref().edit()
                                    .putString(prefMin, "$v_min")
                                    .putString(prefMax, "$v_max")
                                    .apply()
                            }
                        })

                        // Updates only the label while dragging. For example, 25 and 25 show "25
                        // years" and give no haptic feedback, while 25 and 30 show "25 - 30 years"
                        // and vibrate.
                        multiSeekbar.multi.setListenerRealTime(object : MultiSeekBar.OnRangeSeekBarRealTimeListener {
                            override fun onValuesChanging(v_min: Int, v_max: Int) {
                                val valueText = multiSeekbar.unit.text
                                val rangeText = "$v_min - $v_max $unit"
                                if (rangeText != valueText) {
                                    multiSeekbar.unit.text = if (v_min == v_max) "$v_min $unit" else rangeText
                                    if (v_min != v_max) HapticHelper.hapticFeedback(bind.root)
                                }
                            }
                        })

                        bind.filterContent.addView(multiSeekbar.root)
                    } catch (e: Exception) {
                        FirebaseCrashlyticsHelper.logError("F_SearchFilter MultiSeekbar: $e")
                        LogHelper.e(e = e)
                    }

                }

                // LOCALIZATION
            } else if (configSearchFilter.type == ConfigSearchFilter.Type.LOCALIZE.type) {
                val bindLocalize = BlocSearchfilterLocalizeBinding.inflate(mActivity.layoutInflater)
                // Pref_No_Filter_Geoloc is true when filtering by the device position, as written
                // by setFilterByGeolocPosition. Here refresh is false because this runs inside
                // init and must not start another rebuild.
                if (getSharedPref().getBoolean("Pref_No_Filter_Geoloc", false)) {
                    bindLocalize.searchfilterLocalizeSwitch.isChecked = true
                    setCityGeoloc(bindLocalize, false)
                }
                // Turning on asks the activity for a location when both permissions are granted,
                // or shows the permission explanation with request code 101. Either way the
                // preference is stored as true, and setCityGeoloc then turns it off again if no
                // location is cached yet. Turning off clears the city text.
                bindLocalize.searchfilterLocalizeSwitch.setOnCheckedChangeListener { _, isChecked ->
                    val isCheckedY = if (isChecked) {
                        val res = ContextCompat.checkSelfPermission(AumApp.context, Manifest.permission.ACCESS_FINE_LOCATION)
                        val res2 = ContextCompat.checkSelfPermission(AumApp.context, Manifest.permission.ACCESS_COARSE_LOCATION)
                        if (res == PackageManager.PERMISSION_GRANTED && res2 == PackageManager.PERMISSION_GRANTED) mActivity.location()
                        else PermissionHelper.permissionExplanation(mActivity, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), 101)

                        true
                    } else {
                        bindLocalize.searchfilterLocalizeCity.setText("")
                        false
                    }

                    setFilterByGeolocPosition(isCheckedY)
                    setCityGeoloc(bindLocalize, true)
                }
                // A tap anywhere on the row toggles the switch, which runs the listener above.
                bindLocalize.root.setOnClickListener { bindLocalize.searchfilterLocalizeSwitch.isChecked = !bindLocalize.searchfilterLocalizeSwitch.isChecked }

                bind.filterContent.addView(bindLocalize.root)

            } else if (configSearchFilter.type == ConfigSearchFilter.Type.DROPDOWN.type) {
                when (configSearchFilter.id) {
                    "country" -> ConfigField.getConfigField(configSearchFilter.id)?.let { configField: ConfigField ->
                        bindCountrySpinner = BlocSearchfilterDropdownBinding.inflate(mActivity.layoutInflater)

                        val countriesLabels: ArrayList<String>? = mConfig?.countriesLabels
                        val currentCountry: String? = configField.displaySearch?.label
                        // The field's own label, lowercased, is inserted at index 0 of the list
                        // returned by countriesLabels when it is missing, so the dropdown always
                        // has that first entry.
                        if (currentCountry != null && countriesLabels != null && !countriesLabels.contains(currentCountry.lowercase())) countriesLabels.add(0, currentCountry.lowercase())

                        Let.bothLet(bindCountrySpinner, countriesLabels) { bindSpinner: BlocSearchfilterDropdownBinding, values: ArrayList<String> ->

                            SearchSpinnerHelper.setSearchSpinner(bindSpinner.root, bindSpinner.searchfilterDropdown, values, mConfig?.getCountryLabelFromKey(getCountryPref())) { item: String ->
                                setSelectedCountry(item)
                            }

                            // While geolocation filtering is on, the country dropdown is dimmed
                            // and disabled.
                            if (getSharedPref().getBoolean("Pref_No_Filter_Geoloc", false)) {
                                bindSpinner.searchfilterDropdownContainer.alpha = 0.5f
                                bindSpinner.searchfilterDropdown.isEnabled = false
                            }
                        }

                        bind.filterContent.addView(bindCountrySpinner?.root)
                    }
                    "region", "region_id" -> {
                        val countriesGeoRegionLabels: ArrayList<String> = GeoResult.getStrings(mRegions)

                        // No regions loaded yet, or none returned, means this entry is skipped and
                        // the loop moves to the next one.
                        if (countriesGeoRegionLabels.size <= 0) continue
                        ConfigField.getConfigField(configSearchFilter.id)?.let { configField ->
                            bindRegionSpinner = BlocSearchfilterDropdownBinding.inflate(mActivity.layoutInflater)

                            val currentRegion = configField.displaySearch?.label
                            if (currentRegion != null && !countriesGeoRegionLabels.contains(currentRegion.lowercase())) countriesGeoRegionLabels.add(0, currentRegion.lowercase())

                            Let.bothLet(bindRegionSpinner, countriesGeoRegionLabels) { bindSpinner: BlocSearchfilterDropdownBinding, values: ArrayList<String> ->

                                val pref = if (configSearchFilter.id == "region") "Pref_SearchFilter_v1_region" else "Pref_SearchFilter_v1_region_id"
                                val getRegionId = getSharedPref().getString(pref, null)
                                // The stored value is a region id, so it is converted back to its
                                // label for preselection.
                                SearchSpinnerHelper.setSearchSpinner(bindSpinner.root, bindSpinner.searchfilterDropdown, values, getRegionLabel(getRegionId)) { item: String ->
                                    if (configSearchFilter.id == "region") setSelectedRegion(item) else setSelectedRegionId(item)
                                }

                                if (getSharedPref().getBoolean("Pref_No_Filter_Geoloc", false)) {
                                    bindSpinner.searchfilterDropdownContainer.alpha = 0.7f
                                    bindSpinner.searchfilterDropdown.isEnabled = false
                                }
                            }

                            bind.filterContent.addView(bindRegionSpinner?.root)
                        }
                    }
                }

            } else if (configSearchFilter.type == ConfigSearchFilter.Type.VALUE.type) {
                when (configSearchFilter.id) {
                    "subregion" -> {
                        // The subregion row appears only after the departement request has filled
                        // the list.
                        if ((mDepartements?.size ?: 0) <= 0) continue
                        else {
                            ConfigField.getConfigField(configSearchFilter.id)?.let { configField ->
                                val binder = getBlocSearchfilerValue(configField)
                                binder.root.setOnClickListener {
                                    val bundle = Bundle()
                                    bundle.putString("EXTRA_TITLE", configField.displaySearch?.label)
                                    bundle.putSerializable("EXTRA_LIST", mDepartements)
                                    // The loaded departement list is handed to the checkbox screen
                                    // as a serializable extra.
                                    mActivity.toMinorFrag("Minor_CheckboxDepartementList", bundle)
                                }
                                bind.filterContent.addView(binder.root)
                            }
                        }
                    }
                    "city" -> {
                        // The city row appears whenever the region_id key exists, including when
                        // it holds the empty string written by setSelectedRegionId.
                        if (getSharedPref().getString("Pref_SearchFilter_v1_region_id", null) != null) {
                            ConfigField.getConfigField(configSearchFilter.id)?.let { configField ->
                                val binder = getBlocSearchfilerValue(configField)
                                binder.root.setOnClickListener {
                                    val bundle = Bundle()
                                    bundle.putString("EXTRA_TITLE", configField.displaySearch?.label)
                                    bundle.putSerializable("EXTRA_REGION_ID", getSharedPref().getString("Pref_SearchFilter_v1_region_id", ""))
                                    bundle.putString("EXTRA_DEFAULT_VALUE", getSharedPref().getString("Pref_SearchFilter_v1_city", ""))
                                    mActivity.toMinorFrag("Minor_SelectCity", bundle)
                                }
                                bind.filterContent.addView(binder.root)
                            }
                        }
                    }
                    else -> ConfigField.getConfigField(configSearchFilter.id)?.let { configField ->
                        val binder = getBlocSearchfilerValue(configField)
                        binder.root.setOnClickListener {
                            val bundle = Bundle()
                            bundle.putString("EXTRA_TITLE", configField.displaySearch?.label)
                            bundle.putString("EXTRA_KEY", configField.id)
                            mActivity.toMinorFrag("Minor_CheckboxList", bundle)
                        }
                        bind.filterContent.addView(binder.root)
                    }
                }
            }
        }

    }

    /**
     * Inflates a value row and fills its count badge from the pipe-separated value stored under
     * the field's key.
     */
    fun getBlocSearchfilerValue(configField: ConfigField): BlocSearchfilterValueBinding {
        val searchFilterName = BlocSearchfilterValueBinding.inflate(mActivity.layoutInflater)
        searchFilterName.value.text = configField.displaySearch?.label?.lowercase()

        val pref = "Pref_SearchFilter_v1_" + configField.id
        // Stored values are separated by "|", trailing empty entries are ignored
        val selected = getSharedPref().getString(pref, "")?.split("|")?.dropLastWhile { it.isEmpty() }?.toTypedArray()
        // A missing key reads as "", which splits to a single empty entry that dropLastWhile
        // removes, so the row gets no badge.
        if (selected.isNullOrEmpty()) return searchFilterName
        // The first entry is dropped. For example, "|a|b" splits to ["", "a", "b"] and gives a
        // badge of "2". A plain "Paris" stored for city gives no display values, yet the city
        // check below still shows "1".
        val displayValues = selected.copyOfRange(1, selected.size)

        searchFilterName.valueNumber.text = if (getSharedPref().getString(pref, "")?.contains("|") == true && displayValues.isNotEmpty()) {
            displayValues.size.toString()
        } else if (displayValues.isNotEmpty() || (configField.id == "city" && getSharedPref().getString("Pref_SearchFilter_v1_city", null) != null)) "1"
        else ""
        return searchFilterName
    }

    fun resetFilter() {
        val editor = getSharedPref().edit()
        val allEntries: Map<String, *> = getSharedPref().all

        // Only prefixed keys are removed, so Pref_No_Filter_Geoloc keeps its value across a reset.
        for ((key) in allEntries) if (key.startsWith("Pref_SearchFilter_v1_")) editor.remove(key)
        editor.apply()

        cleanRegion()
        mDepartements = null
        // Forces a fresh region request for the restored default country on the rebuild below.
        mForceRefresh = true
        init()
    }

    /**
     * Exact, case-sensitive match on the label; returns null when mRegions is null or no label
     * matches.
     */
    fun getRegionId(regionLabel: String?): String? = mRegions?.find { it.label == regionLabel }?.id

    fun getRegionLabel(regionId: String?): String? = mRegions?.find { it.id == regionId }?.label

    /**
     * The bind parameter shadows the fragment's own binding. The method reads the last location
     * cached by LocationHelper and does not wait for a new one.
     */
    fun setCityGeoloc(bind: BlocSearchfilterLocalizeBinding, refresh: Boolean) {
        if (!mActivity.geolocReady) mActivity.setupLocationService()
        val latLng: LatLng? = LocationHelper.location
        if (latLng == null) {
            // With no cached location, geolocation filtering is switched off both on screen and in
            // preferences.
            bind.searchfilterLocalizeSwitch.setChecked(false, false)
            setFilterByGeolocPosition(false)
            if (refresh) init()
        } else {
            try {
                // Any Geocoder failure lands in the catch, including the IndexOutOfBoundsException
                // from get(0) on an empty result, and switches the filter off.
                val addresses = Geocoder(AumApp.context, Locale.getDefault()).getFromLocation(latLng.latitude, latLng.longitude, 1)
                val city = addresses?.get(0)?.locality
                val state = addresses?.get(0)?.adminArea
                bind.searchfilterLocalizeCity.text = getString(R.string.search_filter_city_geoloc, city, state)
                bind.searchfilterLocalizeSwitch.setChecked(true, false)
            } catch (e: Exception) {
                bind.searchfilterLocalizeSwitch.setChecked(false, false)
                setFilterByGeolocPosition(false)
            }
            // refresh is true only when called from the switch listener; calls made from init pass
            // false so that init does not recurse.
            if (refresh) init()
        }
    }

    fun setFilterByGeolocPosition(useGeolocPosition: Boolean) {
        val editor = getSharedPref().edit()
        editor.putBoolean("Pref_No_Filter_Geoloc", useGeolocPosition)
        // Turning geolocation on clears the country, region, subregion and city keys, but not
        // region_id, and drops the cached region and departement lists.
        if (useGeolocPosition) editor.remove("Pref_SearchFilter_v1_country").remove("Pref_SearchFilter_v1_region").remove("Pref_SearchFilter_v1_subregion").remove("Pref_SearchFilter_v1_city").also {
            cleanRegion()
            mDepartements = null
        }
        editor.apply()
    }

    fun setSelectedCountry(value: String) {
        val editor = getSharedPref().edit()
        // The dropdown gives a label, and it is stored as the config key. A label with no key
        // stores "" instead.
        val countryKey: String? = mConfig?.getCountryKeyFromLabel(value)
        // Changing the country clears region, subregion and city, because they belong to the
        // previous country.
        if (getCountryPref() != countryKey) {
            // Réinitialiser les options dépendantes du pays
            editor.remove("Pref_SearchFilter_v1_region").remove("Pref_SearchFilter_v1_subregion").remove("Pref_SearchFilter_v1_city")
            cleanRegion()
            mDepartements = null
        }
        if (countryKey != null) {
            // setFilterByGeolocPosition commits through its own editor first. The removals queued
            // above are committed by the apply on the next line.
            setFilterByGeolocPosition(false)
            editor.putString("Pref_SearchFilter_v1_country", mConfig?.getCountryKeyFromLabel(value)).apply()
            // Requests regions for the new key; the rebuild below happens before the response, so
            // the region row appears only once the callback rebuilds.
            enableRegion()
        } else editor.putString("Pref_SearchFilter_v1_country", "")
        editor.apply()
        init()
    }

    fun getCountryPref(): String? {
        // With a single configured country the account's country is always used, and the stored
        // preference is ignored.
        return if (mConfig?.countriesNumber == 1) mAccount?.country
        else getSharedPref().getString("Pref_SearchFilter_v1_country", "")
    }

    fun setSelectedRegion(value: String) {
        val editor = getSharedPref().edit()
        val regionId = getRegionId(value)
        // A different region id clears the stored subregion and the cached departements.
        if (getSharedPref().getString("Pref_SearchFilter_v1_region", "") != regionId) {
            editor.remove("Pref_SearchFilter_v1_subregion")
            mDepartements = null
        }
        if (regionId != null) {
            setFilterByGeolocPosition(false)
            editor.putString("Pref_SearchFilter_v1_region", regionId).apply()
            // Requests departements for the newly stored region; the callback rebuilds again once
            // they arrive.
            enableDepartement()
        } else editor.putString("Pref_SearchFilter_v1_region", "")
        editor.apply()
        init()
    }

    fun enableRegion() {
        val countrySelected = getCountryPref()
        // "" means no country is chosen, so no request is made; null still goes through to the API
        // call.
        if (countrySelected != null && countrySelected.isEmpty()) return
        ApiCall.getRegion(countrySelected, getRegionsCallback)
    }

    fun cleanRegion() {
        // With a single country the region list can never go stale, so it is kept.
        if (mConfig?.countriesNumber != 1) mRegions = null
    }

    fun enableDepartement() {
        val countrySelected = getCountryPref()

        if (countrySelected != null && countrySelected.isEmpty()) return

        val pref = getSharedPref().getString("Pref_SearchFilter_v1_region", "")
        // Requests departements only when a region is stored, so an empty region key skips the
        // call.
        if (pref == null || pref.isNotEmpty()) ApiCall.getDepartement(countrySelected, pref, getDepartementsCallback)
    }

    fun setSelectedRegionId(value: String) {
        val editor = getSharedPref().edit()
        val regionId = getRegionId(value)
        // A different region_id clears the chosen city, which the city screen looks up by
        // region_id.
        if (getSharedPref().getString("Pref_SearchFilter_v1_region_id", "") != regionId) editor.remove("Pref_SearchFilter_v1_city")
        if (regionId != null) editor.putString("Pref_SearchFilter_v1_region_id", getRegionId(value)).apply()
        else editor.putString("Pref_SearchFilter_v1_region_id", "")
        editor.apply()
        init()
    }

    fun setSelectedCity(value: String) {
        val editor = getSharedPref().edit()
        // Stores the raw city value; the rebuild then shows a "1" badge on the city row.
        editor.putString("Pref_SearchFilter_v1_city", value)
        editor.apply()
        init()
    }

    fun onBackPressed(filtered: Boolean) {
        // Ignores repeated calls until init sets the flag back to false.
        if (!mBackPressedCalled) {
            mBackPressedCalled = true
            mActivity.onBackPressed()
            if (filtered) {
                // The search fragment is found by its tag "Search"; if it is missing or not added,
                // the reload is skipped.
                val frag: SearchFragment? = FragmentHelper.findFragment(mActivity, "Search") as SearchFragment?
                if (frag == null || !frag.isAdded) return
                frag.bind.list.toTop()
                frag.init(true, true)
            }
        }
    }

}
