/*
 * Binds the charm reward bottom sheet: a profile button, reward texts and two Lottie animation
 * views inside a ConstraintLayout root. inflate creates the view tree, optionally attaches it, and
 * passes the root to bind. bind checks seven required children one after another and builds the
 * binding only when every one resolves; otherwise it throws, naming the first missing id. The
 * layout field refers to the root itself.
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
import com.zenneto.ui.customView.LottieAnimationViewCustom;

public final class BsdCharmRewardBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView completeProfileBtn;
    public final ConstraintLayout layout;
    public final LottieAnimationViewCustom rewardChest;
    public final TextView rewardClickDesc;
    public final TextView rewardJackpotDesc;
    public final TextView rewardJackpotReward;
    public final LottieAnimationViewCustom rewardStars;

    /**
     * rootView and layout receive the same ConstraintLayout from bind; topBar is checked there but
     * not stored.
     */
    public BsdCharmRewardBinding(ConstraintLayout rootView, TextView completeProfileBtn, ConstraintLayout layout, LottieAnimationViewCustom rewardChest, TextView rewardClickDesc, TextView rewardJackpotDesc, TextView rewardJackpotReward, LottieAnimationViewCustom rewardStars, ImageView topBar) {
        this.rootView = rootView;
        this.completeProfileBtn = completeProfileBtn;
        this.layout = layout;
        this.rewardChest = rewardChest;
        this.rewardClickDesc = rewardClickDesc;
        this.rewardJackpotDesc = rewardJackpotDesc;
        this.rewardJackpotReward = rewardJackpotReward;
        this.rewardStars = rewardStars;
    }

    @NonNull
    public static BsdCharmRewardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates detached and without layout params from a parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BsdCharmRewardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false here. When z is true, addView below attaches the view to the
        // given parent, which must therefore be non-null.
        View view = layoutInflater.inflate(R.layout.bsd_charm_reward, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static BsdCharmRewardBinding bind(@NonNull View view) {
        // i names the lookup in progress, starting with complete_profile_btn, so an absent button
        // puts its resource name in the message.
        int i = R.id.complete_profile_btn;
        TextView completeProfileBtn = (TextView) ViewBindings.findChildViewById(view, R.id.complete_profile_btn);
        if (completeProfileBtn != null) {
            // The root cast comes after the button check. If the button is missing, the
            // NullPointerException is thrown first, and a root that is not a ConstraintLayout is
            // detected only once the button is found.
            ConstraintLayout layout = (ConstraintLayout) view;
            i = R.id.reward_chest;
            LottieAnimationViewCustom rewardChest = (LottieAnimationViewCustom) ViewBindings.findChildViewById(view, R.id.reward_chest);
            if (rewardChest != null) {
                i = R.id.reward_click_desc;
                TextView rewardClickDesc = (TextView) ViewBindings.findChildViewById(view, R.id.reward_click_desc);
                if (rewardClickDesc != null) {
                    i = R.id.reward_jackpot_desc;
                    TextView rewardJackpotDesc = (TextView) ViewBindings.findChildViewById(view, R.id.reward_jackpot_desc);
                    if (rewardJackpotDesc != null) {
                        i = R.id.reward_jackpot_reward;
                        TextView rewardJackpotReward = (TextView) ViewBindings.findChildViewById(view, R.id.reward_jackpot_reward);
                        if (rewardJackpotReward != null) {
                            i = R.id.reward_stars;
                            LottieAnimationViewCustom rewardStars = (LottieAnimationViewCustom) ViewBindings.findChildViewById(view, R.id.reward_stars);
                            if (rewardStars != null) {
                                // topBar is the last required child; if it is absent, i holds the
                                // topBar id when the chain falls through.
                                i = R.id.topBar;
                                ImageView topBar = (ImageView) ViewBindings.findChildViewById(view, R.id.topBar);
                                if (topBar != null) {
                                    // The root is passed twice: once as rootView for getRoot and
                                    // once as the layout field.
                                    return new BsdCharmRewardBinding(layout, completeProfileBtn, layout, rewardChest, rewardClickDesc, rewardJackpotDesc, rewardJackpotReward, rewardStars, topBar);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
