/*
 * Gives typed access to the charm_reward_bsd layout under a ConstraintLayout root. It holds a top
 * bar image, two LottieAnimationViewCustom animations for a chest and stars, three description and
 * reward text views, and a complete-profile button. inflate creates the tree and hands it to bind,
 * which looks up each child by id and stops at the first one missing. The root is stored twice, as
 * rootView and as layout, so both fields point at the same view.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.base.customView.LottieAnimationViewCustom;

public final class CharmRewardBsdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView completeProfileBtn;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LottieAnimationViewCustom rewardChest;

  @NonNull
  public final TextView rewardClickDesc;

  @NonNull
  public final TextView rewardJackpotDesc;

  @NonNull
  public final TextView rewardJackpotReward;

  @NonNull
  public final LottieAnimationViewCustom rewardStars;

  @NonNull
  public final ImageView topBar;

  /**
   * When built through bind, rootView and layout receive the same object.
   */
  public CharmRewardBsdBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView completeProfileBtn, @NonNull ConstraintLayout layout,
      @NonNull LottieAnimationViewCustom rewardChest, @NonNull TextView rewardClickDesc,
      @NonNull TextView rewardJackpotDesc, @NonNull TextView rewardJackpotReward,
      @NonNull LottieAnimationViewCustom rewardStars, @NonNull ImageView topBar) {
    this.rootView = rootView;
    this.completeProfileBtn = completeProfileBtn;
    this.layout = layout;
    this.rewardChest = rewardChest;
    this.rewardClickDesc = rewardClickDesc;
    this.rewardJackpotDesc = rewardJackpotDesc;
    this.rewardJackpotReward = rewardJackpotReward;
    this.rewardStars = rewardStars;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CharmRewardBsdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach; the caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CharmRewardBsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so root is this layout's own root. Attaching is done afterwards
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.charm_reward_bsd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CharmRewardBsdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing child can be reported.
    int id;
    // Each failed lookup breaks out with id holding the missing child; reaching the end returns a
    // complete binding.
    missingId: {
      id = R.id.complete_profile_btn;
      TextView completeProfileBtn = ViewBindings.findChildViewById(rootView, id);
      if (completeProfileBtn == null) {
        break missingId;
      }

      // The layout field is the root view itself, so it needs no lookup and cannot be reported
      // missing. The cast requires the inflated root to be a ConstraintLayout.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.reward_chest;
      LottieAnimationViewCustom rewardChest = ViewBindings.findChildViewById(rootView, id);
      if (rewardChest == null) {
        break missingId;
      }

      id = R.id.reward_click_desc;
      TextView rewardClickDesc = ViewBindings.findChildViewById(rootView, id);
      if (rewardClickDesc == null) {
        break missingId;
      }

      id = R.id.reward_jackpot_desc;
      TextView rewardJackpotDesc = ViewBindings.findChildViewById(rootView, id);
      if (rewardJackpotDesc == null) {
        break missingId;
      }

      id = R.id.reward_jackpot_reward;
      TextView rewardJackpotReward = ViewBindings.findChildViewById(rootView, id);
      if (rewardJackpotReward == null) {
        break missingId;
      }

      id = R.id.reward_stars;
      LottieAnimationViewCustom rewardStars = ViewBindings.findChildViewById(rootView, id);
      if (rewardStars == null) {
        break missingId;
      }

      // This id is spelt topBar, unlike the snake_case ids above, and it must match the layout's
      // id exactly.
      id = R.id.topBar;
      ImageView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new CharmRewardBsdBinding((ConstraintLayout) rootView, completeProfileBtn, layout,
          rewardChest, rewardClickDesc, rewardJackpotDesc, rewardJackpotReward, rewardStars,
          topBar);
    }
    // Turns the id of the absent child into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
