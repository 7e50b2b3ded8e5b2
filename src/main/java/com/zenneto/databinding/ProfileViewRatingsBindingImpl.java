/*
 * Copies a Rating's five scores and their percentage texts into the five rating rows, in this
 * order: writing, soft, scamp, original and adventurous. setRating stores the object, sets dirty
 * bit 0x1 and requests a rebind, while invalidateAll replaces the flags with 0x2. executeBindings
 * later takes and clears the flags under the object lock, then reads every value from the rating
 * and writes it to the views. No fields are observed, so a change inside a Rating only shows after
 * setRating or invalidateAll is called again.
 */
package com.zenneto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;

public class ProfileViewRatingsBindingImpl extends ProfileViewRatingsBinding {

    /**
     * Null because the layout has no included layouts to bind.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slots in the bindings array for views that have an id but receive no
     * values. Slots 0 to 10 go to the root and the ten value-receiving views, which are located
     * without this map.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 11);
        sViewsWithIds.put(R.id.information_button, 12);
        sViewsWithIds.put(R.id.profile_user_rating_1, 13);
        sViewsWithIds.put(R.id.profile_user_rating_1_texts, 14);
        sViewsWithIds.put(R.id.profile_user_rating_1_label, 15);
        sViewsWithIds.put(R.id.profile_user_rating_2, 16);
        sViewsWithIds.put(R.id.profile_user_rating_2_texts, 17);
        sViewsWithIds.put(R.id.profile_user_rating_2_label, 18);
        sViewsWithIds.put(R.id.profile_user_rating_3, 19);
        sViewsWithIds.put(R.id.profile_user_rating_3_texts, 20);
        sViewsWithIds.put(R.id.profile_user_rating_3_label, 21);
        sViewsWithIds.put(R.id.profile_user_rating_4, 22);
        sViewsWithIds.put(R.id.profile_user_rating_4_texts, 23);
        sViewsWithIds.put(R.id.profile_user_rating_4_label, 24);
        sViewsWithIds.put(R.id.profile_user_rating_5, 25);
        sViewsWithIds.put(R.id.profile_user_rating_5_texts, 26);
        sViewsWithIds.put(R.id.profile_user_rating_5_label, 27);
        sViewsWithIds.put(R.id.information, 28);
    }
    /**
     * Root ConstraintLayout, taken from slot 0.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ProfileViewRatingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills 29 slots, one more than the highest
        // slot, 28, used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    public ProfileViewRatingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. The array indexes pick each view in the
        // base constructor's order; for example, row 1's percentage comes from slot 1 and its
        // progress bar from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ProgressBar) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root and the ten value-receiving views have their tags reset to null once all views
        // are found.
        this.mboundView0.setTag(null);
        this.profileUserRating1Percentage.setTag(null);
        this.profileUserRating1ProgressBar.setTag(null);
        this.profileUserRating2Percentage.setTag(null);
        this.profileUserRating2ProgressBar.setTag(null);
        this.profileUserRating3Percentage.setTag(null);
        this.profileUserRating3ProgressBar.setTag(null);
        this.profileUserRating4Percentage.setTag(null);
        this.profileUserRating4ProgressBar.setTag(null);
        this.profileUserRating5Percentage.setTag(null);
        this.profileUserRating5ProgressBar.setTag(null);
        // Registers this binding on the root view before the first pass is scheduled.
        setRootTag(root);
        // Schedules the first binding pass, so the rows are filled (or blanked) even if setRating
        // is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs the flags. 0x2 counts as a rating change because
            // executeBindings tests mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a pass is still owed, so the check needs no knowledge of
            // which bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this one id is accepted. Any other id returns false, so the caller can tell the
        // value was not taken. A value of the wrong type for this id fails with ClassCastException
        // at the cast.
        if (23 == variableId) {
            setRating((com.zenneto.data.user.rating.Rating) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRating(@Nullable com.zenneto.data.user.rating.Rating Rating) {
        this.mRating = Rating;
        // Takes the same lock that executeBindings uses to read and clear the flags, so a bit set
        // while a pass is running is not lost.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers with the same id that setVariable accepts, then asks for a
        // rebind.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed together, so any setter that runs during the pass
            // sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mRating is read once into a local, so the whole pass uses one rating even if setRating
        // runs meanwhile.
        com.zenneto.data.user.rating.Rating rating = mRating;
        java.lang.String ratingScampPercentages = null;
        int ratingOriginal = 0;
        int ratingSoft = 0;
        int ratingScamp = 0;
        java.lang.String ratingSoftPercentages = null;
        java.lang.String ratingWritingPercentages = null;
        java.lang.String ratingOriginalPercentages = null;
        java.lang.String ratingAdventurousPercentages = null;
        int ratingAdventurous = 0;
        int ratingWriting = 0;

        // Both bits lead to the same work. After setRating the flags are 0x1, and 0x1 & 0x3 = 1;
        // after invalidateAll they are 0x2, and 0x2 & 0x3 = 2. Both results are nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null rating, the strings stay null and the ints stay 0, so every row gets
                // null text and zero progress.
                if (rating != null) {
                    ratingScampPercentages = rating.getScampPercent();
                    ratingOriginal = rating.getOriginal();
                    ratingSoft = rating.getSoft();
                    ratingScamp = rating.getScamp();
                    ratingSoftPercentages = rating.getSoftPercent();
                    ratingWritingPercentages = rating.getWritingPercent();
                    ratingOriginalPercentages = rating.getOriginalPercent();
                    ratingAdventurousPercentages = rating.getAdventurousPercent();
                    ratingAdventurous = rating.getAdventurous();
                    ratingWriting = rating.getWriting();
                }
        }
        // Row 1 shows writing, row 2 soft, row 3 scamp, row 4 original and row 5 adventurous; each
        // row gets its percentage text and its integer progress.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileUserRating1Percentage, ratingWritingPercentages);
            this.profileUserRating1ProgressBar.setProgress(ratingWriting);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileUserRating2Percentage, ratingSoftPercentages);
            this.profileUserRating2ProgressBar.setProgress(ratingSoft);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileUserRating3Percentage, ratingScampPercentages);
            this.profileUserRating3ProgressBar.setProgress(ratingScamp);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileUserRating4Percentage, ratingOriginalPercentages);
            this.profileUserRating4ProgressBar.setProgress(ratingOriginal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileUserRating5Percentage, ratingAdventurousPercentages);
            this.profileUserRating5ProgressBar.setProgress(ratingAdventurous);
        }
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces that with 0x2 before
     * any pass runs. Always read and written under the object lock.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rating
        flag 1 (0x2L): null
    flag mapping end*/
}
