/*
 * Shows a developer dialog for choosing between the prod and preprod back ends, plus a preprod
 * value, a country code and a Php7 debug flag. The environment switch and the Php7 switch write
 * their choices to shared preferences as soon as they change. Turning the environment switch on
 * expands the preprod section and refills its fields from saved preferences. Validating closes the
 * dialog, fills blank fields with defaults and hands the stored environment, value and country to
 * the listener.
 */
package com.zenneto.ui.dev

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.adopteunmec.androidmx.R
import com.zenneto.databinding.DevEnvChoiceDialogBinding
import com.zenneto.helper.animation.AnimationHelper
import com.zenneto.helper.preferences.SharedPreferencesHelper
import com.zenneto.ui.base.TalravanActivity
import com.zenneto.ui.base.dialog.BaseDialog

class DevEnvChoiceDialog(activity: TalravanActivity, var listener: OnActionListener) : BaseDialog(activity) {

    fun interface OnActionListener {
        /**
         * Gets the saved environment string, which may be null, and the field texts after blank
         * ones have been defaulted.
         */
        fun onValidate(envChoice: String?, value: String, country: String)
    }

    lateinit var bind: DevEnvChoiceDialogBinding
    var sharedPref: SharedPreferences

    var preProdSelected: Boolean = false

    init {
        sharedPref = SharedPreferencesHelper.get()
        // Any saved value other than "prod" counts as preprod; a missing key reads as "prod", so
        // the flag starts false.
        preProdSelected = "prod" != sharedPref.getString("Pref_Environment_Way", "prod")
    }

    private fun initOnClickListeners() {
        bind.envDefaultValue.setOnClickListener({
            bind.envValue.setText("preprod")
        })
        bind.envDefaultCountry.setOnClickListener({
            bind.envCountry.setText("mx")
        })
        bind.validateButton.setOnClickListener({
            // The binding stays referenced after dismissal, so the fields below can still be read
            // and written.
            dismissAllowingStateLoss()
            if (bind.envValue.text.isNullOrBlank()) {
                bind.envValue.setText("preprod")
            }
            if (bind.envCountry.text.isNullOrBlank()) {
                bind.envCountry.setText("mx")
            }
            // The environment comes from preferences rather than preProdSelected; the switch
            // listener writes that key on every change, so the two agree.
            listener.onValidate(sharedPref.getString("Pref_Environment_Way", "prod"),
                    bind.envValue.text.toString(), bind.envCountry.text.toString())
        })
    }

    fun initOtherListener() {
        // Turning the switch off collapses the section but leaves the field texts as they were.
        bind.envSwitch.setOnCheckedChangeListener { compoundButton, checked ->
            preProdSelected = checked
            sharedPref
                    .edit()
                    .putString("Pref_Environment_Way", if(preProdSelected) "preprod" else "prod")
                    .apply()
            AnimationHelper.expandOrCollapseViewVertically(
                    bind.preprodContainer,
                    preProdSelected,
                    200)
            if (preProdSelected) {
                // Saved value and country override whatever the user typed before the switch was
                // toggled.
                bind.envValue.setText(sharedPref.getString("Pref_Environment_Value", "preprod"))
                bind.envCountry.setText(sharedPref.getString("Pref_Environment_Country", "mx"))
                bind.preprodPhp7Switch.isChecked = sharedPref.getBoolean("Debug_Preprod_Php7", false)
            }
        }
        bind.preprodPhp7Switch.setOnCheckedChangeListener { compoundButton, checked ->
            sharedPref
                    .edit()
                    .putBoolean("Debug_Preprod_Php7", checked)
                    .apply()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = DevEnvChoiceDialogBinding.inflate(inflater, container, false)
        initOnClickListeners()
        initOtherListener()
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawableResource(R.color.translucent)
        isCancelable = false
        // Both listeners are already attached here, so setting the switch on runs its listener,
        // which expands the section and loads the saved fields. In prod mode the section is
        // collapsed directly.
        if (!preProdSelected) {
            AnimationHelper.expandOrCollapseViewVertically(bind.preprodContainer, false, 200)
        } else {
            bind.envSwitch.isChecked = true
        }
        return bind.root
    }
}
