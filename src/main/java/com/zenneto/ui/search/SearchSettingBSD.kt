/*
 * Builds one row per criterion from the view model's settings LiveData and records each change in
 * params, which is posted once when the sheet is dismissed. The observer is registered with
 * observeForever in init and removed only by the dismiss listener. Each new settings list rebuilds
 * every row. The rows read params first, so changes not yet sent survive the rebuild.
 */
package com.zenneto.ui.search

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import com.adopteunmec.androidmx.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenneto.AumApp
import com.zenneto.data.account.AccountDao
import com.zenneto.data.search.setting.SearchSetting
import com.zenneto.databinding.SearchSettingLocalizeBinding
import com.zenneto.databinding.SearchSettingsBsdBinding
import com.zenneto.databinding.SearchSettingsSliderBinding
import com.zenneto.helper.PermissionHelper
import com.zenneto.helper.bsd.BSDHelper
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.base.bsd.TalravanBSD
import com.zenneto.ui.base.customView.SliderWithInfiniteMaxCustom
import com.zenneto.ui.base.customView.SliderWithInfiniteMaxCustom.Companion.constructView

/**
 * Search criteria of the home list: a slider per numeric criterion and the "around me" switch.
 * The changes are sent when the sheet closes. [needLocation] opens it to turn "around me" on.
 */
class SearchSettingBSD(
    val activity: LoggedActivity,
    private val searchSettingsViewModel: SearchSettingsViewModel,
    private val needLocation: Boolean = false
) : TalravanBSD(activity) {

    private val bind: SearchSettingsBsdBinding = SearchSettingsBsdBinding.inflate(LayoutInflater.from(activity))

    /**
     * Criteria changed in the sheet, keyed by setting id.
     */
    private val params = HashMap<String, Any>()

    /**
     * Kept in a field so the dismiss listener can remove the same instance.
     */
    private val settingsObserver = Observer<List<SearchSetting>> { settings -> bindSettings(settings) }

    init {
        BSDHelper.init(this, bind, bind.root, object : BSDHelper.BSDListener {
            override fun onDismissListener() {
                // Removed before the post, so the post's result no longer rebuilds this closed
                // sheet. An empty params posts nothing.
                searchSettingsViewModel.data.removeObserver(settingsObserver)
                searchSettingsViewModel.postSearchSettings(params)
            }
        }, BottomSheetBehavior.STATE_EXPANDED)

        // The loader stays up until bindSettings receives a non-null list.
        setLoader(true)
        // observeForever has no lifecycle owner, so only the dismiss listener stops the updates.
        searchSettingsViewModel.data.observeForever(settingsObserver)
        searchSettingsViewModel.getSearchSettings()
        show()
    }

    private fun setLoader(load: Boolean) {
        bind.loader.visibility = if (load) View.VISIBLE else View.GONE
        bind.searchSettingsContent.visibility = if (load) View.GONE else View.VISIBLE
    }

    private fun bindSettings(settings: List<SearchSetting>?) {
        // A null list leaves the loader and the current rows as they are.
        if (settings == null) return
        setLoader(false)
        // Every emission rebuilds all rows from scratch.
        bind.searchSettingsContent.removeAllViews()

        settings.forEach { setting ->
            val id = setting.id ?: return@forEach
            // Settings without an id are skipped. The localize type takes priority over min and
            // max, and a setting that is neither is not shown.
            when {
                setting.type == SearchSettingsViewModel.TYPE_LOCALIZE -> addLocalize(id, setting)
                setting.min != null && setting.max != null -> addSlider(id, setting)
            }
        }
    }

    private fun addSlider(id: String, setting: SearchSetting) {
        val sliderBinding = SearchSettingsSliderBinding.inflate(LayoutInflater.from(activity), bind.searchSettingsContent, true)
        // bindSettings calls this only when both min and max are set, so those fallbacks do not
        // apply there, while step falls back to 1.
        val min = setting.min ?: 0
        // A value changed in the sheet and not sent yet wins over the stored one.
        val value = (params[id] as? Int) ?: setting.value?.toIntOrNull() ?: -1
        // Uses -1 when no value can be read, which is the same value the listener treats as
        // infinite. For example, a stored "30" gives 30 and an unparsable value gives -1.
        sliderBinding.constructView(setting.label.orEmpty(), value, min, setting.max ?: min, setting.step ?: 1, setting.unit.orEmpty())
        sliderBinding.slider.listener = object : SliderWithInfiniteMaxCustom.OnSliderWithInfiniteMaxListener {
            // Runs while the slider is dragged and only redraws the label. params changes only in
            // onValuesChanged.
            override fun onValuesChanging(value: Int) {
                val unit = setting.unit.orEmpty()
                // -1 is the infinite value, shown dimmed.
                sliderBinding.unit.text = if (value == -1) AumApp.getString(R.string.infinite_with_unit, unit) else "$value $unit"
                sliderBinding.unit.alpha = if (value == -1) 0.5F else 1F
                sliderBinding.slider.alpha = if (value == -1) 0.5F else 1F
            }

            override fun onValuesChanged(value: Int) {
                // Stored as an Int, the type addSlider reads back when the rows are rebuilt.
                params[id] = value
            }
        }
    }

    private fun addLocalize(id: String, setting: SearchSetting) {
        val localizeBinding = SearchSettingLocalizeBinding.inflate(LayoutInflater.from(activity), bind.searchSettingsContent, true)
        localizeBinding.label.text = setting.label
        // Shows the city of the account's own user.
        localizeBinding.searchSettingLocalizeCity.text = AccountDao.get()?.user?.summary?.city

        // A pending String change takes priority over the stored value, and only VALUE_ON counts
        // as on.
        val isOn = (params[id] as? String ?: setting.value) == SearchSettingsViewModel.VALUE_ON
        localizeBinding.searchSettingLocalizeSwitch.setChecked(isOn, false)
        // Attached after the initial state is set, so setting that state records nothing and asks
        // for no permission.
        localizeBinding.searchSettingLocalizeSwitch.setOnCheckedChangeListener { _, isChecked ->
            params[id] = if (isChecked) SearchSettingsViewModel.VALUE_ON else SearchSettingsViewModel.VALUE_OFF
            // "Around me" needs the location: it is asked when missing.
            if (isChecked && !PermissionHelper.arePermissionsGranted(PermissionHelper.geoPermissions)) {
                PermissionHelper.requestPermissionWithExplanation(activity, null, PermissionHelper.geoPermissions, PermissionHelper.PermissionRequestCode.GEO)
            }
        }

        // Set after the listener is attached, so the listener records VALUE_ON and requests the
        // location permission if it is missing.
        if (needLocation && !isOn) localizeBinding.searchSettingLocalizeSwitch.isChecked = true
    }
}
