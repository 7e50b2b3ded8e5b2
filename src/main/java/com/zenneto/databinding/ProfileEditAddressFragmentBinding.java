/*
 * Binds the profile address-editing layout to typed fields: country, region, region-city and city
 * dropdowns with their arrows and containers, a region-city text field, a zip code field, a
 * subtitle and a scroll container. inflate builds the tree and passes it to bind. bind resolves
 * seventeen children by id in a fixed order and returns a binding only when all of them exist;
 * otherwise it throws with the first missing id. The layout field is the root itself, so through
 * bind, layout and rootView refer to one object.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.base.customView.SpinnerCustom;
import com.zenneto.ui.base.customView.TextInputEditTextCustom;

/**
 * Every field is final and set once by the constructor; bind calls it only after each lookup
 * succeeded.
 */
public final class ProfileEditAddressFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView cityArrow;

  @NonNull
  public final SpinnerCustom cityDropdown;

  @NonNull
  public final ConstraintLayout cityDropdownContainer;

  /**
   * A child found under the id container, distinct from both the root and layout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView countryArrow;

  @NonNull
  public final SpinnerCustom countryDropdown;

  @NonNull
  public final ConstraintLayout countryDropdownContainer;

  @NonNull
  public final ScrollView dataContainer;

  /**
   * Not looked up by id: bind fills it with the root cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView regionArrow;

  @NonNull
  public final ImageView regionCityArrow;

  @NonNull
  public final SpinnerCustom regionCityDropdown;

  @NonNull
  public final ConstraintLayout regionCityDropdownContainer;

  @NonNull
  public final TextInputEditTextCustom regionCityText;

  @NonNull
  public final SpinnerCustom regionDropdown;

  @NonNull
  public final ConstraintLayout regionDropdownContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextInputEditTextCustom zipcode;

  /**
   * Assigns all nineteen arguments without validation.
   */
  public ProfileEditAddressFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cityArrow, @NonNull SpinnerCustom cityDropdown,
      @NonNull ConstraintLayout cityDropdownContainer, @NonNull ConstraintLayout container,
      @NonNull ImageView countryArrow, @NonNull SpinnerCustom countryDropdown,
      @NonNull ConstraintLayout countryDropdownContainer, @NonNull ScrollView dataContainer,
      @NonNull ConstraintLayout layout, @NonNull ImageView regionArrow,
      @NonNull ImageView regionCityArrow, @NonNull SpinnerCustom regionCityDropdown,
      @NonNull ConstraintLayout regionCityDropdownContainer,
      @NonNull TextInputEditTextCustom regionCityText, @NonNull SpinnerCustom regionDropdown,
      @NonNull ConstraintLayout regionDropdownContainer, @NonNull TextView subtitle,
      @NonNull TextInputEditTextCustom zipcode) {
    this.rootView = rootView;
    this.cityArrow = cityArrow;
    this.cityDropdown = cityDropdown;
    this.cityDropdownContainer = cityDropdownContainer;
    this.container = container;
    this.countryArrow = countryArrow;
    this.countryDropdown = countryDropdown;
    this.countryDropdownContainer = countryDropdownContainer;
    this.dataContainer = dataContainer;
    this.layout = layout;
    this.regionArrow = regionArrow;
    this.regionCityArrow = regionCityArrow;
    this.regionCityDropdown = regionCityDropdown;
    this.regionCityDropdownContainer = regionCityDropdownContainer;
    this.regionCityText = regionCityText;
    this.regionDropdown = regionDropdown;
    this.regionDropdownContainer = regionDropdownContainer;
    this.subtitle = subtitle;
    this.zipcode = zipcode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so the returned view is the layout's own root, then attaches
   * it by hand; parent still supplies layout params. A true attachToParent with a null parent
   * fails at addView.
   */
  @NonNull
  public static ProfileEditAddressFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_edit_address_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical order of their ids. The first null skips past the constructor call
   * to the error, so later ids are never checked. Each result is cast to its declared type at
   * assignment, so a view of the wrong class throws ClassCastException instead of the missing-view
   * error.
   */
  @NonNull
  public static ProfileEditAddressFragmentBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.city_arrow;
      ImageView cityArrow = ViewBindings.findChildViewById(rootView, id);
      if (cityArrow == null) {
        break missingId;
      }

      id = R.id.city_dropdown;
      SpinnerCustom cityDropdown = ViewBindings.findChildViewById(rootView, id);
      if (cityDropdown == null) {
        break missingId;
      }

      id = R.id.city_dropdown_container;
      ConstraintLayout cityDropdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (cityDropdownContainer == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.country_arrow;
      ImageView countryArrow = ViewBindings.findChildViewById(rootView, id);
      if (countryArrow == null) {
        break missingId;
      }

      id = R.id.country_dropdown;
      SpinnerCustom countryDropdown = ViewBindings.findChildViewById(rootView, id);
      if (countryDropdown == null) {
        break missingId;
      }

      id = R.id.country_dropdown_container;
      ConstraintLayout countryDropdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (countryDropdownContainer == null) {
        break missingId;
      }

      id = R.id.data_container;
      ScrollView dataContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataContainer == null) {
        break missingId;
      }

      // Needs no lookup because the root itself is the layout. If the root is not a
      // ConstraintLayout, this throws ClassCastException after the first eight lookups have
      // already passed.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.region_arrow;
      ImageView regionArrow = ViewBindings.findChildViewById(rootView, id);
      if (regionArrow == null) {
        break missingId;
      }

      id = R.id.region_city_arrow;
      ImageView regionCityArrow = ViewBindings.findChildViewById(rootView, id);
      if (regionCityArrow == null) {
        break missingId;
      }

      id = R.id.region_city_dropdown;
      SpinnerCustom regionCityDropdown = ViewBindings.findChildViewById(rootView, id);
      if (regionCityDropdown == null) {
        break missingId;
      }

      id = R.id.region_city_dropdown_container;
      ConstraintLayout regionCityDropdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (regionCityDropdownContainer == null) {
        break missingId;
      }

      id = R.id.region_city_text;
      TextInputEditTextCustom regionCityText = ViewBindings.findChildViewById(rootView, id);
      if (regionCityText == null) {
        break missingId;
      }

      id = R.id.region_dropdown;
      SpinnerCustom regionDropdown = ViewBindings.findChildViewById(rootView, id);
      if (regionDropdown == null) {
        break missingId;
      }

      id = R.id.region_dropdown_container;
      ConstraintLayout regionDropdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (regionDropdownContainer == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.zipcode;
      TextInputEditTextCustom zipcode = ViewBindings.findChildViewById(rootView, id);
      if (zipcode == null) {
        break missingId;
      }

      // Casts rootView again rather than reusing layout, so both slots get the same object.
      return new ProfileEditAddressFragmentBinding((ConstraintLayout) rootView, cityArrow,
          cityDropdown, cityDropdownContainer, container, countryArrow, countryDropdown,
          countryDropdownContainer, dataContainer, layout, regionArrow, regionCityArrow,
          regionCityDropdown, regionCityDropdownContainer, regionCityText, regionDropdown,
          regionDropdownContainer, subtitle, zipcode);
    }
    // Names the earliest failed lookup, for example id/data_container when the scroll container is
    // the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
