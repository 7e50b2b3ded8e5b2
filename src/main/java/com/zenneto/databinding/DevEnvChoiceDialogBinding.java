/*
 * Wraps one inflated dialog layout and keeps direct references to its root and to fourteen entries
 * found under it, one of them a nested binding. inflate builds the view tree and hands it to bind.
 * bind looks up every required id in a fixed order. It either returns an instance with every entry
 * found or throws, naming the first id it could not find.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.base.customView.SwitchCompatCustom;

public final class DevEnvChoiceDialogBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout envChoiceProdPreprod;

  @NonNull
  public final EditText envCountry;

  @NonNull
  public final TextView envDefaultCountry;

  @NonNull
  public final TextView envDefaultValue;

  @NonNull
  public final TextView envPreprod;

  @NonNull
  public final TextView envProd;

  @NonNull
  public final SwitchCompatCustom envSwitch;

  @NonNull
  public final EditText envValue;

  @NonNull
  public final ConstraintLayout preprodContainer;

  @NonNull
  public final SwitchCompatCustom preprodPhp7Switch;

  /**
   * Nested binding for the included separator layout, built in bind from the view whose id is
   * separator rather than stored as that bare view.
   */
  @NonNull
  public final SeparatorHorizontalBlocBinding separator;

  @NonNull
  public final View separatorHorizontal;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView validateButton;

  public DevEnvChoiceDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout envChoiceProdPreprod, @NonNull EditText envCountry,
      @NonNull TextView envDefaultCountry, @NonNull TextView envDefaultValue,
      @NonNull TextView envPreprod, @NonNull TextView envProd,
      @NonNull SwitchCompatCustom envSwitch, @NonNull EditText envValue,
      @NonNull ConstraintLayout preprodContainer,
      @NonNull SwitchCompatCustom preprodPhp7Switch,
      @NonNull SeparatorHorizontalBlocBinding separator, @NonNull View separatorHorizontal,
      @NonNull TextView text, @NonNull TextView validateButton) {
    this.rootView = rootView;
    this.envChoiceProdPreprod = envChoiceProdPreprod;
    this.envCountry = envCountry;
    this.envDefaultCountry = envDefaultCountry;
    this.envDefaultValue = envDefaultValue;
    this.envPreprod = envPreprod;
    this.envProd = envProd;
    this.envSwitch = envSwitch;
    this.envValue = envValue;
    this.preprodContainer = preprodContainer;
    this.preprodPhp7Switch = preprodPhp7Switch;
    this.separator = separator;
    this.separatorHorizontal = separatorHorizontal;
    this.text = text;
    this.validateButton = validateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevEnvChoiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent only supplies layout parameters, then adds the
    // root by hand when asked; parent must be non-null in that case, since addView on a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dev_env_choice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevEnvChoiceDialogBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the id being searched, so a break out of this labeled block
    // leaves id on the first view not found, skips every later lookup and falls through to the
    // error below.
    missingId: {
      id = R.id.env_choice_prod_preprod;
      // findChildViewById searches beneath rootView and returns null when no view carries the id.
      ConstraintLayout envChoiceProdPreprod = ViewBindings.findChildViewById(rootView, id);
      if (envChoiceProdPreprod == null) {
        break missingId;
      }

      id = R.id.env_country;
      EditText envCountry = ViewBindings.findChildViewById(rootView, id);
      if (envCountry == null) {
        break missingId;
      }

      id = R.id.env_default_country;
      TextView envDefaultCountry = ViewBindings.findChildViewById(rootView, id);
      if (envDefaultCountry == null) {
        break missingId;
      }

      id = R.id.env_default_value;
      TextView envDefaultValue = ViewBindings.findChildViewById(rootView, id);
      if (envDefaultValue == null) {
        break missingId;
      }

      id = R.id.env_preprod;
      TextView envPreprod = ViewBindings.findChildViewById(rootView, id);
      if (envPreprod == null) {
        break missingId;
      }

      id = R.id.env_prod;
      TextView envProd = ViewBindings.findChildViewById(rootView, id);
      if (envProd == null) {
        break missingId;
      }

      id = R.id.env_switch;
      SwitchCompatCustom envSwitch = ViewBindings.findChildViewById(rootView, id);
      if (envSwitch == null) {
        break missingId;
      }

      id = R.id.env_value;
      EditText envValue = ViewBindings.findChildViewById(rootView, id);
      if (envValue == null) {
        break missingId;
      }

      id = R.id.preprod_container;
      ConstraintLayout preprodContainer = ViewBindings.findChildViewById(rootView, id);
      if (preprodContainer == null) {
        break missingId;
      }

      id = R.id.preprod_php7_switch;
      SwitchCompatCustom preprodPhp7Switch = ViewBindings.findChildViewById(rootView, id);
      if (preprodPhp7Switch == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }
      // The separator view found above is wrapped in its own binding, and that binding, not the
      // raw view, is what the constructor receives.
      SeparatorHorizontalBlocBinding binding_separator = SeparatorHorizontalBlocBinding.bind(separator);

      id = R.id.separator_horizontal;
      View separatorHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (separatorHorizontal == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.validate_button;
      TextView validateButton = ViewBindings.findChildViewById(rootView, id);
      if (validateButton == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new DevEnvChoiceDialogBinding((ConstraintLayout) rootView, envChoiceProdPreprod,
          envCountry, envDefaultCountry, envDefaultValue, envPreprod, envProd, envSwitch, envValue,
          preprodContainer, preprodPhp7Switch, binding_separator, separatorHorizontal, text,
          validateButton);
    }
    // getResourceName gives the full resource name of the id left by the failed step, so a missing
    // env_country yields a message ending in ":id/env_country".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
