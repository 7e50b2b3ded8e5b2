/*
 * Abstract data-binding base for the profile_edit_text_fragment layout, exposing its edit text and
 * progress bar as final fields. Callers inflate it through the static methods, which obtain the
 * concrete binding for that layout id from ViewDataBinding.inflateInternal.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;

/**
 * Editor of a text field of the profile.
 */
public abstract class ProfileEditTextFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText edittext;

  @NonNull
  public final android.widget.ProgressBar loader;

  public ProfileEditTextFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText edittext, android.widget.ProgressBar loader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edittext = edittext;
    this.loader = loader;
  }

  @NonNull
  public static ProfileEditTextFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default binding component so callers need not pass one; the four-argument
    // overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileEditTextFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; when attachToRoot is false the
    // view is not added to root.
    return ViewDataBinding.<ProfileEditTextFragmentBinding>inflateInternal(inflater, R.layout.profile_edit_text_fragment, root, attachToRoot, component);
  }
}
