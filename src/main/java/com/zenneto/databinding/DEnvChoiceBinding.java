/*
 * Gives typed access to the eleven child views of R.layout.d_env_choice under a RelativeLayout
 * root. These are accept and cancel TextViews, the envValue and envCountry EditTexts, the
 * envDefaultValue, envDefaultCountry and envProd TextViews, two SwitchCompatCustom switches, a
 * LinearLayout container and a text TextView. inflate builds the tree and calls bind, which looks
 * each child up by id in declaration order. Only if all eleven are found does bind pass them to
 * the constructor, in that same order. The binding stores references only; how the switches and
 * fields affect each other is left to callers.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.customView.SwitchCompatCustom;

public final class DEnvChoiceBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView acceptButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final EditText envCountry;

  @NonNull
  public final TextView envDefaultCountry;

  @NonNull
  public final TextView envDefaultValue;

  @NonNull
  public final TextView envProd;

  /**
   * The view with the env_switch id must really be a SwitchCompatCustom, otherwise the assignment
   * in bind throws ClassCastException. The same holds for preprodPhp7Switch.
   */
  @NonNull
  public final SwitchCompatCustom envSwitch;

  @NonNull
  public final EditText envValue;

  @NonNull
  public final LinearLayout preprodContainer;

  @NonNull
  public final SwitchCompatCustom preprodPhp7Switch;

  @NonNull
  public final TextView text;

  /**
   * The parameter order matches the field order and the lookup order in bind. The constructor
   * checks nothing, so code that builds a binding directly must pass non-null views itself.
   */
  public DEnvChoiceBinding(@NonNull RelativeLayout rootView, @NonNull TextView acceptButton,
      @NonNull TextView cancelButton, @NonNull EditText envCountry,
      @NonNull TextView envDefaultCountry, @NonNull TextView envDefaultValue,
      @NonNull TextView envProd, @NonNull SwitchCompatCustom envSwitch, @NonNull EditText envValue,
      @NonNull LinearLayout preprodContainer, @NonNull SwitchCompatCustom preprodPhp7Switch,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.cancelButton = cancelButton;
    this.envCountry = envCountry;
    this.envDefaultCountry = envDefaultCountry;
    this.envDefaultValue = envDefaultValue;
    this.envProd = envProd;
    this.envSwitch = envSwitch;
    this.envValue = envValue;
    this.preprodContainer = preprodContainer;
    this.preprodPhp7Switch = preprodPhp7Switch;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DEnvChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false leaves the root detached while parent still supplies layout params.
    // Attaching happens only through addView below, and that call requires a non-null parent.
    View root = inflater.inflate(R.layout.d_env_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DEnvChoiceBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.accept_button;
      TextView acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      // cancel_button here, and text further down, are read from library R classes instead of the
      // app's R. Each constant must equal the id used in the layout.
      id = com.facebook.login.R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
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
      LinearLayout preprodContainer = ViewBindings.findChildViewById(rootView, id);
      if (preprodContainer == null) {
        break missingId;
      }

      id = R.id.preprod_php7_switch;
      SwitchCompatCustom preprodPhp7Switch = ViewBindings.findChildViewById(rootView, id);
      if (preprodPhp7Switch == null) {
        break missingId;
      }

      id = com.facebook.core.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. Any earlier miss skips this and goes
      // straight to the error below.
      return new DEnvChoiceBinding((RelativeLayout) rootView, acceptButton, cancelButton,
          envCountry, envDefaultCountry, envDefaultValue, envProd, envSwitch, envValue,
          preprodContainer, preprodPhp7Switch, text);
    }
    // For example, if env_switch is missing, the block exits after six successful lookups with id
    // equal to R.id.env_switch, and the message names that entry. The four views after it are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
