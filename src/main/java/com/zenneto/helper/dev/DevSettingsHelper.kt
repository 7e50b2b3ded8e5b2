/*
 * Reads developer settings from shared preferences and builds the views of the dev settings
 * screen. Every reader falls back to way "prod" when nothing is stored. Fast registration and cut
 * onboarding are ignored under "prod". Each row builder inflates a data-bound layout and hands the
 * binding a DevSettingsItem, whose getters decide which parts of the row are visible. Sections are
 * appended to a container and toggled open or closed through setTitleView.
 */
package com.zenneto.helper.dev

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.databinding.DevSettingItemBinding
import com.zenneto.databinding.DevSettingsSectionItemBinding
import com.zenneto.extension.ResourceExtension.getColor
import com.zenneto.helper.animation.AnimationHelper
import com.zenneto.helper.preferences.SharedPreferencesHelper

object DevSettingsHelper {

    fun getCountryCode(): String {
        val prefs = SharedPreferencesHelper.get()
        // For example, way "prod" gives "mx" whatever country is stored, while any other way gives
        // the stored country, or "mx" if it is missing or null.
        return when (prefs.getString("Pref_Environment_Way", "prod")) {
            "prod" -> "mx"
            else -> prefs.getString("Pref_Environment_Country", "mx") ?: "mx"
        }
    }

    fun getEnvironment(): String {
        val prefs = SharedPreferencesHelper.get()
        val envWay = prefs.getString("Pref_Environment_Way", "prod")
        val envValue = prefs.getString("Pref_Environment_Value", "preprod")
        val envCountry = prefs.getString("Pref_Environment_Country", "mx")
        val preprodPhp7 = prefs.getBoolean("Debug_Preprod_Php7", false)

        // Fills three format arguments. Under "prod" they are "prod", "", "". Under any other way
        // they are the stored value and country, plus the php7 label only when Debug_Preprod_Php7
        // is on.
        return AumApp.getString(R.string.environment_choice,
            if (envWay == "prod") envWay else envValue,
            if (envWay == "prod") "" else envCountry,
            if (envWay == "prod" || preprodPhp7.not()) "" else AumApp.getString(R.string.dev_settings_php7)
        )
    }

    fun getBuildVersion(): String {
        // All arguments are constants, so this text never depends on stored settings.
        return AumApp.getString(R.string.dev_settings_build, "mx", "5.4.9", 687)
    }

    fun getApiSaltEnvironment(): String {
        val prefs = SharedPreferencesHelper.get()
        val envWay = prefs.getString("Pref_Environment_Way", "prod")
        val envValue = prefs.getString("Pref_Environment_Value", "preprod")
        // Gives "pr_dev" only when the way is not "prod" and the value is not "preprod". Way
        // "prod" with any value, or a non-prod way with value "preprod", gives "prod_preprod".
        return if (envWay != "prod" && envValue != "preprod") {
            "pr_dev"
        } else "prod_preprod"
    }

    fun isFastRegistration(): Boolean {
        val prefs = SharedPreferencesHelper.get()
        // A stored true still returns false while the way is "prod".
        return prefs.getBoolean("Debug_Fast_Registration", false) && prefs.getString("Pref_Environment_Way", "prod") != "prod"
    }

    fun isCutOnBoarding(): Boolean {
        val prefs = SharedPreferencesHelper.get()
        // Like isFastRegistration, the flag counts only when the way is not "prod".
        return prefs.getBoolean("Debug_Cut_On_Boarding", false) && prefs.getString("Pref_Environment_Way", "prod") != "prod"
    }

    fun needLogEvents(): Boolean {
        // Events are logged unless the dev setting turns them off (nothing stored means on).
        return SharedPreferencesHelper.get().getBoolean("Debug_Log_Events", true)
    }

    fun isToolbarAnimated(): Boolean {
        return SharedPreferencesHelper.get().getBoolean("Debug_Toolbar_Animation", false)
    }

    /**
     * Reads the same key that getEnvironment uses for its php7 suffix.
     */
    fun isPreProdPhp7(): Boolean {
        return SharedPreferencesHelper.get().getBoolean("Debug_Preprod_Php7", false)
    }

    /**
     * The returned binding lets the caller put child rows into devSettingChildContainer. The
     * section is already added to the container.
     */
    fun getDevSettingsSection(container: LinearLayout, title: Int, open: Boolean = false): DevSettingsSectionItemBinding {
        val devSettingsSectionItemBinding = DevSettingsSectionItemBinding.inflate(LayoutInflater.from(AumApp.context))
        // Each section's click listener captures its own copy of this state, so toggling one
        // section never affects another.
        var isViewVisible = open
        devSettingsSectionItemBinding.devSettingTitle.setText(title)
        val devSettingChildContainer = devSettingsSectionItemBinding.devSettingChildContainer
        val devSettingChildCollapse = devSettingsSectionItemBinding.devSettingChildCollapse
        // The initial state goes through the same 200 ms expand or collapse call as later taps.
        setTitleView(open, devSettingChildContainer, devSettingChildCollapse)
        devSettingsSectionItemBinding.devSettingTitleBloc.setOnClickListener {
            isViewVisible = isViewVisible.not()
            setTitleView(
                isViewVisible,
                devSettingsSectionItemBinding.devSettingChildContainer, devSettingsSectionItemBinding.devSettingChildCollapse
            )
        }
        container.addView(devSettingsSectionItemBinding.root)
        return devSettingsSectionItemBinding
    }

    fun setTitleView(open: Boolean, childContainer: LinearLayout, childCollapse: TextView) {
        AnimationHelper.expandOrCollapseViewVertically(childContainer, open, 200)
        // Shows "-" while open and "+" while collapsed.
        childCollapse.text = if (open) "-" else "+"
    }

    /**
     * Each optional part of a row appears only when its argument is given, so one item can show a
     * value, switch, edit text and button together.
     */
    class DevSettingsItem(
        private val key: String,
        val value: Any? = null,
        private val switchIsChecked: Boolean? = null,
        private val switchOnChangeAction: ((Boolean) -> Unit)? = null,
        private val editTextValue: String? = null,
        private val editTextOnEditorAction: ((TextView) -> Unit)? = null,
        private val clickAction: (() -> Unit)? = null,
        private val clickActionTitle: Int? = null
    ) {

        /**
         * A null value gives the text "null", but getValueVisibility hides it then.
         */
        fun getValueString(): String = value.toString()

        fun getValueVisibility() = if (value != null) View.VISIBLE else View.GONE

        /**
         * true gives dev_green, false gives dev_red, and any other value, null included, gives
         * white.
         */
        fun getValueColor(): Int {
            return when {
                value is Boolean && value -> R.color.dev_green
                value is Boolean -> R.color.dev_red
                else -> R.color.white
            }.getColor()
        }

        fun getKey(): String = key

        /**
         * Visibility depends only on the action. A checked state without an action leaves the
         * switch hidden.
         */
        fun getSwitchVisibility() = if (switchOnChangeAction != null) View.VISIBLE else View.GONE

        fun getSwitchIsChecked(): Boolean? = switchIsChecked

        fun onCheckedChanged(isChecked: Boolean) {
            switchOnChangeAction?.invoke(isChecked)
        }

        fun getEditTextValue(): String? = editTextValue

        /**
         * The edit text shows if either a starting value or an editor action is given.
         */
        fun getEditTextVisibility() = if (editTextValue != null || editTextOnEditorAction != null) View.VISIBLE else View.GONE

        fun getEditTextOnEditorAction(): ((textView: TextView) -> Unit)? = editTextOnEditorAction

        fun getButtonVisibility() = if (clickAction != null) View.VISIBLE else View.GONE

        /**
         * Falls back to dev_settings_generate when no title was passed.
         */
        fun getButtonTitle(): String = AumApp.getString(clickActionTitle ?: R.string.dev_settings_generate)

        fun onButtonClick() {
            clickAction?.invoke()
        }

    }

    /**
     * Value-only row: the switch keeps its defaults (false, no action), so it stays hidden.
     */
    fun getDevSettingItem(@StringRes key: Int, value: Any? = null): View {
        return getDevSettingItem(AumApp.getString(key), value)
    }

    /**
     * switchIsChecked has no default here, so a call with a text value and a lambda goes to the
     * edit text row below rather than to this switch row.
     */
    fun getDevSettingItem(@StringRes key: Int, value: Any?,
                          switchIsChecked: Boolean,
                          switchOnChangeAction: ((Boolean) -> Unit)? = null): View {

        return getDevSettingItem(AumApp.getString(key), value, switchIsChecked, switchOnChangeAction)
    }

    /**
     * switchIsChecked always reaches the item as a Boolean (false by default). The switch appears
     * only when switchOnChangeAction is non-null.
     */
    fun getDevSettingItem(key: String, value: Any? = null,
                          switchIsChecked: Boolean = false,
                          switchOnChangeAction: ((Boolean) -> Unit)? = null): View {
        // Inflated from the application context without a parent. The caller must attach the
        // returned root.
        val devSettingItemBinding = DevSettingItemBinding.inflate(LayoutInflater.from(AumApp.context))
        devSettingItemBinding.setDevSettingItem(DevSettingsItem(key = key, value = value, switchIsChecked = switchIsChecked, switchOnChangeAction = switchOnChangeAction))
        return devSettingItemBinding.root
    }

    fun getDevSettingItem(@StringRes key: Int, editTextValue: String?, editTextOnEditorAction: ((textView: TextView) -> Unit)?): View {
        val devSettingItemBinding = DevSettingItemBinding.inflate(LayoutInflater.from(AumApp.context))
        devSettingItemBinding.setDevSettingItem(DevSettingsItem(key = AumApp.getString(key), editTextValue = editTextValue, editTextOnEditorAction = editTextOnEditorAction))
        return devSettingItemBinding.root
    }

    fun getDevSettingItem(@StringRes key: Int, onClickAction: () -> Unit, @StringRes clickActionTitle: Int? = null): View {
        val devSettingItemBinding = DevSettingItemBinding.inflate(LayoutInflater.from(AumApp.context))
        // The wrapping lambda is never null, so the button is always visible for this row.
        devSettingItemBinding.setDevSettingItem(DevSettingsItem(key = AumApp.getString(key), clickAction = { onClickAction.invoke() }, clickActionTitle = clickActionTitle))
        return devSettingItemBinding.root
    }

}
