/*
 * Fills one shop row from an InappProduct. setInappProduct stores the product, sets dirty bit 0x1
 * and requests a rebind, and executeBindings later reads the product's name, prices, discount
 * data, color, and charm and boost strings and pushes them into the row's views. mDirtyFlags,
 * guarded by synchronized(this), is the state shared by the setter, invalidateAll,
 * hasPendingBindings and executeBindings; bit 0x1 means the product changed and bit 0x2 means the
 * whole row must be redrawn. Views with bound expressions are found through their layout tags and
 * the rest by id, all into one bindings array of 18 slots.
 */
package com.zenneto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adopteunmec.androidmx.R;

public class ShopItemBindingImpl extends ShopItemBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the three views without a bound expression are found by id; they take slots 15 to
        // 17, after slots 0 to 14 used by the tagged views.
        sViewsWithIds.put(R.id.spacing_top, 15);
        sViewsWithIds.put(R.id.container_info, 16);
        sViewsWithIds.put(R.id.container_price, 17);
    }
    /**
     * These bound views have no id of their own, so they are reached only through these fields:
     * slot 13 gets the text color as its background, and slot 9 gets the discount-reference
     * visibility.
     */
    @NonNull
    public final android.view.View mboundView13;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView9;

    public ShopItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: 0 to 14 for tagged views, with slot 0 the root, and 15 to 17 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public ShopItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the layout, not the parameter order; for example slot 14 is
        // discountPercent and slot 1 is itemShopNameType. Each cast must match the view type at
        // its slot, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[15]
            );
        // The tags only marked these views for mapBindings; now that the views are held in fields,
        // the tags are cleared.
        this.discountPercent.setTag(null);
        this.discountReferenceCost.setTag(null);
        this.discountReferenceCostCurrency.setTag(null);
        this.discountReferenceCostCurrencyRtl.setTag(null);
        this.itemShopCurrency.setTag(null);
        this.itemShopCurrencyRtl.setTag(null);
        this.itemShopNameType.setTag(null);
        this.itemShopPrice.setTag(null);
        this.itemShopPriceExplanation.setTag(null);
        this.itemShopProductBoost.setTag(null);
        this.itemShopProductCharms.setTag(null);
        this.layout.setTag(null);
        this.mboundView13 = (android.view.View) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView9 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.separator.setTag(null);
        // Records this binding on root, then invalidateAll schedules the first bind with flag 0x2.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the whole-layout flag; executeBindings tests 0x3, so this alone causes a
                // full rebind even if no product was ever set, which binds the null-product
                // defaults.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll call until the next executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false, so the caller learns this layout has no such variable; a
        // value of the wrong type for id 10 fails the cast with ClassCastException.
        boolean variableSet = true;
        // 10 is the binding id of inappProduct
        if (10 == variableId) {
            setInappProduct((com.zenneto.data.shop.inapp.InappProduct) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInappProduct(@Nullable com.zenneto.data.shop.inapp.InappProduct inappProduct) {
        // The field is written outside the lock; executeBindings reads it once into a local, so
        // one pass uses a single product throughout.
        this.mInappProduct = inappProduct;
        synchronized(this) {
            // OR keeps any pending 0x2; for example flags 0x2 become 0x3, and the single 0x3 mask
            // test still leads to one pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers registered for property 10 on this binding that the product changed,
        // before the rebind is requested.
        notifyPropertyChanged(10);
        // requestRebind schedules executeBindings instead of running it now, so several setter
        // calls before the next frame end in one pass.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (count 0 in the constructor), so a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing under the lock means a setInappProduct that runs after this copy
        // sets its bit again and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the product is null: null texts, false flags and color 0, which is
        // fully transparent.
        java.lang.String inappProductGetPriceCurrencySymbol = null;
        int inappProductGetTextColor = 0;
        com.zenneto.data.shop.inapp.InappProduct.Product inappProductCharms = null;
        boolean inappProductHasFreeTrial = false;
        boolean inappProductNeedDiscount = false;
        com.zenneto.data.shop.CleanProductDetails inappProductCleanProductDetails = null;
        com.zenneto.data.shop.inapp.InappProduct inappProduct = mInappProduct;
        java.lang.String inappProductGetName = null;
        java.lang.String inappProductGetProductStringInappProductCharmsAndroidPluralsCharmNullJavaLangObjectNull = null;
        boolean inappProductIsCurrencyVisible = false;
        java.lang.String inappProductGetDiscountReferenceCostString = null;
        java.lang.String inappProductGetProductStringInappProductBoostsJavaLangObjectNullAndroidStringBoost = null;
        java.lang.String inappProductGetDiscountStringSmall = null;
        boolean inappProductIsProductVisibleInappProductBoosts = false;
        boolean inappProductIsProductVisibleInappProductCharms = false;
        boolean inappProductIsDiscountReferenceCostVisible = false;
        boolean inappProductIsCurrencyRtlVisible = false;
        java.lang.String inappProductGetFreeTrialPriceExplanationJavaLangObjectNull = null;
        java.lang.String inappProductGetApplicablePriceToDisplayJavaLangObjectNull = null;
        com.zenneto.data.shop.inapp.InappProduct.Product inappProductBoosts = null;

        // Either bit triggers the reads, 0x1 from setInappProduct or 0x2 from invalidateAll; for
        // example 0x2 & 0x3 = 0x2, which is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {



                // Every direct product read sits behind this null check; the charms and boosts
                // parts read here feed the getProductString and isProductVisible calls that
                // follow, and the price symbol and price come from cleanProductDetails only when
                // it is non-null.
                if (inappProduct != null) {
                    // read inappProduct.name
                    inappProductGetName = inappProduct.getName();
                    // read inappProduct.freeTrialPriceExplanation
                    inappProductGetFreeTrialPriceExplanationJavaLangObjectNull = inappProduct.getFreeTrialPriceExplanation();
                    // read inappProduct.discountReferenceCostVisible
                    inappProductIsDiscountReferenceCostVisible = inappProduct.isDiscountReferenceCostVisible();
                    // read inappProduct.cleanProductDetails
                    inappProductCleanProductDetails = inappProduct.getCleanProductDetails();
                    // read inappProduct.textColor
                    inappProductGetTextColor = inappProduct.getTextColor();
                    // read inappProduct.currencyVisible
                    inappProductIsCurrencyVisible = inappProduct.isCurrencyVisible();
                    // read inappProduct.discountStringSmall
                    inappProductGetDiscountStringSmall = inappProduct.getDiscountStringSmall();
                    // read inappProduct.discountReferenceCostString
                    inappProductGetDiscountReferenceCostString = inappProduct.getDiscountReferenceCostString();
                    // read inappProduct.charms
                    inappProductCharms = inappProduct.getCharms();
                    // read inappProduct.currencyRtlVisible
                    inappProductIsCurrencyRtlVisible = inappProduct.isCurrencyRtlVisible();
                    // read inappProduct.hasFreeTrial
                    inappProductHasFreeTrial = inappProduct.hasFreeTrial();
                    // read inappProduct.needDiscount
                    inappProductNeedDiscount = inappProduct.needDiscount();
                    // read inappProduct.boosts
                    inappProductBoosts = inappProduct.getBoosts();
                }


                // read inappProduct.cleanProductDetails.priceCurrencySymbol
                inappProductGetPriceCurrencySymbol = (inappProductCleanProductDetails != null) ? inappProductCleanProductDetails.getPriceCurrencySymbol() : null;
                // read inappProduct.cleanProductDetails.applicablePriceToDisplay
                inappProductGetApplicablePriceToDisplayJavaLangObjectNull = (inappProductCleanProductDetails != null) ? inappProductCleanProductDetails.getApplicablePriceToDisplay() : null;
                // read inappProduct.getProductString
                inappProductGetProductStringInappProductCharmsAndroidPluralsCharmNullJavaLangObjectNull = (inappProduct != null) ? inappProduct.getProductString(inappProductCharms,R.plurals.charm,null) : null;
                // read inappProduct.isProductVisible
                inappProductIsProductVisibleInappProductCharms = (inappProduct != null) ? inappProduct.isProductVisible(inappProductCharms) : false;
                // read inappProduct.getProductString
                inappProductGetProductStringInappProductBoostsJavaLangObjectNullAndroidStringBoost = (inappProduct != null) ? inappProduct.getProductString(inappProductBoosts,null,R.string.boost) : null;
                // read inappProduct.isProductVisible
                inappProductIsProductVisibleInappProductBoosts = (inappProduct != null) ? inappProduct.isProductVisible(inappProductBoosts) : false;
        }
        // Same mask as the read step, so views are written only in passes that read the product.
        if ((dirtyFlags & 0x3L) != 0) {

            // Each text view gets its text, and where bound also the product's text color and a
            // boolean passed to the BindingHelperKt setVisibility helper.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountPercent, inappProductGetDiscountStringSmall);
            com.zenneto.helper.BindingHelperKt.setVisibility(this.discountPercent, inappProductNeedDiscount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountReferenceCost, inappProductGetDiscountReferenceCostString);
            this.discountReferenceCost.setTextColor(inappProductGetTextColor);
            // The same currency symbol goes to four views; the plain pair follows
            // isCurrencyVisible and the Rtl pair follows isCurrencyRtlVisible.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountReferenceCostCurrency, inappProductGetPriceCurrencySymbol);
            this.discountReferenceCostCurrency.setTextColor(inappProductGetTextColor);
            com.zenneto.helper.BindingHelperKt.setVisibility(this.discountReferenceCostCurrency, inappProductIsCurrencyVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountReferenceCostCurrencyRtl, inappProductGetPriceCurrencySymbol);
            this.discountReferenceCostCurrencyRtl.setTextColor(inappProductGetTextColor);
            com.zenneto.helper.BindingHelperKt.setVisibility(this.discountReferenceCostCurrencyRtl, inappProductIsCurrencyRtlVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemShopCurrency, inappProductGetPriceCurrencySymbol);
            this.itemShopCurrency.setTextColor(inappProductGetTextColor);
            com.zenneto.helper.BindingHelperKt.setVisibility(this.itemShopCurrency, inappProductIsCurrencyVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemShopCurrencyRtl, inappProductGetPriceCurrencySymbol);
            this.itemShopCurrencyRtl.setTextColor(inappProductGetTextColor);
            com.zenneto.helper.BindingHelperKt.setVisibility(this.itemShopCurrencyRtl, inappProductIsCurrencyRtlVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemShopNameType, inappProductGetName);
            this.itemShopNameType.setTextColor(inappProductGetTextColor);
            // The price text is the applicable price from cleanProductDetails, and it is null when
            // either the product or its details are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemShopPrice, inappProductGetApplicablePriceToDisplayJavaLangObjectNull);
            this.itemShopPrice.setTextColor(inappProductGetTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemShopPriceExplanation, inappProductGetFreeTrialPriceExplanationJavaLangObjectNull);
            this.itemShopPriceExplanation.setTextColor(inappProductGetTextColor);
            // Visibility of the price explanation follows hasFreeTrial.
            com.zenneto.helper.BindingHelperKt.setVisibility(this.itemShopPriceExplanation, inappProductHasFreeTrial);
            // The boost text comes from getProductString with the boost string resource, and the
            // charm text below uses the charm plurals resource; each line's visibility follows
            // isProductVisible for the same product part.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemShopProductBoost, inappProductGetProductStringInappProductBoostsJavaLangObjectNullAndroidStringBoost);
            this.itemShopProductBoost.setTextColor(inappProductGetTextColor);
            com.zenneto.helper.BindingHelperKt.setVisibility(this.itemShopProductBoost, inappProductIsProductVisibleInappProductBoosts);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemShopProductCharms, inappProductGetProductStringInappProductCharmsAndroidPluralsCharmNullJavaLangObjectNull);
            this.itemShopProductCharms.setTextColor(inappProductGetTextColor);
            com.zenneto.helper.BindingHelperKt.setVisibility(this.itemShopProductCharms, inappProductIsProductVisibleInappProductCharms);
            // The text color also serves as the background of slot 13 and of the separator,
            // wrapped into a ColorDrawable by convertColorToDrawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView13, androidx.databinding.adapters.Converters.convertColorToDrawable(inappProductGetTextColor));
            // The slot-9 container follows isDiscountReferenceCostVisible, separately from
            // discountPercent, which follows needDiscount.
            com.zenneto.helper.BindingHelperKt.setVisibility(this.mboundView9, inappProductIsDiscountReferenceCostVisible);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.separator, androidx.databinding.adapters.Converters.convertColorToDrawable(inappProductGetTextColor));
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): inappProduct
        flag 1 (0x2L): null
    flag mapping end*/
}
