/*
 * Holds typed references to the views of the ratings layout: a title, an information text and
 * button, and five rating rows that each have a container, a label, a percentage text, a progress
 * bar and a text group. The constructor receives every view already located and keeps each in a
 * final field. The bound Rating lives in mRating and changes only through the abstract setRating,
 * so a concrete subclass decides when and how the rows are refreshed. Both inflate overloads build
 * the layout with no parent and leave view lookup and binding construction to the data binding
 * library.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;
import com.zenneto.data.user.rating.Rating;

public abstract class ProfileViewRatingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView information;

  @NonNull
  public final ImageView informationButton;

  @NonNull
  public final ConstraintLayout profileUserRating1;

  @NonNull
  public final TextView profileUserRating1Label;

  @NonNull
  public final TextView profileUserRating1Percentage;

  @NonNull
  public final ProgressBar profileUserRating1ProgressBar;

  @NonNull
  public final ConstraintLayout profileUserRating1Texts;

  @NonNull
  public final ConstraintLayout profileUserRating2;

  @NonNull
  public final TextView profileUserRating2Label;

  @NonNull
  public final TextView profileUserRating2Percentage;

  @NonNull
  public final ProgressBar profileUserRating2ProgressBar;

  @NonNull
  public final ConstraintLayout profileUserRating2Texts;

  @NonNull
  public final ConstraintLayout profileUserRating3;

  @NonNull
  public final TextView profileUserRating3Label;

  @NonNull
  public final TextView profileUserRating3Percentage;

  @NonNull
  public final ProgressBar profileUserRating3ProgressBar;

  @NonNull
  public final ConstraintLayout profileUserRating3Texts;

  @NonNull
  public final ConstraintLayout profileUserRating4;

  @NonNull
  public final TextView profileUserRating4Label;

  @NonNull
  public final TextView profileUserRating4Percentage;

  @NonNull
  public final ProgressBar profileUserRating4ProgressBar;

  @NonNull
  public final ConstraintLayout profileUserRating4Texts;

  @NonNull
  public final ConstraintLayout profileUserRating5;

  @NonNull
  public final TextView profileUserRating5Label;

  @NonNull
  public final TextView profileUserRating5Percentage;

  @NonNull
  public final ProgressBar profileUserRating5ProgressBar;

  @NonNull
  public final ConstraintLayout profileUserRating5Texts;

  @NonNull
  public final TextView title;

  /**
   * The Rating most recently passed to setRating; it stays null until a rating is set, and
   * setRating also accepts null.
   */
  @Bindable
  public Rating mRating;

  /**
   * Only stores what it receives. Callers must pass the views in exactly this order, because the
   * five rows share the same types and a swapped argument would still compile while pointing a
   * field at the wrong view.
   */
  public ProfileViewRatingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView information, ImageView informationButton, ConstraintLayout profileUserRating1,
      TextView profileUserRating1Label, TextView profileUserRating1Percentage,
      ProgressBar profileUserRating1ProgressBar, ConstraintLayout profileUserRating1Texts,
      ConstraintLayout profileUserRating2, TextView profileUserRating2Label,
      TextView profileUserRating2Percentage, ProgressBar profileUserRating2ProgressBar,
      ConstraintLayout profileUserRating2Texts, ConstraintLayout profileUserRating3,
      TextView profileUserRating3Label, TextView profileUserRating3Percentage,
      ProgressBar profileUserRating3ProgressBar, ConstraintLayout profileUserRating3Texts,
      ConstraintLayout profileUserRating4, TextView profileUserRating4Label,
      TextView profileUserRating4Percentage, ProgressBar profileUserRating4ProgressBar,
      ConstraintLayout profileUserRating4Texts, ConstraintLayout profileUserRating5,
      TextView profileUserRating5Label, TextView profileUserRating5Percentage,
      ProgressBar profileUserRating5ProgressBar, ConstraintLayout profileUserRating5Texts,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.information = information;
    this.informationButton = informationButton;
    // Each row from 1 to 5 follows the same pattern: container, label, percentage text, progress
    // bar, then text group.
    this.profileUserRating1 = profileUserRating1;
    this.profileUserRating1Label = profileUserRating1Label;
    this.profileUserRating1Percentage = profileUserRating1Percentage;
    this.profileUserRating1ProgressBar = profileUserRating1ProgressBar;
    this.profileUserRating1Texts = profileUserRating1Texts;
    this.profileUserRating2 = profileUserRating2;
    this.profileUserRating2Label = profileUserRating2Label;
    this.profileUserRating2Percentage = profileUserRating2Percentage;
    this.profileUserRating2ProgressBar = profileUserRating2ProgressBar;
    this.profileUserRating2Texts = profileUserRating2Texts;
    this.profileUserRating3 = profileUserRating3;
    this.profileUserRating3Label = profileUserRating3Label;
    this.profileUserRating3Percentage = profileUserRating3Percentage;
    this.profileUserRating3ProgressBar = profileUserRating3ProgressBar;
    this.profileUserRating3Texts = profileUserRating3Texts;
    this.profileUserRating4 = profileUserRating4;
    this.profileUserRating4Label = profileUserRating4Label;
    this.profileUserRating4Percentage = profileUserRating4Percentage;
    this.profileUserRating4ProgressBar = profileUserRating4ProgressBar;
    this.profileUserRating4Texts = profileUserRating4Texts;
    this.profileUserRating5 = profileUserRating5;
    this.profileUserRating5Label = profileUserRating5Label;
    this.profileUserRating5Percentage = profileUserRating5Percentage;
    this.profileUserRating5ProgressBar = profileUserRating5ProgressBar;
    this.profileUserRating5Texts = profileUserRating5Texts;
    this.title = title;
  }

  /**
   * Implementations store the value and schedule a rebind; null is allowed and leaves the rows
   * with null percentage text and zero progress.
   */
  public abstract void setRating(@Nullable Rating rating);

  /**
   * Uses the library's default component, so a binding created here carries no custom binding
   * component.
   */
  @NonNull
  public static ProfileViewRatingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root is inflated with a null parent and not attached, so it gets no layout params from a
   * container and the caller must add it to the hierarchy.
   */
  @Deprecated
  @NonNull
  public static ProfileViewRatingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The library inflates the layout, finds its views and returns the concrete binding, cast here
    // to the abstract type.
    return ViewDataBinding.<ProfileViewRatingsBinding>inflateInternal(inflater, R.layout.profile_view_ratings, null, false, component);
  }
}
