/*
 * Holds direct references to the views of the dev_settings_section_item layout: a ConstraintLayout
 * root with a title text, a title block, a collapse text and a LinearLayout that holds child rows.
 * inflate builds the view tree from the layout resource and hands its root to bind. bind looks up
 * each required child by id and throws with the missing resource name as soon as one is absent.
 * Callers keep the binding and read its public final fields instead of repeating lookups, and
 * getRoot returns the root given to the constructor.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;

public final class DevSettingsSectionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView devSettingChildCollapse;

  @NonNull
  public final LinearLayout devSettingChildContainer;

  @NonNull
  public final TextView devSettingTitle;

  @NonNull
  public final ConstraintLayout devSettingTitleBloc;

  public DevSettingsSectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView devSettingChildCollapse, @NonNull LinearLayout devSettingChildContainer,
      @NonNull TextView devSettingTitle, @NonNull ConstraintLayout devSettingTitleBloc) {
    this.rootView = rootView;
    this.devSettingChildCollapse = devSettingChildCollapse;
    this.devSettingChildContainer = devSettingChildContainer;
    this.devSettingTitle = devSettingTitle;
    this.devSettingTitleBloc = devSettingTitleBloc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevSettingsSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout_ attributes get no container to
    // resolve against and the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevSettingsSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so parent only supplies layout params. Attaching is done by hand
    // below, which keeps the returned root equal to the layout's own root rather than to parent.
    // When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dev_settings_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevSettingsSectionItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dev_setting_child_collapse;
      TextView devSettingChildCollapse = ViewBindings.findChildViewById(rootView, id);
      if (devSettingChildCollapse == null) {
        break missingId;
      }

      id = R.id.dev_setting_child_container;
      LinearLayout devSettingChildContainer = ViewBindings.findChildViewById(rootView, id);
      if (devSettingChildContainer == null) {
        break missingId;
      }

      id = R.id.dev_setting_title;
      TextView devSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (devSettingTitle == null) {
        break missingId;
      }

      id = R.id.dev_setting_title_bloc;
      ConstraintLayout devSettingTitleBloc = ViewBindings.findChildViewById(rootView, id);
      if (devSettingTitleBloc == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new DevSettingsSectionItemBinding((ConstraintLayout) rootView,
          devSettingChildCollapse, devSettingChildContainer, devSettingTitle, devSettingTitleBloc);
    }
    // id still holds the last id tried. For example, if the title is absent while the collapse and
    // container views exist, id is R.id.dev_setting_title and the message names that resource in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
