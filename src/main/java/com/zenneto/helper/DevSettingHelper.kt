package com.zenneto.helper

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.helper.animation.AnimationHelper
import java.util.Locale

/**
 * Dev setting helper.
 */

object DevSettingHelper {

    /**
     * Gets selected environment informations.
     *
     * @return Environment informations.
     */
    val environment: String
        get() {
            // This getter reads "AUM_Preferences" itself; the other checks read from whatever
            // SharedPreferences they are given.
            val shared = AumApp.context.getSharedPreferences("AUM_Preferences", Context.MODE_PRIVATE)

            // With nothing stored, the way is "prod", so the stored value and country only matter
            // once a non-prod way is saved.
            val environmentWay = shared.getString("Pref_Environment_Way", "prod")
            val environmentValue = shared.getString("Pref_Environment_Value", "preprod")
            val environmentCountry = shared.getString("Pref_Environment_Country", "mx")
            val isPhp7 = shared.getBoolean("Debug_Preprod_Php7", false)

            val environment: String
            val country: String
            // For "prod" the stored value and country are ignored. For example, way "prod" always
            // gives environment "prod" with an empty country.
            if (environmentWay != "prod") {
                // getString can return null; toString would then show the text "null".
                environment = environmentValue.toString()
                country = environmentCountry.toString()
            } else {
                environment = "prod"
                country = ""
            }

            // Add a mention of the php version of the server if it is preprod and php7.
            val phpServer = if (environmentWay != "prod" && isPhp7) AumApp.getString(R.string.dev_settings_php7) else ""

            // The format string takes environment, country and the php mention, in that order.
            return AumApp.getString(R.string.environment_choice, environment, country, phpServer)
        }

    /**
     * Know if the fast registration is enable or not
     *
     * @param sharedPref Preferences to check if fast registration is enable.
     * @return True if fast registration is active else false.
     */
    fun isFastRegistration(sharedPref: SharedPreferences): Boolean {
        // Off in prod whatever Debug_Fast_Registration holds; the flag only applies on a non-prod
        // way.
        return (sharedPref.getBoolean("Debug_Fast_Registration", false)
                && sharedPref.getString("Pref_Environment_Way", "prod") != "prod")
    }

    /**
     * Know if on boarding cut is enable or not
     *
     * @param sharedPref Preferences to check if on boarding cut is enable.
     * @return True if on boarding cut is active else false.
     */
    fun isCutOnBoarding(sharedPref: SharedPreferences): Boolean {
        // Same rule as fast registration: it only takes effect when the way is not "prod".
        return sharedPref.getBoolean("Debug_Cut_On_Boarding", false)
                && sharedPref.getString("Pref_Environment_Way", "prod") != "prod"
    }

    /**
     * Know if event logs is enable or not.
     *
     * @param sharedPref Preferences holding the event logs setting.
     * @return Always true, event logs are always enabled.
     */
    fun needLogEvents(sharedPref: SharedPreferences): Boolean {
        sharedPref.getBoolean("Debug_Log_Events", false)
        return true
    }

    /**
     * Know if toolbar animation is enable or not.
     *
     * @param sharedPref Preferences to check if toolbar animation is enable.
     * @return True if toolbar animation is active else false.
     */
    fun isToolbarAnimated(sharedPref: SharedPreferences): Boolean {
        return sharedPref.getBoolean("Debug_Toolbar_Animation", false)
    }

    /**
     * Know if the preprod server is in php7.
     *
     * @param sharedPref Preferences to check if the preprod server is in php7.
     * @return True if the preprod server is in php7 else false.
     */
    fun isPreProdPhp7(sharedPref: SharedPreferences): Boolean {
        return sharedPref.getBoolean("Debug_Preprod_Php7", false)
    }

    /**
     * Add dev group to dev setting dialog.
     *
     * @param container Parent container of dev group.
     * @param title     Dev group title.
     * @param useTitleBloc Allow to avoid using title container, this file is also used for specific ag dev settings.
     * @param useInitialStateTitleBloc Allow to change initial state for specific ag dev settings.
     * @return Dev group container.
     */

    fun addTitle(container: LinearLayout, @StringRes title: Int, useTitleBloc: LinearLayout? = null, useInitialStateTitleBloc: Boolean = false): LinearLayout {
        // The view is inflated without a parent, so the root's layout attributes are not applied
        // until addView.
        val view = View.inflate(AumApp.context, R.layout.item_dev_title, null)
        val blocTitle = view.findViewById<View>(R.id.title_bloc)

        val txtTitle = view.findViewById<TextView>(R.id.title)
        val collapse = view.findViewById<TextView>(R.id.child_collapse)
        // When useTitleBloc is given, the toggle drives that container, and the inflated
        // childContainer is left untouched. The caller must add rows to the returned container.
        val childContainer = useTitleBloc ?: view.findViewById<View>(R.id.childContainer) as LinearLayout
        txtTitle.setText(title)

            // Each title keeps its own expand state in this closure. It starts collapsed unless
            // useInitialStateTitleBloc is true.
            var isExpand = useInitialStateTitleBloc
            // This is applied once before any click, so the container and the "+"/"-" label match
            // the initial state.
            setTitleView(isExpand, childContainer, collapse)

            blocTitle.setOnClickListener {
                isExpand = !isExpand
                setTitleView(isExpand, childContainer, collapse)
            }

        container.addView(view)

        return childContainer
    }

    /**
     * Set the title view state.
     *
     * @param isExpand Know if view is expand.
     * @param body     View to set state of.
     * @param textView Text view to show state.
     */

    fun  setTitleView(isExpand: Boolean, body: LinearLayout, textView: TextView) {

        // Each toggle runs a 200 ms animation, and the label follows the new state: "-" when
        // expanded, "+" when collapsed.
        AnimationHelper.expandOrCollapseView(if (isExpand) "animation_expand_view" else "animation_collapse_view", body, 200L)
        textView.text = if (isExpand) "-" else "+"
    }

            /**
             * Add boolean line to dev setting dialog.
             *
             * @param container Parent container of dev group.
             * @param key       Title.
             * @param state     State.
             */

    fun addBloc( container: LinearLayout, key: String, state: Boolean) {
        // Shown as "TRUE" or "FALSE", green or red. Locale.ROOT keeps the upper-casing the same on
        // every device locale.
        addBloc(container, key, state.toString().uppercase(Locale.ROOT), if (state) R.color.dev_green else R.color.dev_red)
    }

    /**
     * Add line to dev setting dialog.
     *
     * @param container Parent container of dev group.
     * @param key       Title.
     * @param state     State.
     * @param color     Text color.
     */
    fun addBloc( container: LinearLayout, key: String, state: Any?, color: Int? = null) {
        val view = View.inflate(AumApp.context, R.layout.item_dev, null)
        val keyView = view.findViewById<TextView>(R.id.key)
        val value = view.findViewById<TextView>(R.id.value)

        keyView.text = key
        // A null state is shown as the text "null".
        value.text = state.toString()

        // With no color the layout's default text color is kept; color is a color resource id.
        if (color != null)
            value.setTextColor(AumApp.getColor(color))

        container.addView(view)
    }
    }
