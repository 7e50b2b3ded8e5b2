/*
 * Declares the typed view fields for one shop list row and the product that row displays. The
 * concrete subclass receives the looked-up views through the constructor and turns the product
 * into text, colors and visibility. Callers inflate the row with inflate, which resolves the
 * shop_item layout through the data binding library and casts the result. They then call
 * setInappProduct to bind a product.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;
import com.zenneto.data.shop.inapp.InappProduct;

public abstract class ShopItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerInfo;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerPrice;
    @NonNull
    public final TextView discountPercent;
    @NonNull
    public final TextView discountReferenceCost;
    @NonNull
    public final TextView discountReferenceCostCurrency;
    @NonNull
    public final TextView discountReferenceCostCurrencyRtl;
    @NonNull
    public final TextView itemShopCurrency;
    @NonNull
    public final TextView itemShopCurrencyRtl;
    @NonNull
    public final TextView itemShopNameType;
    @NonNull
    public final TextView itemShopPrice;
    @NonNull
    public final TextView itemShopPriceExplanation;
    @NonNull
    public final TextView itemShopProductBoost;
    @NonNull
    public final TextView itemShopProductCharms;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layout;
    @NonNull
    public final View separator;
    @NonNull
    public final View spacingTop;
    /**
     * Last product given to setInappProduct; the subclass copies it into a local at each rebind,
     * and it may be null, in which case the row gets null texts, false flags and color 0.
     */
    public InappProduct mInappProduct;

    /**
     * _localFieldCount is forwarded to ViewDataBinding as the number of observable fields the
     * subclass watches; the views arrive already looked up, in parameter order, and are stored
     * unchanged.
     */
    public ShopItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout containerInfo
        , androidx.constraintlayout.widget.ConstraintLayout containerPrice
        , TextView discountPercent
        , TextView discountReferenceCost
        , TextView discountReferenceCostCurrency
        , TextView discountReferenceCostCurrencyRtl
        , TextView itemShopCurrency
        , TextView itemShopCurrencyRtl
        , TextView itemShopNameType
        , TextView itemShopPrice
        , TextView itemShopPriceExplanation
        , TextView itemShopProductBoost
        , TextView itemShopProductCharms
        , androidx.constraintlayout.widget.ConstraintLayout layout
        , View separator
        , View spacingTop
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerInfo = containerInfo;
        this.containerPrice = containerPrice;
        this.discountPercent = discountPercent;
        this.discountReferenceCost = discountReferenceCost;
        this.discountReferenceCostCurrency = discountReferenceCostCurrency;
        this.discountReferenceCostCurrencyRtl = discountReferenceCostCurrencyRtl;
        this.itemShopCurrency = itemShopCurrency;
        this.itemShopCurrencyRtl = itemShopCurrencyRtl;
        this.itemShopNameType = itemShopNameType;
        this.itemShopPrice = itemShopPrice;
        this.itemShopPriceExplanation = itemShopPriceExplanation;
        this.itemShopProductBoost = itemShopProductBoost;
        this.itemShopProductCharms = itemShopProductCharms;
        this.layout = layout;
        this.separator = separator;
        this.spacingTop = spacingTop;
    }

    /**
     * The implementation stores the product, marks it dirty and schedules a rebind, so the views
     * change on the next executeBindings rather than during this call.
     */
    public abstract void setInappProduct(@Nullable InappProduct inappProduct);

    @NonNull
    public static ShopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent held by DataBindingUtil, which is null unless one
        // was set there.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only because shop_item is a data binding layout whose binding class
        // extends this one; with attachToRoot true the inflated row is also added to root.
        return (ShopItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.shop_item, root, attachToRoot, component);
    }
}
