/*
 * Builds the dropdowns of the onboarding city confirmation form. setSpinner picks the
 * SpinnerCustom view and title for a SpinnerType, then hands off to a setter for that type. The
 * setter calls SpinnerHelper.getSpinnerAdapter with the adapter kept from the previous call and
 * stores the result back. The four adapter fields live in this object, so they persist across
 * calls until replaced. Each setter passes lambdas that close the keyboard and fade sibling fields
 * in or out.
 */
package com.zenneto.helper.dropdown

import android.app.Activity
import android.view.View
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.databinding.FOnboardingConfirmCityBinding
import com.zenneto.helper.KeyboardHelper
import com.zenneto.helper.animation.AnimationHelper
import com.zenneto.ui.adapter.dropdown.Ad_CustomDropDown
import com.zenneto.ui.customView.SpinnerCustom

object ConfirmCitySpinnerHelper {
	enum class SpinnerType {
		COUNTRY, CITY, REGION, REGION_CITY
	}

	/**
	 * One adapter per SpinnerType, null until its setter first runs. Each is passed back into
	 * getSpinnerAdapter on the next call for the same type, and the returned adapter replaces it.
	 */
	var citiesSpinnerAdapter: Ad_CustomDropDown? = null
	var countriesSpinnerAdapter: Ad_CustomDropDown? = null
	var regionsSpinnerAdapter: Ad_CustomDropDown? = null
	var regionCitiesSpinnerAdapter: Ad_CustomDropDown? = null

	fun setSpinner(activity: Activity, spinnerType: SpinnerType, bind: FOnboardingConfirmCityBinding, list: ArrayList<String>) {
		val spinnerCustom = getSpinnerCustom(bind, spinnerType)
		// REGION_CITY reuses the city title, so its spinner reads the same as CITY.
		val title = when (spinnerType) {
			SpinnerType.COUNTRY -> AumApp.getString(R.string.dropdown_country)
			SpinnerType.CITY -> AumApp.getString(R.string.dropdown_city)
			SpinnerType.REGION -> AumApp.getString(R.string.dropdown_region)
			SpinnerType.REGION_CITY -> AumApp.getString(R.string.dropdown_city)
		}
		when (spinnerType) {
			SpinnerType.COUNTRY -> setCountrySpinner(activity, bind, spinnerCustom, list, title)
			SpinnerType.CITY -> setCitySpinner(activity, bind, spinnerCustom, list, title)
			SpinnerType.REGION -> setRegionSpinner(activity, bind, spinnerCustom, list, title)
			SpinnerType.REGION_CITY -> setRegionCitySpinner(activity, bind, spinnerCustom, list, title)
		}
	}

	/**
	 * Maps each type to its view in the binding. The when is exhaustive, so a new SpinnerType must
	 * be added here as well as in both branches of setSpinner.
	 */
	fun getSpinnerCustom(binding: FOnboardingConfirmCityBinding, type: SpinnerType): SpinnerCustom = when (type) {
		SpinnerType.COUNTRY -> binding.country
		SpinnerType.CITY -> binding.city
		SpinnerType.REGION -> binding.region
		SpinnerType.REGION_CITY -> binding.regionCity
	}

	fun setCountrySpinner(activity: Activity, binding: FOnboardingConfirmCityBinding, custom: SpinnerCustom, list: ArrayList<String>, title: String) {
		// The first lambda closes the keyboard, hides the disclaimer and fades the city spinner
		// and zipcode container out over 200 ms. The second lambda fades those two back in.
		countriesSpinnerAdapter = SpinnerHelper.getSpinnerAdapter(custom, list, countriesSpinnerAdapter, title, {
			KeyboardHelper.closeKeyboard(activity, binding.zipcode)
			binding.disclaimer.visibility = View.GONE
			AnimationHelper.toggleAlphaAnimation(200L, View.GONE, binding.city, binding.zipcodeContainer)
		}, {
			AnimationHelper.toggleAlphaAnimation(200L, View.VISIBLE, binding.city, binding.zipcodeContainer)
		})
	}

	fun setCitySpinner(activity: Activity, binding: FOnboardingConfirmCityBinding, custom: SpinnerCustom, list: ArrayList<String>, title: String) {
		citiesSpinnerAdapter = SpinnerHelper.getSpinnerAdapter(custom, list, citiesSpinnerAdapter, title, {
			KeyboardHelper.closeKeyboard(activity, binding.zipcode)
		})
	}

	fun setRegionSpinner(activity: Activity, binding: FOnboardingConfirmCityBinding, custom: SpinnerCustom, list: ArrayList<String>, title: String) {
		// The first lambda fades both region city views out. The second brings back only the text
		// container.
		regionsSpinnerAdapter = SpinnerHelper.getSpinnerAdapter(custom, list, regionsSpinnerAdapter, title, {
			AnimationHelper.toggleAlphaAnimation(200L, View.GONE, binding.regionCityTextContainer, binding.regionCity)
			KeyboardHelper.closeKeyboard(activity, binding.regionCityTextContainer)
		}, {
			AnimationHelper.toggleAlphaAnimation(200L, View.VISIBLE, binding.regionCityTextContainer)
		})
	}

	fun setRegionCitySpinner(activity: Activity, binding: FOnboardingConfirmCityBinding, custom: SpinnerCustom, list: ArrayList<String>, title: String) {
		// Closing the keyboard is the only action here, and no second lambda is passed.
		regionCitiesSpinnerAdapter = SpinnerHelper.getSpinnerAdapter(custom, list, regionCitiesSpinnerAdapter, title, {
			KeyboardHelper.closeKeyboard(activity, binding.regionCityTextContainer)
		})
	}
}
