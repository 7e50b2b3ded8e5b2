/*
 * Holds typed references to the views of the shop item layout so callers avoid repeated lookups.
 * inflate builds the layout without attaching it, optionally adds it to the parent, then passes
 * the root to bind. bind looks up each required child by ID in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find. The constructor only stores what bind
 * resolved, and rootView and layout both hold the same ConstraintLayout because bind passes the
 * cast root view for each.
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

/**
 * Every field is final and set once in the constructor, and each is non-null when the instance
 * comes from bind.
 */
public final class ItemShopBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout containerPrice;
    @NonNull
    public final TextView itemShopCurrency;
    @NonNull
    public final TextView itemShopCurrencyRtl;
    @NonNull
    public final TextView itemShopName;
    @NonNull
    public final TextView itemShopNameType;
    @NonNull
    public final TextView itemShopPeriod;
    @NonNull
    public final TextView itemShopPrice;
    @NonNull
    public final TextView itemShopPriceExplanation;
    @NonNull
    public final TextView itemShopProductCount;
    @NonNull
    public final TextView itemShopProductName;
    /**
     * Same object as rootView when built through bind, since both come from casting the root view.
     */
    @NonNull
    public final ConstraintLayout layout;

    /**
     * Stores the given views without checking them; the non-null guarantee comes from bind, which
     * only reaches this call after every lookup succeeded.
     */
    public ItemShopBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout containerInfo,
            @NonNull ConstraintLayout containerPrice, @NonNull TextView itemShopCurrency,
            @NonNull TextView itemShopCurrencyRtl, @NonNull TextView itemShopName,
            @NonNull TextView itemShopNameType, @NonNull TextView itemShopPeriod,
            @NonNull TextView itemShopPrice, @NonNull TextView itemShopPriceExplanation,
            @NonNull TextView itemShopProductCount, @NonNull TextView itemShopProductName,
            @NonNull ConstraintLayout layout) {
        this.rootView = rootView;
        this.containerPrice = containerPrice;
        this.itemShopCurrency = itemShopCurrency;
        this.itemShopCurrencyRtl = itemShopCurrencyRtl;
        this.itemShopName = itemShopName;
        this.itemShopNameType = itemShopNameType;
        this.itemShopPeriod = itemShopPeriod;
        this.itemShopPrice = itemShopPrice;
        this.itemShopPriceExplanation = itemShopPriceExplanation;
        this.itemShopProductCount = itemShopProductCount;
        this.itemShopProductName = itemShopProductName;
        this.layout = layout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemShopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still uses the parent to build layout params, while
        // the attach itself is left to the explicit addView below; attachToParent true with a null
        // parent fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.item_shop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the attach, so a layout missing a child has already been added to the
        // parent when bind throws.
        return bind(root);
    }

    /**
     * rootView must be the ConstraintLayout root of this layout; it is cast only after every child
     * lookup has succeeded.
     */
    @NonNull
    public static ItemShopBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        // Example: if item_shop_price is absent, id holds R.id.item_shop_price when the break
        // happens, the lookups for the explanation, count and product name never run, and the
        // exception message ends with that resource's full name.
        missingId: {
            id = R.id.container_info;
            // container_info is required like the others, so a layout without that child still
            // makes bind throw even though the binding keeps no field for it.
            LinearLayout containerInfo = ViewBindings.findChildViewById(rootView, id);
            if (containerInfo == null) {
                break missingId;
            }

            id = R.id.container_price;
            ConstraintLayout containerPrice = ViewBindings.findChildViewById(rootView, id);
            if (containerPrice == null) {
                break missingId;
            }

            id = R.id.item_shop_currency;
            TextView itemShopCurrency = ViewBindings.findChildViewById(rootView, id);
            if (itemShopCurrency == null) {
                break missingId;
            }

            id = R.id.item_shop_currency_rtl;
            TextView itemShopCurrencyRtl = ViewBindings.findChildViewById(rootView, id);
            if (itemShopCurrencyRtl == null) {
                break missingId;
            }

            id = R.id.item_shop_name;
            TextView itemShopName = ViewBindings.findChildViewById(rootView, id);
            if (itemShopName == null) {
                break missingId;
            }

            id = R.id.item_shop_name_type;
            TextView itemShopNameType = ViewBindings.findChildViewById(rootView, id);
            if (itemShopNameType == null) {
                break missingId;
            }

            id = R.id.item_shop_period;
            TextView itemShopPeriod = ViewBindings.findChildViewById(rootView, id);
            if (itemShopPeriod == null) {
                break missingId;
            }

            id = R.id.item_shop_price;
            TextView itemShopPrice = ViewBindings.findChildViewById(rootView, id);
            if (itemShopPrice == null) {
                break missingId;
            }

            id = R.id.item_shop_price_explanation;
            TextView itemShopPriceExplanation = ViewBindings.findChildViewById(rootView, id);
            if (itemShopPriceExplanation == null) {
                break missingId;
            }

            id = R.id.item_shop_product_count;
            TextView itemShopProductCount = ViewBindings.findChildViewById(rootView, id);
            if (itemShopProductCount == null) {
                break missingId;
            }

            id = R.id.item_shop_product_name;
            TextView itemShopProductName = ViewBindings.findChildViewById(rootView, id);
            if (itemShopProductName == null) {
                break missingId;
            }

            // Cast without an instanceof check: a root of any other type throws ClassCastException
            // here rather than the missing-view NullPointerException.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            return new ItemShopBinding((ConstraintLayout) rootView, containerInfo, containerPrice,
                    itemShopCurrency, itemShopCurrencyRtl, itemShopName, itemShopNameType,
                    itemShopPeriod, itemShopPrice, itemShopPriceExplanation, itemShopProductCount,
                    itemShopProductName, layout);
        }
        // Reached only through a break; getResourceName turns the numeric ID into its
        // package:type/name form for the message, and throws Resources.NotFoundException itself if
        // the ID is unknown to those resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
