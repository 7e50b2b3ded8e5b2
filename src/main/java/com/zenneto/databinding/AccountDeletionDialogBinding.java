/*
 * Binds the account_deletion_dialog layout with plain view binding. bind looks up each required
 * child by id in a fixed order, stops at the first one it cannot find, and otherwise wraps all
 * nine in a new instance. inflate creates the view from the layout and hands it to bind. Nothing
 * is observed or rebound; getRoot returns the root ConstraintLayout.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class AccountDeletionDialogBinding implements ViewBinding {
  public final TextView acceptButton;
  
  public final TextView cancelButton;
  
  public final ConstraintLayout dialogContainer;
  
  public final TextInputEditText password;
  
  public final TextInputLayout passwordCase;
  
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  public final ConstraintLayout rootView;
  
  public final View separatorHorizontal;
  
  public final View separatorVertical;
  
  public final TextView subtitle;
  
  public final TextView title;
  
  public AccountDeletionDialogBinding(ConstraintLayout rootView, TextView acceptButton, TextView cancelButton, ConstraintLayout dialogContainer, TextInputEditText password, TextInputLayout passwordCase, View separatorHorizontal, View separatorVertical, TextView subtitle, TextView title) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.cancelButton = cancelButton;
    this.dialogContainer = dialogContainer;
    this.password = password;
    this.passwordCase = passwordCase;
    this.separatorHorizontal = separatorHorizontal;
    this.separatorVertical = separatorVertical;
    this.subtitle = subtitle;
    this.title = title;
  }
  
  /**
   * rootView must be a ConstraintLayout: it is cast only when the binding is built, so a root of
   * another type throws ClassCastException after all nine children have been found.
   */
  public static AccountDeletionDialogBinding bind(View rootView) {
    // id of the view being looked up, reported if it is missing
    int id = R.id.accept_button;
    // Each step is a lookup by id followed by a cast; a child that exists under the id but has
    // another type throws ClassCastException here, not the missing-view error.
    TextView textView = (TextView)ViewBindings.findChildViewById(rootView, R.id.accept_button);
    if (textView != null) {
      id = R.id.cancel_button;
      TextView textView2 = (TextView)ViewBindings.findChildViewById(rootView, R.id.cancel_button);
      if (textView2 != null) {
        id = R.id.dialog_container;
        ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.dialog_container);
        if (constraintLayout != null) {
          id = R.id.password;
          TextInputEditText textInputEditText = (TextInputEditText)ViewBindings.findChildViewById(rootView, R.id.password);
          if (textInputEditText != null) {
            id = R.id.password_case;
            TextInputLayout textInputLayout = (TextInputLayout)ViewBindings.findChildViewById(rootView, R.id.password_case);
            if (textInputLayout != null) {
              id = R.id.separator_horizontal;
              View view1 = ViewBindings.findChildViewById(rootView, R.id.separator_horizontal);
              if (view1 != null) {
                id = R.id.separator_vertical;
                View view2 = ViewBindings.findChildViewById(rootView, R.id.separator_vertical);
                if (view2 != null) {
                  id = R.id.subtitle;
                  TextView textView3 = (TextView)ViewBindings.findChildViewById(rootView, R.id.subtitle);
                  if (textView3 != null) {
                    id = R.id.title;
                    TextView textView4 = (TextView)ViewBindings.findChildViewById(rootView, R.id.title);
                    // Reached only when all nine lookups succeed; any null result falls through
                    // the nested ifs to the throw below.
                    if (textView4 != null)
                      return new AccountDeletionDialogBinding((ConstraintLayout)rootView, textView, textView2, constraintLayout, textInputEditText, textInputLayout, view1, view2, textView3, textView4); 
                  } 
                } 
              } 
            } 
          } 
        } 
      } 
    } 
    // Names the first missing view; e.g. if cancel_button is absent, id still holds
    // R.id.cancel_button because the later assignments are never reached, and the message ends
    // with that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
  
  public static AccountDeletionDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout params; attaching, if
    // asked, happens in the next step, and bind runs on the new view rather than on parent.
    View view = inflater.inflate(R.layout.account_deletion_dialog, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // The view is added before bind runs, so if a required child is missing the view stays
    // attached when the exception is thrown.
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }
  
  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
