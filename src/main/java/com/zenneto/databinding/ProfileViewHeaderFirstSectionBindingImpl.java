/*
 * Maps a User onto the profile header's pseudo, age, city, distance chip and last-connection
 * views. setUser stores the user, sets dirty bit 0x1, notifies property id 30 and asks for a
 * rebind, while invalidateAll sets bit 0x2. executeBindings later takes and clears the flags under
 * the lock and reads the user's summary and distance visibility. It writes every view whenever
 * either bit is set. summary.needLastConnexion decides the two visibilities, so the distance chip
 * and the last-connection text are never both shown.
 */
package com.zenneto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenneto.data.user.User;

public class ProfileViewHeaderFirstSectionBindingImpl extends ProfileViewHeaderFirstSectionBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no includes and no views found by id, so each of the six views is found
        // through its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ProfileViewHeaderFirstSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, one per view, filled by mapBindings from the tagged views under the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ProfileViewHeaderFirstSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observed fields (count 0); the slots map as 0 content, 1 pseudo, 2 age, 3
        // last connexion, 4 city and 5 distance.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zenneto.ui.base.customView.ChipCustom) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.profileAge.setTag(null);
        this.profileCity.setTag(null);
        this.profileContent.setTag(null);
        this.profileDistance.setTag(null);
        this.profileLastConnexion.setTag(null);
        this.profilePseudo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with bit 0x2 alone, which still falls inside
                // the 0x3 mask tested in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 30 is the binding id of the "user" variable
        if (30 == variableId) {
            setUser((User) variable);
        }
        else {
            // Any other id returns false, so the caller can tell that this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable User user) {
        this.mUser = user;
        synchronized(this) {
            // Set under the same lock that executeBindings holds while it reads and clears the
            // flags.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear that the user changed before the rebind is scheduled.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is ever taken up here.
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are read and reset in one locked step, so a setUser that arrives after this
        // block dirties them again and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when user is null: every text is null and needLastConnexion is
        // false, so the chip gets 0 (View.VISIBLE) and the last-connection view gets View.GONE.
        int androidxDatabindingViewDataBindingSafeUnboxUserGetDistanceVisibility = 0;
        boolean userSummaryNeedLastConnexion = false;
        java.lang.String userSummaryDistanceString = null;
        int androidxDatabindingViewDataBindingSafeUnboxUserSummaryNeedLastConnexionUserGetDistanceVisibility = 0;
        com.zenneto.data.user.User user = mUser;
        java.lang.String userSummaryLastConnexion = null;
        java.lang.String userSummaryCity = null;
        java.lang.String userSummaryAgeWithComma = null;
        java.lang.String userSummaryPseudo = null;
        int androidxDatabindingViewDataBindingSafeUnboxUserSummaryNeedLastConnexionVisibilityGONEVISIBLE = 0;
        com.zenneto.data.user.user.UserSummary userSummary = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (user != null) {
                    // read user.distanceVisibility
                    androidxDatabindingViewDataBindingSafeUnboxUserGetDistanceVisibility = user.getDistanceVisibility();
                }
                if (user != null) {
                    // read user.summary
                    userSummary = user.getSummary();
                }


                // With a user but a null summary, all six summary values keep their defaults,
                // while the user's distance visibility still reaches the chip.
                if (userSummary != null) {
                    // read user.summary.needLastConnexion
                    userSummaryNeedLastConnexion = userSummary.needLastConnexion();
                    // read user.summary.distanceString
                    userSummaryDistanceString = userSummary.getDistanceString();
                    // read user.summary.lastConnexion
                    userSummaryLastConnexion = userSummary.getLastConnexion();
                    // read user.summary.city
                    userSummaryCity = userSummary.getCity();
                    // read user.summary.ageWithComma
                    userSummaryAgeWithComma = userSummary.getAgeWithComma();
                    // read user.summary.pseudo
                    userSummaryPseudo = userSummary.getPseudo();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(userSummaryNeedLastConnexion) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // The distance chip is GONE when needLastConnexion is true, otherwise it takes
                // user.getDistanceVisibility(). The last-connection view is VISIBLE only when
                // needLastConnexion is true.
                androidxDatabindingViewDataBindingSafeUnboxUserSummaryNeedLastConnexionUserGetDistanceVisibility = ((userSummaryNeedLastConnexion) ? (android.view.View.GONE) : (androidxDatabindingViewDataBindingSafeUnboxUserGetDistanceVisibility));
                // read user.summary.needLastConnexion ? (View.VISIBLE) : (View.GONE)
                androidxDatabindingViewDataBindingSafeUnboxUserSummaryNeedLastConnexionVisibilityGONEVISIBLE = ((userSummaryNeedLastConnexion) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: needLastConnexion true gives the chip GONE and the last-connection view
        // VISIBLE; false, with a distance visibility of View.INVISIBLE, gives the chip INVISIBLE
        // and the last-connection view GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter leaves a view alone when the new text equals the old one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileAge, userSummaryAgeWithComma);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileCity, userSummaryCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileDistance, userSummaryDistanceString);
            this.profileDistance.setVisibility(androidxDatabindingViewDataBindingSafeUnboxUserSummaryNeedLastConnexionUserGetDistanceVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileLastConnexion, userSummaryLastConnexion);
            this.profileLastConnexion.setVisibility(androidxDatabindingViewDataBindingSafeUnboxUserSummaryNeedLastConnexionVisibilityGONEVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profilePseudo, userSummaryPseudo);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
