package com.zenneto.helper.user.profile.ui

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.model.userRating.Rating
import com.zenneto.data.realmAum.user.UserProfile
import com.zenneto.data.realmAum.user.UserProfileItem
import com.zenneto.data.realmConfig.Config
import com.zenneto.data.realmConfig.ConfigGroup
import com.zenneto.data.realmConfig.ConfigPage
import com.zenneto.data.realmConfig.ConfigRelation
import com.zenneto.databinding.BlocProfileOtherBinding
import com.zenneto.datamvvm.user.User
import com.zenneto.extension.StringExtension
import com.zenneto.helper.ApplicationModuleHelper
import com.zenneto.helper.animation.AnimationHelper
import com.zenneto.helper.log.LogHelper
import com.zenneto.ui.activity.main.Ac_Logged
import com.zenneto.ui.adapter.recyclerview.Ad_InstagramPicturesSquareHeight
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.gson.Gson

import java.util.ArrayList
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

//region INSTANCE



object UserProfileCoreHelper {



    //region MEMBERS
    // check if we've to draw a separation, only if TRUE
    private var addLine = false
    // check if we've to add something or not
    private var add = false
    // check if the current value is a list
    private var list = false
    // save value of item
    private var value: String?= ""
    // save type of item
    private var type: String = ""
    // save label of item
    private var label: String? = ""
    // save array value of item
    private var valueListString: Array<String>? = null
    // save type of profile
    private var isMe: Boolean = false
    //endregion

    //region STOCK
    // all fields to ignore
    private val notVisibleFields = arrayOf(
        "working"
    )
    // all groups where to capitalise value
    private val capSentenceGroups = arrayOf(
        "university", "desc", "shoppinglist"
    )
    // all sub fields drawn by the static field helper
    private val staticKeyOfDetails = arrayOf(
        "matching_survey_staticfield", "points_staticfield"
    )
    // list of fields who don't have to appear if not set
    private val notAddIfNotSetKeys = arrayOf(
        "astro"
    )
    // user profile
    private var userProfile: UserProfile? = null
    //endregion



    //region DRAW
    /**
     * Create view for each groups
     * @param activity Contain current activity active
     * @param sectionContent Parent view
     * @param user User profile
     * @param childFragmentActive Contain list children
     * @param isMe Check if it's my profile
     */
    // draw all infos about user
    fun bindSections(activity: Ac_Logged, sectionContent: ViewGroup, user: User?, childFragmentActive: List<String>? = null, isMe: Boolean = false) {
        // Clearing first means a rebind replaces the sections instead of appending duplicates. If
        // no page config exists, the container stays empty.
        sectionContent.removeAllViews()
        val context = AumApp.context
        var config: Config?= null

        // get current profile data
        userProfile = user?.profile
        // This helper keeps its per-item state in object fields (isMe, value, list,
        // valueListString, label, type, add, addLine), and addView, getValue and setView read
        // them. Calls must therefore run in sequence on one thread, and isMe must be set before
        // the loop.
        this.isMe = isMe

        // get the profile configuration
        val realmConfig = activity.realmConfig
        val realmController = realmConfig.where(Config::class.java)
        config = realmController.findFirst()

        // get selected profile's sex (0 is boy)
        val isUserBoy = user != null && user.summary?.sex == 0

        // bind all group to create views
        val pageViews: ConfigPage? = if (isUserBoy) {
            // is profile displayed is boy view
            config?.pageViewBoys
        } else {
            // is profile displayed is girl view
            config?.pageViewGirls
        }
        // hide all
        if (pageViews == null) return

        for (i in pageViews.relationships) {
            i.group ?: continue

            i.group?.id.let { group ->

                // init view section
                add = false
                // add and addLine are reset for each group. getValue sets add to true when an item
                // yields data, so a section is attached only on the owner's profile, when the
                // group is alwaysVisible, or when some item produced a value.
                addLine = false

                // check if we've to add this section
                if (isMe || i.group?.alwaysVisible == true) {
                    add = true
                }

                // init a new linear layout
                val linearLayout = LinearLayout(context)
                linearLayout.orientation = LinearLayout.VERTICAL

                // add the header
                linearLayout.addView(UserViewHelper.addTitle(context, i.group?.label, capSentenceGroups.contains(group)))

                // add all view
                if ((i.group?.relationships?.size ?: 0) > 0) {
                    // A group without sub-items skips addView. Add then keeps the value set just
                    // above, so a header-only section appears only for the owner or an
                    // alwaysVisible group.
                    addView(activity, i, i.group!!, linearLayout, user, childFragmentActive)
                }

                // if we've to add infos
                if (add) {

                    // add the new view group
                    sectionContent.addView(linearLayout)
                }
            }
        }
    }

    /**
     * Add all item in a group
     */
    @SuppressLint("InflateParams")
    fun addView(logged: Ac_Logged, relationship: ConfigRelation, group: ConfigGroup, linearLayout: LinearLayout, user: User?, childFragmentActive: List<String>?) {

        val context = AumApp.context

        for (item in group.relationships) {
            // skip hidden fields
            if (notVisibleFields.contains(item.id)) continue

            val value: UserProfileItem? = userProfile?.getItem(item.id)

            // set value to display to provide correct name
            this.getValue(value, item)

            /** ASTROLOVE MANAGE ( Create one TextView per Multiple Compatibilities for Visitor ) */
            if (
                !isMe &&
                item.id == "astro" &&
                ApplicationModuleHelper.isModuleAstroLoveEnable() &&
                user?.fields != null &&
                user.fields!!.isAstroAvailable
            ) {
                UserViewAstroHelper.addAstroLoveTextWithLabel(logged, context, user, linearLayout)
                // Astro compatibilities replace the generic row for visitors, so the usual value
                // handling is skipped.
                continue
            }

            // SKIP ASTRO IF NOT SET
            if (notAddIfNotSetKeys.contains(item.id) &&  this.value.equals(context.getString(R.string.not_set), true)) {
                continue
            }

            // clean string from \"
            this.value = StringExtension.cleanString(this.value)

            // change name of not set attribute to match with specs
            this.value = StringExtension.getStringNotSet(this.value)

            // check if we have to capitalize value
            this.value = if (capSentenceGroups.contains(group.id)) {
                // check if we have to capitalize value
                StringExtension.capitalize(this.value)
            } else {
                // Locale.ROOT keeps lowercasing independent of the device language (for example,
                // the Turkish dotted i).
                this.value?.toLowerCase(Locale.ROOT)
            }

            // check if we've to display this item or not
            val display = if (isMe || group.alwaysVisible == true) {
                true
            } else {
                (!this.value.equals(context.getString(R.string.not_set), true) || valueListString != null)
            }

            if (display) {
                // get the label and type
                label = UserValueHelper.getLabel(item)
                type = UserValueHelper.getLabelType(item)
                // add new text
                setView(logged, relationship, item, linearLayout, valueListString, user, childFragmentActive)
            }
        }
    }

    /**
     * Get value to display from the new format
     */
    fun getValue(profile: UserProfileItem?, item: ConfigRelation) {
        val context = AumApp.context

        // value to get the current value from data
        list = false
        // Each call resets value, list and valueListString, so a previous item's value or list
        // never carries over to an item that has no profile data.
        value = context.getString(R.string.not_set)
        valueListString = null

        // first check view by attribute type
        profile?.let {
            // extract profile json
            try {
                value = Gson().fromJson(profile.json, String::class.java)
                add = true
            } catch (_: Exception) {}

            // check if we have listValue
            try {
                // extract profile json list
                valueListString = UserValueHelper.getListValueFromUser(profile)
                valueListString = StringExtension.cleanStringArray(valueListString)
                if (valueListString != null) {
                    list = true
                    add = true
                }
            } catch (_: Exception) {}

            // extract profile unit value from API
            try {
                if (UserValueHelper.getValueFromApi(profile) != null ) {
                    value = UserValueHelper.getValueFromApi(profile)
                }
                add = true
            } catch (_: Exception) {}

            // extract profile list value from API
            try {
                value = UserValueHelper.getListValueFromApi(profile)
                add = true
            } catch (_: Exception) {}

            // manage specific case with university and work
            try {
                // The university value is combined with the separate "working" item. A missing
                // "working" item is passed as null.
                if (item.id == "university") {
                    val profile2 = userProfile?.getItem(
                        "working"
                    )
                    value = UserValueHelper.getUniversityValue(profile2, value ?: "")
                    add = true
                }
            } catch (_: Exception) {}
        }

        // check if we've multiple display value on same line
        if (item.group != null && item.group!!.relationships.isNotEmpty()) {
            // An item that has its own sub-group ignores everything extracted above. Its value is
            // rebuilt from the sub-items with their units.
            value = UserValueHelper.getValueWithUnit(item, userProfile)
            add = true
        }
    }

    /**
     * Add all views
     */
    @SuppressLint("InflateParams")
    fun setView(logged: Ac_Logged, relationship: ConfigRelation, item: ConfigRelation, linearLayout: LinearLayout, valueListString: Array<String>?, user: User?, childFragmentActive: List<String>?) {
        val context = AumApp.context

        // manage static fields
        if (staticKeyOfDetails.contains(item.id)) {
            // The label is passed with two trailing spaces as the gap before the value. A null
            // view adds nothing.
            val staticFieldsView = UserViewStaticFieldHelper.addTextWithLabel(logged, item, "$label  ", user)
            if (staticFieldsView != null) {
                linearLayout.addView(staticFieldsView)
            }
        } else {
            when (label) {
                null ->
                    // no label
                    linearLayout.addView(UserViewHelper.addTextField(context, value ?: "", childFragmentActive))

                else -> {
                    when (list || type == "texts_list") {
                        false  ->
                            // label with text
                            linearLayout.addView(UserViewHelper.addTextWithLabel(context, "$label  ", value ?: "", childFragmentActive))

                        else -> {
                            // label with liste
                            if (valueListString != null) {
                                // the first item don't need a separator
                                if (item.id != relationship.group?.relationships?.get(0)?.id && (addLine || isMe)) {
                                    // A separator is drawn only when this item is not the group's
                                    // first and either a list was already drawn in this section
                                    // (addLine) or it is the owner's profile.
                                    UserViewHelper.addSeparator(context, linearLayout)
                                }

                                // add sub title
                                linearLayout.addView(UserViewHelper.addSubTitle(context, label))

                                // Numbering is 1-based, so a three-element list renders "1. ", "2.
                                // ", "3. ".
                                var count = 1
                                for (obj in valueListString) {
                                    // add text with number
                                    linearLayout.addView(UserViewHelper.addTextWithLabel(context, "$count. ", obj, childFragmentActive))
                                    count++
                                }
                                // Marks that a list was drawn, so the next list in the same
                                // section gets a separator. It is reset per group in bindSections.
                                addLine = true
                            } else if (type == "texts_list") {
                                // new type system
                                // the first item don't need a separator
                                if (item.id != relationship.group!!.relationships[0]!!.id) {
                                    // Unlike list values, texts_list items get a separator
                                    // whenever they are not the group's first item, regardless of
                                    // addLine.
                                    UserViewHelper.addSeparator(context, linearLayout)
                                }
                                // get the value's array with the specific separator \n
                                linearLayout.addView(UserViewHelper.addNonOrderedTextList(context, label, value ?: ""))
                            }
                        }
                    }
                }
            }
        }
    }
    //endregion



    //region USER RATING STATS MANAGEMENT
    fun setUserRating(sectionContent: ViewGroup, rating: Rating?) {
        sectionContent.removeAllViews()
        val context = AumApp.context

        // With the module disabled or no rating, the section is hidden and left empty, since its
        // views were already removed.
        if (!ApplicationModuleHelper.isModuleUserRatingStatsEnable() || rating == null) {
            sectionContent.visibility = View.GONE
            return
        }

        sectionContent.visibility = View.VISIBLE
        val liWrapper = LayoutInflater.from(context).inflate(R.layout.bloc_user_ratings_profile, null)

        val title = liWrapper.findViewById<TextView>(R.id.title)
        title.text = context.getString(R.string.profile_section_rating_title)

        setRatingInfo(liWrapper)

        val textView1 = liWrapper.findViewById<TextView>(R.id.profile_user_rating_1_percentage)
        val textView2 = liWrapper.findViewById<TextView>(R.id.profile_user_rating_2_percentage)
        val textView3 = liWrapper.findViewById<TextView>(R.id.profile_user_rating_3_percentage)
        val textView4 = liWrapper.findViewById<TextView>(R.id.profile_user_rating_4_percentage)
        val textView5 = liWrapper.findViewById<TextView>(R.id.profile_user_rating_5_percentage)

        // The percent text and the progress bar use the same toInt() value, so the label and the
        // bar always agree.
        textView1?.text = AumApp.getString(R.string.percent, rating.writing.toInt() )
        textView2?.text = AumApp.getString(R.string.percent, rating.soft.toInt() )
        textView3?.text = AumApp.getString(R.string.percent, rating.scamp.toInt() )
        textView4?.text = AumApp.getString(R.string.percent, rating.original.toInt() )
        textView5?.text = AumApp.getString(R.string.percent, rating.adventurous.toInt() )

        val progressBar1: ProgressBar? = liWrapper.findViewById(R.id.profile_user_rating_1_progress_bar)
        val progressBar2: ProgressBar? = liWrapper.findViewById(R.id.profile_user_rating_2_progress_bar)
        val progressBar3: ProgressBar? = liWrapper.findViewById(R.id.profile_user_rating_3_progress_bar)
        val progressBar4: ProgressBar? = liWrapper.findViewById(R.id.profile_user_rating_4_progress_bar)
        val progressBar5: ProgressBar? = liWrapper.findViewById(R.id.profile_user_rating_5_progress_bar)

        progressBar1?.progress = rating.writing.toInt()
        progressBar2?.progress = rating.soft.toInt()
        progressBar3?.progress = rating.scamp.toInt()
        progressBar4?.progress = rating.original.toInt()
        progressBar5?.progress = rating.adventurous.toInt()

        sectionContent.addView(liWrapper)
    }

    fun setRatingInfo(liWrapper: View) {
        val info = liWrapper.findViewById<ImageView>(R.id.info)
        val infosLayout = liWrapper.findViewById<LinearLayout>(R.id.rating_informations)
        // Each inflated rating block has its own scope. It is replaced on every toggle so that
        // cancel() stops any pending delayed hide.
        var animationScope = CoroutineScope(Dispatchers.Main)
        infosLayout.visibility = LinearLayout.GONE

        info.setOnClickListener {
            if (infosLayout.visibility != LinearLayout.VISIBLE) {
                // Cancelling first prevents an earlier auto-hide from firing while the panel is
                // being shown again.
                animationScope.cancel()
                animationScope = CoroutineScope(Dispatchers.Main)
                animationScope.launch {
                    AnimationHelper.toggleAlphaAnimation(500, View.VISIBLE, infosLayout)
                    // The panel hides again 5000 ms (3000 + 1000 + 1000) after the fade-in call
                    // unless it is tapped first.
                    delay(3000 + 1000 + 1000)
                    AnimationHelper.toggleAlphaAnimation(500, View.GONE, infosLayout)
                }
            }
        }

        // Tapping the open panel hides it at once and cancels the pending auto-hide.
        infosLayout.setOnClickListener {
            if (infosLayout.visibility == LinearLayout.VISIBLE) {
                animationScope.cancel()
                animationScope = CoroutineScope(Dispatchers.Main)
                animationScope.launch {
                    AnimationHelper.toggleAlphaAnimation(500, View.GONE, infosLayout)
                }
            }
        }
    }
    //endregion



    //region CROSS MANAGEMENT
    /**
     * Draw cross element
     * @param bind Core view
     * @param user User to display the cross
     */
    fun bindCrossView(bind: BlocProfileOtherBinding, user: User?) {
        // save the number of cross
        val nb = if (user != null && user.summary != null && user.summary!!.crossInfos != null) {
            // The count is 0 when summary or crossInfos is missing, which hides the section below.
            user.summary!!.crossInfos!!.count
        } else {
            0
        }

        // hide all element if there is no cross
        try {
            if (!ApplicationModuleHelper.isModuleCrossEnable() || nb <= 0) {
                bind.profileCrossContent.visibility = View.GONE
            } else {
                // get map view
                val mapView = bind.profileCrossMap

                // init it
                mapView.onCreate(null)

                // add listener to manage the lat / lon
                mapView.getMapAsync { map ->
                    bindCrossMap(user, bind, map)
                }

                // change wording
                val wordingCross = SpannableString(AumApp.getString(R.string.profile_cross, nb))
                // Set whole Text to Italic
                wordingCross.setSpan(StyleSpan(Typeface.ITALIC), 0, wordingCross.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Set Number of cross to Bold
                val i1 = wordingCross.indexOf(nb.toString())
                // The bold span covers the first occurrence of the count's digits, e.g. nb = 12
                // found at index 8 gives span 8..10. If the digits aren't in the text, i1 is -1,
                // setSpan throws, and the catch hides the section.
                val i2 = i1 + nb.toString().length
                wordingCross.setSpan(StyleSpan(Typeface.BOLD), i1, i2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                bind.profileCross.text = wordingCross
            }
        } catch (_: Exception) {
            bind.profileCrossContent.visibility = View.GONE
        }
    }
    private fun bindCrossMap(user: User?, bind: BlocProfileOtherBinding, map: GoogleMap) {
        // clicks on the map do nothing
        map.setOnMapClickListener { }

        // add style to the map
        try {
            // If the style can't be loaded, the map keeps its default style and only a log line is
            // written.
            val style = MapStyleOptions.loadRawResourceStyle(AumApp.context, R.raw.google_maps_style)
            map.setMapStyle(style)
        } catch (e: Exception) {
            LogHelper.e("#test", "")
        }

        // set user position
        val oldCameraPosition = CameraUpdateFactory
            .newLatLngZoom(LatLng(
                // latitude
                user?.summary?.crossInfos?.lat ?: 0.0,
                // longitude
                user?.summary?.crossInfos?.lng ?: 0.0
            ), 16f)

        // move camera
        map.moveCamera(oldCameraPosition)

        // disabled interaction
        map.uiSettings.setAllGesturesEnabled(false)

        // remove button at bottom
        map.uiSettings.isMapToolbarEnabled = false

        // show the layout
        bind.profileCrossContent.visibility = View.VISIBLE
    }
    //endregion



    //region INSTAGRAM MANAGEMENT
    /**
     * Set user's last pictures based on his instagram account
     */
    fun setInstagramGallery(activity: Ac_Logged, instagramPicturesView: RecyclerView, user: User?) {
        if (!ApplicationModuleHelper.isModuleInstagramEnable()
            || user == null
            || user.summary == null
            || user.summary!!.instagram == null
            || !user.summary!!.instagram!!.connected) {

            // hide if problems / not configured
            instagramPicturesView.visibility = View.GONE
            return
        }

        // save pictures instagram
        val pictures = user.summary?.instagram?.pictures

        // hide if no pictures
        if (pictures == null) {
            // Only a null list hides the view. An empty list still shows the RecyclerView with no
            // items.
            instagramPicturesView.visibility = View.GONE
            return
        }

        // initiate listener to manage click and swipe on picture
        val listener = object : Ad_InstagramPicturesSquareHeight.OnActionListener {
            override fun instagramClick(position: Int) {

                // get instagram picture
                if (user.summary?.instagram != null) {

                    // clone the pictures to pass the list in Bundle
                    val pict: ArrayList<String> = ArrayList()
                    for (value in pictures) {
                        pict.add(value.high.toString())
                    }

                    // pass the pictures in arguments
                    val arguments = Bundle()
                    arguments.putStringArrayList("EXTRA_PICTURES", pict)
                    // Adapter positions are 0-based. The gallery receives position + 1, so tapping
                    // the first picture passes 1.
                    arguments.putInt("EXTRA_PICTURES_POS", position + 1) // starting position
                    // The gallery id is the user id followed by "EXTRA_INSTAGRAM".
                    arguments.putString("EXTRA_ID", user.id + "EXTRA_INSTAGRAM")
                    arguments.putBoolean("EXTRA_INSTAGRAM", true)

                    // move to full gallery
                    activity.toMinorFrag("Minor_Picture_Gallery", arguments)
                }
            }
        }

        // init adapter
        val adapter = Ad_InstagramPicturesSquareHeight(listener)

        // set style and adapter
        instagramPicturesView.adapter = adapter

        // update data
        adapter.updateData(ArrayList(pictures))

        // show instagram pictures
        instagramPicturesView.visibility = View.VISIBLE
    }
    //endregion
}
//endregion
