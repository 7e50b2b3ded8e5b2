/*
 * Builds the logged-in user's profile edit form from the Realm config: an edit page (pseudo, zip,
 * birthdate, country, city, region) followed by the view page that matches the account's sex, with
 * one row or header per config relationship. Each row shows the pending value from
 * paramsProfileEdit when its key is present, else the stored Account value, and a click opens a
 * sub-screen through the activity. Choices made there come back through setSelectedCountry,
 * setSelectedRegionId and setSelectedCity, which record them and rebuild the form with init. init
 * also starts a cities or regions request whose callbacks fill mCities or mRegions and redraw the
 * city row kept in mCityView. Pending edits are sent by savePseudo, saveCity or canGoBack, and a
 * non-empty errors map, as judged by ProfileEditHelper.checkErrors, holds them back.
 */
package com.zenneto.ui.fragment.logged.acount.edit

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.adopteunmec.androidmx.R
import com.airbnb.paris.extensions.style
import com.zenneto.AumApp
import com.zenneto.data.model.api.ApiReturn
import com.zenneto.data.model.geo.GeoResult
import com.zenneto.data.parser.ParserGeo
import com.zenneto.data.realmAum.account.Account
import com.zenneto.data.realmAum.user.UserProfileItem
import com.zenneto.data.realmConfig.Config
import com.zenneto.data.realmConfig.ConfigDisplay
import com.zenneto.data.realmConfig.ConfigField
import com.zenneto.data.realmConfig.ConfigGroup
import com.zenneto.databinding.FProfileEditBinding
import com.zenneto.extension.StringExtension.underlineString
import com.zenneto.helper.KeyboardHelper
import com.zenneto.helper.TimestampHelper
import com.zenneto.helper.user.profile.edit.ProfileEditHelper
import com.zenneto.helper.user.profile.ui.UserValueHelper
import com.zenneto.network.APIError
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.ui.activity.main.Ac_Logged
import com.zenneto.ui.fragment.base.F_Base
import com.zenneto.util.Utils
import com.google.gson.Gson
import java.util.ArrayList
import java.util.HashMap
import java.util.SortedMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The form is rebuilt from scratch on every init, so its state lives in the fields below, not in
 * the views.
 */
class F_ProfileEdit : F_Base() {

    private lateinit var bind : FProfileEditBinding
    private lateinit var mActivity : Ac_Logged

    /**
     * Read again at the start of every init, so config changes are picked up on each rebuild.
     */
    private var mConfig:Config? = null
    private var mAccount:Account? = null
    /**
     * City row from the latest build, kept so getCitiesCallback can redraw it when a response
     * arrives. It stays null if the edit page has no city field.
     */
    private var mCityView:View? = null
    /**
     * City names from the last cities response. The city picker opens only when this holds more
     * than one entry.
     */
    private var mCities:ArrayList<String>? = null
    private var mRegions:ArrayList<GeoResult>? = null
    /**
     * Region names from mRegions, used as the choices for the region picker.
     */
    private var mRegionsString:ArrayList<String>? = null

    /**
     * Both callbacks are lateinit and init passes them to ApiCall, so initCallbacks must run
     * before the first init.
     */
    private lateinit var getCitiesCallback: BaseCallback<ApiReturn>
    private lateinit var getRegionsCallback: BaseCallback<ApiReturn>

    /**
     * Maps a field id, such as pseudo or zip, to its validation message. A watcher adds the entry
     * while the input is out of range and removes it once it fits, and every save checks the whole
     * map, so a zip error also holds back a pseudo save.
     */
    private val errors: HashMap<String,String> = HashMap()
    /**
     * True when the current location has no usable city: the zip is out of range, the cities
     * lookup failed or returned nothing, or the country or region just changed.
     */
    private var cityInvalid = false
    /**
     * Toggled by checkSaveCity so that a city save happens only on the second of two triggers: the
     * zip's Done action and the cities response.
     */
    private var citySaved = false
    /**
     * Edit texts of the current build, closed as a group when the keyboard must be hidden.
     */
    private val viewsEdittext:ArrayList<View> = ArrayList()

    /**
     * Pending changes keyed by API field name. A key present with a null value still overrides the
     * account value, because lookups test containsKey and not for null.
     */
    val paramsProfileEdit:HashMap<String,String?> = HashMap()

    companion object {
        fun newInstance() : F_ProfileEdit {
            return F_ProfileEdit()
        }
    }

    /**
     * mActivity is lateinit and is read by setToolbar, initCallbacks and init, so it is set before
     * anything else runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mActivity = activity as Ac_Logged
        super.onViewCreated(view, savedInstanceState)
        // A hidden fragment builds nothing here; onHiddenChanged(false) calls init once it is
        // shown.
        if(isHidden)
            return

        mConfig = mActivity.realmConfig.where(Config::class.java).findFirst()

        init()
    }

    /**
     * Rebuilds the form when shown, closes the keyboard when hidden.
     */
    override fun onHiddenChanged(hidden:Boolean) {
        super.onHiddenChanged(hidden)
        if(!hidden) {
            init()
        }
        else {
            // Close softKeyboard if there is
            if (viewsEdittext.size > 0) {
                // Every edit text of the last build is passed so the keyboard closes whichever one
                // has focus.
                KeyboardHelper.closeKeyboard(activity, *viewsEdittext.toTypedArray())
            }
        }
    }

    /**
     * Rebuilds every row. It reads pending values from a snapshot of paramsProfileEdit, fires the
     * geo request for the current location, then adds the edit page rows followed by the profile
     * rows.
     */
    fun init(){

        mConfig = mActivity.realmConfig.where(Config::class.java).findFirst()
        mAccount = mActivity.realm.where(Account::class.java).findFirst()

        // A sorted copy, ordered by key length and then alphabetically (zip, city, pseudo). Only
        // key lookups are made, so the order does not change any result, but the copy is frozen
        // here: click handlers built below read the values as they were at build time.
        val mSortedMap = paramsProfileEdit.toSortedMap(compareBy<String> { it.length }.thenBy { it })

        ///////////////////
        // Get country
        ///////////////////
        val selectedCountry = if(!mSortedMap.containsKey("country")) mAccount?.country else mSortedMap["country"]
        // Label for the row display and the country picker's default; the key itself goes to the
        // cities request.
        val countryLabel = mConfig?.getCountryLabelFromKey(selectedCountry)
        ///////////////////
        // Get cities
        ///////////////////
        val selectedZipCode = if(!mSortedMap.containsKey("zip")) mAccount?.zip else mSortedMap["zip"]
        // A known zip drives a cities lookup by zip. Without one, the regions list is loaded so a
        // city can be picked by region.
        val selectedRegionId = if(!mSortedMap.containsKey("region")) mAccount?.region else mSortedMap["region"]
        // Call cities or regions from API
        if(selectedZipCode != null){
            ApiCall.getCities(selectedCountry, selectedZipCode, getCitiesCallback)
        }
        else{
            ApiCall.getRegion(mAccount?.country, getRegionsCallback)
        }

        ///////////////
        // Delete cells
        ///////////////
        bind.profileEditContent.removeAllViews()
        // Errors and edit texts belong to the rows being discarded, so they are reset with the
        // views.
        errors.clear()
        viewsEdittext.clear()

        ///////////////
        // Edit Page Cells
        ///////////////
        val editPage = mConfig?.pageEdit
        // True only when the list exists and is not empty; the smart cast lets the loop below use
        // editPage.relationships directly.
        if(editPage?.relationships?.isNullOrEmpty() == false){
            // Multi Relationships.
            ///////////////
            for(relation in editPage.relationships) {

                // To EditText & Value
                if(relation.field?.displayEdit == null)
                    // Relations with no edit display have no form row.
                    continue

                // One bundle per row, filled only when the row is clicked.
                val bundle = Bundle()

                when (relation.field?.displayEdit?.type) {

                    "textfield" -> {

                        // Root
                        val rootView = LayoutInflater.from(context).inflate(R.layout.bloc_profile_edit_edittext, null)

                        // ValueView
                        val valueView = rootView.findViewById<EditText>(R.id.view_edittext)
                        // The config label is shown as the hint, not as text.
                        valueView.hint = relation.field?.displayEdit?.label
                        rootView.setOnClickListener { KeyboardHelper.openKeyboard(activity, valueView) }
                        // Value
                        var isFound = false

                        when (relation.field?.id) {
                            "pseudo" -> {
                                isFound = true

                                valueView.style(R.style.ProfileEditPseudo)

                                val pseudo = if(!mSortedMap.containsKey("pseudo")) mAccount?.user?.summary?.pseudo else mSortedMap["pseudo"]
                                valueView.setText(pseudo)

                                val minLength = relation.field?.format?.minLength
                                val maxLength = relation.field?.format?.maxLength
                                // A max length of zero or none adds no cap. Any other value is
                                // appended to the existing filters, so typing stops at that
                                // length.
                                if(maxLength?:0 > 0)
                                    valueView.filters = valueView.filters + InputFilter.LengthFilter(maxLength!!)

                                valueView.addTextChangedListener(object : TextWatcher {
                                    override fun beforeTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {}

                                    override fun afterTextChanged(s: Editable) {}

                                    // The value is stored even while it is out of range. The
                                    // errors entry is what blocks the save. Example with min 3 and
                                    // max 20: "ab" stores the min-length message under "pseudo",
                                    // and "abc" removes it.
                                    override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {
                                        val pseudo = s.toString()

                                        //no min/max, don't check min/max
                                        if(minLength != null && maxLength != null) {
                                            when {
                                                pseudo.length < minLength -> errors[relation.field?.id!!] = getString(R.string.pseudo_min_length_error)
                                                pseudo.length > maxLength -> errors[relation.field?.id!!] = getString(R.string.pseudo_max_length_error)
                                                else ->  errors.remove(relation.field?.id)
                                            }
                                        }

                                        paramsProfileEdit["pseudo"] = pseudo
                                    }
                                })

                                // Done on the keyboard sends the pseudo at once; other actions
                                // keep the default handling.
                                valueView.setOnEditorActionListener { _, id, _ ->
                                    if (id == EditorInfo.IME_ACTION_DONE) {
                                        savePseudo()
                                        true
                                    }
                                    else
                                        false
                                }
                                // Puts the cursor after the prefilled text.
                                valueView.setSelection(valueView.text.length)
                            }

                            "zip" -> {
                                isFound = true

                                val zipcode = if(!mSortedMap.containsKey("zip")) mAccount?.zip else mSortedMap["zip"]
                                valueView.setText(zipcode)

                                val inputType = relation.field?.format?.type
                                // "num" asks for a numeric keyboard; any other format gets a text
                                // keyboard.
                                valueView.inputType = if(inputType == "num") InputType.TYPE_NUMBER_VARIATION_NORMAL or InputType.TYPE_CLASS_NUMBER else InputType.TYPE_NUMBER_VARIATION_NORMAL or InputType.TYPE_CLASS_TEXT

                                val minLength = relation.field?.format?.minLength
                                val maxLength = relation.field?.format?.maxLength
                                if(maxLength?:0 > 0)
                                    valueView.filters = valueView.filters + InputFilter.LengthFilter(maxLength!!)

                                valueView.addTextChangedListener(object : TextWatcher {
                                    override fun beforeTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {}

                                    override fun afterTextChanged(s: Editable) {}

                                    // Only a length within min and max is stored and looked up.
                                    // Example with min 5 and max 5: "7500" flags the zip error and
                                    // marks the city invalid, while "75001" clears the error,
                                    // stores the zip, resets citySaved and requests that zip's
                                    // cities. With no min or max set, typing neither stores nor
                                    // looks anything up.
                                    override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {
                                        val zipCode = s.toString()

                                        //no min/max, don't check min/max
                                        if(minLength != null && maxLength != null) {
                                            when {
                                                zipCode.length < minLength -> {
                                                    cityInvalid = true
                                                    errors[relation.field?.id!!] = getString(R.string.zipcode_min_length_error)
                                                }
                                                zipCode.length > maxLength -> {
                                                    cityInvalid = true
                                                    errors[relation.field?.id!!] = getString(R.string.zipcode_max_length_error)
                                                }
                                                else -> {
                                                    errors.remove(relation.field?.id)

                                                    // Save param
                                                    paramsProfileEdit["zip"] = zipCode
                                                    citySaved = false
                                                    ApiCall.getCities(selectedCountry, zipCode, getCitiesCallback)
                                                }
                                            }
                                        }
                                    }
                                })

                                valueView.setOnEditorActionListener { _, id, _ ->
                                    if (id == EditorInfo.IME_ACTION_DONE) {
                                        // One of the two triggers that checkSaveCity needs before
                                        // a city save happens.
                                        checkSaveCity()

                                        KeyboardHelper.closeKeyboard(activity, valueView)
                                        true
                                    }
                                    else
                                        false
                                }
                                valueView.setSelection(valueView.text.length)
                            }

                            "title" -> {
                                // initField inflates and adds its own row, so isFound stays false
                                // and the edit text row inflated above is dropped.
                                initField(mSortedMap, relation.field, relation.field?.displayEdit, mAccount?.user?.profile?.getItem(relation.id))
                            }

                            else ->{
                                // Do nothing
                            }
                        }

                        if(isFound){
                            // Kept so the keyboard can be closed on hide or save. The list is
                            // emptied each time the form is rebuilt.
                            viewsEdittext.add(valueView)

                            // Add
                            bind.profileEditContent.addView(rootView)
                        }
                    }

                    "picker", "city", "date" -> {
                        // Root
                        val rootView = LayoutInflater.from(context).inflate(R.layout.bloc_profile_edit_value, null)

                        // ValueView
                        val valueView = rootView.findViewById<TextView>(R.id.value)

                        // Value
                        var isFound = false

                        when (relation.field?.id) {
                            "birthdate" -> {
                                isFound = true

                                // Parsed with the date_src pattern and shown with date_dest. If
                                // parsing fails, the row is left blank, but the raw string is
                                // still passed on when the row is clicked.
                                val birthdate = if(!mSortedMap.containsKey("birthdate")) mAccount?.birthdate else mSortedMap["birthdate"]
                                try {
                                    val date = TimestampHelper.getSimpleDateFormat(R.string.date_src).parse(birthdate)
                                    valueView.text = TimestampHelper.getSimpleDateFormat(R.string.date_dest).format(date)
                                }
                                catch (e:Exception){

                                }
                                // Click
                                rootView.setOnClickListener {
                                    bundle.putString("EXTRA_TYPE", "birthdate")
                                    bundle.putString("EXTRA_TITLE", relation.field?.displayEdit?.label)
                                    bundle.putString("EXTRA_VALUE", birthdate)
                                    mActivity.toProfileEditSub(bundle)
                                }
                            }
                            "country" -> {
                                isFound = true

                                // The label resolved at the top of init; the picker gets every
                                // country label and this one as its default.
                                valueView.text = countryLabel
                                // Click
                                rootView.setOnClickListener {
                                    bundle.putString("EXTRA_TITLE", getString(R.string.country))
                                    bundle.putStringArrayList("EXTRA_LIST", mConfig?.countriesLabels)
                                    bundle.putString("EXTRA_TYPE", "TYPE_COUNTRY")
                                    bundle.putString("EXTRA_DEFAULT_VALUE", countryLabel)
                                    mActivity.toMinorFrag("Minor_SelectValue_FromList", bundle)
                                }
                            }
                            "city" -> {
                                isFound = true

                                // A pending city, even "" after a country change, overrides the
                                // account's city.
                                val city = if(!mSortedMap.containsKey("city")) mAccount?.user?.summary?.city else mSortedMap["city"]
                                valueView.text = city

                                val arrow = rootView.findViewById<View>(R.id.arrow)
                                if(selectedZipCode != null) arrow.visibility = View.GONE // hide the arrow when a zip code is set

                                // Click
                                rootView.setOnClickListener {
                                    val type = relation.field?.displayEdit?.type
                                    if(type == "picker"){
                                        // The list picker opens only when the latest lookup gave a
                                        // choice; with one city or none, the click does nothing.
                                        if(mCities != null && mCities!!.size > 1){
                                            bundle.putString("EXTRA_TITLE", getString(R.string.city))
                                            bundle.putStringArrayList("EXTRA_LIST", mCities)
                                            bundle.putString("EXTRA_TYPE", "TYPE_CITY")
                                            val city2 = if(!mSortedMap.containsKey("city")) mAccount?.user?.summary?.city else mSortedMap["city"]
                                            bundle.putString("EXTRA_DEFAULT_VALUE", city2)
                                            mActivity.toMinorFrag("Minor_SelectValue_FromList", bundle)
                                        }
                                    }
                                    else if(type == "city"){
                                        bundle.putString("EXTRA_TITLE",getString(R.string.city))
                                        // Resolves the id to pass from the loaded regions and the
                                        // selected region; mRegions is null until a regions
                                        // response has arrived.
                                        bundle.putString("EXTRA_REGION_ID", ProfileEditHelper.getRegionId(mRegions, selectedRegionId))
                                        val city2 = if(!mSortedMap.containsKey("city")) mAccount?.user?.summary?.city else mSortedMap["city"]
                                        bundle.putString("EXTRA_DEFAULT_VALUE", city2)
                                        mActivity.toMinorFrag("Minor_SelectCity", bundle)
                                    }
                                }
                                //save cityView for callback
                                mCityView = rootView
                                //init city view
                                ProfileEditHelper.initCity(rootView, cityInvalid, mCities, paramsProfileEdit, mAccount)
                            }
                            "region_id" -> {
                                isFound = true
                                // Shows the raw region value, not a resolved label.
                                valueView.text = selectedRegionId
                                // Click
                                rootView.setOnClickListener {
                                    // Like the city picker, it opens only with more than one
                                    // region loaded.
                                    if(mRegions != null && mRegions!!.size > 1){
                                        bundle.putString("EXTRA_TITLE", getString(R.string.region))
                                        bundle.putStringArrayList("EXTRA_LIST", mRegionsString)
                                        bundle.putString("EXTRA_TYPE", "TYPE_REGION_ID")
                                        bundle.putString("EXTRA_DEFAULT_VALUE", selectedRegionId)
                                        mActivity.toMinorFrag("Minor_SelectValue_FromList", bundle)
                                    }
                                }
                            }
                            else -> {
                                // Do nothing
                            }
                        }

                        if(isFound) {
                            // Add
                            bind.profileEditContent.addView(rootView)
                        }
                    }
                    else -> {
                        // Do nothing
                    }
                }
            }

        }

        // Profile
        ///////////////
        val isBoy = mAccount?.sex == 0
        // A sex of 0 picks the boys' page. Any other value, or a missing account, picks the girls'
        // page.
        val viewPage = if(isBoy) mConfig?.pageViewBoys else mConfig?.pageViewGirls

        if(viewPage?.relationships?.isNullOrEmpty() == false) {

            // Multi Relationships.
            ///////////////
            for(relation in viewPage.relationships) {
                // Group
                val group = relation.group ?:continue

                // Title
                val title = LayoutInflater.from(context).inflate(R.layout.bloc_profile_edit_title, null)
                // Each group becomes a section header, added before its children and even when it
                // has none.
                title.findViewById<TextView>(R.id.title).text = group.label
                bind.profileEditContent.addView(title)

                // Children
                if(group.relationships.isEmpty())
                    continue

                for(relationChild in group.relationships) {

                    // To EditText & Value
                    if(relationChild.field == null || relationChild.field?.displayEdit == null){
                        // A child without an editable field is treated as a nested group and
                        // summarised in one row; one with no group either adds nothing.
                        relationChild.group?.let { initGroup(it) }

                        continue
                    }

                    //if unique -> show in same group than title
                    //if main etc -> show in group
                    val root = if(group.relationships.size == 1 && (relationChild.field?.displayEdit?.type=="text"||relationChild.field?.displayEdit?.type=="textfield")){
                        // A group whose only child is a text or textfield, and every child of the
                        // university group, is edited from the header's option link. Any other
                        // child gets its own value row through initField.
                        title
                    }else if(group.id == "university"){
                        title
                    }else{
                        null // null = add to general
                    }
                    initCell(mSortedMap, relationChild.id, relationChild.field, relationChild.field?.displayEdit, root)
                }
            }

        }
    }

    /**
     * Routes a child either to the header, which gets an option link and a value line, or to a
     * value row of its own. id is asserted non-null whenever the account has a profile to read
     * from.
     */
    fun initCell(mSortedMap: SortedMap<String, String?>, id:String?, field: ConfigField?, display: ConfigDisplay?, title: View?){
        // Datas
        val item = mAccount?.user?.profile?.getItem(id!!)

        // Container
        if(title != null){
            initTitleWithOption(title,item,id)

            // Click
            setOnClickField(title, mSortedMap, field, display, item)
        }
        else
            //values
            initField(mSortedMap, field, display, item)
    }

    fun initTitleWithOption(title:View,item:UserProfileItem?,id:String?){
        // Views
        val icon = title.findViewById<View>(R.id.separator)
        // The option link is shown in both states: modify when a value exists, add when it does
        // not.
        val option = title.findViewById<TextView>(R.id.option)
        option.visibility = View.VISIBLE

        // Init Value
        val inflaterEdit = LayoutInflater.from(context)
        // The value line is added right after the header, hidden when there is no value.
        val fValue = inflaterEdit.inflate(R.layout.bloc_profile_edit_info, null)

        // Set Value
        if(item?.json != null) {
            try {
                // The stored json must be a single JSON string. If parsing throws, the exception
                // is swallowed and the option and value line keep their inflated state.
                var value = Gson().fromJson(item.json, String::class.java)
                option.text = AumApp.getString(R.string.button_modify).underlineString()
                option.setTextColor(AumApp.getColor(R.color.gray_2))
                icon.visibility = View.VISIBLE
                fValue.visibility = View.VISIBLE

                val v = fValue.findViewById<TextView>(R.id.value)

                if(id=="university")
                    // University entries are shown combined with the working item.
                    value = UserValueHelper.getUniversityValue(mAccount?.user?.profile?.getItem("working"), value)

                v.text = value
            }
            catch (e:Exception){

            }
        }
        else {
            option.text = AumApp.getString(R.string.button_add).underlineString()
            option.setTextColor(AumApp.getColor(R.color.pink))
            icon.visibility = View.GONE
            fValue.visibility = View.GONE
        }
        bind.profileEditContent.addView(fValue)
    }

    /**
     * Adds a value row labelled in lower case. It shows how many values a set item holds, a check
     * mark when the item is set but not an array, or a pink bold label when the item is missing.
     */
    fun initField(mSortedMap: SortedMap<String, String?>, field: ConfigField?, display: ConfigDisplay?, item: UserProfileItem?){
        // Init Value
        val inflaterEdit = LayoutInflater.from(context)
        val fValue = inflaterEdit.inflate(R.layout.bloc_profile_edit_value, null)
        val valueView = fValue.findViewById<TextView>(R.id.value)

        val s = display?.label?.lowercase()
        valueView.text = s

        if(item != null){
            try {
                // Values
                val values = Gson().fromJson(item.json, Array<Any>::class.java)
                fValue.findViewById<TextView>(R.id.value_number).text = values.size.toString()
            }
            catch (e:Exception){
                fValue.findViewById<View>(R.id.value_check).visibility = View.VISIBLE
            }
        }
        else {
            valueView.setTextColor(AumApp.getColor(R.color.pink))
            valueView.setTypeface(null, Typeface.BOLD)
        }

        // Click
        setOnClickField(fValue, mSortedMap, field, display, item)

        // Add
        bind.profileEditContent.addView(fValue)
    }

    /**
     * Attaches the click that opens the sub-editor for one field. The field's type, label, key,
     * current json and any positive limits go into a fresh bundle on each click.
     */
    fun setOnClickField(fValue:View, mSortedMap: SortedMap<String, String?>,field: ConfigField?, display:ConfigDisplay?, item: UserProfileItem?){
        fValue.setOnClickListener {

            // The university type has its own screen, which needs the country and the working
            // flag.
            if(display?.type != "university"){

                val bundle = Bundle()
                bundle.putString("EXTRA_TYPE", display?.type)
                bundle.putString("EXTRA_TITLE", display?.label)
                bundle.putString("EXTRA_KEY", field?.id)

                if(item != null)
                    bundle.putString("EXTRA_VALUE", item.json)

                // A max of zero or none is left out of the bundle, so the sub-screen gets no
                // EXTRA_MAX.
                if(display?.maxChecked?:0 > 0)
                    bundle.putInt("EXTRA_MAX",display?.maxChecked!!)

                if(field?.format?.maxLength?:0 > 0)
                    bundle.putInt("EXTRA_MAX_LENGTH", field?.format?.maxLength!!)

                mActivity.toProfileEditSub(bundle)
            }
            else{
                // Go to university.
                toEditUniversity(mSortedMap, item)
            }
        }
    }

    /**
     * Summarises a nested group as one row that counts its set children; the group must not be
     * null. A click opens the multifield editor with pipe-joined labels, keys and values.
     */
    fun initGroup(group: ConfigGroup?){
        val inflaterEdit = LayoutInflater.from(context)
        val fValue = inflaterEdit.inflate(R.layout.bloc_profile_edit_value, null)
        val valueView = fValue.findViewById<TextView>(R.id.value)

        val s = group?.label?.lowercase()
        valueView.text = s

        // Selection Values
        val idFields:ArrayList<ConfigField> = ArrayList()
        val stringBuilder = StringBuilder()
        var total = 0
        // Every child with a field is listed for the editor, but only set children add to the
        // count and the values.
        for(relationChild in group!!.relationships) {

            // To EditText & Value
            if(relationChild.field == null)
                continue
            idFields.add(relationChild.field!!)

            // Datas
            val item = mAccount?.user?.profile?.getItem(relationChild.id!!)

            // A json of "0" counts as unset. Example: children with "2", "0" and no item give a
            // total of 1 and values "2|".
            if(item != null && item.json != "0"){
                total++
                stringBuilder.append(item.json)
                stringBuilder.append("|")
            }
        }

        // No set child marks the label pink and bold, like a missing item in initField.
        if(total == 0){
            valueView.setTextColor(AumApp.getColor(R.color.pink))
            valueView.setTypeface(null, Typeface.BOLD)
        }
        else
            fValue.findViewById<TextView>(R.id.value_number).text = total.toString()

        // Click
        fValue.setOnClickListener {
            val labelsFields = StringBuilder()
            val keysFields = StringBuilder()
            for(field in idFields){
                // Each listed field must have an edit display, or the click throws.
                labelsFields.append(field.displayEdit!!.label)
                labelsFields.append("|")

                keysFields.append(field.id)
                keysFields.append("|")
            }

            val bundle = Bundle()
            bundle.putString("EXTRA_TYPE", "multifields")
            bundle.putString("EXTRA_TITLE", group.label)
            bundle.putString("EXTRA_LABEL", labelsFields.toString())
            bundle.putString("EXTRA_KEY", keysFields.toString())
            bundle.putString("EXTRA_VALUE", stringBuilder.toString())

            mActivity.toProfileEditSub(bundle)
        }

        // Add
        bind.profileEditContent.addView(fValue)
    }

    /**
     * Sends only the pseudo, and only if it was edited. It stays pending while errors has any
     * entry, including errors from other fields.
     */
    fun savePseudo(){
        if(viewsEdittext.size > 0){
            // The keyboard closes first, even when nothing is sent.
            KeyboardHelper.closeKeyboard(activity, *viewsEdittext.toTypedArray())
        }

        if(!paramsProfileEdit.containsKey("pseudo"))
            return

        val data = HashMap<String, String?>()
        data["pseudo"] = paramsProfileEdit["pseudo"]

        if (!ProfileEditHelper.checkErrors(errors)) {
            ProfileEditHelper.saveProfileModification(mActivity, data)
            // Removed only after a send, so a blocked pseudo is still pending for canGoBack or a
            // later save.
            paramsProfileEdit.remove("pseudo")
        }
    }

    /**
     * Opens the university picker with the country pending in the snapshot, the current university
     * json and the working state.
     */
    fun toEditUniversity(mSortedMap: SortedMap<String, String?>, userProfileItem: UserProfileItem?){
        val mCountry = if(!mSortedMap.containsKey("country")) mAccount?.country else mSortedMap["country"]

        val bundle = Bundle()
        bundle.putString("EXTRA_FROM", "Profile_Edit")
        bundle.putString("EXTRA_COUNTRY", mCountry)

        if(userProfileItem != null)
            bundle.putString("EXTRA_VALUE", userProfileItem.json)

        bundle.putBoolean("EXTRA_WORKING", true)

        val item = mAccount?.user?.profile?.getItem("working")
        if(item != null)
            // Working is true when its json contains "1", so "1" gives true and "0" gives false; a
            // working item with a null json throws here.
            bundle.putBoolean("EXTRA_WORKING_VALUE", item.json!!.contains("1"))

        mActivity.toMinorFrag("Minor_SelectUniversity",bundle)
    }

    /**
     * Called with the label picked from the country list. Picking the same label as the current
     * one changes nothing.
     */
    fun setSelectedCountry(selectedCountry:String?){

        val countryMConfig =  mConfig?.getCountryLabelFromKey( if(!paramsProfileEdit.containsKey("country")) mAccount?.country else paramsProfileEdit["country"])
        if(countryMConfig != selectedCountry){
            // Save
            paramsProfileEdit["country"] = mConfig?.getCountryKeyFromLabel(selectedCountry)
            paramsProfileEdit["zip"] = ""
            paramsProfileEdit["city"] = ""

            cityInvalid = true

            init()
        }
    }

    fun setSelectedRegionId(selectedRegionId:String?){
        // Compares against the pending region when there is one, else the account's region.
        val regionMConfig =  if(!paramsProfileEdit.containsKey("region")) mAccount?.region else paramsProfileEdit["region"]
        if(regionMConfig != selectedRegionId){
            // Save
            paramsProfileEdit["region"] = selectedRegionId
            // Both the region and its resolved id are kept, and the city is blanked so a city
            // inside the new region must be chosen.
            paramsProfileEdit["region_id"] = ProfileEditHelper.getRegionId(mRegions, selectedRegionId)
            paramsProfileEdit["city"] = ""
            cityInvalid = true

            init()
        }
    }

    /**
     * Records a city chosen on a sub-screen, fills missing location keys from the account, then
     * saves at once.
     */
    fun setSelectedCity(selectedCity: String?){
        paramsProfileEdit["city"] = selectedCity

        // A null value covers both a missing key and a stored null, so the account country is used
        // in both cases; an empty pending string is kept.
        if(paramsProfileEdit["country"] == null && (mAccount?.country != null && mAccount?.country!!.isNotEmpty()))
            paramsProfileEdit["country"] = mAccount?.country

        // If the account has a zip, the city is saved with that zip and no region id is added. A
        // zip blanked to "" by a country change is not null, so it is not replaced.
        if(paramsProfileEdit["zip"] == null && (mAccount?.zip != null && mAccount?.zip!!.isNotEmpty())){
            paramsProfileEdit["zip"] = mAccount?.zip
            cityInvalid = false

            // Save
            saveCity()
            return
        }

        // With no zip, the region id from the account locates the city instead.
        if(paramsProfileEdit["region_id"] == null && (mAccount?.regionId != null && mAccount?.regionId!!.isNotEmpty()))
            paramsProfileEdit["region_id"] = mAccount?.regionId

        cityInvalid = false
        saveCity()
    }

    override fun initCallbacks() {
        // Cities response: keeps the list, makes the pending city one of its entries, sets
        // cityInvalid and redraws the city row.
        getCitiesCallback = BaseCallback(mActivity, object: Callback<ApiReturn> {

            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {

                // A failed HTTP status marks the city invalid without counting as a save trigger;
                // a network failure only shows a message and redraws nothing.
                if(response.isSuccessful){
                    // Get
                    val apiReturn = response.body()

                    // Get cities
                    mCities = GeoResult.getStrings(ParserGeo.parseGeo(apiReturn?.data, "city"))

                    if(mCities != null) {
                        if(mCities!!.size > 0){
                            val listCities = mCities
                            val selectedCity = if(!paramsProfileEdit.containsKey("city")) mAccount?.user?.summary?.city else paramsProfileEdit["city"]

                            // A city missing from the new list is replaced by the first entry.
                            // Example: ["Lyon 1", "Lyon 2"] with "Paris" selected stores "Lyon 1"
                            // as pending.
                            if(!listCities!!.contains(selectedCity))
                                paramsProfileEdit["city"] = listCities[0]

                            cityInvalid = false
                        }
                        else
                            cityInvalid = true
                    }
                    else
                        cityInvalid = true

                    // The response is the other trigger paired with the zip's Done action.
                    checkSaveCity()
                }
                else
                    cityInvalid = true

                // mCityView may be null when no city row was built.
                ProfileEditHelper.initCity(mCityView, cityInvalid, mCities, paramsProfileEdit, mAccount)
            }

            override fun onFailure(call: Call<ApiReturn>, t:Throwable) {
                APIError.showFailureMessage(t)
            }
        })

        // Regions response: fills mRegions and mRegionsString for the region picker and the city
        // search. A failed status keeps the lists from before.
        getRegionsCallback = BaseCallback(mActivity, object :Callback<ApiReturn> {
            override fun onResponse(call:Call<ApiReturn>, response:Response<ApiReturn>) {

                if(response.isSuccessful){
                    // Get
                    val apiReturn = response.body()

                    // Get regions
                    mRegions = ParserGeo.parseGeo(apiReturn?.data, "region")
                    // Asserts that parsing returned a list.
                    mRegionsString =  GeoResult.getStrings(mRegions!!)
                }
            }

            override fun onFailure(call:Call<ApiReturn>, t:Throwable) {
                APIError.showFailureMessage(t)
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Binding
        bind = FProfileEditBinding.inflate(inflater, container, false)
        // bind is lateinit and every other method goes through it, so this must run before
        // onViewCreated.
        val v = bind.root
        // Return
        return v
    }

    override fun setToolbar() {
        mActivity.setSupportActionBar(bind.toolbar)
        // The title is cleared so only the navigation arrow shows.
        bind.toolbar.title = null
        bind.toolbar.setNavigationIcon(Utils.getVectorDrawable(R.drawable.ic_arrow_left))
        bind.toolbar.setNavigationOnClickListener { mActivity.onBackPressed() }
        setHasOptionsMenu(false)

        val appBarLayout = bind.toolbarAnimation
        // The app bar's current animation, which may be null, is handed to the base class.
        val animation = appBarLayout.animation
        setToolbarAnimation(animation)
    }

    fun checkSaveCity() {
        // The first call only arms the flag; the second saves and disarms it. Example: typing a
        // valid zip resets the flag, the cities response arms it, and Done saves.
        if (citySaved) {
            saveCity()

            citySaved = false
        } else {
            citySaved = true
        }
    }

    fun saveCity() {
        // Check
        ProfileEditHelper.checkLocation(paramsProfileEdit, mAccount, mConfig)

        // Save if needed
        if(!paramsProfileEdit.isEmpty() && !ProfileEditHelper.checkErrors(errors)) {
            ProfileEditHelper.saveProfileModification(mActivity, paramsProfileEdit)
            ProfileEditHelper.cleanLocationEdit(paramsProfileEdit)
        }
    }

    //return true: we can continue to go back (user param did not change)
    //return false: save modified params
    fun canGoBack(): Boolean {
        // Check
        ProfileEditHelper.checkLocation(paramsProfileEdit, mAccount, mConfig)

        // Save if needed
        return if(paramsProfileEdit.isEmpty()){
            // Nothing is pending after the location check, so going back may proceed.
            true
        }else{
            // Pending changes are sent with the extra flag and cleared only when there are no
            // errors. Either way false is returned, so with errors the edits stay pending and
            // going back is still held.
            if(!ProfileEditHelper.checkErrors(errors)) {
                ProfileEditHelper.saveProfileModification(mActivity, paramsProfileEdit, true)
                paramsProfileEdit.clear()
            }
            false
        }
    }
}
